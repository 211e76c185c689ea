/*
 * Holds a coin balance and a success value, both kept as strings with no parsing or checks.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

public class SlangCoinModel extends BaseModel {
	
	private String slangcoins;
	private String succes;
	public String getSlangcoins() {
		return slangcoins;
	}
	public void setSlangcoins(String slangcoins) {
		this.slangcoins = slangcoins;
	}
	public String getSucces() {
		return succes;
	}
	public void setSucces(String succes) {
		this.succes = succes;
	}
}
