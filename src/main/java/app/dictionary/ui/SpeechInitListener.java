package app.dictionary.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

import java.util.Locale;

/**
 * Attaches the listen handlers once the speech engine has started. The adapter calls it itself
 * for rows bound after the engine was made.
 */
public class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final CardAdapter outer;
    public final CardAdapter.CardHolder holder;
    public final WordEntry word;

    public SpeechInitListener(CardAdapter outer, CardAdapter.CardHolder holder, WordEntry word) {
        this.outer = outer;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onInit(int status) {
        // On ERROR no handlers are set, so the icons keep any listener left from an earlier bind.
        if(status != TextToSpeech.ERROR){
            holder.listenEnglishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.listen_animation);
                    v.startAnimation(animation);

                    // The language is set before every call because one engine speaks both
                    // languages. Uses the adapter's one engine, read at press time.
                    outer.tts.setLanguage(Locale.ENGLISH);
                    // QUEUE_FLUSH cuts off any speech still playing, so repeated taps do not pile
                    // up.
                    outer.tts.speak(word.english,TextToSpeech.QUEUE_FLUSH, null);
                }
            });

            holder.listenTranslationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.listen_animation);
                    v.startAnimation(animation);

                    outer.tts.setLanguage(new Locale("ru","RU"));
                    outer.tts.speak(word.translation,TextToSpeech.QUEUE_FLUSH, null);
                }
            });
        }
    }
}
