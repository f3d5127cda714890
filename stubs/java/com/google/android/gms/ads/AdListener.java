// Stand-in for the Google Mobile Ads SDK (not served here): the ad callbacks. The stand-in never
// fills an ad, so it never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
