// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: Utils draws an axis label text.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Utils {

    /**
     * Draws text at (x, y), turned by angleDegrees around that point. The anchor places the text
     * box relative to the point: x 0..1 from its left to its right edge, y 0..1 from top to bottom.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        float anchorX = anchor != null ? anchor.x : 0f;
        float anchorY = anchor != null ? anchor.y : 0f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = metrics.descent - metrics.ascent;

        Paint.Align oldAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees);
        }
        c.drawText(text, -width * anchorX, -height * anchorY - metrics.ascent, paint);
        c.restore();
        paint.setTextAlign(oldAlign);
    }
}
