// Stand-in for the Facebook Audience Network interstitial: no ad network is reachable here, so a
// load never yields an ad and reports an error to the listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Ignores both arguments; the real ad keeps the placement ID for loading.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_NETWORK);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
