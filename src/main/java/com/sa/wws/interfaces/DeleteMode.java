/*
 * One no-argument callback, initDelMode, for starting the delete mode.
 */
package com.sa.wws.interfaces;

public interface DeleteMode {
	
	public void initDelMode();

}
