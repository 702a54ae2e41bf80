package app.dictionary.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.talvavel.russian_dictionary.R;

/**
 * The dictionary list's like button: toggles the word's favorite flag, saves it, and refreshes the
 * liked list and this row.
 */
public class CardLikeListener implements View.OnClickListener {

    public final CardsAdapter adapter;
    public final WordEntry entry;
    public final CardsAdapter.CardViewHolder holder;

    public CardLikeListener(CardsAdapter adapter, WordEntry entry, CardsAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.listen_animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (entry.favorite == 0) {
                    holder.likeImage.setImageResource(R.drawable.ic_favorite_red_24dp);
                    entry.favorite = 1;
                    Toast.makeText(adapter.context, R.string.word_added, Toast.LENGTH_LONG).show();
                } else {
                    holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                    entry.favorite = 0;
                    Toast.makeText(adapter.context, R.string.word_removed, Toast.LENGTH_LONG).show();
                }

                adapter.settings.updateFavorite(entry);

                if (LikedFragment.likedAdapter != null) {
                    LikedFragment.likedAdapter.words.clear();
                    LikedFragment.likedAdapter.words.addAll(LikedFragment.likedAdapter.database.getLikedWords());
                    LikedFragment.likedAdapter.notifyDataSetChanged();
                }

                adapter.updateFavorite(entry);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }
}
