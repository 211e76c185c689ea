/*
 * Chooses which raw sound resource fits a game event. Callers fill a SoundBuilder with the event's
 * flags and values and build a Sound from it. getSound then walks a fixed priority chain of those
 * fields and returns the matching resource id, or 0. Only the player type is required. The first
 * event group that is switched on decides the result, even when that result is 0, so later fields
 * are ignored. String flags match their fixed literals case-insensitively.
 */
package com.sa.wws.mediacontrol;

import com.sa.wws.R;

public final class Sound {

	private final String gamoverType;
	private final int points;
	private final String typePlayer;
	private final String playWord;
	private final boolean isSevenSlapWord;
	private final boolean isBeastMode;
	private final String gameOverResult;
	private final String inGameData;
	private final String inGameDataTiles;
	private final String inGameDataBackground;
	private final String suggestion;
	private final String giftBlankTiles;
	private final String chatSound;
	private final String chatSoundReceive;
	private final String chatSoundSend;
	
	private final String achviedLevel;
	private final String achviedSlang;
	private final String achviedSwagalious;
	
	private final String catWordType;
	
	private final String soundExitOverlay;
	private final String soundEnteranceOverlay;
	private final String overLaySound;
	
	private final String tileRecall;
	private int withGreatherHundread;
	
	

	/**
	 * Copies every builder field across; a few are renamed, for example isSevenSlap becomes
	 * isSevenSlapWord and epicGreaterHundred becomes withGreatherHundread.
	 */
	public Sound(SoundBuilder builder) {

		this.gamoverType = builder.gamoverType;
		this.points = builder.point;
		this.typePlayer = builder.typePlayer;
		this.playWord = builder.playWord;
		this.isSevenSlapWord = builder.isSevenSlap;
		this.isBeastMode = builder.isBeastMode;
		this.gameOverResult = builder.gameOverResult;
		this.inGameData = builder.inGameData;
		this.inGameDataTiles = builder.inGameDataTileSwap;
		this.inGameDataBackground = builder.inGameDataBackground;
		this.suggestion = builder.suggestion;
		this.giftBlankTiles = builder.giftBlankTiles;
		this.chatSound = builder.chatSound;
		this.chatSoundReceive = builder.chatSoundReceive;
		this.chatSoundSend = builder.chatSoundSend;
		this.achviedLevel = builder.achviedLevel;
		this.achviedSlang = builder.achviedSlang;
		this.achviedSwagalious=builder.achviedSwagalious;
		this.catWordType=builder.catWordType;
		this.soundExitOverlay=builder.soundExitOverlay;
		this.soundEnteranceOverlay=builder.soundEnteranceOverlay;
		this.overLaySound=builder.overLaySound;
		this.tileRecall=builder.tileRecall;
		this.withGreatherHundread=builder.epicGreaterHundred;
		
	}

	/**
	 * Each with method stores one value and returns this, so the calls chain; anything not set
	 * stays null, false or 0.
	 */
	public static class SoundBuilder {

		private String gamoverType;
		private int point;
		private String typePlayer;
		private String playWord;
		private boolean isSevenSlap;
		private boolean isBeastMode;
		private String gameOverResult;
		private String inGameData;
		private String inGameDataTileSwap;
		private String inGameDataBackground;
		private String suggestion;
		private String giftBlankTiles;
		private String chatSound;
		private String chatSoundReceive;
		private String chatSoundSend;
		private String achviedLevel;
		private String achviedSlang;
		private String achviedSwagalious;
		private String catWordType;
		private String soundExitOverlay;
		private String soundEnteranceOverlay;
		private String overLaySound;
		private String tileRecall;
		private int epicGreaterHundred;
		
		

		public SoundBuilder withTypePlayer(String typePlayer) {
			this.typePlayer = typePlayer;
			return this;
		}

		public SoundBuilder withGameOverType(String gameType) {

			this.gamoverType = gameType;
			return this;

		}

		/**
		 * points is compared against the 50 and 100 thresholds only on the game-over path.
		 */
		public SoundBuilder withGameOverWinPoint(int gameWinPoint) {
			this.point = gameWinPoint;
			return this;
		}

		public SoundBuilder withGameOverResult(String gameLoss) {
			this.gameOverResult = gameLoss;
			return this;
		}

		public SoundBuilder withSevenSlapWord(boolean sevenSlapWord) {
			this.isSevenSlap = sevenSlapWord;
			return this;
		}

		public SoundBuilder withPlayWordType(String playWord) {

			this.playWord = playWord;
			return this;
		}

		public SoundBuilder withBeastMode(boolean isBeastMode) {
			this.isBeastMode = isBeastMode;
			return this;
		}

