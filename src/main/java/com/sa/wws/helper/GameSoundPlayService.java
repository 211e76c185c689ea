/*
 * A started service that plays game sounds. Each start request reads a "soundId" extra, maps it to
 * a raw resource and replaces the current MediaPlayer with a new one. onDestroy releases whatever
 * player is left.
 */
package com.sa.wws.helper;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.sa.wws.R;
import com.sa.wws.setting.ApplicationSharedPreference;

public class GameSoundPlayService extends Service {

	private  MediaPlayer mediaPlayer = null;
	
	@Override
	public IBinder onBind(Intent pintent) {
		// Returning null means the service cannot be bound and is driven only through start
		// requests.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player on shutdown, stopping it first if it is still playing.
		stopMediaPlayer(mediaPlayer);
	}
	
	/**
	 * Runs once per start request, so each new request with a different soundId switches the
	 * sound.
	 */
	@Override
	public void onStart(Intent pintent, int startId) {
		super.onStart(pintent, startId);
		startMusic(pintent);
	}
	
	/**
	 * Stops only while playing, but resets and releases whenever a player exists. The field is not
	 * cleared, which fits its only use in onDestroy.
	 */
	private void stopMediaPlayer(MediaPlayer psoundPlayer) {
		if (psoundPlayer != null) {
			if (psoundPlayer.isPlaying()) {
				psoundPlayer.stop();
			}
			psoundPlayer.reset();
			psoundPlayer.release();
		}
	}
	
	
	private void startMusic(Intent pintent) {
		System.out.println("-:: Sound Service Start ::-");
		if (pintent != null && pintent.getExtras() != null) {
			int lSoundResourceId = R.raw.regularwordplayed_pushnotification_sound;
			boolean lIsLoop = false;

			// When the key is absent, getInt returns 0, so an intent with other extras plays
			// game_music on a loop.
			int lSoundId = pintent.getExtras().getInt(
					"soundId");
			// Ids 0-3 map to bundled sounds; any other value is used as a raw resource id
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
			// The sound preference wins over the music preference; with both off, the existing
			// player is left untouched and keeps playing.
			if (ApplicationSharedPreference.getInstance(getApplicationContext())
					.getIsSoundOn("pref_is_sound_on")) {
				// Stops the old player only if it is playing, then releases and nulls it, so at
				// most one player is alive when the new one is created.
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
					mediaPlayer.release();
					mediaPlayer = null;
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
			} else if(ApplicationSharedPreference.getInstance(getApplicationContext())
					.getIsMusicOn("pref_is_music_on")){
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
					mediaPlayer.release();
					mediaPlayer = null;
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
	}
}
