/*
 * Removes a word from the liked list. It clears the word's favorite flag, saves that through the
 * database, mirrors the change in the dictionary list's static adapter, drops the row, refreshes
 * the list and shows a toast.
 */
package app.dictionary.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.talvavel.russian_dictionary.R;

public class WordRemoveClickListener implements View.OnClickListener {

    public final LikedWordsAdapter adapter;

    public final int       position;
    public final WordEntry word;

    public WordRemoveClickListener(LikedWordsAdapter adapter, int position,
                                   WordEntry word) {
        this.adapter = adapter;
        this.position = position;
        this.word = word;
    }

    @Override public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(adapter.context,
                                                      R.anim.listen_animation));
        // The flag is cleared before the save so that updateFavorite writes 0.
        adapter.words.get(position).favorite = 0;
        adapter.database.updateFavorite(word);
        // This needs a DictionaryFragment to have run onCreate already. Otherwise its static
        // adapter is null and this line throws.
        DictionaryFragment.adapter.updateFavorite(word);
        adapter.words.remove(position);
        // A full refresh rebinds every row, giving the remaining rows listeners with their new
        // positions. It also fires LikedFragment's observer, which shows the empty layout when the
        // list becomes empty.
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, R.string.word_removed,
                       Toast.LENGTH_LONG).show();
    }
}
