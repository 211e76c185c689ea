package com.sa.wws.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Flat background rectangle covering the sprite's full width and height.
 */
public class BoardBGSprite extends Sprite {
	
	private Bitmap bitmap;
	
	private Context mContext;

	private int mColor = Color.argb(255,216,216,216);

	public BoardBGSprite() {
	}

	/**
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param context
	 */
	public BoardBGSprite(float x, float y, float width, float height,Context context) {
		super(x, y, width, height);
		
		mContext = context;
	}

	/* (non-Javadoc)
	 * @see com.sa.wws.ui.Sprite#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Fixed gray unless a color was given to setColor.
		Paint paint = getPaint();
		paint.setColor(mColor);
		canvas.drawRect(0, 0, getWidth(),getHeight(), paint);
	}
	
	public void setColor(int color) {
		mColor = color;
		getPaint().setColor(color);
	}
	
	public void setBackground(Bitmap bitmap) {
		
	}

}
