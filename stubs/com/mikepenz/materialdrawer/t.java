package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Stand-in for MaterialDrawer's DrawerBuilder under the shortened name the app's code uses: a real
 * DrawerBuilder whose shortened setters hand on to the real ones; e() builds the drawer.
 */
public class t extends DrawerBuilder {

    public t a(Activity activity) {
        withActivity(activity);
        return this;
    }

    public t a(Toolbar toolbar) {
        withToolbar(toolbar);
        return this;
    }

    public t a(boolean hasStableIds) {
        withHasStableIds(hasStableIds);
        return this;
    }

    public t a(RecyclerView.ItemAnimator itemAnimator) {
        withItemAnimator(itemAnimator);
        return this;
    }

    public t a(a_2 accountHeader) {
        withAccountHeader(accountHeader == null ? null : accountHeader.header);
        return this;
    }

    public t a(com.mikepenz.materialdrawer.d.a.a_2... items) {
        for (com.mikepenz.materialdrawer.d.a.a_2 item : items) {
            addDrawerItems((IDrawerItem) item);
        }
        return this;
    }

    public t a(p listener) {
        withOnDrawerItemClickListener(listener);
        return this;
    }

    public t a(Bundle savedInstance) {
        withSavedInstance(savedInstance);
        return this;
    }

    public t b(boolean showOnFirstLaunch) {
        withShowDrawerOnFirstLaunch(showOnFirstLaunch);
        return this;
    }

    public o e() {
        return new o(build());
    }
}
