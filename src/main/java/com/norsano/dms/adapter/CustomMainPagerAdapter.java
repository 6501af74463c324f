/*
 * Backs a five-page ViewPager: positions 0 to 4 map to the dashboard, lead list, opportunity list,
 * contract list and "more" views, and each one is created new whenever the pager asks for that
 * page. The newest instance for each position is kept in a field and exposed by a getter. The page
 * the pager marks primary is tracked in mCurrentView. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager destroy and recreate every page, which
 * replaces those fields with new instances.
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

import com.norsano.dms.view.ViewDashboard;
import com.norsano.dms.view.ViewListContract;
import com.norsano.dms.view.ViewListLead;
import com.norsano.dms.view.ViewListOpportunity;
import com.norsano.dms.view.ViewMore;

public class CustomMainPagerAdapter extends PagerAdapter {

    public View getmCurrentView() {
        return mCurrentView;
    }

    View mCurrentView;
    Context context;
    ViewDashboard viewDashboard;

    /**
     * These getters return whatever instance instantiateItem last stored. destroyItem does not
     * clear the fields, so a getter can return a view already removed from the pager. It returns
     * null if the pager has not yet created that page.
     */
    public ViewDashboard getViewDashboard() {
        return viewDashboard;
    }

    public ViewListLead getViewListLead() {
        return viewListLead;
    }

    public ViewListOpportunity getViewListOpportunity() {
        return viewListOpportunity;
    }

    public ViewListContract getViewListContract() {
        return viewListContract;
    }

    public ViewMore getViewMore() {
        return viewMore;
    }

    ViewListLead viewListLead;
    ViewListOpportunity viewListOpportunity;

    ViewListContract viewListContract;
    ViewMore viewMore;

    public CustomMainPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Updated whenever the pager marks a page primary. No listener is notified here.
        mCurrentView = (View) object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        ((ViewPager)container).removeView((View) object);

    }

    @Override
    public int getCount() {

        // Matches the five cases in instantiateItem, positions 0 to 4. A larger count would reach
        // the null return there.
        return 5;
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Each case stores the new view in its field, adds it at child index 0 and returns the
        // view itself, which is the key object isViewFromObject compares against.
        switch (position){
           case 0:
               viewDashboard = new ViewDashboard(context);
               ((ViewPager) container).addView(viewDashboard, 0);
                return viewDashboard;
            case 1:
                viewListLead = new ViewListLead(context);
                ((ViewPager) container).addView(viewListLead, 0);
                return viewListLead;
            case 2:
                viewListOpportunity = new ViewListOpportunity(context);
                ((ViewPager) container).addView(viewListOpportunity, 0);
                return viewListOpportunity;
            case 3:
                viewListContract = new ViewListContract(context);
                ((ViewPager) container).addView(viewListContract, 0);
                return viewListContract;
            case 4:
                viewMore = new ViewMore(context);
                ((ViewPager) container).addView(viewMore, 0);
                return viewMore;

        }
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
        return null;
    }


}
