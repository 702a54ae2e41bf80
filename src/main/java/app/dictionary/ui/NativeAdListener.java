package app.dictionary.ui;

import android.view.View;

import com.talvavel.russian_dictionary.MainActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * On an ad load failure, hides the native ad template and clears the activity's exit-sheet flag.
 */
public class NativeAdListener extends AdListener {
    public final MainActivity activity;
    public final TemplateView templateView;

    public NativeAdListener(MainActivity activity, TemplateView templateView) {
        this.activity = activity;
        this.templateView = templateView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        templateView.setVisibility(View.GONE);
        // With the flag cleared, Back finishes instead of expanding an empty exit sheet.
        activity.bottomSheetShown = false;
    }
}
