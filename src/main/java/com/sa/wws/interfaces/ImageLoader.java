/*
 * Reports the result of an image save: the saved path and level, or a failure.
 */
package com.sa.wws.interfaces;

public interface ImageLoader {
	
	public void imageSaved(String path,int level);
	
	public void imageSavingFailed();

}
