package com.sa.wws.fragment.intro;

import com.sa.wws.R;

/**
 * Tutorial page 1 of the board's intro pager: placing tiles.
 */
public class IntroScreenOne extends IntroScreen {

    public static IntroScreenOne newInstance(String param1, String param2) {
        return new IntroScreenOne();
    }

    @Override
    protected int getTextId() {
        return R.string.intro_screen_one;
    }
}
