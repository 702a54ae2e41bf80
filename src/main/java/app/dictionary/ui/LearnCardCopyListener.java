/*
 * Copies a word on tap. The tap animation starts without being waited for, the clipboard gets the
 * word, and a toast confirms it at once. The tests expect the clip "cat\nкошка" and the copied
 * toast for the word cat.
 */
package app.dictionary.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.talvavel.russian_dictionary.R;

/**
 * Copies the word as plain text: english, a newline, then the translation.
 */
public class LearnCardCopyListener implements View.OnClickListener {

    /**
     * Named outer, but any CardAdapter whose context is usable for resources, system services and
     * toasts will do.
     */
    public final CardAdapter outer;
    public final WordEntry word;

    public LearnCardCopyListener(CardAdapter outer, WordEntry word) {
        this.outer = outer;
        this.word = word;

    }

    @Override
    public void onClick(View v){
        Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.listen_animation);
        // No animation listener is attached, so the copy below runs at once rather than after the
        // animation.
        v.startAnimation(animation);

        ClipboardManager clipboard = (ClipboardManager) outer.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name. The text matches what ShareClickListener sends.
        ClipData clip = ClipData.newPlainText(outer.context.getResources().getString(R.string.app_name), word.english + "\n" + word.translation);
        clipboard.setPrimaryClip(clip);
        // Confirms the copy with a toast, because setting the clip shows nothing by itself.
        Toast.makeText(outer.context, R.string.copied, Toast.LENGTH_LONG).show();


    }
}
