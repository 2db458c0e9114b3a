/*
 * Pages through a list of backdrops, inflating one page view per position and loading its image
 * from a URL made of a fixed w500 base and the backdrop's file path. instantiateItem adds the view
 * to the container and returns that same view as the page key, and isViewFromObject matches the
 * key by identity. destroyItem removes the key from the container again. Images load through the
 * application-wide ImageLoader.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.telratix.pokemongui.ModelNewTrailer.Backdrop;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.View.FadeInNetworkImageView;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

public class BackdropPagerAdapter extends PagerAdapter {
    /**
     * The page count follows this list's size, so the list must not be null.
     */
    private List<Backdrop> backdrops;

    private LayoutInflater inflater;

    public BackdropPagerAdapter(Context context, List<Backdrop> backdrops) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.backdrops = backdrops;
    }

    @Override
    public int getCount() {
        return backdrops.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.backdrop_pager_item, container, false);
        FadeInNetworkImageView imageView = (FadeInNetworkImageView) view.findViewById(R.id.backdrop_image);
        ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
        imageView.setImageUrl("http://image.tmdb.org/t/p/w500/" + backdrops.get(position).getFilePath(), imageLoader);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((FadeInNetworkImageView) object);
    }
}
