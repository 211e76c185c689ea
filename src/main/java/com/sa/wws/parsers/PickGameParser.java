/*
 * Turns a pick-game JSON response into a GameModel that holds board tiles, rack tiles, players,
 * achievements, assets, words, turn and scores. The public getParsedEntity(String) builds a fresh
 * model in the gameModel field and then hands that same field to its helper parsers, so each
 * helper writes straight into the model under construction. The order of helper calls matters:
 * parseScoreTile must run before parseBoard, which reads the score position, and parseGame must
 * run before the player scores are set, because it replaces both player objects. Most JSON errors
 * are caught and printed, and the possibly partial model is still returned.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.NextGameItem;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickGameParser extends BaseParser<GameModel> {
	/**
	 * Model being filled by the current parse; it is shared by every helper method, and each
	 * helper assumes it is already non-null.
	 */
	private GameModel gameModel;

	/**
	 * Raw text of the most recent response passed to getParsedEntity(String), kept for later
	 * reading through the getter.
	 */
	private String responseString = "";

	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}

	public String getResponseString() {
		return responseString;
	}

	/**
	 * Returns the model from the last parse without parsing again; it is null until a parse has
	 * created one.
	 */
	@Override
	public GameModel getParsedEntity() {
		return gameModel;
	}

	/**
	 * If the response is not valid JSON, the exception is thrown before a new model is created.
	 * The method then returns whatever gameModel held from an earlier call, or null on the first
	 * call.
	 */
	@Override
	public GameModel getParsedEntity(String response) {
		// A JSONException anywhere in the success branch abandons every step after it. For
		// example, a missing is_two_player key leaves the board, words, turn and scores unset in
		// the returned model.
		try {
			this.responseString = response;
			Log.i("test", "PickGame" + response);
			JSONObject json = new JSONObject(response);
			gameModel = new GameModel();
			// Only the integer 1 counts as success; 0 or any other number sends control to the
			// else branch, which returns a bare model flagged unsuccessful.
			boolean success = json.getInt("success") == 1 ? true
					: false;
			gameModel.setSuccess(success);
			if (success == true) {
				// The winner is optional, so the winner id is set only when the key is present.
				if (json.has("winner")) {
					gameModel.setWinnerId(json
							.getLong("winner"));
				} // END IF

				boolean isTwoPlayer = json
						.getInt("is_two_player") == 1 ? true
						: false;
				gameModel.setTwoPlayer(isTwoPlayer);

				boolean isSlangGame = json.getInt("is_slang") == 1 ? true
						: false;
				gameModel.setSlangGame(isSlangGame);

				boolean isLastMoveHaveSlang = json
						.getInt("is_last_move_have_slang") == 1 ? true
						: false;
				gameModel.setLastMoveHaveSlang(isLastMoveHaveSlang);

				boolean isInviteAccepted = json
						.getInt("invite") == 1 ? true
						: false;
				gameModel.setInviteAccepted(isInviteAccepted);

				// Unlike the flags above, this one is read as a JSON boolean, not as a 0/1
				// integer.
				boolean isYourTurn = json
						.getBoolean("is_your_turn");
				gameModel.setYourTurn(isYourTurn);

				// The reminder fields are parsed first; that helper handles its own errors, so a
				// bad reminder does not stop the remaining steps.
				parseReminder(json);
				
				// This runs before the board is parsed because parseBoard compares each tile with
				// the score row and cell that this call stores.
				parseScoreTile(json
						.getString("score_tile"));
				parseNextGameItems(json);
				// The board may arrive as an empty string or as an array; an empty string yields
				// an empty tile list, while an empty array leaves the board list unset.
				if (StringUtils.isNotEmpty(json
						.getString("board"))) {
					JSONArray jsonArray = json
							.getJSONArray("board");
					if (jsonArray != null && jsonArray.length() > 0) {
						gameModel.setBoardTileModels(parseBoard(jsonArray));
					}
				} else {
					gameModel.setBoardTileModels(new ArrayList<TileModel>());
				}

				// Achievements
				String strAcheivement = "acheivment_level_";
				String strAcheivementPlaya = "playa_level_";
				String strAcheivementRandom = "random_level_";
				String strAcheivementSlang = "slang_level_";

				// The value may be a plain string, meaning no achievements, or an object keyed by
				// category; any other type leaves the player 1 achievement fields and list unset.
				Object objP1Acheivment = json
						.get("p1_achivements");
				if (objP1Acheivment instanceof String) {
					gameModel.setP1Achivements("");
				} else if (objP1Acheivment instanceof JSONObject) {
					// Achievements
					ArrayList<String> listLevelItemsP1 = new ArrayList<String>();
					JSONObject jP1Achivement = json
							.getJSONObject("p1_achivements");
					if (jP1Achivement.toString().equalsIgnoreCase("")) {
						gameModel.setP1AchiPlaya("");

					} else {
						// Each of the five categories is optional. A present category records its
						// level and adds a prefixed list entry, and an absent one stores an empty
						// level and adds nothing.
						gameModel.setP1Achivements("1");
						if (jP1Achivement.has("playa")) {
							JSONObject jsonPlaya = jP1Achivement
									.getJSONObject("playa");
							gameModel
									.setP1AchiPlayaLevel(jsonPlaya
											.getString("level"));
							listLevelItemsP1.add(strAcheivementPlaya
									+ jsonPlaya
											.getString("level"));
						} else {
							gameModel.setP1AchiPlayaLevel("");
						}

						if (jP1Achivement.has("won")) {
							JSONObject jsonWin = jP1Achivement
									.getJSONObject("won");
							gameModel
									.setP1AchiWinLevel(jsonWin
											.getString("level"));
							listLevelItemsP1.add(strAcheivement
									+ jsonWin
											.getString("level"));
						} else {
							gameModel.setP1AchiWinLevel("");
						}

						if (jP1Achivement
								.has("slang_words")) {
							JSONObject jsonSlang = jP1Achivement
									.getJSONObject("slang_words");
							gameModel.setP1AchiSlangLevel(jsonSlang
									.getString("level"));
							listLevelItemsP1.add(strAcheivementSlang
									+ jsonSlang
											.getString("level"));
						} else {
							gameModel.setP1AchiSlangLevel("");
						}
						if (jP1Achivement
								.has("random_game")) {
							JSONObject jsonRandom = jP1Achivement
									.getJSONObject("random_game");
							gameModel
									.setP1AchiRandomLevel(jsonRandom
											.getString("level"));
							listLevelItemsP1.add(strAcheivementRandom
									+ jsonRandom
											.getString("level"));
						} else {
							gameModel.setP1AchiRandomLevel("");
						}
						if (jP1Achivement
								.has("fb_share")) {
							JSONObject jsonFbShare = jP1Achivement
									.getJSONObject("fb_share");
							gameModel
									.setP1AchiFbShareLevel(jsonFbShare
											.getString("level"));
							// The fb_share level is added to the list with the acheivment_level_
							// prefix, the same prefix the won category uses.
							listLevelItemsP1.add(strAcheivement
									+ jsonFbShare
											.getString("level"));
						} else {
							gameModel.setP1AchiFbShareLevel("");
						}
					}
					// The list is stored even when it is empty, so a player 1 achievement object
					// with no known categories produces an empty list.
					gameModel.setListLevelAcheimentsP1(listLevelItemsP1);
				}

				/************************** player 2 will get achievements ****************/
				Object objP2Acheivment = json
						.get("p2_achivements");
				// Player 2 follows the same string-or-object rule as player 1, but it also stores
				// each category's name through its own setter alongside the level.
				if (objP2Acheivment instanceof String) {
					gameModel.setP2Achivements("");
				} else if (objP2Acheivment instanceof JSONObject) {
					// Achievements
					ArrayList<String> listLevelItemsP2 = new ArrayList<String>();
					JSONObject jP2Achivement = json
							.getJSONObject("p2_achivements");
					jP2Achivement.length();
					if (!jP2Achivement.toString().equalsIgnoreCase("")) {
						gameModel.setP2Achivements("1");
						if (jP2Achivement.has("playa")) {
							gameModel
									.setP2AchiPlaya("playa");
							JSONObject jsonPlaya = jP2Achivement
									.getJSONObject("playa");
							gameModel
									.setP2AchiPlayaLevel(jsonPlaya
											.getString("level"));
							listLevelItemsP2.add(strAcheivementPlaya
									+ jsonPlaya
											.getString("level"));
						} else {
							gameModel.setP2AchiPlayaLevel("");
						}

						if (jP2Achivement.has("won")) {
							gameModel
									.setP2AchiWin("won");
							JSONObject jsonWin = jP2Achivement
									.getJSONObject("won");
							gameModel
									.setP2AchiWinLevel(jsonWin
											.getString("level"));
							listLevelItemsP2.add(strAcheivement
									+ jsonWin
											.getString("level"));
						} else {
							gameModel.setP2AchiWinLevel("");
						}

						if (jP2Achivement
								.has("slang_words")) {
							gameModel
									.setP2AchiSlang("slang_words");
							JSONObject jsonSlang = jP2Achivement
									.getJSONObject("slang_words");
							gameModel
									.setP2AchiSlangLevel(jsonSlang
											.getString("level"));

							listLevelItemsP2.add(strAcheivementSlang
									+ jsonSlang
											.getString("level"));
						} else {
							gameModel.setP2AchiSlangLevel("");
						}
						if (jP2Achivement
								.has("random_game")) {
							gameModel
									.setP2AchiRandom("random_game");
							JSONObject jsonRandom = jP2Achivement
									.getJSONObject("random_game");
							gameModel
									.setP2AchiRandomLevel(jsonRandom
											.getString("level"));

							listLevelItemsP2.add(strAcheivementRandom
									+ jsonRandom
											.getString("level"));
						} else {
							gameModel.setP2AchiRandomLevel("");
						}
						if (jP2Achivement
								.has("fb_share")) {
							gameModel
									.setP2AchiFbShare("fb_share");
							JSONObject jsonFbShare = jP2Achivement
									.getJSONObject("fb_share");
							gameModel
									.setP2AchiFbShareLevel(jsonFbShare
											.getString("level"));
							listLevelItemsP2.add(strAcheivement
									+ jsonFbShare
											.getString("level"));
						} else {
							gameModel.setP2AchiFbShareLevel("");
						}
					}

					// This mirrors player 1: the list is stored even when empty, in the order
					// playa, won, slang_words, random_game, fb_share.
					gameModel.setListLevelAcheimentsP2(listLevelItemsP2);
				}

				/* {Default board value here} */
				if (json.has("game_assets")) {
					Object intervention_new = json
							.get("game_assets");
					if (intervention_new instanceof JSONObject) {
						if (json.getJSONObject("game_assets") != null) {
							JSONObject game_assets_jsonobject = json
									.getJSONObject("game_assets");

							if (game_assets_jsonobject
									.has("default_bg")) {
								Object intervention_new_bg = game_assets_jsonobject
										.get("default_bg");
								if (intervention_new_bg instanceof JSONObject) {
									if (game_assets_jsonobject.getJSONObject("default_bg") != null) {
										// Every key in the default background block is required.
										// One missing key throws out to the outer catch, which
										// skips the slang tile assets and all later steps.
										JSONObject default_bg_jsonobject = game_assets_jsonobject
												.getJSONObject("default_bg");
										/*
										 * Define varriables for setting default
										 * background
										 */
										gameModel
												.setDb_default_bg_id(default_bg_jsonobject
														.getString("default_bg_id"));
										gameModel
												.setDb_background_name(default_bg_jsonobject
														.getString("background_name"));
										gameModel
												.setDb_background_image(default_bg_jsonobject
														.getString("background_image"));
										gameModel
												.setDb_coins_amount(default_bg_jsonobject
														.getString("coins_amount"));
										gameModel
												.setDb_created_date_time(default_bg_jsonobject
														.getString("created_date_time"));
										gameModel
												.setDb_content_type(default_bg_jsonobject
														.getString("content_type"));
										gameModel
												.setDb_is_purchase(default_bg_jsonobject
														.getInt("is_purchase"));
										gameModel.setTitleBoadrdUnitedColor(default_bg_jsonobject
												.getString("game_tiltle_color"));
										gameModel.setTitleBoadrdUnitedOpacity(default_bg_jsonobject
												.getString("game_tiltle_opacity"));
										gameModel.setStrPlayActionOpacity(default_bg_jsonobject
												.getString("game_playaction_opacity"));									
									}
								}
							}
							/* {Slang tile value here} */
							if (game_assets_jsonobject
									.has("slang_tile")) {

								Object intervention_new_st = game_assets_jsonobject
										.get("slang_tile");
								if (intervention_new_st instanceof JSONObject) {
									if (game_assets_jsonobject
											.getJSONObject("slang_tile") != null) {
										// As with the background, each slang tile key is read with
										// a throwing getter, so the whole block must be complete.
										JSONObject slang_tile_jsonobject = game_assets_jsonobject
												.getJSONObject("slang_tile");
										gameModel
												.setSt_pair_id(slang_tile_jsonobject
														.getString("pair_id"));
										gameModel
												.setSt_pair_name(slang_tile_jsonobject
														.getString("pair_name"));
										gameModel
												.setSt_normal_tile_img(slang_tile_jsonobject
														.getString("normal_tile_img"));
										gameModel
												.setSt_slang_tile_img(slang_tile_jsonobject
														.getString("slang_tile_img"));
										gameModel
												.setSt_normal_tile_font_color(slang_tile_jsonobject
														.getString("normal_tile_font_color"));
										gameModel
												.setSt_normal_tile_score_color(slang_tile_jsonobject
														.getString("normal_tile_score_color"));
										gameModel
												.setSt_slang_tile_font_color(slang_tile_jsonobject
														.getString("slang_tile_font_color"));
										gameModel
												.setSt_slang_tile_score_color(slang_tile_jsonobject
														.getString("slang_tile_score_color"));
										gameModel
												.setSt_coins_amount(slang_tile_jsonobject
														.getString("coins_amount"));
										gameModel
												.setSt_created_date_time(slang_tile_jsonobject
														.getString("created_date_time"));
										gameModel
												.setSt_content_type(slang_tile_jsonobject
														.getString("content_type"));
										gameModel
												.setSt_is_purchase(slang_tile_jsonobject
														.getInt("is_purchase"));									
									}
								}
							}
						}
					}
				}// End of GAME_ASSETS

				// A game loaded from this response is marked as not new.
				gameModel.setNewgame(false);
				// The nested game object is passed as text and parsed again. parseGame catches its
				// own JSON errors, so a bad game block does not stop the word, turn and score
				// steps.
				parseGame(json.getString("game")
						.toString(), json);

				// Like the board, slang_words may be an empty string, giving an empty list, or an
				// array of word objects.
				if (StringUtils.isNotEmpty(json
						.getString("slang_words"))) {
					gameModel.setSlangWords(parseWords(json
							.getJSONArray("slang_words")));
				} else {
					gameModel.setSlangWords(new ArrayList<HashMap<String, String>>());
				}

				if (StringUtils.isNotEmpty(json
						.getString("last_played_words"))) {
					gameModel.setLastPlayedWords(parseWords(json.getJSONArray("last_played_words")));
				} else {
					gameModel.setLastPlayedWords(new ArrayList<HashMap<String, String>>());
				}

				gameModel.setTurn(json.getInt("turn"));
				// The turn value is also stored as the next turn's user id, so both fields hold
				// the same number.
				gameModel.setNextTurnUserId(gameModel.getTurn());
				String lastMoveText = "";
				// A timestamp takes precedence and is converted to local time. Otherwise the
				// server's last-move text is used, and with neither key the text stays empty.
				if (json.has("timestamp")) {
					lastMoveText = Utility.convertToLocalTime(
							json.getString("timestamp"),
							"Started");
				} else if (json.has("last_move_txt")) {
					lastMoveText = json.getString("last_move_txt");
				}

				gameModel.setLastMoveText(lastMoveText);
				gameModel.setChatCount(json
						.getInt("chat_count"));
				gameModel.setSlang_coins(json
						.getInt(WebServiceConstants.SLANGCOINS));
				gameModel.setFinish(json
						.getBoolean("is_finish"));
				// Player 1
				gameModel.getPlayer1()
						.setScore(
								json.getLong("p1_score"));
				// Player 2
				gameModel.getPlayer2()
						.setScore(
								json.getLong("p2_score"));

			} else {
				// A failed response gets a fresh model, so no data from the discarded model
				// remains.
				gameModel = new GameModel();
				gameModel.setSuccess(false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gameModel;
	}

	/**
	 * Stores a next-game item only when next_game is a JSON object. Both game_details and
	 * player_details are optional inside it.
	 */
	private void parseNextGameItems(JSONObject json) {
		NextGameItem nextGameItem = new NextGameItem();
		try {
			if (json.has("next_game")
					&& json.has("next_game")) {
				Object intervention_new_bg = json
						.get("next_game");
				if (intervention_new_bg instanceof JSONObject) {
					if (json.getJSONObject("next_game") != null) {
						
						JSONObject jsonNextGame = json
								.getJSONObject("next_game");

						if (jsonNextGame
								.has("game_details")) {
							// Every detail key is required. A missing one throws to the outer
							// catch, which skips storing the item altogether.
							JSONObject jsonGameDetail = jsonNextGame
									.getJSONObject("game_details");
							String nextGameId = jsonGameDetail
									.getString("game_id");
							String nextP1Id = jsonGameDetail
									.getString("p1_id");
							String nextP2Id = jsonGameDetail
									.getString("p2_id");
							int nextP1Score = jsonGameDetail
									.getInt("p1_score");
							int nextP2Score = jsonGameDetail
									.getInt("p2_score");

							nextGameItem.setGameId(nextGameId);
							nextGameItem.setP1Id(nextP1Id);
							nextGameItem.setP2Id(nextP2Id);
							nextGameItem.setP1Score(nextP1Score);
							nextGameItem.setP2Score(nextP2Score);
						}
						// Player Details
						if (jsonNextGame
								.has("player_details")) {
							JSONObject jsonPlayer;
							// Player detail errors are caught here, so the game details already
							// copied are still kept and the item is still stored.
							try {
								jsonPlayer = jsonNextGame
										.getJSONObject("player_details");
								String nextGameCountryName = jsonPlayer
										.getString("country_name");
								String nextCounFlag = jsonPlayer
										.getString("country_flag");
								String nextDisplayName = jsonPlayer
										.getString("display_name");
								String nextProfilePic = jsonPlayer
										.getString("profile_pic");
								String nextPlayerId = jsonPlayer
										.getString("player_id");
								String stateName = jsonPlayer
										.getString("state_name");
								String stateFlage = jsonPlayer
										.getString("state_flag");

								nextGameItem.setCountryName(nextGameCountryName);
								nextGameItem.setCountryFlag(nextCounFlag);
								nextGameItem.setDisplayName(nextDisplayName);
								nextGameItem.setProfilePic(nextProfilePic);
								nextGameItem.setPlayerId(nextPlayerId);
								nextGameItem.setStateFlag(stateFlage);
								nextGameItem.setStateName(stateName);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// An item is stored even if it has neither details block, in which case it
						// holds only its defaults.
						gameModel.setNextGameItem(nextGameItem);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the reminder flag and optional note. A missing is_remind key counts as false, and a
	 * note is stored only when it is non-empty.
	 */
	private void parseReminder(JSONObject json) {
		// ReminderParen start
		if (json.has("is_remind")) {
			try {
				gameModel.setIsRemind(
					json.getBoolean("is_remind"));
				
				if(json.has("reminder_note")){
					if(StringUtils.isNotEmpty(json.getString("reminder_note"))){
						gameModel.setReminderNote(
								json.getString("reminder_note")
								);
					}
				}
			} catch (JSONException e) {
				// Errors here are logged through LogUtils instead of being printed, so the
				// caller's parse continues.
				LogUtils.trace(e.getLocalizedMessage());
			}
			
		}else{
			gameModel.setIsRemind(false);
		}
		// ReminderParen end
	}

	/**
	 * Converts board entries into non-draggable tiles. The server's 1-based row and cell become
	 * 0-based; for example, row 8, cell 8 becomes 7, 7. An entry that fails to parse is skipped,
	 * and the remaining entries are still read.
	 */
	public List<TileModel> parseBoard(JSONArray response) {
		List<Integer> intPositions = new ArrayList<Integer>();
		JSONArray gameBoardJsonArray = response;
		TileModel gameTileModel = null;
		List<TileModel> boardTileModels = new ArrayList<TileModel>();
		JSONObject jsonObj = null;
		for (int i = 0; i < gameBoardJsonArray.length(); i++) {
			try {
				jsonObj = gameBoardJsonArray.getJSONObject(i);
				gameTileModel = new TileModel();
				gameTileModel
						.setCurRowNumber(jsonObj.getInt("row") - 1);
				gameTileModel.setCurColNumber(jsonObj
						.getInt("cell") - 1);
				gameTileModel
						.setLetter(jsonObj.getString("char"));
				gameTileModel.setPoint(jsonObj.getInt("score"));
				gameTileModel.setLastPlayed(false);

				gameTileModel.setAllowDrag(false);
				gameTileModel.setLastPlayed(false);

				// Only the tile at the stored score position carries the move's total score and is
				// flagged for score display. This depends on parseScoreTile having run first;
				// without that, the comparison uses the model's default values.
				if (gameModel.getScoreRow() == gameTileModel.getCurRowNumber()
						&& gameModel.getScoreCell() == gameTileModel
								.getCurColNumber()) {
					gameTileModel.setTotalScore(gameModel.getTotalScore());
					gameTileModel.setCanScoreDisplay(true);
				}

				int position = Utility.getPositionFromRowColumnForWS(
						gameTileModel.getCurRowNumber(),
						gameTileModel.getCurColNumber());
				
				intPositions.add(position);
				boardTileModels.add(gameTileModel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return boardTileModels;
	}

	/**
	 * Fills the game id, the remaining-tile count, player 1's rack and both players. Numbers
	 * arrive as strings, so a non-numeric id or count throws NumberFormatException, which neither
	 * this catch nor the caller's catch handles.
	 */
	public void parseGame(String response, JSONObject json) {
		try {
			JSONObject gameObject = new JSONObject(response);
			gameModel.setId(Long.parseLong(gameObject
					.getString("game_id")));
			gameModel.setRemainingTiles(Integer.parseInt(gameObject
					.getString("remaining_tiles")));

			// Player 1 tile and score
			TileModel tileModel;
			List<TileModel> lstTileModels = new ArrayList<TileModel>();
			JSONArray jsonArray = gameObject
					.getJSONArray("p1_tiles_score");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each rack entry is a pair of letter and score string. For example, ["A","1"]
				// gives A worth 1, and ["*", null] gives a blank tile worth 0.
				JSONArray letterArray = (JSONArray) jsonArray.get(i);
				tileModel = new TileModel();
				tileModel.setLetter((String) letterArray.get(0));
				// A JSON null score equals null under org.json's NULL object, so that entry is
				// scored as 0 and is not parsed.
				if (letterArray.get(1).equals(null)) {
					tileModel.setPoint(0);
				} else {
					tileModel.setPoint(Integer.parseInt((String) letterArray
							.get(1)));
				}
				// An asterisk marks a blank tile; every other letter is a normal tile.
				if (tileModel.getLetter().equals("*")) {
					tileModel.setBlankTile(true);
				} else {
					tileModel.setBlankTile(false);
				}
				lstTileModels.add(tileModel);
			}

			// Player 1 and Player 2 details
			JSONObject playerObject = gameObject
					.getJSONObject("p1_details");
			if (playerObject != null) {
				UserModel player1 = new UserModel();
				UserModel player2 = new UserModel();

				player1.setId(Long.valueOf(playerObject
						.getString("id")));
				player1.setFirstName(playerObject
						.getString("first_name"));
				player1.setLastName(playerObject
						.getString("last_name"));
				player1.setDisplayName(playerObject
						.getString("display_name"));
				player1.setProfilePic(playerObject
						.getString("profile_pic"));
				player1.setCountryName(json
						.getString("p1_country_name"));
				player1.setCountryFlag(json
						.getString("p1_country_flag"));
				player1.setStateName(json
						.getString("p1_state_name"));
				player1.setStateFlag(json
						.getString("p1_state_flag"));

				player2.setId(Long.valueOf(playerObject
						.getString("id2")));
				player2.setFirstName(playerObject
						.getString("first_name2"));
				player2.setLastName(playerObject
						.getString("last_name2"));
				player2.setDisplayName(playerObject
						.getString("display_name2"));
				player2.setProfilePic(playerObject
						.getString("profile_pic2"));
				player2.setCountryName(json
						.getString("p2_country_name"));
				player2.setCountryFlag(json
						.getString("p2_country_flag"));
				player2.setStateName(json
						.getString("p2_state_name"));
				player2.setStateFlag(json
						.getString("p2_state_flag"));

				gameModel.setPlayer1(player1);
				gameModel.setPlayer2(player2);
			} else {
				gameModel.setPlayer1(new UserModel());
				gameModel.setPlayer2(new UserModel());
			}

			// The rack is stored only after both players parse, so an error in the player fields
			// leaves the current tiles unset.
			gameModel.setCurruntTileModels(lstTileModels);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The score tile arrives as JSON text. An empty string leaves the score row, cell and total
	 * unset, and a value such as row 8, cell 3 is stored as 7, 2.
	 */
	public void parseScoreTile(String response) {
		try {
			if (StringUtils.isNotEmpty(response)) {
				JSONObject jsonObject = new JSONObject(response);
				gameModel.setScoreRow(jsonObject
						.getInt("row") - 1);
				gameModel.setScoreCell(jsonObject
						.getInt("cell") - 1);
				gameModel.setTotalScore(jsonObject.getLong("score"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one string map per word, covering the 0-based row and cell, the is_row flag,
	 * is_on_slang_tile, the word and the player id. For example, row 3 is stored as "2". An entry
	 * that fails to parse is skipped, and the remaining words are still read.
	 */
	public ArrayList<HashMap<String, String>> parseWords(
			JSONArray slangWordsJSONArray) {
		ArrayList<HashMap<String, String>> lstSlangWordModel = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> dic;
		for (int i = 0; i < slangWordsJSONArray.length(); i++) {
			try {
				JSONObject wordObject = slangWordsJSONArray.getJSONObject(i);
				dic = new HashMap<String, String>();
				dic.put("row",
						wordObject.getInt("row") - 1 + "");
				dic.put("cell",
						wordObject.getInt("cell") - 1 + "");
				dic.put("is_row",
						wordObject.getInt("is_row") + "");
				dic.put("is_on_slang_tile",
						wordObject
								.getString("is_on_slang_tile")
								+ "");
				dic.put("word",
						wordObject.getString("word"));
				dic.put("player_id",
						wordObject.getString("player_id"));
				lstSlangWordModel.add(dic);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return lstSlangWordModel;
	}
}
