/*
 * Hosts a three-page ViewPager (ChildViewPager) beneath a bottom tab bar of three tappable
 * layouts, each with an icon, an underline view and a label. A tab tap or a page swipe selects a
 * page, and setBgBottomTab recolors the whole bar to match. onCreateView inflates the layout,
 * restores count and binds views. setupView then builds a fresh adapter and page listener, run
 * from onViewCreated or setUserVisibleHint once the fragment is visible and has a view. When the
 * pager reports a swipe out at its end, the keyboard is closed and the event goes to the
 * OnSwipeOutListener set from outside.
 */
package com.sa.wws.fragment.myapplication;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.utility.ApiCompat;

public class MenuFragment extends BaseFragment implements View.OnClickListener {

    /**
     * KEY use Stored Instance
     * attribute name : count
     */

    public static final String KEY_COUNT = "key_count";
    /**
     * Index of the selected page, 0 to 2. It is written by select, onClick, setBgBottomTab, the
     * page listener and the adapter's getItem, so it holds whatever the last of these wrote.
     */
    int pagepos = 0;
    /**
     * Round-trips through the saved state under KEY_COUNT; it is 0 on a fresh start.
     */
    private int count = 0;
    private ChildViewPager vpP2;
    private Button btnAdder;
    private TextView tvAdderResult;
    private RelativeLayout rel_achievements, rel_profile, rel_settings;
    private View view_achievements, view_profile, view_settings;
    private ImageView img_achievements, img_profile, img_settings;
    private MenuAdapter menuAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Returned by getCount. getItem and setBgBottomTab only distinguish pages 0, 1 and 2, so a
     * larger value would add StateFragment pages with no tab highlighted.
     */
    private int sizePager = 3;
    private CustomTextView tvSetting, tvProfile, tvAcheivments;
    /**
     * Must be set before the pager reports a swipe out at its end, because that callback calls it
     * without a null check.
     */
    OnSwipeOutListener mListener2;

    /**
     * Root view from onCreateView; closeKeyboard uses its window token, so it is null before
     * onCreateView.
     */
    View view;

    public interface OnSwipeOutListener {

        public void onSwipeOutAtStart();

        public void onSwipeOutAtEnd();
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        mListener2 = listener;
    }

    public static MenuFragment newInstance() {
        MenuFragment fragment = new MenuFragment();
        return fragment;
    }

