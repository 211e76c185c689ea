package com.sa.wws.fragment.intro;

import com.sa.wws.R;

/**
 * Tutorial page 4 of the board's intro pager: the action menu.
 */
public class IntroScreenFour extends IntroScreen {

    public static IntroScreenFour newInstance(String param1, String param2) {
        return new IntroScreenFour();
    }

    @Override
    protected int getTextId() {
        return R.string.intro_screen_four;
    }
}
