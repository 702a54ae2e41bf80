package app.dictionary.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ui.DictionaryHelper;

import com.talvavel.russian_dictionary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * items is the displayed list and is changed in place. allItems is the full snapshot that
 * filtering searches.
 */
public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

    public Context context;
    public List<WordEntry> items;

    //полная копия списка, по которой выполняется фильтрация
    public ArrayList<WordEntry> allItems;

    public TextToSpeech tts;

    //глобальная переменная для анимации списка
    public int lastBoundPosition = -1;

    //глобальная переменная для выделения искомого слова в списке
    public String query = "";

    public DictionaryHelper settings;
    public int textSize;

    /**
     * items is kept by reference and is cleared and refilled by filter, so the caller's list
     * changes too. Entries added to it after construction are not in allItems and disappear on the
     * next filter.
     */
    public CardsAdapter(Context context, List<WordEntry> items) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<WordEntry>();
        //копируем данные
        allItems.addAll(items);

        settings = DictionaryHelper.getInstance(this.context);
        textSize = settings.getTextSize();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /*
        Метод для фильтрации элементов списка
     */

    public void filter(String query) {

        //приводим все данные к нижнему регистру
        query = query.toLowerCase(Locale.getDefault());

        //предварительно чистим наш список
        items.clear();

        // An empty query restores every entry and clears the highlight term.
        if (query.length() == 0) {

            items.addAll(allItems);
            this.query = "";

        } else {

            //перебираем все элементы временного списка, приводя их так же к строчному виду
            for (WordEntry item : allItems) {

                //если данные совпадают - добавляем их в основной список для отрисовки
                if (item.english.toLowerCase(Locale.getDefault()).contains(query)
                        || item.translation.toLowerCase(Locale.getDefault()).contains(query)) {

                    // this.query changes only when something matches. With no match the old term
                    // stays, but no cards are shown.
                    items.add(item);

                    // для выделения искомого слова в списке
                    this.query = query;

                }

            }

        }

        notifyDataSetChanged();

    }

    /*
        Метод для фильтрации элементов списка - конец
     */


    /*
       Метод для обновления состояния избранного элемента
     */

    public void updateFavorite(WordEntry entry) {

        // The labelled block lets the loop stop at the first entry with a matching order, so order
        // values must be unique.
        outer: {

            for (int i = 0; i < allItems.size(); i++) {

                // сначала проверяем элемент на соответствие,
                // запоминаем позицию и устанавливаем новое значение
                if (entry.order == allItems.get(i).order) {

                    allItems.get(i).favorite = entry.favorite;

                    // проверяем, есть ли такой элемент в списке, на котором мы находимся
                    if (items.contains(allItems.get(i))) {
                        // записываем в список позиций текущего списка
                        items.set(items.indexOf(allItems.get(i)), allItems.get(i));
                        // на основе получаемых данных отображаем изменения в списке
                        int viewPosition = items.indexOf(allItems.get(i));
                        notifyItemRangeChanged(viewPosition, 1);
                    }

                    break outer;

                }

            }

        }

    }

    /*
       Метод для обновления состояния избранного элемента - конец
     */


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View myView = LayoutInflater.from(context).inflate(R.layout.recycler_view_cards_item, parent, false);
        return new CardViewHolder(myView);

    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {

        // получаем текущий элемент списка
        final WordEntry entry = items.get(position);

        /*
            Блок функции подсвечивания искомого слова
         */

        Spanned spannedEnglish = Html.fromHtml(entry.english);

        if (query != null && !query.equalsIgnoreCase("")) {

            // Searched in the same lower-case text that filter matched, so every shown card has its
            // match highlighted.
            String strPattern = spannedEnglish.toString().toLowerCase();
            int selectionEnd = strPattern.indexOf(query);
            int selectionStart;

            if (selectionEnd >= 0) {

                SpannableString spannable = new SpannableString(spannedEnglish);

                // Each search starts at the end of the last match, so highlights never overlap.
                // For example, "aa" in "aaaa" highlights 0-2 and 2-4.
                while (selectionEnd >= 0) {

                    // Both ends are clamped to the displayed text's length.
                    selectionStart = Math.min(selectionEnd, spannedEnglish.length());
                    selectionEnd = Math.min(selectionEnd + query.length(), spannedEnglish.length());

                    spannable.setSpan(
                            new StyleSpan(Typeface.BOLD), // стиль отображения
                            selectionStart, // начальный индекс фрагмента,
                            selectionEnd, // конечный индекс фрагмента
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // тип спана

                    spannable.setSpan(
                            new BackgroundColorSpan(Color.YELLOW), // стиль отображения
                            selectionStart, // начальный индекс фрагмента,
                            selectionEnd, // конечный индекс фрагмента
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // тип спана

                    // Only theme mode 1 also forces black text on the yellow background. Other
                    // modes keep the normal text colour.
                    if (settings.getThemeMode() == 1) {
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.BLACK), // стиль отображения
                                selectionStart, // начальный индекс фрагмента,
                                selectionEnd, // конечный индекс фрагмента
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // тип спана
                    }

                    selectionEnd = strPattern.indexOf(query, selectionEnd);

                }

                holder.englishText.setText(spannable);

            } else {

                holder.englishText.setText(Html.fromHtml(entry.english));

            }

        } else {

            holder.englishText.setText(spannedEnglish);

        }

        /*
            Блок функции подсвечивания искомого слова - окончание
         */

        /*
            Блок функции подсвечивания искомого слова
         */

        Spanned spannedRussian = Html.fromHtml(entry.translation);

        if (query != null && !query.equalsIgnoreCase("")) {

            // Same highlighting for the translation, searched separately from the English text.
            String strPattern = spannedRussian.toString().toLowerCase();
            int selectionEnd = strPattern.indexOf(query);
            int selectionStart;

            if (selectionEnd >= 0) {

                SpannableString spannable = new SpannableString(spannedRussian);

                while (selectionEnd >= 0) {

                    selectionStart = Math.min(selectionEnd, spannedRussian.length());
                    selectionEnd = Math.min(selectionEnd + query.length(), spannedRussian.length());

                    spannable.setSpan(
                            new StyleSpan(Typeface.BOLD), // стиль отображения
                            selectionStart, // начальный индекс фрагмента,
                            selectionEnd, // конечный индекс фрагмента
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // тип спана

                    spannable.setSpan(
                            new BackgroundColorSpan(Color.YELLOW), // стиль отображения
                            selectionStart, // начальный индекс фрагмента,
                            selectionEnd, // конечный индекс фрагмента
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // тип спана

                    if (settings.getThemeMode() == 1) {
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.BLACK), // стиль отображения
                                selectionStart, // начальный индекс фрагмента,
                                selectionEnd, // конечный индекс фрагмента
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // тип спана
                    }

                    selectionEnd = strPattern.indexOf(query, selectionEnd);

                }

                holder.translationText.setText(spannable);

            } else {

                holder.translationText.setText(Html.fromHtml(entry.translation));

            }

        } else {

            holder.translationText.setText(spannedRussian);

        }

        /*
            Блок функции подсвечивания искомого слова - окончание
         */

        holder.transcriptionText.setText(entry.transcription);

        // задаем экземпляру TextView динамическое значение текущего размера текста
        holder.englishText.setTextSize(textSize);
        // The transcription is 3 smaller and the translation 2 smaller than the main size. For
        // example, 14 gives 14, 11 and 12, in sp.
        holder.transcriptionText.setTextSize(textSize - 3);
        holder.translationText.setTextSize(textSize - 2);

        // загружаем изображение обложки
        // делаем парсинг строки и устанавливаем картинку
        Uri uri = Uri.parse("android.resource://com.talvavel.russian_dictionary/drawable/" + entry.image);
        // entry.image must name a drawable in this package. For example, "cat" resolves to
        // drawable/cat.
        holder.cardImage.setImageURI(uri);

        // проверяем состояние кнопки - выбрана или нет
        if (entry.favorite == 1) {
            // Only favorite == 1 shows the filled heart; any other value shows the outline.
            holder.likeImage.setImageResource(R.drawable.ic_favorite_red_24dp);
        } else {
            holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        }

        //переключатель избранного при нажатии на значок "card_like_image"
        holder.likeImage.setOnClickListener(new CardLikeListener(this, entry, holder));

        //анимация списка
        View view = holder.itemView;
        // The slide-in runs only for positions beyond the highest already bound, so scrolling back
        // does not replay it. filter never resets the counter.
        if (position > lastBoundPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
            lastBoundPosition = position;
        }

        // Listeners are set on every bind, because a recycled holder would otherwise act on its
        // previous entry.
        holder.shareImage.setOnClickListener(new CardShareListener(this, entry));

        holder.copyImage.setOnClickListener(new CopyClickListener(this, entry));

        //создаем и наполняем речевой синтезатор
        // One engine serves the whole list. The first bind creates it and wires its row when the
        // engine reports ready; later binds wire their rows at once.
        if (tts == null) tts = new TextToSpeech(context, new CardSpeechInitListener(this, holder, entry));
        else new CardSpeechInitListener(this, holder, entry).onInit(TextToSpeech.SUCCESS);

        holder.cardContainer.setOnClickListener(new DetailsClickListener(this, entry));

    }

    /**
     * Looks views up once per holder. All IDs must exist in recycler_view_cards_item.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView englishText;
        public TextView transcriptionText;
        public TextView translationText;

        public ImageView cardImage;
        public ImageView likeImage;
        public ImageView shareImage;
        public ImageView copyImage;

        public ImageView listenEnglishImage;
        public ImageView listenTranslationImage;
        public CardView cardContainer;

        public CardViewHolder(View itemView) {
            super(itemView);
            englishText = (TextView) itemView.findViewById(R.id.text_english);
            transcriptionText = (TextView) itemView.findViewById(R.id.text_transcription);
            translationText = (TextView) itemView.findViewById(R.id.text_translation);

            cardImage = (ImageView) itemView.findViewById(R.id.card_image);
            likeImage = (ImageView) itemView.findViewById(R.id.card_like_image);
            shareImage = (ImageView) itemView.findViewById(R.id.card_share_image);
            copyImage = (ImageView) itemView.findViewById(R.id.card_copy_image);

            listenEnglishImage = (ImageView) itemView.findViewById(R.id.card_listen_english_image);
            listenTranslationImage = (ImageView) itemView.findViewById(R.id.card_listen_translation_image);
            cardContainer = (CardView) itemView.findViewById(R.id.card_container);
        }
    }
}
