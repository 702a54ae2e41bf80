/*
 * Shows the subsections of one title as a vertical list, chosen by the int extra title_id, with
 * the toolbar titled from the string extra section_title. Before and after inflating, it applies
 * the same day-mode color and night-mode navigation bar as the main screen. It builds one
 * SectionItem per entry from three parallel string-array tables, hands them to SectionAdapter and
 * loads a G-rated banner. The launching intent must carry both extras, since getExtras is read
 * without a null check.
 */
package com.talvavel.russian_dictionary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.dictionary.ui.SectionAdapter;
import app.dictionary.ui.SectionItem;
import app.dictionary.ui.DictionaryHelper;

import java.util.ArrayList;

public class SectionsActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public AdView adView;
    public DictionaryHelper settings;

    /**
     * Uses the same index scheme as the main screen: entry i pairs with themeColors[i], and the
     * nonzero check below means entry 0 is never used.
     */
    public int[] themeStyles = new int[]{0, R.style.OverlayThemeRed, R.style.OverlayThemePink,
            R.style.OverlayThemeViolet, R.style.OverlayThemeGreen, R.style.OverlayThemeLightGreen,
            R.style.OverlayThemeOrange, R.style.OverlayThemeBrown, R.style.OverlayThemeGrey};

    public int[] themeColors = new int[]{R.color.colorPrimary, R.color.theme_red, R.color.theme_pink,
            R.color.theme_violet, R.color.theme_green, R.color.theme_light_green,
            R.color.theme_orange, R.color.theme_brown, R.color.theme_grey};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = DictionaryHelper.getInstance(this);
        // Custom colors apply only in day mode with a nonzero color, and the style must be set
        // before setContentView so the inflated views pick it up.
        if (settings.getThemeMode() == 0 && settings.getThemeColor()!=0){
            getTheme().applyStyle(themeStyles[settings.getThemeColor()], true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The window paints the status bar color only when this flag is set, so the flag
                // comes first.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(themeColors[settings.getThemeColor()]));
            }
        }

        setContentView(R.layout.activity_sections);
        if (settings.getThemeMode() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        AppBarLayout appBarLayout = findViewById(R.id.sections_app_bar);
        toolbar = findViewById(R.id.sections_toolbar);

        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so setting the title from
        // section_title must follow that call.
        getSupportActionBar().setTitle(intent.getExtras().getString("section_title"));
        // The toolbar's navigation icon acts as the Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ArrayList<SectionItem> sectionList = new ArrayList<>();

        // title_id selects one row of each table below and must be 0 to 13, as each table has 14
        // rows; a value outside that range throws ArrayIndexOutOfBoundsException.
        int id = intent.getExtras().getInt("title_id");

        // The three tables are parallel: row k holds the arrays for title k+1. For example,
        // title_id 2 reads sub_titles_3, sub_titles_3_tr and titles_3_icons.
        String[][] subTitles = {getResources().getStringArray(R.array.sub_titles_1), getResources().getStringArray(R.array.sub_titles_2),
                getResources().getStringArray(R.array.sub_titles_3), getResources().getStringArray(R.array.sub_titles_4),
                getResources().getStringArray(R.array.sub_titles_5), getResources().getStringArray(R.array.sub_titles_6),
                getResources().getStringArray(R.array.sub_titles_7), getResources().getStringArray(R.array.sub_titles_8),
                getResources().getStringArray(R.array.sub_titles_9), getResources().getStringArray(R.array.sub_titles_10),
                getResources().getStringArray(R.array.sub_titles_11), getResources().getStringArray(R.array.sub_titles_12),
                getResources().getStringArray(R.array.sub_titles_13), getResources().getStringArray(R.array.sub_titles_14)};
        String[][] subTitlesTr = {getResources().getStringArray(R.array.sub_titles_1_tr), getResources().getStringArray(R.array.sub_titles_2_tr),
                getResources().getStringArray(R.array.sub_titles_3_tr), getResources().getStringArray(R.array.sub_titles_4_tr),
                getResources().getStringArray(R.array.sub_titles_5_tr), getResources().getStringArray(R.array.sub_titles_6_tr),
                getResources().getStringArray(R.array.sub_titles_7_tr), getResources().getStringArray(R.array.sub_titles_8_tr),
                getResources().getStringArray(R.array.sub_titles_9_tr), getResources().getStringArray(R.array.sub_titles_10_tr),
                getResources().getStringArray(R.array.sub_titles_11_tr), getResources().getStringArray(R.array.sub_titles_12_tr),
                getResources().getStringArray(R.array.sub_titles_13_tr), getResources().getStringArray(R.array.sub_titles_14_tr)};
        String[][] iconsIds = {getResources().getStringArray(R.array.titles_1_icons), getResources().getStringArray(R.array.titles_2_icons),
                getResources().getStringArray(R.array.titles_3_icons), getResources().getStringArray(R.array.titles_4_icons),
                getResources().getStringArray(R.array.titles_5_icons), getResources().getStringArray(R.array.titles_6_icons),
                getResources().getStringArray(R.array.titles_7_icons), getResources().getStringArray(R.array.titles_8_icons),
                getResources().getStringArray(R.array.titles_9_icons), getResources().getStringArray(R.array.titles_10_icons),
                getResources().getStringArray(R.array.titles_11_icons), getResources().getStringArray(R.array.titles_12_icons),
                getResources().getStringArray(R.array.titles_13_icons), getResources().getStringArray(R.array.titles_14_icons)};

        // The count comes from subTitles[id], and item i takes entry i of each table, so the
        // translation and icon arrays must be at least as long. An empty subtitle array gives an
        // empty list.
        for (int i =0; i<subTitles[id].length; i++){
            sectionList.add(new SectionItem(subTitles[id][i], subTitlesTr[id][i], iconsIds[id][i]));
        }

        // The adapter also gets the title id, read again from the same extra.
        SectionAdapter sectionAdapter = new SectionAdapter(SectionsActivity.this, intent.getExtras().getInt("title_id"), sectionList);

        RecyclerView recyclerView = findViewById(R.id.recycler_sections);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Items stack vertically in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(sectionAdapter);

        adView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        // Built locally with the same G-rated extra; here the banner is the only user of this
        // request.
        AdRequest adRequest = requestBuilder.build();

        adView.loadAd(adRequest);
        // The banner is hidden when loading fails and shown once an ad arrives.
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
        // Nothing is inflated, so the toolbar carries no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is handled as Back; every other id goes to super.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity tears down, and pause and resume below
        // forward the lifecycle to it.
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
