/*
 * Static fields shared by the whole process; they stay null until something assigns them, and any
 * code can overwrite them.
 */
package common.ads.state.holder;

import common.paintings.helpers.InterstitialAdManager;
import common.paintings.helpers.VideoAdManager;

/**
 * Holds the ad managers that MainActivity creates, for showNextCard to read.
 */
public class AdHolder {
    public static InterstitialAdManager interstitialAdManager;
    public static VideoAdManager videoAdManager;
}
