package com.mikepenz.materialdrawer.d;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.d.a.a_2;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

/**
 * Stand-in for MaterialDrawer's SecondaryDrawerItem under the shortened name the app's code uses:
 * a real SecondaryDrawerItem whose shortened setters hand on to the real ones.
 */
public class ab extends SecondaryDrawerItem implements a_2 {

    public ab a(String name) {
        withName(name);
        return this;
    }

    public ab b(int level) {
        withLevel(level);
        return this;
    }

    public ab a(IIcon icon) {
        withIcon(icon);
        return this;
    }

    public ab a(long identifier) {
        withIdentifier(identifier);
        return this;
    }

    @Override
    public long d() {
        return getIdentifier();
    }
}
