/*
 * Hides the activity's bottom sheet on each click by setting its behavior to STATE_HIDDEN.
 */
package app.dictionary.ui;

import android.view.View;

import com.talvavel.russian_dictionary.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a reference to the activity for as long as the listener lives, and forwards each click to
 * its bottomSheetBehavior.
 */
public class HideSheetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HideSheetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so the activity must have set bottomSheetBehavior
        // before the first click.
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    }


}
