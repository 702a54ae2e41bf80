/*
 * Lists SectionItem entries as title-and-translation rows with an icon, sized from the stored text
 * size. Each tap goes to TitleClickListener along with the item and its position. Items are copied
 * into a new list at construction, so later changes to the caller's list do not appear here.
 */
package app.dictionary.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ui.DictionaryHelper;

import com.talvavel.russian_dictionary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Same row binding as SectionAdapter, but without ads, and taps go to TitleClickListener.
 */
public class MainAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SectionItem> items;
    public int textSize;
    public DictionaryHelper settings;
    public MainAdapter(Context context, List<SectionItem> items) {
        this.context = context;
        // The copy is shallow: the SectionItem objects themselves are still shared with the
        // caller.
        this.items = new ArrayList<>();
        this.items.addAll(items);

        settings = DictionaryHelper.getInstance(this.context);
        // Read once, so a text size changed in settings reaches this list only through a new
        // adapter.
        textSize = settings.getTextSize();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder section = (MainHolder) holder;
        SectionItem item = items.get(position);

        section.englishText.setText(item.title);
        section.englishText.setTextSize(textSize);
        section.translationText.setText(item.translation);
        // The translation is 2 smaller than the title, so a stored 18 gives 18 and 16.
        section.translationText.setTextSize(textSize - 2);
        // item.image is the name of a drawable in the app package, loaded through an
        // android.resource URI.
        Uri uri = Uri.parse("android.resource://com.talvavel.russian_dictionary/drawable/" + item.image);
        section.itemIcon.setImageURI(uri);

        // position is captured at bind time; this class never changes items after construction, so
        // the index keeps pointing at the same entry.
        section.cardContainer.setOnClickListener(new TitleClickListener(this,item,position));
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_main_item, parent, false);
        return new MainHolder(view);

    }


    public static class MainHolder extends RecyclerView.ViewHolder {
        public TextView englishText,translationText;
        public ImageView itemIcon;
        public CardView cardContainer;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            englishText = itemView.findViewById(R.id.text_english);
            translationText = itemView.findViewById(R.id.text_translation);
            itemIcon = itemView.findViewById(R.id.item_icon);
            cardContainer = itemView.findViewById(R.id.main_card_container);

        }
    }
}
