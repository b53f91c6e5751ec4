/*
 * Backs a ViewPager with a ready-made list of fragments, one page per entry in list order. The
 * list is kept by reference, so its size at each getCount call sets the number of pages.
 */
package com.evvitro.app.module.mine.healthyArchives.imgviewer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the image viewer: one ImageViewerFragment per image.
 */
public class ImageViewerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public ImageViewerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
