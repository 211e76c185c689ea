/*
 * Turns the JSON reply of a game-update check into updates on a caller-supplied GameModel.
 * getParsedEntity first stores the reply text and the model, then reads the two status flags. On
 * success it fills board, words, scores and rack counts (only while the game is not finished). On
 * failure it fills a smaller set of status fields. Both branches run the shared helpers for
 * pending actions and game-over details, then optional theme assets are copied in. The helpers
 * parseScoreTile, parseBoard, gameOverOptionParsing and setPendingAction read or write the
 * gameModel field, so getParsedEntity must store the model before they run, and the score tile
 * must be parsed before the board.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.SpecialTile;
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

/**
 * Keeps the last parsed model and the raw reply between calls, so one instance carries state from
 * one parse to the next.
 */
public class CheckForUpdateParser extends BaseParser<GameModel> {

    /**
     * Set only by getParsedEntity(String, GameModel) once the reply is valid JSON and the argument
     * is non-null; parseBoard and gameOverOptionParsing read it directly.
     */
    private GameModel gameModel;
    /**
     * Holds the raw text of the latest reply, assigned before parsing, so it is kept even when the
     * JSON turns out to be invalid.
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
     * Mutates and returns the model passed in rather than building a new one. A JSONException
     * anywhere stops parsing at that point and leaves earlier setters applied. The catch then
     * returns the gameModel field, which is the previous call's model (null on the first call)
     * when the reply was not valid JSON or the argument was null.
     */
    @SuppressWarnings("unused")
    @Override
    public GameModel getParsedEntity(String response, GameModel gameModel) {
        try {

            responseString = response;

            JSONObject json = new JSONObject(response);

            LogUtils.trace("Response is::" + response);

            // A null model returns null here, before the field is touched, so the field keeps the
            // model from the prior call.
            if (gameModel == null) {
                return null;
            }

            this.gameModel = gameModel;

            boolean success = false;
            boolean game_assets_success = false;

            // Both flags are read with getInt and no has() check, so a reply missing either key
            // throws and skips everything below. Only the exact value 1 counts as true.
            if (json.getInt("success") == 1) {
                success = true;
            }
            if (json.getInt("game_assets_success") == 1) {
                game_assets_success = true;
            }
            this.gameModel.setSuccessCheckUpdate(success);
            this.gameModel.isSuccessCheckUpdateAssets(game_assets_success);

            // Besides the nested fields, the success branch differs from the failure branch in one
            // respect: is_finish is read after the optional keys and still applies when the game
            // is finished.
            if (success) {
                if (json.has("winner")) {
                    gameModel.setWinnerId(json
                            .getLong("winner"));
                }

                // The flag is stored as true only for 1; any other integer gives false.
                if (json.has("is_seven_ltr_word")) {
                    gameModel.setSevenSlap(json
                            .getInt("is_seven_ltr_word") == 1 ? true
                            : false);
                }
                // Read as a JSON boolean, not as a 0/1 integer like the other flags; a missing key
                // throws and abandons the rest of the parse.
                boolean isGameFinished = json
                        .getBoolean("is_finish");

                // Board, word lists, scores and tile counts are refreshed only for an unfinished
                // game, so a finished game keeps its last stored values for these.
                if (!isGameFinished) {

                    if (json.has("is_last_move_have_slang")) {
                        boolean lastMoveHaveSlang = json
                                .getInt("is_last_move_have_slang") == 1 ? true
                                        : false;
                        this.gameModel
                                .setLastMoveHaveSlang(lastMoveHaveSlang);
                    }

                    // The score position is read first, since parseBoard gives the total score to
                    // the tile at that position.
                    if (json.has("score_tile")) {
                        // With score_tile absent or empty the model keeps whatever score position
                        // it already had, and parseBoard matches tiles against that.
                        this.gameModel = parseScoreTile(json.getString("score_tile"), this.gameModel);
                    }
                    if (json.has("board")) {
                        // getString serves only to test for an empty value. An empty string skips
                        // the board, while a real array is re-read with getJSONArray; an empty
                        // array leaves the previous board in place.
                        String boardTiles = json.getString("board");
                        if (StringUtils.isNotEmpty(boardTiles)) {
                            JSONArray jsonArray = json.getJSONArray("board");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                this.gameModel.setBoardTileModels(parseBoard(jsonArray));
                            }
                        }
                    }
                    if (json.has("slang_words")) {
                        String strSlangWords = json.getString("slang_words");

                        if (StringUtils.isNotEmpty(strSlangWords)) {
                            // The list object returned by getSlangWords is emptied before the
                            // newly parsed list replaces it, so any other holder of the old list
                            // sees it empty.
                            gameModel.getSlangWords().clear();
                            this.gameModel.setSlangWords(parseWords(json.getJSONArray("slang_words")));
                        }
                    }

                    // Add playback pending action here
                    setPendingAction(gameModel, json);

                    if (json.has("last_played_words")) {
                        String strLastPlayedWords = json.getString("last_played_words");
                        if (StringUtils.isNotEmpty(strLastPlayedWords)) {
                            this.gameModel.setLastPlayedWords(parseWords(json.getJSONArray("last_played_words")));
                        }
                    }

                    // Placeholder players are created so the score setters below never run on a
                    // null player.
                    if (gameModel.getPlayer1() == null) {
                        this.gameModel.setPlayer1(new UserModel());
                    }

                    if (gameModel.getPlayer2() == null) {
                        this.gameModel.setPlayer2(new UserModel());
                    }

                    if (json.has("p1_score")) {
                        this.gameModel.getPlayer1().setScore(json.getLong("p1_score"));
                    }

                    if (json.has("p2_score")) {
                        this.gameModel.getPlayer2().setScore(json.getLong("p2_score"));
                    }

                    if (json.has("remaining_tiles")) {

                        // Going through getString lets the count arrive as a JSON string or
                        // number, e.g. "42" or 42 both give 42. Non-numeric text throws
                        // NumberFormatException, which the JSONException catch does not handle, so
                        // it reaches the caller.
                        this.gameModel.setRemainingTiles(Integer.parseInt(json.getString("remaining_tiles")));
                    }

                }

                // timestamp takes precedence over last_move_txt. The timestamp is passed to
                // Utility.convertToLocalTime together with the text "Started".
                if (json.has("timestamp")) {
                    this.gameModel.setLastMoveText(Utility.convertToLocalTime(json.getString("timestamp"), "Started"));
                } else if (json.has("last_move_txt")) {
                    this.gameModel.setLastMoveText(json.getString("last_move_txt"));
                }

                if (json.has("chat_count")) {
                    this.gameModel.setChatCount(json.getInt("chat_count"));
                }
                // Stored after the finished/unfinished branch, so helpers that run later in this
                // call see the new finish state.
                this.gameModel.setFinish(isGameFinished);

                // ** Game Over Option parsing **//
                gameOverOptionParsing(json);

                if (json.has("status")) {
                    gameModel.setStatus(json.getString("status"));
                }
            }

            else {
                // On a failed check only status, last-move text, pending actions, winner,
                // game-over details, chat count and finish state are updated; board and scores are
                // left as they were.
                if (json.has("status")) {
                    gameModel.setStatus(json.getString("status"));
                }
                if (json.has("timestamp")) {
                    this.gameModel.setLastMoveText(Utility.convertToLocalTime(json.getString("timestamp"), "Started"));
                } else if (json.has("last_move_txt")) {
                    this.gameModel.setLastMoveText(json.getString("last_move_txt"));
                }

                // Add playback pending action here
                setPendingAction(gameModel, json);
               Log.i("test", "test ELSE Response");
                if (json.has("winner")) {
                    gameModel.setWinnerId(json
                            .getLong("winner"));
                }
                gameOverOptionParsing(json);
                // Unlike the success branch, chat_count and is_finish have no has() check here; if
                // either is absent the JSONException ends parsing and the asset section below is
                // skipped.
                this.gameModel.setChatCount(json.getInt("chat_count"));
                boolean isGameFinished = json.getBoolean("is_finish");
                gameModel.setFinish(isGameFinished);

            }

            // Assets are read only when game_assets_success was 1. An array value for game_assets
            // (or for either nested key) is accepted but changes nothing; only object values are
            // copied.
            if (game_assets_success && json.has("game_assets")) {
                Object intervention_new = json.get("game_assets");
                if (intervention_new instanceof JSONArray) {
                } else if (intervention_new instanceof JSONObject) {
                    if (json.getJSONObject("game_assets") != null) {
                        JSONObject game_assets_jsonobject = json
                                .getJSONObject("game_assets");

                        // ********* default_bg Key ********//
                        if (game_assets_jsonobject.has("default_bg")) {
                            // Every key inside default_bg is read with getString/getInt, so one
                            // missing key throws and leaves the earlier default_bg fields already
                            // set.
                            Object intervention_new_bg = game_assets_jsonobject.get("default_bg");
                            if (intervention_new_bg instanceof JSONArray) {
                            } else if (intervention_new_bg instanceof JSONObject) {
                                if (game_assets_jsonobject
                                        .getJSONObject("default_bg") != null) {
                                    JSONObject default_bg_jsonobject = game_assets_jsonobject
                                            .getJSONObject("default_bg");
                                    // *Simple values
                                    this.gameModel
                                            .setDb_default_bg_id(default_bg_jsonobject
                                                    .getString("default_bg_id"));
                                    this.gameModel.setDb_background_name(default_bg_jsonobject
                                            .getString("background_name"));
                                    this.gameModel.setDb_background_image(default_bg_jsonobject
                                            .getString("background_image"));
                                    this.gameModel.setDb_coins_amount(default_bg_jsonobject
                                            .getString("coins_amount"));
                                    this.gameModel.setDb_created_date_time(default_bg_jsonobject
                                            .getString("created_date_time"));
                                    this.gameModel.setDb_content_type(default_bg_jsonobject
                                            .getString("content_type"));
                                    this.gameModel.setDb_is_purchase(default_bg_jsonobject
                                            .getInt("is_purchase"));
                                    this.gameModel.setTitleBoadrdUnitedColor(default_bg_jsonobject
                                            .getString("game_tiltle_color"));
                                    
                                    this.gameModel.setTitleBoadrdUnitedOpacity(default_bg_jsonobject
                                            .getString("game_tiltle_opacity"));
                                    
                                    this.gameModel.setStrPlayActionOpacity(default_bg_jsonobject
                                            .getString("game_playaction_opacity"));
                                }
                            }
                        }

                        // ********* slang_tile Key ********//
                        if (game_assets_jsonobject
                                .has("slang_tile")) {

                            // Same all-or-throw pattern as default_bg: the slang_tile fields are
                            // set in order until the first missing key.
                            Object intervention_new_st = game_assets_jsonobject
                                    .get("slang_tile");
                            if (intervention_new_st instanceof JSONArray) {
                            } else if (intervention_new_st instanceof JSONObject) {
                                if (game_assets_jsonobject
                                        .getJSONObject("slang_tile") != null) {
                                    JSONObject slang_tile_jsonobject = game_assets_jsonobject
                                            .getJSONObject("slang_tile");

                                    // *Simple values
                                    this.gameModel.setSt_pair_id(slang_tile_jsonobject
                                            .getString("pair_id"));
                                    this.gameModel.setSt_pair_name(slang_tile_jsonobject
                                            .getString("pair_name"));
                                    this.gameModel.setSt_normal_tile_img(slang_tile_jsonobject
                                            .getString("normal_tile_img"));
                                    this.gameModel.setSt_slang_tile_img(slang_tile_jsonobject
                                            .getString("slang_tile_img"));
                                    this.gameModel.setSt_normal_tile_font_color(slang_tile_jsonobject
                                            .getString("normal_tile_font_color"));
                                    this.gameModel.setSt_normal_tile_score_color(slang_tile_jsonobject
                                            .getString("normal_tile_score_color"));
                                    this.gameModel.setSt_slang_tile_font_color(slang_tile_jsonobject
                                            .getString("slang_tile_font_color"));
                                    this.gameModel.setSt_slang_tile_score_color(slang_tile_jsonobject
                                            .getString("slang_tile_score_color"));
                                    this.gameModel.setSt_coins_amount(slang_tile_jsonobject
                                            .getString("coins_amount"));
                                    this.gameModel.setSt_created_date_time(slang_tile_jsonobject
                                            .getString("created_date_time"));
                                    this.gameModel.setSt_content_type(slang_tile_jsonobject
                                            .getString("content_type"));
                                    this.gameModel.setSt_is_purchase(slang_tile_jsonobject
                                            .getInt("is_purchase"));
                                }
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            // The model is not reset on error; callers receive it with whatever was applied before
            // the failing key.
            LogUtils.trace(e.getLocalizedMessage());
            e.printStackTrace();
        }

        return this.gameModel;
    }

    /**
     * Fills game-over details from the optional win_game object into the gameModel field, so it
     * must run after getParsedEntity has stored the model. Any JSONException propagates to the
     * caller's catch.
     */
    private void gameOverOptionParsing(JSONObject json) throws JSONException {

        if (json.has("win_game")) {
            // getJSONObject throws if win_game is not an object. Inside it, slang_moves is
            // required and converted with Integer.parseInt, so "3" gives 3.
            if (json.getJSONObject("win_game") != null) {
                JSONObject wingame_jsonobject = json
                        .getJSONObject("win_game");
                // *Simple values
                gameModel.setUser_slang_moves(Integer
                        .parseInt(wingame_jsonobject
                                .getString("slang_moves")));

                // get() throws if the key is absent, so win_game must contain
                // user_max_slang_word_details. An array value leaves every user_* field unchanged.
                if (wingame_jsonobject
                        .get("user_max_slang_word_details") instanceof JSONObject) {

                    JSONObject user_jsonobject = wingame_jsonobject
                            .getJSONObject("user_max_slang_word_details");
                    // Simple values
                    gameModel.setUser_word(user_jsonobject
                            .getString("word"));

                    gameModel.setUser_score(Integer.parseInt(user_jsonobject
                            .getString("score")));

                    gameModel.setUser_player_id(user_jsonobject
                            .getString("player_id"));

                    // Each entry becomes a SpecialTile holding char_type and type. The list
                    // replaces the previous one only when the key is present.
                    if (user_jsonobject.has("special_type_tile")) {

                        JSONArray user_jsonarray = user_jsonobject
                                .getJSONArray("special_type_tile");
                        List<SpecialTile> user_SpecialTileList = new ArrayList<SpecialTile>();

                        for (int i = 0; i < user_jsonarray.length(); i++) {
                            SpecialTile specialTilemodel = new SpecialTile();

                            specialTilemodel.setSpecial_char_type(user_jsonarray
                                    .getJSONObject(i).getString("char_type"));
                            specialTilemodel.setSpecial_type(user_jsonarray
                                    .getJSONObject(i).getString("type"));

                            user_SpecialTileList.add(specialTilemodel);
                        }
                        gameModel.setUser_specialTiles(user_SpecialTileList);
                    }

                    // SpecialTile is reused for letter detail: char goes into the char-type slot
                    // and score into the type slot, e.g. {"char":"A","score":"1"} gives
                    // special_char_type "A" and special_type "1".
                    if (user_jsonobject.has("slang_word_detail")) {

                        JSONArray user_jsonarray = user_jsonobject
                                .getJSONArray("slang_word_detail");
                        List<SpecialTile> user_SpecialTileList = new ArrayList<SpecialTile>();

                        for (int i = 0; i < user_jsonarray.length(); i++) {
                            SpecialTile specialTilemodel = new SpecialTile();

                            // Both values are read with getString, so numeric scores become their
                            // text form.
                            specialTilemodel.setSpecial_char_type(user_jsonarray
                                    .getJSONObject(i).getString("char"));
                            specialTilemodel.setSpecial_type(user_jsonarray
                                    .getJSONObject(i).getString("score"));

                            user_SpecialTileList.add(specialTilemodel);
                        }
                        gameModel.setUser_Slang_Word_Detail(user_SpecialTileList);
                    }
                } else if (wingame_jsonobject
                        .get("user_max_slang_word_details") instanceof JSONArray) {

                }

                // game_max_slang_word_details objects and arrays------>>>>
                if (wingame_jsonobject
                        .get("game_max_slang_word_details") instanceof JSONObject) {

                    // Mirrors the user block for the game-wide best word;
                    // game_max_slang_word_details must also be present, and an array value leaves
                    // the game_* fields untouched.
                    JSONObject game_jsonobject = wingame_jsonobject
                            .getJSONObject("game_max_slang_word_details");

                    // Simple values
                    gameModel.setGame_word(game_jsonobject
                            .getString("word"));

                    gameModel.setGame_score(Integer.parseInt(game_jsonobject
                            .getString("score")));

                    gameModel.setGame_player_id(game_jsonobject
                            .getString("player_id"));

                    // Same mapping as the user list: char_type and type per entry, replacing the
                    // game list only when the key exists.
                    if (game_jsonobject.has("special_type_tile")) {
                        List<SpecialTile> game_SpecialTileList = new ArrayList<SpecialTile>();
                        JSONArray game_jsonarray = game_jsonobject
                                .getJSONArray("special_type_tile");

                        for (int i = 0; i < game_jsonarray.length(); i++) {
                            SpecialTile specialTilemodel = new SpecialTile();

                            specialTilemodel.setSpecial_char_type(game_jsonarray
                                    .getJSONObject(i).getString("char_type"));
                            specialTilemodel.setSpecial_type(game_jsonarray
                                    .getJSONObject(i).getString("type"));

                            game_SpecialTileList.add(specialTilemodel);
                        }
                        gameModel.setGame_specialTiles(game_SpecialTileList);
                    }

                    // char and score land in the char-type and type slots, as in the user
                    // slang_word_detail list.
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
            }
        }

    }

    /**
     * Method to set pending Action
     * method
     * @throws JSONException 
     */
    private void setPendingAction(GameModel gameModel, JSONObject json) throws JSONException {

        // Each pending action is matched case-insensitively. When several entries share an action,
        // the last one's values remain, since each match overwrites the model field.
        if (json.has("pending_actions")) {
            JSONArray jsonArrayAction = json.getJSONArray("pending_actions");
            for (int i = 0; i < jsonArrayAction.length(); i++) {
                JSONObject jPendAction = jsonArrayAction.getJSONObject(i);
                // The msg key is required once the action matches; a missing msg throws and stops
                // the remaining actions.
                if (jPendAction.has("action") && jPendAction.getString(
                        "action").equalsIgnoreCase("slang_action")) {
                    String messSlangAction = jPendAction.getString("msg");
                    gameModel.setSlangOpponentActionMessage(messSlangAction);
                }
                if (jPendAction.has("action") && jPendAction.getString(
                        "action").equalsIgnoreCase(
                        "opponent_beast_mode")) {
                    String messSlangAction = jPendAction.getString("msg");
                    gameModel.setOpponentBeastModeAction(messSlangAction);
                }
                if (jPendAction.has("action") && jPendAction.getString(
                        "action").equalsIgnoreCase("play_bg_swap_sound")) {
                    // For the two sound actions the stored value is the action name itself, as
                    // received, e.g. "PLAY_BG_SWAP_SOUND" keeps that casing.
                    String playBackSwapAction = jPendAction.getString("action");
                    gameModel.setPlayBackGroundSwapAction(playBackSwapAction);
                }
                if (jPendAction.has("action") && jPendAction.getString(
                        "action").equalsIgnoreCase("play_tile_swap_sound")) {
                    String inGameTileAction = jPendAction.getString("action");
                    gameModel.setInGameTilesSwapAction(inGameTileAction);
                }
                // gift_blank_tile is checked on every entry regardless of its action value.
                if (jPendAction.has("gift_blank_tile")) {
                    String giftBlankTile = jPendAction.getString("gift_blank_tile");
                    gameModel.setGiftBlankTileOpponent(giftBlankTile);
                }
                
                // achievement level up
                if (jPendAction.has("action") && jPendAction.getString(
                        "action").equalsIgnoreCase("achievement_level_up")) {
                    // A level-up entry must carry achievement_level_up, type and msg. The message
                    // is stored first, so if type is missing only the message has been set.
                    String achivedlevel = jPendAction.getString("achievement_level_up");
                    String achivedlevelType = jPendAction.getString("type");
                    String message = jPendAction.getString("msg");
                    gameModel.setMessageActionLevel(message);
                    gameModel.setAchivementLevelAction(achivedlevel);
                    gameModel.setAchiActionLevelType(achivedlevelType);
                }
            }
        }

    }

    /**
     * Method to parse board tiles for the game
     * 
     * @param response
     */
    public List<TileModel> parseBoard(JSONArray response) {

        // Builds a fresh tile list from the board array; row and cell arrive 1-based and are
        // stored 0-based, e.g. row 8, cell 1 gives row 7, column 0.
        List<Integer> intPositions = new ArrayList<Integer>();
        JSONArray gameBoardJsonArray = response;

        List<TileModel> boardTileModels = new ArrayList<TileModel>();

        for (int i = 0; i < gameBoardJsonArray.length(); i++) {
            try {
                JSONObject jsonObj = gameBoardJsonArray.getJSONObject(i);

                TileModel gameTileModel = new TileModel();
                // A malformed entry throws inside the per-entry try, so only that tile is dropped
                // and the remaining entries are still parsed.
                gameTileModel.setCurRowNumber(jsonObj.getInt("row") - 1);
                gameTileModel.setCurColNumber(jsonObj.getInt("cell") - 1);
                gameTileModel.setLetter(jsonObj.getString("char"));
                gameTileModel.setPoint(jsonObj.getInt("score"));
                gameTileModel.setLastPlayed(false);


                gameTileModel.setAllowDrag(false);
                gameTileModel.setLastPlayed(false);

                // Compares with the 0-based score position from parseScoreTile. Only the tile on
                // that square receives the total score and is flagged to show it; this reads the
                // gameModel field, which must be non-null.
                if (gameModel.getScoreRow() == gameTileModel.getCurRowNumber()
                        && gameModel.getScoreCell() == gameTileModel
                        .getCurColNumber()) {
                    gameTileModel.setTotalScore(gameModel.getTotalScore());
                    gameTileModel.setCanScoreDisplay(true);
                }

                int position = Utility.getPositionFromRowColumnForWS(gameTileModel.getCurRowNumber(),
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
     * Method to parse the board data
     * 
     * @param response
     * @param gameModel
     */
    public GameModel parseGame(String response, GameModel gameModel) {
        // Fills the model from a full game reply: game id, tile count, player 1's rack and both
        // players' details. An error partway leaves earlier setters applied, and the rack list is
        // set only if every step before it succeeded.
        try {
            JSONObject gameObject = new JSONObject(response);

            // game_id and remaining_tiles go through getString then parse, so either JSON type is
            // accepted; non-numeric text throws NumberFormatException, which is not caught here.
            gameModel.setId(Long.parseLong(gameObject.getString("game_id")));

            gameModel.setRemainingTiles(Integer.parseInt(gameObject
                    .getString("remaining_tiles")));

            List<TileModel> lstTileModels = new ArrayList<TileModel>();

            // Each rack entry is a two-element array [letter, points] whose points element must be
            // a JSON string, because of the cast; e.g. ["*","0"] gives a blank tile worth 0.
            JSONArray jsonArray = gameObject.getJSONArray("p1_tiles_score");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray letterArray = (JSONArray) jsonArray.get(i);
                TileModel tileModel = new TileModel();
                tileModel.setLetter((String) letterArray.get(0));
                tileModel.setPoint(Integer.parseInt((String) letterArray.get(1)));

                // The letter "*" marks a blank tile; every other letter is a normal tile.
                if (tileModel.getLetter().equals("*")) {
                    tileModel.setBlankTile(true);
                } else {
                    tileModel.setBlankTile(false);
                }

                lstTileModels.add(tileModel);
            }

            // p1_details holds both players, the second player's keys ending in 2; getJSONObject
            // throws rather than returning null when it is absent.
            JSONObject playerObject = gameObject.getJSONObject("p1_details");

            if (playerObject != null) {
                UserModel player1 = new UserModel();
                UserModel player2 = new UserModel();

                player1.setId(Long.valueOf(playerObject.getString("id")));

                player1.setFirstName(playerObject.getString("first_name"));

                player1.setLastName(playerObject.getString("last_name"));

                player1.setDisplayName(playerObject.getString("display_name"));

                player1.setProfilePic(playerObject.getString("profile_pic"));

                // Country and state values come from top-level p1_/p2_ keys of the game object,
                // not from p1_details.
                player1.setCountryName(gameObject.getString("p1_country_name"));

                player1.setCountryFlag(gameObject.getString("p1_country_flag"));

                player1.setStateName(gameObject.getString("p1_state_name"));

                player1.setStateFlag(gameObject.getString("p1_state_flag"));

                player2.setId(Long.valueOf(playerObject.getString("id2")));

                player2.setFirstName(playerObject.getString("first_name2"));

                player2.setLastName(playerObject.getString("last_name2"));

                player2.setDisplayName(playerObject.getString("display_name2"));

                player2.setProfilePic(playerObject.getString("profile_pic2"));

                player2.setCountryName(gameObject.getString("p2_country_name"));

                player2.setCountryFlag(gameObject.getString("p2_country_flag"));

                player2.setStateName(gameObject.getString("p2_state_name"));

                player2.setStateFlag(gameObject.getString("p2_state_flag"));

                gameModel.setPlayer1(player1);

                gameModel.setPlayer2(player2);

            }

            // The new rack replaces the current tiles only after both players were read
            // successfully.
            gameModel.setCurruntTileModels(lstTileModels);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gameModel;
    }

    /**
     * Method to parse score tile JSONObject and return GameModel
     * 
     * @param response
     * @return {@link GameModel}
     */
    public GameModel parseScoreTile(String response, GameModel gameModel) {
        try {

            // An empty or null string leaves the score position and total unchanged.
            if (StringUtils.isNotEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);

                // Converts the 1-based position to 0-based so it lines up with parseBoard, e.g.
                // row 8, cell 8 gives scoreRow 7 and scoreCell 7.
                gameModel.setScoreRow(jsonObject.getInt("row") - 1);
                gameModel.setScoreCell(jsonObject.getInt("cell") - 1);

                // Setting total scores
                gameModel.setTotalScore(jsonObject.getLong("score"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gameModel;
    }

    /**
     * Method to parse JSONArray for slang words, last played words and return
     * a list of word maps
     * 
     * @param slangWordsJSONArray
     * @return
     */
    public ArrayList<HashMap<String, String>> parseWords(JSONArray slangWordsJSONArray) {
        // Produces one string map per word. An entry that fails to parse is skipped, and an empty
        // array gives an empty list.
        ArrayList<HashMap<String, String>> lstSlangWordModel = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < slangWordsJSONArray.length(); i++) {
            try {
                JSONObject wordObject = slangWordsJSONArray.getJSONObject(i);
                HashMap<String, String> dic = new HashMap<String, String>();
                // Row and cell are stored 0-based as text, e.g. row 3 becomes "2"; is_row keeps
                // its integer value as text.
                dic.put("row", wordObject.getInt("row") - 1 + "");
                dic.put("cell", wordObject.getInt("cell") - 1 + "");
                dic.put("is_row", wordObject.getInt("is_row") + "");
                // is_on_slang_tile is taken through getString, so a number or a string both end up
                // as text.
                dic.put("is_on_slang_tile", wordObject.getString("is_on_slang_tile") + "");
                dic.put("word", wordObject.getString("word"));
                dic.put("player_id", wordObject.getString("player_id"));
                lstSlangWordModel.add(dic);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return lstSlangWordModel;
    }

}
