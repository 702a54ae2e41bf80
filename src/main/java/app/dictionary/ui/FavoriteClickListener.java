/*
 * Toggles a word's favorite state from a card's heart. A tap plays the press animation, and when
 * it ends toggleFavorite flips the flag and icon, saves the word and refreshes the liked list. The
 * dictionary list is then told about the change, and this card list is rebound.
 */
package app.dictionary.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvavel.russian_dictionary.R;

public class FavoriteClickListener implements View.OnClickListener {

    public final CardAdapter outer;
    public final WordEntry word;
    public final CardAdapter.CardHolder holder;

    public FavoriteClickListener(CardAdapter outer, WordEntry word, CardAdapter.CardHolder holder) {
        this.outer = outer;
        this.word = word;
        this.holder = holder;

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
                // Runs after the animation, so the heart changes only once the press feedback has
                // finished.
                toggleFavorite(outer.context, outer.settings, word, holder.likeImage);

                // DictionaryFragment.adapter is a static field read at tap time, so that list must
                // already exist.
                DictionaryFragment.adapter.updateFavorite(word);
                // A full rebind makes every card re-read word.favorite; toggleFavorite has already
                // set this card's heart.
                outer.notifyDataSetChanged();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }

    /**
     * Flips the word's favorite flag and its heart, saves it, and reloads the liked list. The
     * dictionary list's like button shares it.
     */
    public static void toggleFavorite(Context context, DictionaryHelper settings, WordEntry word, ImageView likeImage) {
        // Any value other than 0 counts as liked and is reset to 0, while onBindViewHolder shows a
        // red heart only for exactly 1.
        if(word.favorite == 0){
            likeImage.setImageResource(R.drawable.ic_favorite_red_24dp);
            word.favorite = 1;
            Toast.makeText(context, R.string.word_added, Toast.LENGTH_LONG).show();
        }
        else{
            likeImage.setImageResource(R.drawable.ic_baseline_favorite_border_24);
            word.favorite = 0;
            Toast.makeText(context, R.string.word_removed, Toast.LENGTH_LONG).show();
        }

        // Saved before the liked list reloads, so getLikedWords() already reflects this change.
        settings.updateFavorite(word);

        // Runs only while the static liked adapter exists; clear then addAll replaces the contents
        // of the same list object the adapter binds from.
        if(LikedFragment.likedAdapter != null) {
            LikedFragment.likedAdapter.words.clear();
            LikedFragment.likedAdapter.words.addAll(LikedFragment.likedAdapter.database.getLikedWords());
            LikedFragment.likedAdapter.notifyDataSetChanged();
        }
    }
}
