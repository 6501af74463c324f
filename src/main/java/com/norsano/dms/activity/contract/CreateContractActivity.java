package com.norsano.dms.activity.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.other.SearchListActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.CustomExpandableListView;
import com.norsano.dms.view.PaymentCountView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Creates a contract for a customer in four steps: the customer, the contact and dates, the
 * service package with its value-added services, and the payment. Opened from a customer's detail
 * with the extras customer_id and customer_name. EditContractActivity reuses the
 * form for a stored contract.
 */
public class CreateContractActivity extends BaseActivity {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    FrameLayout fr_step_4;
    TextInputEditText tvCustomer;
    TextView title_view_1;
    TextView title_view_4;
    TextInputEditText tvOpportunityName;
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputEditText edtCMT;
    TextInputEditText edtTax;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtEmail;
    TextInputEditText edtAddress;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvBusinessAreas;
    TextInputEditText edtNameContact;
    TextInputEditText edtChucVuContact;
    TextView tvContactGroup;
    TextView tvCompany;
    TextView tvSPDV;
    TextInputEditText tvDateSignature;
    TextInputEditText tvDateStart;
    TextInputEditText edtWebsite;
    TextInputEditText tvSPDVPackage;
    FrameLayout expListPackageView;
    TextInputEditText tvVAT;
    FrameLayout expListPackageView2;
    TextInputEditText tvPaymentType;
    TextInputEditText tvPaymentTime;
    LinearLayout lnPaymentCount;
    TextInputEditText tvInstallmentDurations;
    TextInputEditText edtDescription;
    TextView tvTotalPrice;
    TextView tvTotalPrice2;

