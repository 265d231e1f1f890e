/*
 * Draws a VerticalDottedLine on a 4×120 px canvas and inspects the single path recorded by the
 * shadow canvas: its paint's color, stroke style and dash effect, and the path's points.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyPath;

@RunWith(RobolectricTestRunner.class)
public class VerticalDottedLineTest {

    @Test
    public void drawsADashedLineDownItsHeight() {
        VerticalDottedLine line = new VerticalDottedLine(RuntimeEnvironment.getApplication());
        // Lays the view out 4 px wide and 120 px tall, so drawing has a height to span.
        line.layout(0, 0, 4, 120);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 120, Bitmap.Config.ARGB_8888));
        line.draw(canvas);

        // Exactly one path is drawn.
        assertEquals(1, shadowOf(canvas).getPathPaintHistoryCount());
        Paint paint = shadowOf(canvas).getDrawnPathPaint(0);
        assertEquals(Color.parseColor("#d4d8df"), paint.getColor());
        assertEquals(Paint.Style.STROKE, paint.getStyle());
        assertTrue(paint.getPathEffect() instanceof DashPathEffect);
        ShadowLegacyPath path = Shadow.extract(shadowOf(canvas).getDrawnPath(0));
        // The path runs from (1, 1) down to (1, 120), the full height of the view.
        assertEquals("[Point(1.0,1.0,MOVE_TO), Point(1.0,120.0,LINE_TO)]", path.getPoints().toString());
    }
}
