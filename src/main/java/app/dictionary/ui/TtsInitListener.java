/*
 * Each listener, when tapped, plays the listen animation and speaks one field through the
 * adapter's shared engine: the English word in English, or the translation in Russian. When init
 * reports ERROR, nothing is attached, and the icons keep any listener set earlier.
 */
package app.dictionary.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

import java.util.Locale;

/**
 * Wires the listen icons of one liked-word row once the TextToSpeech engine reports its init
 * status. The adapter calls it itself for rows bound after the engine was made.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {

    public final LikedWordsAdapter                     adapter;
    public final LikedWordsAdapter.LikedWordViewHolder holder;
    public final WordEntry                             word;

    public TtsInitListener(LikedWordsAdapter adapter,
                           LikedWordsAdapter.LikedWordViewHolder holder,
                           WordEntry word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            holder.listenEnglishIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils
                                             .loadAnimation(adapter.context,
                                                            R.anim.listen_animation));
                    // The language is set on every tap because both icons share one engine. Each
                    // tap must pick its voice just before speaking.
                    adapter.tts.setLanguage(Locale.ENGLISH);
                    // QUEUE_FLUSH drops any speech still playing, so a new tap cuts off the
                    // previous word.
                    adapter.tts.speak(word.english, TextToSpeech
                            .QUEUE_FLUSH, null);
                }
            });

            holder.listenTranslationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils
                                             .loadAnimation(adapter.context,
                                                            R.anim.listen_animation));
                    adapter.tts.setLanguage(new Locale("ru", "RU"));
                    adapter.tts.speak(word.translation, TextToSpeech
                            .QUEUE_FLUSH, null);
                }
            });
        }
    }
}
