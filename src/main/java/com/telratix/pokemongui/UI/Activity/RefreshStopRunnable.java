/*
 * Deferred task posted by PlayListRefreshListener: when run, it calls e() on the
 * MaterialRefreshLayout it was constructed with.
 */
package com.telratix.pokemongui.UI.Activity;

import com.cjj.MaterialRefreshLayout;

class RefreshStopRunnable implements Runnable {
    final PlayListRefreshListener owner;
    final MaterialRefreshLayout layout;

    RefreshStopRunnable(PlayListRefreshListener owner, MaterialRefreshLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.e();
    }
}
