package com.mikepenz.materialdrawer.d;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.d.a.a_2;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Stand-in for MaterialDrawer's ExpandableDrawerItem under the shortened name the app's code uses:
 * a real ExpandableDrawerItem whose shortened setters hand on to the real ones.
 */
public class k extends ExpandableDrawerItem implements a_2 {

    public k a(String name) {
        withName(name);
        return this;
    }

    public k b(int level) {
        withLevel(level);
        return this;
    }

    public k a(IIcon icon) {
        withIcon(icon);
        return this;
    }

    public k a(long identifier) {
        withIdentifier(identifier);
        return this;
    }

    public k d(boolean selectable) {
        withSelectable(selectable);
        return this;
    }

    public k a(a_2... subItems) {
        IDrawerItem[] items = new IDrawerItem[subItems.length];
        for (int i = 0; i < subItems.length; i++) {
            items[i] = (IDrawerItem) subItems[i];
        }
        withSubItems(items);
        return this;
    }

    @Override
    public long d() {
        return getIdentifier();
    }
}
