/*
 * Shows an account's detail screen. The account id and name come from the launching intent's
 * extras, and the name is shown in the toolbar. A ViewPager backed by CustomPagerAdapter is kept
 * in step with a TabLayout in both directions. The options menu offers edit, which hands the same
 * extras to the edit screen, and a share action that builds a web link from the account id. Back
 * and the up arrow lead to DetailOpportunityActivity with the same extras whenever extras are
 * present.
 */
package com.norsano.dms.activity.other;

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
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.adapter.CustomPagerAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import java.io.File;

import org.json.JSONArray;

public class DetailAccountActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    CustomPagerAdapter adapter;
    Context context;
    /**
     * Stays "" when the intent has no extras or no "account_id" entry; the share link then ends in
     * "id=".
     */
    String account_id = "";
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_account);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account_id = bundle.getString("account_id");
            if (account_id == null)
                account_id = "";
            String title = bundle.getString("account_name");
            if (title == null) {
                title = "";
            }
            toolbar_title.setText(title);
        }

        adapter = new CustomPagerAdapter(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a tab that is already selected goes to onTabReselected, which does
                // nothing, so this listener and the tab listener below do not call each other back
                // and forth.
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the list-edit item only when fewer than two statuses are given: one status shows it,
     * and two or more hide it. Does nothing if the menu has not been created yet.
     */
    public void checkEditStatus(JSONArray statuses) {
        if (menu != null)
            menu.findItem(R.id.action_list_edit).setVisible(statuses.length() < 2);
    }


    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            // Replaces the drawer icon with a back arrow; the home item is then routed to
            // onBackPressed below.
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_detail_account, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_account_1: //Edit
                actionEdit();
                return true;

            case R.id.action_account_2: //Share Url
                //Open Popup Share Url
                String url = Common.BaseUrl + File.separator + "#Crm/Account/Index/View?id=" + account_id;
                Utils.showPopupShareUrl(context, url);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void actionEdit() {
        Bundle bundle = getIntent().getExtras();
        Intent i = new Intent(context, EditAccountActivity.class);
        // All extras, including account_id and account_name, are passed on unchanged.
        if (bundle != null)
            i.putExtras(bundle);
        startActivity(i);
        // Finishing removes this screen from the back stack, so leaving the edit screen does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) {
            // Highlights the lead entry in the drawer while this screen is in front.
            navigationView.setCheckedItem(R.id.nav_lead);
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        // With any extras at all, back opens the opportunity detail with the same extras and
        // closes this screen; the default back behaviour runs only when there are no extras.
        if (bundle != null) {
            Intent i = new Intent(context, DetailOpportunityActivity.class);
            i.putExtras(bundle);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
