package com.sa.wws.model;

import java.io.Serializable;

/**
 * Bean for one default background. Every field is a String, so prices, flags and opacities arrive
 * as text and all start null.
 */
public class DefaultBgImageModel implements Serializable {
	private String content_type;
	private String defaultBgId;
	private String backgroundName;
	private String backgroundImage;
	private String createdDateTime;
	/**
	 * Purchase flag kept as text; compare its string value, never treat it as a boolean.
	 */
	private String isPurchase;
	/**
	 * Coin price as text; parse it before any arithmetic, and expect null until set.
	 */
	private String slangcointamount;
	private String backgroundImagebigc;
	private String gameTiltleColor;
	private String gameTiltleOpacity;
	
	/**
	 * Opacity is text like the title opacity; its field is declared after these accessors.
	 */
	public String getGameActionOpacity() {
		return gameActionOpacity;
	}
	public void setGameActionOpacity(String gameActionOpacity) {
		this.gameActionOpacity = gameActionOpacity;
	}
	private String gameActionOpacity;
	/**
	 * @return the content_type
	 */
	public String getContent_type() {
		return content_type;
	}
	/**
	 * @param content_type the content_type to set
	 */
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	/**
	 * @return the defaultBgId
	 */
	public String getDefaultBgId() {
		return defaultBgId;
	}
	/**
	 * @param defaultBgId the defaultBgId to set
	 */
	public void setDefaultBgId(String defaultBgId) {
		this.defaultBgId = defaultBgId;
	}
	/**
	 * Name and creation time are also plain text, with no parsing or format check.
	 */
	public String getBackgroundName() {
		return backgroundName;
	}
	/**
	 * @param backgroundName the backgroundName to set
	 */
	public void setBackgroundName(String backgroundName) {
		this.backgroundName = backgroundName;
	}
	/**
	 * @return the backgroundImage
	 */
	public String getBackgroundImage() {
		return backgroundImage;
	}
	/**
	 * @param backgroundImage the backgroundImage to set
	 */
	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}
	
	
	/**
	 * @return the backgroundImagebigc
	 */
	public String getBackgroundImagebigc() {
		return backgroundImagebigc;
	}
	/**
	 * @param backgroundImagebigc the backgroundImagebigc to set
	 */
	public void setBackgroundImagebigc(String backgroundImagebigc) {
		this.backgroundImagebigc = backgroundImagebigc;
	}
	public String getCreatedDateTime() {
		return createdDateTime;
	}
	/**
	 * @param createdDateTime the createdDateTime to set
	 */
	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
	/**
	 * @return the isPurchase
	 */
	public String getIsPurchase() {
		return isPurchase;
	}
	/**
	 * @param isPurchase the isPurchase to set
	 */
	public void setIsPurchase(String isPurchase) {
		this.isPurchase = isPurchase;
	}
	/**
	 * @return the slangcointamount
	 */
	public String getSlangcointamount() {
		return slangcointamount;
	}
	/**
	 * @param slangcointamount the slangcointamount to set
	 */
	public void setSlangcointamount(String slangcointamount) {
		this.slangcointamount = slangcointamount;
	}
	public String getGameTiltleColor() {
		return gameTiltleColor;
	}
	public void setGameTiltleColor(String gameTiltleColor) {
		this.gameTiltleColor = gameTiltleColor;
	}
	public String getGameTiltleOpacity() {
		return gameTiltleOpacity;
	}
	public void setGameTiltleOpacity(String gameTiltleOpacity) {
		this.gameTiltleOpacity = gameTiltleOpacity;
	}
}
