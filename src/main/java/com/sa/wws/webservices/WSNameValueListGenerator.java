/*
 * Each public method maps its arguments onto the field names of one server endpoint and passes
 * them, in order, to pairs, which builds the ArrayList of BasicNameValuePair. The lists are plain
 * data with no URL and no encoding. WebServiceHelper form-encodes them, and its executePostImage
 * treats the last value as a file path. All conversion rules live in pairs, so adding an endpoint
 * only means listing its keys and values in order. Some methods return identical lists under
 * different names.
 */
package com.sa.wws.webservices;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the request parameters of every server call, one method per endpoint. Ids and numbers go
 * as decimal text, boolean arguments as "1"/"0"; string flags are sent as given.
 */
public class WSNameValueListGenerator {

    /**
     * Arguments alternate between key and value, and the pairs keep that order; an odd count makes
     * keysAndValues[i + 1] throw ArrayIndexOutOfBoundsException, and a key that is not a String
     * throws ClassCastException.
     */
    private static List<NameValuePair> pairs(Object... keysAndValues) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // A null value becomes an empty string, so its key is still sent; e.g. ("is_fb", true,
            // "fb_id", 42L, "email", null) gives is_fb=1, fb_id=42 and an empty email.
            list.add(new BasicNameValuePair((String) keysAndValues[i],
                    value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value == null ? "" : String.valueOf(value)));
        }
        return list;
    }

    /**
     * Leaves out fb_id; the overload below sends it between is_fb and device_type.
     */
    public static List<NameValuePair> getRegistrationNameValueParams(String firstName, String lastName, String email,
                                                                     String deviceToken, boolean isFB, int deviceType) {
        return pairs("first_name", firstName, "last_name", lastName, "email", email, "device_token", deviceToken,
                "is_fb", isFB, "device_type", deviceType);
    }

    public static List<NameValuePair> getRegistrationNameValueParams(String firstName, String lastName, String email,
                                                                     String deviceToken, boolean isFB, long fbId, int deviceType) {
        return pairs("first_name", firstName, "last_name", lastName, "email", email, "device_token", deviceToken,
                "is_fb", isFB, "fb_id", fbId, "device_type", deviceType);
    }

    public static List<NameValuePair> getNewLogInNameValueParams(String email, String password, String deviceToken,
                                                                 int deviceType) {
        return pairs("email", email, "password", password, "device_token", deviceToken, "device_type", deviceType);
    }

    public static List<NameValuePair> getForgotPasswordNameValuePair(String email) {
        return pairs("email", email);
    }

    public static List<NameValuePair> getResetPasswordNameValuePair(String email, String password, String resetCode) {
        return pairs("email", email, "password", password, "reset_code", resetCode);
    }

    /**
     * All fourteen arguments are strings passed through unchanged; backgroundId goes out under the
     * key default_bg_id, not a key matching its parameter name.
     */
    public static List<NameValuePair> setLogout(String playerId, String pairName, String normalTileFontColor,
                                                String normalTileScoreColor, String normalTileImg, String slangTileFontColor,
                                                String slangTileScoreColor, String slangTileImg, String pairId,
                                                String deviceToken, String slangCoins, String backgroundName,
                                                String backgroundImage, String backgroundId) {
        return pairs("player_id", playerId, "pair_name", pairName, "normal_tile_font_color", normalTileFontColor,
                "normal_tile_score_color", normalTileScoreColor, "normal_tile_img", normalTileImg,
                "slang_tile_font_color", slangTileFontColor, "slang_tile_score_color", slangTileScoreColor,
                "slang_tile_img", slangTileImg, "pair_id", pairId, "device_token", deviceToken,
                "slang_coins", slangCoins, "background_name", backgroundName, "background_image", backgroundImage,
                "default_bg_id", backgroundId);
    }

    /** Also serves my_profile.php and the store catalogue calls: only the player id. */
    public static List<NameValuePair> getAllBackgroundImages(String playerId) {
        return pairs("player_id", playerId);
    }

    /** The image path goes last: executePostImage() uploads the file it names. */
    public static List<NameValuePair> setParamsupdateUser(String playerId, String displayName, String phone, String email,
                                                          String countryCode, String stateId, String password,
                                                          String gender, String imagePath) {
        // phone is sent under the key mobile_no; a null password or gender is still sent, as an
        // empty value.
        return pairs("player_id", playerId, "display_name", displayName, "mobile_no", phone, "email", email,
                "country_code", countryCode, "state_id", stateId, "password", password, "gender", gender,
                "image_path", imagePath);
    }

    /**
     * Returns the same list as getAllBackgroundImages.
     */
    public static List<NameValuePair> setParamsCountryGet(String playerId) {
        return pairs("player_id", playerId);
    }

    public static List<NameValuePair> setParamsStateGet(String playerId, String countryCode) {
        return pairs("player_id", playerId, "country_code", countryCode);
    }

    /**
     * In every method here, a long userId parameter is sent under the key player_id.
     */
    public static List<NameValuePair> getGetGamesNameValueParams(long userId) {
        return pairs("player_id", userId);
    }

    /**
     * isSlangOn is an int, so pairs sends its decimal form and does not apply the 1/0 boolean
     * rule; the caller chooses the value.
     */
    public static List<NameValuePair> getCreateGameNameValueParams(long userId, int gameType, int isSlangOn) {
        return pairs("player_id", userId, "game_type", gameType, "is_slang", isSlangOn);
    }

    public static List<NameValuePair> getCreateGameContactNameValueParams(long userId, int gameType, long player2Id,
                                                                          int isSlangOn) {
        // player2Id names the chosen opponent and goes between game_type and is_slang.
        return pairs("player_id", userId, "game_type", gameType, "player2_id", player2Id, "is_slang", isSlangOn);
    }

    public static List<NameValuePair> getPickGameNameValueParams(long playerId, long gameId) {
        return pairs("player_id", playerId, "game_id", gameId);
    }

    /**
     * The board, the tiles and both word lists arrive as ready-made strings and are sent
     * unchanged; only isTwoPlayer is converted, to 1 or 0.
     */
    public static List<NameValuePair> getSendMoveNameValueParams(String gameBoardJson, String currentTiles, long playerId,
                                                                 long gameId, boolean isTwoPlayer, int slangCount,
                                                                 String slangWordsJson, String lastPlayedWordsJson) {
        return pairs("game_board", gameBoardJson, "current_tiles", currentTiles, "player_id", playerId,
                "game_id", gameId, "is_two_player", isTwoPlayer, "slang_count", slangCount,
                "slang_words", slangWordsJson, "last_played_words", lastPlayedWordsJson);
    }

    public static List<NameValuePair> getPassAndPlayNameValueParams(long userId, long gameId, boolean isTwoPlayer) {
        return pairs("player_id", userId, "game_id", gameId, "is_two_player", isTwoPlayer);
    }

    public static List<NameValuePair> getSwapTilesNameValueParams(long userId, long gameId, boolean isTwoPlayer,
                                                                  String swapTiles) {
        // swapTiles is a single string holding all the tiles to swap; its format is set by the
        // caller.
        return pairs("player_id", userId, "game_id", gameId, "is_two_player", isTwoPlayer, "swap_tiles", swapTiles);
    }

    /** giveUpType 4 quits the game, 3 declines the invitation. */
    public static List<NameValuePair> getGiveUpNameValueParams(int giveUpType, long userId, long gameId) {
        return pairs("give_up_type", giveUpType, "player_id", userId, "game_id", gameId);
    }

    /**
     * isMyTurn is an int and is sent as given, not converted like a boolean.
     */
    public static List<NameValuePair> getCheckForUpdateNameValueParams(long gameId, long userId, int isMyTurn) {
        return pairs("game_id", gameId, "player_id", userId, "is_my_turn", isMyTurn);
    }

    public static List<NameValuePair> getSendReminderNameValuePair(long gameId, long userId) {
        return pairs("game_id", gameId, "player_id", userId);
    }

    public static List<NameValuePair> getAcceptInvitationNameValuePair(long gameId) {
        return pairs("game_id", gameId);
    }

    /**
     * gameIds carries every game to delete in one value.
     */
    public static List<NameValuePair> sendDeleteValueParams(String playerId, String gameIds) {
        return pairs("player_id", playerId, "game_ids", gameIds);
    }

    /**
     * Unlike the other game calls, both ids arrive as strings here and are sent unchanged.
     */
    public static List<NameValuePair> getUnPlayedTileNameValuePair(String gameId, String playerId) {
        return pairs("game_id", gameId, "player_id", playerId);
    }

    /**
     * Shares its name with the e-mail search below; the argument types decide which overload is
     * chosen.
     */
    public static List<NameValuePair> getChatNameValuePair(long userId, long opponentId, long gameId, long lastChatId) {
        return pairs("player_id", userId, "opponent_id", opponentId, "game_id", gameId, "last_chat_id", lastChatId);
    }

    /** search_by_email.php: the comma-joined e-mail addresses to look up. */
    public static List<NameValuePair> getChatNameValuePair(String commaJoinedEmails, long userId) {
        return pairs("emails", commaJoinedEmails, "player_id", userId);
    }

    public static List<NameValuePair> getAddChatNameValuePair(long userId, long opponentId, long gameId, String message) {
        return pairs("player_id", userId, "opponent_id", opponentId, "game_id", gameId, "message", message);
    }

    public static List<NameValuePair> getSearchUserNameValueParams(String searchName, long userId) {
        return pairs("search_name", searchName, "player_id", userId);
    }

    /**
     * The token is stored as given; any URL encoding happens later, in WebServiceHelper.
     */
    public static List<NameValuePair> getFBFriendsNameValuePair(String accessToken, long userId) {
        return pairs("access_token", accessToken, "player_id", userId);
    }

    /**
     * checkedCategories is sent under the key achievements; isUpdate is a string sent as passed,
     * e.g. "false", not converted to 1/0.
     */
    public static List<NameValuePair> setParamsAcheivement(String playerId, String checkedCategories, String isUpdate) {
        return pairs("player_id", playerId, "achievements", checkedCategories, "is_update", isUpdate);
    }

    public static List<NameValuePair> setAllBackgroundimages(String playerId, String contentId, String contentType,
                                                             String contentCoin, String isGameBoard, String gameId) {
        // contentCoin goes out as coins_amount and isGameBoard as is_in_game; the other keys match
        // their parameter names.
        return pairs("player_id", playerId, "content_id", contentId, "content_type", contentType,
                "coins_amount", contentCoin, "is_in_game", isGameBoard, "game_id", gameId);
    }

    /**
     * Here isUpdate is a boolean, so it goes out as 1 or 0, unlike the string is_update in
     * setParamsAcheivement.
     */
    public static List<NameValuePair> getStoreDetails(String playerId, boolean isUpdate) {
        return pairs("player_id", playerId, "is_update", isUpdate);
    }

    /**
     * productId is sent unchanged under product_id.
     */
    public static List<NameValuePair> getInAppPurchase(String playerId, String productId) {
        return pairs("player_id", playerId, "product_id", productId);
    }

    /**
     * slangCoin is an int and is sent as decimal text under slang_coins.
     */
    public static List<NameValuePair> getCoinPurchased(String playerId, String coinsDescId, int slangCoin) {
        return pairs("player_id", playerId, "coins_desc_id", coinsDescId, "slang_coins", slangCoin);
    }

    /**
     * Returns an empty list, so executePost sends an empty form body.
     */
    public static List<NameValuePair> getGetAndKey() {
        return pairs();
    }

    public static List<NameValuePair> getNewSlangWordsNameValueParams(long lastUnixDate) {
        // The long goes out as its decimal digits, e.g. 1234 becomes "1234".
        return pairs("last_unix_date", lastUnixDate);
    }

    /**
     * playerId is a long here, unlike the string player ids of the profile and store calls.
     */
    public static List<NameValuePair> getSuggestWordNameValuePair(long playerId, String word, String category) {
        return pairs("player_id", playerId, "word", word, "category", category);
    }
}
