/*
 * Callback that hands over a Bundle to open the store dialog from settings.
 */
package com.sa.wws.interfaces;

import android.os.Bundle;

public interface SettingToStoreListener {
	
	public void openPopDialogeStoreSetting(Bundle buy);

}
