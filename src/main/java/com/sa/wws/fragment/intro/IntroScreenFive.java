package com.sa.wws.fragment.intro;

import com.sa.wws.R;

/**
 * Tutorial page 5 of the board's intro pager: tile sets and backgrounds.
 */
public class IntroScreenFive extends IntroScreen {

    public static IntroScreenFive newInstance(String param1, String param2) {
        return new IntroScreenFive();
    }

    @Override
    protected int getTextId() {
        return R.string.intro_screen_five;
    }
}
