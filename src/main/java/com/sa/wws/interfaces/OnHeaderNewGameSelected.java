/*
 * One no-argument callback fired when a new game is selected.
 */
package com.sa.wws.interfaces;

public interface OnHeaderNewGameSelected {

	public void onNewGameSelected();
}