		public SoundBuilder withInGameData(String inGameData) {

			this.inGameData = inGameData;
			return this;
		}

		public SoundBuilder withInGameDataBackground(String inGameDataBackground) {

			this.inGameDataBackground = inGameDataBackground;
			return this;
		}

		public SoundBuilder withInGameDataTileSwap(String inGameDataTileSwap) {

			this.inGameDataTileSwap = inGameDataTileSwap;
			return this;
		}

		public SoundBuilder withPlayaSuggestion(String suggestion) {

			this.suggestion = suggestion;
			return this;
		}

		public SoundBuilder withBlankTile(String blankTile) {

			this.giftBlankTiles = blankTile;
			return this;
		}

		public SoundBuilder withChatSound(String chatSound) {

			this.chatSound = chatSound;
			return this;
		}

		public SoundBuilder withChatSoundReceive(String chatSoundReceive) {

			this.chatSoundReceive = chatSoundReceive;
			return this;
		}

		public SoundBuilder withChatSoundSend(String chatSoundSend) {

			this.chatSoundSend = chatSoundSend;
			return this;
		}
		
		public SoundBuilder withAchivedLevel(String achivedLevel){
			
			this.achviedLevel=achivedLevel;
			return this;
		}
		
		public SoundBuilder withAchivedSlang(String achvedSlangTiles){
			
			this.achviedSlang=achvedSlangTiles;
			return this;
		}
		
		public SoundBuilder withAchivedSwaglious(String achvedSwaglious){
			
			this.achviedSwagalious=achvedSwaglious;
			return this;
		}
		
		public SoundBuilder withCateWordType(String calWord){
			
			this.catWordType=calWord;
			return this;
		}
		
		public SoundBuilder withSoundEntranceOverlay(String soundEnteranceOverlay){
			
			this.soundEnteranceOverlay=soundEnteranceOverlay;
			return this;
		}
		
		public SoundBuilder withSoundExitOverlay(String soundExitOverlay){
			
			this.soundExitOverlay=soundExitOverlay;
			return this;
		}
		
		public SoundBuilder withSouOverlay(String overLaySound){
			
			this.overLaySound=overLaySound;
			return this;
		}
		
		public SoundBuilder withSouTileRecall(String tileRecall){
			
			this.tileRecall=tileRecall;
			return this;
		}
		
		
		
		public SoundBuilder withGreatherHundread(int epicGreaterHundred){
			
			this.epicGreaterHundred=epicGreaterHundred;
			return this;
		}
		

		/**
		 * Each call builds a new Sound from the builder's current values.
		 */
		public Sound build() {
			return new Sound(this);
		}

	}

