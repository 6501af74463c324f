/*
 * Builds the tab pages of several detail screens in one ViewPager adapter, choosing the page set
 * by matching the hosting Context's class name. getCount and instantiateItem each run their own
 * name tests, so the count for a screen must agree with the positions instantiateItem handles for
 * it. Each created page is stored in a public field for that screen and position, and the pager's
 * current page is kept in mCurrentView. Returning POSITION_NONE makes notifyDataSetChanged rebuild
 * every page, which replaces the stored fields with new instances.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsano.dms.view.ViewDetailAccountDetail;
import com.norsano.dms.view.ViewDetailAccountHistory;
import com.norsano.dms.view.ViewDetailContractDetail;
import com.norsano.dms.view.ViewDetailContractHistory;
import com.norsano.dms.view.ViewDetailContractInteractive;
import com.norsano.dms.view.ViewDetailCustomerCustomerProfile;
import com.norsano.dms.view.ViewDetailCustomerDetail;
import com.norsano.dms.view.ViewDetailCustomerHistory;
import com.norsano.dms.view.ViewDetailLeadCustomerProfile;
import com.norsano.dms.view.ViewDetailLeadDetail;
import com.norsano.dms.view.ViewDetailLeadHistory;
import com.norsano.dms.view.ViewDetailLeadInteractive;
import com.norsano.dms.view.ViewDetailOpportunityCustomerProfile;
import com.norsano.dms.view.ViewDetailOpportunityDetails;
import com.norsano.dms.view.ViewDetailOpportunityHistory;
import com.norsano.dms.view.ViewDetailOpportunityInteractive;
import com.norsano.dms.view.ViewDetailReceiptDetail;
import com.norsano.dms.view.ViewDetailReceiptHistory;
import com.norsano.dms.view.ViewDetailTransferReceiptDetail;
import com.norsano.dms.view.ViewDetailTransferReceiptHistory;

public class CustomPagerAdapter extends PagerAdapter {

    /**
     * Set only by setPrimaryItem. It holds the page the pager last marked primary, or null until
     * the first call.
     */
    public View mCurrentView;

    /**
     * Used both to construct every page and, through its runtime class name, to choose which
     * screen's pages this adapter serves.
     */
    Context context;

    /**
     * Page fields are grouped by screen. Each is assigned when its position is instantiated and is
     * not cleared in destroyItem. A field can therefore point at a removed page, or stay null if
     * that position was never created.
     */
    public ViewDetailLeadDetail viewDetailLeadDetail;
    public ViewDetailLeadInteractive viewDetailLeadInteractive;
    public ViewDetailLeadCustomerProfile viewDetailLeadCustomerProfile;
    public ViewDetailLeadHistory viewDetailLeadHistory;

    public ViewDetailOpportunityDetails viewDetailOpportunityDetails;
    public ViewDetailOpportunityInteractive viewDetailOpportunityInteractive;
    public ViewDetailOpportunityCustomerProfile viewDetailOpportunityCustomerProfile;
    public ViewDetailOpportunityHistory viewDetailOpportunityHistory;

    public ViewDetailAccountDetail viewDetailAccountDetail;
    public ViewDetailAccountHistory viewDetailAccountHistory;

    public ViewDetailCustomerDetail viewDetailCustomerDetail;
    public ViewDetailCustomerCustomerProfile viewDetailCustomerCustomerProfile;
    public ViewDetailCustomerHistory viewDetailCustomerHistory;

    public ViewDetailContractDetail viewDetailContractDetail;
    public ViewDetailContractInteractive viewDetailContractInteractive;
    public ViewDetailContractHistory viewDetailContractHistory;

    public ViewDetailReceiptDetail viewDetailReceiptDetail;
    public ViewDetailReceiptHistory viewDetailReceiptHistory;

    public ViewDetailTransferReceiptDetail viewDetailTransferReceiptDetail;
    public ViewDetailTransferReceiptHistory viewDetailTransferReceiptHistory;


    /**
     * The page set depends on this context's class name, so it should be the detail screen itself
     * and not some other context.
     */
    public CustomPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentView = (View) object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place. After
        // notifyDataSetChanged every page is destroyed, and instantiateItem runs again for the
        // positions the pager needs.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so matching a view to
        // its key is an equality check.
        return view.equals(object);
    }

    /**
     * Removes the page view from the pager; the public field that references it is left as it is.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        ((ViewPager)container).removeView((View) object);

    }

    @Override
    public int getCount() {

        // Class.toString yields "class " followed by the fully qualified name, so contains matches
        // the simple name inside it. Account, receipt and transfer-receipt screens get 2 pages,
        // and lead and opportunity screens get 4. Every other context, including customer and
        // contract screens, falls through to 3. DetailTransferReceiptActivity does not contain
        // DetailReceiptActivity, because Transfer sits between Detail and Receipt, so those two
        // tests never both match. Example: a ...DetailContractActivity fails all four tests, gets
        // 3, and that matches positions 0 to 2 in its instantiateItem branch.
        if (context.getClass().toString().contains("DetailAccountActivity")) {
            return 2;
        } else if (context.getClass().toString().contains("DetailReceiptActivity")) {
            return 2;
        } else if (context.getClass().toString().contains("DetailTransferReceiptActivity")) {
            return 2;
        }else if (context.getClass().toString().contains("DetailLeadActivity") || context.getClass().toString().contains("DetailOpportunityActivity")) {
            return 4;
        }
        return 3;
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Within each branch, every handled position builds its page, stores it in that screen's
        // field, adds it at child index 0 and returns it.
        if (context.getClass().toString().contains("DetailLeadActivity")) {

            // Lead screen: 0 detail, 1 interactive, 2 customer profile, 3 history. These are four
            // positions, matching the 4 that getCount returns for this class name.
            if (position == 0) {
                viewDetailLeadDetail = new ViewDetailLeadDetail(context);
                ((ViewPager)container).addView(viewDetailLeadDetail, 0);
                return viewDetailLeadDetail;
            }
            if (position == 1) {
                viewDetailLeadInteractive = new ViewDetailLeadInteractive(context);
                ((ViewPager)container).addView(viewDetailLeadInteractive, 0);
                return viewDetailLeadInteractive;
            }
            if (position == 2) {
                viewDetailLeadCustomerProfile = new ViewDetailLeadCustomerProfile(context);
                ((ViewPager)container).addView(viewDetailLeadCustomerProfile, 0);
                return viewDetailLeadCustomerProfile;
            }
            if (position == 3) {
                viewDetailLeadHistory = new ViewDetailLeadHistory(context);
                ((ViewPager)container).addView(viewDetailLeadHistory, 0);
                return viewDetailLeadHistory;
            }

        } else if (context.getClass().toString().contains("DetailOpportunityActivity")) {

            // The opportunity screen uses the same four-slot order as the lead screen: details,
            // interactive, customer profile, history.
            if (position == 0) {
                viewDetailOpportunityDetails = new ViewDetailOpportunityDetails(context);
                ((ViewPager)container).addView(viewDetailOpportunityDetails, 0);
                return viewDetailOpportunityDetails;
            }
            if (position == 1) {
                viewDetailOpportunityInteractive = new ViewDetailOpportunityInteractive(context);
                ((ViewPager)container).addView(viewDetailOpportunityInteractive, 0);
                return viewDetailOpportunityInteractive;
            }
            if (position == 2) {
                viewDetailOpportunityCustomerProfile = new ViewDetailOpportunityCustomerProfile(context);
                ((ViewPager)container).addView(viewDetailOpportunityCustomerProfile, 0);
                return viewDetailOpportunityCustomerProfile;
            }
            if (position == 3) {
                viewDetailOpportunityHistory = new ViewDetailOpportunityHistory(context);
                ((ViewPager)container).addView(viewDetailOpportunityHistory, 0);
                return viewDetailOpportunityHistory;
            }

        } else if (context.getClass().toString().contains("DetailAccountActivity")) {

            // Account screen: detail at 0 and history at 1, matching getCount's 2.
            if (position == 0) {
                viewDetailAccountDetail = new ViewDetailAccountDetail(context);
                ((ViewPager)container).addView(viewDetailAccountDetail, 0);
                return viewDetailAccountDetail;
            }
            if (position == 1) {
                viewDetailAccountHistory = new ViewDetailAccountHistory(context);
                ((ViewPager)container).addView(viewDetailAccountHistory, 0);
                return viewDetailAccountHistory;
            }

        } else if (context.getClass().toString().contains("DetailCustomerActivity")) {

            // Customer screen: detail, customer profile, history. getCount has no test for this
            // screen, so its count comes from the default of 3.
            if (position == 0) {
                viewDetailCustomerDetail = new ViewDetailCustomerDetail(context);
                ((ViewPager)container).addView(viewDetailCustomerDetail, 0);
                return viewDetailCustomerDetail;
            }
            if (position == 1) {
                viewDetailCustomerCustomerProfile = new ViewDetailCustomerCustomerProfile(context);
                ((ViewPager)container).addView(viewDetailCustomerCustomerProfile, 0);
                return viewDetailCustomerCustomerProfile;
            }
            if (position == 2) {
                viewDetailCustomerHistory = new ViewDetailCustomerHistory(context);
                ((ViewPager)container).addView(viewDetailCustomerHistory, 0);
                return viewDetailCustomerHistory;
            }

        } else if (context.getClass().toString().contains("DetailContractActivity")) {

            // Contract screen: detail, interactive, history. It also relies on getCount's default
            // of 3.
            if (position == 0) {
                viewDetailContractDetail = new ViewDetailContractDetail(context);
                ((ViewPager)container).addView(viewDetailContractDetail, 0);
                return viewDetailContractDetail;
            }
            if (position == 1) {
                viewDetailContractInteractive = new ViewDetailContractInteractive(context);
                ((ViewPager)container).addView(viewDetailContractInteractive, 0);
                return viewDetailContractInteractive;
            }
            if (position == 2) {
                viewDetailContractHistory = new ViewDetailContractHistory(context);
                ((ViewPager)container).addView(viewDetailContractHistory, 0);
                return viewDetailContractHistory;
            }

        } else if (context.getClass().toString().contains("DetailReceiptActivity")) {

            // Receipt screen: detail at 0 and history at 1, matching getCount's 2.
            if (position == 0) {
                viewDetailReceiptDetail = new ViewDetailReceiptDetail(context);
                ((ViewPager)container).addView(viewDetailReceiptDetail, 0);
                return viewDetailReceiptDetail;
            }
            if (position == 1) {
                viewDetailReceiptHistory = new ViewDetailReceiptHistory(context);
                ((ViewPager)container).addView(viewDetailReceiptHistory, 0);
                return viewDetailReceiptHistory;
            }

        } else if (context.getClass().toString().contains("DetailTransferReceiptActivity")) {

            // Transfer-receipt screen: detail at 0 and history at 1, matching getCount's 2.
            if (position == 0) {
                viewDetailTransferReceiptDetail = new ViewDetailTransferReceiptDetail(context);
                ((ViewPager)container).addView(viewDetailTransferReceiptDetail, 0);
                return viewDetailTransferReceiptDetail;
            }
            if (position == 1) {
                viewDetailTransferReceiptHistory = new ViewDetailTransferReceiptHistory(context);
                ((ViewPager)container).addView(viewDetailTransferReceiptHistory, 0);
                return viewDetailTransferReceiptHistory;
            }

        }
        // Reached when no branch matches the context's class name, or when the position lies
        // outside the matched branch's range. The pager then receives null as the page object.
        return null;
    }

    @Override
    public void finishUpdate(@NonNull View container) {

    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores no adapter state, and restoreState above ignores
        // whatever it is given.
        return null;
    }


}
