/*
 * Hosts the dictionary's main screen. It reads the saved theme mode, color and language from the
 * DictionaryHelper singleton and applies them before and just after inflating the drawer layout.
 * It then wires a three-page tab pager, a banner ad, an exit bottom sheet holding a native ad, and
 * an interstitial ad. Its fields are public, and several helpers take this activity in their
 * constructors. Every options item and drawer item goes through onOptionsItemSelected, which first
 * shows a loaded interstitial and then acts on the item.
 */
package com.talvavel.russian_dictionary;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.dictionary.ui.BottomSheetStateListener;
import app.dictionary.ui.DictionaryFragment;
import app.dictionary.ui.FinishClickListener;
import app.dictionary.ui.HideSheetClickListener;
import app.dictionary.ui.InterstitialLoadCallback;
import app.dictionary.ui.LanguageDialogListener;
import app.dictionary.ui.LikedFragment;
import app.dictionary.ui.MainFragment;
import app.dictionary.ui.NativeAdBinder;
import app.dictionary.ui.NativeAdListener;
import app.dictionary.ui.TabPagerAdapter;
import app.dictionary.ui.TextSizeDialog;
import app.dictionary.ui.ThemeColorDialog;
import app.dictionary.ui.DictionaryHelper;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Saved preferences read on every create. Theme mode 0 is day and 1 is night, the theme color
     * is an index into themeStyles and themeColors, and language 0 maps to en and 1 to ru.
     */
    public DictionaryHelper settings;
    public AdView adView;
    /**
     * Built once in onCreate and reused for the banner, the native exit ad and every interstitial
     * load, including the reload after an interstitial is dismissed.
     */
    public AdRequest adRequest;
    /**
     * Shown from onOptionsItemSelected only while non-null; that method's callback clears it once
     * the ad has shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * The options menu kept from onCreateOptionsMenu and null until that has run;
     * onOptionsItemSelected uses it to retitle the theme item and passes it to TextSizeDialog.
     */
    public Menu menu;

    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Starts false, so Back finishes the activity until the exit sheet's content is ready.
     */
    public boolean bottomSheetShown = false;

    /**
     * Overlay styles indexed by the saved theme color, with entry i paired with themeColors[i].
     * Entry 0 is never applied, since onCreate reads this array only when the color index is
     * nonzero.
     */
    public int[] themeStyles = new int[]{0, R.style.OverlayThemeRed, R.style.OverlayThemePink,
            R.style.OverlayThemeViolet, R.style.OverlayThemeGreen, R.style.OverlayThemeLightGreen,
            R.style.OverlayThemeOrange, R.style.OverlayThemeBrown, R.style.OverlayThemeGrey};

    /**
     * Status bar and menu icon tint colors for the same indexes; index 0 is colorPrimary, which
     * the menu tint uses when no color is chosen.
     */
    public int[] themeColors = new int[]{R.color.colorPrimary, R.color.theme_red, R.color.theme_pink,
            R.color.theme_violet, R.color.theme_green, R.color.theme_light_green,
            R.color.theme_orange, R.color.theme_brown, R.color.theme_grey};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = DictionaryHelper.getInstance(this);
        // Custom colors apply only in day mode. In night mode, or with color 0, the manifest theme
        // stays. The style must be applied before setContentView so inflated views resolve its
        // attributes; for example, color 4 applies OverlayThemeGreen and tints the status bar
        // theme_green.
        if (settings.getThemeMode() == 0 && settings.getThemeColor() != 0) {
            getTheme().applyStyle(themeStyles[settings.getThemeColor()], true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The window paints the status bar color only when it draws system bar
                // backgrounds, so the flag is added first.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(themeColors[settings.getThemeColor()]));
            }
        }

        setContentView(R.layout.draver_activity);
        // In night mode the navigation bar is set to the white color resource once the layout is
        // in place; day mode leaves it as the theme sets it.
        if (settings.getThemeMode() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }
        }

        // Language 1 forces ru and 0 forces en; any other value keeps the device locale. setLocale
        // recreates the activity, and the comparison with the current locale keeps an already
        // matching locale from calling it again.
        if (settings.getLanguage() == 1) {
            if (!getResources().getConfiguration().locale.toString().equals("ru"))
                setLocale("ru");
        } else if (settings.getLanguage() == 0) {
            if (!getResources().getConfiguration().locale.toString().equals("en"))
                setLocale("en");
        }

        // The completion listener is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        appBarLayout = findViewById(R.id.main_app_bar);
        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle follows drawer slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState matches the toolbar icon to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer taps arrive in onNavigationItemSelected, which forwards them to
        // onOptionsItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        tabLayout = findViewById(R.id.tabs_main);
        viewPager = findViewById(R.id.viewPager_main);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Pages are added in tab order, each with a title: 0 titles, 1 dictionary, 2 liked. The
        // icon calls and the page 2 check below rely on this order and this count.
        pagerAdapter.fragments.add(new MainFragment());
        pagerAdapter.titles.add(getResources().getString(R.string.titles));
        pagerAdapter.fragments.add(new DictionaryFragment());
        pagerAdapter.titles.add(getResources().getString(R.string.dictionary));
        pagerAdapter.fragments.add(new LikedFragment());
        pagerAdapter.titles.add(getResources().getString(R.string.liked));

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles. The tabs exist only after
        // this call, so icons are set afterwards.
        tabLayout.setupWithViewPager(viewPager);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the liked page (index 2) expands the app bar with animation, so the
                // toolbar shows again if it was collapsed.
                if (i == 2) {
                    appBarLayout.setExpanded(true, true);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_school_24);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_baseline_book_24);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_baseline_favorite_24);

        Bundle extras = new Bundle();
        // AdMob network extra that limits served ads to the G content rating; every ad this
        // activity loads uses the request built from it.
        extras.putString("max_ad_content_rating", "G");

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequest = requestBuilder.build();

        adView = findViewById(R.id.adView);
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

        RelativeLayout bottomSheetContainer = findViewById(R.id.exit_bottom_sheet_container);
        ViewGroup.LayoutParams params = bottomSheetContainer.getLayoutParams();

        // The exit sheet's behavior is taken from its CoordinatorLayout params. If the container
        // is not in a CoordinatorLayout with a BottomSheetBehavior, onCreate throws here rather
        // than failing later on a null behavior.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                bottomSheetBehavior = (BottomSheetBehavior) behavior;
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        TextView exitBottomSheetText = findViewById(R.id.bottom_sheet_exit_text);
        TextView cancelBottomSheetText = findViewById(R.id.bottom_sheet_cancel_text);

        com.google.android.ads.nativetemplates.TemplateView template = findViewById(R.id.exit_bottom_native);
        String adNativeId = getResources().getString(R.string.exit_native_ad_unit_id);

        // native ad loader for the exit sheet
        NativeAdBinder nativeAdBinder = new NativeAdBinder(this, template);
        NativeAdListener nativeAdListener = new NativeAdListener(this, template);
        AdLoader adLoader = new AdLoader.Builder(this, adNativeId).forNativeAd(nativeAdBinder)
                .withAdListener(nativeAdListener).build();
        // Uses the same G-rated request; the binder and the listener both get the template view
        // that the ad fills.
        adLoader.loadAd(adRequest);

        exitBottomSheetText.setOnClickListener(new FinishClickListener(this));
        cancelBottomSheetText.setOnClickListener(new HideSheetClickListener(this));
        BottomSheetStateListener stateListener = new BottomSheetStateListener(this);
        // Leaves stateListener as the only callback and drops any the behavior already held.
        bottomSheetBehavior.setBottomSheetCallback(stateListener);
        // The sheet starts hidden; onBackPressed expands it later.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The first interstitial is requested at startup, and InterstitialLoadCallback receives
        // the result along with this activity.
        InterstitialAd.load(this, getResources().getString(R.string.inter_ad_unit_id), adRequest, new InterstitialLoadCallback(this));
    }

    /**
     * Handles both toolbar and drawer items. It always returns super's result, even for items it
     * handles itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Once the ad is dismissed the next one is requested with the same adRequest, and once it
        // is shown the reference is dropped so the used ad is not shown again. Show errors are
        // ignored.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    InterstitialAd.load(MainActivity.this, getResources().getString(R.string.inter_ad_unit_id), adRequest, new InterstitialLoadCallback(MainActivity.this));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }
            });
        }
        // Unlisted ids get only the interstitial and super's handling.
        switch (item.getItemId()) {
            case R.id.menu_item_theme_color:
                // Each dialog is created for its side effects, and no reference to it is kept
                // here.
                new ThemeColorDialog(this);
                break;
            case R.id.menu_item_text_size:
                new TextSizeDialog(this, menu);
                break;
            case R.id.menu_item_theme:
                MenuItem item_theme = menu.findItem(R.id.menu_item_theme);
                int drawableId;
                // Flips mode 0 to 1 or 1 to 0, saves the new mode, and sets the item's title and
                // icon to match what onCreateOptionsMenu builds for that mode. Any mode other than
                // 0 counts as night and switches to day.
                if (settings.getThemeMode() == 0) {
                    settings.setThemeMode(1);
                    // night mode on
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
                    }
                    item_theme.setTitle(getResources().getString(R.string.set_theme)
                            + ": " + getResources().getString(R.string.night_mode));
                    drawableId = R.drawable.ic_baseline_nights_stay_24;
                } else {
                    settings.setThemeMode(0);
                    // night mode off
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    item_theme.setTitle(getResources().getString(R.string.set_theme)
                            + ": " + getResources().getString(R.string.day_mode));
                    drawableId = R.drawable.ic_baseline_wb_sunny_24;
                }
                item_theme.setIcon(ContextCompat.getDrawable(this, drawableId));
                break;
            case R.id.menu_flag_item:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                TextView dialogTitle = new TextView(this);
                dialogTitle.setText(getResources().getString(R.string.set_language));
                dialogTitle.setPadding(10, 10, 10, 10);
                dialogTitle.setGravity(Gravity.CENTER);
                dialogTitle.setTextColor(Color.parseColor("#1766A6"));
                dialogTitle.setTextSize(25);
                builder.setCustomTitle(dialogTitle);

                // The saved language index doubles as the checked row, so the order of
                // languages_array must match the indexes onCreate maps: 0 to en and 1 to ru.
                final String[] languageOptions = getResources().getStringArray(R.array.languages_array);
                int chosenLanguage = settings.getLanguage();
                LanguageDialogListener languageListener = new LanguageDialogListener(this);
                builder.setSingleChoiceItems(languageOptions, chosenLanguage, languageListener);
                String cancelString = getResources().getString(R.string.cancel);
                // A null listener makes Cancel simply dismiss the dialog.
                builder.setNegativeButton(cancelString, null);

                AlertDialog dialog = builder.create();
                dialog.show();
                // getButton returns the button only after show has built the dialog, so the color
                // is set after show.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#1766A6"));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets both the JVM default locale and the base context's resource locale to lang. It then
     * recreates the activity so every string loads again in the new language.
     */
    public final void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        MainActivity.this.recreate();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. If the exit sheet holds a loaded native ad, it expands
        // the sheet; otherwise the activity finishes. Only NativeAdBinder and NativeAdListener set
        // bottomSheetShown.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else if (bottomSheetShown)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        else
            finish();
    }

    /** The drawer holds the options menu's items, and each does what it does there. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed first, so it is shut whatever the chosen item then does.
        drawerLayout.closeDrawer(GravityCompat.START);
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        // Night mode hides the color item because onCreate applies colors only in day mode. Day
        // mode shows it and tints its icon with the chosen color; for example, index 0 gives
        // colorPrimary.
        if (settings.getThemeMode() == 1) {
            menu.findItem(R.id.menu_item_theme).setTitle(getResources().getString(R.string.set_theme)
                    + ": " + getResources().getString(R.string.night_mode));
            this.menu.findItem(R.id.menu_item_theme).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_nights_stay_24));
            this.menu.findItem(R.id.menu_item_theme_color).setVisible(false);
        } else {
            menu.findItem(R.id.menu_item_theme).setTitle(getResources().getString(R.string.set_theme)
                    + ": " + getResources().getString(R.string.day_mode));
            this.menu.findItem(R.id.menu_item_theme).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_wb_sunny_24));
            this.menu.findItem(R.id.menu_item_theme_color).setVisible(true);
            Drawable drawable = this.menu.findItem(R.id.menu_item_theme_color).getIcon();
            if (drawable != null) {
                // mutate gives this icon its own state, so the color filter does not spread to
                // other drawables loaded from the same resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(themeColors[settings.getThemeColor()]),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Only language 1 swaps in the Russian flag; otherwise the icon from the menu resource
        // stays.
        if (settings.getLanguage() == 1) {
            menu.findItem(R.id.menu_flag_item).setIcon(R.drawable.ic_im_flag_russian);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity tears down; pause and resume below likewise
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
