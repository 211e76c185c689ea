/*
 * Callback asking the implementer to buy the item with a given SKU.
 */
package com.sa.wws.interfaces;

public interface InAppListenerActivity {

	public void purchaseStoreCoin(String sku);

}
