package com.iflytek.elpmobile.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * Returns a new size x size bitmap holding the centred square of the source cut to a circle;
     * outside the circle it is transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        // A 300x200 source gives side 200, left 50 and top 0.
        int left = (width - side) / 2;
        int top = (height - side) / 2;

        // size must be positive, or createBitmap throws.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Anti-aliasing softens the circle's edge, and that edge then masks the image.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // Only the pixels inside the circle just drawn keep the source image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Scales the centred square to fill size x size, enlarging or shrinking as needed.
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, size, size), paint);
        return output;
    }
}
