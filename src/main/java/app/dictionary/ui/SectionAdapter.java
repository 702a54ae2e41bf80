/*
 * Lists the SectionItem entries of one title as rows and sends each tap to SectionClickListener.
 * Besides creating row holders, onCreateViewHolder builds a fresh AdRequest and starts an
 * interstitial load each time. Each load's result goes to a new SectionAdLoadCallback that holds
 * this adapter. interstitialAd is public and nothing in this class assigns it.
 */
package app.dictionary.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SectionItem> items;
    public int textSize;
    public DictionaryHelper settings;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    /**
     * Defaults to 0, but the constructor always overwrites it with its argument.
     */
    public int titleNo = 0;

    public SectionAdapter(Context context, int titleNo, List<SectionItem> items) {
        this.context = context;
        this.items = new ArrayList<>();
        // Copied, so changes to the caller's list do not shift the positions handed to listeners.
        this.items.addAll(items);
        this.titleNo = titleNo;


        settings = DictionaryHelper.getInstance(this.context);
        textSize = settings.getTextSize();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionHolder section = (SectionHolder) holder;
        SectionItem item = items.get(position);

        section.englishText.setText(item.title);
        section.englishText.setTextSize(textSize);
        section.translationText.setText(item.translation);
        // The translation is 2 smaller than the title, as in MainAdapter.
        section.translationText.setTextSize(textSize - 2);
        Uri uri = Uri.parse("android.resource://com.talvavel.russian_dictionary/drawable/" + item.image);
        section.itemIcon.setImageURI(uri);

        // position is captured per bind; this class never changes items after construction.
        section.cardContainer.setOnClickListener(new SectionClickListener(this,item,position));
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_section_item, parent, false);

        // This network extras bundle limits ads to the G content rating for requests built from
        // it.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class,extras);
        adRequest = builder.build();
        // A load starts for every holder created, so creating five holders starts five loads; the
        // ad unit id comes from a string resource.
        InterstitialAd.load(context, context.getResources().getString(R.string.inter_ad_unit_id), adRequest,new SectionAdLoadCallback(this));

        return new SectionHolder(view);

    }


    /**
     * Looks up the same view ids as MainAdapter's holder, so the section row layout must define
     * text_english, text_translation, item_icon and main_card_container.
     */
    public static class SectionHolder extends RecyclerView.ViewHolder {
        public TextView englishText,translationText;
        public ImageView itemIcon;
        public CardView cardContainer;

        public SectionHolder(@NonNull View itemView) {
            super(itemView);
            englishText = itemView.findViewById(R.id.text_english);
            translationText = itemView.findViewById(R.id.text_translation);
            itemIcon = itemView.findViewById(R.id.item_icon);
            cardContainer = itemView.findViewById(R.id.main_card_container);

        }
    }
}
