/*
 * Wraps an MPAndroidChart bar chart in a FrameLayout and draws one bar per record of a JSON array.
 * The constructor inflates the layout, binds the chart through ButterKnife and applies fixed
 * styling once. initData then builds bar entries, x labels, a tap marker and an x-axis formatter
 * from the array, and redraws the chart. Bars and labels share positions: entry i sits at x = i,
 * and index i of the label list holds its title, which both the marker and the axis formatter look
 * up. Each initData call replaces the data, marker and formatter from the previous call.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.common.CustomBarMarker;
import com.norsano.dms.common.Utils;
import com.norsano.dms.common.VariantChartFormat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomBarChartReportView extends FrameLayout {

    @BindView(R.id.barChart)
    BarChart barChart;

    Context context;

    View rootView;

    /**
     * Holds the array passed to the latest initData call.
     */
    JSONArray jData;

    /**
     * Kept in a field because the anonymous marker built in initData reaches its own text view
     * through this reference.
     */
    CustomBarMarker marker;

    public CustomBarChartReportView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Runs once from the constructor; the chart must be bound before any of these setters run.
     * Touch stays on so bars can be highlighted, while pinch, double-tap zoom and scaling are off,
     * so the view never zooms.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_custom_bar_chart_report, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        this.barChart.setDrawValueAboveBar(false);
        this.barChart.setEnabled(true);
        this.barChart.setTouchEnabled(true);

        this.barChart.setDescription(null);
        this.barChart.setPinchZoom(false);
        this.barChart.setDoubleTapToZoomEnabled(false);
        this.barChart.setNoDataText("Không có dữ liệu");
        this.barChart.setDrawBarShadow(false);
        this.barChart.setDrawGridBackground(false);
        this.barChart.setDrawBorders(false);
        this.barChart.setScaleEnabled(false);

        XAxis xaxis = this.barChart.getXAxis();
        // Labels sit inside the plot at the bottom and are rotated -90 degrees to stand
        // vertically. Granularity 1 keeps one label per whole bar index.
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xaxis.setDrawGridLines(false);
        xaxis.setGranularity(1f);
        xaxis.setGridLineWidth(0.5f);
        xaxis.setAxisLineColor(context.getResources().getColor(R.color.colorHint));
        xaxis.setGridColor(context.getResources().getColor(R.color.colorHint));
        xaxis.setDrawLimitLinesBehindData(false);
        xaxis.setLabelRotationAngle(-90f);

        YAxis leftAxis = this.barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(10f);
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.colorHint));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getResources().getColor(R.color.colorHint));
        leftAxis.setDrawLabels(true);
        leftAxis.setTextSize(12f);
        // Pins the value axis at zero so bar heights stay comparable. spaceTop adds 10 percent
        // headroom above the tallest bar.
        leftAxis.setAxisMinimum(0f);
        VariantChartFormat vcFormart = new VariantChartFormat();
        leftAxis.setValueFormatter(vcFormart);
        this.barChart.getAxisRight().setEnabled(false);
        this.barChart.getLegend().setEnabled(false);

    }


    /**
     * The list must not be null because length() is read at once. The label count is set to the
     * record count. Text shrinks to 9 when there are more than 6 records, so 7 departments get 9
     * and 6 get 12.
     */
    public void initData(JSONArray list) {
        this.jData = list;
        XAxis xaxis = this.barChart.getXAxis();
        xaxis.setLabelCount(list.length());
        xaxis.setTextSize(list.length() > 6 ? 9f : 12f);
        final ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        float maxY = 0;
        // If a record throws, the loop stops there and the bars built before it are still charted.
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                float y = UtilLibs.checkFloatValue(Utils.getStringFromJSONObject(o, "income"));
                // A "revenue" key, when present, replaces the "income" value. maxY keeps the
                // largest value for the single-bar case below.
                if (o.has("revenue")) {
                    y = UtilLibs.checkFloatValue(Utils.getStringFromJSONObject(o, "revenue"));
                }
                if (y > maxY) {
                    maxY = y;
                }
                // Labels are added in the same order as entries, so label index i matches bar x =
                // i.
                xVals.add(splitNewLineText(Utils.getStringFromJSONObject(o, "department_title")));
                yVals1.add(new BarEntry(i, y));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // With one bar, the axis top is doubled so the bar fills half the height. For a single
        // value of 500 the axis runs from 0 to 1000.
        if (list.length() == 1) {
            this.barChart.getAxisLeft().setAxisMaximum(2 * maxY);
        }
        BarDataSet set1 = new BarDataSet(yVals1, "DataSet");
        set1.setColors(new int[]{context.getResources().getColor(R.color.colorTextBlue)});
        set1.setHighLightColor(context.getResources().getColor(R.color.colorTextBlue));
        set1.setDrawValues(true);
        BarData data = new BarData(set1);
        // Built anew on each call so it captures this call's label list.
        marker = new CustomBarMarker(context, false) {
            @Override
            public void refreshContent(Entry e, Highlight highlight) {
                // The entry's x is its record index, so it picks the matching title. The money
                // text goes on a second line.
                int pos = (int) e.getX();
                String title = xVals.get(pos);
                marker.getTextView().setText(title + "\n" + Utils.formatMonney(String.valueOf(e.getY())));
                super.refreshContent(e, highlight);

            }
        };
        barChart.setMarker(marker);
        data.setValueFormatter(new VariantChartFormat());
        data.setValueTextSize(8f);
        // This call applies to every data set and overrides set1's earlier setDrawValues(true), so
        // bars show no numbers and values appear only through the marker. The formatter and text
        // size above remain set on the data.
        data.setDrawValues(false);
        this.barChart.setData(data);
        this.barChart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The axis can ask for positions with no record, such as -1 or the list size;
                // these get an empty label.
                int pos = (int) value;
                if (pos >= 0 && pos < xVals.size()) {
                    return xVals.get(pos);
                }
                return "";
            }
        });
        // Animates both axes over one second. invalidate then requests a redraw with the new data.
        this.barChart.animateXY(1000, 1000);
        this.barChart.invalidate();
    }

    /**
     * Returns the text with four capitalisations of one phrase replaced by "KD". Other spellings
     * and the rest of the text are left unchanged.
     */
    String splitNewLineText(String text) {
        text = text.replaceAll("Phòng kinh doanh", "KD");
        text = text.replaceAll("Phòng Kinh doanh", "KD");
        text = text.replaceAll("Phòng Kinh Doanh", "KD");
        text = text.replaceAll("phòng kinh doanh", "KD");
        return text;
    }

}
