/*
 * Plays an overlay sound: builds a players Sound with the overlay flag on and the entrance flag
 * set to type, then hands it to SoundController.
 */
package com.sa.wws.mediacontrol;

import android.content.Context;

public class SoundUtility {

	public void soundOverlayCommon(final Context context,String type){
		
		Sound sound=new Sound.SoundBuilder().
				withTypePlayer("players")
				.withSouOverlay("overlaySound")
				.withSoundEntranceOverlay(type)
				.build();
		
		new SoundController(context, sound).playSound();
		
	}

}
