/*
 * Observer callbacks: a plain notify and one carrying a path, a category id and a flag.
 */
package com.sa.wws.interfaces;

public interface TilesInterfaceObserver {
	
	public void onTilesObserver();
	
	public void onTilesObserverBoard(String Path,String cateId,int singleOrall);

}
