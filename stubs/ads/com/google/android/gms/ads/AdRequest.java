// Stand-in for the Google Mobile Ads request (see InterstitialAd): built and handed to loadAd only.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
