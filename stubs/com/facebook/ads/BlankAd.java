// Stand-in for the Audience Network ads SDK (not rebuilt; see README): there is no ad network here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Every load is answered, as a network answers, on a later turn of the main thread, with a blank
 * test ad: the listener's onAdLoaded, and isAdLoaded() true. Until then no ad is loaded. Nothing is
 * reported after destroy().
 */
public class BlankAd<L extends AdListener> implements Ad {
    L listener;
    /** The ad that the listener is told of. */
    Ad source = this;
    boolean loaded;
    boolean destroyed;

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(source);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
