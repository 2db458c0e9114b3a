package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad interface, a plain stand-in of the ads service:
 * the ad a listener callback is about.
 */
public interface Ad {
}
