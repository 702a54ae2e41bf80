package com.talvavel.russian_dictionary;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import c.b.c.l;
import c.b.d.a.d_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.dictionary.ui.BottomSheetStateListener;
import app.dictionary.ui.DictionaryFragment;
import app.dictionary.ui.DrawerOpenListener;
import app.dictionary.ui.FinishClickListener;
import app.dictionary.ui.InterstitialLoadCallback;
import app.dictionary.ui.LanguageDialogListener;
import app.dictionary.ui.LikedFragment;
import app.dictionary.ui.MainFragment;
import app.dictionary.ui.NativeAdBinder;
import app.dictionary.ui.NativeAdListener;
import app.dictionary.ui.TabPagerAdapter;
import app.dictionary.ui.TextSizeDialog;
import app.dictionary.ui.ThemeColorDialog;
import app.dictionary.ui.SettingsStore;
import d.c.b.b.a.j;
import d.c.b.b.a.k;
import d.c.b.b.e.a.hd;
import d.c.b.b.e.a.lg;
import d.c.b.b.e.a.q;
import d.c.b.b.e.a.rs2;
import d.c.b.b.e.a.rt2;
import d.c.b.b.e.a.ut2;
import d.c.b.b.e.a.wt2;
import d.c.b.b.e.a.y1;
import d.c.b.b.e.a.ys2;
import d.c.b.b.e.a.z1;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Main screen: a drawer, three tabbed pages, a banner, and an exit bottom sheet holding a native
 * ad. Any options-menu tap first shows a loaded interstitial.
 */
public class MainActivity extends l implements NavigationView.a {

    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public SettingsStore settings;
    public AdView adView;
    public d.c.b.b.a.e adRequest;
    public d.c.b.b.a.y.a interstitialAd;
    public Menu menu;

    public BottomSheetBehavior bottomSheetBehavior;
    public boolean bottomSheetShown = false;

    /**
     * Indexed by the stored theme color, 0 to 8. Entry 0 is never applied, because onCreate skips
     * color 0; it only keeps the indexes aligned with themeColors.
     */
    public int[] themeStyles = new int[]{0, R.style.OverlayThemeRed, R.style.OverlayThemePink,
            R.style.OverlayThemeViolet, R.style.OverlayThemeGreen, R.style.OverlayThemeLightGreen,
            R.style.OverlayThemeOrange, R.style.OverlayThemeBrown, R.style.OverlayThemeGrey};

