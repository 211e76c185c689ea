/*
 * Text view colored with the tile font color. The constructors that take XML attributes also apply
 * a custom font from those attributes through CustomFontHelper, after init has set the color.
 */
package com.sa.wws.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sa.wws.customfont.CustomFontHelper;
import com.sa.wws.utility.TilesBackGroundSet;

public class CustomTileTextView extends TextView {


	/**
	 * Has no attributes, so this constructor sets only the color and no custom font.
	 */
	public CustomTileTextView(Context context) {
		super(context);
		init(context);
	}
	
	public CustomTileTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		CustomFontHelper.setCustomFont(this, context, attrs);
	}

	public CustomTileTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		init(context);
		CustomFontHelper.setCustomFont(this, context, attrs);
	}

	public void init(Context context) {

		TilesBackGroundSet tilesBackGround = new TilesBackGroundSet(context);
		// Called before getTileFontColor, the same order the tile buttons use.
		tilesBackGround.setFontTiles();

		setTextColor(Color.parseColor(tilesBackGround.getTileFontColor()));
 	}
}
