/*
 * Text view whose text color is read from shared preferences once, at construction: init parses
 * the string chosen by getDefaultTileFontColor.
 */
package com.sa.wws.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sa.wws.setting.ApplicationSharedPreference;

public class CustomDefaultTileTextView extends TextView {


	public CustomDefaultTileTextView(Context context) {
		super(context);
		init(context);
	}
	
	public CustomDefaultTileTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomDefaultTileTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		init(context);
	}

	public void init(Context context) {
		setTextColor(Color.parseColor(getDefaultTileFontColor(context)));
 	}

	// Uses the normal tile font color only when both default colors are stored, black otherwise
	public String getDefaultTileFontColor(Context context){

		// Both lookups default to an empty string, so a missing key is treated as a color that is
		// not stored.
		String strSlangtileFontColor_default = ApplicationSharedPreference.getInstance(context).getStringValue("global_font_color_slangTile","");
		String strNormaltileFontColor_default = ApplicationSharedPreference.getInstance(context).getStringValue("global_font_color_normalTile","");
		String tempstr = "";

		// The slang-tile color is used only in this check and is never returned. For example,
		// slang "#ff0000" with normal "#00ff00" gives "#00ff00", while a normal color with no
		// slang color gives "#000000".
		if(strSlangtileFontColor_default.equalsIgnoreCase("") || strNormaltileFontColor_default.equalsIgnoreCase("")){
			tempstr = "#000000";

		}
		else
		{
			tempstr = strNormaltileFontColor_default;
		}

    return tempstr;
	}


}
