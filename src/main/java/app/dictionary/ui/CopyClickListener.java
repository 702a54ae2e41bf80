/*
 * Copies a card's English word and its translation to the system clipboard after playing the
 * shared listen animation on the pressed view, then shows a long toast. The clip's label is the
 * app name, and its text is the two fields joined by a newline: "cat" and "кошка" become
 * "cat\nкошка".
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

public class CopyClickListener implements View.OnClickListener {

    public final WordEntry entry;
    public final CardsAdapter adapter;

    public CopyClickListener(CardsAdapter adapter, WordEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.listen_animation);
        view.startAnimation(animation);
        // The context comes from the adapter that built this listener, so the adapter's context
        // must still be set when the button is pressed.
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(adapter.context.getResources().getString(R.string.app_name), entry.english + "\n" + entry.translation);
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(adapter.context, R.string.copied, Toast.LENGTH_LONG);
        toast.show();
    }
}
