/*
 * Robolectric tests drive MainActivity's tabs: page 1 is the dictionary list and page 2 is the
 * liked list. Each test launches through AppTestBase and switches pages with openTab. It then
 * checks the views against the database read through store(). like() writes favorites straight to
 * the database, and search() types into the SearchView. shown() reads the dictionary adapter's
 * current items. checkActions runs the same card actions, share, copy, speech and the details
 * dialog, against either list.
 */
package app.dictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.russian_dictionary.AppTestBase;
import com.talvavel.russian_dictionary.MainActivity;
import com.talvavel.russian_dictionary.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.function.Supplier;

public class DictionaryTabsTest extends AppTestBase {

    /**
     * Idling after the page change lets the fragment's list be created and bound before the caller
     * looks up rows.
     */
    private static MainActivity openTab(ActivityController<MainActivity> c, int page) {
        MainActivity main = c.get();
        main.viewPager.setCurrentItem(page);
        idle();
        return main;
    }

    /**
     * Uses the first row with that English word and writes it directly. The tests call this before
     * launch, so the lists load the flag when they are first built.
     */
    private static void like(String english) {
        WordEntry w = store().getWords("english=?", english).get(0);
        w.favorite = 1;
        store().updateFavorite(w);
    }

    private static void search(Activity a, String query) {
        ((SearchView) a.findViewById(R.id.dictionary_search_view)).setQuery(query, false);
        idle();
    }

    private static List<String> shown() {
        List<String> out = new ArrayList<>();
        // The fragment's adapter is static, so this reads the items of whichever dictionary list
        // was built last, in display order.
        for (WordEntry w : DictionaryFragment.adapter.items) out.add(w.english);
        return out;
    }

    /** The text under the row's search highlight, "" when nothing is highlighted. */
    private static String highlight(View row, int id) {
        CharSequence t = ((TextView) row.findViewById(id)).getText();
        // A plain String has no spans, so it counts as no highlight.
        if (!(t instanceof Spanned)) return "";
        Spanned sp = (Spanned) t;
        BackgroundColorSpan[] spans = sp.getSpans(0, t.length(), BackgroundColorSpan.class);
        // Only the first background span is read, which is enough because each search highlights
        // one match per field.
        return spans.length == 0 ? "" : t.subSequence(sp.getSpanStart(spans[0]), sp.getSpanEnd(spans[0])).toString();
    }

