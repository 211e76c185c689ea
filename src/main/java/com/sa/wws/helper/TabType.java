/*
 * Keeps the currently selected tab as an enum value; each value carries a lowercase string key,
 * and the field stays null until setTabType is called.
 */
package com.sa.wws.helper;

public class TabType {

	public enum Type {
		ACTIVE("active"), GAME("game"), STORE("store"), MENU("menu");

		private String tabType;

		Type(String tabType) {
			this.tabType = tabType;
		}

		public String getTabType() {
			return tabType;
		}
	}

	private Type mTabType;

	public void setTabType(Type pTabType) {
		mTabType = pTabType;
	}

	public Type getTaType() {
		return mTabType;
	}
}
