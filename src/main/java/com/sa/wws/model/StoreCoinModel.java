/*
 * Plain data holder for store state with no logic of its own: three items (remaining tiles, remove
 * ads, deep stats) each carry an int amount and a boolean purchase flag, plus a coin value and an
 * overall success flag, all read and written only through getters and setters.
 */
package com.sa.wws.model;

public class StoreCoinModel {

	private int remainingTilesAmount;
	private boolean remainingTilesPurchase;
	private boolean deepStatsPurches;
	private int removeAdsAmount;
	private boolean removeAdsPurches;
	private int deepStatsAmout;
	/**
	 * Held as a String, not a number, so it is null until set and any arithmetic on it needs a
	 * parse first.
	 */
	private String slangCoins;
	/**
	 * Defaults to false, so a model that was never filled in reads as a failed result.
	 */
	private boolean success;
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isRemainingTilesPurchase() {
		return remainingTilesPurchase;
	}

	public void setRemainingTilesPurchase(boolean remainingTilesPurchase) {
		this.remainingTilesPurchase = remainingTilesPurchase;
	}

	public int getRemainingTilesAmount() {
		return remainingTilesAmount;
	}

	public void setRemainingTilesAmount(int remainingTilesAmount) {
		this.remainingTilesAmount = remainingTilesAmount;
	}

	public boolean isRemoveAdsPurches() {
		return removeAdsPurches;
	}

	public void setRemoveAdsPurches(boolean removeAdsPurches) {
		this.removeAdsPurches = removeAdsPurches;
	}

	public int getRemoveAdsAmount() {
		return removeAdsAmount;
	}

	public void setRemoveAdsAmount(int removeAdsAmount) {
		this.removeAdsAmount = removeAdsAmount;
	}

	public boolean isDeepStatsPurches() {
		return deepStatsPurches;
	}

	public void setDeepStatsPurches(boolean deepStatsPurches) {
		this.deepStatsPurches = deepStatsPurches;
	}

	public int getDeepStatsAmout() {
		return deepStatsAmout;
	}

	public void setDeepStatsAmout(int deepStatsAmout) {
		this.deepStatsAmout = deepStatsAmout;
	}

	public String getSlangCoins() {
		return slangCoins;
	}

	public void setSlangCoins(String slangCoins) {
		this.slangCoins = slangCoins;
	}


}
