// Stand-in for the Facebook Audience Network native ad: no ad network is reachable here, so a
// load never yields an ad and reports an error to the listener; no ad text is ever there.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    /**
     * Ignores both arguments, unlike the real ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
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

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * Does nothing; the real ad makes the given views clickable and tracks impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
