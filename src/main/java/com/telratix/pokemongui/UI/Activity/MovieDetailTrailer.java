/*
 * Shows a list of trailer items in a swipeable pager. `onCreate` binds views with ButterKnife,
 * reads the list from the `extra_movie_list` extra and gives it to a fragment pager adapter. It
 * then attaches a page-change listener and a backdrop transformer.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telratix.pokemongui.Adapter.MovieDetailPagerAdapter;
import com.telratix.pokemongui.ModelNewTrailer.RecyclerItem;
import com.telratix.pokemongui.ModelNewTrailer.RecyclerListItem;
import com.telratix.pokemongui.util.BackdropPageTransformer;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

public class MovieDetailTrailer extends BaseActivity {
    /**
     * The log tag is taken from `MovieDetailActivity`'s simple name, not this class's.
     */
    private static final String logTag = MovieDetailActivity.class.getSimpleName();
    @Bind(R.id.vpPager)
    ViewPager mViewPager;
    private MovieDetailPagerAdapter pagerAdapter;
    /**
     * Created with this activity at construction and attached in `onCreate`.
     */
    private ViewPager.OnPageChangeListener pageListener = new TrailerPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail_trailer);
        // Binding must follow `setContentView` so `vpPager` exists, and must precede any use of
        // `mViewPager`.
        ButterKnife.bind(this);
        List<RecyclerItem> itemList = this.getMovieItems();
        this.pagerAdapter = new MovieDetailPagerAdapter(this.getSupportFragmentManager(), itemList);
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mViewPager.addOnPageChangeListener(this.pageListener);
        // Passing false keeps the pager's normal drawing order of pages.
        this.mViewPager.setPageTransformer(false, new BackdropPageTransformer());
    }

    private List<RecyclerItem> getMovieItems() {
        Intent intent = this.getIntent();
        RecyclerListItem listItem = (RecyclerListItem) intent.getSerializableExtra("extra_movie_list");
        // A missing `extra_movie_list` extra makes this throw a `NullPointerException` during
        // `onCreate`.
        return listItem.getItems();
    }
}