    @Test
    public void dictionaryShowsEveryWordOnceSortedAndRestoresPosition() {
        // A second "cat" row, with its own id and translation, checks that words are listed once
        // per English text.
        store().dbHelper.getWritableDatabase().execSQL(
                "INSERT INTO russian_english_dictionary_db_table VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{500, 0, 0, 0, "cat", "кот", "[kæt]", "w_cat"});
        TreeSet<String> expected = new TreeSet<>();
        // Every row has id > 0, so this collects all distinct English words in sorted order.
        for (WordEntry w : store().getWords("id>?", "0")) expected.add(w.english);
        ActivityController<MainActivity> c = launch();
        MainActivity main = openTab(c, 1);
        assertEquals(new ArrayList<>(expected), shown());
        // 112 seeded rows plus the inserted duplicate make 113 rows, but only 112 distinct words.
        assertEquals(112, shown().size());
        assertEquals("apple", text(row(main, R.id.recycler_dictionary, 0), R.id.text_english));

        RecyclerView rv = main.findViewById(R.id.recycler_dictionary);
        ProgressBar bar = main.findViewById(R.id.progress_bar_dictionary);
        // The bar's maximum is the list size, and its progress follows the first visible position,
        // starting at 0.
        assertEquals(112, bar.getMax());
        assertEquals(0, bar.getProgress());
        rv.smoothScrollToPosition(60);
        idle();
        int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        assertEquals(first, bar.getProgress());
        // Destroying the activity is what writes the first visible position under "lastPos" in the
        // default preferences.
        c.pause().stop().destroy();
        assertEquals(first, PreferenceManager.getDefaultSharedPreferences(main).getInt("lastPos", -1));

        // A new launch must scroll back to that position and set the bar to match.
        main = openTab(launch(), 1);
        rv = main.findViewById(R.id.recycler_dictionary);
        assertEquals(first, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(first, ((ProgressBar) main.findViewById(R.id.progress_bar_dictionary)).getProgress());
    }

    @Test
    public void searchFiltersByEitherLanguageHighlightsAndShowsNoResult() {
        MainActivity main = openTab(launch(), 1);
        View noResult = main.findViewById(R.id.no_result_text);
        search(main, "CAT");
        assertEquals(List.of("cat"), shown());
        View r = row(main, R.id.recycler_dictionary, 0);
        assertEquals("cat", highlight(r, R.id.text_english));
        assertEquals("", highlight(r, R.id.text_translation));

        search(main, "СИНИЙ");
        assertEquals(List.of("blue"), shown());
        r = row(main, R.id.recycler_dictionary, 0);
        assertEquals("синий", highlight(r, R.id.text_translation));
        assertEquals("", highlight(r, R.id.text_english));

        search(main, "zzz");
        assertEquals(0, shown().size());
        assertEquals(View.VISIBLE, noResult.getVisibility());

        // Clearing the query brings back all 112 words, hides the no-result text and removes the
        // highlight.
        search(main, "");
        assertEquals(112, shown().size());
        assertEquals(View.GONE, noResult.getVisibility());
        assertEquals("", highlight(row(main, R.id.recycler_dictionary, 0), R.id.text_english));
    }

    @Test
    public void likeInDictionaryTogglesSavesAndUpdatesLikedTab() {
        ActivityController<MainActivity> c = launch();
        MainActivity main = openTab(c, 1);
        View placeholder = main.findViewById(R.id.no_name_layout);
        RecyclerView liked = main.findViewById(R.id.recycler_words_liked);
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        tap(row(main, R.id.recycler_dictionary, 0), R.id.card_like_image);
        assertEquals(R.drawable.ic_favorite_red_24dp,
                icon(row(main, R.id.recycler_dictionary, 0), R.id.card_like_image));
        assertEquals("apple", store().getLikedWords().get(0).english);
        assertEquals(main.getString(R.string.word_added), ShadowToast.getTextOfLatestToast());
        openTab(c, 2);
        assertEquals(1, liked.getAdapter().getItemCount());
        assertEquals("apple", text(row(main, R.id.recycler_words_liked, 0), R.id.text_english));
        assertEquals(View.GONE, placeholder.getVisibility());

        // A second tap on the same row reverses every effect of the first: icon, database, toast,
        // liked count and placeholder.
        openTab(c, 1);
        tap(row(main, R.id.recycler_dictionary, 0), R.id.card_like_image);
        assertEquals(R.drawable.ic_baseline_favorite_border_24,
                icon(row(main, R.id.recycler_dictionary, 0), R.id.card_like_image));
        assertTrue(store().getLikedWords().isEmpty());
        assertEquals(main.getString(R.string.word_removed), ShadowToast.getTextOfLatestToast());
        openTab(c, 2);
        assertEquals(0, liked.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    @Test
    public void likedTabListsWordsAndRemoveClearsLikeEverywhere() {
        like("cat");
        like("dog");
        ActivityController<MainActivity> c = launch();
        MainActivity main = openTab(c, 1);
        search(main, "cat");
        assertEquals(R.drawable.ic_favorite_red_24dp,
                icon(row(main, R.id.recycler_dictionary, 0), R.id.card_like_image));
        openTab(c, 2);
        View placeholder = main.findViewById(R.id.no_name_layout);
        RecyclerView liked = main.findViewById(R.id.recycler_words_liked);
        assertEquals(2, liked.getAdapter().getItemCount());
        assertEquals(View.GONE, placeholder.getVisibility());

        tap(row(main, R.id.recycler_words_liked, 0), R.id.card_remove_icon);
        assertEquals(1, store().getLikedWords().size());
        assertEquals("dog", store().getLikedWords().get(0).english);
        assertEquals(1, liked.getAdapter().getItemCount());
        assertEquals("dog", text(row(main, R.id.recycler_words_liked, 0), R.id.text_english));
        assertEquals(View.GONE, placeholder.getVisibility());
        // The "cat" search is still applied, so row 0 of the dictionary is cat, now without its
        // like.
        openTab(c, 1);
        assertEquals(R.drawable.ic_baseline_favorite_border_24,
                icon(row(main, R.id.recycler_dictionary, 0), R.id.card_like_image));

        openTab(c, 2);
        tap(row(main, R.id.recycler_words_liked, 0), R.id.card_remove_icon);
        assertTrue(store().getLikedWords().isEmpty());
        assertEquals(0, liked.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    /** The list's speech engine reports ready, as it does soon after the list is first shown. */
    private static void ready(TextToSpeech tts) {
        // The shadow keeps the OnInitListener the adapter gave the engine, and reporting SUCCESS
        // through it lets the adapter speak.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** Share, copy, listen and details on the first row, which shows "cat". */
    private static void checkActions(MainActivity main, int list, Supplier<TextToSpeech> tts) {
        View r = row(main, list, 0);
        tap(r, R.id.card_share_image);
        // Share goes through a chooser whose wrapped intent carries the text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("cat\nкошка", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(r, R.id.card_copy_image);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("cat\nкошка", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        // Read through the supplier because the adapter may hold a different engine after rows are
        // bound again.
        TextToSpeech engine = tts.get();
        ShadowTextToSpeech speech = shadowOf(engine);
        tap(r, R.id.card_listen_english_image);
        assertEquals("cat", speech.getLastSpokenText());
        assertEquals(Locale.ENGLISH, speech.getCurrentLanguage());
        tap(r, R.id.card_listen_translation_image);
        assertEquals("кошка", speech.getLastSpokenText());
        assertEquals(new Locale("ru", "RU"), speech.getCurrentLanguage());
        // Rows bound again leave no engine running beside the one that speaks.
        ((RecyclerView) main.findViewById(list)).getAdapter().notifyDataSetChanged();
        idle();
        // Either the engine that spoke is still the adapter's, or it has been shut down.
        assertTrue(tts.get() == engine || shadowOf(engine).isShutdown());

        // A tap on the card body opens a dialog with the word's image, English, transcription and
        // translation. Its close image dismisses it.
        tap(r, R.id.card_container);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View v = d.getWindow().getDecorView();
        assertEquals(R.drawable.w_cat, icon(v, R.id.dialog_image));
        assertEquals("cat", text(v, R.id.dialog_text_english));
        assertEquals("[kæt]", text(v, R.id.dialog_text_transcription));
        assertEquals("кошка", text(v, R.id.dialog_text_translation));
        tap(v, R.id.dialog_close_image);
        assertFalse(d.isShowing());
    }

    @Test
    public void dictionaryCardSharesCopiesSpeaksAndShowsDetails() {
        MainActivity main = openTab(launch(), 1);
        RecyclerView rv = main.findViewById(R.id.recycler_dictionary);
        // Reported ready before the search, so the engine is usable once "cat" is row 0.
        ready(((CardsAdapter) rv.getAdapter()).tts);
        search(main, "cat");
        checkActions(main, R.id.recycler_dictionary, () -> ((CardsAdapter) rv.getAdapter()).tts);
    }

    @Test
    public void likedCardSharesCopiesSpeaksAndShowsDetails() {
        like("cat");
        MainActivity main = openTab(launch(), 2);
        // Cat is the only liked word, so it is row 0. The static liked adapter was reset by the
        // test base and is set again by this launch.
        ready(LikedFragment.likedAdapter.tts);
        checkActions(main, R.id.recycler_words_liked, () -> LikedFragment.likedAdapter.tts);
    }
}
