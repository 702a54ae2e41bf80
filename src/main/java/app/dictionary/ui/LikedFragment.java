/*
 * Shows the user's liked words in a list, with an empty-state layout when there are none. Each
 * call to onCreateView builds a fresh adapter from the database's liked words and stores it in the
 * static likedAdapter field. A data observer then keeps the empty layout in step as words are
 * removed from that adapter. Theme mode 1 tints the empty-state image and text blue.
 */
package app.dictionary.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.russian_dictionary.R;

import app.dictionary.ui.DictionaryHelper;

public class LikedFragment extends Fragment {

    /**
     * Static so other code can reach the list that is on screen. It is replaced each time the view
     * is created.
     */
    public static LikedWordsAdapter likedAdapter;
    public        LinearLayout      emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_liked, container, false);
        DictionaryHelper database
                = DictionaryHelper.getInstance(requireContext());

        final RecyclerView likedRecyclerView
                = v.findViewById(R.id.recycler_words_liked);
        likedRecyclerView.setHasFixedSize(true);
        likedRecyclerView.setItemViewCacheSize(20);
        likedRecyclerView.setDrawingCacheEnabled(true);
        likedRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        likedRecyclerView.setLayoutManager(layoutManager);

        // The adapter keeps the list returned by this call. The emptiness check below queries the
        // database a second time.
        likedAdapter
                = new LikedWordsAdapter(requireContext(), database.getLikedWords());
        likedRecyclerView.setAdapter(likedAdapter);

        emptyLayout = v.findViewById(R.id.no_name_layout);
        // This visibility is overwritten by the next statement before anything is drawn.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(
                database.getLikedWords().size() == 0 ? View.VISIBLE :
                View.GONE);
        if (database.getThemeMode() == 1) {
            ((ImageView) v.findViewById(R.id.no_story_image))
                    .setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue),
                                    PorterDuff.Mode.MULTIPLY);
            ((TextView) v.findViewById(R.id.no_story_text))
                    .setTextColor(getResources().getColor(R.color.blue));
        }

        // Reacts only to onChanged, which notifyDataSetChanged from WordRemoveClickListener
        // triggers. Removing the last word therefore brings the empty layout back.
        likedAdapter.registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        emptyLayout.setVisibility(
                                likedAdapter.getItemCount() == 0 ?
                                View.VISIBLE : View.GONE);
                    }
                });
        return v;
    }
}
