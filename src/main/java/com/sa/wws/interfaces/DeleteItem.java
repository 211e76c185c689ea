/*
 * Callback reporting a selected item by its name and game id.
 */
package com.sa.wws.interfaces;

public interface DeleteItem {

	public void selection(String name, String gameId);
}
