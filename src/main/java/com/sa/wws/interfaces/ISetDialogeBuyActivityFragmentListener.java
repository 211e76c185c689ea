/*
 * Declares one no-argument callback, setBuyDialogeListenerFragment, which returns nothing.
 */
package com.sa.wws.interfaces;

public interface ISetDialogeBuyActivityFragmentListener {
	
	
	public void setBuyDialogeListenerFragment();

}
