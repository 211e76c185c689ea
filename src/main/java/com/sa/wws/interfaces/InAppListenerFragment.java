/*
 * Passes a billing Purchase and the clicked control's id to an implementer.
 */
package com.sa.wws.interfaces;

import com.sa.wws.Purchase;

public interface InAppListenerFragment  {

	public void purchaseStore(Purchase purchaseinapp,int clickID);

}
