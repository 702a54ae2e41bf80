/*
 * Opens the detail dialog for a card only after the press animation has finished. The click loads
 * the listen animation, attaches a listener whose end callback builds CardDetailDialog from the
 * adapter's context and the bound entry, and then starts the animation on the pressed view.
 */
package app.dictionary.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

public class DetailsClickListener implements View.OnClickListener {

    public final WordEntry entry;
    public final CardsAdapter adapter;

    public DetailsClickListener(CardsAdapter adapter, WordEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {

        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.listen_animation);
        // The listener is attached before the animation starts, so the end callback cannot be
        // missed.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The dialog is created here rather than in onClick so that it appears only once the
            // animation has run.
            @Override
            public void onAnimationEnd(Animation animation) {

                //после анимации показываем диалоговое окно
                //для выбранной карточки
                new CardDetailDialog(adapter.context, entry);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        view.startAnimation(animation);

    }
}
