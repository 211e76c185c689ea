/*
 * Fragment-to-activity callbacks: a plain notify, and one with a path, a visibility flag and an
 * id.
 */
package com.sa.wws.interfaces;

public interface onFragmentToActivity {
	
	public void onFragmentActivityComm();
	
	public void onFragmentActivityGameBoarBG(String path,boolean showHide,int id);

}
