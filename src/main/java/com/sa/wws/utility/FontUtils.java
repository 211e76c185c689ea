/*
 * Loads bundled font files from the app's assets as Typeface objects and converts a size from
 * density-independent units to pixels. Each getter builds a new Typeface from a fixed asset name
 * on every call and holds nothing between calls, so callers that reuse a face should keep the
 * returned object.
 */
package com.sa.wws.utility;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The Class FontUtils.
 */
public class FontUtils {

	public static Typeface getEuphemiaBold(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(), "euphemia.ttf");
	}

	public static Typeface getFuturaCondensedMedium(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(),"futuracondensedmedium.ttf");
	}

	public static Typeface getHelveticaNeueLTCom(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(),"helveticaneueltcom.ttf");
	}

	public static Typeface getHelveticaBold(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(), "helveticabold.ttf");
	}

	public static Typeface getHelveticaCondensedBold(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(), "helveticacondensedbold.otf");
	}

	public static Typeface getHelveticaCondensedBlack(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(), "helveticacondensedblack.otf");
		
	}

	public static Typeface getOpenSansExtraBold(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(), "opensansextrabold.ttf");
	}

	public static Typeface getSansBold(Context ctx){
		return Typeface.createFromAsset(ctx.getAssets(), "opensansebold.ttf");
	}

	/**
	 * Multiplies the size by the screen's density factor, so a size of 12 on a display with
	 * density 2.0 returns 24 pixels.
	 */
	public static float fontScaleDensity(float tileFontSize,Context ctx){
		float densityMultiplier = ctx.getResources().getDisplayMetrics().density;
		            
		tileFontSize= tileFontSize * densityMultiplier;
		return tileFontSize;
	}
}
