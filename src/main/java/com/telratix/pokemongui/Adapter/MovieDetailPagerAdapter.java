/*
 * Pager adapter that builds one detail fragment for each entry in a list of recycler items. Each
 * fragment gets its entry under "extra_movie" plus flags saying whether a page exists after and
 * before it. Page titles come from casting the entry to Movie, so every entry must be a Movie.
 */
package com.telratix.pokemongui.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telratix.pokemongui.ModelNewTrailer.Movie;
import com.telratix.pokemongui.ModelNewTrailer.RecyclerItem;
import com.telratix.pokemongui.UI.Fragment.MovieDetailFragment;

import java.util.List;

public class MovieDetailPagerAdapter extends CachedFragmentPagerAdapter {
    private List<RecyclerItem> movies;

    public MovieDetailPagerAdapter(FragmentManager fm, List<RecyclerItem> movies) {
        super(fm);
        this.movies = movies;
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Fragment getItem(int position) {
        MovieDetailFragment fragment = MovieDetailFragment.newInstance();
        Bundle args = new Bundle();
        args.putSerializable("extra_movie", movies.get(position));
        // The flags are computed from this page's position at the moment its fragment is built.
        args.putBoolean("has_next", hasNext(position));
        args.putBoolean("has_previous", hasPrevious(position));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((Movie) movies.get(position)).getTitle();
    }

    /**
     * Example: with 3 entries, positions 0 and 1 have a next page and 2 does not; with 1 entry, no
     * position does.
     */
    private boolean hasNext(int position) {
        return movies.size() > 1 && position < movies.size() - 1;
    }

    private boolean hasPrevious(int position) {
        return position > 0;
    }
}
