/*
 * Applies a send-move response to the caller's GameModel: success flag, score cell, totals, alert
 * messages, turn ownership, the player's new rack tiles, and optional achievement and end-of-game
 * word details. The result is kept in a field for the no-argument getter. Keys read directly are
 * required, while optional ones are guarded with has. A missing required key throws JSONException,
 * which is caught and printed, leaving the model filled up to that point.
 */
package com.sa.wws.parsers;

import android.content.Context;
import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.SpecialTile;
import com.sa.wws.model.TileModel;
import com.sa.wws.setting.ApplicationSharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendMoveParser extends BaseParser<GameModel> {

    /**
     * Only read through its getter and setter; parsing uses the method argument.
     */
    private String responseString = "";
    private GameModel gameModel;
    /**
     * Passed to ApplicationSharedPreference.getInstance when deciding whose turn it is.
     */
    private Context mContext;

    /**
     * @param responseString the responseString to set
     */
    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    /**
     * @return the responseString
     */
    public String getResponseString() {
        return responseString;
    }

    @Override
    public GameModel getParsedEntity() {
        return gameModel;
    }

    @Override
    public GameModel getParsedEntity(String responseString, GameModel gameModel) {
        try {
            JSONObject json = new JSONObject(responseString);
            // Assigned only after the text parses, so invalid JSON returns whatever this field
            // held before the call.
            this.gameModel = gameModel;
            Log.d("SendMoves", responseString);
            boolean success = json.getInt("success") == 1;
            // Set for both outcomes; a reply whose success is not 1 changes nothing else on the
            // model.
            gameModel.setSuccess(success);
            if (success) {
                // Row and cell are stored one lower than sent, so scoreRow 3 and scoreCell 7
                // become 2 and 6.
                gameModel.setScoreRow(json.getInt("scoreRow") - 1);
                gameModel.setScoreCell(json.getInt("scoreCell") - 1);
                gameModel.setTotalScore(json.getLong("totalScore"));
                gameModel.setLastMoveText(json.getString("last_move_txt"));
                // The three optional text fields below are copied only when their key is present;
                // otherwise the model keeps its previous values.
                if (json.has("alertmsg")) {
                    gameModel.setAlertmsgSlangAction(json.getString("alertmsg"));
                }
                if (json.has("gift_blank_tile")) {
                    gameModel.setGiftBlankTile(json.getString("gift_blank_tile"));
                }
                if (json.has("oppalertmsg")) {
                    gameModel.setOpponentAlertAction(json.getString("oppalertmsg"));
                }
                // show_beast_dialog is optional; when present, 1 turns beast mode on and any other
                // number turns it off.
                if (json.has("show_beast_dialog")) {
                    boolean beastMode = json.getInt("show_beast_dialog") == 1;
                    gameModel.setBeastMode(beastMode);
                }
                // Unlike the guarded flags above, is_seven_ltr_word is required on every
                // successful reply.
                boolean isSevenSlap = json.getInt("is_seven_ltr_word") == 1;
                gameModel.setSevenSlap(isSevenSlap);
                // Both players' scores come from p1_score and p2_score, so getPlayer1 and
                // getPlayer2 must already return objects on the passed model.
                gameModel.getPlayer1().setScore(json.getLong("p1_score"));
                gameModel.getPlayer2().setScore(json.getLong("p2_score"));
                gameModel.setNextTurnUserId(json.getLong("nextTurn"));
                // True only when the id stored under pref_logged_user_id equals nextTurn: a stored
                // id of 15 with nextTurn 15 gives true, and with nextTurn 22 gives false.
                gameModel.setYourTurn(ApplicationSharedPreference.getInstance(this.mContext).getLoggedInUserID("pref_logged_user_id") ==
                        gameModel.getNextTurnUserId());
                // is_finish is read with getBoolean, which accepts true/false or the strings
                // "true"/"false" but not 1 or 0.
                gameModel.setFinish(json.getBoolean("is_finish"));
                // remaining_tiles is read as text and parsed; a non-numeric value throws
                // NumberFormatException, which leaves this method because only JSONException is
                // caught.
                gameModel.setRemainingTiles(Integer.parseInt(json.getString("remaining_tiles")));
                List<TileModel> lstTileModels = new ArrayList<TileModel>();
                // Each entry is a two-item array of strings, letter then point, so ["Q","10"]
                // yields a tile with letter Q and point 10; a non-string item fails the cast.
                JSONArray jsonArray = json.getJSONArray("p1_tiles_score");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray letterArray = (JSONArray) jsonArray.get(i);
                    TileModel tileModel = new TileModel();
                    tileModel.setLetter((String) letterArray.get(0));
                    tileModel.setPoint(Integer.parseInt((String) letterArray.get(1)));
                    lstTileModels.add(tileModel);
                }
                gameModel.setCurruntTileModels(lstTileModels);

                // Optional, but when present its message, type and player_achievements are all
                // required.
                if (json.has("achievement")) {
                    JSONObject achivedLevel = json.getJSONObject("achievement");
                    String msgPlayerAction = achivedLevel.getString("message");
                    String achivedType = achivedLevel.getString("type");

                    gameModel.setPlayerNewAchivedMsg(msgPlayerAction);
                    gameModel.setPlayerNewAchivedType(achivedType);


                    JSONObject jsonAchivedLevel = achivedLevel.getJSONObject("player_achievements");
                    // Each category key only acts as a switch: the value stored is always the
                    // shared level field, so if two keys are present both receive the same level.
                    if (jsonAchivedLevel.has("slang_word")) {
                        String slangLevel = jsonAchivedLevel.getString("level");
                        gameModel.setPlayerAchievedSlangLevel(slangLevel);
                    }
                    if (jsonAchivedLevel.has("playa")) {
                        String level = jsonAchivedLevel.getString("level");
                        gameModel.setPlayerAchivedPlayaLevel(level);
                    }
                    if (jsonAchivedLevel.has("random_game")) {
                        String level = jsonAchivedLevel.getString("level");
                        gameModel.setPlayerAchivedRandomLevel(level);

                    }
                    if (jsonAchivedLevel.has("won")) {
                        String level = jsonAchivedLevel.getString("level");
                        gameModel.setPlayerAchivedWonLevel(level);

                    }
                }

                /*Below is the win_game class model*/
                if (json.has("win_game")) { //check if win game key is in json object
                    if (json.getJSONObject("win_game") != null) { // check if win game object is null
                        JSONObject wingame_jsonobject = json.getJSONObject("win_game"); // json object of win game


                        // slang_moves arrives as text and is parsed to an int, with the same
                        // NumberFormatException case as remaining_tiles.
                        gameModel.setUser_slang_moves(Integer.parseInt(wingame_jsonobject.getString("slang_moves")));  // user slang moves

                        // Only the object form fills the user word, score and player id; word and
                        // player id stay strings, while score is parsed to an int.
                        if (wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONObject) {
                            JSONObject user_jsonobject = wingame_jsonobject.getJSONObject("user_max_slang_word_details"); // json object of user max slang word details
                            gameModel.setUser_word(user_jsonobject.getString("word")); // user word details
                            gameModel.setUser_score(Integer.parseInt(user_jsonobject.getString("score"))); // user score details
                            gameModel.setUser_player_id(user_jsonobject.getString("player_id")); // user player id

                            // Special tiles map char_type to the character field and type to the
                            // type field of SpecialTile.
                            if (user_jsonobject.has("special_type_tile")) {
                                JSONArray user_jsonarray = user_jsonobject.getJSONArray("special_type_tile");
                                List<SpecialTile> user_SpecialTileList = new ArrayList<SpecialTile>();
                                for (int i = 0; i < user_jsonarray.length(); i++) {
                                    SpecialTile specialTilemodel = new SpecialTile();
                                    specialTilemodel.setSpecial_char_type(user_jsonarray.getJSONObject(i).getString("char_type"));
                                    specialTilemodel.setSpecial_type(user_jsonarray.getJSONObject(i).getString("type"));
                                    user_SpecialTileList.add(specialTilemodel);


                                }
                                gameModel.setUser_specialTiles(user_SpecialTileList);
                            }
                            // slang_word_detail reuses SpecialTile: each char goes into the
                            // character field and each score, as text, into the type field.
                            if (user_jsonobject.has("slang_word_detail")) {
                                JSONArray user_jsonarray = user_jsonobject.getJSONArray("slang_word_detail");
                                List<SpecialTile> user_SpecialTileList = new ArrayList<SpecialTile>();
                                for (int i = 0; i < user_jsonarray.length(); i++) {
                                    SpecialTile specialTilemodel = new SpecialTile();
                                    specialTilemodel.setSpecial_char_type(user_jsonarray.getJSONObject(i).getString("char"));
                                    specialTilemodel.setSpecial_type(user_jsonarray.getJSONObject(i).getString("score"));
                                    user_SpecialTileList.add(specialTilemodel);

                                }
                                gameModel.setUser_Slang_Word_Detail(user_SpecialTileList);
                            }
                        } else if (wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONArray) {
                            // array form is not handled
                        }

                        // Mirrors the user block for the game-wide best slang word and fills the
                        // game_ fields; an array value leaves them unset.
                        if (wingame_jsonobject.get("game_max_slang_word_details") instanceof JSONObject) {
                            JSONObject game_jsonobject = wingame_jsonobject.getJSONObject("game_max_slang_word_details"); // json object of game max slang word details
                            gameModel.setGame_word(game_jsonobject.getString("word"));
                            gameModel.setGame_score(Integer.parseInt(game_jsonobject.getString("score")));
                            gameModel.setGame_player_id(game_jsonobject.getString("player_id"));

                            if (game_jsonobject.has("special_type_tile")) {
                                List<SpecialTile> game_SpecialTileList = new ArrayList<SpecialTile>();
                                JSONArray game_jsonarray = game_jsonobject.getJSONArray("special_type_tile");
                                for (int i = 0; i < game_jsonarray.length(); i++) {
                                    SpecialTile specialTilemodel = new SpecialTile();
                                    specialTilemodel.setSpecial_char_type(game_jsonarray.getJSONObject(i).getString("char_type"));
                                    specialTilemodel.setSpecial_type(game_jsonarray.getJSONObject(i).getString("type"));
                                    game_SpecialTileList.add(specialTilemodel);

                                }
                                gameModel.setGame_specialTiles(game_SpecialTileList);
                            }
                            // Same char-and-score mapping as the user slang_word_detail list.
                            if (game_jsonobject.has("slang_word_detail")) {
                                List<SpecialTile> game_SpecialTileList = new ArrayList<SpecialTile>();
                                JSONArray game_jsonarray = game_jsonobject.getJSONArray("slang_word_detail");
                                for (int i = 0; i < game_jsonarray.length(); i++) {
                                    SpecialTile specialTilemodel = new SpecialTile();
                                    specialTilemodel.setSpecial_char_type(game_jsonarray.getJSONObject(i).getString("char"));
                                    specialTilemodel.setSpecial_type(game_jsonarray.getJSONObject(i).getString("score"));
                                    game_SpecialTileList.add(specialTilemodel);
                                }
                                gameModel.setGame_Slang_Word_Detail(game_SpecialTileList);
                            }

                        }


                    } else {
                        Log.i("test", "win_game null");
                    }
                }


            }
        } catch (JSONException e) {
            // Catches only JSON errors; the model is returned with every field that was set before
            // the failing key.
            e.printStackTrace();
        }
        return this.gameModel;
    }
}
