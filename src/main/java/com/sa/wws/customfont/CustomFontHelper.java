/*
 * Sets a TextView's typeface from the integer customFont attribute. Each font number's typeface is
 * loaded once and kept in a static cache that later views reuse. The attribute array is read and
 * recycled before any lookup. A view without the attribute (read as -1) is left untouched.
 */
package com.sa.wws.customfont;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.utility.FontUtils;

/**
 * Applies the asset font named by the view's app:customFont attribute. Each font is loaded once
 * through FontUtils and kept; a view without the attribute keeps the default font.
 */
public class CustomFontHelper {

	/**
	 * Keyed by attribute value, so every view with value 3, for example, shares one Typeface
	 * object for the life of the process.
	 */
	private static final SparseArray<Typeface> cache = new SparseArray<Typeface>();

	public static void setCustomFont(TextView view, Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
		int font = a.getInt(R.styleable.CustomFont_customFont, -1);
		a.recycle();
		if (font < 0) {
			return;
		}
		Typeface typeface = cache.get(font);
		if (typeface == null) {
			// Loads with the application context because the cached typeface outlives the view
			// that asked for it.
			typeface = load(font, context.getApplicationContext());
			cache.put(font, typeface);
		}
		view.setTypeface(typeface);
	}

	private static Typeface load(int font, Context context) {
		switch (font) {
			case 0: return FontUtils.getEuphemiaBold(context);
			case 1: return FontUtils.getFuturaCondensedMedium(context);
			case 2: return FontUtils.getHelveticaNeueLTCom(context);
			case 3: return FontUtils.getHelveticaBold(context);
			case 4: return FontUtils.getHelveticaCondensedBold(context);
			case 5: return FontUtils.getHelveticaCondensedBlack(context);
			case 6: return FontUtils.getOpenSansExtraBold(context);
			// Any value outside 0..6 falls back to the sans bold font.
			default: return FontUtils.getSansBold(context);
		}
	}
}
