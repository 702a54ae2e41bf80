/*
 * Runs a share tap on a dictionary card. The tap animation starts but is not waited for:
 * ShareClickListener.share runs in the same click. The tests check the chooser's text "cat\nкошка"
 * for the word cat.
 */
package app.dictionary.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

/**
 * The dictionary list's share button: sends "english", a newline, then "translation" through the
 * system chooser, with the app name as subject.
 */
public class CardShareListener implements View.OnClickListener {

    public final CardsAdapter adapter;
    public final WordEntry entry;

    public CardShareListener(CardsAdapter adapter, WordEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Unlike the like listener, no listener is attached, so the share does not wait for the
        // animation to end.
        v.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.listen_animation));

        ShareClickListener.share(adapter.context, entry);
    }
}
