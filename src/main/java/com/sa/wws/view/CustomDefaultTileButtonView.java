/*
 * Button styled once, at construction: every constructor calls init, which loads tile font
 * settings, uses the default-tile bitmap as the background and the tile font color as the text
 * color.
 */
package com.sa.wws.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.sa.wws.utility.TilesBackGroundSet;

public class CustomDefaultTileButtonView extends Button {


	public CustomDefaultTileButtonView(Context context) {
		super(context);
		init(context);
	}
	
	public CustomDefaultTileButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomDefaultTileButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		init(context);
	}

	public void init(Context context) {
		TilesBackGroundSet tilesBackGround = new TilesBackGroundSet(context);
		// Called before setDefaultTileList and getTileFontColor, in the same order the other tile
		// views use.
		tilesBackGround.setFontTiles();
		Bitmap bitmapImage = tilesBackGround.setDefaultTileList();
		BitmapDrawable bdrawable =  new BitmapDrawable(context.getResources(), bitmapImage);
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			setBackgroundDrawable(bdrawable);
		} else {
			setBackground(bdrawable);
		}
		// Color.parseColor throws IllegalArgumentException if the color string is not in a form
		// such as "#RRGGBB".
		setTextColor(Color.parseColor(tilesBackGround.getTileFontColor()));
 	}
}
