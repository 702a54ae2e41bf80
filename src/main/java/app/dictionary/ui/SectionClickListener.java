/*
 * Plays a short animation on the tapped section and, when it ends, opens a ChoiceDialog for that
 * section. If the adapter holds a loaded interstitial, the ad is shown first and the dialog opens
 * when the ad is dismissed or fails to show. The ad field is cleared once the ad appears or fails,
 * so a later tap goes straight to the dialog unless a new ad has loaded. The dialog receives the
 * adapter's context and titleNo along with this section and its id.
 */
package app.dictionary.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;
import com.talvavel.russian_dictionary.SectionsActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SectionClickListener implements View.OnClickListener {

    public final SectionAdapter parent;
    public final SectionItem    section;
    public final int            sectionId;

    public SectionClickListener(SectionAdapter parent, SectionItem section, int sectionId) {
        this.parent = parent;
        this.section = section;
        this.sectionId = sectionId;
    }

    @Override public void onClick(View v) {
        Animation animation
                = AnimationUtils.loadAnimation(parent.context, R.anim.listen_animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With a loaded interstitial the dialog opens once the ad is dismissed
                if (parent.interstitialAd != null) {
                    // The adapter's context must be a SectionsActivity; any other context type
                    // throws ClassCastException here.
                    parent.interstitialAd.show((SectionsActivity) parent.context);
                    parent.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            new ChoiceDialog(parent.context, section, parent.titleNo, sectionId);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the field here means the same ad object is not shown again
                            // on the next tap.
                            parent.interstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad that failed is dropped and the dialog opens as without one.
                            parent.interstitialAd = null;
                            new ChoiceDialog(parent.context, section, parent.titleNo, sectionId);
                        }
                    });
                } else {
                    // With no ad loaded, the dialog opens as soon as the animation ends.
                    new ChoiceDialog(parent.context, section, parent.titleNo, sectionId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }
}
