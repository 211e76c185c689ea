/*
 * Callback to delete the selected data of a given type string.
 */
package com.sa.wws.interfaces;

public interface DeleteConfirm {
	
	public void deleteSelectedData(String type);
	
	

}
