package com.sa.wws.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Both image lists start empty rather than null, but their setters accept null and will store it.
 */
public class GetSlanTileBackModel {

	private boolean success;
	private List<SlangTilesImageModel> slangTilesImages = new ArrayList<SlangTilesImageModel>();
	private List<DefaultBgImageModel> defaultBgImages = new ArrayList<DefaultBgImageModel>();
	/**
	 * slangCoin is an int while totalSlangCoins is a String; the two are set independently and
	 * never reconciled.
	 */
	private int slangCoin;
	private String totalSlangCoins;
	private String message;


	/**
	 * @return the totalSlangCoins
	 */
	public String getTotalSlangCoins() {
		return totalSlangCoins;
	}

	/**
	 * Getter is getSuccess rather than isSuccess, and the total's setter is setTotalSlangCoin in
	 * the singular.
	 */
	public boolean getSuccess() {
		return success;
	}

	/**
	 * @param success the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * @return the slangTilesImages
	 */
	public List<SlangTilesImageModel> getSlangTilesImages() {
		return slangTilesImages;
	}

	/**
	 * @param slangTilesImages the slangTilesImages to set
	 */
	public void setSlangTilesImages(List<SlangTilesImageModel> slangTilesImages) {
		this.slangTilesImages = slangTilesImages;
	}

	/**
	 * @return the defaultBgImages
	 */
	public List<DefaultBgImageModel> getDefaultBgImages() {
		return defaultBgImages;
	}

	/**
	 * @param defaultBgImages the defaultBgImages to set
	 */
	public void setDefaultBgImages(List<DefaultBgImageModel> defaultBgImages) {
		this.defaultBgImages = defaultBgImages;
	}

	/**
	 * @return the slangCoin
	 */
	public int getSlangCoin() {
		return slangCoin;
	}

	/**
	 * @param slangCoin the slangCoin to set
	 */
	public void setSlangCoin(int slangCoin) {
		this.slangCoin = slangCoin;
	}
	
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param totalSlangCoins the totalSlangCoins to set
	 */
	public void setTotalSlangCoin(String totalSlangCoins) {
		this.totalSlangCoins = totalSlangCoins;
	}

}
