/*
 * Shows a scrolling list of word cards for one dictionary section, chosen by the "title_no" and
 * "section_id" extras of the starting intent, under a toolbar titled from "cards_title". onCreate
 * applies the stored theme color before setContentView so the overlay style reaches the inflated
 * views. It then loads entries from the shared DictionaryHelper into a CardAdapter and requests a
 * banner ad. A menu button switches cardSize between 0 and 1 and passes it to the adapter's
 * viewMode. The banner is paused, resumed and destroyed along with the activity.
 */
package com.talvavel.russian_dictionary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ui.CardAdapter;
import app.dictionary.ui.WordEntry;
import app.dictionary.ui.DictionaryHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;


import java.util.ArrayList;

public class CardsActivity extends AppCompatActivity {
    public androidx.appcompat.widget.Toolbar toolbar;
    public CardAdapter adapter;
    public RecyclerView recyclerView;
    public DictionaryHelper dictionaryStore;
    public AdView adView;
    /**
     * Holds only 0 or 1; it starts at 0 and is changed only by the card_size menu item, which
     * copies it into adapter.viewMode.
     */
    public int cardSize = 0;
    public Menu menu;
    /**
     * Both arrays are indexed by the stored theme color, so color 3 picks OverlayThemeViolet and
     * theme_violet. Slot 0 of themeStyles is never applied, because color 0 skips the overlay.
     */
    public int[] themeStyles = {0, R.style.OverlayThemeRed, R.style.OverlayThemePink, R.style.OverlayThemeViolet,
            R.style.OverlayThemeGreen, R.style.OverlayThemeLightGreen, R.style.OverlayThemeOrange,
            R.style.OverlayThemeBrown, R.style.OverlayThemeGrey};
    public int[] themeColors = {R.color.colorPrimary, R.color.theme_red, R.color.theme_pink, R.color.theme_violet,
            R.color.theme_green, R.color.theme_light_green, R.color.theme_orange, R.color.theme_brown,
            R.color.theme_grey};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dictionaryStore = DictionaryHelper.getInstance(this);
        // The overlay is used only in mode 0 with a nonzero color. A stored color outside 0..8
        // would throw an index error here.
        if(dictionaryStore.getThemeMode() == 0 && dictionaryStore.getThemeColor() != 0) {
            this.getTheme().applyStyle(this.themeStyles[dictionaryStore.getThemeColor()], true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = CardsActivity.this.getWindow();
                // setStatusBarColor only takes effect while this flag is set, and both calls need
                // Lollipop or later.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(CardsActivity.this.getResources().getColor(this.themeColors[dictionaryStore.getThemeColor()]));
            }
        }
        setContentView(R.layout.activity_cards);
        // Mode 1 only sets a white navigation bar; the status bar and overlay stay as they are.
        if (dictionaryStore.getThemeMode() == 1 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        Intent i = getIntent();

        AppBarLayout appBarLayout = findViewById(R.id.cards_app_bar);
        toolbar = findViewById(R.id.cards_toolbar);
        setSupportActionBar(toolbar);
        // getExtras() must not be null, so the activity has to be started with extras. A missing
        // "cards_title" gives a null title.
        getSupportActionBar().setTitle(i.getExtras().getString("cards_title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ArrayList<WordEntry> wordList = new ArrayList<>();

        // getInt returns 0 for a missing key, so absent extras load title 0, section 0.
        int titleNo = i.getExtras().getInt("title_no");
        int sectionId = i.getExtras().getInt("section_id");
        // The entries are copied into a fresh list, which the adapter then holds as its data.
        wordList.addAll(dictionaryStore.getWordEntries(titleNo,sectionId));

        adapter = new CardAdapter(this, wordList);


        recyclerView = findViewById(R.id.recycler_cards);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);



        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);



        //admob banner
        adView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        // The "G" value is passed through AdMob network extras so only ads of that content rating
        // are requested.
        extras.putString("max_ad_content_rating", "G");
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
        // The banner is hidden in onAdFailedToLoad and shown again in onAdLoaded, so no empty space
        // remains when nothing loads.
        adView.setAdListener(new AdListener() {
                                 @Override
                                 public void onAdFailedToLoad(LoadAdError error) {
                                     adView.setVisibility(View.GONE);
                                 }
                                 @Override
                                 public void onAdLoaded() {
                                     adView.setVisibility(View.VISIBLE);
                                 }
                             });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.cards_activity_menu, menu);
        // The menu is kept so onOptionsItemSelected can swap the card_size icon later.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home arrow does the same as the navigation click listener.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.card_size:
                // For example, the first press moves 0 to 1 and shows the big-card icon, and a
                // second press returns to 0 with the small-card icon.
                if (cardSize == 0) {
                    cardSize = 1;
                    menu.findItem(R.id.card_size).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_big_card_icon));
                } else {
                    cardSize = 0;
                    menu.findItem(R.id.card_size).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_small_card_icon));
                }
                // The adapter reads viewMode when it binds rows, so the new value must be set
                // before notifyDataSetChanged.
                adapter.viewMode = cardSize;
                adapter.notifyDataSetChanged();
                // A fresh layout manager and a re-set adapter lay the list out again for the new
                // viewMode. The new manager does not keep the old scroll position.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //admob
    @Override
    public void onDestroy() {
        // adView is assigned in onCreate, so these lifecycle hooks rely on that having run first.
        adView.destroy();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
        adView.resume();
        super.onResume();
    }
}
