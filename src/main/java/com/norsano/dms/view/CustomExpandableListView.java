/*
 * Builds a vertical list of tappable header rows from JSON objects, each optionally followed by a
 * hidden detail row. Header rows are tagged index + 1000 and detail rows index + 2000, and a
 * header tap toggles its detail row through expandView. Types 1 and 2 are filled by updateData and
 * type 3 by updateData2, each with a different detail layout. Edit and remove buttons in detail
 * rows report the record and its index to SelectViewCallback, with isEdit true for edit and false
 * for remove.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomExpandableListView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.lnView)
    public LinearLayout lnView;

    Context context;

    View rootView;

    /**
     * Replaced by each updateData or updateData2 call.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    SelectViewCallback callback;

    /**
     * Chooses the detail layout. updateData makes detail rows only for 1 and 2, and updateData2
     * only for 3.
     */
    int type = 1;
    int pos = 1;
    boolean showEdit = false;

    public CustomExpandableListView(@NonNull Context context, ArrayList<JSONObject> arrayList, int type, boolean showEdit, SelectViewCallback callback) {
        super(context);
        this.context = context;
        this.arrayList = arrayList;
        this.type = type;
        this.showEdit = showEdit;
        this.callback = callback;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_custom_expandable, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        // Type 3 starts in account mode, which shows the edit and remove buttons.
        if (type == 3) {
            updateData2(arrayList, true);
        } else {
            updateData(arrayList);
        }
    }

    /**
     * Clears all rows and rebuilds them from the list. Tags stay distinct only while the list has
     * fewer than 1000 items, since header 1000 would share tag 2000 with the first detail row. Any
     * other type value produces header rows only.
     */
    public void updateData(ArrayList<JSONObject> arrayList) {
        this.arrayList = arrayList;
        lnView.removeAllViews();
        int pos = 0;
        for (JSONObject o : arrayList) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_package_item, null);
            itemView.setTag(pos + 1000);
            lnView.addView(itemView);
            itemView.setOnClickListener(this);

            ((TextView) itemView.findViewById(R.id.tvLabel)).setText(Utils.getStringFromJSONObject(o, "title"));
            // An empty total_price falls back to the price field.
            String total_price = Utils.getStringFromJSONObject(o, "total_price");
            if (total_price.isEmpty()) {
                total_price = Utils.getStringFromJSONObject(o, "price");
            }
            ((TextView) itemView.findViewById(R.id.tvValue)).setText(Utils.formatMonney(total_price));

            if (type == 1) {
                View itemView2 = LayoutInflater.from(context).inflate(R.layout.list_package_item_expand, null);
                itemView2.setTag(pos + 2000);
                itemView2.setVisibility(View.GONE);
                lnView.addView(itemView2);

                // Without time_number, number_default is parsed and truncated to an int, so "3.5"
                // shows "3". If parsing fails, the raw text is shown.
                String time_number = Utils.getStringFromJSONObject(o, "time_number");
                if (time_number.isEmpty()) {
                    try {
                        time_number = String.valueOf((int) Float.parseFloat(Utils.getStringFromJSONObject(o, "number_default")));
                    } catch (Exception e) {
                        time_number = Utils.getStringFromJSONObject(o, "number_default");
                        DebugLog.loge(e);
                    }
                }
                ((TextView) itemView2.findViewById(R.id.tvTime)).setText(time_number);
                ((TextView) itemView2.findViewById(R.id.tvInitialPrice)).setText(Utils.getStringFromJSONObject(o, "initial_price").isEmpty() ? "0 Đ" : Utils.formatMonney(Utils.getStringFromJSONObject(o, "initial_price")));
                ((TextView) itemView2.findViewById(R.id.tvDiscount)).setText(Utils.getStringFromJSONObject(o, "total_discount").isEmpty() ? "0 Đ" : Utils.formatMonney(Utils.getStringFromJSONObject(o, "total_discount")));
                ((TextView) itemView2.findViewById(R.id.tvStartDay)).setText(Utils.getStringFromJSONObject(o, "started_date").isEmpty() ? UtilLibs.getDateTime(System.currentTimeMillis(), "dd/MM/yyyy") : Utils.parseDateTime(Utils.getStringFromJSONObject(o, "started_date"), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));


                // Edit and remove controls show only when the view was built with showEdit.
                View lnEditRemove = itemView2.findViewById(R.id.lnEditRemove);
                lnEditRemove.setVisibility(showEdit ? View.VISIBLE : View.GONE);

                // A copy of the loop index that the click listeners can capture; it is the 0-based
                // list index, not the tag.
                int finalPos = pos;
                itemView2.findViewById(R.id.btnEdit).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onSelect(CustomExpandableListView.this, o, finalPos, true);
                    }
                });

                // Removing only hides the two rows and notifies the callback. The record stays in
                // arrayList, and indices of the other rows do not change.
                itemView2.findViewById(R.id.btnRemove).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemView.setVisibility(View.GONE);
                        itemView2.setVisibility(View.GONE);
                        callback.onSelect(CustomExpandableListView.this, o, finalPos, false);

                    }
                });
            } else if (type == 2) {
                View itemView2 = LayoutInflater.from(context).inflate(R.layout.list_package_item_expand_2, null);
                itemView2.setTag(pos + 2000);
                itemView2.setVisibility(View.GONE);
                lnView.addView(itemView2);

                ((TextView) itemView2.findViewById(R.id.tvTime)).setText(Utils.getStringFromJSONObject(o, "time_number"));
                ((TextView) itemView2.findViewById(R.id.tvDiscount)).setText(Utils.getStringFromJSONObject(o, "total_discount").isEmpty() ? "0 Đ" : Utils.formatMonney(Utils.getStringFromJSONObject(o, "total_discount")));
                ((TextView) itemView2.findViewById(R.id.tvStartDay)).setText(Utils.getStringFromJSONObject(o, "started_date").isEmpty() ? UtilLibs.getDateTime(System.currentTimeMillis(), "dd/MM/yyyy") : Utils.parseDateTime(Utils.getStringFromJSONObject(o, "started_date"), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                ((TextView) itemView2.findViewById(R.id.tvCount)).setText(Utils.getStringFromJSONObject(o, "number"));


                View lnEditRemove = itemView2.findViewById(R.id.lnEditRemove);
                lnEditRemove.setVisibility(showEdit ? View.VISIBLE : View.GONE);

                int finalPos = pos;
                itemView2.findViewById(R.id.btnEdit).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onSelect(CustomExpandableListView.this, o, finalPos, true);
                    }
                });

                // With editing on, a CHECK_isRemoveAble value of "NO" hides the remove button. Any
                // other value, including an empty one, keeps it visible.
                if (showEdit) {
                    boolean isRemoveAble = !Utils.getStringFromJSONObject(o, "CHECK_isRemoveAble").equals("NO");
                    itemView2.findViewById(R.id.btnRemove).setVisibility(isRemoveAble ? View.VISIBLE : View.GONE);
                }

                itemView2.findViewById(R.id.btnRemove).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemView.setVisibility(View.GONE);
                        itemView2.setVisibility(View.GONE);
                        callback.onSelect(CustomExpandableListView.this, o, finalPos, false);

                    }
                });
            }

            pos++;
        }
    }

    /**
     * Same row and tag scheme as updateData, but total_price has no price fallback. isAccount
     * picks the text colours and the internal amount field, and decides whether edit and remove
     * controls appear.
     */
    public void updateData2(ArrayList<JSONObject> arrayList, boolean isAccount) {
        this.arrayList = arrayList;
        lnView.removeAllViews();
        int pos = 0;
        for (JSONObject o : arrayList) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_package_item, null);
            itemView.setTag(pos + 1000);
            lnView.addView(itemView);
            itemView.setOnClickListener(this);

            ((TextView) itemView.findViewById(R.id.tvLabel)).setText(Utils.getStringFromJSONObject(o, "title"));
            ((TextView) itemView.findViewById(R.id.tvValue)).setText(Utils.formatMonney(Utils.getStringFromJSONObject(o, "total_price")));

            if (type == 3) {
                View itemView3 = LayoutInflater.from(context).inflate(R.layout.list_package_item_expand_3, null);
                itemView3.setTag(pos + 2000);
                itemView3.setVisibility(View.GONE);
                lnView.addView(itemView3);

                ((TextView) itemView3.findViewById(R.id.tvInternalAmountValue)).setTextColor(isAccount ? Color.parseColor("#5A6487") : Color.parseColor("#5375E5"));
                ((TextView) itemView3.findViewById(R.id.tvInternalAmountValue)).setText(Utils.formatMonney(
                        isAccount ? Utils.getStringFromJSONObject(o, "total_internal_amount")
                                : Utils.getStringFromJSONObject(o, "total_internal_amount_tmp")));
                ((TextView) itemView3.findViewById(R.id.tvAmountValue)).setText(Utils.formatMonney(Utils.getStringFromJSONObject(o, "amount")));
                ((TextView) itemView3.findViewById(R.id.tvIncomeAmountValue)).setTextColor(isAccount ? Color.parseColor("#5A6487") : Color.parseColor("#5375E5"));

                ((TextView) itemView3.findViewById(R.id.tvIncomeAmountValue)).setText(Utils.formatMonney(Utils.getStringFromJSONObject(o, "income_amount")));

                View lnEditRemove = itemView3.findViewById(R.id.lnEditRemove);
                lnEditRemove.setVisibility(isAccount ? View.VISIBLE : View.GONE);

                int finalPos = pos;
                itemView3.findViewById(R.id.btnEdit).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onSelect(CustomExpandableListView.this, o, finalPos, true);
                    }
                });

                itemView3.findViewById(R.id.btnRemove).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemView.setVisibility(View.GONE);
                        itemView3.setVisibility(View.GONE);
                        callback.onSelect(CustomExpandableListView.this, o, finalPos, false);

                    }
                });
            }

            pos++;
        }
    }

    /**
     * Toggles a detail row open or closed.
     */
    public void expandView(int pos) {
        expandView(pos, false);
    }

    /**
     * pos is a header tag, not a list index: header 1002 opens or closes the row tagged 2002. With
     * isCollapog true an open row stays open, so the call only ever expands. It stops at the first
     * match, and an unmatched tag changes nothing.
     */
    public void expandView(int pos, boolean isCollapog) {
        try {
            for (int i = 0; i < lnView.getChildCount(); i++) {
                View view = lnView.getChildAt(i);
                // pos is a header row's tag; its detail row is tagged 1000 higher
                if ((int) view.getTag() == (pos + 1000)) {
                    if (view.getVisibility() == View.GONE) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        if (!isCollapog) {
                            view.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Header rows use this view as their click listener, so the tag is always a header tag.
        expandView((int) view.getTag());
    }


    /**
     * Reports the view, the record and its list index. isEdit is true for edit and false for
     * remove.
     */
    public interface SelectViewCallback {
        void onSelect(View parent, JSONObject o, int pos, boolean isEdit);
    }

}
