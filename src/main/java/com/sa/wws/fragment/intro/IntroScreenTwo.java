package com.sa.wws.fragment.intro;

import com.sa.wws.R;

/**
 * Tutorial page 2 of the board's intro pager: zooming the board.
 */
public class IntroScreenTwo extends IntroScreen {

    public static IntroScreenTwo newInstance(String param1, String param2) {
        return new IntroScreenTwo();
    }

    @Override
    protected int getTextId() {
        return R.string.intro_screen_two;
    }
}
