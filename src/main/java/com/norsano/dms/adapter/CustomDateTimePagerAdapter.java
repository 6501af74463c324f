/*
 * Supplies a ViewPager with `count` pages, each a new TimeLimeViewPager given its page position,
 * and reports the page the pager marks as primary through the OnPageChange callback. The last
 * primary view is also kept in mCurrentView for getmCurrentView. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager destroy and rebuild every page.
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

import com.norsano.dms.view.TimeLimeViewPager;

public class CustomDateTimePagerAdapter extends PagerAdapter {

    View mCurrentView;

    /**
     * Receives the primary page's view and its position. ViewPager calls setPrimaryItem on each of
     * its layout passes, so the same page can be reported more than once.
     */
    public interface OnPageChange{
        void currentView(View view, int index);
    }

    public View getmCurrentView(){
        return mCurrentView;
    }

    OnPageChange onPageChange;

    Context context;

    /**
     * Set only by the constructor and returned unchanged by getCount.
     */
    int count = 0;

    public CustomDateTimePagerAdapter(Context context, int count, OnPageChange onPageChange) {

        this.context = context;
        this.count = count;
        this.onPageChange = onPageChange;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentView = (View) object;
        if(onPageChange != null){
            onPageChange.currentView(mCurrentView, position);
        }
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

        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Each call builds a fresh view and passes it the position through initView before adding
        // it to the pager.
        TimeLimeViewPager viewLine = new TimeLimeViewPager(context);
        viewLine.initView(position);
        ((ViewPager) container).addView(viewLine);
        return viewLine;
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
