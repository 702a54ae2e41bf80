/*
 * Records the outcome of an interstitial ad load on the SectionAdapter: the ad on success and null
 * on failure. SectionClickListener shows an ad only when that field is set.
 */
package app.dictionary.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SectionAdLoadCallback extends InterstitialAdLoadCallback {

    public final SectionAdapter parent;

    public SectionAdLoadCallback(SectionAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        parent.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        parent.interstitialAd = interstitialAd;
    }
}
