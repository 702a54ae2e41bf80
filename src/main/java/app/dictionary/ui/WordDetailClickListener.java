/*
 * Plays the listen animation on the tapped card and opens a CardDetailDialog for its word only
 * when the animation ends. The tap feedback therefore finishes before the dialog is built.
 */
package app.dictionary.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

public class WordDetailClickListener implements View.OnClickListener {

    public final LikedWordsAdapter adapter;
    public final WordEntry         word;

    public WordDetailClickListener(LikedWordsAdapter adapter, WordEntry word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(adapter.context,
                                                           R.anim
                                                                   .listen_animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is built with the adapter's context. No reference to it is kept here.
                new CardDetailDialog(adapter.context, word);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }
}
