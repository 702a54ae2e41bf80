/*
 * Binds a list of WordEntry objects into card rows for a RecyclerView, using one of two layouts
 * chosen by viewMode when each holder is created. Each bind sets the texts at sizes derived from
 * the stored text size and loads the word's drawable by name. It also attaches per-row listeners
 * that share this adapter's context, settings and speech engine. One TextToSpeech serves every row
 * and is created on the first bind.
 */
package app.dictionary.ui;

import android.content.Context;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ui.DictionaryHelper;

import com.talvavel.russian_dictionary.R;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept by reference, so the caller's later changes show after a notify call; itemsCopy is a
     * separate snapshot taken at construction.
     */
    public List<WordEntry> items;
    /**
     * Highest position that has played the slide-in animation; -1 means none yet, so position 0
     * animates on its first bind.
     */
    public int lastAnimatedPosition = -1;
    public ArrayList<WordEntry> itemsCopy;
    public TextToSpeech tts;
    /**
     * Read once at construction; transcription and translation use 3 and 2 less, so a stored 16
     * gives sizes 16, 13 and 14 in sp.
     */
    public int textSize;
    /**
     * 0 selects the standard card layout and 1 the big one; it is read only in onCreateViewHolder,
     * so a change affects only holders created later.
     */
    public int viewMode = 0;

    public DictionaryHelper settings;

    public CardAdapter(Context context, List<WordEntry> items) {
        this.context = context;
        this.items = items;
        this.itemsCopy = new ArrayList<>();
        this.itemsCopy.addAll(items);

        settings = DictionaryHelper.getInstance(this.context);
        textSize = settings.getTextSize();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardHolder card = (CardHolder) holder;
        WordEntry word = items.get(position);

        card.englishText.setText(word.english);
        card.transcriptionText.setText((word.transcription));
        card.englishText.setTextSize(textSize);
        card.transcriptionText.setTextSize(textSize-3);
        card.translationText.setText(word.translation);
        card.translationText.setTextSize(textSize-2);
        // The image field is a drawable name appended to an android.resource URI in the app
        // package.
        Uri uri = Uri.parse("android.resource://com.talvavel.russian_dictionary/drawable/" + word.image);
        card.cardImage.setImageURI(uri);

        // Set on every bind because a recycled holder would otherwise keep the previous word's
        // heart.
        if (word.favorite == 1) card.likeImage.setImageResource(R.drawable.ic_favorite_red_24dp);
        else card.likeImage.setImageResource(R.drawable.ic_baseline_favorite_border_24);

        // Listeners are rebuilt on each bind so they capture this row's word rather than the one a
        // recycled holder last showed.
        card.likeImage.setOnClickListener(new FavoriteClickListener(this,word,card));

        View v = card.itemView;

        // Example: after rows 0 to 5 appear, lastAnimatedPosition is 5; scrolling back to 3 skips
        // the animation, and reaching 6 plays it.
        if(position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            v.startAnimation(animation);
            lastAnimatedPosition = position;
        }


        card.shareImage.setOnClickListener(new ShareClickListener(this,word));

        card.copyImage.setOnClickListener(new LearnCardCopyListener(this,word));

        // One engine serves the whole list. The first bind creates it and wires its row when the
        // engine reports ready; later binds wire their rows at once.
        if (tts == null) tts = new TextToSpeech(context, new SpeechInitListener(this,card,word));
        else new SpeechInitListener(this,card,word).onInit(TextToSpeech.SUCCESS);

        card.cardContainer.setOnClickListener(new DetailClickListener(this, word));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        CardHolder card;
        // Both layouts feed the same CardHolder, so each must define the same view ids.
        switch (viewMode) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.recycler_view_cards_item, parent, false);
                card = new CardHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.recycler_view_big_cards_item, parent, false);
                card = new CardHolder(view);
                break;
            default:
                card = new CardHolder(null);
                break;
        }

        return card;
    }


    public static class CardHolder extends RecyclerView.ViewHolder {
        public TextView englishText,transcriptionText,translationText;
        public ImageView cardImage,likeImage,shareImage,copyImage,listenEnglishImage,listenTranslationImage;
        public CardView cardContainer;

        public CardHolder(@NonNull View itemView) {
            super(itemView);
            englishText = itemView.findViewById(R.id.text_english);
            transcriptionText = itemView.findViewById(R.id.text_transcription);
            translationText = itemView.findViewById(R.id.text_translation);
            cardImage = itemView.findViewById(R.id.card_image);
            likeImage = itemView.findViewById(R.id.card_like_image);
            shareImage = itemView.findViewById(R.id.card_share_image);
            copyImage = itemView.findViewById(R.id.card_copy_image);
            listenEnglishImage = itemView.findViewById(R.id.card_listen_english_image);
            listenTranslationImage = itemView.findViewById(R.id.card_listen_translation_image);
            cardContainer = itemView.findViewById(R.id.card_container);

        }
    }

}
