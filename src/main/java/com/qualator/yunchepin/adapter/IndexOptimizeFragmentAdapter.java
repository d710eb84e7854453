package com.qualator.yunchepin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter for page lists that are rebuilt (home goods tabs, goods detail gallery): pages out
 * of the offscreen limit are destroyed with their state saved, and a rebuilt list is not served
 * old fragments from the FragmentManager.
 */
public class IndexOptimizeFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public IndexOptimizeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
