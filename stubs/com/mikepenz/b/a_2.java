package com.mikepenz.b;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Stand-in for the mikepenz item animator (itemanimators) that the app hands to the drawer, under
 * the shortened name the app's code uses: the support library's default item animator.
 */
public class a_2 extends DefaultItemAnimator {
}
