/*
 * Activity-to-fragment callbacks: pass a game status int, or stop a timer.
 */
package com.sa.wws.interfaces;

public interface onActivityToFragment {
	
	public void onActivityFragmentComm(int gameStatus);
	
	public void timerStop();
}
