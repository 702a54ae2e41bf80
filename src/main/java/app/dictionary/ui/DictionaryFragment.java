/*
 * Reads every row of the dictionary table once when the fragment is created, drops duplicates,
 * sorts the words by English text and shows them in a list with a search box, a progress bar and a
 * remembered scroll position. The scroll position comes from shared preferences under "lastPos"
 * when the view is built. The scroll listener updates it and onPause writes it back. Search text
 * goes straight to the adapter's filter, and a data observer shows a no-result message whenever
 * the adapter ends up empty.
 */
package app.dictionary.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.russian_dictionary.R;

import app.dictionary.ui.DictionaryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DictionaryFragment extends Fragment {

    /**
     * Static so that other classes, such as WordRemoveClickListener, can update favorites in this
     * list. It is replaced each time a fragment instance runs onCreate, and it stays null until
     * the first one does.
     */
    public static CardsAdapter     adapter;
    public        DictionaryHelper database;

    /**
     * Index of the first visible row. It is loaded from preferences in onCreateView, changed by
     * the scroll listener and saved in onPause.
     */
    public int lastPosition;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = DictionaryHelper.getInstance(requireContext());
        List<WordEntry> words    = new ArrayList<>();
        SQLiteDatabase  db       = database.dbHelper.getReadableDatabase();
        String          selectQuery
                                 = "SELECT * FROM " + "russian_english_dictionary_db_table";
        // Columns are read by index, so SELECT * must return them in exactly the order read below
        // (id, favorite, main section, sub section, English, translation, transcription, image).
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, so the loop is skipped and the adapter gets
        // an empty list.
        if (cursor.moveToFirst()) {
            do {
                int    id            = cursor.getInt(0);
                int    favorite      = cursor.getInt(1);
                int    mainSection   = cursor.getInt(2);
                int    subSection    = cursor.getInt(3);
                String english       = cursor.getString(4);
                String translation   = cursor.getString(5);
                String transcription = cursor.getString(6);
                String image         = cursor.getString(7);
                WordEntry word = new WordEntry(id, favorite, mainSection,
                                               subSection, english,
                                               translation, transcription,
                                               image);
                words.add(word);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();
        // Entries are merged only as far as WordEntry's equals and hashCode deem them equal. The
        // set also loses the query's row order, which is why the list is sorted right after.
        Set<WordEntry> wordSet = new HashSet<>(words);
        List<WordEntry> wordsArray
                       = new ArrayList<>(wordSet);
        Collections.sort(wordsArray, new Comparator<WordEntry>() {
            @Override
            public int compare(WordEntry o1, WordEntry o2) {
                // String.compareTo orders by UTF-16 code units and is case-sensitive, so "Zebra"
                // sorts before "apple". An entry with a null english field would throw here.
                return o1.english.compareTo(o2.english);
            }
        });
        Context context = requireContext();
        // The adapter is built in onCreate, so onCreateView attaches this same instance each time
        // the view is recreated.
        adapter = new CardsAdapter(context, wordsArray);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dictionary, container, false);

        final RecyclerView recyclerView
                = v.findViewById(R.id.recycler_dictionary);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        final ProgressBar progressBar
                = v.findViewById(R.id.progress_bar_dictionary);

        // The maximum is the item count at the moment the view is built, so the bar's full width
        // matches the last row of that list.
        progressBar.setMax(adapter.getItemCount());

        SharedPreferences settings
                = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // On the first run there is no saved value, and the list starts at row 0.
        lastPosition = settings.getInt("lastPos", 0);
        recyclerView.scrollToPosition(lastPosition);
        progressBar.setProgress(lastPosition);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This runs only when the scroll state changes (dragging, settling, idle), not on
                // every pixel scrolled. With no visible rows, findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1).
                lastPosition = layoutManager.findFirstVisibleItemPosition();
                progressBar.setProgress(lastPosition);
            }
        });

        final SearchView searchView
                = v.findViewById(R.id.dictionary_search_view);
        searchView.setQueryHint(getString(R.string.search));

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the search view expands it into an editable field, not just
                // tapping its icon.
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false leaves submit handling to the SearchView. Clearing focus first
                // ends editing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Null or empty text is passed on as "", so the adapter's filter never receives
                // null.
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                } else {
                    adapter.filter(newText);
                }
                return true;
            }
        });

        final TextView noResultText
                = v.findViewById(R.id.no_result_text);
        adapter
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    // Fires only for whole-data changes (onChanged), not for item-range
                    // notifications. The message shows exactly when the filtered adapter holds
                    // zero items.
                    @Override
                    public void onChanged() {
                        noResultText.setVisibility(adapter.getItemCount() == 0 ?
                                                   View.VISIBLE : View.GONE);
                        // Theme mode 1 tints the message blue. In other modes the layout's own
                        // color stays.
                        if (database.getThemeMode() == 1) {
                            noResultText.setTextColor(getResources().getColor(R.color
                                                                           .blue));
                        }
                    }
                });

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remember the scroll position for the next visit
        SharedPreferences.Editor editor
                = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
        editor.putInt("lastPos", lastPosition);
        // apply stores the value in memory at once and writes it to disk in the background.
        editor.apply();
    }
}
