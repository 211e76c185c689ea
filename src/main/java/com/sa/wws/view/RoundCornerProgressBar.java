/*
 * Each frame paints two rounded rectangles with one reused Paint and RectF: first the full-size
 * track, then the fill on top with its right edge scaled from progress. setProgress stores the
 * value and asks for a redraw.
 */
package com.sa.wws.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat bar with round ends: a grey track filled in blue from the left to progress percent (0-100).
 */
public class RoundCornerProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float progress;

	public RoundCornerProgressBar(Context context) {
		super(context);
	}

	public RoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A corner radius of half the height turns both ends into full semicircles.
		float radius = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		paint.setColor(0xFFD8D8D8);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Progress is not clamped here; e.g. a width of 200 and a progress of 30 put the fill's
		// right edge at 60.
		rect.right = getWidth() * progress / 100f;
		paint.setColor(0xFF42A5F5);
		canvas.drawRoundRect(rect, radius, radius, paint);
	}
}
