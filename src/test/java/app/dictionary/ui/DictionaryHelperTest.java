/*
 * Checks the database a fresh install gets from AppTestBase. Its seeded settings and word counts
 * must be right, settings must survive a new helper, and a favorite update must touch one word
 * only.
 */
package app.dictionary.ui;

import static org.junit.Assert.*;

import com.talvavel.russian_dictionary.AppTestBase;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DictionaryHelperTest extends AppTestBase {

    @Test
    public void freshInstallHasStartSettingsAndFourWordsPerSection() {
        DictionaryHelper db = store();
        assertEquals(0, db.getThemeMode());
        assertEquals(0, db.getThemeColor());
        assertEquals(0, db.getLanguage());
        assertTrue(db.getTextSize() >= 10 && db.getTextSize() <= 25);
        assertEquals(1, db.getSoundEnabled());
        // There are 14 topics with 2 sections each and 4 words per section, so 112 seeded words in
        // all.
        for (int topic = 0; topic < 14; topic++) {
            for (int section = 0; section < 2; section++) {
                assertEquals(topic + "/" + section, 4, db.getWordEntries(topic, section).size());
            }
        }
        assertTrue(db.getLikedWords().isEmpty());
    }

    @Test
    public void settingsSurviveANewHelper() {
        DictionaryHelper db = store();
        db.setThemeMode(1);
        db.setLanguage(1);
        db.setTextSize(22);
        db.setSoundEnabled(0);
        // Dropping the shared instance makes store() build a new helper over the same file, so the
        // values below come from disk.
        DictionaryHelper.instance = null;
        DictionaryHelper again = store();
        assertNotSame(db, again);
        assertEquals(1, again.getThemeMode());
        assertEquals(1, again.getLanguage());
        assertEquals(22, again.getTextSize());
        assertEquals(0, again.getSoundEnabled());
        // Never set in this test, so it keeps its fresh-install value.
        assertEquals(0, again.getThemeColor());
    }

    // First INSERT of dictionary.sql: (1, 0, 0, 0, 'cat', 'кошка', '[kæt]', 'w_cat')
    private static void assertCat(WordEntry w, int favorite) {
        assertEquals(1, w.order);
        assertEquals(favorite, w.favorite);
        assertEquals("cat", w.english);
        assertEquals("кошка", w.translation);
        assertEquals("[kæt]", w.transcription);
        assertEquals("w_cat", w.image);
    }

    @Test
    public void likeIsSavedForThatWordOnly() {
        DictionaryHelper db = store();
        List<WordEntry> section = db.getWordEntries(0, 0);
        WordEntry cat = section.get(0);
        assertCat(cat, 0);

        cat.favorite = 1;
        db.updateFavorite(cat);

        // A separate helper over the same file also sees the write, so it was saved and not only
        // held in the entry.
        List<WordEntry> liked = new DictionaryHelper(RuntimeEnvironment.getApplication()).getLikedWords();
        assertEquals(1, liked.size());
        assertCat(liked.get(0), 1);
        List<WordEntry> after = db.getWordEntries(0, 0);
        assertCat(after.get(0), 1);
        // The rest of section 0/0 must keep favorite 0, proving the update is keyed on that word's
        // id alone.
        for (WordEntry other : after.subList(1, after.size())) {
            assertEquals(other.english, 0, other.favorite);
        }
    }
}
