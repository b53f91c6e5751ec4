package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * Stand-in for MagicIndicator's IPagerIndicator: an indicator view (a View) drawn over the row of
 * titles, told where the pager is (page position plus the fraction scrolled towards the next).
 */
public interface IPagerIndicator {

    void onPageScrolled(ViewGroup titleRow, int position, float positionOffset);
}
