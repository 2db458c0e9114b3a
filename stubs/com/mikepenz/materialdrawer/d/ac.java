package com.mikepenz.materialdrawer.d;

import com.mikepenz.materialdrawer.d.a.a_2;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;

/**
 * Stand-in for MaterialDrawer's SectionDrawerItem under the shortened name the app's code uses:
 * a real SectionDrawerItem whose shortened setter hands on to the real one.
 */
public class ac extends SectionDrawerItem implements a_2 {

    public ac a(int nameRes) {
        withName(nameRes);
        return this;
    }

    @Override
    public long d() {
        return getIdentifier();
    }
}
