package app.dictionary.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;

import com.talvavel.russian_dictionary.FlipCardsActivity;

/**
 * Ends the flip-out animation. It swaps which face is visible and plays flipInAnimation on the
 * newly shown face.
 */
public class FlipAnimationListener implements Animation.AnimationListener {

    public final FlipCardsActivity activity;

    public FlipAnimationListener(FlipCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // This branch flips from the image face to the text face.
        if (activity.imageContainer.getVisibility() == View.VISIBLE) {
            // Clearing the finished animation before hiding stops it from affecting the face when
            // it is shown again.
            activity.imageContainer.setAnimation(null);
            activity.imageContainer.setVisibility(View.INVISIBLE);
            activity.textContainer.setVisibility(View.VISIBLE);
            // создаем и наполняем речевой синтезатор
            if (activity.textToSpeech != null) activity.textToSpeech.shutdown();
            activity.textToSpeech = new TextToSpeech(activity, new FlipCardsSpeechInitListener(activity));
            // A new speech engine replaces the shut-down one every time the text face appears, so
            // the listen buttons are rewired for it.
            activity.textContainer.startAnimation(activity.flipInAnimation);
        } else {
            activity.textContainer.setAnimation(null);
            activity.imageContainer.setVisibility(View.VISIBLE);
            activity.textContainer.setVisibility(View.INVISIBLE);
            activity.imageContainer.startAnimation(activity.flipInAnimation);
        }



    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
