/*
 * List row that wraps one game model and is told apart from section headers because isSection
 * returns false. It carries a pinned flag and its list order.
 */
package com.sa.wws.view;

import com.sa.wws.base.GameListItemInterface;
import com.sa.wws.model.GetGamesModel;

public class GameListItem implements GameListItemInterface {
	public final GetGamesModel gamesModel;
	/**
	 * Final and false, so a game item is never a blank item.
	 */
	public final boolean isBlankItem= false;
	public final int itemOrder;
	public boolean isPinned = false;

	public GameListItem(GetGamesModel gamesModel, int itemOrder) {
		this.gamesModel = gamesModel;
		this.itemOrder = itemOrder;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	public boolean isPinned() {
		return isPinned;
	}

	public void setPinned(boolean isPinned) {
		this.isPinned = isPinned;
	}

	/**
	 * Returns the order given at construction, unchanged.
	 */
	public int getListIndex() { return itemOrder;}
}
