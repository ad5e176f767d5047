/*
 * Asks the ad library to load an interstitial and, when its callback fires, keeps that ad and
 * raises canShowAd.
 */
package common.paintings.helpers;

import android.app.Activity;

import adnetwork.InterstitialAd;

/**
 * Loads interstitial ads and keeps the last one loaded; canShowAd is set once an ad has loaded.
 */
public class InterstitialAdManager {
    public Activity activity;
    public InterstitialAd mInterstitialAd;
    public boolean canShowAd;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing here clears canShowAd, so after one load it stays true until a caller resets it.
     */
    public void loadAd() {
        InterstitialAd.load(activity, ad -> {
            mInterstitialAd = ad;
            canShowAd = true;
        });
    }
}