    Context context;
    String customer_id = "", customer_name = "", customer_type = "0";
    /**
     * Picked ids; "" means not picked.
     */
    String opportunity_id = "", province_id = "", district_id = "", sub_district_id = "", trade_id = "";
    String pay_type = "", installment_duration = "";
    JSONArray opportunities = new JSONArray();
    /**
     * The package as Getpackagebyservice gives it; its value_added_services are the ones offered.
     */
    JSONObject packageData = null;
    /**
     * Line items: the package (at most one PRODUCT line) and its value-added services.
     */
    ArrayList<JSONObject> listPackage = new ArrayList<>();
    ArrayList<JSONObject> listVAT = new ArrayList<>();
    CustomExpandableListView packageView, vatView;
    int step = 1;
    /**
     * The contract's value, read by PaymentCountView to keep amounts and percents in step.
     */
    public String totalPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        initForm();
        loadData();
    }

    int layout() {
        return R.layout.activity_create_contract;
    }

    void loadData() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("Tạo hợp đồng");
        title_view_1.setText("Thông tin khách hàng");
        title_view_4.setText("Thanh toán");
        tvContactGroup.setText("Người liên hệ");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customer_id = extras.getString("customer_id", "");
            customer_name = extras.getString("customer_name", "");
        }
        tvCustomer.setText(customer_name == null ? "" : customer_name);
        showStep(1);
        getCustomer();
    }

    /**
     * The parts the create and edit forms share: the line item lists, the pickers that open on
     * focus and the service (the one titled "sapo", whose packages are sold).
     */
    void initForm() {
        CustomExpandableListView.SelectViewCallback callback = new CustomExpandableListView.SelectViewCallback() {
            @Override
            public void onSelect(View parent, JSONObject o, int pos, boolean isEdit) {
                boolean isPackage = parent == packageView;
                if (isEdit) {
                    Intent intent = new Intent(context, EditContractServiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("service_data", o.toString());
                    bundle.putString("position", String.valueOf(pos));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, isPackage ? 1030 : 1031);
                } else if (isPackage) {
                    // The value-added services belong to the package, so they go with it.
                    setPackage(null);
                } else {
                    listVAT.remove(o);
                    calcTotal();
                }
            }
        };
        packageView = new CustomExpandableListView(context, listPackage, 1, true, callback);
        expListPackageView.addView(packageView);
        vatView = new CustomExpandableListView(context, listVAT, 2, true, callback);
        expListPackageView2.addView(vatView);

        for (View view : new View[]{tvOpportunityName, tvDanhXung, tvProvince, tvDistrict, tvSubDistrict, tvBusinessAreas, tvDateSignature,
                tvDateStart, tvSPDVPackage, tvVAT, tvPaymentType, tvPaymentTime, tvInstallmentDurations}) {
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) v.performClick();
                }
            });
        }
        tvInstallmentDurations.setVisibility(View.GONE);

        Common.getListSPDV(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject item : list) {
                    if (Utils.getStringFromJSONObject(item, "title").toLowerCase().equals("sapo")) {
                        Common.sapo_service_id = Utils.getStringFromJSONObject(item, "id");
                        tvSPDV.setText(Utils.getStringFromJSONObject(item, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Finds a package of the "sapo" service by id, for screens that start from a stored contract.
     */
    static void findPackage(final String package_id, final Utils.OnCheckData callback) {
        Common.getListSPDV(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject item : list) {
                    if (Utils.getStringFromJSONObject(item, "title").toLowerCase().equals("sapo")) {
                        Common.sapo_service_id = Utils.getStringFromJSONObject(item, "id");
                    }
                }
                Utils.checkData(Utils.DataKey.PACKAGE_BY_SERVICE, package_id, null, null, null, callback);
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void getCustomer() {
        if (customer_id == null || customer_id.isEmpty()) return;
        CustomNetworkService.get(Common.Customer_Getbyid(customer_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                JSONObject customer = Utils.getJSONObjectFromJSONObject(response, "customer_view_reponse");
                if (customer != null) {
                    fillCustomer(customer);
                }
            }

            @Override
            public void responseCode(int code) {
            }
        });
    }

    /**
     * Fills the customer step from Customer_Getbyid: the first phone, e-mail and address, and the
     * main representative as the contact.
     */
    void fillCustomer(JSONObject customer) {
        try {
            customer_type = Utils.getStringFromJSONObject(customer, "type").equals("1") ? "1" : "0";
            tvCompany.setText(customer_type.equals("1") ? "Tổ chức" : "Cá nhân");
            customer_name = Utils.getStringFromJSONObject(customer, "name");
            tvCustomer.setText(customer_name);
            edtName.setText(customer_name);
            edtCMT.setText(Utils.getStringFromJSONObject(customer, "private_code"));
            edtTax.setText(Utils.getStringFromJSONObject(customer, "job_tax"));
            JSONObject properties = Utils.getJSONObjectFromJSONObject(customer, "properties");
            JSONArray phones = Utils.getJSONArrayFromJSONObject(properties, "phones");
            edtMobilePhone.setText(phones.length() > 0 ? phones.getString(0) : "");
            JSONArray emails = Utils.getJSONArrayFromJSONObject(properties, "emails");
            edtEmail.setText(emails.length() > 0 ? emails.getString(0) : "");
            JSONArray addresses = Utils.getJSONArrayFromJSONObject(customer, "addresses");
            if (addresses.length() > 0) {
                JSONObject address = addresses.getJSONObject(0);
                edtAddress.setText(Utils.getStringFromJSONObject(address, "address"));
                setAddress(Utils.getStringFromJSONObject(address, "region_id"), Utils.getStringFromJSONObject(address, "district_id"), Utils.getStringFromJSONObject(address, "ward_id"));
            }
            trade_id = Utils.getStringFromJSONObject(customer, "trade_id");
            Utils.checkData(Utils.DataKey.TRADE_TYPE, trade_id, tvBusinessAreas, null, null, null);
            JSONArray represents = Utils.getJSONArrayFromJSONObject(customer, "represents");
            for (int i = 0; i < represents.length(); i++) {
                JSONObject represent = represents.getJSONObject(i);
                if (i == 0 || Utils.getStringFromJSONObject(represent, "is_main").equals("true")) {
                    tvDanhXung.setText(Utils.getStringFromJSONObject(represent, "formal_name"));
                    edtNameContact.setText(Utils.getStringFromJSONObject(represent, "name"));
                    edtChucVuContact.setText(Utils.getStringFromJSONObject(represent, "job_title"));
                }
            }
            opportunities = Utils.getJSONArrayFromJSONObject(customer, "opportunities");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    void setAddress(String province, String district, String ward) {
        province_id = province;
        district_id = district;
        sub_district_id = ward;
        tvProvince.setText("");
        tvDistrict.setText("");
        tvSubDistrict.setText("");
        Utils.checkData2(context, Utils.DataKey2.PROVINCE, province_id, "", tvProvince, null, null, null);
        Utils.checkData2(context, Utils.DataKey2.DISTRICT, district_id, province_id, tvDistrict, null, null, null);
        Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, sub_district_id, district_id, tvSubDistrict, null, null, null);
    }

    /**
     * Moves to a step. Moving forward checks every step passed on the way and stops at the first
     * that is not filled in.
     */
    void showStep(int target) {
        for (int i = step; i < target; i++) {
            if (!checkStep(i)) return;
        }
        step = target;
        fr_step_1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        fr_step_2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        fr_step_3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        fr_step_4.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * The required fields of one step; shows what is missing and returns false.
     */
    boolean checkStep(int number) {
        String message = "";
        if (number == 1) {
            if (edtName.getText().toString().trim().isEmpty()) message = "Tên khách hàng chưa được nhập.";
            else if (edtMobilePhone.getText().toString().trim().isEmpty()) message = "Số điện thoại chưa được nhập.";
        } else if (number == 2) {
            if (tvDateSignature.getText().toString().trim().isEmpty()) message = "Ngày ký chưa được chọn.";
            else if (tvDateStart.getText().toString().trim().isEmpty()) message = "Ngày bắt đầu chưa được chọn.";
        } else if (number == 3) {
            if (listPackage.isEmpty()) message = "Gói dịch vụ chưa được chọn.";
        } else if (number == 4) {
            long paid = 0;
            for (int i = 0; i < lnPaymentCount.getChildCount(); i++) {
                paid += Utils.parseFloat(((PaymentCountView) lnPaymentCount.getChildAt(i)).edtPaymentAmount.getText().toString());
            }
            if (pay_type.isEmpty()) message = "Hình thức thanh toán chưa được chọn.";
            else if (pay_type.equals("INSTALLMENT") && installment_duration.isEmpty()) message = "Thời gian trả góp chưa được chọn.";
            else if (lnPaymentCount.getChildCount() > 0 && paid != Utils.parseFloat(totalPrice)) message = "Tổng các lần thanh toán chưa bằng giá trị hợp đồng.";
        }
        if (!message.isEmpty()) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }

    boolean checkAll() {
        for (int i = 1; i <= 4; i++) {
            if (!checkStep(i)) return false;
        }
        return true;
    }

    /**
     * The form as the backend stores it; the backend works out the value and the expiry again.
     */
    JSONObject buildContract() {
        JSONObject body = new JSONObject();
        try {
            JSONObject customer = new JSONObject();
            customer.put("name", edtName.getText().toString().trim());
            customer.put("type", customer_type);
            customer.put("private_code", edtCMT.getText().toString().trim());
            customer.put("job_tax", edtTax.getText().toString().trim());
            customer.put("phone", edtMobilePhone.getText().toString().trim());
            customer.put("email", edtEmail.getText().toString().trim());
            customer.put("address", edtAddress.getText().toString().trim());
            customer.put("city_id", province_id);
            customer.put("district_id", district_id);
            customer.put("ward_id", sub_district_id);
            customer.put("trade_id", trade_id);
            customer.put("trade_title", tvBusinessAreas.getText().toString());
            customer.put("represent_formal_title", tvDanhXung.getText().toString());
            customer.put("represent_name", edtNameContact.getText().toString().trim());
            customer.put("represent_job_title", edtChucVuContact.getText().toString().trim());
            customer.put("represent_phone", edtMobilePhone.getText().toString().trim());
            body.put("customer_id", customer_id);
            body.put("customer", customer);
            body.put("opportunity_id", opportunity_id);
            body.put("service_id", Common.sapo_service_id);
            body.put("website", edtWebsite.getText().toString().trim());
            body.put("date_signed", Utils.parseDate(tvDateSignature.getText().toString()));
            body.put("date_start", Utils.parseDate(tvDateStart.getText().toString()));
            body.put("package", listPackage.isEmpty() ? null : listPackage.get(0));
            body.put("value_added_services", new JSONArray(listVAT));
            body.put("pay_type", pay_type);
            body.put("installment_duration", installment_duration);
            JSONArray payments = new JSONArray();
            for (int i = 0; i < lnPaymentCount.getChildCount(); i++) {
                PaymentCountView view = (PaymentCountView) lnPaymentCount.getChildAt(i);
                JSONObject payment = new JSONObject();
                payment.put("count", i + 1);
                payment.put("amount", Utils.parseFloat(view.edtPaymentAmount.getText().toString()));
                payment.put("percent", view.edtPaymentPercent.getText().toString());
                payments.put(payment);
            }
            body.put("payment_time_durations", payments);
            body.put("description", edtDescription.getText().toString().trim());
            body.put("total_price", totalPrice);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return body;
    }

    void btnSaveClicked() {
        save(false);
    }

    /**
     * Saves and stays on the form for another contract of the same customer.
     */
    void btnSaveMoreClicked() {
        save(true);
    }

    void save(final boolean isMore) {
        if (!checkAll()) return;
        JSONObject body = buildContract();
        DebugLog.loge(body);
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.post(Common.Contract_Add, body, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, response, error);
                JSONObject contract = Utils.getJSONObjectFromJSONObject(response, "contract");
                if (contract == null) return;
                Utils.showToast(context, "Tạo hợp đồng thành công!");
                if (isMore) {
                    clearContract();
                    return;
                }
                Intent intent = new Intent(context, DetailContractActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contract_id", Utils.getStringFromJSONObject(contract, "id"));
                bundle.putString("contract_name", Utils.getStringFromJSONObject(contract, "code"));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) logout();
            }
        });
    }

    /**
     * Empties what belongs to one contract and keeps the customer.
     */
    void clearContract() {
        pay_type = "";
        installment_duration = "";
        for (TextInputEditText view : new TextInputEditText[]{tvDateSignature, tvDateStart, edtWebsite, tvPaymentType, tvPaymentTime, tvInstallmentDurations, edtDescription}) {
            view.setText("");
        }
        setPackage(null);
        step = 1;
        showStep(1);
    }

    /**
     * Puts a package in as the contract's product line, or takes it out with null; either way the
     * value-added services and the payments start again.
     */
    void setPackage(JSONObject data) {
        packageData = data;
        listPackage.clear();
        listVAT.clear();
        lnPaymentCount.removeAllViews();
        tvPaymentTime.setText("");
        tvVAT.setText("");
        tvSPDVPackage.setText(data == null ? "" : Utils.getStringFromJSONObject(data, "title"));
        if (data != null) {
            try {
                JSONObject item = new JSONObject(data.toString());
                item.remove("value_added_services");
                item.put("reference_id", Utils.getStringFromJSONObject(data, "id"));
                item.put("line_item_type_code", "PRODUCT");
                item.put("line_item_code", "PRODUCT");
                listPackage.add(item);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        calcTotal();
    }

    void addVAT(JSONObject data) {
        String id = Utils.getStringFromJSONObject(data, "id");
        if (Utils.isContantObj(listVAT, id)) {
            Utils.showToast(context, "Dịch vụ này đã được chọn.");
            return;
        }
        try {
            JSONObject item = new JSONObject(data.toString());
            item.put("reference_id", id);
            item.put("reference_id_product", Utils.getStringFromJSONObject(packageData, "id"));
            item.put("line_item_type_code", "VALUE_ADDED");
            item.put("line_item_code", "VALUE_ADDED");
            item.put("number", "1");
            listVAT.add(item);
            tvVAT.setText(Utils.getStringFromJSONObject(data, "title"));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        calcTotal();
    }

    /**
     * A line's value: price x time x count (a time or count of 0 counts as 1), less its discount
     * (MONEY or a percent), plus its tax percent. Example: 500.000 Đ for 12 months with 10% tax
     * gives 6.600.000 Đ.
     */
    static long calcPrice(JSONObject item) {
        String time = Utils.getStringFromJSONObject(item, "time_number");
        if (time.isEmpty()) time = Utils.getStringFromJSONObject(item, "number_default");
        long amount = Utils.parseFloat(Utils.getStringFromJSONObject(item, "price")) * Math.max(1, Utils.parseFloat(time))
                * Math.max(1, Utils.parseFloat(Utils.getStringFromJSONObject(item, "number")));
        long discount = 0;
        try {
            JSONArray discounts = Utils.getJSONArrayFromJSONObject(item, "discounts");
            if (discounts.length() > 0) {
                JSONObject object = discounts.getJSONObject(0);
                long value = Utils.parseFloat(Utils.getStringFromJSONObject(object, "value"));
                discount = Utils.getStringFromJSONObject(object, "unit").equals("MONEY") ? value : amount * value / 100;
            }
            JSONArray taxes = Utils.getJSONArrayFromJSONObject(item, "taxes");
            long tax = taxes.length() > 0 ? Utils.parseFloat(Utils.getStringFromJSONObject(taxes.getJSONObject(0), "tax")) : 0;
            item.put("initial_price", amount);
            item.put("total_discount", discount);
            item.put("total_price", (amount - discount) + (amount - discount) * tax / 100);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return Utils.parseFloat(Utils.getStringFromJSONObject(item, "total_price"));
    }

    /**
     * Works out the contract's value from its lines, shows it and spreads it again over the
     * payments by their percents.
     */
    void calcTotal() {
        long total = 0;
        for (JSONObject item : listPackage) total += calcPrice(item);
        for (JSONObject item : listVAT) total += calcPrice(item);
        totalPrice = String.valueOf(total);
        packageView.updateData(listPackage);
        vatView.updateData(listVAT);
        if (tvTotalPrice != null) {
            tvTotalPrice.setText(Utils.formatMonney(totalPrice));
            tvTotalPrice2.setText(Utils.formatMonney(totalPrice));
        }
        for (int i = 0; i < lnPaymentCount.getChildCount(); i++) {
            ((PaymentCountView) lnPaymentCount.getChildAt(i)).calcPaymentPercent(totalPrice);
        }
    }

    /**
     * Splits the value into equal payments; the last one takes what the division leaves.
     */
    void setPaymentCount(int count) {
        lnPaymentCount.removeAllViews();
        long total = Utils.parseFloat(totalPrice);
        for (int i = 1; i <= count; i++) {
            long amount = i < count ? total / count : total - (total / count) * (count - 1);
            lnPaymentCount.addView(new PaymentCountView(context, i, String.valueOf(amount), String.valueOf(total == 0 ? 0 : amount * 100 / total)));
        }
        tvPaymentTime.setText(count + " lần");
    }

    void showListCustomer() {
        Intent intent = new Intent(context, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Khách hàng");
        bundle.putString("type", "1024");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    void showPopupOpportunityList() {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            for (int i = 0; i < opportunities.length(); i++) {
                JSONObject item = opportunities.getJSONObject(i);
                list.add(Utils.createJSON("id", Utils.getStringFromJSONObject(item, "id")).put("title", Utils.getStringFromJSONObject(item, "subject")));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        if (list.isEmpty()) {
            Utils.showToast(context, "Khách hàng chưa có cơ hội nào.");
            return;
        }
        DialogUtils.showDialogList(context, "Cơ hội", list, Utils.checkPosition(list, tvOpportunityName.getText().toString().trim()), new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null) {
                    opportunity_id = Utils.getStringFromJSONObject((JSONObject) value, "id");
                    tvOpportunityName.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                }
            }
        });
    }

    void showPopupDanhXung() {
        Common.getListDanhXung(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                showList("Danh xưng", list, tvDanhXung, null);
            }
        });
    }

    /**
     * A picker over a fixed list that writes the chosen title into field.
     */
    void showList(String title, ArrayList<JSONObject> list, final TextInputEditText field, final Utils.OnCheckData callback) {
        DialogUtils.showDialogList(context, title, list, Utils.checkPosition(list, field.getText().toString().trim()), new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null) {
                    field.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                    if (callback != null) callback.onResult(field, value);
                }
            }
        });
    }

    void showPopupProvince() {
        pickProvince(context, tvProvince, tvDistrict, tvSubDistrict, id -> {
            province_id = id;
            district_id = "";
            sub_district_id = "";
        });
    }

    void showPopupDistrict() {
        pickDistrict(context, province_id, tvDistrict, tvSubDistrict, id -> {
            district_id = id;
            sub_district_id = "";
        });
    }

    void showPopupSubDistrict() {
        pickWard(context, district_id, tvSubDistrict, id -> sub_district_id = id);
    }

    /**
     * The id of a province, district or ward picked with pickProvince, pickDistrict or pickWard,
     * whose form empties its own ids below the picked one.
     */
    public interface PlacePicked {
        void picked(String id);
    }

    /**
     * The province picker of the forms with a province, district and ward (this one, the contract
     * filter and the check-ins): a new province empties the district and ward fields.
     */
    public static void pickProvince(Context context, TextInputEditText tvProvince, final TextInputEditText tvDistrict, final TextInputEditText tvSubDistrict, final PlacePicked picked) {
        Utils.showSelect2(context, Utils.DataKey2.PROVINCE, "", tvProvince, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                picked.picked(Utils.getStringFromJSONObject((JSONObject) object, "id"));
                tvDistrict.setText("");
                tvSubDistrict.setText("");
            }
        });
    }

    /**
     * The districts of province_id, which must be picked first; a new district empties the ward
     * field.
     */
    public static void pickDistrict(Context context, String province_id, TextInputEditText tvDistrict, final TextInputEditText tvSubDistrict, final PlacePicked picked) {
        if (province_id.isEmpty()) {
            Utils.showToast(context, "Tỉnh thành chưa được chọn.");
            return;
        }
        Utils.showSelect2(context, Utils.DataKey2.DISTRICT, province_id, tvDistrict, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                picked.picked(Utils.getStringFromJSONObject((JSONObject) object, "id"));
                tvSubDistrict.setText("");
            }
        });
    }

    /**
     * The wards of district_id, which must be picked first.
     */
    public static void pickWard(Context context, String district_id, TextInputEditText tvSubDistrict, final PlacePicked picked) {
        if (district_id.isEmpty()) {
            Utils.showToast(context, "Quận huyện chưa được chọn.");
            return;
        }
        Utils.showSelect2(context, Utils.DataKey2.SUB_DISTRICT, district_id, tvSubDistrict, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                picked.picked(Utils.getStringFromJSONObject((JSONObject) object, "id"));
            }
        });
    }

    void showDateSignature() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvDateSignature, null, null, null);
    }

    void showDateStart() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvDateStart, null, null, null);
    }

    void showPopupSPDVPackage() {
        Intent intent = new Intent(context, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Gói dịch vụ");
        bundle.putString("type", "1016");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1016);
    }

    /**
     * The value-added services offered are those of the chosen package; SearchListActivity reads
     * them from SPDV_VAT_DATA.
     */
    void showPopupVAT() {
        if (packageData == null) {
            Utils.showToast(context, "Gói dịch vụ chưa được chọn.");
            return;
        }
        SharedPreference.set(context, Common.Keys.SPDV_VAT_DATA, Utils.getJSONArrayFromJSONObject(packageData, "value_added_services").toString());
        Intent intent = new Intent(context, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Dịch vụ giá trị gia tăng");
        bundle.putString("type", "1017");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1017);
    }

    void showPopupPaymentType() {
        showList("Hình thức thanh toán", Common.listPayType(), tvPaymentType, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                pay_type = Utils.getStringFromJSONObject((JSONObject) object, "id");
                tvInstallmentDurations.setVisibility(pay_type.equals("INSTALLMENT") ? View.VISIBLE : View.GONE);
                if (!pay_type.equals("INSTALLMENT")) {
                    installment_duration = "";
                    tvInstallmentDurations.setText("");
                }
            }
        });
    }

    void showPopupPaymentTime() {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            list.add(Utils.createJSON("title", i + " lần"));
        }
        showList("Số lần thanh toán", list, tvPaymentTime, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                setPaymentCount((int) Utils.parseFloat(tvPaymentTime.getText().toString().replace(" lần", "")));
            }
        });
    }

    void showPopupInstallmentDurations() {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            for (String month : new String[]{"3", "6", "9", "12"}) {
                list.add(Utils.createJSON("id", month).put("title", month + " tháng"));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        showList("Thời gian trả góp", list, tvInstallmentDurations, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                installment_duration = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    /**
     * One more payment, empty, for the user to fill in.
     */
    void addPaymentCount() {
        int count = lnPaymentCount.getChildCount() + 1;
        lnPaymentCount.addView(new PaymentCountView(context, count, "0", "0"));
        tvPaymentTime.setText(count + " lần");
    }

    void refreshCustomer() {
        getCustomer();
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showPopupDistrict_() {
        showPopupDistrict();
    }

    void showPopupSubDistrict_() {
        showPopupSubDistrict();
    }

    void showSelectBussinessAreas() {
        Utils.showSelect(context, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                trade_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showDateSignature_() {
        showDateSignature();
    }

    void showDateStart_() {
        showDateStart();
    }

    void showStep1() {
        showStep(1);
    }

    void showStep2() {
        showStep(2);
    }

    void showStep3() {
        showStep(3);
    }

    void showStep2_() {
        showStep(2);
    }

    void showStep4() {
        showStep(4);
    }

    void showStep3_() {
        showStep(3);
    }

    void showStep1_() {
        showStep(1);
    }

    void showStep1_2() {
        showStep(1);
    }

    void showStep1_3() {
        showStep(1);
    }

    void showStep2_2() {
        showStep(2);
    }

    void showStep2_3() {
        showStep(2);
    }

    void showStep2_4() {
        showStep(2);
    }

    void showStep3_1() {
        showStep(3);
    }

    void showStep3_2() {
        showStep(3);
    }

    void showStep3_3() {
        showStep(3);
    }

    void showStep4_() {
        showStep(4);
    }

    void showStep4_2() {
        showStep(4);
    }

    void showStep4_3() {
        showStep(4);
    }

    /**
     * Picks come back under "myResult": 1024 a customer, 1016 a package (kept in
     * SPDV_PACKAGE_DATA), 1017 a value-added service, 1030/1031 an edited package or service line
     * with its "position".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("myResult") == null) return;
        try {
            String myResult = data.getStringExtra("myResult");
            if (requestCode == 1024) {
                JSONObject customer = new JSONObject(myResult);
                customer_id = Utils.getStringFromJSONObject(customer, "id");
                customer_name = Utils.getStringFromJSONObject(customer, "name");
                tvCustomer.setText(customer_name);
                opportunity_id = "";
                tvOpportunityName.setText("");
                getCustomer();
            } else if (requestCode == 1016) {
                setPackage(new JSONObject(SharedPreference.get(context, Common.Keys.SPDV_PACKAGE_DATA, "")));
            } else if (requestCode == 1017) {
                addVAT(new JSONObject(myResult));
            } else if (requestCode == 1030 || requestCode == 1031) {
                ArrayList<JSONObject> list = requestCode == 1030 ? listPackage : listVAT;
                list.set(Integer.parseInt(data.getStringExtra("position")), new JSONObject(myResult));
                calcTotal();
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }
}
