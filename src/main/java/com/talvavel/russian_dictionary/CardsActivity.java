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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ui.CardAdapter;
import app.dictionary.ui.WordEntry;
import app.dictionary.ui.DictionaryHelper;

import c.b.c.l;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import d.c.b.b.a.k;

import java.util.ArrayList;

public class CardsActivity extends l {
    public androidx.appcompat.widget.Toolbar toolbar;
    public CardAdapter adapter;
    public RecyclerView recyclerView;
    public DictionaryHelper dictionaryStore;
    public AdView adView;
    public int cardSize = 0;
    public Menu menu;
    /**
     * Both arrays are indexed by the stored theme color, so they must keep the same order and
     * length; slot 0 has no overlay.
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
        // The overlay is applied before setContentView so inflated views use its colors. A stored
        // color above 8 would throw ArrayIndexOutOfBoundsException.
        if(dictionaryStore.getThemeMode() == 0 && dictionaryStore.getThemeColor() != 0) {
            this.getTheme().applyStyle(this.themeStyles[dictionaryStore.getThemeColor()], true);
            // Status bar coloring needs Lollipop, and the flag is required for the bar background
            // to be drawn.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = CardsActivity.this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(CardsActivity.this.getResources().getColor(this.themeColors[dictionaryStore.getThemeColor()]));
            }
        }
        setContentView(R.layout.activity_cards);
        // Navigation bar coloring is also only available from Lollipop.
        if (dictionaryStore.getThemeMode() == 1 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(c.i.c.a.a(this, R.color.white));
        }
        // Initialize the Mobile Ads SDK.
        c.n.a.i(this, new d.c.b.b.a.w.c_2() {
            @Override
            public void a(d.c.b.b.a.w.b_2 initializationStatus) {}
        });
        Intent i = getIntent();

        AppBarLayout appBarLayout = findViewById(R.id.cards_app_bar);
        toolbar = findViewById(R.id.cards_toolbar);
        D(toolbar);
        // Assumes the launching intent carries extras; without them getExtras() returns null and
        // this throws.
        z().p(i.getExtras().getString("cards_title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ArrayList<WordEntry> wordList = new ArrayList<>();

        // Missing keys read as 0 from the Bundle.
        int titleNo = i.getExtras().getInt("title_no");
        int sectionId = i.getExtras().getInt("section_id");
        wordList.addAll(dictionaryStore.getWords(titleNo,sectionId));

        adapter = new CardAdapter(this, wordList);


        recyclerView = findViewById(R.id.recycler_cards);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);



        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);



        //admob banner
        adView = (AdView)findViewById(R.id.adView);
        // These extras go only to the AdMob adapter and cap served ads at the G content rating.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        d.c.b.b.a.e.a adRequestBuilder = new d.c.b.b.a.e.a();
        adRequestBuilder.a(AdMobAdapter.class, extras);
        d.c.b.b.a.e adRequest = new d.c.b.b.a.e(adRequestBuilder);
        adView.b(adRequest);
        // The banner is hidden in c and shown again in f, so no empty space remains when nothing
        // loads.
        adView.setAdListener(new d.c.b.b.a.c_2() {
                                 @Override
                                 public void c(k error) {
                                     adView.setVisibility(View.GONE);
                                 }
                                 @Override
                                 public void f() {
                                     adView.setVisibility(View.VISIBLE);
                                 }
                             });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.cards_activity_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.card_size:
                // Toggles between small (0) and big (1) cards, and the icon follows the current
                // mode.
                if (cardSize == 0) {
                    cardSize = 1;
                    // menu is set in onCreateOptionsMenu, which runs before any item can be
                    // selected.
                    menu.findItem(R.id.card_size).setIcon(c.i.c.a.c(this, R.drawable.ic_big_card_icon));
                } else {
                    cardSize = 0;
                    menu.findItem(R.id.card_size).setIcon(c.i.c.a.c(this, R.drawable.ic_small_card_icon));
                }
                adapter.viewMode = cardSize;
                adapter.a_3.b();
                // A fresh layout manager and adapter reattachment make every row rebind with the
                // new view mode.
                recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //admob
    @Override
    public void onDestroy() {
        // adView comes from onCreate; each lifecycle call is forwarded to the banner before the
        // superclass call.
        adView.a();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        adView.c();
        super.onPause();
    }
    @Override
    public void onResume() {
        adView.d();
        super.onResume();
    }
}
