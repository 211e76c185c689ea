/*
 * Adds nothing to CustomRelativeLayout; each constructor passes its arguments to the matching
 * parent constructor, so the board uses the parent's behaviour under its own type.
 */
package com.sa.wws.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game board's background layout; background handling comes from CustomRelativeLayout.
 */
public class CustomGameBoardRelativeLayout extends CustomRelativeLayout {

	public CustomGameBoardRelativeLayout(Context context) {
		super(context);
	}

	public CustomGameBoardRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGameBoardRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
