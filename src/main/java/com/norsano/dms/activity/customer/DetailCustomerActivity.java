/*
 * Shows one customer's details in a tabbed pager and offers a menu of follow-up actions for that
 * customer. onCreate reads the customer id and name from the launching intent and binds the
 * toolbar title, tabs and pager. It then adds two listeners so that swiping the pager selects the
 * matching tab and tapping a tab moves the pager. The options menu shows the contract action only
 * when the signed-in user is among the customer's sales in customer_view_reponse, and it checks
 * again each time the menu opens. Each menu action starts another screen for this customer, and
 * some of them also finish this one.
 */
package com.norsano.dms.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.CreateContractActivity;
import com.norsano.dms.activity.other.ChangeSalesActivity;
import com.norsano.dms.activity.other.CustomerProfileActivity;
import com.norsano.dms.adapter.CustomPagerAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailCustomerActivity  extends BaseActivity {
    Context context;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    CustomPagerAdapter adapter;
    /**
     * Both start empty and change only when the intent has extras; Bundle.getString returns null
     * for a missing key, so either can become null.
     */
    String customer_id = "";
    String customer_name = "";
    /**
     * Customer record read by checkSale and by the contract, edit and profile actions for its
     * "sales", "code" and "type" values. It starts as an empty JSON object and is public, so each
     * read sees whatever it holds at that moment.
     */
    public JSONObject customer_view_reponse = new JSONObject();
    /**
     * Kept from onCreateOptionsMenu so checkSaleForCustomer can toggle an item later; it is null
     * until the menu is created, and checkSaleForCustomer checks for that.
     */
    Menu menu;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_customer);
        context = this;
        // Must run after setContentView so the bound views exist, and before any use of
        // toolbar_title, tabLayout or viewPager below.
        ButterKnife.bind(this);
        setupNavigationView();
        // Extras are optional; without them the id and name stay empty and the title keeps its
        // layout text.
        if (getIntent().getExtras() != null) {
            customer_id = getIntent().getExtras().getString("customer_id");
            customer_name = getIntent().getExtras().getString("customer_name");
            // A missing name gives null, so an empty string is shown instead.
            toolbar_title.setText(customer_name == null ? "" : customer_name);
        }

        adapter = new CustomPagerAdapter(context);
        viewPager.setAdapter(adapter);

        // Set up OnPageChangeListener to update TabLayout when ViewPager changes
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, for example when the pager has
                // more pages than the tab layout has tabs.
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Set up OnTabSelectedListener to update ViewPager when TabLayout changes
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager's resulting onPageSelected selects the same tab again, which TabLayout
                // reports as a reselection; onTabReselected does nothing, so the two listeners do
                // not call each other in a loop.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // actionbar comes from the base class and may be null, in which case the default up icon
        // stays.
        if (actionbar != null) // making action bar icons
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_detail_customer, menu);
        // Needs this.menu assigned and the menu inflated first; otherwise findItem has no contract
        // item to toggle.
        checkSaleForCustomer();
        // The settings item is hidden for every customer, whatever checkSale returns.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // This checks the callback's menu parameter, but checkSaleForCustomer toggles the field
        // saved in onCreateOptionsMenu. The contract item is rechecked on each open, so any change
        // to customer_view_reponse since creation shows up.
        if (menu != null) {
            checkSaleForCustomer();
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Opens the add-opportunity screen with the customer's id and name and then finishes,
            // so Back from there does not return here.
            case R.id.action_customer_1: Intent create_customer = new Intent(context, AddOpportunityToCustomerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("customer_id", customer_id);
                bundle.putString("customer_name", customer_name);
                bundle.putString("sale_id", customer_name);
                create_customer.putExtras(bundle);
                startActivity(create_customer);
                finish();
                return true;
            // Change-sales is keyed by reference id and type "CUSTOMER". This screen is not
            // finished, so Back returns to it.
            case R.id.action_customer_2:Intent changeSales = new Intent(context, ChangeSalesActivity.class);
                bundle = new Bundle();
                bundle.putString("reference_id", customer_id);
                bundle.putString("reference_type", "CUSTOMER");
                changeSales.putExtras(bundle);
                startActivity(changeSales);
                return true;
            case R.id.action_customer_3: Intent create = new Intent(context, CreateContractActivity.class);
                bundle = new Bundle();
                bundle.putString("customer_id", customer_id);
                bundle.putString("customer_name", customer_name);
                // The customer code comes from the loaded record, not from the intent.
                bundle.putString("customer_code", Utils.getStringFromJSONObject(customer_view_reponse , "code"));
                create.putExtras(bundle);
                startActivity(create);
                finish();
                return true;
            case R.id.action_customer_4:
                create = new Intent(context, EditCustomerActivity.class);
                bundle = new Bundle();
                bundle.putString("customer_id", customer_id);
                // The type is passed as "1" only when the record's "type" is exactly "1"; any
                // other value, including an empty one, is passed as "0".
                bundle.putString("customer_type", Utils.getStringFromJSONObject(customer_view_reponse , "type").equals("1") ? "1" : "0");
                create.putExtras(bundle);
                startActivity(create);
                finish();
                return true;
            case R.id.action_customer_5:
                // Clears the stored update-status parameter before the profile screen opens.
                SharedPreference.set(context, Common.Keys.UPDATE_STATUS_PARAM, "");
                showCustomerProfile();
                return true;
            case R.id.action_customer_6:
                // Example: with customer_id "42" this builds Common.BaseUrl + "/" +
                // "#Crm/Customer/Index/View?ID=42", since File.separator is "/" on Android.
                String sharedLink = Common.BaseUrl + File.separator + "#Crm/Customer/Index/View?ID="+customer_id;
                Utils.showPopupShareUrl(context, sharedLink);
                return true;
            // The up arrow goes through onBackPressed, which behaves like the system Back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //Check sale
    public void checkSaleForCustomer() {
        // The contract action follows checkSale; nothing happens before the menu exists.
        boolean showBtn = checkSale();
        if (menu != null){
            menu.findItem(R.id.action_customer_3).setVisible(showBtn);
        }
    }

    /**
     * Returns true as soon as any entry in the record's "sales" array has an "id" equal to the
     * stored USER_ID. Example: for sales [{"id":"7"},{"id":"12"}] and user id "12", the match is
     * found at i = 1. Any exception while walking the array is logged and gives false.
     */
    public boolean checkSale()
    {
        if (customer_view_reponse != null) {
            String account_id = SharedPreference.get(Common.Keys.USER_ID, "");
            JSONArray sales = Utils.getJSONArrayFromJSONObject(customer_view_reponse, "sales");
            try{
                for (int i = 0; i < sales.length(); i++) {
                    if (Utils.getStringFromJSONObject(sales.getJSONObject(i), "id").equals(account_id)) {
                        return true;
                    }
                }
            }catch (Exception ex){
                DebugLog.loge(ex);
            }
        }

        return false;
    }

    //Update status => Show popup customer profile
    void showCustomerProfile() {
        // Opens the profile screen for this customer with an empty status and an empty
        // missing-fields list; the type is mapped to "1" or "0" the same way as for the edit
        // action.
        Bundle bundle = new Bundle();
        Intent activity = new Intent(context, CustomerProfileActivity.class);
        bundle.putString("reference_id", customer_id);
        bundle.putString("reference_type", "CUSTOMER");
        bundle.putString("reference_status", "");
        bundle.putString("list_missing", "");
        bundle.putString("customer_type", Utils.getStringFromJSONObject(customer_view_reponse , "type").equals("1") ? "1" : "0");
        activity.putExtras(bundle);
        startActivity(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the customer entry in the navigation drawer each time the screen resumes;
        // navigationView comes from the base class and may be null.
        if (navigationView != null) {
            navigationView.setCheckedItem(R.id.nav_customer);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
