package app.dictionary.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are public lists that callers fill. c() counts only fragments, so titles
 * never changes that count.
 */
public class TabPagerAdapter extends c.n.c.h0 {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String>  titles    = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }



}
