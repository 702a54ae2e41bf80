/*
 * Holds the navigation helpers that CardsTest imports statically, plus tests of a topic's
 * sections, the interstitial ad before the choice dialog, and the learn cards screen. Each screen
 * is reached by tapping rows and then reading Robolectric's record of the next started intent.
 * next() builds the target activity from that intent, so its extras arrive, and idles so posted
 * work has run. open() chains these steps: topic row, section row, choice dialog option, new
 * activity.
 */
package com.talvavel.russian_dictionary;

import static com.talvavel.russian_dictionary.R.drawable.*;
import static com.talvavel.russian_dictionary.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;


import app.dictionary.ui.*;

@Config(qualifiers = "h2000dp") // all four cards of a section laid out, big ones too
public class SectionsTest extends AppTestBase {

    static int menuIcon(Activity a, int toolbar, int item) {
        // Returns the drawable resource id the item's icon was made from, so it can be compared
        // with R.drawable ids.
        return shadowOf(((Toolbar) a.findViewById(toolbar)).getMenu().findItem(item).getIcon()).getCreatedFromResId();
    }

    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Throws if nothing was started, since the null intent is dereferenced, and fails if a
        // different activity was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        idle();
        return c;
    }

    static SectionsActivity sections(MainActivity main, int topic) {
        tap(row(main, recycler_words, topic), main_card_container);
        return next(main, SectionsActivity.class).get();
    }

    /** Topic row, section row, then an option of the choice dialog. */
    static <T extends Activity> ActivityController<T> open(MainActivity main, int topic, int section, int option, Class<T> type) {
        SectionsActivity s = sections(main, topic);
        tap(row(s, recycler_sections, section), main_card_container);
        tap(getLatestDialog(), option);
        return next(s, type);
    }

    @Test
    public void sectionsUnderTopicOpenChoiceAfterAd() {
        MainActivity main = launch().get();
        // The flag is set after launch, so the main screen has no ads but the sections adapter
        // loads its interstitial.
        MobileAds.fill = true;
        SectionsActivity s = sections(main, 1);
        assertEquals("Food", s.getSupportActionBar().getTitle());
        View fruit = row(s, recycler_sections, 0);
        assertEquals("Fruit", text(fruit, text_english));
        assertEquals("Фрукты", text(fruit, text_translation));
        assertEquals(section_fruit, icon(fruit, item_icon));

        SectionAdapter ads = (SectionAdapter) ((RecyclerView) s.findViewById(recycler_sections)).getAdapter();
        assertNotNull(ads.interstitialAd);
        fruit.findViewById(main_card_container).performClick();
        // The main looper runs one task at a time, at most 1000, while the ad is held; no dialog
        // may appear before the ad is cleared.
        for (int i = 0; i < 1000 && ads.interstitialAd != null; i++) {
            assertNull(getLatestDialog()); // not before the ad
            ShadowLooper.runMainLooperOneTask();
        }
        assertNull(ads.interstitialAd);
        idle();
        // Exactly one dialog has been shown in total.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog choice = getLatestDialog();
        assertTrue(choice.isShowing());
        // Closing the choice dialog with its image starts no activity.
        tap(choice, choice_dialog_close_image);
        assertFalse(choice.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());

        // An ad that fails to show is dropped and the dialog opens as without one.
        ads.interstitialAd = new InterstitialAd() {
            FullScreenContentCallback callback;
            @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
            @Override public void show(Activity activity) {
                // Show posts a failure to the callback on the main looper instead of showing
                // anything.
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(0, "")));
            }
        };
        fruit.findViewById(main_card_container).performClick();
        idle();
        assertNull(ads.interstitialAd);
        assertNotSame(choice, getLatestDialog());
        assertTrue(getLatestDialog().isShowing());
    }

    @Test
    public void learnCardsShowWordsAndSwitchSize() {
        // Topic 1, section 0 is Fruit; its learn screen lists apple, banana, orange and pear with
        // their translations.
        CardsActivity a = open(launch().get(), 1, 0, choice_dialog_learn, CardsActivity.class).get();
        assertEquals("яблоко", text(row(a, recycler_cards, 0), text_translation));
        String[] words = {"apple", "banana", "orange", "pear"};
        assertEquals(4, ((RecyclerView) a.findViewById(recycler_cards)).getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) assertEquals(words[i], text(row(a, recycler_cards, i), text_english));

        float dp = a.getResources().getDisplayMetrics().density;
        int[] icons = {ic_small_card_icon, ic_big_card_icon, ic_small_card_icon};
        // Each tap on card_size toggles the image height between 120dp and 240dp, checked in
        // pixels as Math.round of dp times density, while the icon swaps small, big, small.
        for (int i = 0; i < 3; i++) {
            if (i > 0) shadowOf(a).clickMenuItem(card_size);
            idle();
            View card = row(a, recycler_cards, 0);
            assertEquals(Math.round((i == 1 ? 240 : 120) * dp), card.findViewById(card_image).getLayoutParams().height);
            assertEquals(icons[i], menuIcon(a, cards_toolbar, card_size));
        }
    }

    @Test
    public void learnCardRowActions() {
        MainActivity main = launch().get();
        main.tabLayout.getTabAt(1).select(); // makes the liked page too
        idle();
        // The liked list starts empty, so the count of 1 after the like comes from this test's
        // tap.
        assertEquals(0, LikedFragment.likedAdapter.getItemCount());
        CardsActivity a = open(main, 0, 1, choice_dialog_learn, CardsActivity.class).get();

        ShadowTextToSpeech tts = shadowOf(a.adapter.tts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View ready = null;
        // After init, the card kept is the last bound one whose listen icon has a listener; if
        // none had one, ready stays null.
        for (int i = 0; i < 4; i++) {
            View card = row(a, recycler_cards, i);
            if (card.findViewById(card_listen_english_image).hasOnClickListeners()) ready = card;
        }
        tap(ready, card_listen_english_image);
        assertEquals(text(ready, text_english) + " en", tts.getLastSpokenText() + " " + tts.getCurrentLanguage());
        tap(ready, card_listen_translation_image);
        assertEquals(text(ready, text_translation) + " ru_RU", tts.getLastSpokenText() + " " + tts.getCurrentLanguage());
        TextToSpeech engine = a.adapter.tts;
        a.adapter.notifyDataSetChanged();
        idle();
        assertTrue(a.adapter.tts == engine || shadowOf(engine).isShutdown()); // none left running per bind

        // Liking the first card, lion, stores it, shows a toast and adds a row to the liked page's
        // static adapter.
        tap(row(a, recycler_cards, 0), card_like_image);
        assertEquals("lion", store().getLikedWords().get(0).english);
        assertEquals("Word added to liked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, LikedFragment.likedAdapter.getItemCount());
        View lion = row(a, recycler_cards, 0);

        // Share and copy both use the word and its translation on two lines.
        tap(lion, card_share_image);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("lion\nлев", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(lion, card_copy_image);
        assertEquals("lion\nлев", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        // Tapping the card body opens a detail dialog with both words.
        tap(lion, card_container);
        Dialog detail = getLatestDialog();
        assertEquals("lion", text(detail, dialog_text_english));
        assertEquals("лев", text(detail, dialog_text_translation));
    }
}
