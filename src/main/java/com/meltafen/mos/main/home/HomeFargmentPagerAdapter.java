package com.meltafen.mos.main.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a fixed list of fragments, also used by the statistics and print screens; getItem gives
 * back the stored instances and only the current page is resumed.
 */
public class HomeFargmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public HomeFargmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setmFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
