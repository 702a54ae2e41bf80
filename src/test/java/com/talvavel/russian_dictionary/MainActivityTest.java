/*
 * Checks the main screen under Robolectric: the splash's night mode, the tabs and topic list, the
 * drawer, the theme colour, text size, day/night and language settings, and the two kinds of ads.
 * Settings go through store() and are read back from it after each tap. Tests that change theme or
 * language keep the ActivityController and call get() again, because the change may recreate the
 * activity. Ads appear only when MobileAds.fill is set before launch, since the ad loaders read
 * that flag when they post their result.
 */
package com.talvavel.russian_dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.dictionary.ui.DictionaryFragment;
import app.dictionary.ui.MainFragment;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startAppliesStoredNightModeAndOpensMainScreen() {
        // Stored mode 1 gives MODE_NIGHT_YES and 0 gives MODE_NIGHT_NO; the splash then starts
        // MainActivity and finishes itself.
        store().setThemeMode(1);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        store().setThemeMode(0);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void threeTabsWithTitlesAndIconsAndTheLikedPageExpandsTheAppBar() {
        MainActivity main = launch().get();
        String[] titles = {"Titles", "Dictionary", "Liked"};
        assertEquals(3, main.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = main.tabLayout.getTabAt(i);
            assertEquals(titles[i], tab.getText().toString());
            assertNotNull(tab.getIcon());
        }

        // The app bar is collapsed without animation, so its top is negative; picking the Liked
        // tab must bring it back to 0.
        main.appBarLayout.setExpanded(false, false);
        idle();
        assertTrue(main.appBarLayout.getTop() < 0);
        main.tabLayout.getTabAt(2).select();
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(0, main.appBarLayout.getTop());
    }

    @Test
    public void titlesTabListsTheTopicsAndOpensTheTappedOne() {
        MainActivity main = launch().get();
        RecyclerView list = main.findViewById(R.id.recycler_words);
        // Fourteen topics; each row shows the entry at its position in main_titles and
        // main_titles_tr.
        assertEquals(14, list.getAdapter().getItemCount());
        View row = list.getChildAt(2);
        assertEquals(main.getResources().getStringArray(R.array.main_titles)[2], text(row, R.id.text_english));
        assertEquals(main.getResources().getStringArray(R.array.main_titles_tr)[2], text(row, R.id.text_translation));
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.item_icon)).getDrawable());

        // Tapping row 2 starts SectionsActivity with that title and the position 2 as title_id.
        row.findViewById(R.id.main_card_container).performClick();
        idle();
        Intent sections = shadowOf(main).getNextStartedActivity();
        assertEquals(SectionsActivity.class.getName(), sections.getComponent().getClassName());
        assertEquals(main.getResources().getStringArray(R.array.main_titles)[2], sections.getStringExtra("section_title"));
        assertEquals(2, sections.getIntExtra("title_id", -1));
    }

    @Test
    public void drawerOpensFromTheToggleRunsMenuItemsAndBackClosesItFirst() {
        MainActivity main = launch().get();
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found through its content description, the navigation_drawer_open
        // string.
        main.toolbar.findViewsWithText(toggle, main.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settleDrawer(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back only closes it and the activity keeps running.
        main.onBackPressed();
        settleDrawer(main);
        assertFalse(main.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertFalse(main.isFinishing());

        main.drawerLayout.openDrawer(GravityCompat.START, false);
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // A drawer item closes the drawer and runs its action; a fresh store shows text size 16.
        navigation.getMenu().performIdentifierAction(R.id.menu_item_text_size, 0);
        settleDrawer(main);
        assertFalse(main.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertEquals("16", text(ShadowDialog.getLatestDialog(), R.id.dialog_text_size_number));
    }

    @Test
    public void themeColourIsChosenSavedAndTheRecreatedScreenUsesIt() {
        ActivityController<MainActivity> controller = launch();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_theme_color);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView colours = dialog.findViewById(R.id.recycler_gridView);
        // The fourth swatch, index 3, is picked and confirmed; the stored 3 maps to theme_violet,
        // which the recreated screen uses for both the status bar and colorPrimary.
        colours.getChildAt(3).findViewById(R.id.button_color).performClick();
        dialog.findViewById(R.id.dialog_theme_color_choose).performClick();
        idle();

        assertEquals(3, store().getThemeColor());
        MainActivity recreated = controller.get();
        int violet = ContextCompat.getColor(recreated, R.color.theme_violet);
        assertEquals(violet, recreated.getWindow().getStatusBarColor());
        TypedValue primary = new TypedValue();
        recreated.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(violet, primary.data);
    }

    @Test
    public void textSizeStepsWithinItsBoundsAndReachesEveryList() {
        MainActivity main = launch().get();
        shadowOf(main).clickMenuItem(R.id.menu_item_text_size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Twenty steps up from 16 stop at 25, and the new size reaches the settings, both static
        // list adapters and the menu title.
        for (int i = 0; i < 20; i++) {
            dialog.findViewById(R.id.dialog_text_size_plus).performClick();
        }
        assertEquals("25", text(dialog, R.id.dialog_text_size_number));
        assertEquals(25, store().getTextSize());
        assertEquals(25, MainFragment.mainAdapter.textSize);
        assertEquals(25, DictionaryFragment.adapter.textSize);
        assertEquals("Text size: 25", main.menu.findItem(R.id.menu_item_text_size).getTitle().toString());
        // Twenty steps down stop at the lower bound, 10.
        for (int i = 0; i < 20; i++) {
            dialog.findViewById(R.id.dialog_text_size_minus).performClick();
        }
        assertEquals(10, store().getTextSize());
        dialog.findViewById(R.id.dialog_text_size_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dayNightToggleSavesSwitchesAndSwapsTheItem() {
        ActivityController<MainActivity> controller = launch();
        // The theme item flips day to night: mode 1 stored, MODE_NIGHT_YES set, the item retitled
        // and the colour item hidden; a second tap undoes each of these.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_theme);
        idle();
        assertEquals(1, store().getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity night = controller.get();
        assertEquals("Theme: Night", night.menu.findItem(R.id.menu_item_theme).getTitle().toString());
        assertFalse(night.menu.findItem(R.id.menu_item_theme_color).isVisible());

        shadowOf(night).clickMenuItem(R.id.menu_item_theme);
        idle();
        assertEquals(0, store().getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Theme: Day", controller.get().menu.findItem(R.id.menu_item_theme).getTitle().toString());
        assertTrue(controller.get().menu.findItem(R.id.menu_item_theme_color).isVisible());
    }

    @Test
    public void languageDialogChecksTheStoredOneAndSwitchesToTheOther() {
        ActivityController<MainActivity> controller = launch();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_flag_item);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView languages = dialog.getListView();
        // The stored language, 0, is checked; choosing it again leaves the dialog open and the
        // setting unchanged.
        assertEquals(0, languages.getCheckedItemPosition());
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        assertTrue(dialog.isShowing());
        assertEquals(0, store().getLanguage());

        // Choosing row 1 stores 1, closes the dialog, shows a Russian toast and renames the tabs.
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, store().getLanguage());
        assertEquals("Вы выбрали русский язык!", ShadowToast.getTextOfLatestToast());
        assertEquals("Словарь", controller.get().tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void withoutANativeAdBackFinishes() {
        MainActivity main = launch().get();
        // With no fill the ad view stays gone, and Back then finishes at once.
        assertEquals(View.GONE, main.adView.getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withANativeAdBackExpandsTheExitSheet() {
        // The flag is set before launch so the loads posted at start see it.
        MobileAds.fill = true;
        MainActivity main = launch().get();
        // With an ad loaded, Back opens the exit sheet instead of finishing and hides the ad view
        // while it is open.
        assertTrue(main.bottomSheetShown);
        main.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.getState());
        assertEquals(View.GONE, main.adView.getVisibility());
        assertFalse(main.isFinishing());

        // Cancel hides the sheet and shows the ad view again; a second Back followed by Exit
        // finishes the activity.
        main.findViewById(R.id.bottom_sheet_cancel_text).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, main.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, main.adView.getVisibility());

        main.onBackPressed();
        idle();
        main.findViewById(R.id.bottom_sheet_exit_text).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoadedInterstitialShowsBeforeTheMenuActionAndTheNextOneLoads() {
        MobileAds.fill = true;
        MainActivity main = launch().get();
        InterstitialAd first = main.interstitialAd;
        assertNotNull(first);
        // The menu action shows its dialog at once, one more main looper task drops the held
        // interstitial, and the remaining idle loads a new, distinct one.
        shadowOf(main).clickMenuItem(R.id.menu_item_text_size);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(main.interstitialAd);
        idle();
        assertNotNull(main.interstitialAd);
        assertNotSame(first, main.interstitialAd);
    }

    /** The drawer slides only as it is drawn, which no frame does here: one draw ends the slide. */
    private static void settleDrawer(MainActivity main) {
        idle();
        // Drawing into a 1x1 bitmap is enough, since only the draw pass matters, not its pixels.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        idle();
    }
}
