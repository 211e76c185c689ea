package com.sa.wws.interfaces;

import android.net.Uri;

public interface OnFragmentInteractionListener {

	/**
	 * Callback from a fragment to its host Activity.
	 */
	public void onFragmentInteraction(Uri uri);
}
