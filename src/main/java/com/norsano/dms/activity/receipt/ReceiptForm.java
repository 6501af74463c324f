/*
 * Holds the state of a receipt being created or edited. Picked ids sit in the string fields, and
 * the service lines sit in lines. Those lines are shown through a CustomExpandableListView, with
 * their sum in tvAmountInfo. type_money decides which payment rows showPaymentRows makes visible.
 * Screen.save runs checkInfo, then checkLines, then checkPayment, and posts body(). fill loads an
 * existing receipt into the same state. All views are looked up by id on the activity, so its
 * content view must be set before a form is constructed.
 */
package com.norsano.dms.activity.receipt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.CustomExpandableListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The receipt form shared by CreateReceiptActivity and EditReceiptActivity, whose layouts use the
 * same ids: the pickers, the collected amounts per service and the body sent to the backend. The
 * two screens themselves extend {@link Screen}.
 */
class ReceiptForm {
    Activity activity;
    CustomExpandableListView expandableListView;
    /**
     * The services the money is collected for: {line_item_id, title, amount, total_price}.
     */
    ArrayList<JSONObject> lines = new ArrayList<>();
    /**
     * Chosen ids, with "" meaning not chosen.
     */
    String receipt_label = "", contract_id = "", type_bill = "", type_money = "", face_money_type = "", bank_id = "",
            installment_duration = "", bank_card = "";

    ReceiptForm(Activity activity) {
        this.activity = activity;
        // The list view gets the lines list itself. A callback with isEdit opens the amount dialog
        // for that line; any other callback removes the line and redraws.
        expandableListView = new CustomExpandableListView(activity, lines, 3, true, new CustomExpandableListView.SelectViewCallback() {
            @Override
            public void onSelect(View parent, JSONObject o, int pos, boolean isEdit) {
                if (isEdit) {
                    editAmount(o);
                } else {
                    // JSONObject does not override equals, so this removes the exact object the
                    // list view passed back.
                    lines.remove(o);
                    showLines();
                }
            }
        });
        ((FrameLayout) activity.findViewById(R.id.expListView)).addView(expandableListView);
        // Run at construction, when type_money is still "", this hides every payment-specific row.
        showPaymentRows();
    }

    TextInputEditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * This assumes a TextInputEditText with that id exists in the activity's layout. The result is
     * trimmed.
     */
    String text(int id) {
        return field(id).getText().toString().trim();
    }

    /**
     * Picker entries are JSONObjects; this reads their "id".
     */
    static String id(Object value) {
        return Utils.getStringFromJSONObject((JSONObject) value, "id");
    }

