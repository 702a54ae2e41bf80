/*
 * Binds liked words to cards that show text and an image, with icons to remove, share, copy, open
 * details and listen. Each action lives in its own listener class that receives this adapter and
 * reads its public context, database, words and tts fields, so these fields are shared state. Text
 * size is read from the database once, in the constructor. Rows slide in only the first time a
 * position appears. One TextToSpeech engine is created on the first bind and then reused by every
 * row.
 */
package app.dictionary.ui;

import android.content.Context;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.russian_dictionary.R;

import app.dictionary.ui.DictionaryHelper;

import java.util.List;

public class LikedWordsAdapter
        extends RecyclerView.Adapter {

    public         TextToSpeech   tts;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates on its first
     * bind.
     */
    public         int            lastAnimatedPosition = -1;
    public         Context        context;
    public         DictionaryHelper database;
    public         List<WordEntry> words;
    /**
     * Base size for the English word. Transcription and translation are drawn smaller relative to
     * it.
     */
    public         int            textSize;

    public LikedWordsAdapter(Context context, List<WordEntry> words) {
        this.context = context;
        database = DictionaryHelper.getInstance(context);
        this.words = words;
        textSize = database.getTextSize();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_liked_card, parent, false);
        return new LikedWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {

        LikedWordViewHolder viewHolder = (LikedWordViewHolder) holder;

        final WordEntry word = words.get(position);
        viewHolder.englishText.setText(word.english);
        viewHolder.transcriptionText.setText(word.transcription);
        viewHolder.englishText.setTextSize(textSize);
        // With a stored size of 18, the English word is 18, the transcription 15 and the
        // translation 16.
        viewHolder.transcriptionText.setTextSize(textSize - 3);
        viewHolder.translationText.setText(word.translation);
        viewHolder.translationText.setTextSize(textSize - 2);
        Uri path = Uri.parse(
                "android.resource://" + context.getPackageName() +
                "/drawable/" + word.image);
        viewHolder.cardImage.setImageURI(path);

        // The listener captures the position at bind time. WordRemoveClickListener removes the row
        // at that index.
        viewHolder.removeIcon.setOnClickListener(
                new WordRemoveClickListener(this, position, word));

        // Slide in only items that have not been shown yet
        if (position > lastAnimatedPosition) {
            holder.itemView.startAnimation(
                    AnimationUtils.loadAnimation(context,
                                                 android.R.anim.slide_in_left));
            // Later binds of lower positions, for example scrolling back up to row 4 after rows
            // 0–9 were shown, appear without animation.
            lastAnimatedPosition = position;
        }

        viewHolder.shareIcon
                .setOnClickListener(new WordShareClickListener(this, word));

        viewHolder.copyIcon
                .setOnClickListener(new WordCopyClickListener(this, word));

        // One engine serves the whole list. The first bind creates it and wires its row when the
        // engine reports ready; later binds wire their rows at once.
        if (tts == null) tts = new TextToSpeech(context,
                               new TtsInitListener(this, viewHolder, word));
        else new TtsInitListener(this, viewHolder, word).onInit(TextToSpeech.SUCCESS);

        // Tapping the card opens the detail dialog for this word after a short animation.
        viewHolder.cardContainer.setOnClickListener(new WordDetailClickListener(this, word));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared words list, which WordRemoveClickListener shrinks in place.
        return words.size();
    }

    /**
     * Looks up each card's views once, when the card is inflated, so rebinding only sets values
     * and listeners.
     */
    public static class LikedWordViewHolder extends RecyclerView.ViewHolder {

        public TextView  englishText;
        public TextView  transcriptionText;
        public TextView  translationText;
        public ImageView cardImage;
        public ImageView removeIcon;
        public ImageView shareIcon;
        public ImageView copyIcon;
        public ImageView listenEnglishIcon;
        public ImageView listenTranslationIcon;
        public CardView  cardContainer;

        public LikedWordViewHolder(View itemView) {
            super(itemView);

            englishText = itemView.findViewById(R.id.text_english);
            transcriptionText = itemView.findViewById(R.id.text_transcription);
            translationText = itemView.findViewById(R.id.text_translation);
            cardImage = itemView.findViewById(R.id.card_image);
            removeIcon = itemView.findViewById(R.id.card_remove_icon);
            shareIcon
                    = itemView.findViewById(R.id.card_share_image);
            copyIcon
                    = itemView.findViewById(R.id.card_copy_image);
            listenEnglishIcon
                    = itemView.findViewById(R.id.card_listen_english_image);
            listenTranslationIcon
                    = itemView.findViewById(R.id.card_listen_translation_image);
            cardContainer = itemView.findViewById(R.id.card_container);
        }
    }

}
