package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's RewardItem (play-services-ads), a plain stand-in of the ads service: the
 * reward's type and amount.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
