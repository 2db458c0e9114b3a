package com.mikepenz.materialdrawer.d.a;

/**
 * Stand-in for MaterialDrawer's model.interfaces.IDrawerItem under the shortened package the app's
 * code uses: d() is the item's identifier (getIdentifier).
 */
public interface IDrawerItem {
    long d();
}
