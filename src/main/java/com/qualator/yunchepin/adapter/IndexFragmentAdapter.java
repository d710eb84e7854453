package com.qualator.yunchepin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments (tabs of MainActivity and the other tab screens).
 * Every page stays in the FragmentManager once created.
 */
public class IndexFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public IndexFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
}
