package com.sa.wws.ui;

import android.content.Context;

/**
 * Solid band behind the tile rack; it holds the rack tiles and draws as a BoardBGSprite.
 */
public class SolidSprite extends BoardBGSprite {

	public SolidSprite(float left, float top, float width, float height, Context context) {
		super(left, top, width, height, context);
	}
}
