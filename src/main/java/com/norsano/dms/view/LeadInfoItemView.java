package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A title line over a value line, used for the sale, note, opportunity, contract, care and
 * payment rows of the detail screens. A tap reports the title text and the row's object, which
 * stays null for the variants that take none.
 */
public class LeadInfoItemView extends FrameLayout {

    public interface SelectItemViewCallback {
        void onSelect(String text, JSONObject item);
    }

    Context context;
    View rootView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvValue)
    TextView tvValue;

    SelectItemViewCallback callback;
    JSONObject jsonObject = null;

    public LeadInfoItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_lead_info_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Staff name over the department. The raw department id is shown first and replaced by the
     * department title when the configured list has that id.
     */
    public void initSaleInfo(String name, String department_id) {
        tvTitle.setText(name);
        tvValue.setText(department_id);
        if (department_id.isEmpty()) {
            return;
        }
        Common.getListDepartments(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject item : list) {
                    if (department_id.equals(Utils.getStringFromJSONObject(item, "id"))) {
                        tvValue.setText(Utils.getStringFromJSONObject(item, "title"));
                        break;
                    }
                }
            }
        });
    }

    public void initNoteInfo(String title, String body) {
        tvTitle.setText(title);
        tvValue.setText(body);
    }

    /**
     * Opportunity subject over its status. The raw status code is replaced by its title when the
     * configured status list has it.
     */
    public void initOpportunityService(String subject, String status, JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        tvTitle.setText(subject);
        tvValue.setText(status);
        if (status.isEmpty()) {
            return;
        }
        Common.getListOpportunityStatus(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject item : list) {
                    if (status.equals(Utils.getStringFromJSONObject(item, "id"))) {
                        tvValue.setText(Utils.getStringFromJSONObject(item, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Opportunity subject over its service. The raw service id is replaced by the service title
     * when the configured service list has it.
     */
    public void initViewService(String subject, String service_id, JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        tvTitle.setText(subject);
        tvValue.setText(service_id);
        if (service_id.isEmpty()) {
            return;
        }
        Common.getListSPDV(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject item : list) {
                    if (service_id.equals(Utils.getStringFromJSONObject(item, "id"))) {
                        tvValue.setText(Utils.getStringFromJSONObject(item, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Contract row: code over the text built by the caller.
     */
    public void initView(String code, String text, JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        tvTitle.setText(code);
        tvValue.setText(text);
    }

    /**
     * Care log row: the action title over the contract code.
     */
    public void initViewCareInfo(String action, String code) {
        tvTitle.setText(action);
        tvValue.setText(code);
    }

    /**
     * Payment row: the receipt's internal_code over its total_money as money.
     */
    public void initReceiptInfo(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        tvTitle.setText(Utils.getStringFromJSONObject(jsonObject, "internal_code"));
        tvValue.setText(Utils.formatMonney(Utils.getStringFromJSONObject(jsonObject, "total_money")));
    }

    @OnClick(R.id.frView)
    void onClick() {
        if (callback != null) {
            callback.onSelect(tvTitle.getText().toString(), jsonObject);
        }
    }
}
