/*
 * A bound service that plays one sound at a time through a single MediaPlayer field. A client
 * binds, gets the service object from LocalBinder.getService(), calls changedMediaPlayer with a
 * sound id to switch tracks, and calls stopPlayer to end playback. A new sound is created only
 * while the sound or music preference is on.
 */
package com.sa.wws.helper;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.sa.wws.R;
import com.sa.wws.setting.ApplicationSharedPreference;

public class GameContiSoundService extends Service {

	private  MediaPlayer mediaPlayer = null;
	private final IBinder binder = new LocalBinder(); 
	
	/**
	 * Returns the outer service instance, so clients in the same process call its methods directly
	 * instead of sending intents.
	 */
	public class LocalBinder extends Binder {
		public GameContiSoundService getService() {
	        return GameContiSoundService.this;
	    }
	}
	
	@Override
	public IBinder onBind(Intent pintent) {
		return binder;
	}
	
	/**
	 * Nulls the field after release, so a second call does nothing and the next changedMediaPlayer
	 * builds a fresh player.
	 */
	public void stopPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
		
	/**
	 * Maps the id to a raw resource, then releases any old player and plays the new one. For
	 * example, id 3 loops gameboard_music, and id 1 plays slang_word once.
	 */
	public void changedMediaPlayer(int pSoundId) {
		int lSoundResourceId = R.raw.regularwordplayed_pushnotification_sound;
		boolean lIsLoop = false;

		// Ids 0-3 map to bundled sounds; any other value is used as a raw resource id
		switch (pSoundId) {
		case 0:
			lSoundResourceId = R.raw.game_music;
			lIsLoop = true;
			break;
		case 1:
			lSoundResourceId = R.raw.slang_word;
			break;
		case 2:
			lSoundResourceId = R.raw.regularwordplayed_pushnotification_sound;
			break;
		case 3:
			lSoundResourceId = R.raw.gameboard_music;
			lIsLoop = true;
			break;
		default:
			lSoundResourceId = pSoundId;
			break;
		}
		// The sound preference is checked first, and the music preference only when sound is off;
		// both branches do the same work. If both are off, nothing is replaced and any current
		// player keeps playing.
		if (ApplicationSharedPreference.getInstance(getApplicationContext())
				.getIsSoundOn("pref_is_sound_on")) {
			// Stops only a playing player but releases it in either case, because a finished or
			// paused player still holds its resources.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			// create returns a player that is already prepared, so start can follow without a
			// prepare call.
			mediaPlayer = MediaPlayer.create(this, lSoundResourceId);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try {
				// Looping must be set per new player; only ids 0 and 3 loop.
				mediaPlayer.setLooping(lIsLoop);
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				System.out.println("Error in GameSound Service-->" + e.toString());
			}
		} else if(ApplicationSharedPreference.getInstance(getApplicationContext())
				.getIsMusicOn("pref_is_music_on")){
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = MediaPlayer.create(this, lSoundResourceId);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try {
				mediaPlayer.setLooping(lIsLoop);
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				System.out.println("Error in GameSound Service-->" + e.toString());
			}
		}
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("TAG", "Oncreate sound");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Acts only while the player is playing; a paused or finished player is left unreleased, and
	 * the field is not cleared.
	 */
	private void stopMediaPlayer(MediaPlayer psoundPlayer) {
		if (psoundPlayer != null && psoundPlayer.isPlaying()) {
			psoundPlayer.stop();
			psoundPlayer.reset();
			psoundPlayer.release();
		}
	}
	
	/**
	 * Does nothing without an intent or extras. A missing "soundId" key reads as 0 from getInt,
	 * which selects looping game_music.
	 */
	private void startMusic(Intent pintent) {
		System.out.println("-:: Sound Service Start ::-");
		if (pintent != null && pintent.getExtras() != null) {
			int lSoundResourceId = R.raw.regularwordplayed_pushnotification_sound;
			boolean lIsLoop = false;

			int lSoundId = pintent.getExtras().getInt(
					"soundId");
			switch (lSoundId) {
			case 0:
				lSoundResourceId = R.raw.game_music;
				lIsLoop = true;
				break;
			case 1:
				lSoundResourceId = R.raw.slang_word;
				break;
			case 2:
				lSoundResourceId = R.raw.regularwordplayed_pushnotification_sound;
				break;
			case 3:
				lSoundResourceId = R.raw.gameboard_music;
				lIsLoop = true;
				break;
			default:
				lSoundResourceId = lSoundId;
				break;
			}
			if (ApplicationSharedPreference.getInstance(getApplicationContext())
					.getIsSoundOn("pref_is_sound_on")) {
				mediaPlayer = MediaPlayer.create(this, lSoundResourceId);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				try {
					mediaPlayer.setLooping(lIsLoop);
					mediaPlayer.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					System.out.println("Error in GameSound Service-->" + e.toString());
				}
			} else if(ApplicationSharedPreference.getInstance(getApplicationContext())
					.getIsMusicOn("pref_is_music_on")){
				mediaPlayer = MediaPlayer.create(this, lSoundResourceId);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				try {
					mediaPlayer.setLooping(lIsLoop);
					mediaPlayer.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					System.out.println("Error in GameSound Service-->" + e.toString());
				}
			}
		}
	}
}