    public MenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain every id that bindView looks up, or those fields stay null.
        view = inflater.inflate(R.layout.fragment_p2, container, false);
        // A null bundle means a fresh creation and takes the argument path; otherwise count comes
        // back from the saved state.
        if (savedInstanceState == null) {
            onRestoreArgument();
        } else {
            onRestoreInstanceState(savedInstanceState);
        }
        bindView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment is not yet visible, setup waits for setUserVisibleHint, which only acts
        // once a view exists.
        if (getUserVisibleHint()) {
            setupView();
        }
    }

    private void bindView(View view) {
        // viewpager
        vpP2 = (ChildViewPager) view.findViewById(R.id.vp_p2);
        // With three pages and a limit of 3, every page stays attached once it has been created.
        vpP2.setOffscreenPageLimit(3);

        btnAdder = (Button) view.findViewById(R.id.btn_adder);
        tvAdderResult = (TextView) view.findViewById(R.id.tv_adder_result);
        //btn
        img_achievements = (ImageView) view.findViewById(R.id.img_achievements);
        img_profile = (ImageView) view.findViewById(R.id.img_profile);
        img_settings = (ImageView) view.findViewById(R.id.img_settings);

        view_achievements = (View) view.findViewById(R.id.view_achievements);
        view_profile = (View) view.findViewById(R.id.view_profile);
        view_settings = (View) view.findViewById(R.id.view_settings);

        rel_achievements = (RelativeLayout) view.findViewById(R.id.rel_achievements);
        rel_profile = (RelativeLayout) view.findViewById(R.id.rel_profile);
        rel_settings = (RelativeLayout) view.findViewById(R.id.rel_settings);

        tvSetting = (CustomTextView) view.findViewById(R.id.tvSetting);
        tvProfile = (CustomTextView) view.findViewById(R.id.tvProfile);
        tvAcheivments = (CustomTextView) view.findViewById(R.id.tvAcheivments);

        // All three tabs share onClick, which tells them apart by reference.
        rel_achievements.setOnClickListener(this);
        rel_profile.setOnClickListener(this);
        rel_settings.setOnClickListener(this);


        vpP2.setOnSwipeOutListener(new ChildViewPager.OnSwipeOutListener() {
            @Override
            public void onSwipeOutAtStart() {
                Log.i("test", " onSwipeOutAtStart");
            }

            @Override
            public void onSwipeOutAtEnd() {
                Log.i("test", " onSwipeOutAtEnd");
                closeKeyboard();
                // Closes the keyboard first, then hands the event to the outer listener.
                mListener2.onSwipeOutAtEnd();

            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can arrive before onCreateView; the getView check keeps setupView
        // away from fields that are still null, and onViewCreated covers that case instead.
        if (isVisibleToUser && getView() != null) {
            setupView();
        }
    }

    /**
     * Can run more than once, from both visibility hooks. Each run replaces the adapter, jumps
     * back to page 0 and swaps the page listener, so only one listener is attached at a time.
     */
    public void setupView() {
        btnAdder.setOnClickListener(this);
        if (menuAdapter != null) {
            menuAdapter = null;
        }
        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        menuAdapter = new MenuAdapter(getChildFragmentManager());
        vpP2.setAdapter(menuAdapter);
        // Runs before the listener is added, so select itself has to recolor the tab bar for page
        // 0.
        select(0);
        // Without this removal, repeated setupView calls would stack duplicate listeners.
        if (pageChangeListener != null) {
            vpP2.removeOnPageChangeListener(pageChangeListener);
        }
        vpP2.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tab bar through this callback; taps reach it through select.
                pagepos = position;
                setBgBottomTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        count = savedInstanceState.getInt(KEY_COUNT);
    }

    public void onRestoreArgument() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The count is stored before the superclass saves its own state.
        outState.putInt(KEY_COUNT, count);

        super.onSaveInstanceState(outState);
    }


    @Override
    public void onClick(View view) {
        closeKeyboard();
        // Tab to page mapping: settings is 0, profile is 1, achievements is 2.
        if (view == rel_settings) {
            pagepos = 0;
            select(0);
        } else if (view == rel_profile) {
            pagepos = 1;
            select(1);
        } else if (view == rel_achievements) {
            pagepos = 2;
            select(2);
        }


    }


    /**
     * Closes the keyboard, moves the pager, then recolors the bar. When the listener is attached
     * and the page changes, onPageSelected recolors it a second time.
     */
    public void select(int position) {
        closeKeyboard();
        pagepos = position;
        vpP2.setCurrentItem(position);
        setBgBottomTab(position);

    }

    /**
     * Posts the recolor through runOnUiThread, which runs it at once when already on the UI
     * thread. For example, page 1 gives the active profile icon, an orange profile underline and
     * an orange profile label, with the other two tabs grey. Any value outside 0 to 2 leaves the
     * bar unchanged.
     */
    public void setBgBottomTab(final int page) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                closeKeyboard();
                pagepos = page;
                if (page == 2) {
                    img_achievements.setImageResource(R.drawable.achievements_active);
                    img_profile.setImageResource(R.drawable.profile);
                    img_settings.setImageResource(R.drawable.settings);

                    view_achievements.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_orange_new));
                    view_profile.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey));
                    view_settings.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey));

                    tvSetting.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey_view));
                    tvProfile.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey_view));
                    tvAcheivments.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_orange_new));

                } else if (page == 1) {
                    img_achievements.setImageResource(R.drawable.achievements);
                    img_profile.setImageResource(R.drawable.profile_active);
                    img_settings.setImageResource(R.drawable.settings);

                    view_achievements.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey));
                    view_profile.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_orange_new));
                    view_settings.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey));

                    tvSetting.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey_view));
                    tvProfile.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_orange_new));
                    tvAcheivments.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey_view));

                } else if (page == 0) {
                    img_achievements.setImageResource(R.drawable.achievements);
                    img_profile.setImageResource(R.drawable.profile);
                    img_settings.setImageResource(R.drawable.settings_active);

                    view_achievements.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey));
                    view_profile.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey));
                    view_settings.setBackgroundColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_orange_new));

                    tvSetting.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_orange_new));
                    tvProfile.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey_view));
                    tvAcheivments.setTextColor(ApiCompat.getColor(getActivity(), R.color.bottomtab_grey_view));

                }

            }
        });
    }

    /**
     * Hides the soft keyboard for this fragment's window, passing no flags; it needs both the
     * activity and the root view.
     */
    public void closeKeyboard() {
        Log.i("Keyboard", " Close Keyboard");
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any keyboard left open from another screen when this fragment resumes.
        closeKeyboard();
        Log.i("test", "OnResume Menu Frg");

    }

    /**
     * Inner class, so it reads sizePager and writes the outer pagepos.
     */
    public class MenuAdapter extends FragmentPagerAdapter {

        /**
         * Live page fragments keyed by position, filled in instantiateItem and cleared in
         * destroyItem.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public MenuAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("test", "testgetitem" + String.valueOf(position));
            Fragment fragment = null;

            // Records the position being created. Creation order follows the offscreen limit, not
            // which page the user selected.
            pagepos = position;
            // Position 0 gives SettingFragment, 1 gives ProfileFragment, and any other position
            // gives StateFragment; each is tagged with its position.
            if (position == 0) {
                fragment = new SettingFragment();
                ((BaseFragment) fragment).setTags(position);

            } else if (position == 1) {
                fragment = new ProfileFragment();
                ((BaseFragment) fragment).setTags(position);

            } else {
                fragment = new StateFragment();
                ((BaseFragment) fragment).setTags(position);


            }
            return fragment;


        }

        @Override
        public int getItemPosition(Object object) {

            // -2 is PagerAdapter.POSITION_NONE. On a data change, every page except a
            // ProfileFragment with a tag of at least 0 is removed and rebuilt; a tagged
            // ProfileFragment keeps the position in its tag, for example 1.
            int position = -2;
            if (object instanceof ProfileFragment) {
                ProfileFragment f = (ProfileFragment) object;
                int tags = f.getTags();
                if (tags >= 0) {
                    position = tags;
                }
            }
            return position;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The map entry is dropped before the superclass detaches the fragment.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back an existing fragment from the manager rather than
            // calling getItem, so the map records whichever instance is actually live.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        /**
         * Returns null for a position that is not currently instantiated.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

        @Override
        public int getCount() {
            // The pager asks this for its page count.
            return sizePager;
        }
    }


}
