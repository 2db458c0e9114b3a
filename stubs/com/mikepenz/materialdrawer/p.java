package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.d.a.a_2;

/**
 * Stand-in for MaterialDrawer's Drawer.OnDrawerItemClickListener under the shortened name the app's
 * code uses: a tap on a drawer item reaches a(view, position, item). Implementations take the item
 * either as d.a.a_2 or as d.a.IDrawerItem; both are the app's drawer items.
 */
public interface p extends Drawer.OnDrawerItemClickListener {

    default boolean a(View view, int position, a_2 item) {
        return a(view, position, (com.mikepenz.materialdrawer.d.a.IDrawerItem) item);
    }

    default boolean a(View view, int position, com.mikepenz.materialdrawer.d.a.IDrawerItem item) {
        return false;
    }

    @Override
    default boolean onItemClick(View view, int position,
                                com.mikepenz.materialdrawer.model.interfaces.IDrawerItem item) {
        return item instanceof a_2 && a(view, position, (a_2) item);
    }
}
