/*
 * Applies a give-up response to a GameModel that the caller passes in. It sets success, the
 * winner, the last-move text, both players' details and scores, and the highest-scoring slang word
 * data for the user and for the game. The passed model is changed in place, stored in the
 * gameModel field and returned, and the no-argument getParsedEntity returns it later. On
 * JSONException the passed model is marked unsuccessful, and fields set before the failure stay on
 * it.
 */
package com.sa.wws.parsers;

import android.content.Context;
import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.SpecialTile;
import com.sa.wws.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiveUpParser extends BaseParser<GameModel> {
	private GameModel gameModel;
	private Context mContext;
	private String responseString="";
	
	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}
	
	public String getResponseString() {
		return responseString;
	}
	
	@Override
	public GameModel getParsedEntity() {
		return gameModel;
	}
	
	@SuppressWarnings({ "unused", "rawtypes" })
	@Override
	public GameModel getParsedEntity(String response,GameModel gameModel1) {
		try {
			JSONObject json = new JSONObject(response);
			Log.i("test", "testjson" + json);
			// The caller's model must be non-null. Otherwise setSuccess below throws
			// NullPointerException, which the JSONException catch does not handle.
			gameModel = gameModel1;
			boolean res;
			if (json.getInt("success") == 1) {
				res = true; 
			} else {
				res = false; 
			}
			gameModel.setSuccess(res);
			if (res) {
				if (json.has("winner")) {
						gameModel.setWinnerId(json.getLong("winner"));
					    
				}
				gameModel.setLastMoveText(json.getString("last_move_txt"));
				// getJSONObject throws when "win_game" is absent, which sends control to the
				// catch. The winner and last-move text already set stay on the model.
				if (json.getJSONObject("win_game")!=null) {
					JSONObject wingame_jsonobject = json.getJSONObject("win_game");
					// "slang_moves" is a string holding an integer, and a non-numeric value throws
					// NumberFormatException, which is not caught here.
					gameModel.setUser_slang_moves(Integer.parseInt(wingame_jsonobject.getString("slang_moves")));
					UserModel player1=new UserModel();
					UserModel player2=new UserModel();
					if (wingame_jsonobject.has("player_details")) {
					JSONArray jsonArrayPlayerDetail = wingame_jsonobject.getJSONArray("player_details");
					// Only indexes 0 and 1 are read: entry 0 fills player1 and entry 1 fills
					// player2, and any further entries are ignored.
					for(int player=0;player<jsonArrayPlayerDetail.length();player++){
						JSONObject playerObject=jsonArrayPlayerDetail.getJSONObject(player);
						if(player==0){
							player1.setId(Long.valueOf(playerObject.getString("player_id")));
							player1.setDisplayName(playerObject.getString("display_name"));
							player1.setProfilePic(playerObject.getString("profile_pic"));
							player1.setCountryName(playerObject.getString("country_name"));
							player1.setCountryFlag(playerObject.getString("country_flag"));
							player1.setStateName(playerObject.getString("state_name"));
							player1.setStateFlag(playerObject.getString("state_flag"));
							gameModel.setPlayer1(player1);
							
						}
						
						if(player==1){
							player2.setId(Long.valueOf(playerObject.getString("player_id")));
							player2.setDisplayName(playerObject.getString("display_name"));
							player2.setProfilePic(playerObject.getString("profile_pic"));
							player2.setCountryName(playerObject.getString("country_name"));
							player2.setCountryFlag(playerObject.getString("country_flag"));
							player2.setStateName(playerObject.getString("state_name"));
							player2.setStateFlag(playerObject.getString("state_flag"));
							gameModel.setPlayer2(player2);
						}
					}
					}
					// The scores come from the top level, not from "win_game". getPlayer1() and
					// getPlayer2() must return a model, either one set just above from
					// player_details or one already on the passed model.
					if (json.has("p1_score")) {
						gameModel.getPlayer1().setScore(json.getLong("p1_score"));
					}
					if (json.has("p2_score")) {
						gameModel.getPlayer2().setScore(json.getLong("p2_score"));
					}
					
				// get throws if the key is absent. Only the object form is read; the array form is
				// accepted but read for nothing, so the user-word fields keep whatever the passed
				// model held.
				if ( wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONObject) {
					List<SpecialTile> user_SpecialTileList = new ArrayList<SpecialTile>();
					JSONObject user_jsonobject = wingame_jsonobject
							.getJSONObject("user_max_slang_word_details");
					gameModel.setUser_word(user_jsonobject.getString("word"));
					gameModel.setUser_score(Integer.parseInt(user_jsonobject
							.getString("score")));
					gameModel.setUser_player_id(user_jsonobject
							.getString("player_id"));
					// Each "special_type_tile" entry maps "char_type" to the special char type and
					// "type" to the special type.
					if (user_jsonobject.has("special_type_tile")) {
						JSONArray user_jsonarray = user_jsonobject
								.getJSONArray("special_type_tile");

						for (int i = 0; i < user_jsonarray.length(); i++) {
							SpecialTile specialTilemodel = new SpecialTile();
							specialTilemodel
									.setSpecial_char_type(user_jsonarray
											.getJSONObject(i)
											.getString("char_type"));
							specialTilemodel.setSpecial_type(user_jsonarray
									.getJSONObject(i).getString("type"));
							user_SpecialTileList.add(specialTilemodel);
						}
						gameModel.setUser_specialTiles(user_SpecialTileList);
					}
					if (user_jsonobject.has("slang_word_detail")) {
						JSONArray user_jsonarray = user_jsonobject
								.getJSONArray("slang_word_detail");
						// Starts a new list so slang-letter entries do not mix with the special
						// tiles. SpecialTile is reused here, with "char" stored as the char type
						// and "score" as the type.
						user_SpecialTileList = new ArrayList<SpecialTile>();
						for (int i = 0; i < user_jsonarray.length(); i++) {
							SpecialTile specialTilemodel = new SpecialTile();
							specialTilemodel.setSpecial_char_type(user_jsonarray
									.getJSONObject(i).getString("char"));
							specialTilemodel.setSpecial_type(user_jsonarray
									.getJSONObject(i).getString("score"));
							user_SpecialTileList.add(specialTilemodel);
						}
						gameModel.setUser_Slang_Word_Detail(user_SpecialTileList);
					}
				} else if (wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONArray) {

				}
				// The same layout, describing the best word of the whole game. Any value that is
				// not an object simply skips this block.
				if (wingame_jsonobject.get("game_max_slang_word_details") instanceof JSONObject) {
					JSONObject game_jsonobject = wingame_jsonobject
							.getJSONObject("game_max_slang_word_details");
					gameModel.setGame_word(game_jsonobject.getString("word"));
					gameModel.setGame_score(Integer.parseInt(game_jsonobject
							.getString("score")));
					gameModel.setGame_player_id(game_jsonobject
							.getString("player_id"));
					if (game_jsonobject.has("special_type_tile")) {
						List<SpecialTile> game_SpecialTileList = new ArrayList<SpecialTile>();
						JSONArray game_jsonarray = game_jsonobject
								.getJSONArray("special_type_tile");

						for (int i = 0; i < game_jsonarray.length(); i++) {
							SpecialTile specialTilemodel = new SpecialTile();
							specialTilemodel
									.setSpecial_char_type(game_jsonarray
											.getJSONObject(i)
											.getString("char_type"));
							specialTilemodel.setSpecial_type(game_jsonarray
									.getJSONObject(i).getString("type"));
							game_SpecialTileList.add(specialTilemodel);
						}
						gameModel.setGame_specialTiles(game_SpecialTileList);
					}
					if (game_jsonobject.has("slang_word_detail")) {
						List<SpecialTile> game_SpecialTileList = new ArrayList<SpecialTile>();
						JSONArray game_jsonarray = game_jsonobject
								.getJSONArray("slang_word_detail");

						for (int i = 0; i < game_jsonarray.length(); i++) {
							SpecialTile specialTilemodel = new SpecialTile();
							specialTilemodel.setSpecial_char_type(game_jsonarray
									.getJSONObject(i).getString("char"));
							specialTilemodel.setSpecial_type(game_jsonarray
									.getJSONObject(i).getString("score"));
							game_SpecialTileList.add(specialTilemodel);
						}
						gameModel.setGame_Slang_Word_Detail(game_SpecialTileList);
					}
				}
				
			} else {
				Log.i("test", "win_game null");
			}}

		} catch (JSONException e) {
			e.printStackTrace();
			// If parsing fails before the assignment above, the passed model is marked
			// unsuccessful, but the returned field still holds the previous call's model, or null.
			if (gameModel1 != null) {
				gameModel1.setSuccess(false);
			}
		}
		return gameModel;
	}
}
