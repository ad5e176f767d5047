/*
 * Creates the video ad with a listener that raises canShowAd; it never calls load itself, so a
 * caller must.
 */
package common.paintings.helpers;

import android.app.Activity;

import adnetwork.VideoAd;

/**
 * Holds the video ad; canShowAd is set once the ad has loaded.
 */
public class VideoAdManager {
    public VideoAd videoAd;
    public boolean canShowAd;

    public VideoAdManager(Activity activity) {
        videoAd = new VideoAd(() -> canShowAd = true);
    }
}
