// Stand-in for the Google Mobile Ads SDK, not the real SDK: only the members this app calls.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
