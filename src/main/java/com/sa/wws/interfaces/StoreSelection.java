/*
 * Store callbacks that pass a chosen tile or background item with its type, price, url, model
 * object and the View it came from.
 */
package com.sa.wws.interfaces;

import android.view.View;

import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.SlangTilesImageModel;

public interface StoreSelection {

	public void sendTileData(
			final String type,
			final String price,
			final String url,
			final SlangTilesImageModel slangtileModel,
			final View tileView);

	public void sendBgData(
			final String type,
			final String price,
			final String url,
			final DefaultBgImageModel defaultModel,
			final View tileView);
}
