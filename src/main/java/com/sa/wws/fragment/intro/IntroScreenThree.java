package com.sa.wws.fragment.intro;

import com.sa.wws.R;

/**
 * Tutorial page 3 of the board's intro pager: playing a word.
 */
public class IntroScreenThree extends IntroScreen {

    public static IntroScreenThree newInstance(String param1, String param2) {
        return new IntroScreenThree();
    }

    @Override
    protected int getTextId() {
        return R.string.intro_screen_three;
    }
}
