/*
 * Shows a loading panel inside a container the caller supplies. The panel is inflated once; show
 * makes it the container's only child, and dismiss empties and hides the container.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

/**
 * 进度条适配
 */
public class FragmentDialog extends LinearLayout {
	
	/**
	 * 数据展示的View
	 */
	private LinearLayout mView;
	
	/**
	 * 进度条文字
	 */
	private TextView progressBarTxt;

    public FragmentDialog(Context context) {
		super(context);
		
		this.mView = (LinearLayout) LayoutInflater.from(context).inflate( R.layout.dialog_view, null);
		this.progressBarTxt = (TextView) mView.findViewById( R.id.pTxt);

	}

	/**
	 * 显示进度条
	 * @param v
	 */
	public void show(ViewGroup v){
		v.removeAllViews();
		v.addView(mView);
		v.setVisibility( View.VISIBLE);
		
	}
	
	
	/**
	 * 显示进度条
	 * @param v
	 */
	public void show(ViewGroup v, String msg){
		v.removeAllViews();
		// The message stays on the shared panel, so a later show(v) without text reuses it.
		progressBarTxt.setText(msg);
		v.addView(mView);
		v.setVisibility( View.VISIBLE);
	}

	/**
	 * 进度条关闭
	 * @param v
	 */
	public void dismiss(ViewGroup v){
		v.removeAllViews();
		// INVISIBLE keeps the container's space in the layout, unlike GONE.
		v.setVisibility( View.INVISIBLE);
	}
	
}
