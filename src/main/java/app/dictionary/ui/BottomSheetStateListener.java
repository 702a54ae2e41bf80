/*
 * Hides the activity's ad view while the bottom sheet is fully expanded and shows it again once
 * the sheet is hidden.
 */
package app.dictionary.ui;

import android.view.View;

import com.talvavel.russian_dictionary.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener
        extends BottomSheetBehavior.BottomSheetCallback {

    public final MainActivity activity;

    public BottomSheetStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onSlide(View bottomSheet,
                                  float slideOffset) {

    }

    @Override public void onStateChanged(View bottomSheet, int newState) {
        // The state is read from activity.bottomSheetBehavior rather than from newState. Other
        // states, such as dragging or collapsed, leave the ad's visibility as it was.
        if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            activity.adView.setVisibility(View.GONE);
        }
        if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
