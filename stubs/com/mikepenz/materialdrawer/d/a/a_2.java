package com.mikepenz.materialdrawer.d.a;

/**
 * Stand-in for MaterialDrawer's model.interfaces.IDrawerItem under the shortened name the app's
 * code uses; the drawer items of com.mikepenz.materialdrawer.d implement it.
 */
public interface a_2 extends IDrawerItem {
}
