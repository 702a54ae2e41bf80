/*
 * Finishes the given activity when the view it is attached to is clicked.
 */
package app.dictionary.ui;

import android.view.View;

import com.talvavel.russian_dictionary.MainActivity;

public class FinishClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
