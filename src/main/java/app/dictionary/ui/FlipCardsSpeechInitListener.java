/*
 * Wires the flip-card screen's two listen buttons once a speech engine reports that it is ready.
 * On ERROR nothing is set, and the buttons keep the listeners they already had. At press time each
 * button reads activity.textToSpeech and the text currently shown, so it speaks the card on screen
 * with whichever engine the activity holds then.
 */
package app.dictionary.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.FlipCardsActivity;
import com.talvavel.russian_dictionary.R;

import java.util.Locale;

public class FlipCardsSpeechInitListener implements TextToSpeech.OnInitListener {

    public final FlipCardsActivity activity;

    public FlipCardsSpeechInitListener(FlipCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {

            activity.listenEnglishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.listen_animation);
                    view.startAnimation(animation);
                    // Both buttons share one engine, so the locale is set on every press before
                    // speaking.
                    activity.textToSpeech.setLanguage(Locale.ENGLISH);
                    // QUEUE_FLUSH drops any speech still playing, so a new press cuts off the
                    // previous one.
                    activity.textToSpeech.speak(String.valueOf(activity.englishText.getText()), TextToSpeech.QUEUE_FLUSH, null);

                }
            });

            activity.listenTranslationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.listen_animation);
                    view.startAnimation(animation);
                    activity.textToSpeech.setLanguage(new Locale("ru", "RU"));
                    activity.textToSpeech.speak(String.valueOf(activity.translationText.getText()), TextToSpeech.QUEUE_FLUSH, null);

                }
            });

        }

    }
}
