package com.sa.wws.model;

import java.io.Serializable;

/**
 * One tile pair: a normal and a slang tile, each with an image, a large image, a font color and a
 * score color.
 */
public class SlangTilesImageModel implements Serializable {
	private String content_type;
	/**
	 * pairId is text; compare it with equals, not ==.
	 */
	private String pairId;
	private String pairName;
	private String normalTileImg;
	private String slangTileImg;
	private String normalTileFontColor;
	private String normalTileScoreColor;
	private String slangTileFontColor;
	private String slangTileScoreColor;
	private String createdDateTime;
	/**
	 * Purchase flag and coin price are text, as in the background model; parse them before using
	 * them as numbers or flags.
	 */
	private String isPurchase;
	private String slangcointamount;
	private String slangTileImgbig;
	private String normalTileImgbig;
	/**
	 * isDummy is the only boolean field; it starts false and changes only through setDummy.
	 */
	private boolean isDummy = false;
	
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
	 * @return the pairId
	 */
	public String getPairId() {
		return pairId;
	}
	/**
	 * @param pairId the pairId to set
	 */
	public void setPairId(String pairId) {
		this.pairId = pairId;
	}
	/**
	 * @return the pairName
	 */
	public String getPairName() {
		return pairName;
	}
	/**
	 * @param pairName the pairName to set
	 */
	public void setPairName(String pairName) {
		this.pairName = pairName;
	}
	/**
	 * @return the normalTileImg
	 */
	public String getNormalTileImg() {
		return normalTileImg;
	}
	/**
	 * @param normalTileImg the normalTileImg to set
	 */
	public void setNormalTileImg(String normalTileImg) {
		this.normalTileImg = normalTileImg;
	}
	/**
	 * @return the slangTileImg
	 */
	public String getSlangTileImg() {
		return slangTileImg;
	}
	/**
	 * @param slangTileImg the slangTileImg to set
	 */
	public void setSlangTileImg(String slangTileImg) {
		this.slangTileImg = slangTileImg;
	}
	/**
	 * @return the normalTileFontColor
	 */
	public String getNormalTileFontColor() {
		return normalTileFontColor;
	}
	/**
	 * @param normalTileFontColor the normalTileFontColor to set
	 */
	public void setNormalTileFontColor(String normalTileFontColor) {
		this.normalTileFontColor = normalTileFontColor;
	}
	/**
	 * @return the normalTileScoreColor
	 */
	public String getNormalTileScoreColor() {
		return normalTileScoreColor;
	}
	/**
	 * @param normalTileScoreColor the normalTileScoreColor to set
	 */
	public void setNormalTileScoreColor(String normalTileScoreColor) {
		this.normalTileScoreColor = normalTileScoreColor;
	}
	/**
	 * @return the slangTileFontColor
	 */
	public String getSlangTileFontColor() {
		return slangTileFontColor;
	}
	/**
	 * @param slangTileFontColor the slangTileFontColor to set
	 */
	public void setSlangTileFontColor(String slangTileFontColor) {
		this.slangTileFontColor = slangTileFontColor;
	}
	/**
	 * @return the slangTileScoreColor
	 */
	public String getSlangTileScoreColor() {
		return slangTileScoreColor;
	}
	/**
	 * @param slangTileScoreColor the slangTileScoreColor to set
	 */
	public void setSlangTileScoreColor(String slangTileScoreColor) {
		this.slangTileScoreColor = slangTileScoreColor;
	}
	/**
	 * @return the createdDateTime
	 */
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
	public String getSlangTileImgbig() {
		return slangTileImgbig;
	}
	public void setSlangTileImgbig(String slangTileImgbig) {
		this.slangTileImgbig = slangTileImgbig;
	}
	public String getNormalTileImgbig() {
		return normalTileImgbig;
	}
	public void setNormalTileImgbig(String normalTileImgbig) {
		this.normalTileImgbig = normalTileImgbig;
	}
	/**
	 * Boolean accessors follow the isX/setX pattern, so bean tools see the property as dummy.
	 */
	public boolean isDummy() {
		return isDummy;
	}
	public void setDummy(boolean isDummy) {
		this.isDummy = isDummy;
	}
}
