package com.sa.wws.fragment.myapplication;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Pager over four fixed pages: game list, new game, store and menu.
 */
public class MainAdapter extends FragmentStatePagerAdapter {
    private Bundle bundle;
    Fragment storeFragment;
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    ViewPager vpContent;
    MainActivity mainActivity;
    ImageView txtvwdone,txtvwcance;
    LinearLayout linlbottom;

    public MainAdapter(FragmentManager fm, ViewPager vpContent,MainActivity mainActivity,ImageView txtvwdone,ImageView txtvwcancel,LinearLayout linlbottom,Bundle bundle) {
        super(fm);

        this.vpContent = vpContent;
        this.mainActivity = mainActivity;
        this.txtvwdone = txtvwdone;
        this.txtvwcance = txtvwcancel;
        this.linlbottom = linlbottom;
        this.bundle = bundle;

    }

    @Override
    public int getCount() {
        return 4;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The done and cancel buttons are rebound to each new game list instance. This matters
        // because the state adapter may destroy a page and ask for it again.
        if (position == 0) { // if the position is 0 we are returning the First tab



            final GameListFragment mynewfrg = new GameListFragment();
            fragment = mynewfrg;
            mynewfrg.setOnDeleteListener(mainActivity);
            txtvwdone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mynewfrg.removeData();
                }
            });
            txtvwcance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mynewfrg.cancelData();
                    linlbottom.setVisibility(View.GONE);
                }
            });

            mynewfrg.setOnDeleteListener(mainActivity);
        }
        else if (position == 1) {// if the position is 1 we are returning the second tab
            // getItem runs whenever the pager creates a page, including a neighbour of the visible
            // one, so delete mode is reset then, not only when the page is selected.
            GameListFragment.ISDELETEMODEON = false;
            fragment = NewGameFragment.newInstance();

        }
        else if (position == 2) {// if the position is 2 we are returning the third tab
            GameListFragment.ISDELETEMODEON = false;
            storeFragment = new StoreFragment();
            // Every store fragment created receives the bundle given to the adapter.
            if (bundle != null) {
                storeFragment.setArguments(bundle);
            }
            fragment = storeFragment;
        } else if (position == 3) {// if the position is 3 we are returning the fourth tab
            GameListFragment.ISDELETEMODEON = false;
            MenuFragment fragment1= new MenuFragment();
            fragment = fragment1;
            fragment1.setOnSwipeOutListener(mainActivity);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This holds for both new fragments and ones restored from saved state, so the map always
        // tracks the live page at each position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the super call, so getRegisteredFragment returns null for a page that is
        // being torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    /**
     * Get the active fragment at a specific position from the
     * FragmentPagerAdapter.
     * @param container ViewPager parent
     * @param position The page index.
     * @return the fragment live at that page, or null
     */
    public Fragment getActiveFragment(ViewPager container, FragmentManager fragmentManager,int position) {
        String name = makeFragmentName(container.getId(), position);
        return  registeredFragments.get(position);
    }

    /**
     * With a view id of 7 and index 2, this gives "android:switcher:7:2".
     */
    private static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

}
