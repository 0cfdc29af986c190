// Stand-in for the Google Mobile Ads interstitial: no ad network is reachable here, so a load
// never yields an ad and reports a failed load to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** The SDK's "no fill" error code. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            // The failure arrives synchronously inside loadAd here, unlike the real SDK, which
            // reports load results asynchronously.
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never, here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none here. */
    public void show() {
    }
}
