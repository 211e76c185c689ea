/*
 * Declares one no-argument callback, setTileData, which returns nothing.
 */
package com.sa.wws.interfaces;

public interface Storetileselection {
	
	public void setTileData();

}
