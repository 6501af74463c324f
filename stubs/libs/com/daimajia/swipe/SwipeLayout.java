// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe), which no registry serves here:
// SwipeLayout is a FrameLayout whose top child (the surface) can be dragged sideways to pull out
// the bottom view registered for that edge with addDrag.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /** How a bottom view appears: PullOut slides it in together with the surface. */
    public enum ShowMode {
        PullOut
    }

    /** The edge a bottom view sits at; Left is revealed by dragging the surface to the right. */
    public enum DragEdge {
        /**
         * Only the horizontal edges exist in this stub; the library also has Top and Bottom,
         * dragged vertically.
         */
        Left, Right
    }

    private static final long ANIMATION_MILLIS = 200;

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        // The mode is stored but never read, so the stub always pulls the bottom view out with the
        // surface. The library also offers LayDown, which leaves the bottom view in place under
        // the surface.
        this.showMode = mode;
    }

    /** Registers child as the bottom view of edge; it stays hidden until that edge is opened. */
    public void addDrag(DragEdge edge, View child) {
        if (edge == null || child == null) {
            return;
        }
        dragViews.put(edge, child);
        applyTranslation(getSurfaceTranslation());
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        this.leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        this.rightSwipeEnabled = enabled;
    }

    /** Slides the surface back and hides the bottom views; smooth animates it. */
    public void close(boolean smooth) {
        moveSurface(0f, smooth);
    }

    private void open(DragEdge edge) {
        View bottom = dragViews.get(edge);
        if (bottom == null) {
            close(true);
            return;
        }
        float width = bottom.getWidth();
        moveSurface(edge == DragEdge.Left ? width : -width, true);
    }

    /** The top-most child that is not a bottom view. */
    private View getSurfaceView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!dragViews.containsValue(child)) {
                return child;
            }
        }
        return null;
    }

    private float getSurfaceTranslation() {
        View surface = getSurfaceView();
        return surface != null ? surface.getTranslationX() : 0f;
    }

    private void moveSurface(float target, boolean smooth) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float current = getSurfaceTranslation();
        if (!smooth || current == target) {
            applyTranslation(target);
            return;
        }
        animator = ValueAnimator.ofFloat(current, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyTranslation((Float) animation.getAnimatedValue());
            }
        });
        final float end = target;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                applyTranslation(end);
            }
        });
        animator.start();
    }

    /** Puts the surface at translation and pulls the matching bottom view out with it. */
    private void applyTranslation(float translation) {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(translation);
        }
        View left = dragViews.get(DragEdge.Left);
        if (left != null) {
            left.setVisibility(translation > 0 ? View.VISIBLE : View.INVISIBLE);
            left.setTranslationX(translation > 0 ? translation - left.getWidth() : 0f);
        }
        View right = dragViews.get(DragEdge.Right);
        if (right != null) {
            right.setVisibility(translation < 0 ? View.VISIBLE : View.INVISIBLE);
            right.setTranslationX(translation < 0 ? translation + right.getWidth() : 0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childTop = getPaddingTop();
        int childBottom = getHeight() - getPaddingBottom();
        View leftView = dragViews.get(DragEdge.Left);
        if (leftView != null) {
            leftView.layout(getPaddingLeft(), childTop, getPaddingLeft() + leftView.getMeasuredWidth(), childBottom);
        }
        View rightView = dragViews.get(DragEdge.Right);
        if (rightView != null) {
            int end = getWidth() - getPaddingRight();
            rightView.layout(end - rightView.getMeasuredWidth(), childTop, end, childBottom);
        }
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        startTranslation = getSurfaceTranslation();
        dragging = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void beginDragging() {
        dragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(event)) {
                    beginDragging();
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(event)) {
                    beginDragging();
                }
                if (dragging) {
                    dragTo(startTranslation + event.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (getSurfaceTranslation() != 0f) {
                    close(true);
                } else {
                    tap();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Follows the finger, limited to the widths of the bottom views whose edge is enabled. */
    private void dragTo(float translation) {
        View left = dragViews.get(DragEdge.Left);
        View right = dragViews.get(DragEdge.Right);
        float max = (leftSwipeEnabled && left != null) ? left.getWidth() : 0f;
        float min = (rightSwipeEnabled && right != null) ? -right.getWidth() : 0f;
        applyTranslation(Math.max(min, Math.min(max, translation)));
    }

    /** After a drag: opens the edge pulled out past half its width, otherwise closes. */
    private void settle() {
        // Only the distance dragged decides here, at half a bottom view's width; the library's
        // release handling also weighs the fling speed.
        float translation = getSurfaceTranslation();
        View left = dragViews.get(DragEdge.Left);
        View right = dragViews.get(DragEdge.Right);
        if (translation > 0 && left != null && translation >= left.getWidth() / 2f) {
            open(DragEdge.Left);
        } else if (translation < 0 && right != null && -translation >= right.getWidth() / 2f) {
            open(DragEdge.Right);
        } else {
            close(true);
        }
    }

    /** A tap without a drag: a click on this view, and an item click when it is in a list. */
    private void tap() {
        performClick();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                list.performItemClick(row != null ? row : this, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
