/*
 * Opens SectionsActivity from a row of MainAdapter. A tap plays the listen animation, and only
 * when it ends is an intent built. That intent carries the row's title under "section_title" and
 * the row's position under "title_id". The receiving activity must read those same keys.
 */
package app.dictionary.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;
import com.talvavel.russian_dictionary.SectionsActivity;

/**
 * Opens SectionsActivity for a row of MainAdapter.
 */
public class TitleClickListener implements View.OnClickListener {
    public final SectionItem section;
    public final int position;
    /**
     * The adapter is only used for its context, both to load the animation and to start the
     * activity.
     */
    public final MainAdapter outerRow;

    public TitleClickListener(MainAdapter main, SectionItem section, int position) {
        outerRow = main;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The listener is attached before startAnimation, so the end callback cannot be missed.
        Animation animation = AnimationUtils.loadAnimation(outerRow.context, R.anim.listen_animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The activity starts only after the animation ends, so the tap animation is seen in
            // full first.
            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(outerRow.context, SectionsActivity.class);
                intent.putExtra("section_title",section.title);
                // title_id is the adapter position from bind time.
                intent.putExtra("title_id",position);
                outerRow.context.startActivity(intent);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        v.startAnimation(animation);

    }
}
