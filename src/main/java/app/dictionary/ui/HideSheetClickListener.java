package app.dictionary.ui;

import android.view.View;

import com.talvavel.russian_dictionary.MainActivity;

/**
 * Keeps a reference to the activity for as long as the listener lives, and forwards each click to
 * its bottomSheetBehavior.
 */
public class DrawerOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheetBehavior.setState(5);

    }


}
