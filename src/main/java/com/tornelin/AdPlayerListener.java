/*
 * Callbacks for an ad player's prepared, error and completion events.
 */
package com.tornelin;

public interface AdPlayerListener { 

	void onPrepared();
	void onError();
	void onComplete();

}
