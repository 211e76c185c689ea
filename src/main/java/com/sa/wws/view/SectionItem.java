/*
 * Section header row that holds a title and a number. isSection returns true, which sets it apart
 * from the game rows in the same list.
 */
package com.sa.wws.view;

import com.sa.wws.base.GameListItemInterface;

public class SectionItem implements GameListItemInterface {
	private final String title;
	private final int sectionNo;

	public SectionItem(String _title, int _sectionNo) {
		title = _title;
		sectionNo = _sectionNo;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		return true;
	}

	public int getSectionNo() {
		return this.sectionNo;
	}
}
