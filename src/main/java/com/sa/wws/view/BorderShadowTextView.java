package com.sa.wws.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is ringed by a dark shadow, so it stays readable on any board background.
 */
public class BorderShadowTextView extends TextView {

	public BorderShadowTextView(Context context) {
		super(context);
		init(context);
	}

	public BorderShadowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BorderShadowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		setShadowLayer(3 * context.getResources().getDisplayMetrics().density, 0, 0, Color.BLACK);
	}
}