	/**
	 * Picks the raw sound resource for the configured event; 0 when none
	 * applies.
	 */
	public int getSound() {

		int soundFile = 0;

		// A player type is required: null or empty throws before any sound is chosen, and beyond
		// that check its value does not change the result.
		if (typePlayer == null || typePlayer.equalsIgnoreCase("")) {
			throw new IllegalArgumentException("Please type of player");
		} else if (typePlayer.equalsIgnoreCase("players")) {

		} else if (typePlayer.equalsIgnoreCase(MediaConstant.OPPONNENT)) {

		}

		// Game over takes precedence over every other event; once a game-over type is set, no
		// later field is consulted.
		if (gamoverType != null && !gamoverType.equalsIgnoreCase("")) {// game over sounds depend on result and point margin

			// With a game-over type set, the result must be win or loss, ignoring case; any other
			// value throws.
			if (gameOverResult.equalsIgnoreCase("loss")) {

				// Margins from 50 to 99 match neither branch. For example, a loss by 75 returns 0,
				// a loss by 120 picks loss_hundered_blowout and a loss by 30 picks loss_comeone.
				if (points >= MediaConstant.HUNDREDSPOINTS) {

					soundFile = R.raw.loss_hundered_blowout;

				} else if (points < MediaConstant.FIFITYPOINTS) {

					soundFile = R.raw.loss_comeone;

				}

			} else if (gameOverResult.equalsIgnoreCase("win")) {

				// A win uses the same thresholds: 100 or more, under 50, or 0 for a margin from 50
				// to 99.
				if (points >= MediaConstant.HUNDREDSPOINTS) {

					soundFile = R.raw.win_hundered_uda_turnup;

				} else if (points < MediaConstant.FIFITYPOINTS) {

					soundFile = R.raw.win_fifty_luda_nice;

				}

			} else {

				throw new IllegalArgumentException("Illegal argument Gamover type.");

			}

		} else if (playWord != null && playWord.equalsIgnoreCase("played_word")) {

			// The seven-letter slap is checked first, so when both flags are true the beast-mode
			// sound is not chosen.
			if (isSevenSlapWord) {

				soundFile = R.raw.luda_seven_letter_slap;

			} else if (isBeastMode) {

				soundFile = R.raw.game_beast_mode;

			}

		} else {

			// give_up is tested only when playWord is not played_word.
			if (playWord != null && playWord.equalsIgnoreCase("give_up")) {

				soundFile = R.raw.giveup_luda_really;

			}

			else {

				// With in_game_data set, only the background and tile swap flags are read,
				// background first; if neither is set the result is 0 and all later checks are
				// skipped.
				if (inGameData != null && inGameData.equalsIgnoreCase("in_game_data")) {

					if (inGameDataBackground != null && inGameDataBackground.equalsIgnoreCase("bacgkround_swap")) {

						soundFile = R.raw.luda_backgroundslap;

					}

					else if (inGameDataTiles != null && inGameDataTiles.equalsIgnoreCase("tile_swap")) {

						soundFile = R.raw.luda_tileslap;

					}

				} else {

					// When both are set, the suggestion wins over the blank-tile gift.
					if (suggestion != null && suggestion.equalsIgnoreCase("suggestion")) {

						soundFile = R.raw.luda_thanks;

					} else if (giftBlankTiles != null && giftBlankTiles
							.equalsIgnoreCase("gift_blank_tile")) {

						soundFile = R.raw.luda_anythinguouwant;

					} else {

						if (chatSound != null && chatSound.equalsIgnoreCase("chat_sound")) {

							// With chat_sound set, only the receive flag selects a resource;
							// without it the result is 0.
							if (chatSoundReceive != null && chatSoundReceive
									.equalsIgnoreCase("chat_sound_receive")) {

								soundFile = R.raw.chatsend_luda_yo;

							}

						} else {

							// On the achievement path, slang is checked before swagalious; if
							// neither is set the result is 0.
							if (achviedLevel != null && achviedLevel.equalsIgnoreCase("achived")) {

								if (achviedSlang != null && achviedSlang
										.equalsIgnoreCase("achived_slang")) {

									soundFile = R.raw.slangmaster;

								} else if (achviedSwagalious != null && achviedSwagalious
										.equalsIgnoreCase("achived_swagalious")) {

									soundFile = R.raw.swagalicious;

								}

							} else {

								// Category names match ignoring case, so "curse words" selects
								// youonebadmutha; a category not listed here returns 0.
								if (catWordType != null && !catWordType.equalsIgnoreCase("")) {

									if (catWordType
											.equalsIgnoreCase("Nasty Words")) {
										soundFile = R.raw.oohyounasty;

									} else if (catWordType
											.equalsIgnoreCase("Curse Words")) {

										soundFile = R.raw.youonebadmutha;

									} else if (catWordType
											.equalsIgnoreCase("Hate Words")) {

										soundFile = R.raw.giveup_luda_really;

									} else if (catWordType
											.equalsIgnoreCase("LUDA")) {

										soundFile = R.raw.luda;

									}

								} else {

									// Overlay sounds need overlaySound plus an entrance or exit
									// flag, and entrance wins when both are set. SoundUtility sets
									// the entrance flag to its type argument, so only
									// "overlaySoundEnter" produces a sound there.
									if (overLaySound != null && overLaySound
											.equalsIgnoreCase("overlaySound")) {

										if (soundEnteranceOverlay != null && soundEnteranceOverlay.equalsIgnoreCase("overlaySoundEnter")) {

											soundFile = R.raw.slide_entrance;

										} else if (soundExitOverlay != null && soundExitOverlay
												.equalsIgnoreCase("overlaySoundExit")) {

											soundFile = R.raw.slide_exit;

										}

									} else {

										// Tile recall is the last string flag checked before the
										// point margin.
										if (tileRecall != null && tileRecall.equalsIgnoreCase("tileRecall")) {

											soundFile = R.raw.tile_recall;

										} else {
											
											// Zero means no margin was supplied; for example 120
											// picks youonebadmutha, while 80 passes this guard but
											// still returns 0.
											if(withGreatherHundread !=0){
												
												
												if(withGreatherHundread >= MediaConstant.HUNDREDSPOINTS){
													
													soundFile = R.raw.youonebadmutha;
												}

											}

										}

									}

								}
							}
						}

					}

				}

			}
		}
		
		// A 0 here means no branch picked a resource, so there is nothing to play.
		return soundFile;
	}

	public void soundPlay() {

		getSound();

	}

}
