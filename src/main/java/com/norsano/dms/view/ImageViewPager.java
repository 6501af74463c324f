package com.norsano.dms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * One page of SlidePhotoView: a full-size photo loaded from the entry's "url". It is the root of
 * view_photo_item and builds its ImageView itself.
 */
public class ImageViewPager extends FrameLayout {
    /**
     * Index in the pager's list this page was built for, set by the adapter.
     */
    public int posImage = 0;

    ImageView imageView;

    public ImageViewPager(Context context) {
        super(context);
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initView(JSONObject jsonObject) {
        Utils.displayImage(imageView, Utils.getStringFromJSONObject(jsonObject, "url"));
    }
}
