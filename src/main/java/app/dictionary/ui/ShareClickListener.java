/*
 * Shares a word as plain text through the system chooser. A click plays the press animation and
 * calls share at once rather than waiting for the animation to end, so the chooser opens while the
 * animation runs.
 */
package app.dictionary.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

public class ShareClickListener implements View.OnClickListener {

    public final CardAdapter outer;
    public final WordEntry word;

    public ShareClickListener(CardAdapter outer, WordEntry word) {
        this.outer = outer;
        this.word = word;

    }

    @Override
    public void onClick(View v){

        Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.listen_animation);
        v.startAnimation(animation);

        share(outer.context, word);
    }

    /** The share itself; the dictionary list's share button uses it too. */
    public static void share(Context context, WordEntry word) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        // Example: english "cat" and a translation T give "cat", a newline, then T; the app name
        // is the subject.
        intent.putExtra(Intent.EXTRA_TEXT, word.english + "\n" + word.translation);
        // Wrapping the intent in a chooser makes the user pick a target every time.
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share)));
    }
}
