/*
 * Shows one receipt whose id and code arrive in the intent extras. A CustomPagerAdapter supplies
 * the pages, and a two-tab TabLayout is kept in step with them. Its public members are the hooks
 * for those pages: crm_receipt holds the fetched receipt, checkStatus and checkCreatorForReceipt
 * read it, and setupSlide and showSlidePhoto drive the photo overlay. The edit menu item depends
 * on two things, the receipt's state and the options menu. showEdit runs both from
 * onCreateOptionsMenu and from each check, so whichever of them happens last decides whether edit
 * is offered.
 */
package com.norsano.dms.activity.receipt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.adapter.CustomPagerAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.view.SlidePhotoView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receipt detail ("receipt_id", "receipt_code"): the detail and history tabs, the attached photos
 * in a slide, and editing for the receipt's creator while it is not approved.
 */
public class DetailReceiptActivity extends BaseActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    TextView toolbar_title;
    FrameLayout fr_view_slide;
    Context context;
    CustomPagerAdapter adapter;
    Menu menu;
    SlidePhotoView slidePhotoView;

    /**
     * Set by the detail tab from Receipt_Getbyid.
     */
    public JSONObject crm_receipt = new JSONObject();
    public String receipt_id = "", contract_id = "", contract_code = "";
    /**
     * These start as "approved" and "not creator", so edit stays hidden until both checks have
     * read a loaded receipt.
     */
    boolean isApproved = true, isCreator = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_receipt);
        context = this;
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        toolbar_title = findViewById(R.id.toolbar_title);
        fr_view_slide = findViewById(R.id.fr_view_slide);
        setupNavigationView();
        // The photo overlay starts hidden. Only showSlidePhoto makes it visible, and onBackPressed
        // hides it again.
        fr_view_slide.setVisibility(View.GONE);

        // Without extras, receipt_id stays "" and the toolbar title stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            receipt_id = bundle.getString("receipt_id", "");
            toolbar_title.setText(bundle.getString("receipt_code", ""));
        }

        adapter = new CustomPagerAdapter(context);
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText("Chi tiết"));
        tabLayout.addTab(tabLayout.newTab().setText("Lịch sử"));
        // The two listeners link the pager and the tabs in both directions: a swipe selects the
        // matching tab, and a tapped tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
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
        // The menu is kept so that showEdit can change the edit item later, once the receipt data
        // arrives.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_update).setVisible(false);
        // The checks may already have run before the menu existed, so visibility is applied here
        // as well.
        showEdit();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_edit:
                Intent intent = new Intent(context, EditReceiptActivity.class);
                // The same extras are passed on, so the edit screen receives the receipt_id it
                // reads.
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An approved receipt can no longer be edited.
     */
    public void checkStatus() {
        JSONObject receipt = Utils.getJSONObjectFromJSONObject(crm_receipt, "receipt");
        // The status must equal "APPROVED" exactly. Any other value leaves editing open to the
        // creator.
        isApproved = Utils.getStringFromJSONObject(receipt, "status").equals("APPROVED");
        showEdit();
    }

    /**
     * Only the user who made the receipt edits it.
     */
    public void checkCreatorForReceipt() {
        JSONObject receipt = Utils.getJSONObjectFromJSONObject(crm_receipt, "receipt");
        JSONObject created_by = Utils.getJSONObjectFromJSONObject(receipt, "created_by");
        // An empty current-user id never counts as a match. So when both ids are "", the user is
        // not treated as the creator.
        isCreator = !Common.getCurrentUserID().isEmpty() && Common.getCurrentUserID().equals(Utils.getStringFromJSONObject(created_by, "id"));
        showEdit();
    }

    void showEdit() {
        if (menu != null) {
            // For example, a pending receipt made by another user has isApproved false but
            // isCreator false, so edit stays hidden.
            menu.findItem(R.id.action_list_edit).setVisible(!isApproved && isCreator);
        }
    }

    /**
     * The slide shows the attachments with a "path"; they are served under BaseUrl, as the
     * thumbnails are.
     */
    public void setupSlide(JSONArray images) {
        // Entries without a "path" are skipped. A path "a/b.jpg" becomes BaseUrl + "/" +
        // "a/b.jpg".
        ArrayList<JSONObject> listTmp = new ArrayList<>();
        try {
            for (int i = 0; i < images.length(); i++) {
                String path = Utils.getStringFromJSONObject(images.getJSONObject(i), "path");
                if (!path.isEmpty()) {
                    listTmp.add(new JSONObject().put("url", Common.BaseUrl + File.separator + path));
                }
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // With no usable photo, any earlier slide is left as it was.
        if (listTmp.size() > 0) {
            // The old slide is removed first, so a repeated call replaces it instead of stacking a
            // second slide.
            fr_view_slide.removeAllViews();
            slidePhotoView = new SlidePhotoView(context);
            fr_view_slide.addView(slidePhotoView);
            slidePhotoView.initData(listTmp, 0);
        }
    }

    public void showSlidePhoto(int position) {
        // If no slide has been built yet, the call does nothing, so the overlay never opens empty.
        if (slidePhotoView != null) {
            slidePhotoView.setPageSlide(position);
            fr_view_slide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Coming back, e.g. from editing, loads the tabs again. On the first resume the tabs are not
     * built yet and load by themselves.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) navigationView.setCheckedItem(R.id.nav_receipt);
        if (adapter.viewDetailReceiptDetail != null) adapter.viewDetailReceiptDetail.getDetailData();
        if (adapter.viewDetailReceiptHistory != null) adapter.viewDetailReceiptHistory.getData(true);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the photo slide.
        if (fr_view_slide.getVisibility() == View.VISIBLE) {
            fr_view_slide.setVisibility(View.GONE);
        } else super.onBackPressed();
    }
}
