package com.cjj;

/**
 * Stand-in for android-cjj's MaterialRefreshListener (pull-to-refresh callbacks), which no
 * registry serves. The app overrides either the real spelling (onRefresh / onRefreshLoadMore) or
 * the shortened one (a / b); the real one hands on to the shortened one.
 */
public abstract class MaterialRefreshListener {

    public void onRefresh(MaterialRefreshLayout layout) {
        a(layout);
    }

    public void onRefreshLoadMore(MaterialRefreshLayout layout) {
        b(layout);
    }

    /** onRefresh under the shortened name. */
    public void a(MaterialRefreshLayout layout) {
    }

    /** onRefreshLoadMore under the shortened name. */
    public void b(MaterialRefreshLayout layout) {
    }
}
