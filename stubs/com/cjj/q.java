package com.cjj;

/**
 * Stand-in for android-cjj's MaterialRefreshListener under the shortened name the app's code uses
 * (subclasses override a = onRefresh and b = onRefreshLoadMore).
 */
public abstract class q extends MaterialRefreshListener {
}
