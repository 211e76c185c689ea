/*
 * Reads the server's reply to a pass move into a caller-supplied GameModel: the success flag,
 * player 1's tiles, the last move text, finish and winner state, the next turn, both scores, and
 * the win_game summary of the top slang words. Only setSuccess runs when success is not 1. The
 * filled model is kept and returned again by the no-argument getParsedEntity. A JSONException
 * stops parsing where it occurs and is only printed, so the caller gets the model filled up to
 * that point.
 */
package com.sa.wws.parsers;

import android.content.Context;
import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.SpecialTile;
import com.sa.wws.model.TileModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassMoveParser extends BaseParser<GameModel> {
    private String responseString = "";
    private GameModel gameModel;
    private Context mcontext;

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

    @Override
    public GameModel getParsedEntity(String response, GameModel model) {
        try {
            final JSONObject json = new JSONObject(response);
            Log.i("test", "testjson PassMoves" + json);
            // The model is assigned only after the response parses as JSON, so a malformed
            // response returns the previously stored model, which is null on the first call.
            gameModel = model;
            boolean success = false;
            if (json.getInt("success") == 1) {
                success = true;
            }
            // Set before any other field, so a later failure still leaves success true on the
            // returned model.
            gameModel.setSuccess(success);

            if (success) {

                List<TileModel> lstTileModels = new ArrayList<>();
                // Each entry is a two-element array of letter and point string; for example
                // ["A","1"] becomes a TileModel with letter "A" and point 1.
                JSONArray jsonArray = json.getJSONArray("p1_tiles_score");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray letterArray = (JSONArray) jsonArray.get(i);
                    TileModel tileModel = new TileModel();
                    tileModel.setLetter((String) letterArray.get(0));
                    tileModel.setPoint(Integer.parseInt((String) letterArray.get(1)));
                    lstTileModels.add(tileModel);
                }
                // Replaces the tile list with a new list built from this response only.
                gameModel.setCurruntTileModels(lstTileModels);
                gameModel.setLastMoveText(json.getString("last_move_txt"));
                if (json.has("winner")) {
                    gameModel.setWinnerId(json.getLong("winner"));
                }
                gameModel.setFinish(json.getBoolean("is_finish"));
                // The same "nextTurn" value fills both the next-turn user id and the turn number;
                // for example 42 sets both to 42.
                gameModel.setNextTurnUserId(json.getLong("nextTurn"));
                gameModel.setTurn(json.getInt("nextTurn"));
                // Both players must already be present on the model passed in.
                gameModel.getPlayer1().setScore(json.getLong("p1_score"));
                gameModel.getPlayer2().setScore(json.getLong("p2_score"));

                if (json.getJSONObject("win_game")!=null) {

                    JSONObject wingame_jsonobject =json.getJSONObject("win_game");

                    // The slang move count is sent as a string and converted here; a non-numeric
                    // value raises NumberFormatException, which is not caught below.
                    gameModel.setUser_slang_moves(Integer.parseInt(wingame_jsonobject.getString("slang_moves")));

                    // The details may arrive as an object or an array; only the object form fills
                    // the user word fields, and the array form leaves them as they were.
                    if (wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONObject) {

                        JSONObject user_jsonobject = wingame_jsonobject.getJSONObject("user_max_slang_word_details");

                        gameModel.setUser_word(user_jsonobject.getString("word"));
                        gameModel.setUser_score(Integer.parseInt(user_jsonobject.getString("score")));
                        gameModel.setUser_player_id(user_jsonobject.getString("player_id"));
                        // Each entry maps "char_type" to the special char type and "type" to the
                        // special type.
                        if (user_jsonobject.has("special_type_tile")) {

                            JSONArray user_jsonarray = user_jsonobject.getJSONArray("special_type_tile");

                            List<SpecialTile> user_SpecialTileList = new ArrayList<>();
                            for (int i = 0; i < user_jsonarray.length(); i++) {
                                SpecialTile specialTilemodel = new SpecialTile();
                                specialTilemodel.setSpecial_char_type(user_jsonarray.getJSONObject(i).getString("char_type"));
                                specialTilemodel.setSpecial_type(user_jsonarray.getJSONObject(i).getString("type"));
                                user_SpecialTileList.add(specialTilemodel);
                            }
                            gameModel.setUser_specialTiles(user_SpecialTileList);
                        }
                        // This list reuses SpecialTile with the letter in the char-type slot and
                        // its score in the type slot; for example {"char":"S","score":"3"} becomes
                        // ("S", "3").
                        if (user_jsonobject.has("slang_word_detail")) {

                            JSONArray user_jsonarray = user_jsonobject.getJSONArray("slang_word_detail");

                            List<SpecialTile> user_SpecialTileList = new ArrayList<>();
                            for (int i = 0; i < user_jsonarray.length(); i++) {
                                SpecialTile specialTilemodel = new SpecialTile();
                                specialTilemodel.setSpecial_char_type(user_jsonarray.getJSONObject(i).getString("char"));
                                specialTilemodel.setSpecial_type(user_jsonarray.getJSONObject(i).getString("score"));
                                user_SpecialTileList.add(specialTilemodel);
                            }
                            gameModel.setUser_Slang_Word_Detail(user_SpecialTileList);
                        }

                    } else if (wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONArray) {
                    }

                    // Handled like the user details above, but written to the game-wide word
                    // fields; a non-object value leaves those fields unchanged.
                    if (wingame_jsonobject.get("game_max_slang_word_details") instanceof JSONObject) {

                        JSONObject game_jsonobject = wingame_jsonobject.getJSONObject("game_max_slang_word_details");

                        gameModel.setGame_word(game_jsonobject.getString("word"));
                        gameModel.setGame_score(Integer.parseInt(game_jsonobject.getString("score")));
                        gameModel.setGame_player_id(game_jsonobject.getString("player_id"));
                        if (game_jsonobject.has("special_type_tile")) {

                            List<SpecialTile> game_SpecialTileList = new ArrayList<>();
                            JSONArray game_jsonarray = game_jsonobject.getJSONArray("special_type_tile");
                            for (int i = 0; i < game_jsonarray.length(); i++) {
                                SpecialTile specialTilemodel = new SpecialTile();
                                specialTilemodel.setSpecial_char_type(game_jsonarray.getJSONObject(i).getString("char_type"));
                                specialTilemodel.setSpecial_type(game_jsonarray.getJSONObject(i).getString("type"));
                                game_SpecialTileList.add(specialTilemodel);
                            }
                            gameModel.setGame_specialTiles(game_SpecialTileList);
                        }
                        if (game_jsonobject.has("slang_word_detail")) {

                            List<SpecialTile> game_SpecialTileList = new ArrayList<>();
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
                    Log.i("test","win_game null");
                }
            }

        } catch (JSONException e) {
            // No field is reset here: the model keeps success true and any values set before the
            // failure.
            e.printStackTrace();
        }
        return gameModel;
    }
}
