package com.mikepenz.materialdrawer.d;

/**
 * Stand-in for MaterialDrawer's PrimaryDrawerItem under the shortened name the app's code uses
 * (its setters are those of u).
 */
public class j extends u {
}
