/*
 * Keeps the given adapter and implements both methods of the interface it takes as empty bodies.
 */
package com.telratix.pokemongui.Adapter;

class ImageLoadCallback
        implements com.f.a.m
{

    final NewsFeedAdapter handler;

    ImageLoadCallback (NewsFeedAdapter adapter)
    {
        handler = adapter;
    }

    @Override
    public void a()
    {
    }

    @Override
    public void b()
    {
    }
}
