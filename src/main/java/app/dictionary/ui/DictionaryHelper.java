/*
 * A single helper, built on the application context, wraps a SQLiteOpenHelper over dictionary.db
 * at version 1. The first time a readable or writable database is asked for, onCreate runs the
 * asset script. Every settings getter and setter goes through getSetting or setSetting on row id
 * 1. Every word query goes through getWords, which maps columns by position into WordEntry. Reads
 * and writes go straight to the database on the calling thread, and nothing is cached here.
 */
package app.dictionary.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings row (id 1 of settings_db_table) and the words of russian_english_dictionary_db_table,
 * in one database that onCreate fills from assets/dictionary.sql, one statement a line.
 */
public class DictionaryHelper {

    /**
     * Public and non-final, so the test base can set it to null to force getInstance to build a
     * new helper over the same file.
     */
    public static DictionaryHelper instance;

    /**
     * Nothing opens until the first getReadableDatabase or getWritableDatabase call, and onCreate
     * runs only when the database file has no version yet.
     */
    public final SQLiteOpenHelper dbHelper;

    public DictionaryHelper(final Context context) {
        dbHelper = new SQLiteOpenHelper(context, "dictionary.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Every non-empty line must be one complete statement, because a statement split
                // over two lines would reach execSQL in pieces.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                        context.getAssets().open("dictionary.sql"), StandardCharsets.UTF_8))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        if (!line.isEmpty()) {
                            db.execSQL(line);
                        }
                    }
                } catch (IOException e) {
                    // Rethrown unchecked, so the open fails instead of returning a database the
                    // script did not finish.
                    throw new IllegalStateException(e);
                }
            }

            // The version passed above is fixed at 1, so this never has work to do.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so two threads cannot each build a helper. The application context is used so
     * the shared instance holds no activity.
     */
    public static synchronized DictionaryHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DictionaryHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The column name is spliced into the SQL text, because placeholders bind only values. The
     * callers below pass fixed names. The result of moveToFirst is not checked, so row id 1 must
     * exist before any read.
     */
    public int getSetting(String column) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM settings_db_table WHERE id=?", new String[]{"1"});
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    public void setSetting(String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Only row id 1 is changed. If that row is missing, no row is updated and no error is
        // raised.
        dbHelper.getWritableDatabase().update("settings_db_table", values, "id=?", new String[]{"1"});
    }

    /** 0 day, 1 night. */
    public int getThemeMode() {
        return getSetting("theme_index");
    }

    public void setThemeMode(int mode) {
        setSetting("theme_index", mode);
    }

    /** A position in the theme colour list, 0 to 8. */
    public int getThemeColor() {
        return getSetting("theme_color_index");
    }

    /** 0 English, 1 Russian. */
    public int getLanguage() {
        return getSetting("language_index");
    }

    public void setLanguage(int language) {
        setSetting("language_index", language);
    }

    /**
     * On a fresh install the tests expect a value from 10 to 25.
     */
    public int getTextSize() {
        return getSetting("text_size");
    }

    public void setTextSize(int size) {
        setSetting("text_size", size);
    }

    /** 1 on, 0 off. */
    public int getSoundEnabled() {
        return getSetting("sound_enabled");
    }

    public void setSoundEnabled(int enabled) {
        setSetting("sound_enabled", enabled);
    }

    /** The words of one section: its title's position and its own position under that title. */
    public List<WordEntry> getWordEntries(int mainSectionIndex, int subSectionIndex) {
        return getWords("main_section_index=? AND sub_section_index=?",
                String.valueOf(mainSectionIndex), String.valueOf(subSectionIndex));
    }

    public List<WordEntry> getLikedWords() {
        return getWords("favorite=?", "1");
    }

    /** Saves the word's favorite flag; WordEntry.order is the row id. */
    public void updateFavorite(WordEntry word) {
        ContentValues values = new ContentValues();
        values.put("favorite", word.favorite);
        dbHelper.getWritableDatabase().update("russian_english_dictionary_db_table", values, "id=?",
                new String[]{String.valueOf(word.order)});
    }

    /**
     * "where" is SQL text whose ? marks are filled by args in order. For example, getLikedWords
     * gives "WHERE favorite=?" bound to "1". No match yields an empty list, never null.
     */
    public List<WordEntry> getWords(String where, String... args) {
        List<WordEntry> words = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT * FROM russian_english_dictionary_db_table WHERE " + where, args);
        while (cursor.moveToNext()) {
            // Columns are read by index 0 to 7, so the table's column order must match the
            // WordEntry constructor: four integers, then four strings. The first integer becomes
            // order.
            words.add(new WordEntry(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
        }
        cursor.close();
        return words;
    }
}
