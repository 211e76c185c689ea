package com.sa.wws.model;

/**
 * Pairs an unlock flag with an int value; both fields are package-private, so code in the same
 * package can bypass these accessors.
 */
public class Tilesethelper {
	boolean isunlock;
	int value;
	public boolean isunlock() {
		return isunlock;
	}
	public void setIsunlock(boolean isunlock) {
		this.isunlock = isunlock;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	
}
