/*
 * Runs a like tap on a dictionary card. A tap plays the listen animation on the tapped view. When
 * that animation ends, the word's favorite state is toggled through FavoriteClickListener, and
 * then the adapter is told which entry changed. Because of this order, nothing changes until the
 * animation finishes, which is why tests idle the looper after a tap.
 */
package app.dictionary.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

/**
 * The dictionary list's like button: toggles the word's favorite flag, saves it, and refreshes the
 * liked list and this row.
 */
public class CardLikeListener implements View.OnClickListener {

    public final CardsAdapter adapter;
    public final WordEntry entry;
    /**
     * Kept so the toggle can reach this row's like image, not just the entry.
     */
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
                // The toggle is given the entry before adapter.updateFavorite runs, so the adapter
                // works from whatever state the toggle leaves in it.
                FavoriteClickListener.toggleFavorite(adapter.context, adapter.settings, entry, holder.likeImage);
                adapter.updateFavorite(entry);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }
}