    void showPopupListBillType() {
        Utils.showSelect(activity, Utils.DataKey.RECEIPT_LABEL, field(R.id.tvRevenue), null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                receipt_label = id(value);
            }
        });
    }

    void showPopupListContract() {
        Utils.showSelect(activity, Utils.DataKey.CONTRACT_LIST, field(R.id.tvContractCode), null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                JSONObject contract = (JSONObject) value;
                contract_id = id(contract);
                JSONArray websites = Utils.getJSONArrayFromJSONObject(contract, "websites");
                // The website comes from the first entry of "websites", or is "" when the contract
                // has none.
                field(R.id.tvWebsite).setText(websites.length() > 0 ? Utils.getStringFromJSONObject(websites.optJSONObject(0), "website") : "");
                String item_type = Utils.getStringFromJSONObject(contract, "item_type");
                // item_type is preferred, and service_code is used only when item_type is empty.
                field(R.id.tvSPDVPackage).setText(item_type.isEmpty() ? Utils.getStringFromJSONObject(contract, "service_code") : item_type);
            }
        });
    }

    /**
     * A picked service becomes a line of the receipt, and its amount is asked for at once.
     */
    void showListService() {
        Utils.showSelect(activity, Utils.DataKey.SERVICE, field(R.id.tvService), null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                String service_id = id(value);
                // A service already in the list is not added twice; the amount of the existing
                // line is edited instead.
                for (JSONObject line : lines) {
                    if (Utils.getStringFromJSONObject(line, "line_item_id").equals(service_id)) {
                        editAmount(line);
                        return;
                    }
                }
                JSONObject line = new JSONObject();
                try {
                    line.put("line_item_id", service_id);
                    line.put("title", Utils.getStringFromJSONObject((JSONObject) value, "title"));
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                // The new line is shown before it has an amount. If the dialog is dismissed, it
                // stays without one until checkLines rejects it.
                lines.add(line);
                showLines();
                editAmount(line);
            }
        });
    }

    void editAmount(final JSONObject line) {
        // The dialog opens with the line's current amount, or without one for a new line.
        DialogUtils.showDialogEditAmountReceipt(activity, Utils.getStringFromJSONObject(line, "title"), Utils.getStringFromJSONObject(line, "amount"), new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null) {
                    // Only the digits count, so "1.500.000" is 1500000.
                    String amount = value.toString().replaceAll("[^0-9]", "");
                    try {
                        // Both keys receive the same digits.
                        line.put("amount", amount);
                        line.put("total_price", amount);
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                    showLines();
                }
            }
        });
    }

    void showLines() {
        expandableListView.updateData2(lines, true);
        field(R.id.tvAmountInfo).setText(Utils.formatMonney(String.valueOf(total())));
    }

    long total() {
        long total = 0;
        for (JSONObject line : lines) {
            String amount = Utils.getStringFromJSONObject(line, "amount");
            // Empty amounts count as 0. For example, lines of 1500000 and 500000 give 2000000. A
            // digit string larger than a long makes parseLong throw.
            total += amount.isEmpty() ? 0 : Long.parseLong(amount);
        }
        return total;
    }

    void showPopupListFinancebills() {
        Common.getListFinanceBills(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> data) {
                // showList preselects the entry whose title matches the field's current text.
                showList("Hóa đơn", data, R.id.tvInvoice, new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object model, Object value) {
                        // The bill type keeps its title, not an id. body sends that title in
                        // type_bills, and fill reads it back as the same text.
                        type_bill = Utils.getStringFromJSONObject((JSONObject) value, "title");
                    }
                });
            }
        });
    }

    void showPopupListTypemoneys() {
        Utils.showSelect(activity, Utils.DataKey.RECEIPT_SOURCE, field(R.id.tvPaymentType), null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                // Only a change of source clears the old details. Picking the same source again
                // keeps them.
                if (!type_money.equals(id(value))) {
                    // The money details of the former source no longer apply.
                    face_money_type = bank_id = installment_duration = bank_card = "";
                    // tvFund is cleared too, because its text came from the former cash kind or
                    // bank.
                    for (int id : new int[]{R.id.tvCashType, R.id.tvBank, R.id.tvInstallmentDurations, R.id.tvCard, R.id.tvFund}) {
                        field(id).setText("");
                    }
                }
                type_money = id(value);
                showPaymentRows();
            }
        });
    }

    /**
     * Cash asks for the kind of cash, a transfer for the bank, and an installment also for its
     * term, card and fee.
     */
    void showPaymentRows() {
        // For example, "bank" shows the bank and transaction fee rows and hides the cash kind and
        // installment rows, while "" hides all of them.
        field(R.id.tvCashType).setVisibility(type_money.equals("face") ? View.VISIBLE : View.GONE);
        field(R.id.tvBank).setVisibility(type_money.equals("bank") || type_money.equals("installment") ? View.VISIBLE : View.GONE);
        field(R.id.tvTransactionFee).setVisibility(type_money.equals("bank") || type_money.equals("installment") ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.tvInstallmentDurations, R.id.tvCard, R.id.tvInstallmentFee}) {
            field(id).setVisibility(type_money.equals("installment") ? View.VISIBLE : View.GONE);
        }
    }

    void showPopupListinstallmentdurations() {
        Common.getListInstallmentDurations(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> data) {
                showList("Kỳ hạn trả góp", data, R.id.tvInstallmentDurations, new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object model, Object value) {
                        installment_duration = id(value);
                    }
                });
            }
        });
    }

    void showPopupListfacemoneytypes() {
        Utils.showSelect(activity, Utils.DataKey.FACE_MONEY_TYPE, field(R.id.tvCashType), null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                face_money_type = id(value);
                // The fund shown comes from the picked cash kind's "fund_title".
                field(R.id.tvFund).setText(Utils.getStringFromJSONObject((JSONObject) value, "fund_title"));
            }
        });
    }

    void showPopupListbanks() {
        Utils.showSelect(activity, Utils.DataKey.BANK_BY_FUND, field(R.id.tvBank), null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                bank_id = id(value);
                // A picked bank also replaces the fund text with its "fund_title".
                field(R.id.tvFund).setText(Utils.getStringFromJSONObject((JSONObject) value, "fund_title"));
            }
        });
    }

    void showPopupListbankcards() {
        Common.getListBankCards(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> data) {
                showList("Thẻ thanh toán", data, R.id.tvCard, new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object model, Object value) {
                        bank_card = id(value);
                    }
                });
            }
        });
    }

    void showList(String title, ArrayList<JSONObject> data, final int fieldId, final Utils.OnCheckData callback) {
        DialogUtils.showDialogList(activity, title, data, Utils.checkPosition(data, text(fieldId)), new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null) {
                    // A successful pick shows the entry's "title" in the field, and the callback
                    // then receives the whole entry.
                    field(fieldId).setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                    callback.onResult(null, value);
                }
            }
        });
    }

    /**
     * The first missing piece of the general part, or "" when it is complete.
     */
    String checkInfo() {
        // The checks run in this order, so the reason is reported before the label, and the label
        // before the contract.
        if (text(R.id.edtReason).isEmpty()) return "Vui lòng nhập lý do thu.";
        if (receipt_label.isEmpty()) return "Vui lòng chọn loại doanh thu.";
        if (contract_id.isEmpty()) return "Vui lòng chọn hợp đồng.";
        return "";
    }

    String checkLines() {
        if (lines.isEmpty()) return "Vui lòng chọn dịch vụ thu tiền.";
        for (JSONObject line : lines) {
            // Removing the zeros means "", "0" and "000" all count as missing, while "100" passes.
            if (Utils.getStringFromJSONObject(line, "amount").replace("0", "").isEmpty()) {
                return "Vui lòng nhập số tiền thu cho " + Utils.getStringFromJSONObject(line, "title") + ".";
            }
        }
        return "";
    }

    String checkPayment() {
        if (type_money.isEmpty()) return "Vui lòng chọn hình thức thanh toán.";
        if (type_money.equals("face") && face_money_type.isEmpty()) return "Vui lòng chọn loại tiền mặt.";
        // Every source other than "face", such as "bank" or "installment", needs a bank.
        if (!type_money.equals("face") && bank_id.isEmpty()) return "Vui lòng chọn ngân hàng.";
        if (type_money.equals("installment") && installment_duration.isEmpty()) return "Vui lòng chọn kỳ hạn trả góp.";
        return "";
    }

    JSONObject body() throws Exception {
        JSONObject body = new JSONObject();
        body.put("title", text(R.id.edtReason));
        body.put("receipt_label", receipt_label);
        body.put("contract_id", contract_id);
        // type_bills is sent as an array with at most one title, and as an empty array when none
        // was picked.
        body.put("type_bills", type_bill.isEmpty() ? new JSONArray() : new JSONArray().put(type_bill));
        JSONArray line_item_payments = new JSONArray();
        for (JSONObject line : lines) {
            // Only the id, title and amount of each line are sent; total_price stays in the form.
            line_item_payments.put(new JSONObject().put("line_item_id", Utils.getStringFromJSONObject(line, "line_item_id"))
                    .put("title", Utils.getStringFromJSONObject(line, "title")).put("amount", Utils.getStringFromJSONObject(line, "amount")));
        }
        body.put("line_item_payments", line_item_payments);
        body.put("type_money", type_money);
        body.put("face_money_type", face_money_type);
        body.put("bank_id", bank_id);
        body.put("installment_duration", installment_duration);
        body.put("bank_card", bank_card);
        // Both fees are sent as their field text, just as typed.
        body.put("transaction_fee", text(R.id.tvTransactionFee));
        body.put("installment_fee", text(R.id.tvInstallmentFee));
        body.put("transfer_note", text(R.id.edtTransferNote));
        body.put("description", text(R.id.edtDescription));
        return body;
    }

    /**
     * Fills the form from a receipt of Receipt_Getbyid and its contract.
     */
    void fill(JSONObject receipt, JSONObject contract) throws Exception {
        field(R.id.edtReason).setText(Utils.getStringFromJSONObject(receipt, "title"));
        JSONObject label = Utils.getJSONObjectFromJSONObject(receipt, "receipt_label");
        receipt_label = Utils.getStringFromJSONObject(label, "id");
        field(R.id.tvRevenue).setText(Utils.getStringFromJSONObject(label, "title"));

        contract_id = Utils.getStringFromJSONObject(contract, "id");
        field(R.id.tvContractCode).setText(Utils.getStringFromJSONObject(contract, "code"));
        field(R.id.tvWebsite).setText(Utils.getStringFromJSONObject(contract, "website"));
        field(R.id.tvSPDVPackage).setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(contract, "contract_service"), "title"));

        // lines is cleared so that the loaded receipt replaces any earlier lines instead of adding
        // to them.
        lines.clear();
        JSONArray line_item_payments = Utils.getJSONArrayFromJSONObject(receipt, "line_item_payments");
        for (int i = 0; i < line_item_payments.length(); i++) {
            JSONObject line = line_item_payments.getJSONObject(i);
            // Loaded lines get the same shape as picked ones, with total_price equal to amount.
            lines.add(new JSONObject().put("line_item_id", Utils.getStringFromJSONObject(line, "line_item_id"))
                    .put("title", Utils.getStringFromJSONObject(line, "title"))
                    .put("amount", Utils.getStringFromJSONObject(line, "amount"))
                    .put("total_price", Utils.getStringFromJSONObject(line, "amount")));
        }
        showLines();

        JSONArray type_bills = Utils.getJSONArrayFromJSONObject(receipt, "type_bills");
        // Only the last entry of type_bills is kept, which matches the single title that body
        // sends.
        type_bill = type_bills.length() > 0 ? type_bills.getString(type_bills.length() - 1) : "";
        field(R.id.tvInvoice).setText(type_bill);
        field(R.id.tvFund).setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(receipt, "fund"), "title"));

        type_money = Utils.getStringFromJSONObject(receipt, "type_money");
        field(R.id.tvPaymentType).setText(Utils.getStringFromJSONObject(receipt, "type_money_title"));
        // The id comes from "face_money_type_id", while "face_money_type" holds the text to show.
        face_money_type = Utils.getStringFromJSONObject(receipt, "face_money_type_id");
        field(R.id.tvCashType).setText(Utils.getStringFromJSONObject(receipt, "face_money_type"));
        JSONObject bank = Utils.getJSONObjectFromJSONObject(receipt, "bank");
        bank_id = Utils.getStringFromJSONObject(bank, "id");
        field(R.id.tvBank).setText(Utils.getStringFromJSONObject(bank, "title"));
        JSONObject installment = Utils.getJSONObjectFromJSONObject(receipt, "receipt_installment");
        installment_duration = Utils.getStringFromJSONObject(installment, "duration_id");
        field(R.id.tvInstallmentDurations).setText(Utils.getStringFromJSONObject(installment, "duration_title"));
        bank_card = Utils.getStringFromJSONObject(installment, "card_id");
        field(R.id.tvCard).setText(Utils.getStringFromJSONObject(installment, "card_title"));
        field(R.id.tvTransactionFee).setText(Utils.getStringFromJSONObject(receipt, "transaction_fee"));
        field(R.id.tvInstallmentFee).setText(Utils.getStringFromJSONObject(installment, "fee"));
        field(R.id.edtTransferNote).setText(Utils.getStringFromJSONObject(receipt, "transfer_note"));
        field(R.id.edtDescription).setText(Utils.getStringFromJSONObject(receipt, "description"));
        // type_money is already restored at this point, so the visible rows match the loaded
        // payment source.
        showPaymentRows();
    }

    /**
     * What CreateReceiptActivity and EditReceiptActivity share as screens: the views their bindings
     * fill, the pickers their bindings call (each handled by the form), and the saving of the form.
     */
    abstract static class Screen extends BaseActivity {
        TextInputEditText edtReason;
        TextInputEditText tvRevenue;
        TextInputEditText tvContractCode;
        TextInputEditText tvWebsite;
        TextInputEditText tvSPDVPackage;
        TextInputEditText tvAmountInfo;
        TextInputEditText tvService;
        /**
         * This is the frame into which ReceiptForm's constructor adds its list view.
         */
        FrameLayout expListView;
        TextInputEditText tvInvoice;
        TextInputEditText tvFund;
        TextInputEditText tvPaymentType;
        TextInputEditText tvInstallmentDurations;
        TextInputEditText tvCashType;
        TextInputEditText tvBank;
        TextInputEditText tvCard;
        TextInputEditText tvTransactionFee;
        TextInputEditText tvInstallmentFee;
        TextInputEditText edtTransferNote;
        TextInputEditText edtDescription;

        Context context;
        /**
         * Each subclass creates the form in onCreate. The pickers and save all go through it, so
         * it must be set before any of them runs.
         */
        ReceiptForm form;
        /**
         * Written by responseCode and read by result of the same request.
         */
        int responseCode = 0;

        @Override
        public void setupNavigationView() {
            super.setupNavigationView();
            if (actionbar != null) {
                actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
            }
        }

        void showPopupListBillType() {
            // Each picker method only forwards to the form, which owns the ids and fields
            // involved.
            form.showPopupListBillType();
        }

        void showListService() {
            form.showListService();
        }

        void showPopupListFinancebills() {
            form.showPopupListFinancebills();
        }

        void showPopupListTypemoneys() {
            form.showPopupListTypemoneys();
        }

        void showPopupListinstallmentdurations() {
            form.showPopupListinstallmentdurations();
        }

        void showPopupListfacemoneytypes() {
            form.showPopupListfacemoneytypes();
        }

        void showPopupListbanks() {
            form.showPopupListbanks();
        }

        void showPopupListbankcards() {
            form.showPopupListbankcards();
        }

        /**
         * Posts the form to url once it is complete, or shows the first thing it misses. A success
         * shows done and closes the screen; any other answer goes to failed.
         */
        void save(String url, final String done) {
            // The checks run one after another, and only the first message found is shown.
            String error = form.checkInfo();
            if (error.isEmpty()) error = form.checkLines();
            if (error.isEmpty()) error = form.checkPayment();
            if (!error.isEmpty()) {
                Utils.showToast(context, error);
                return;
            }
            try {
                // The body is built before the dialog opens. So if building it throws, the error
                // is logged and nothing is posted, with no dialog left open.
                JSONObject body = form.body();
                DebugLog.loge(body);
                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
                // The code is reset so that a code from an earlier save cannot be read as this
                // one's.
                responseCode = 0;
                CustomNetworkService.post(url, body, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void responseCode(int code) {
                        responseCode = code;
                        // A 401 signs out and skips onResponseCode.
                        if (code == 401) {
                            logout();
                        } else {
                            onResponseCode(code);
                        }
                    }

                    @Override
                    public void result(JSONObject json, String err) {
                        DialogUtils.dismissCurrentDialog();
                        // A refused receipt comes back with "error" and stays on screen.
                        if (responseCode == 200 && (json == null || !json.has("error"))) {
                            Utils.showToast(context, done);
                            finish();
                        } else {
                            failed(json, err);
                        }
                    }
                });
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        /**
         * A code of a save other than 401 (which signs out), as soon as it comes; nothing here.
         */
        void onResponseCode(int code) {
        }

        /**
         * The answer of a save that did not succeed.
         */
        abstract void failed(JSONObject json, String err);
    }
}
