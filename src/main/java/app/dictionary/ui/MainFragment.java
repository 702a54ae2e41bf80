/*
 * Builds the main menu from three parallel string resources (titles, translations and icon names)
 * and shows them in a list through a MainAdapter held in a static field. The items and the adapter
 * are created once in onCreate. onCreateView only inflates the layout and attaches the existing
 * adapter, so recreating the view keeps the same list.
 */
package app.dictionary.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.russian_dictionary.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {

    /**
     * Static, and replaced each time a MainFragment runs onCreate.
     */
    public static MainAdapter mainAdapter;

    public List<SectionItem> titles;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = new ArrayList<>();
        String[] titlesArray
                 = getResources().getStringArray(R.array.main_titles);
        String[] titlesTrArray
                 = getResources().getStringArray(R.array.main_titles_tr);
        String[] iconsArray
                 = getResources().getStringArray(R.array.main_titles_icons);
        // The loop runs over the titles' length, so the translation and icon arrays need at least
        // that many entries or this throws ArrayIndexOutOfBoundsException. Any extra entries are
        // ignored.
        for (int i = 0; i < titlesArray.length; i++) {
            titles.add(new SectionItem(titlesArray[i], titlesTrArray[i],
                                       iconsArray[i]));
        }
        mainAdapter = new MainAdapter(requireContext(), titles);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        final RecyclerView recyclerView
                = v.findViewById(R.id.recycler_words);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(
                View.DRAWING_CACHE_QUALITY_HIGH);

        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mainAdapter);

        return v;
    }

}
