/*
 * Copies a liked word to the clipboard as one plain-text clip labeled with the app name, then
 * confirms with a toast. The copy icon plays the listen animation first.
 */
package app.dictionary.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.talvavel.russian_dictionary.R;

public class WordCopyClickListener implements View.OnClickListener {

    public final LikedWordsAdapter adapter;
    public final WordEntry         word;

    public WordCopyClickListener(LikedWordsAdapter adapter, WordEntry word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(adapter.context,
                                                      R.anim.listen_animation));
        ClipboardManager clipBoard
                = (ClipboardManager)
                adapter.context.getSystemService(
                        Context.CLIPBOARD_SERVICE);
        // The clip text is the English word, a newline, then the translation. For example, "house"
        // and "дом" become two lines. This is the same layout WordShareClickListener sends.
        ClipData clip
                = ClipData.newPlainText(adapter.context.getResources()
                        .getString(
                                R.string.app_name),
                                        word.english + "\n" +
                                        word.translation);
        // Setting the primary clip replaces whatever the clipboard held before.
        clipBoard.setPrimaryClip(clip);
        Toast.makeText(adapter.context, R.string.copied, Toast.LENGTH_LONG)
                .show();
    }
}
