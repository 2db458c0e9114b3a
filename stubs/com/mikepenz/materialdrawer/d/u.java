package com.mikepenz.materialdrawer.d;

import com.mikepenz.materialdrawer.d.a.a_2;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * Stand-in for MaterialDrawer's primary item base under the shortened name the app's code uses:
 * a real PrimaryDrawerItem whose shortened setters hand on to the real ones.
 */
public class u extends PrimaryDrawerItem implements a_2 {

    public u a(String name) {
        withName(name);
        return this;
    }

    public u a(int iconRes) {
        withIcon(iconRes);
        return this;
    }

    public u a(long identifier) {
        withIdentifier(identifier);
        return this;
    }

    @Override
    public long d() {
        return getIdentifier();
    }
}
