package com.sa.wws.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * View that hosts a root sprite; all added sprites are drawn through it.
 */
public class CanvasView extends View {
	
	private ContentSprite mContentSprite = new ContentSprite();
	
	/**
	 * Redirects invalidate to the View so an invalidation reaching the root schedules onDraw.
	 */
	private class ContentSprite extends Sprite {
		@Override
		public void invalidate() {
			CanvasView.this.invalidate();
		}
	}
	
	public CanvasView(Context context) {
		super(context);
	}
	
	/**
	 * Adds the specified sprite to the canvas
	 * @param sprite The sprite to add
	 */
	public void addSprite(Sprite sprite) {
		mContentSprite.addChild(sprite);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mContentSprite.draw(canvas);
	}
	
	/**
	 * Removes the specified sprite from the canvas
	 * @param sprite The sprite to remove
	 */
	public void removeSprite(Sprite sprite) {
		mContentSprite.removeChild(sprite);
	}

	public void removeSprites() {
		mContentSprite.removeChildren();
	}

}
