/*
 * Applies the server's reply to a tile swap onto the caller's existing GameModel rather than a new
 * one, so fields the reply lacks keep their earlier values. After success is set, a successful
 * reply updates remaining tiles, move text, finish flag, the player's rack from p1_tiles_score and
 * the next turn. If win_game is present as an object, it also fills the best slang word of the
 * user and of the game, each with optional special-tile and per-letter score lists. The same model
 * is stored for the no-argument getter and returned.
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

public class SwapTileParser extends BaseParser<GameModel> {
    private String responseString = "";
    private GameModel gameModel;
    private Context mContext;

    public void setResponseString(String response) {
        this.responseString = response;
    }


    public String getResponseString() {
        return this.responseString;
    }

    @Override
    public GameModel getParsedEntity() {
        return this.gameModel;
    }


    @Override
    public GameModel getParsedEntity(String response, GameModel gameModel) {
        try {
            JSONObject json = new JSONObject(response);

            // The passed model becomes the stored one, so later calls to getParsedEntity() return
            // this same object with these changes.
            this.gameModel = gameModel;
            boolean success = (json.getInt("success") == 1) ? true : false;
            this.gameModel.setSuccess(success);
            if (success) {
                // winner is optional; when it is absent, the winner id from an earlier reply
                // stays.
                if (json.has("winner"))
                    this.gameModel.setWinnerId(json.getLong("winner"));
                // remaining_tiles is read as text and converted, so "12" becomes 12; a non-numeric
                // value throws NumberFormatException, which this catch does not handle.
                this.gameModel.setRemainingTiles(Integer.parseInt(json.getString("remaining_tiles")));
                this.gameModel.setLastMoveText(json.getString("last_move_txt"));
                this.gameModel.setFinish(json.getBoolean("is_finish"));
                List<TileModel> lstTileModels = new ArrayList<>();
                JSONArray jsonArray = json.getJSONArray("p1_tiles_score");
                JSONArray letterArray;
                TileModel tileModel;
                // Each rack entry is a two-element array of strings, letter then point, so
                // ["Q","10"] becomes a TileModel with letter Q and point 10; a non-string element
                // fails the cast.
                for (int i = 0; i < jsonArray.length(); i++) {
                    letterArray = (JSONArray) jsonArray.get(i);
                    tileModel = new TileModel();
                    tileModel.setLetter((String) letterArray.get(0));
                    tileModel.setPoint(Integer.parseInt((String) letterArray.get(1)));
                    lstTileModels.add(tileModel);
                }
                // Clearing empties the old list object itself, so any other holder of that list
                // also sees it emptied before the new rack replaces it.
                this.gameModel.getCurruntTileModels().clear();
                this.gameModel.setCurruntTileModels(lstTileModels);

                // The same nextTurn value is stored twice, as a long user id and as an int turn.
                this.gameModel.setNextTurnUserId(json.getLong("nextTurn"));
                this.gameModel.setTurn(json.getInt("nextTurn"));
                // optJSONObject gives null when win_game is absent or not an object, so only the
                // object form fills the best-word fields; otherwise only a log line is written.
                if (json.optJSONObject("win_game") != null) {
                    JSONObject wingame_jsonobject = json.getJSONObject("win_game");
                    this.gameModel.setUser_slang_moves(Integer.parseInt(wingame_jsonobject.getString("slang_moves")));
                    // get throws if the key is missing, which ends the update through the catch;
                    // only the object form fills the user's word, score and player id.
                    if (wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONObject) {
                        JSONObject user_jsonobject = wingame_jsonobject.getJSONObject("user_max_slang_word_details");
                        this.gameModel.setUser_word(user_jsonobject.getString("word"));
                        this.gameModel.setUser_score(Integer.parseInt(user_jsonobject.getString("score")));
                        this.gameModel.setUser_player_id(user_jsonobject.getString("player_id"));
                        // Each special_type_tile entry's char_type and type go into a SpecialTile
                        // in array order, replacing the user's earlier special-tile list.
                        if (user_jsonobject.has("special_type_tile")) {
                            JSONArray user_jsonarray = user_jsonobject.getJSONArray("special_type_tile");
                            List<SpecialTile> user_SpecialTileList = new ArrayList<>();
                            for (int i = 0; i < user_jsonarray.length(); i++) {
                                SpecialTile specialTilemodel = new SpecialTile();
                                specialTilemodel.setSpecial_char_type(user_jsonarray.getJSONObject(i).getString("char_type"));
                                specialTilemodel.setSpecial_type(user_jsonarray.getJSONObject(i).getString("type"));
                                user_SpecialTileList.add(specialTilemodel);
                            }
                            this.gameModel.setUser_specialTiles(user_SpecialTileList);
                        }
                        // slang_word_detail reuses SpecialTile for per-letter scores: char goes
                        // into the char-type slot and score into the type slot.
                        if (user_jsonobject.has("slang_word_detail")) {
                            JSONArray user_jsonarray = user_jsonobject.getJSONArray("slang_word_detail");
                            List<SpecialTile> user_SpecialTileList = new ArrayList<>();
                            for (int i = 0; i < user_jsonarray.length(); i++) {
                                SpecialTile specialTilemodel = new SpecialTile();
                                specialTilemodel.setSpecial_char_type(user_jsonarray.getJSONObject(i).getString("char"));
                                specialTilemodel.setSpecial_type(user_jsonarray.getJSONObject(i).getString("score"));
                                user_SpecialTileList.add(specialTilemodel);
                            }
                            this.gameModel.setUser_Slang_Word_Detail(user_SpecialTileList);
                        }
                    } else if (wingame_jsonobject.get("user_max_slang_word_details") instanceof JSONArray) {

                    }
                    // Same layout as the user block, filling the game-wide best word, its score,
                    // player id and optional lists.
                    if (wingame_jsonobject.get("game_max_slang_word_details") instanceof JSONObject) {
                        JSONObject game_jsonobject = wingame_jsonobject.getJSONObject("game_max_slang_word_details");
                        this.gameModel.setGame_word(game_jsonobject.getString("word"));
                        this.gameModel.setGame_score(Integer.parseInt(game_jsonobject.getString("score")));
                        this.gameModel.setGame_player_id(game_jsonobject.getString("player_id"));

                        if (game_jsonobject.has("special_type_tile")) {
                            List<SpecialTile> game_SpecialTileList = new ArrayList<>();
                            JSONArray game_jsonarray = game_jsonobject.getJSONArray("special_type_tile");
                            for (int i = 0; i < game_jsonarray.length(); i++) {
                                SpecialTile specialTilemodel = new SpecialTile();
                                specialTilemodel.setSpecial_char_type(game_jsonarray.getJSONObject(i).getString("char_type"));

                                specialTilemodel.setSpecial_type(game_jsonarray.getJSONObject(i).getString("type"));
                                game_SpecialTileList.add(specialTilemodel);
                            }
                            this.gameModel.setGame_specialTiles(game_SpecialTileList);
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
                            this.gameModel.setGame_Slang_Word_Detail(game_SpecialTileList);
                        }
                    }
                } else {
                    Log.i("test", "win_game null");
                }
            }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        return this.gameModel;
        }
    }
