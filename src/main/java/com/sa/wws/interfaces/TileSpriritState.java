/*
 * Two no-argument callbacks that signal entry and exit state changes.
 */
package com.sa.wws.interfaces;

public interface TileSpriritState {

	public void setExitState();

	public void setEntryState();
}
