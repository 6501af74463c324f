/*
 * Builds one row of a check-in timeline from a JSON record. The constructor inflates and binds the
 * row layout, then initView(JSONObject, ...) fills in the texts, marker colour and time, decides
 * which connector lines show, and resizes those lines after layout. The record is kept in a field
 * so the click handlers can pass it to the caller's SelectItemViewCallback: one callback for the
 * marker, and one shared by the content and date areas. Until the data overload has been called,
 * the record passed to the callback is null.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class CheckInTimeLineItemView extends FrameLayout {
    Context context;

    @BindView(R.id.icMarker)
    ImageView icMarker;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvNote2)
    TextView tvNote2;
    @BindView(R.id.tvNote3)
    TextView tvNote3;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.frLine)
    FrameLayout frLine;
    @BindView(R.id.line_top)
    View line_top;
    @BindView(R.id.line_bottom)
    View line_bottom;
    @BindView(R.id.view_circle)
    View view_circle;

    View rootView;

    SelectItemViewCallback callback;
    /**
     * Set by initView(JSONObject, ...) and read by the click handlers; it stays null until that
     * call.
     */
    JSONObject object = null;

    public CheckInTimeLineItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so layout params declared on the layout's root are not applied;
        // the view is then added as this frame's child, and binding must follow because it
        // searches under rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_check_in_time_line_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void initView(JSONObject object, int position, int lastPosition, boolean isHide) {
        String subject = Utils.getStringFromJSONObject(object, "reference_name");
        // A blank name falls back to the reference id, so an id of 42 with an empty name shows
        // "#42".
        if (subject.trim().isEmpty()) {
            subject = "#"+Utils.getStringFromJSONObject(object, "reference_id");
        }
        String typeName = Utils.getStringFromJSONObject(object, "reference_type");
        // Only these three reference types get a label; any other value, including a missing one,
        // leaves the type chip text empty.
        if (typeName.equals("LEAD")) {
            typeName = "Đầu mối";
        } else if (typeName.equals("OPPORTUNITY")) {
            typeName = "Cơ hội";
        } else if (typeName.equals("CONTRACT")) {
            typeName = "Hợp đồng";
        } else {
            typeName = "";
        }

        tvTitle.setText(subject);
        tvNote.setText(Utils.getStringFromJSONObject(object, "address"));
        tvNote2.setText(typeName);
        tvNote3.setText(Utils.getStringFromJSONObject(object, "created_by_user_name"));

        icMarker.setColorFilter(Utils.colorForCheckin2(object));
        tvNote2.setBackgroundColor(Utils.colorForCheckin2(object));

        // Both strings come from the same normalised value parsed with the pattern "yyyy-MM-dd
        // HH:mm:ss". The hour and minute go on the first line and the day and month on the second.
        String date = Utils.checkDate(Utils.getStringFromJSONObject(object, "reference_created"));
        String localEndTime = Utils.parseDateTime(date, "yyyy-MM-dd HH:mm:ss", "dd/MM");
        String localEndTime2 = Utils.parseDateTime(date, "yyyy-MM-dd HH:mm:ss", "HH:mm");

        tvDateTime.setText(localEndTime2+"\n"+localEndTime);

        this.object = object;

        // The first row has no line above its marker.
        line_top.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // When isHide is set, the bottom line always shows. Otherwise it is hidden only on the row
        // at position lastPosition-1, so with lastPosition 3 the row at position 2 hides it. When
        // lastPosition is 1 or less it is hidden on every row.
        if (isHide) {
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            if (lastPosition > 1) {
                line_bottom.setVisibility((position == lastPosition-1) ? View.GONE : View.VISIBLE);
            } else {
                line_bottom.setVisibility(View.GONE);
            }
        }

        // Once laid out, each visible line segment takes half of the line column's height
        ViewTreeObserver observer = frLine.getViewTreeObserver();
        // The listener removes itself on its first callback, so the sizing runs once for each
        // initView call. It reads visibility at layout time, which reflects the choices made
        // above. For example, a line column 80 px tall gives each visible segment 40 px.
        observer.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int marginTop = frLine.getHeight();
                        frLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (line_top.getVisibility() == View.VISIBLE) {
                            // The top segment gets new params that are 12 dp wide, while the
                            // bottom segment keeps its existing params and only its height
                            // changes.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UtilLibs.convertDPtoPixel(context, 12), marginTop / 2);
                            line_top.setLayoutParams(layoutParams);
                        }
                        if (line_bottom.getVisibility() == View.VISIBLE) {
                            ViewGroup.LayoutParams lparams = line_bottom.getLayoutParams();
                            lparams.height = marginTop / 2;
                            line_bottom.setLayoutParams(lparams);
                        }
                    }
                }
        );
    }

    /**
     * Marker taps report the stored record; without a callback nothing happens.
     */
    @OnClick(R.id.frIconMarker)
    void onClickMarker() {
        if (callback != null) {
            callback.onShowMarkerInfo(object);
        }
    }

    /**
     * Taps on the content and taps on the date/time both go to the same details callback.
     */
    @OnClick(R.id.lnContent)
    void onClickContent() {
        if (callback != null) {
            callback.onShowActivityDetails(object);
        }
    }

    @OnClick(R.id.frDateTime)
    void onClickDateTime() {
        if (callback != null) {
            callback.onShowActivityDetails(object);
        }
    }

    /**
     * Both methods receive the record stored by initView, which may be null.
     */
    public interface SelectItemViewCallback {
        void onShowMarkerInfo(JSONObject jsonImage);
        void onShowActivityDetails(JSONObject jsonImage);
    }
}
