/*
 * Loads bundled UI assets: PNG drawables from iflytek/ in the assets folder, plus compiled XML
 * layouts and drawables. Decoded PNGs are cached by name in static maps, so repeated requests
 * return the same Drawable instance. getStateDrawList assembles button state lists from those
 * cached images, and the synchronized loaders guard the shared maps.
 */
package com.iflytek.cloud.ui.control;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ResourceUtils {

	// density the bundled images are decoded with
	private static final int DENSITY=240;
	private static final String PATH_IFLYTEK="iflytek/";
	private static final String PATH_ASSETS="assets/iflytek/";
	/**
	 * Cache for getDrawable, keyed by image name without extension; the shown code only adds
	 * entries.
	 */
	private static HashMap<String, Drawable> sDraws = new HashMap<String, Drawable>();
	/**
	 * Cache for getDrawableList; it is filled through getDrawable, so each name lands in both maps
	 * with the same instance.
	 */
	private static HashMap<String, Drawable> sDrawLists = new HashMap<String, Drawable>();
	
	//对话框标签
	public static final String TAG_CONTAINER="container";
	public static final String TAG_CONTROL="control";
	public static final String TAG_TITLE="title";
	public static final String TAG_RECOGNIZE="recognize";
	public static final String TAG_RECORDING="recording";
	public static final String TAG_RECOGNIZE_BG="voice_bg.9";
	public static final String TAG_RECORDING_ANIMATION="voice_";
	public static final String TAG_WAITING="waiting";
	public static final String TAG_WARNING="warning";
	public static final String TAG_ERROR="error";
	public static final String TAG_ERROR_VIEW="errview";
	public static final String TAG_ERROR_TXT="errtxt";
	public static final String TAG_TIPS="tips";
	
	//使用对话框标签
	public static final String TAG_INTERVAL_LINE = "<br>";
	
	/**
	 * Both getters build a new two-element array per call, so callers may change it freely.
	 */
	public static int []getErrorTextColor()
	{
		return new int[]{-1579033, -9933198};
	}
	
	public static int []getErrorTextSize()
	{
		return new int[]{20, 16};
	}
	private static InputStream getResourceStream(Context context,String group) throws IOException
	{
		AssetManager manager=context.getAssets();
		return manager.open(group);
	}
	private static XmlResourceParser getResourceXml(Context context,String group) throws IOException
	{
		AssetManager manager=context.getAssets();
		return manager.openXmlResourceParser(group);
	}
	
	public static View extractView(Context context,String name,ViewGroup parent) throws Exception
	{
		// openXmlResourceParser resolves paths from the package root rather than from assets,
		// hence the assets/ prefix: name "container" opens assets/iflytek/container.xml.
		String path=PATH_ASSETS+name+".xml";
		XmlResourceParser xmlParser=context.getAssets().openXmlResourceParser(path);
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// With a non-null parent, the inflated tree is attached and the parent is returned, not
		// the new root.
		View view=inflater.inflate(xmlParser, parent);
		xmlParser.close();
		return view;
	}
	/**
	 * StateListDrawable picks the first state set that matches, so disabled goes before pressed
	 * and focused, and the empty set, which matches anything, goes last as the fallback.
	 */
	private static Drawable genStateListDrawable(Context context,String nDraw,String pDraw,String fDraw,String dDraw) throws Exception
	{
		StateListDrawable list=new StateListDrawable();
		if (dDraw!=null)	
			list.addState(new int[]{-android.R.attr.state_enabled}, getDrawable(context, dDraw));
		if (pDraw!=null)
			list.addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, pDraw));
		if (fDraw!=null)
			list.addState(new int[]{android.R.attr.state_focused}, getDrawable(context, fDraw));
		if (nDraw!=null)
			list.addState(new int[]{}, getDrawable(context, nDraw));
		return list;
	}
	/**
	 * Entries are read in the order normal, pressed, focused, disabled; missing trailing entries
	 * become null and their states are skipped, so {"btn", "btn_p"} yields only pressed and
	 * default. At most four names fit in tdrawables.
	 */
	public static synchronized Drawable getStateDrawList(Context context,String name,String[] drawables) throws Exception
	{
		String nr,pr,fr,dr;
		int count=drawables.length;
		String []tdrawables=new String[4];
		for (int i = 0; i < count; i++) {
			tdrawables[i]=drawables[i];
		}
		for (int i = count; i < 4; i++) {
			tdrawables[i]=null;
		}
		nr=tdrawables[0];
		pr=tdrawables[1];
		fr=tdrawables[2];
		dr=tdrawables[3];
		return genStateListDrawable(context, nr, pr, fr, dr);
	}
	public static synchronized Drawable[] getDrawableList(Context context,String[] names) throws Exception
	{
		Drawable drawList[]=new Drawable[names.length];
		for (int i = 0; i < names.length; i++) {
			Drawable drawable=sDrawLists.get(names[i]);
			if (drawable==null) {
				drawable=getDrawable(context, names[i]);
				sDrawLists.put(names[i], drawable);
			}
			drawList[i]=drawable;
		}
		return drawList;
	}
	/**
	 * A null decode result is stored but still reads as a miss, so that name is decoded again next
	 * time.
	 */
	public static synchronized Drawable getDrawable(Context context,String name) throws Exception
	{
		Drawable drawable=sDraws.get(name);
		if (drawable==null) {
			drawable=extractDrawable(context, name);
			sDraws.put(name, drawable);
		}
		return drawable;
	}
	/**
	 * Not cached: each call parses again, and name is the full path given to the asset manager.
	 */
	public static synchronized Drawable getDrawableXml(Context context,String name) throws Exception
	{
		return extractDrawableFromXml(context, name);
	}
	
	private static Drawable extractDrawable(Context context,String name) throws Exception
	{
		// AssetManager.open is relative to the assets folder, so there is no assets/ prefix:
		// "voice_bg.9" opens iflytek/voice_bg.9.png.
		String path=PATH_IFLYTEK+name+".png";
		InputStream inputStream=getResourceStream(context,path);
		TypedValue value = new TypedValue(); 
		// Marking the source as 240 dpi lets the platform scale the bitmap to the screen density.
		value.density=DENSITY;
		Drawable drawable=null;
		if (android.os.Build.VERSION.SDK_INT>SDK_CUPCAKE) {
			drawable =DrawableUtils.createFromResourceStream(context.getResources(),value, inputStream, name,null);
		}else{
		    drawable =Drawable.createFromResourceStream(context.getResources(), value, inputStream,name);
		}
		if (inputStream!=null) {
			inputStream.close();
		}
	    return drawable;
	}
	
	private static Drawable extractDrawableFromXml(Context context,String name) throws Exception
	{
		Drawable drawable ;
		XmlResourceParser xmlParser=getResourceXml(context, name);
		drawable  = Drawable.createFromXml(context.getResources(),xmlParser);
		if (xmlParser!=null) {
			xmlParser.close();
		}
		return drawable;
	}
	/**
	 * Only SDK_CUPCAKE is read in this class, as the API-level threshold in extractDrawable.
	 */
	public static int SDK_CUPCAKE=3;
	public static int SDK_DONUT=4;
	public static int SDK_ECLAIR=7;
	public static int SDK_FROYO=8;
}
