// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: XAxisRenderer draws the x-axis labels, one at a time through drawLabel.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    /** Paint used for the label text. */
    protected Paint mAxisLabelPaint;

    private final ViewPortHandler viewPortHandler;
    private final XAxis xAxis;
    private final Transformer transformer;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.transformer = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
