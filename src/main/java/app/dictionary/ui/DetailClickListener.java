/*
 * Plays the press animation on the tapped card and opens CardDetailDialog for the word only in
 * onAnimationEnd, so the animation finishes before the dialog appears. The empty start and repeat
 * callbacks are needed only to satisfy Animation.AnimationListener.
 */
package app.dictionary.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

public class DetailClickListener implements View.OnClickListener {

    public final CardAdapter outer;
    public final WordEntry word;

    public DetailClickListener(CardAdapter outer, WordEntry word) {

        this.outer = outer;
        this.word = word;

    }

    @Override
    public void onClick(View v){
        Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.listen_animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new CardDetailDialog(outer.context, word);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }
}
