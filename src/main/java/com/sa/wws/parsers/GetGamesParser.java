/*
 * Turns a games-list JSON response into one GetGamesListModel holding three lists of
 * GetGamesModel: games where it is the user's move, games where it is the opponent's move, and
 * finished games. The two-argument getParsedEntity builds a new list model on each call, stores it
 * in the getGamesListModel field and returns it. The no-argument getParsedEntity returns that
 * stored result, so it reflects the latest parse and is null before the first one. Each entry
 * records its section in gamesListOrder (0, 1 or 2) and whether its id is in the caller's delete
 * list.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.GetGamesListModel;
import com.sa.wws.model.GetGamesModel;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGamesParser extends BaseParser<GetGamesListModel> {
	/**
	 * Only the setter and the unsuccessful branch assign this field, the latter with a blank
	 * model. The loops declare locals with the same name that shadow it, so parsed entries are
	 * never stored here.
	 */
	private GetGamesModel getGamesModel;
	private GetGamesListModel getGamesListModel;

	public GetGamesModel getGetGamesModel() {
		return getGamesModel;
	}

	public void setGetGamesModel(GetGamesModel getGamesModel) {
		this.getGamesModel = getGamesModel;
	}

	@Override
	public GetGamesListModel getParsedEntity() {
		return getGamesListModel;
	}

	/**
	 * deleteitems holds game ids as strings, and matching games come back with isswipeon set. On
	 * JSONException this returns a model marked unsuccessful that holds no lists. A non-numeric
	 * game_id throws NumberFormatException, which is not caught here.
	 */
	@Override
	public GetGamesListModel getParsedEntity(String response,
			ArrayList<String> deleteitems) {
		try {
			JSONObject jsonObject = new JSONObject(response);

			// Any integer other than 1 gives an unsuccessful model with no lists. A missing or
			// non-integer "success" throws JSONException and ends up in the catch.
			if (jsonObject.getInt("success") == 1) {
				JSONObject gamesJson = jsonObject.getJSONObject("games");
				getGamesListModel = new GetGamesListModel();
				getGamesListModel.setSuccess(true);

				// getJSONArray throws if the key is absent, so "your_move", "their_move" and
				// "game_over" must all be present, even when empty. A missing one discards
				// everything parsed so far through the catch.
				JSONArray yourMoveArray = gamesJson.getJSONArray("your_move");
				List<GetGamesModel> listYourMove = new ArrayList<GetGamesModel>();
				for (int i = 0; i < yourMoveArray.length(); i++) {
					GetGamesModel getGamesModel = new GetGamesModel();
					getGamesModel.setGamesListOrder(0);
					JSONObject json = yourMoveArray.getJSONObject(i);

					getGamesModel.setId(Long.parseLong(json.getString("game_id")));
					// The null and size guard keeps contains from running on null, and an empty
					// list is treated like null. Matching is by string equality: with deleteitems
					// ["42"], game_id "42" is marked but "042" is not, although both parse to id
					// 42.
					if (deleteitems != null && deleteitems.size() > 0) {
						if (deleteitems.contains(json.getString("game_id"))) {
							getGamesModel.setIsswipeon(true);
						} else {
							getGamesModel.setIsswipeon(false);
						}
					} else {
						getGamesModel.setIsswipeon(false);
					}

					getGamesModel.setAgo(json.getString("ago"));
					getGamesModel.setNote(json.getString("note"));
					// getString throws on any absent key, so every field read in this block is
					// required. Only this section reads the country and state fields; the other
					// two leave them unset.
					getGamesModel.setFirstLetter(json.getString("first_letter"));
					getGamesModel.setProfilePic(json.getString("profile_pic"));
					getGamesModel.setLastMoveWord(json.getString("last_move_words"));
					getGamesModel.setLastScore(json.getString("last_played_score"));
					getGamesModel.setYourScore(json.getString("login_player_score"));
					getGamesModel.setOpponentScore(json.getString("opponent_player_score"));
					getGamesModel.setCountryname(json.getString("country_name"));
					getGamesModel.setCountryflag(json.getString("country_flag"));
					getGamesModel.setStatename(json.getString("state_name"));
					getGamesModel.setStateflag(json.getString("state_flag"));
					getGamesModel.setSuccess(true);
					if (json.has("chat_count")) {
						int chatCount = json.getInt("chat_count");
						// Both 0 and a missing "chat_count" become an empty string, while 3
						// becomes "3".
						getGamesModel.setChatCount(chatCount == 0 ? "" : ""+ chatCount);
					} else {
						getGamesModel.setChatCount("");
					}
					String last_move = "";
					// "timestamp" wins over "last_move_txt" and is converted by
					// Utility.convertToLocalTime with the label "Started". If neither key exists,
					// or the result is empty, the text falls back to "No Moves Yet.".
					if (json.has("timestamp")) {
						last_move = Utility.convertToLocalTime(json.getString("timestamp"),"Started");
					} else if (json.has("last_move_txt")) {
						last_move = json.getString("last_move_txt");
					}
					if (StringUtils.isEmpty(last_move)) {
						last_move = "No Moves Yet.";
					}
					getGamesModel.setLastMoveText(last_move);
					listYourMove.add(getGamesModel);
				}

				JSONArray theirMoveArray = gamesJson.getJSONArray("their_move");
				List<GetGamesModel> listTheirMove = new ArrayList<GetGamesModel>();
				for (int i = 0; i < theirMoveArray.length(); i++) {
					GetGamesModel getGamesModel = new GetGamesModel();
					// Order 1 marks the opponent's-move section. It reads the same keys as the
					// first loop, except for country and state.
					getGamesModel.setGamesListOrder(1);
					JSONObject json = theirMoveArray.getJSONObject(i);
					getGamesModel.setId(Long.parseLong(json.getString("game_id")));
					if (deleteitems != null && deleteitems.size() > 0) {
						if (deleteitems.contains(json.getString("game_id"))) {

							getGamesModel.setIsswipeon(true);
						} else {
							getGamesModel.setIsswipeon(false);
						}
					} else {
						getGamesModel.setIsswipeon(false);
					}
					getGamesModel.setAgo(json.getString("ago"));
					getGamesModel.setNote(json.getString("note"));
					getGamesModel.setFirstLetter(json.getString("first_letter"));
					getGamesModel.setProfilePic(json.getString("profile_pic"));
					String last_move = "";
					if (json.has("timestamp")) {
						last_move = Utility.convertToLocalTime(json.getString("timestamp"),"Started");
					} else if (json.has("last_move_txt")) {
						last_move = json.getString("last_move_txt");
					}
					getGamesModel.setLastMoveWord(json.getString("last_move_words"));
					getGamesModel.setLastScore(json.getString("last_played_score"));
					getGamesModel.setYourScore(json.getString("login_player_score"));
					getGamesModel.setOpponentScore(json.getString("opponent_player_score"));
					getGamesModel.setSuccess(true);
					if (json.has("chat_count")) {
						int chatCount = json.getInt("chat_count");
						getGamesModel.setChatCount(chatCount == 0 ? "" : ""+ chatCount);
					} else {
						getGamesModel.setChatCount("");
					}
					if (StringUtils.isEmpty(last_move)) {
						last_move = "No Moves Yet.";
					}

					getGamesModel.setLastMoveText(last_move);
					listTheirMove.add(getGamesModel);
				}

				JSONArray gameOverArray = gamesJson.getJSONArray("game_over");
				List<GetGamesModel> listGameOver = new ArrayList<GetGamesModel>();
				for (int i = 0; i < gameOverArray.length(); i++) {
					GetGamesModel getGamesModel = new GetGamesModel();
					getGamesModel.setGamesListOrder(2);
					JSONObject json = gameOverArray.getJSONObject(i);
					
					// "winner" is optional, and when it is absent winnerId keeps GetGamesModel's
					// default.
					if (json.has("winner")) {
						getGamesModel.setWinnerId(json.getLong("winner"));
					} 
					
					getGamesModel.setId(Long.parseLong(json.getString("game_id")));
					if (deleteitems != null && deleteitems.size() > 0) {
						if (deleteitems.contains(json.getString("game_id"))) {

							getGamesModel.setIsswipeon(true);
						} else {
							getGamesModel.setIsswipeon(false);
						}
					} else {
						getGamesModel.setIsswipeon(false);
					}

					getGamesModel.setAgo(json.getString("ago"));
					// The opponent id is read only for finished games, and it is required here.
					getGamesModel.setOpponentId(json.getString("p2_player_id"));
					getGamesModel.setNote(json.getString("note"));
					getGamesModel	.setFirstLetter(json.getString("first_letter"));
					getGamesModel.setProfilePic(json.getString("profile_pic"));
					String last_move = "";
					if (json.has("timestamp")) {
						last_move = Utility.convertToLocalTime(json.getString("timestamp"),"Started");
					} else if (json.has("last_move_txt")) {
						last_move = json.getString("last_move_txt");
					}

					getGamesModel.setLastMoveWord(json.getString("last_move_words"));
					getGamesModel.setLastScore(json.getString("last_played_score"));
					getGamesModel.setYourScore(json.getString("login_player_score"));
					getGamesModel.setOpponentScore(json.getString("opponent_player_score"));
					// "end_timestamp" is preferred and converted with the label "Ended". Without
					// it, "end_date" is required and stored as given.
					if (json.has("end_timestamp")) {
						String  enddate= Utility.convertToLocalTime(json.getString("end_timestamp"),"Ended");
						getGamesModel.setEnddate(enddate);
					} else {
						getGamesModel.setEnddate(json.getString("end_date"));
					}
					getGamesModel.setSuccess(true);
					if (StringUtils.isEmpty(last_move)) {
						last_move = "No Moves Yet.";
					}
					getGamesModel.setLastMoveText(last_move);
					listGameOver.add(getGamesModel);
				}

				getGamesListModel.setListYourMove(listYourMove);
				getGamesListModel.setListTheirMove(listTheirMove);
				getGamesListModel.setListGameOver(listGameOver);

				// lengthArray works as a flag, not a count: it is 0 only when all three arrays are
				// empty. For example, sizes 0, 0 and 2 give 1.
				if(gameOverArray.length() == 0 && theirMoveArray.length() == 0 && yourMoveArray.length() == 0)
					getGamesListModel.setLengthArray(0);
				else
					getGamesListModel.setLengthArray(1);
			} else {
				// The unsuccessful branch also replaces the getGamesModel field with a blank
				// model.
				getGamesModel = new GetGamesModel();
				getGamesListModel = new GetGamesListModel();
				getGamesListModel.setSuccess(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Replaces any partly filled list model, so a caller gets either all three lists or
			// none.
			getGamesListModel = new GetGamesListModel();
			getGamesListModel.setSuccess(false);
		}
		return getGamesListModel;
	}
}
