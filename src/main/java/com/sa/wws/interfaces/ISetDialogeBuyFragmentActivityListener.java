/*
 * Declares one no-argument callback, setBuyDialogeListenerActivity, which returns nothing.
 */
package com.sa.wws.interfaces;

public interface ISetDialogeBuyFragmentActivityListener {
	
	public void setBuyDialogeListenerActivity();

}
