/*
 * Shows a list of photo JSON objects as a swipeable full-screen gallery over a detail screen, with
 * a close button and, except over DetailReceiptActivity, a remove button. initData() builds the
 * pager adapter on the first call, and later calls only refill the shared list. posPager follows
 * the selected page through the page listener and setPageSlide(). The inner adapter creates one
 * ImageViewPager per page and fills it when it becomes the primary page, and onClick() uses
 * posPager to pick the photo whose "id" goes to the host activity's removePhoto().
 */
package com.norsano.dms.view;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.receipt.DetailReceiptActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class SlidePhotoView extends FrameLayout implements View.OnClickListener {
    public ViewPager pager;
    public ImagePagerAdapter imagePagerAdapter;
    /**
     * Index of the page on screen, kept by the page listener and setPageSlide(); the remove button
     * reads it.
     */
    public int posPager = 0;
    ImageViewPager currentViewPager;
    private Context context;
    private Activity activity;
    private View rootView;
    ImageView btnCloseGallery;
    TextView tvRemove;
    /**
     * Same object the adapter uses as its photo list, so it is refilled in place rather than
     * replaced.
     */
    private ArrayList<JSONObject> list = new ArrayList<>();

    public SlidePhotoView(Context context) {
        super(context);
        this.context = context;
        // Only these three hosts set activity, which later inflates the pages and handles the
        // close button.
        if (context instanceof DetailLeadActivity) {
            activity = (DetailLeadActivity) context;
        } else if (context instanceof DetailOpportunityActivity) {
            activity = (DetailOpportunityActivity) context;
        } else if (context instanceof DetailReceiptActivity) {
            activity = (DetailReceiptActivity) context;
        }
        initView();
    }


    private void initView() {
        DebugLog.loge("initView");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.view_slide_photo, null);
        addView(rootView);
        // Swallow clicks so they don't reach the views underneath
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        FrameLayout layoutMain = rootView.findViewById(R.id.layoutMain);
        layoutMain.setOnClickListener(this);
        pager = rootView.findViewById(R.id.pager);
        tvRemove = rootView.findViewById(R.id.tvRemove);
        tvRemove.setOnClickListener(this);
        btnCloseGallery = rootView.findViewById(R.id.btnCloseGallery);
        btnCloseGallery.setOnClickListener(this);
        // onClick() only removes photos for lead and opportunity screens, so the remove button is
        // hidden over receipts.
        if (context instanceof DetailReceiptActivity) {
            tvRemove.setVisibility(View.GONE);
        } else {
            tvRemove.setVisibility(View.VISIBLE);
        }
    }

    public void initData(ArrayList<JSONObject> arrayList, int position) {
        posPager = position;
        // The first call copies the items into a new list and creates the adapter and page
        // listener. Later calls go to notifyDataHasChanged(), where position is only stored in
        // posPager and the pager is not moved.
        if (imagePagerAdapter == null) {
            this.list = new ArrayList<>();
            this.list.addAll(arrayList);
            DebugLog.loge("init data: " + arrayList.size() + "_" + position);
            imagePagerAdapter = new ImagePagerAdapter(this.list);
            pager.setAdapter(imagePagerAdapter);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    posPager = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pager.setCurrentItem(posPager);
        } else {
            notifyDataHasChanged(arrayList);
        }
    }

    public void setPageSlide(int pos) {
        this.posPager = pos;
        pager.setCurrentItem(pos, false);
    }

    public void setPageSlide(int pos, boolean isAnimation) {
        this.posPager = pos;
        pager.setCurrentItem(pos, isAnimation);
    }

    /**
     * Clears and refills the same list object the adapter holds, then notifies it; because
     * getItemPosition() returns POSITION_NONE, every page is rebuilt with the new data.
     */
    public void notifyDataHasChanged(ArrayList<JSONObject> arrayList) {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        list.addAll(arrayList);
        if (imagePagerAdapter == null) {
            imagePagerAdapter = new ImagePagerAdapter(this.list);
            pager.setAdapter(imagePagerAdapter);
        } else {
            imagePagerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        // layoutMain also reports here but matches no case, so a tap on it does nothing further.
        switch (v.getId()) {
            case R.id.btnCloseGallery:
                activity.onBackPressed();
                break;
            case R.id.tvRemove:
                // With 3 photos, a posPager of -1 or 3 skips the removal.
                if (list.size() > 0 && posPager >= 0 && posPager < list.size()) {
                    String id = Utils.getStringFromJSONObject(list.get(posPager), "id");
                    if (context instanceof DetailLeadActivity) {
                        ((DetailLeadActivity) context).removePhoto(id);
                    } else if (context instanceof DetailOpportunityActivity) {
                        ((DetailOpportunityActivity) context).removePhoto(id);
                    }
                }
                break;
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        ArrayList<JSONObject> photo;

        /**
         * Index last filled; starting at -1 means the first primary page is always filled.
         */
        int curPos = -1;

        ImagePagerAdapter(ArrayList<JSONObject> photo) {
            this.photo = photo;
        }

        @Override
        public int getCount() {
            return this.photo.size();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // posImage records the page index so setPrimaryItem() can find the matching photo.
            ImageViewPager item = (ImageViewPager) activity.getLayoutInflater().inflate(R.layout.view_photo_item, collection, false);
            item.posImage = position;
            ViewPager vp = (ViewPager) collection;
            vp.addView(item, 0);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, @NonNull Object view) {
            ViewPager vp = (ViewPager) collection;
            vp.removeView((View) view);
        }

        /**
         * ViewPager calls this repeatedly for the current page. The curPos check makes initView()
         * run once per newly shown index, and again for a page view rebuilt at the same index.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
            View view = (View) object;
            if (view != null) {
                ImageViewPager dView = (ImageViewPager) view;
                int index = dView.posImage;

                DebugLog.loge(position + "_" + index);
                showViewItem(dView, index);
            }
        }

        void showViewItem(ImageViewPager view, int index) {
            // Skips only when both the index and the view match. After notifyDataSetChanged(), the
            // rebuilt view at index 2 differs from currentViewPager, so it is filled again.
            if (curPos == index && currentViewPager == view) return;
            curPos = index;

            if (view != null) {
                view.initView(list.get(index));
                currentViewPager = view;
            }

        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged() destroy and recreate every page instead of keeping
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object returned by instantiateItem() is the view itself.
            return arg0.equals(arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No pager state is saved, so restoreState() has nothing to read.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }
}
