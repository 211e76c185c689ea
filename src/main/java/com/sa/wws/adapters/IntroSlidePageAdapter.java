/*
 * Supplies the five intro fragments to a ViewPager in fixed order. Each page is created with its
 * zero-based index and a "Page # n" label.
 */
package com.sa.wws.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sa.wws.fragment.intro.IntroScreenFive;
import com.sa.wws.fragment.intro.IntroScreenFour;
import com.sa.wws.fragment.intro.IntroScreenOne;
import com.sa.wws.fragment.intro.IntroScreenThree;
import com.sa.wws.fragment.intro.IntroScreenTwo;

public class IntroSlidePageAdapter extends FragmentPagerAdapter {

    // get the number of pages
    private static int NUM_ITEMS = 5;

    public IntroSlidePageAdapter(FragmentManager fm) {
        super(fm);
    }


    // return the order of the fragments in the view pager
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages that do not yet exist. Position 2, for
        // example, yields IntroScreenThree with "2" and "Page # 3".
        switch (position) {
            case 0:
                return IntroScreenOne.newInstance("0", "Page # 1");
            case 1:
                return IntroScreenTwo.newInstance("1", "Page # 2");
            case 2:
                return IntroScreenThree.newInstance("2", "Page # 3");
            case 3:
                return IntroScreenFour.newInstance("3", "Page # 4");
            case 4:
                return IntroScreenFive.newInstance("4", "Page # 5");
        }
        // Positions outside 0 to 4 return null; getCount limits the pager to those five positions.
        return null;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }


}
