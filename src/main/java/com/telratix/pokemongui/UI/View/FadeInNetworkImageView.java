/*
 * Shows each bitmap given to setImageBitmap through a two-layer TransitionDrawable, transparent
 * then the bitmap, so the picture fades in over FADE_IN_MS; a null bitmap clears the view at once.
 */
package com.telratix.pokemongui.UI.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley NetworkImageView that fades each loaded image in instead of showing it at once.
 */
public class FadeInNetworkImageView extends NetworkImageView {
    /**
     * Length of the fade in milliseconds, passed to startTransition.
     */
    private static final int FADE_IN_MS = 250;

    public FadeInNetworkImageView(Context context) {
        super(context);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            // Null goes straight to the base class, so clearing the view shows no transition.
            super.setImageBitmap(null);
            return;
        }
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT),
                new BitmapDrawable(getResources(), bitmap)
        });
        // With cross-fade on, the transparent layer fades out while the bitmap fades in, rather
        // than the bitmap being drawn over it.
        fade.setCrossFadeEnabled(true);
        setImageDrawable(fade);
        // Started after setImageDrawable, so the view already holds the drawable being animated.
        fade.startTransition(FADE_IN_MS);
    }
}
