// Stand-in for the Google Mobile Ads interstitial, which no registry here serves: the members
// GFXSurface calls, and an ad that never loads, so isLoaded() stays false and show() is not reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // No ad network is reached, so the request never fills.
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    // Never reached: callers check isLoaded() first.
    public void show() {
    }
}
