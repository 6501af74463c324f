package com.norsano.dms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks for the next page when the user scrolls to its last row. The footer row is
 * hidden until showFooterLoading, and onLoadMoreComplete hides it again and allows the next
 * request.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    OnLoadMoreListener onLoadMoreListener;
    View footerView;
    /**
     * Set when onLoadMore is called and cleared by onLoadMoreComplete, so one scroll to the end
     * asks only once.
     */
    boolean isLoadingMore = false;
    int currentScrollState = SCROLL_STATE_IDLE;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnScrollListener(this);
    }

    /**
     * Adds the footer row, not selectable and hidden at first.
     */
    public void initFooterView(Context context, int layoutId) {
        footerView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void showFooterLoading() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadMoreComplete() {
        isLoadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        currentScrollState = scrollState;
    }

    /**
     * Only a scroll by the user counts: layout passes also call onScroll, but with the scroll
     * state idle.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onLoadMoreListener == null || isLoadingMore) {
            return;
        }
        boolean reachedEnd = visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (reachedEnd && currentScrollState != SCROLL_STATE_IDLE) {
            isLoadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
