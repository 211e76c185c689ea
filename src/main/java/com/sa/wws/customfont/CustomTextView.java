/*
 * TextView whose XML constructors apply the customFont attribute; the code-only constructor has no
 * attributes and so keeps the default font.
 */
package com.sa.wws.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that takes its font from the app:customFont attribute (see CustomFontHelper).
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		CustomFontHelper.setCustomFont(this, context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		CustomFontHelper.setCustomFont(this, context, attrs);
	}
}
