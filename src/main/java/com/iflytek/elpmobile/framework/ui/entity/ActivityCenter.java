/*
 * Keeps one process-wide list of live BaseActivity instances and relays each activity's create,
 * resume, pause and destroy events. Each event goes first to the app-wide message center in
 * AppModule and then to the activity's own message center. BaseActivity makes these calls from its
 * Android callbacks, so an activity stays listed from onCreate until onDestroy. The same list is
 * searched to find a view group by class name and id, or to send a message to one activity. Static
 * helpers inflate layouts and set text, images or click listeners on views found by id, returning
 * null instead of throwing.
 */
package com.iflytek.elpmobile.framework.ui.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.impl.BaseShell;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.utils.BaseArray;

import java.util.HashSet;

public class ActivityCenter extends BaseArray{
	/**
	 * Message IDs for the lifecycle events; handlers receive one of these as the message with a
	 * null object.
	 */
	public static final int ON_ACTIVITY_CREATE = 1;
	public static final int ON_ACTIVITY_DESTROY = 2;
	public static final int ON_ACTIVITY_RESUME = 3;
	public static final int ON_ACTIVITY_PAUSE = 4;
	private static ActivityCenter sInstance = new ActivityCenter();
	public static ActivityCenter instance(){
		return sInstance;
	}
	
	public void RegisterActivity(BaseActivity activity){
		// Appends at the current handler count, then notifies app-wide handlers before the
		// activity's own ones.
		addInArray(activity, mHandlerCount);
		AppModule.instace().broadcast(activity,ON_ACTIVITY_CREATE, null);
		activity.broadcast(activity, ON_ACTIVITY_CREATE, null);
	}
	
	public void UnRegisterActivity(BaseActivity activity) {
		int index = indexOfChild(activity);
		// An activity that is not in the list gets no destroy broadcast.
		if(index >= 0){
			removeFromArray(index);
			AppModule.instace().broadcast(activity,ON_ACTIVITY_DESTROY, null);
			activity.broadcast(activity,ON_ACTIVITY_DESTROY, null);
		}
	}
	
	//** 根据UI类型和ID，获取实例
	public IBaseViewGroup getViewGroup(String clsName, int viewId){
		IBaseViewGroup viewGroup = null;
		for(int i=0; i<getCount(); i++){
			Object obj = mHandlers[i];
			// Only entries that are BaseShell are asked, and the first non-null match in list
			// order wins; null means no shell holds that class and id.
			if(obj instanceof BaseShell){
				viewGroup = ((BaseShell)obj).GetViewGroup(clsName, viewId);
				if(viewGroup != null){
					return viewGroup;
				}
			}
		}
		return null;
	}
	
	public void resume(BaseActivity activity){
		AppModule.instace().broadcast(activity,ON_ACTIVITY_RESUME, null);
		activity.broadcast(activity, ON_ACTIVITY_RESUME, null);
	}
	
	public void pause(BaseActivity activity){
		AppModule.instace().broadcast(activity,ON_ACTIVITY_PAUSE, null);
		activity.broadcast(activity, ON_ACTIVITY_PAUSE, null);
	}
	
	public boolean sendMessage(Context context, int messageID, Object object){
		int index = indexOfChild(context);
		// Delivers only when the context is itself a registered activity, and only to that
		// activity's own handlers; false tells the caller nothing was sent.
		boolean bResult = index > -1;
		if(bResult){
			BaseActivity activity = (BaseActivity)mHandlers[index];
			activity.broadcast(context, messageID, object);	
		}
		return bResult;
	}
	
	public static View addView(ViewGroup parent, int ctrl_id) {
		View newView = null;
		try {
			// View.inflate with a parent returns the parent rather than the new view, so children
			// are compared before and after; the first unseen child is returned, or null if there
			// is none or inflation throws.
			HashSet<View> oldChildren = new HashSet<View>();
			//添加前的子控件
			for(int i = 0; i < parent.getChildCount(); i++){
				oldChildren.add(parent.getChildAt(i));
			}
			//添加进
			View.inflate(parent.getContext(), ctrl_id, parent);
			//添加后的子控件
			for(int i = 0; i < parent.getChildCount(); i++){
				View child = parent.getChildAt(i);
				if(!oldChildren.contains(child)){
					newView = child;
					break;
				}
			}
		} catch (Exception e) {
			Log.d("SenceCenter", e.toString());
			e.printStackTrace();
		}
		return newView;
	}
	
	public static View getView(Context context, int ctrl_id) {
		View view = null;
		try {
			view = View.inflate(context, ctrl_id, null);
		} catch (Exception e) {
			Log.d("SenceCenter", e.toString());
			e.printStackTrace();
		}
		return view;
	}
	
	public static View getView(Context context, int ctrl_id, ViewGroup root) {
		View view = null;
		try {
			// With a non-null root this returns root itself, not the inflated layout.
			view = View.inflate(context, ctrl_id, root);
		} catch (Exception e) {
			Log.d("SenceCenter", e.toString());
			e.printStackTrace();
		}
		return view;
	}
	
	public static ViewGroup getViewGroup(Context context, int ctrl_id) {
		View v = null;
		try {
			v = View.inflate(context, ctrl_id, null);
		} catch (Exception e) {
			Log.d("SenceCenter", e.toString());
			e.printStackTrace();
		}
		// A layout whose top view is not a ViewGroup yields null, the same as a failed inflation.
		if(v != null && v instanceof ViewGroup){
			v = (ViewGroup)v;
		} else{
			v = null;
		}
		return (ViewGroup)v;
	}
	
	public static boolean isSameView(View v1,View v2){
		// True for the same instance or for two views sharing a nonzero id; two views with id 0
		// match only if they are one instance.
		return (v1 != null && v2 != null) && (v1 == v2 || (v1.getId() != 0 && v1.getId() == v2.getId()));
	}
	
	public static void setViewText(View root, int ctrl_id, String text){
		if(root != null){
			View v = root.findViewById(ctrl_id);
			if(v instanceof TextView){
				((TextView)v).setText(text);
			}else if(v instanceof Button){
				((Button)v).setText(text);
			}
		}
	}
	
	public static void setImageView(View root, int ctrl_id, Bitmap bm){
		if(root != null){
			View v = root.findViewById(ctrl_id);
			if(v instanceof ImageView){
				((ImageView)v).setImageBitmap(bm);
			}
		}
	}
	
	public static View setOnClickListener(View root, int ctrl_id,
			View.OnClickListener listener) {
		View v = null;
		if (root != null) {
			v = root.findViewById(ctrl_id);
			if (v != null) {
				v.setOnClickListener(listener);
			}
		}
		return v;
	}
	
	
}
