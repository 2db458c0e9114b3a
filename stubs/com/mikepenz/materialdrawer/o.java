package com.mikepenz.materialdrawer;

import android.os.Bundle;

/**
 * Stand-in for MaterialDrawer's Drawer under the shortened name the app's code uses: holds the
 * real drawer and hands on the calls the app makes on it.
 */
public class o {
    private final Drawer drawer;

    o(Drawer drawer) {
        this.drawer = drawer;
    }

    /** setSelection(identifier, fireOnClick) */
    public boolean a(long identifier, boolean fireOnClick) {
        return drawer.setSelection(identifier, fireOnClick);
    }

    /** saveInstanceState */
    public Bundle a(Bundle outState) {
        return drawer.saveInstanceState(outState);
    }

    /** closeDrawer */
    public void b() {
        drawer.closeDrawer();
    }

    /** isDrawerOpen */
    public boolean c() {
        return drawer.isDrawerOpen();
    }
}
