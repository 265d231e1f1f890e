package com.iflytek.cloud.ui.control;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.InputStream;

/**
 * Decodes an image stream into a drawable scaled from the density in value to the screen's.
 */
public class DrawableUtils {

	/**
	 * Hands straight to Drawable.createFromResourceStream and returns its result as is.
	 */
	public static Drawable createFromResourceStream(Resources res, TypedValue value, InputStream is,
			String srcName, BitmapFactory.Options opts) {
		return Drawable.createFromResourceStream(res, value, is, srcName, opts);
	}
}
