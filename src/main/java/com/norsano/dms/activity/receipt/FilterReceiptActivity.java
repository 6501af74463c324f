/*
 * Builds the filter for the receipt list. The text fields show what the user picked, while the
 * *_id-style fields hold the ids behind picker choices. actionDone joins the non-empty values into
 * a key=value query, saves it and returns it to the caller. checkOldFilterData parses that same
 * string back into the fields when the screen opens. Each field's clear button either empties that
 * one field together with its id, or opens the field's picker when it is already empty. The clear
 * menu item empties everything at once.
 */
package com.norsano.dms.activity.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Filter screen for receipts, made like FilterTransferReceiptActivity: the choices become a query
 * string saved under FILTER_RECEIPT_QUERY, which the next opening restores, and returned in the
 * "filter" extra.
 */
public class FilterReceiptActivity extends BaseActivity {
    TextInputEditText edtQuery;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;
    TextInputEditText tvModifiedDate;
    TextInputEditText tvModifiedDate2;
    TextInputEditText edtCreator;
    TextInputEditText edtApprover;
    TextInputEditText edtContractCode;
    TextInputEditText edtLabel;
    TextInputEditText edtMoneySource;
    TextInputEditText edtMoneyType;
    TextInputEditText edtBank;

    Context context;
    /**
     * Chosen ids, kept apart from the fields, which show the titles. "" means no filter.
     */
    String creator_id = "", approver_id = "", receipt_label = "", type_money = "", face_money_type = "", bank_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_receipt);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Lọc phiếu thu");
        // Restoring runs after binding, so the fields it writes to exist.
        checkOldFilterData();
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_clear).setVisible(true);
        // The done item comes from menu_create but shows the filter icon here.
        menu.findItem(R.id.action_list_done).setIcon(context.getResources().getDrawable(R.drawable.icon_filter_actionbar));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_done:
                actionDone();
                return true;
            // Empties the screen only; the saved filter changes when done is chosen.
            case R.id.action_list_clear:
                for (TextInputEditText field : new TextInputEditText[]{edtQuery, tvCreateDate, tvCreateDate2, tvModifiedDate, tvModifiedDate2,
                        edtCreator, edtApprover, edtContractCode, edtLabel, edtMoneySource, edtMoneyType, edtBank}) {
                    field.setText("");
                }
                // The ids are reset along with the fields. Otherwise an emptied field would still
                // send its old id.
                creator_id = approver_id = receipt_label = type_money = face_money_type = bank_id = "";
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * For example, query "PT" and the label RENEW give "query=PT&receipt_label=RENEW". Dates go
     * out as yyyy-MM-dd.
     */
    void actionDone() {
        StringBuilder stringBuilder = new StringBuilder();
        // The query text is encoded with Uri.encode here and decoded with Uri.decode in
        // checkOldFilterData. The other values are written as they are.
        append(stringBuilder, "query", Uri.encode(edtQuery.getText().toString().trim()));
        append(stringBuilder, "created_min", Utils.parseDate(tvCreateDate.getText().toString().trim()));
        append(stringBuilder, "created_max", Utils.parseDate(tvCreateDate2.getText().toString().trim()));
        append(stringBuilder, "modified_min", Utils.parseDate(tvModifiedDate.getText().toString().trim()));
        append(stringBuilder, "modified_max", Utils.parseDate(tvModifiedDate2.getText().toString().trim()));
        append(stringBuilder, "creator_id", creator_id);
        append(stringBuilder, "approver_id", approver_id);
        // The contract code is free text, so the field's trimmed text is sent rather than an id.
        append(stringBuilder, "contract_code", edtContractCode.getText().toString().trim());
        append(stringBuilder, "receipt_label", receipt_label);
        append(stringBuilder, "type_money", type_money);
        append(stringBuilder, "face_money_type", face_money_type);
        append(stringBuilder, "bank_id", bank_id);
        DebugLog.loge(stringBuilder.toString());

        // When nothing is chosen the saved value is "". The list screen treats that as no filter
        // and shows the plain filter icon.
        SharedPreference.set(Common.Keys.FILTER_RECEIPT_QUERY, stringBuilder.toString());
        Intent intent = new Intent();
        intent.putExtra("filter", stringBuilder.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    static void append(StringBuilder stringBuilder, String key, String value) {
        // Blank values are skipped, so an unset filter adds no key at all.
        if (value.trim().isEmpty()) {
            return;
        }
        // "&" goes only between pairs. For example, the first call gives "query=PT", and a later
        // one adds "&receipt_label=RENEW".
        if (stringBuilder.length() > 0) {
            stringBuilder.append("&");
        }
        stringBuilder.append(key + "=" + value);
    }

    /**
     * Does the same as the done item.
     */
    void btnFilterClicked() {
        actionDone();
    }

    void showChooseCreateDate() {
        // The date picker gets the field itself. actionDone later reads the date back from the
        // field text.
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate, null, null, null);
    }

    void showChooseCreateDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate2, null, null, null);
    }

    void showChooseModifiedDate() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvModifiedDate, null, null, null);
    }

    void showChooseModifiedDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvModifiedDate2, null, null, null);
    }

    void showPopupSale1() {
        // The field is passed to the picker, and the callback keeps the picked entry's "id" for
        // the query.
        Utils.showSelect(context, Utils.DataKey.USER, edtCreator, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                creator_id = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    void showPopupSale2() {
        // Works like the creator picker, but stores the approver's id.
        Utils.showSelect(context, Utils.DataKey.USER, edtApprover, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                approver_id = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    void showPopupListLabel() {
        // The label's "id" goes into receipt_label in the query.
        Utils.showSelect(context, Utils.DataKey.RECEIPT_LABEL, edtLabel, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                receipt_label = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    void showPopupMoneySource() {
        // The picked money source's id becomes type_money.
        Utils.showSelect(context, Utils.DataKey.RECEIPT_SOURCE, edtMoneySource, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                type_money = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    void showPopupMoneyType() {
        // The picked cash kind's id becomes face_money_type.
        Utils.showSelect(context, Utils.DataKey.FACE_MONEY_TYPE, edtMoneyType, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                face_money_type = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    void showPopupListBank() {
        // Banks come from the BANK_BY_FUND list, and the bank's "id" becomes bank_id.
        Utils.showSelect(context, Utils.DataKey.BANK_BY_FUND, edtBank, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                bank_id = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    /**
     * The clear buttons empty their field; on an empty picker field they open its picker instead.
     */
    void clearQuery() {
        // The query and contract code fields have no picker and no id, so clearing only empties
        // their text.
        edtQuery.setText("");
    }

    void clearContractCode() {
        edtContractCode.setText("");
    }

    void clearCreateDate() {
        // Date fields carry no separate id, so clearing one only empties its text.
        if (tvCreateDate.getText().toString().isEmpty()) showChooseCreateDate();
        else tvCreateDate.setText("");
    }

    void clearCreateDate2() {
        if (tvCreateDate2.getText().toString().isEmpty()) showChooseCreateDate2();
        else tvCreateDate2.setText("");
    }

    void clearModifiedDate() {
        if (tvModifiedDate.getText().toString().isEmpty()) showChooseModifiedDate();
        else tvModifiedDate.setText("");
    }

    void clearModifiedDate2() {
        if (tvModifiedDate2.getText().toString().isEmpty()) showChooseModifiedDate2();
        else tvModifiedDate2.setText("");
    }

    void clearCreator() {
        if (edtCreator.getText().toString().isEmpty()) {
            showPopupSale1();
            return;
        }
        // The field and its id are emptied together, so the screen and the query stay in
        // agreement.
        edtCreator.setText("");
        creator_id = "";
    }

    void clearApprover() {
        if (edtApprover.getText().toString().isEmpty()) {
            showPopupSale2();
            return;
        }
        edtApprover.setText("");
        approver_id = "";
    }

    void clearLabel() {
        if (edtLabel.getText().toString().isEmpty()) {
            showPopupListLabel();
            return;
        }
        edtLabel.setText("");
        receipt_label = "";
    }

    void clearMoneySource() {
        if (edtMoneySource.getText().toString().isEmpty()) {
            showPopupMoneySource();
            return;
        }
        edtMoneySource.setText("");
        type_money = "";
    }

    void clearMoneyType() {
        if (edtMoneyType.getText().toString().isEmpty()) {
            showPopupMoneyType();
            return;
        }
        edtMoneyType.setText("");
        face_money_type = "";
    }

    void clearBank() {
        if (edtBank.getText().toString().isEmpty()) {
            showPopupListBank();
            return;
        }
        edtBank.setText("");
        bank_id = "";
    }

    /**
     * Reads the saved query back into the fields, with the keys that actionDone writes.
     */
    private void checkOldFilterData() {
        // An empty saved value means no filter was saved, and every field keeps its empty start.
        String query = SharedPreference.get(context, Common.Keys.FILTER_RECEIPT_QUERY, "");
        if (query.isEmpty()) {
            return;
        }
        // parseQueryToJson splits the string that actionDone joined, giving one JSON key per
        // filter.
        JSONObject jsonObject = Utils.parseQueryToJson(query);
        edtQuery.setText(Uri.decode(Utils.getStringFromJSONObject(jsonObject, "query")));
        edtContractCode.setText(Utils.getStringFromJSONObject(jsonObject, "contract_code"));
        // Each date is handed to checkData with its stored value and the field where it should
        // appear.
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonObject, "created_min"), tvCreateDate, null, null, null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonObject, "created_max"), tvCreateDate2, null, null, null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonObject, "modified_min"), tvModifiedDate, null, null, null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonObject, "modified_max"), tvModifiedDate2, null, null, null);

        // The id is restored first and then passed to checkData together with the field, so the
        // field can show the matching entry for that id.
        creator_id = Utils.getStringFromJSONObject(jsonObject, "creator_id");
        Utils.checkData(Utils.DataKey.USER, creator_id, edtCreator, null, null, null);
        approver_id = Utils.getStringFromJSONObject(jsonObject, "approver_id");
        Utils.checkData(Utils.DataKey.USER, approver_id, edtApprover, null, null, null);
        receipt_label = Utils.getStringFromJSONObject(jsonObject, "receipt_label");
        Utils.checkData(Utils.DataKey.RECEIPT_LABEL, receipt_label, edtLabel, null, null, null);
        type_money = Utils.getStringFromJSONObject(jsonObject, "type_money");
        Utils.checkData(Utils.DataKey.RECEIPT_SOURCE, type_money, edtMoneySource, null, null, null);
        face_money_type = Utils.getStringFromJSONObject(jsonObject, "face_money_type");
        Utils.checkData(Utils.DataKey.FACE_MONEY_TYPE, face_money_type, edtMoneyType, null, null, null);
        bank_id = Utils.getStringFromJSONObject(jsonObject, "bank_id");
        Utils.checkData(Utils.DataKey.BANK_BY_FUND, bank_id, edtBank, null, null, null);
    }

}
