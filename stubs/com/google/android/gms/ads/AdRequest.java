// Stand-in for the Google Mobile Ads request and its builder (Builder.a() builds).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
