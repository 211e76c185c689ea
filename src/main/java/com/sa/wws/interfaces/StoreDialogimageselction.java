/*
 * Two no-argument callbacks: one for buying a tile and one for buying a background.
 */
package com.sa.wws.interfaces;

public interface StoreDialogimageselction {

	public void imageBuyTile();
	
	public void imageBuyBG();
}
