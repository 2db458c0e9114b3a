package com.mikepenz.materialdrawer;

import android.os.Bundle;

/**
 * Stand-in for MaterialDrawer's AccountHeader under the shortened name the app's code uses: holds
 * the real header and hands on the calls the app makes on it.
 */
public class a_2 {
    final AccountHeader header;

    a_2(AccountHeader header) {
        this.header = header;
    }

    /** saveInstanceState */
    public Bundle a(Bundle outState) {
        return header.saveInstanceState(outState);
    }
}
