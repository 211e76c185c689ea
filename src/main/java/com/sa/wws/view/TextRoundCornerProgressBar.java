/*
 * Draws one line of text over the bar after the parent has painted the track and the fill, so the
 * text stays on top. setProgressText stores the text and asks for a redraw, and the text is empty
 * until it is first set.
 */
package com.sa.wws.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * RoundCornerProgressBar with a line of text (e.g. "3/10") drawn in its centre.
 */
public class TextRoundCornerProgressBar extends RoundCornerProgressBar {

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String progressText = "";

	public TextRoundCornerProgressBar(Context context) {
		super(context);
		init(context);
	}

	public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TextRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Uses 12 scaled pixels, so the text size follows the user's font-size setting.
		textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setProgressText(String text) {
		progressText = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// ascent is negative, so this centres the glyphs vertically; e.g. a height of 40 with
		// ascent -11 and descent 3 gives a baseline of (40 + 11 - 3) / 2 = 24.
		float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f;
		canvas.drawText(progressText, getWidth() / 2f, baseline, textPaint);
	}
}
