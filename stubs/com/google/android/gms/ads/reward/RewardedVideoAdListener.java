package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's RewardedVideoAdListener (play-services-ads), a plain stand-in of the ads
 * service, with the callbacks the app's activities implement.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
