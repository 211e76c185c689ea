/*
 * A started service that plays one game sound or track at a time, chosen by a "soundId" extra on
 * each start request. It also offers audioStopeMedia and startFocusAudio to pause and resume the
 * current player in place. onDestroy stops and releases it.
 */
package com.sa.wws.helper;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.sa.wws.R;
import com.sa.wws.setting.ApplicationSharedPreference;

public class GameSoundService extends Service {

	private static final String TAG = GameSoundService.class.getName();

	private MediaPlayer mediaPlayer = null;
	
	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
	
	private boolean mAudioFocusGranted = false;
	
	@Override
	public IBinder onBind(Intent pintent) {
		// No binding; callers reach the service only through start requests.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopMediaPlayer(mediaPlayer);
	
	}
	
	/**
	 * Pauses rather than stops, so the player stays prepared and startFocusAudio can resume from
	 * the same position.
	 */
	public void audioStopeMedia() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
	
	/**
	 * Counterpart of audioStopeMedia: resumes the existing player only when one exists and is not
	 * already playing.
	 */
	public void startFocusAudio() {
		if(mediaPlayer!=null && !mediaPlayer.isPlaying())
		{
			mediaPlayer.start();
		}
	}
	
	@Override
	public void onStart(Intent pintent, int startId) {
		super.onStart(pintent, startId);
		startMusic(pintent);
	}
	
	/**
	 * Calls stop on any existing player, playing or not, before reset and release.
	 */
	private void stopMediaPlayer(MediaPlayer psoundPlayer) {
		if (psoundPlayer != null) {
			psoundPlayer.stop();
			psoundPlayer.reset();
			psoundPlayer.release();
		}
	}
	
	
	private void startMusic(Intent pintent) {
		System.out.println("-:: Sound Service Start ::-");
		if (pintent != null && pintent.getExtras() != null) {
			int lSoundResourceId = R.raw.regularwordplayed_pushnotification_sound;
			boolean lIsLoop = false;
			
			// A missing key reads as 0, which selects looping game_music.
			int lSoundId = pintent.getExtras().getInt("soundId");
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
			// Sound preference first, music preference only when sound is off; with both off, the
			// previous player keeps running.
			if (ApplicationSharedPreference.getInstance(getApplicationContext())
					.getIsSoundOn("pref_is_sound_on")) {
				// Stops and releases the previous sound before replacing it, so two players never
				// overlap.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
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
					mediaPlayer.stop();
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
