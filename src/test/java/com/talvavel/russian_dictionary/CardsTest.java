/*
 * Drives the quiz and flash card screens through Robolectric, reaching each by the topic row,
 * section row and choice dialog option that SectionsTest.open taps. The helpers turn the answer
 * buttons, the correct/wrong counters and the result dialog into strings, so each check compares
 * one whole text. The quiz tests depend on topic 0, section 1 holding lion, tiger, bear and wolf
 * in that order. They also depend on both answer sounds being registered before each test, because
 * the quiz plays one on every answer while sound is on.
 */
package com.talvavel.russian_dictionary;

import static com.talvavel.russian_dictionary.SectionsTest.*;
import static com.talvavel.russian_dictionary.R.drawable.*;
import static com.talvavel.russian_dictionary.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.util.*;

public class CardsTest extends AppTestBase {

    /**
     * The four answer button ids; answers() and answer() scan them in this order, so answer()
     * picks the first matching button.
     */
    static final int[] ANSWERS = {first_test_first_text, first_test_second_text,
            first_test_third_text, first_test_fourth_text};
    static final int IMAGE = first_test_image;

    @Before
    public void sounds() { // Robolectric plays R.raw sounds given media info
        for (int raw : new int[]{R.raw.sound_correct, R.raw.sound_incorrect}) {
            // The key must equal the URI the app plays from, the package's android.resource path
            // plus the raw id; MediaInfo(60000, 0) gives a 60-second clip with no preparation
            // delay, so isPlaying() is still true when checked right after an answer.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.talvavel.russian_dictionary/"
                    + raw), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    static ActivityController<CardsFirstTestActivity> quiz() {
        return open(launch().get(), 0, 1, choice_dialog_test_1, CardsFirstTestActivity.class);
    }

    static String answers(Activity a) {
        // A TreeSet sorts the labels, so the result does not depend on which button holds which
        // word: labels wolf, lion, bear, tiger give [bear, lion, tiger, wolf].
        Set<String> shown = new TreeSet<>();
        for (int id : ANSWERS) shown.add(text(a, id));
        return shown.toString();
    }

    static String counts(Activity a) {
        // Correct count, a slash, then wrong count, as 1/0 after one right answer.
        return text(a, first_test_correct_text) + "/" + text(a, first_test_wrong_text);
    }

    static String result() {
        Dialog d = getLatestDialog();
        // Title then both count texts, which carry their own labels: two right and two wrong give
        // Good result! Correct: 2 Wrong: 2.
        return text(d, first_test_dialog_title_text) + " " + text(d, first_test_dialog_correct_text)
                + " " + text(d, first_test_dialog_wrong_text);
    }

    /** Taps the button showing word, or another one. */
    static void answer(Activity a, String word, boolean right) {
        // With right true the first button whose label equals word is tapped, with false the first
        // whose label differs; if none qualifies the test fails with word as its message.
        for (int id : ANSWERS) if (text(a, id).equals(word) == right) {
            tap(a, id);
            return;
        }
        fail(word);
    }

    @Test
    public void flashCardsFlipMoveAndSpeak() {
        // Topic 1, section 1, flash option: its cards run potato, carrot and on to cucumber as the
        // fifth.
        FlipCardsActivity a = open(launch().get(), 1, 1, choice_dialog_flash, FlipCardsActivity.class).get();
        View image = a.findViewById(flip_card_image_container_card);
        View side = a.findViewById(flip_card_text_container_card);
        assertTrue(image.isShown());
        assertFalse(side.isShown());
        assertEquals(w_potato, icon(a, flip_card_image));

        tap(a, button_flip_card);
        assertFalse(image.isShown());
        assertTrue(side.isShown());
        assertEquals("potato", text(side, flip_card_text_english));
        assertEquals("[pəˈteɪtəʊ]", text(side, flip_card_text_transcription));
        assertEquals("картофель", text(side, flip_card_text_translation));

        ShadowTextToSpeech tts = shadowOf(a.textToSpeech);
        // The init listener the activity registered is called by hand with SUCCESS before any
        // listen tap.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tap(a, button_next_card);
        assertEquals("carrot", text(side, flip_card_text_english));
        tap(side, flip_card_listen_english_image);
        // The language reads en for the English word and ru_RU for the translation, as
        // Locale.toString gives them.
        assertEquals("carrot en", tts.getLastSpokenText() + " " + tts.getCurrentLanguage());
        tap(side, flip_card_listen_translation_image);
        assertEquals("морковь ru_RU", tts.getLastSpokenText() + " " + tts.getCurrentLanguage());

        // Three more steps from carrot land on the fifth card; four steps back return to potato,
        // the first.
        for (int i = 0; i < 3; i++) tap(a, button_next_card);
        assertEquals("cucumber", text(side, flip_card_text_english));
        assertEquals(w_cucumber, icon(a, flip_card_image));
        for (int i = 0; i < 4; i++) tap(a, button_prev_card);
        assertEquals("potato", text(side, flip_card_text_english));

        tap(a, button_flip_card);
        assertTrue(image.isShown());
        assertFalse(side.isShown());
        TextToSpeech engine = a.textToSpeech;
        tap(a, button_flip_card);
        assertTrue(a.textToSpeech == engine || shadowOf(engine).isShutdown()); // none left running per flip
    }

    @Test
    public void quizCountsAnswersAndEndsWithResult() {
        CardsFirstTestActivity a = quiz().get();
        List<String> words = Arrays.asList("lion", "tiger", "bear", "wolf");
        assertEquals(w_lion, icon(a, IMAGE));
        assertEquals("[bear, lion, tiger, wolf]", answers(a));

        // A right answer raises the correct count, plays only the correct sound and moves to the
        // next card, tiger.
        answer(a, "lion", true);
        assertEquals("1/0", counts(a));
        assertTrue(a.correctSound.isPlaying());
        assertFalse(a.wrongSound.isPlaying());
        assertEquals(w_tiger, icon(a, IMAGE));
        answer(a, "tiger", false);
        assertTrue(a.wrongSound.isPlaying());
        answer(a, "bear", true);
        answer(a, "wolf", false);

        // Two right and two wrong still earn Good result! with a thumb-up icon.
        Dialog d = getLatestDialog();
        assertEquals("Good result! Correct: 2 Wrong: 2", result());
        assertEquals(ic_thumb_up_24dp, icon(d, first_test_dialog_title_icon));
        // Again closes the dialog, zeroes both counts and goes back to lion.
        tap(d, first_test_dialog_again);
        assertFalse(d.isShowing());
        assertEquals("0/0", counts(a));
        assertEquals(w_lion, icon(a, IMAGE));

        // A full run in order, all right, ends with 4/0; Back on the dialog then finishes the
        // activity.
        for (String w : words) answer(a, w, true);
        assertEquals("Good result! Correct: 4 Wrong: 0", result());
        d = getLatestDialog();
        tap(d, first_test_dialog_back);
        assertTrue(a.isFinishing());
    }

    /** Shipped sections have 4 words and each restart zeroes the counts, so a 6-word one is made. */
    @Test
    public void quizBadResultAfterSixWrongAndATapAfterTheEndRestarts() {
        // Two rows, each with its word in three columns and the wolf image name, make the section
        // six words long, as the later counts of six show.
        for (String w : new String[]{"fox", "deer"}) {
            store().dbHelper.getWritableDatabase().execSQL("INSERT INTO russian_english_dictionary_db_table"
                    + " VALUES (NULL, 0, 0, 1, ?, ?, ?, 'w_wolf')", new Object[]{w, w, w});
        }
        CardsFirstTestActivity a = quiz().get();
        List<String> words = Arrays.asList("lion", "tiger", "bear", "wolf", "fox", "deer");
        answer(a, "lion", true);
        // One right and five wrong still give Good result!, while none right gives Try again!
        for (String w : words.subList(1, 6)) answer(a, w, false);
        assertEquals("Good result! Correct: 1 Wrong: 5", result());

        tap(getLatestDialog(), first_test_dialog_again);
        for (String w : words) answer(a, w, false);
        assertEquals("Try again! Correct: 0 Wrong: 6", result());
        assertEquals(ic_thumb_down_white_24dp, icon(getLatestDialog(), first_test_dialog_title_icon));

        // Dismissed with Back: a tap restarts at the first card with zeroed counts, and is judged on it.
        getLatestDialog().cancel();
        tap(a, ANSWERS[0]);
        assertEquals(1, a.currentIndex);
        assertEquals(1, a.correctCount + a.wrongCount);
    }

    @Test
    public void quizFlagSwitchesDirectionAndSoundItemSwitchesSound() {
        ActivityController<CardsFirstTestActivity> c = quiz();
        CardsFirstTestActivity a = c.get();
        // Turning sound off stores 0 and swaps the icon; answers then play neither sound.
        shadowOf(a).clickMenuItem(sound_item);
        assertEquals(0, store().getSoundEnabled());
        assertEquals(ic_volume_off_white_24dp, menuIcon(a, first_test_toolbar, sound_item));
        answer(a, "lion", true);
        answer(a, "tiger", false);
        assertFalse(a.correctSound.isPlaying());
        assertFalse(a.wrongSound.isPlaying());
        shadowOf(a).clickMenuItem(sound_item);
        assertEquals(1, store().getSoundEnabled());
        assertEquals(ic_volume_up_white_24dp, menuIcon(a, first_test_toolbar, sound_item));

        // The flag stores language 1 and the idle lets the switch finish; c.get() is read again
        // since the activity may have been replaced, and its buttons now hold the Russian words.
        shadowOf(a).clickMenuItem(flag_item);
        idle();
        assertEquals(1, store().getLanguage());
        CardsFirstTestActivity ru = c.get();
        assertEquals(ic_im_flag_russian, menuIcon(ru, first_test_toolbar, flag_item));
        assertEquals("[волк, лев, медведь, тигр]", answers(ru));
        answer(ru, "лев", true);
        assertEquals("1/0", counts(ru));

        shadowOf(ru).clickMenuItem(flag_item);
        assertEquals(0, store().getLanguage());
    }
}
