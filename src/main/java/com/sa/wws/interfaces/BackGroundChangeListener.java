/*
 * Callback for replacing the app background, with or without a bitmap.
 */
package com.sa.wws.interfaces;

import android.graphics.Bitmap;

public interface BackGroundChangeListener {
	
	public void setBackgroundApplication(Bitmap image);
	
	public void setBackgroundApplication();

}
