/*
 * Tracks one vertical drag per touch. A pull counts only once it passes the touch slop while the
 * first child cannot scroll further that way. While pulling, the child shifts by half the drag.
 * Releasing at least 64 dp from the down point starts a refresh or a load-more. Each of those
 * blocks another of its kind until its finish call clears the flag.
 */
package com.cjj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for android-cjj's MaterialRefreshLayout, which no registry serves: a FrameLayout around
 * the list. Pulling the list down while it is at its top asks the listener to refresh; pulling it
 * up at its bottom, or a child RecyclerView scrolled to its end, asks it to load more. Each stays
 * running until finishRefresh() / finishRefreshLoadMore() (also called e() / f()).
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean swipe = true;
    private boolean loadMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float pullDistance;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int pulling;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Turns the pull-down gesture on or off. */
    public void setSwipe(boolean swipe) {
        this.swipe = swipe;
    }

    /** Turns loading more at the end of the list on or off. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void autoRefreshLoadMore() {
        if (!loadMore || loadingMore) {
            return;
        }
        loadingMore = true;
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    /** finishRefresh under the shortened name. */
    public void e() {
        finishRefresh();
    }

    /** finishRefreshLoadMore under the shortened name. */
    public void f() {
        finishRefreshLoadMore();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        autoRefreshLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullDirection(ev.getY() - downY);
                }
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullDirection(dy);
                }
                if (pulling != 0 && getChildCount() > 0) {
                    getChildAt(0).setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && pulling == 1 && dy >= pullDistance) {
                    autoRefresh();
                } else if (up && pulling == -1 && -dy >= pullDistance) {
                    autoRefreshLoadMore();
                }
                pulling = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int pullDirection(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && swipe && !refreshing
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && loadMore && !loadingMore
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
