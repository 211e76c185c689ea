/*
 * Turns a create-game JSON response into a GameModel. getParsedEntity(String) first records the
 * raw text. For a successful response it reads the game id, remaining tiles and player one's rack
 * from the nested "game" object. It reads both players' profiles from "p1_details", plus country
 * and state fields at the top level, and each player's achievement levels. It then resets the
 * board and word lists for a fresh game. The result stays in a field so getParsedEntity() can
 * return it later; it is null until the first parse. Failed responses yield a model whose success
 * flag is false.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGameParser extends BaseParser<GameModel> {

    /**
     * Holds the model from the most recent parse; each call to getParsedEntity(String) replaces
     * it.
     */
    private GameModel gameModel;

    /**
     * Raw text of the last response, stored at the start of each parse even if parsing then fails.
     */
    private String responseString = "";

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

    /**
     * Reads the response step by step. A missing required key makes org.json throw JSONException.
     * The catch block then drops whatever was built and returns a fresh unsuccessful model with an
     * empty error message.
     */
    @Override
    public GameModel getParsedEntity(String response) {
        try {
            responseString = response;
            JSONObject json = new JSONObject(response);
            // A new model is made for each call, but only after the text parses as JSON. If the
            // text is not valid JSON, an unsuccessful model is returned.
            gameModel = new GameModel();

            // The flags are numeric and only 1 counts as true, so 0, 2 or -1 all read as false;
            // is_two_player and is_slang follow the same rule.
            boolean success = (json.getInt("success") == 1);
            gameModel.setSuccess(success);
            if (success) {
                boolean two_player = (json.getInt("is_two_player") == 1);
                gameModel.setTwoPlayer(two_player);
                boolean is_slang = (json.getInt("is_slang") == 1);
                gameModel.setSlangGame(is_slang);

                // "game" is fetched with getString and parsed again. For a nested object,
                // org.json's getString gives the object's JSON text, so both nested JSON and JSON
                // text parse here.
                JSONObject gameObject = new JSONObject(json.getString("game"));

                // Id and tile count arrive as strings, e.g. "42" becomes 42L and "87" becomes 87.
                gameModel.setId(Long.parseLong(gameObject.getString("game_id")));
                gameModel.setRemainingTiles(Integer.parseInt(gameObject.getString("remaining_tiles")));

                List<TileModel> lstTileModels = new ArrayList<TileModel>();
                // Only player one's rack is read here; the tiles built from it are stored as the
                // current tiles near the end of the parse.
                JSONArray jsonArray = gameObject.getJSONArray("p1_tiles_score");

                JSONArray letterArray = null;
                TileModel tileModel = null;

                // Each entry is a [letter, points] pair; "*" marks a blank tile
                for (int i = 0; i < jsonArray.length(); i++) {
                    letterArray = (JSONArray) jsonArray.get(i);
                    tileModel = new TileModel();

                    tileModel.setLetter((String) letterArray.get(0));
                    // The points value must be a JSON string, e.g. ["K","5"] gives letter K worth
                    // 5, while ["*","0"] becomes a blank tile worth 0.
                    tileModel.setPoint(Integer.parseInt((String) letterArray.get(1)));
                    if (tileModel.getLetter().equals("*")) {
                        tileModel.setBlankTile(true);
                    } else {
                        tileModel.setBlankTile(false);
                    }
                    lstTileModels.add(tileModel);
                }

                JSONObject playerObject = gameObject.getJSONObject("p1_details");

                if (playerObject != null) {
                    UserModel player1 = new UserModel();
                    UserModel player2 = new UserModel();

                    // Player fields come from "p1_details", and the second player's keys there
                    // carry a "2" suffix ("id2", "first_name2"). Country and state are read from
                    // the top-level response instead.
                    player1.setId(Long.valueOf(playerObject.getString("id")));
                    player1.setFirstName(playerObject.getString("first_name"));
                    player1.setLastName(playerObject.getString("last_name"));
                    Log.d(":::Word With Slang:::", playerObject.getString("display_name"));
                    player1.setDisplayName(playerObject.getString("display_name"));
                    player1.setProfilePic(playerObject.getString("profile_pic"));
                    player1.setCountryName(json.getString("p1_country_name"));
                    player1.setCountryFlag(json.getString("p1_country_flag"));
                    player1.setStateName(json.getString("p1_state_name"));
                    player1.setStateFlag(json.getString("p1_state_flag"));

                    player2.setId(Long.valueOf(playerObject.getString("id2")));
                    player2.setFirstName(playerObject.getString("first_name2"));
                    player2.setLastName(playerObject.getString("last_name2"));
                    Log.d(":::Word With Slang:::", playerObject.getString("display_name2"));
                    player2.setDisplayName(playerObject.getString("display_name2"));
                    player2.setProfilePic(playerObject.getString("profile_pic2"));
                    player2.setCountryName(json.getString("p2_country_name"));
                    player2.setCountryFlag(json.getString("p2_country_flag"));
                    player2.setStateName(json.getString("p2_state_name"));
                    player2.setStateFlag(json.getString("p2_state_flag"));

                    gameModel.setPlayer1(player1);
                    gameModel.setPlayer2(player2);
                }

                // Prefixes turn each achievement level into a key, e.g. a "playa" level "3"
                // becomes "playa_level_3". Both "won" and "fb_share" use the "acheivment_level_"
                // prefix, so equal levels in those two give the same key.
                String strAcheivement = "acheivment_level_";
                String strAcheivementPlaya = "playa_level_";
                String strAcheivementRandom = "random_level_";
                String strAcheivementSlang = "slang_level_";

                // A string value means no achievements and sets an empty marker. An object sets
                // the marker "1" and fills the level list. Any other type sets neither, leaving
                // the list unset. A missing key throws and fails the whole parse.
                Object objP1Acheivment = json.get("p1_achivements");
                if (objP1Acheivment instanceof String) {
                    gameModel.setP1Achivements("");
                } else if (objP1Acheivment instanceof JSONObject) {
                    ArrayList<String> listLevelItemsP1 = new ArrayList<String>();
                    JSONObject jP1Achivement = json.getJSONObject("p1_achivements");
                    JSONObject jsonPlaya;
                    JSONObject jsonWin;
                    JSONObject jsonSlang;
                    JSONObject jsonRandom;
                    JSONObject jsonFbShare;
                    int iLenthP1Acv = jP1Achivement.length();
                    if (!jP1Achivement.toString().equalsIgnoreCase("")) {
                        gameModel.setP1Achivements("1");
                        // Each known category present adds its level to the model and to the list,
                        // in the fixed order playa, won, slang_words, random_game, fb_share. An
                        // absent category sets its level to "". A present category without "level"
                        // fails the parse.
                        if (jP1Achivement.has("playa")) {
                            jsonPlaya = jP1Achivement.getJSONObject("playa");
                            gameModel.setP1AchiPlayaLevel(jsonPlaya.getString("level"));
                            listLevelItemsP1.add(strAcheivementPlaya + jsonPlaya.getString("level"));
                        } else {
                            gameModel.setP1AchiPlayaLevel("");
                        }
                        if (jP1Achivement.has("won")) {
                            jsonWin = jP1Achivement.getJSONObject("won");
                            gameModel.setP1AchiWinLevel(jsonWin.getString("level"));
                            listLevelItemsP1.add(strAcheivement + jsonWin.getString("level"));
                        } else {
                            gameModel.setP1AchiWinLevel("");
                        }
                        if (jP1Achivement.has("slang_words")) {
                            jsonSlang = jP1Achivement.getJSONObject("slang_words");
                            gameModel.setP1AchiSlangLevel(jsonSlang.getString("level"));
                            listLevelItemsP1.add(strAcheivementSlang + jsonSlang.getString("level"));
                        } else {
                            gameModel.setP1AchiSlangLevel("");
                        }
                        if (jP1Achivement.has("random_game")) {
                            jsonRandom = jP1Achivement.getJSONObject("random_game");
                            gameModel.setP1AchiRandomLevel(jsonRandom.getString("level"));
                            listLevelItemsP1.add(strAcheivementRandom + jsonRandom.getString("level"));
                        } else {
                            gameModel.setP1AchiRandomLevel("");
                        }
                        if (jP1Achivement.has("fb_share")) {
                            jsonFbShare = jP1Achivement.getJSONObject("fb_share");
                            gameModel.setP1AchiFbShareLevel(jsonFbShare.getString("level"));
                            listLevelItemsP1.add(strAcheivement + jsonFbShare.getString("level"));
                        } else {
                            gameModel.setP1AchiFbShareLevel("");
                        }
                    } else {
                        gameModel.setP1AchiPlaya("");
                    }
                    gameModel.setListLevelAcheimentsP1(listLevelItemsP1);
                }
                // Player two follows the same rules as player one, but also stores each present
                // category's name, such as "playa", in its own field.
                Object objP2Acheivment = json.get("p2_achivements");
                if (objP2Acheivment instanceof String) {
                    gameModel.setP2Achivements("");
                } else if (objP2Acheivment instanceof JSONObject) {
                    ArrayList<String> listLevelItemsP2 = new ArrayList<String>();
                    JSONObject jP2Achivement = json.getJSONObject("p2_achivements");
                    int iLength = jP2Achivement.length();
                    if (!jP2Achivement.toString().equalsIgnoreCase("")) {
                        gameModel.setP2Achivements("1");
                        if (jP2Achivement.has("playa")) {
                            gameModel.setP2AchiPlaya("playa");
                            JSONObject jsonPlaya = jP2Achivement.getJSONObject("playa");
                            gameModel.setP2AchiPlayaLevel(jsonPlaya.getString("level"));

                            listLevelItemsP2.add(strAcheivementPlaya + jsonPlaya.getString("level"));
                        } else {
                            gameModel.setP2AchiPlayaLevel("");
                        }
                        if (jP2Achivement.has("won")) {
                            gameModel.setP2AchiWin("won");
                            JSONObject jsonWin = jP2Achivement.getJSONObject("won");
                            gameModel.setP2AchiWinLevel(jsonWin.getString("level"));
                            listLevelItemsP2.add(strAcheivement + jsonWin.getString("level"));
                        } else {
                            gameModel.setP2AchiWinLevel("");
                        }
                        if (jP2Achivement.has("slang_words")) {
                            gameModel.setP2AchiSlang("slang_words");
                            JSONObject jsonSlang = jP2Achivement.getJSONObject("slang_words");
                            gameModel.setP2AchiSlangLevel(jsonSlang.getString("level"));

                            listLevelItemsP2.add(strAcheivementSlang + jsonSlang.getString("level"));
                        } else {
                            gameModel.setP2AchiSlangLevel("");
                        }
                        if (jP2Achivement.has("random_game")) {
                            gameModel.setP2AchiRandom("random_game");
                            JSONObject jsonRandom = jP2Achivement.getJSONObject("random_game");
                            gameModel.setP2AchiRandomLevel(jsonRandom.getString("level"));

                            listLevelItemsP2.add(strAcheivementRandom + jsonRandom.getString("level"));
                        } else {
                            gameModel.setP2AchiRandomLevel("");
                        }
                        if (jP2Achivement.has("fb_share")) {
                            gameModel.setP2AchiFbShare("fb_share");
                            JSONObject jsonFbShare = jP2Achivement.getJSONObject("fb_share");
                            gameModel.setP2AchiFbShareLevel(jsonFbShare.getString("level"));
                            listLevelItemsP2.add(strAcheivement + jsonFbShare.getString("level"));
                        } else {
                            gameModel.setP2AchiFbShareLevel("");
                        }
                    }
                    gameModel.setListLevelAcheimentsP2(listLevelItemsP2);
                }

                gameModel.setCurruntTileModels(lstTileModels);
                // The turn value is also stored as the next-turn user id, so both hold the same
                // number.
                gameModel.setTurn(json.getInt("turn"));
                gameModel.setNextTurnUserId(gameModel.getTurn());
                // A new game starts with an empty board, no slang words and no last played words,
                // and is flagged as new.
                gameModel.setBoardTileModels(new ArrayList<>());
                // The coin count must be an integer under the key held in
                // WebServiceConstants.SLANGCOINS.
                gameModel.setSlang_coins(json.getInt(WebServiceConstants.SLANGCOINS));

                gameModel.setNewgame(true);

                gameModel.setSlangWords(new ArrayList<>());
                gameModel.setLastPlayedWords(new ArrayList<>());
            } else {
                // Replaces the model so only the error text and the false flag are set; a missing
                // or unreadable "err" becomes "".
                gameModel = new GameModel();

                try {
                    gameModel.setErroMessage(json.getString("err"));
                } catch (Exception ex) {
                    gameModel.setErroMessage("");
                }
                gameModel.setSuccess(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            gameModel = new GameModel();
            gameModel.setErroMessage("");
            gameModel.setSuccess(false);
        }
        return gameModel;
    }
}