    /**
     * Must keep the same length and order as themeStyles. Entry i tints the status bar and the
     * menu icon for style i.
     */
    public int[] themeColors = new int[]{R.color.colorPrimary, R.color.theme_red, R.color.theme_pink,
            R.color.theme_violet, R.color.theme_green, R.color.theme_light_green,
            R.color.theme_orange, R.color.theme_brown, R.color.theme_grey};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = SettingsStore.getInstance(this);
        // The overlay must be applied before setContentView, or the inflated views keep the base
        // colors. Only the day theme takes a color overlay.
        if (settings.getThemeMode() == 0 && settings.getThemeColor() != 0) {
            getTheme().applyStyle(themeStyles[settings.getThemeColor()], true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Without this flag the status bar color set below is not drawn.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(themeColors[settings.getThemeColor()]));
            }
        }

        setContentView(R.layout.draver_activity);
        if (settings.getThemeMode() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(c.i.c.a.a(this, R.color.white));
            }
        }

        // Language 1 means Russian and 0 English; any other value keeps the device locale.
        // setLocale recreates the activity, and the equality check stops an endless loop: the next
        // onCreate finds the locale already set.
        if (settings.getLanguage() == 1) {
            if (!getResources().getConfiguration().locale.toString().equals("ru"))
                setLocale("ru");
        } else if (settings.getLanguage() == 0) {
            if (!getResources().getConfiguration().locale.toString().equals("en"))
                setLocale("en");
        }

        c.n.a.i(this, new d.c.b.b.a.w.c_2() {
            @Override
            public void a(d.c.b.b.a.w.b_2 initializationStatus) {
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.main_app_bar);
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        D(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is added to the drawer's own listener list, which is created on first use, so
        // the toggle follows drawer slides.
        c.b.c.c_2 toggle = new c.b.c.c_2(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        if (drawerLayout.u == null) {
            drawerLayout.u = new ArrayList<>();
        }
        drawerLayout.u.add(toggle);
        // 8388611 is the start edge of the drawer
        toggle.e(toggle.b.n(8388611)? 1:0);
        d_2 arrowDrawable = toggle.c;
        int descriptionRes = toggle.b.n(8388611) ? toggle.e : toggle.d;
        // Logged at most once per toggle, because the flag tested here is set right after.
        if(!toggle.f && !toggle.a.d()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.b(arrowDrawable, descriptionRes);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tabs_main);
        viewPager = (ViewPager) findViewById(R.id.viewPager_main);

        // the activity's fragment manager
        pagerAdapter = new TabPagerAdapter(i.a.e);
        // Fragments and titles are appended in pairs, and this order fixes the page indexes: 0
        // main, 1 dictionary, 2 liked. The tab icons and the page-2 check below depend on it.
        pagerAdapter.fragmentList.add(new MainFragment());
        pagerAdapter.titleList.add(getResources().getString(R.string.titles));
        pagerAdapter.fragmentList.add(new DictionaryFragment());
        pagerAdapter.titleList.add(getResources().getString(R.string.dictionary));
        pagerAdapter.fragmentList.add(new LikedFragment());
        pagerAdapter.titleList.add(getResources().getString(R.string.liked));

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        ViewPager.i pageChangeListener = new ViewPager.i() {
            @Override
            public void a(int i, float v, int i1) {

            }

            @Override
            public void b(int i) {

            }

            @Override
            public void c(int i) {
                // Page 2 is the liked list.
                if (i == 2) {
                    appBarLayout.b(true, true, true);
                }
            }
        };
        // The listener list is created lazily, so it may still be null here.
        if (viewPager.S == null) {
            viewPager.S = new ArrayList<>();
        }
        viewPager.S.add(pageChangeListener);

        // Tabs exist only after setupWithViewPager has built them from the adapter, so the icons
        // must be set afterwards.
        tabLayout.g(0).b(R.drawable.ic_baseline_school_24);
        tabLayout.g(1).b(R.drawable.ic_baseline_book_24);
        tabLayout.g(2).b(R.drawable.ic_baseline_favorite_24);

        Bundle extras = new Bundle();
        // Asks AdMob for G-rated content only. This one request is reused by the banner, the exit
        // native ad and every interstitial load.
        extras.putString("max_ad_content_rating", "G");

        d.c.b.b.a.e.a requestBuilder = new d.c.b.b.a.e.a();
        requestBuilder.a(AdMobAdapter.class, extras);
        adRequest = new d.c.b.b.a.e(requestBuilder);

        adView = findViewById(R.id.adView);
        adView.b(adRequest);
        adView.setAdListener(new d.c.b.b.a.c_2() {
            @Override
            public void c(k error) {
                // Hidden on failure so no empty slot is left; shown again once an ad loads.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void f() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        RelativeLayout bottomSheetContainer = (RelativeLayout) findViewById(R.id.exit_bottom_sheet_container);
        ViewGroup.LayoutParams params = bottomSheetContainer.getLayoutParams();

        // Layout rule: the exit container must be a direct CoordinatorLayout child with a
        // BottomSheetBehavior, or the activity fails to start.
        if (params instanceof CoordinatorLayout.f) {
            CoordinatorLayout.c_2 behavior = ((CoordinatorLayout.f) params).a_3;
            if (behavior instanceof BottomSheetBehavior) {
                bottomSheetBehavior = (BottomSheetBehavior) behavior;
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        TextView exitBottomSheetText = (TextView) findViewById(R.id.bottom_sheet_exit_text);
        TextView cancelBottomSheetText = (TextView) findViewById(R.id.bottom_sheet_cancel_text);

        com.google.android.ads.nativetemplates.TemplateView template = findViewById(R.id.exit_bottom_native);
        String adNativeId = getResources().getString(R.string.exit_native_ad_unit_id);

        // native ad loader for the exit sheet
        d.c.b.b.a.v.a.f(this, "context cannot be null");
        ut2 clientFactory = wt2.g.b;
        hd adapterCreator = new hd();
        q loaderBuilder = (q) new rt2(clientFactory, this, adNativeId, adapterCreator).d(this, false);
        NativeAdBinder nativeAdBinder = new NativeAdBinder(this, template);
        // A failed listener registration is only logged, and loading still goes ahead.
        try {
            loaderBuilder.P3(new lg(nativeAdBinder));
        } catch (RemoteException e) {
            d.c.b.b.a.v.a.Z2("Failed to add google native ad listener", e);
        }
        NativeAdListener nativeAdListener = new NativeAdListener(this, template);
        try {
            loaderBuilder.m0(new rs2(nativeAdListener));
        } catch (RemoteException e) {
            d.c.b.b.a.v.a.Z2("Failed to set AdListener.", e);
        }
        d.c.b.b.a.d_2 adLoader;
        try {
            adLoader = new d.c.b.b.a.d_2(this, loaderBuilder.b(), ys2.a);
        } catch (RemoteException e) {
            d.c.b.b.a.v.a.M2("Failed to build AdLoader.", e);
            // A build failure still yields a loader, so the request below needs no null check.
            adLoader = new d.c.b.b.a.d_2(this, new y1(new z1()), ys2.a);
        }
        adLoader.a(adRequest);

        exitBottomSheetText.setOnClickListener(new FinishClickListener(this));
        cancelBottomSheetText.setOnClickListener(new DrawerOpenListener(this));
        BottomSheetStateListener stateListener = new BottomSheetStateListener(this);
        Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        // Clearing first leaves stateListener as the only callback and drops any the behavior
        // already held.
        bottomSheetBehavior.Q.clear();
        bottomSheetBehavior.Q.add(stateListener);
        // The exit sheet starts hidden.
        bottomSheetBehavior.K(BottomSheetBehavior.STATE_HIDDEN);

        // interstitialAd stays null until an ad has loaded; onOptionsItemSelected checks for that.
        d.c.b.b.a.y.a.a(this, getResources().getString(R.string.inter_ad_unit_id), adRequest, new InterstitialLoadCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the ad is shown, a() requests the next one with the same adRequest, and c() drops
        // the reference so the used ad is not shown again. Errors reported to b() are ignored.
        if (interstitialAd != null) {
            interstitialAd.d(this);
            interstitialAd.b(new j() {
                @Override
                public void b(d.c.b.b.a.a adError) {

                }

                @Override
                public void a() {
                    d.c.b.b.a.y.a.a(MainActivity.this, getResources().getString(R.string.inter_ad_unit_id), adRequest, new InterstitialLoadCallback(MainActivity.this));
                }

                @Override
                public void c() {
                    interstitialAd = null;
                }
            });
        }
        switch (item.getItemId()) {
            case R.id.menu_item_theme_color:
                new ThemeColorDialog(this);
                break;
            case R.id.menu_item_text_size:
                new TextSizeDialog(this, menu);
                break;
            case R.id.menu_item_theme:
                MenuItem item_theme = menu.findItem(R.id.menu_item_theme);
                int drawableId;
                // Flips between day (0) and night (1), stores the choice and updates the menu item
                // in place.
                if (settings.getThemeMode() == 0) {
                    settings.setThemeMode(1);
                    // night mode on
                    c.b.c.n.z(2);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // As in onCreate, night mode sets the navigation bar to R.color.white.
                        getWindow().setNavigationBarColor(c.i.c.a.a(this, R.color.white));
                    }
                    item_theme.setTitle(getResources().getString(R.string.set_theme)
                            + ": " + getResources().getString(R.string.night_mode));
                    drawableId = R.drawable.ic_baseline_nights_stay_24;
                } else {
                    settings.setThemeMode(0);
                    // night mode off
                    c.b.c.n.z(1);
                    item_theme.setTitle(getResources().getString(R.string.set_theme)
                            + ": " + getResources().getString(R.string.day_mode));
                    drawableId = R.drawable.ic_baseline_wb_sunny_24;
                }
                item_theme.setIcon(c.i.c.a.c(this, drawableId));
                break;
            case R.id.menu_flag_item:
                c.b.c.i.a builder;
                builder = new c.b.c.i.a(this);
                TextView dialogTitle = new TextView(this);
                dialogTitle.setText(getResources().getString(R.string.set_language));
                dialogTitle.setPadding(10, 10, 10, 10);
                dialogTitle.setGravity(Gravity.CENTER);
                dialogTitle.setTextColor(Color.parseColor("#1766A6"));
                dialogTitle.setTextSize(25);
                builder.a.e = dialogTitle;

                final String[] languageOptions = getResources().getStringArray(R.array.languages_array);
                // The stored language value doubles as the checked position, so languages_array
                // must keep the order 0 English, 1 Russian.
                int chosenLanguage = settings.getLanguage();
                LanguageDialogListener languageListener = new LanguageDialogListener(this);
                // single choice list of languages
                AlertController.b_2 choiceParams = builder.a;
                choiceParams.i = languageOptions;
                choiceParams.k = languageListener;
                choiceParams.m = chosenLanguage;
                choiceParams.l = true;
                String cancelString = getResources().getString(R.string.cancel);
                AlertController.b_2 cancelParams = builder.a;
                cancelParams.f = cancelString;
                // A null listener makes Cancel simply close the dialog.
                cancelParams.g = null;

                c.b.c.i dialog = builder.a();
                dialog.show();
                // The dialog's buttons exist only after show(), so the color is set here.
                AlertController controller = dialog.d;
                controller.s.setTextColor(Color.parseColor("#1766A6"));
                break;
        }

        // Unmatched items still reach the superclass for default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the process-wide default locale and the app resources, then recreates the activity so
     * every string reloads. The fresh Configuration carries nothing but the locale.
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
        // Back closes an open drawer first. If the exit sheet is showing, it expands the sheet;
        // otherwise the activity finishes. bottomSheetShown is not changed in this class.
        if (drawerLayout.n(8388611))
            drawerLayout.b(8388611);
        else if (bottomSheetShown)
            bottomSheetBehavior.K(BottomSheetBehavior.STATE_EXPANDED);
        else
            finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Kept for TextSizeDialog and the theme toggle. It stays null until the menu is first
        // created.
        this.menu = menu;
        // The color item is visible only in day mode, because the color overlay is applied only
        // then.
        if (settings.getThemeMode() == 1) {
            menu.findItem(R.id.menu_item_theme).setTitle(getResources().getString(R.string.set_theme)
                    + ": " + getResources().getString(R.string.night_mode));
            this.menu.findItem(R.id.menu_item_theme).setIcon(c.i.c.a.c(this, R.drawable.ic_baseline_nights_stay_24));
            this.menu.findItem(R.id.menu_item_theme_color).setVisible(false);
        } else {
            menu.findItem(R.id.menu_item_theme).setTitle(getResources().getString(R.string.set_theme)
                    + ": " + getResources().getString(R.string.day_mode));
            this.menu.findItem(R.id.menu_item_theme).setIcon(c.i.c.a.c(this, R.drawable.ic_baseline_wb_sunny_24));
            this.menu.findItem(R.id.menu_item_theme_color).setVisible(true);
            Drawable drawable = this.menu.findItem(R.id.menu_item_theme_color).getIcon();
            if (drawable != null) {
                // mutate() keeps the tint off any other user of the same icon drawable.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(themeColors[settings.getThemeColor()]),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }

        // For other languages the icon from the menu resource stays.
        if (settings.getLanguage() == 1) {
            menu.findItem(R.id.menu_flag_item).setIcon(R.drawable.ic_im_flag_russian);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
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
