/*
 * Checks whether a Wi-Fi or mobile network is connected, and shows alert dialogs about
 * connectivity or errors through a dialog fragment. Both dialog helpers cast the context to
 * FragmentActivity and show the dialog with the tag "Dialog" in its support fragment manager.
 */
package com.sa.wws.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.sa.dialoges.CommanAlertDialog;

/**
 * The Class NetworkUtils.
 */
public class NetworkUtils {

	/**
	 * Have network connection.
	 * 
	 * @param context
	 *            the context
	 * @return true, if successful
	 */
	public static boolean haveNetworkConnection(Context context) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// If the connectivity service is unavailable, both flags stay false and the method returns
		// false.
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			// Scans every network the manager reports, and a connected match on either type name
			// sets its flag. Other network types are ignored, so a device connected only through
			// them returns false.
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
						haveConnectedWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
						haveConnectedMobile = true;
			}
		}
		return haveConnectedWifi || haveConnectedMobile;
	}
	
	public static void showInternetAlertDialog(Context context){
		FragmentManager fragmentManager = ((FragmentActivity) context)
				.getSupportFragmentManager();
		CommanAlertDialog alertDialogFragment = CommanAlertDialog.newInstance("network", "Please check your internet connection.",
				"Internet connection is required for running this application",
				"1", "Ok", "");
		alertDialogFragment.show(fragmentManager, "Dialog");
	}
	
	public static void showErrorAlertDialog(Context context, String message){
		FragmentManager fragmentManager = ((FragmentActivity) context)
				.getSupportFragmentManager();
		CommanAlertDialog alertDialogFragment = CommanAlertDialog.newInstance("network", "New game", message, "1", "Ok", "");
		alertDialogFragment.show(fragmentManager, "Dialog");
	} 
}
