package adnetwork;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plain stand-in for an ad network's video ad: a load completes on a later turn of the main
 * looper and tells the listener, and show only logs that the ad was shown.
 */
public class VideoAd {
    private final Runnable onLoaded;
    private boolean ready;

    public VideoAd(Runnable onLoaded) {
        this.onLoaded = onLoaded;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            onLoaded.run();
        });
    }

    public void show() {
        ready = false;
        Log.i("adnetwork", "video ad shown");
    }
}
