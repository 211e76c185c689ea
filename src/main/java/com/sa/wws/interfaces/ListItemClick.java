/*
 * Click callback carrying a view id, the attached data and a checked state.
 */
package com.sa.wws.interfaces;

public interface ListItemClick {
	
	public void itemClick(int viewID,Object data,boolean checkState);

}
