/*
 * Receives each loaded native ad, places it in the given template view and marks on the activity
 * that the exit sheet has content. NativeAdListener clears the same flag when loading fails.
 */
package app.dictionary.ui;

import com.talvavel.russian_dictionary.MainActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

    public final MainActivity activity;
    public final TemplateView templateView;

    public NativeAdBinder(MainActivity activity, TemplateView templateView) {
        this.activity = activity;
        this.templateView = templateView;
    }

    /** Puts the ad into the exit sheet, which Back then shows. */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        templateView.setNativeAd(nativeAd);
        activity.bottomSheetShown = true;
    }
}
