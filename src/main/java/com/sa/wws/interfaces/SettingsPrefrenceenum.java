/*
 * Sets a switch image on an ImageView through the enum's single constant: switch_on when the flag
 * is true and switch_off when it is false.
 */
package com.sa.wws.interfaces;

import android.content.Context;
import android.widget.ImageView;

import com.sa.wws.R;

public enum SettingsPrefrenceenum {

	Setselction(1) {
		@Override
		public void setBackground(ImageView imgvw, boolean selction,
				Context mcontext) {
			if (selction)
				imgvw.setImageDrawable(mcontext.getResources().getDrawable(
						R.drawable.switch_on));
			else
				imgvw.setImageDrawable(mcontext.getResources().getDrawable(
						R.drawable.switch_off));

		}
	},

	;
	private int postion;

	private SettingsPrefrenceenum(final int pos) {

		postion = pos;

	}

	public static void setImageBG(final ImageView imgvw,
			final boolean selction, final Context mcontext) {
		SettingsPrefrenceenum user = null;
		// The loop leaves the last constant in user; Setselction is the only constant declared, so
		// it always does the drawing.
		for (SettingsPrefrenceenum userEnum : SettingsPrefrenceenum.values()) {
			user = userEnum;
		}
		user.setBackground(imgvw, selction, mcontext);
	}

	public abstract void setBackground(ImageView imgvw, boolean selction,
			Context mcontext);

}
