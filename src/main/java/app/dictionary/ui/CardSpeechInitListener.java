package app.dictionary.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvavel.russian_dictionary.R;

import java.util.Locale;

/**
 * The listen buttons are wired only once the engine reports success. On ERROR they keep their
 * previous listeners. The adapter calls it itself for rows bound after the engine was made.
 */
public class CardSpeechInitListener implements TextToSpeech.OnInitListener {

    public final WordEntry entry;
    public final CardsAdapter.CardViewHolder holder;
    public final CardsAdapter adapter;

    public CardSpeechInitListener(CardsAdapter adapter, CardsAdapter.CardViewHolder holder, WordEntry entry) {
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            holder.listenEnglishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.listen_animation);
                    view.startAnimation(animation);
                    // The language is set on every press because both buttons share one engine.
                    // QUEUE_FLUSH cuts off any speech still playing.
                    adapter.tts.setLanguage(Locale.ENGLISH);
                    // adapter.tts is read at press time, so this uses the one engine the adapter
                    // created.
                    adapter.tts.speak(entry.english, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
            holder.listenTranslationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.listen_animation);
                    view.startAnimation(animation);
                    adapter.tts.setLanguage(new Locale("ru", "RU"));
                    adapter.tts.speak(entry.translation, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
        }
    }
}
