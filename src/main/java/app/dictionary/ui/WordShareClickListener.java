/*
 * Opens the system chooser to share a liked word as plain text. The subject is the app name, and
 * the body is the English word and its translation on two lines. The share icon plays the listen
 * animation first.
 */
package app.dictionary.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

public class WordShareClickListener implements View.OnClickListener {

    public final LikedWordsAdapter adapter;
    public final WordEntry         word;

    public WordShareClickListener(LikedWordsAdapter adapter, WordEntry word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(adapter.context,
                                                      R.anim.listen_animation));
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getResources()
                .getString(R.string.app_name));
        // Uses the same two-line text as WordCopyClickListener, English first.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, word.english + "\n" +
                                           word.translation);
        Context context = adapter.context;
        // createChooser shows the app picker every time, even if the user has a default app for
        // sending text. Its title comes from the share string.
        context.startActivity(Intent.createChooser(sharingIntent,
                                                   context.getResources().getString(
                                                           R.string.share)));

    }
}
