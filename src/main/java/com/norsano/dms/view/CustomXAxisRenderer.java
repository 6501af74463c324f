/*
 * Chart X-axis renderer that draws labels containing a newline as two lines and passes all other
 * labels to the standard drawing call.
 */
package com.norsano.dms.view;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if(formattedLabel.contains("\n")) {
            // Only the first two pieces of the split label are drawn.
            String label[] = formattedLabel.split("\n");
            Utils.drawXAxisValue(c, label[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            // The second line is shifted right and down by one text size, so with a 30 px text
            // size it is drawn at x + 30, y + 30.
            x = x + mAxisLabelPaint.getTextSize();
            y = y + mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, label[1], x, y, mAxisLabelPaint, anchor, angleDegrees);
        } else {
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
