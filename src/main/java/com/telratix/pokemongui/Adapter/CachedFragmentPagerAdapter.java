/*
 * Extends the state-saving fragment pager adapter so that every page fragment it creates is also
 * kept in a map keyed by position. A page is added to the map when it is instantiated and removed
 * when it is destroyed.
 */
package com.telratix.pokemongui.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class CachedFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds only live pages. A position is present from instantiateItem until destroyItem runs for
     * that position.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public CachedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass destroys the page, so the map never holds a
        // fragment the pager has already released.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

}
