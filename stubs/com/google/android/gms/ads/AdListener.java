// Stand-in for the Google Mobile Ads listener: c() is called when an ad closes; a() and b() are
// its other events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
