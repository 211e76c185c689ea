/*
 * Holds the state of one game between two players as a plain mutable record that other code fills
 * in and reads back. It stores the two UserModel players, the tile lists, and the last move's
 * word, score and slang details for a user side and a game side. It also keeps per-player
 * achievement strings and levels, display and action messages, the chosen background and tile
 * assets, and status flags. Every method reads or writes exactly one field, with no checks,
 * copies, derived values or locking, so setters may run in any order and the last value stored is
 * what the getter returns.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Java serialization writes every field that is not transient, and none here are. Any object
 * stored at write time, such as players, tiles, special tiles or the next-game item, must itself
 * be Serializable, or writeObject throws NotSerializableException. String, boxed numbers,
 * ArrayList and HashMap already are.
 */
public class GameModel extends BaseModel implements Serializable {
    /**
     * The fixed UID lets instances written before fields were added or removed still deserialize.
     * Changing it makes those older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7450164588503724802L;
    /**
     * The two players are stored exactly as passed; nothing here checks that they differ or are
     * non-null.
     */
    private UserModel player1;
    private UserModel player2;
    /**
     * Both tile lists are kept by reference. The setter stores the caller's list and the getter
     * returns that same list, so an edit made through either is seen by every holder. Each getter
     * returns null until its setter has run.
     */
    private List<TileModel> curruntTileModels;
    private List<TileModel> boardTileModels;
    /**
     * Positions are stored as given, so any duplicates or ordering come from the caller; the field
     * is null until set.
     */
    private List<Integer> textColorChangeForPositions;
    /**
     * These user_ and game_ fields have no access modifier, so classes in com.sa.wws.model can
     * read and write them directly as well as through the accessors. Both routes reach the same
     * value.
     */
    List<SpecialTile> user_Slang_Word_Detail;
    String user_word;
    /**
     * The scores are plain ints with no bounds check; they start at 0 and accept negative values.
     */
    int user_score;
    String user_player_id;
    int user_slang_moves;

    List<SpecialTile> game_Slang_Word_Detail;
    String game_word;
    int game_score;
    String game_player_id;
    int game_slang_moves;
    /**
     * This field is public, so any class can change it directly; setSlang_coins adds nothing
     * beyond the assignment.
     */
    public int slang_coins;
    /**
     * The user-side and game-side special tile lists are independent; setting one never touches
     * the other.
     */
    List<SpecialTile> user_specialTiles;
    List<SpecialTile> game_specialTiles;

    // Achiments Item
    private String p1Achivements;
    /**
     * The whole achievement string for each player is stored as given; nothing in this class
     * splits or validates it.
     */
    private String p2Achivements;

    /**
     * Each of the five p1 achievement values has a p2 counterpart with matching accessors, and the
     * two sets never affect each other.
     */
    private String p1AchiPlaya;
    private String p1AchiSlang;
    private String p1AchiWin;
    private String p1AchiRandom;
    private String p1AchiFbShare;

    private String p2AchiPlaya;
    private String p2AchiSlang;
    private String p2AchiWin;
    private String p2AchiRandom;
    private String p2AchiFbShare;

    /**
     * These are declared as ArrayList rather than List, so their setters accept only ArrayList
     * instances; the list is stored by reference.
     */
    private ArrayList<String> listLevelAcheimentsP1;
    private ArrayList<String> listLevelAcheimentsP2;

    /**
     * Levels are held as Strings, so a caller that compares them numerically must parse them
     * first. They are null until set.
     */
    private String p1AchiPlayaLevel;
    private String p1AchiSlangLevel;
    private String p1AchiWinLevel;
    private String p1AchiRandomLevel;
    private String p1AchiFbShareLevel;

    private String p2AchiPlayaLevel;
    private String p2AchiSlangLevel;
    private String p2AchiWinLevel;
    private String p2AchiRandomLevel;
    private String p2AchiFbShareLevel;
    private String status;


    /**
     * This field has two writers, setPlayerAchievedType and setPlayerNewAchivedType. Both are
     * plain assignments, so whichever runs last decides the value.
     */
    private String playerAchievedType;

    //Stored players level if they got any new level
    private String playerAchivedSlangLevel;
    /**
     * These achieved-level fields, like playerAchivedSlangLevel above, start null and change only
     * when their setters run.
     */
    private String playerAchivedPlayaLevel;
    private String playerAchivedRandomLevel;
    /**
     * This field has two writers, setPlayerAchivedWinLevel and setPlayerAchivedWonLevel, and each
     * call overwrites the other.
     */
    private String playerAchivedWinLevel;

    /**
     * achivedlevel and achivedlevelType each have two setters. For example, setAchivedlevel("2")
     * followed by setAchivementLevelAction("3") leaves getAchivedlevel returning "3".
     */
    private String achivedlevel;
    private String achivedlevelType;
    /**
     * Several message and action strings from here on are written by setters whose names differ
     * from the field name. The setters near the end of the class show which field each one writes,
     * which matters when you search for writers by name.
     */
    private String messageActionLevel;
    private String msgPlayerAchivedLevel;
    private String beastModeactionMsg;
    private String messSlangAction;
    private String ingameTileAction;
    private String opponentSlangAction;
    private String giftBlankTileOpponent;
    private String alertmsgSlangAction;
    private String playBackGroundSwapAction;

    /**
     * This is kept apart from giftBlankTileOpponent; each has its own getter and setter.
     */
    private String giftBlankTile;

    /**
     * Opacity and color are held as strings and never parsed here. The two United values are
     * written by setTitleBoadrdUnitedOpacity and setTitleBoadrdUnitedColor.
     */
    String strPlayActionOpacity;
    String strUnitedTitleOpacity;
    String strUnitedTitleColor;

    /**
     * It is stored by reference and is null until setNextGameItem runs.
     */
    private NextGameItem nextGameItem;
    private boolean executeLevel;
    /**
     * This String is separate from the boolean isBeastMode; setting one never changes the other.
     */
    private String opponentBeastMode;

    // Fields for Background assets:
    String db_default_bg_id;
    /**
     * Amounts and timestamps are kept as strings exactly as given, so callers parse them if they
     * need numbers. db_is_purchase is an int that starts at 0.
     */
    String db_background_name;
    String db_background_image;
    String db_coins_amount;
    String db_created_date_time;
    String db_content_type;
    int db_is_purchase;

    // Fields for Tiles Asset:
    String st_pair_id;
    /**
     * The st_ values mirror the background group: strings as given, plus an int st_is_purchase
     * that starts at 0.
     */
    String st_pair_name;
    String st_normal_tile_img;
    String st_slang_tile_img;
    String st_normal_tile_font_color;
    String st_normal_tile_score_color;
    String st_slang_tile_font_color;
    String st_slang_tile_score_color;
    String st_coins_amount;
    String st_created_date_time;
    String st_content_type;
    int st_is_purchase;

    /**
     * Both flags start false on every new instance. successCheckUpdateAssets is written through
     * the one-argument isSuccessCheckUpdateAssets, not through a setX method.
     */
    boolean successCheckUpdate = false;
    boolean successCheckUpdateAssets = false;

    /**
     * Returns null until setStatus has run.
     */
    public String getStatus() {
        return status;
    }

    public boolean isExecuteLevel() {
        return executeLevel;
    }

    public String getOpponentBeastMode() {
        return opponentBeastMode;
    }

    public void setPlayerAchivedWinLevel(String playerAchivedWinLevel) {
        this.playerAchivedWinLevel = playerAchivedWinLevel;
    }

    public void setAchivedlevel(String achivedlevel) {
        this.achivedlevel = achivedlevel;
    }

    public void setAchivedlevelType(String achivedlevelType) {
        this.achivedlevelType = achivedlevelType;
    }

    public String getPlayerAchivedSlangLevel() {
        return playerAchivedSlangLevel;
    }

    public void setPlayerAchievedType(String playerAchievedType) {
        this.playerAchievedType = playerAchievedType;
    }

    public String getMsgPlayerAchivedLevel() {
        return msgPlayerAchivedLevel;
    }

    public String getMessageActionLevel() {
        return messageActionLevel;
    }

    public String getAchivedlevelType() {
        return achivedlevelType;
    }

    public String getAchivedlevel() {
        return achivedlevel;
    }

    public String getBeastModeactionMsg() {
        return beastModeactionMsg;
    }

    public String getMessSlangAction() {
        return messSlangAction;
    }

    public String getPlayBackGroundSwapAction() {
        return playBackGroundSwapAction;
    }

    public void setPlayBackGroundSwapAction(String playBackGroundSwapAction) {
        this.playBackGroundSwapAction = playBackGroundSwapAction;
    }

    public String getGiftBlankTileOpponent() {
        return giftBlankTileOpponent;
    }

    public void setGiftBlankTileOpponent(String giftBlankTileOpponent) {
        this.giftBlankTileOpponent = giftBlankTileOpponent;
    }

    public String getOpponentSlangAction() {
        return opponentSlangAction;
    }

    public String getGiftBlankTile() {
        return giftBlankTile;
    }

    public void setGiftBlankTile(String giftBlankTile) {
        this.giftBlankTile = giftBlankTile;
    }

    public String getAlertmsgSlangAction() {
        return alertmsgSlangAction;
    }

    public void setAlertmsgSlangAction(String alertmsgSlangAction) {
        this.alertmsgSlangAction = alertmsgSlangAction;
    }

    /**
     * This reads a field declared further down, which Java allows because instance fields are in
     * scope throughout the class body.
     */
    public boolean isBeastMode() {
        return isBeastMode;
    }

    public void setBeastMode(boolean beastMode) {
        isBeastMode = beastMode;
    }

    public String getP1AchiPlayaLevel() {
        return p1AchiPlayaLevel;
    }

    public void setP1AchiPlayaLevel(String p1AchiPlayaLevel) {
        this.p1AchiPlayaLevel = p1AchiPlayaLevel;
    }

    public String getP1AchiSlangLevel() {
        return p1AchiSlangLevel;
    }

    public void setP1AchiSlangLevel(String p1AchiSlangLevel) {
        this.p1AchiSlangLevel = p1AchiSlangLevel;
    }

    public String getP1AchiWinLevel() {
        return p1AchiWinLevel;
    }

    public void setP1AchiWinLevel(String p1AchiWinLevel) {
        this.p1AchiWinLevel = p1AchiWinLevel;
    }

    public String getP1AchiRandomLevel() {
        return p1AchiRandomLevel;
    }

    public void setP1AchiRandomLevel(String p1AchiRandomLevel) {
        this.p1AchiRandomLevel = p1AchiRandomLevel;
    }

    public String getP1AchiFbShareLevel() {
        return p1AchiFbShareLevel;
    }

    public void setP1AchiFbShareLevel(String p1AchiFbShareLevel) {
        this.p1AchiFbShareLevel = p1AchiFbShareLevel;
    }

    public String getP2AchiPlayaLevel() {
        return p2AchiPlayaLevel;
    }

    public void setP2AchiPlayaLevel(String p2AchiPlayaLevel) {
        this.p2AchiPlayaLevel = p2AchiPlayaLevel;
    }

    public String getP2AchiSlangLevel() {
        return p2AchiSlangLevel;
    }

    public void setP2AchiSlangLevel(String p2AchiSlangLevel) {
        this.p2AchiSlangLevel = p2AchiSlangLevel;
    }

    public String getP2AchiWinLevel() {
        return p2AchiWinLevel;
    }

    public void setP2AchiWinLevel(String p2AchiWinLevel) {
        this.p2AchiWinLevel = p2AchiWinLevel;
    }

    public String getP2AchiRandomLevel() {
        return p2AchiRandomLevel;
    }

    public void setP2AchiRandomLevel(String p2AchiRandomLevel) {
        this.p2AchiRandomLevel = p2AchiRandomLevel;
    }

    public String getP2AchiFbShareLevel() {
        return p2AchiFbShareLevel;
    }

    public void setP2AchiFbShareLevel(String p2AchiFbShareLevel) {
        this.p2AchiFbShareLevel = p2AchiFbShareLevel;
    }



    public boolean isSuccessCheckUpdate() {
        return successCheckUpdate;
    }

    public void setSuccessCheckUpdate(boolean successCheckUpdate) {
        this.successCheckUpdate = successCheckUpdate;
    }

    public boolean isSuccessCheckUpdateAssets() {
        return successCheckUpdateAssets;
    }

    /**
     * This one-argument overload is the writer for successCheckUpdateAssets; the no-argument form
     * reads it back.
     */
    public void isSuccessCheckUpdateAssets(boolean successCheckUpdateAssets) {
        this.successCheckUpdateAssets = successCheckUpdateAssets;
    }

    public int getScoreRow() {
        return scoreRow;
    }

    public void setScoreRow(int scoreRow) {
        this.scoreRow = scoreRow;
    }

    public int getScoreCell() {
        return scoreCell;
    }

    public void setScoreCell(int scoreCell) {
        this.scoreCell = scoreCell;
    }

    /**
     * totalScore is a boxed Long that starts at 0, but setTotalScore(null) is accepted. After
     * that, unboxing the result into a long throws NullPointerException.
     */
    public Long getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Long totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * id is a boxed Long starting at 0 and can be set to null, unlike the primitive long fields
     * nextTurnUserId and winnerId below.
     */
    private Long id = (long) 0;
    private boolean isTwoPlayer = false;
    private int remainingTiles = 0;
    /**
     * turn starts at 1, not 0.
     */
    private int turn = 1;
    private boolean success = false;
    /**
     * This text is returned until setLastMoveText replaces it.
     */
    private String lastMoveText = "No Moves Yet";
    private boolean isBeastMode = false;
    private boolean isFinish = false;
    /**
     * nextTurnUserId starts at -2 and winnerId at -1. These are only initial values; nothing in
     * this class checks or interprets them.
     */
    private long nextTurnUserId = -2;
    private int scoreRow = 0;
    private int scoreCell = 0;
    private Long totalScore = (long) 0;
    private boolean isYourTurn = false;
    /**
     * Both word lists start null rather than empty, so callers must null-check before iterating.
     * Each entry is a String-to-String HashMap stored as given.
     */
    private ArrayList<HashMap<String, String>> slangWords = null;
    private ArrayList<HashMap<String, String>> lastPlayedWords = null;
    /**
     * Unlike the other boolean flags, this one starts true.
     */
    private boolean isInviteAccepted = true;
    private boolean isLastMoveHaveSlang = false;
    private boolean isSlangGame = false;
    private int chatCount = 0;
    private boolean isGameOver = false;
    private boolean isNewgame = false;
    private boolean isRemind = false;
    /**
     * reminderNote and erroMessage start as empty strings rather than null, so they can be
     * compared or concatenated without a null check until a setter passes null.
     */
    private String reminderNote = "";
    private String erroMessage = "";
    private long winnerId = -1;
    private boolean sevenSlap = false;

    public Long getId() {
        return id;
    }

    public UserModel getPlayer1() {
        return player1;
    }

    public UserModel getPlayer2() {
        return player2;
    }

    public boolean isTwoPlayer() {
        return isTwoPlayer;
    }

    public int getRemainingTiles() {
        return remainingTiles;
    }

    public int getTurn() {
        return turn;
    }

    /**
     * This boolean getter uses a get prefix rather than is, so a name-based lookup for isSuccess
     * will not find it.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setPlayer1(UserModel player1) {
        this.player1 = player1;
    }

    public void setPlayer2(UserModel player2) {
        this.player2 = player2;
    }

    public String getLastMoveText() {
        return lastMoveText;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTwoPlayer(boolean isTwoPlayer) {
        this.isTwoPlayer = isTwoPlayer;
    }

    public void setRemainingTiles(int remainingTiles) {
        this.remainingTiles = remainingTiles;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setLastMoveText(String lastMoveText) {
        this.lastMoveText = lastMoveText;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public void setNextTurnUserId(long nextTurnUserId) {
        this.nextTurnUserId = nextTurnUserId;
    }

    public long getNextTurnUserId() {
        return nextTurnUserId;
    }

    public List<TileModel> getCurruntTileModels() {
        return curruntTileModels;
    }

    public void setCurruntTileModels(List<TileModel> curruntTileModels) {
        this.curruntTileModels = curruntTileModels;
    }

    public List<TileModel> getBoardTileModels() {
        return boardTileModels;
    }

    public void setBoardTileModels(List<TileModel> boardTileModels) {
        this.boardTileModels = boardTileModels;
    }

    public List<Integer> getTextColorChangeForPositions() {
        return textColorChangeForPositions;
    }

    /**
     * The list is stored by reference, not copied, so later changes by the caller show through
     * getTextColorChangeForPositions.
     */
    public void setTextColorChangeForPositions(
            List<Integer> textColorChangeForPositions) {
        this.textColorChangeForPositions = textColorChangeForPositions;
    }

    public boolean isYourTurn() {
        return isYourTurn;
    }

    public ArrayList<HashMap<String, String>> getLastPlayedWords() {
        return lastPlayedWords;
    }

    public boolean isInviteAccepted() {
        return isInviteAccepted;
    }

    public boolean isLastMoveHaveSlang() {
        return isLastMoveHaveSlang;
    }

    public boolean isSlangGame() {
        return isSlangGame;
    }

    public void setYourTurn(boolean isYourTurn) {
        this.isYourTurn = isYourTurn;
    }

    /**
     * The caller's list is stored as is; passing null puts the field back to its initial state.
     */
    public void setLastPlayedWords(ArrayList<HashMap<String, String>> lastPlayedWords) {
        this.lastPlayedWords = lastPlayedWords;
    }

    public void setInviteAccepted(boolean isInviteAccepted) {
        this.isInviteAccepted = isInviteAccepted;
    }

    public void setLastMoveHaveSlang(boolean isLastMoveHaveSlang) {
        this.isLastMoveHaveSlang = isLastMoveHaveSlang;
    }

    public void setSlangGame(boolean isSlangGame) {
        this.isSlangGame = isSlangGame;
    }

    public void setSlangWords(ArrayList<HashMap<String, String>> slangWords) {
        this.slangWords = slangWords;
    }

    public ArrayList<HashMap<String, String>> getSlangWords() {
        return slangWords;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public int getChatCount() {
        return chatCount;
    }

    public boolean isGameOver() {
        return isGameOver;
    }

    public void setGameOver(boolean isGameOver) {
        this.isGameOver = isGameOver;
    }

    public boolean isNewgame() {
        return isNewgame;
    }

    public void setNewgame(boolean isNewgame) {
        this.isNewgame = isNewgame;
    }

    public void setReminderNote(String reminderNote) {
        this.reminderNote = reminderNote;
    }

    public String getReminderNote() {
        return reminderNote;
    }

    /**
     * With this pair named setIsRemind and getIsRemind, bean naming sees the property as IsRemind,
     * not remind.
     */
    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

    public boolean getIsRemind() {
        return isRemind;
    }

    public String getErroMessage() {
        return erroMessage;
    }

    public void setErroMessage(String erroMessage) {
        this.erroMessage = erroMessage;
    }

    public boolean isSevenSlap() {
        return sevenSlap;
    }

    public void setSevenSlap(boolean sevenSlap) {
        this.sevenSlap = sevenSlap;
    }

    public List<SpecialTile> getUser_specialTiles() {
        return user_specialTiles;
    }

    public void setUser_specialTiles(List<SpecialTile> user_specialTiles) {
        this.user_specialTiles = user_specialTiles;
    }

    public List<SpecialTile> getGame_specialTiles() {
        return game_specialTiles;
    }

    public void setGame_specialTiles(List<SpecialTile> game_specialTiles) {
        this.game_specialTiles = game_specialTiles;
    }

    public List<SpecialTile> getGame_Slang_Word_Detail() {
        return game_Slang_Word_Detail;
    }

    /**
     * The game-side slang details are replaced as a whole; the user-side list is left as it was.
     */
    public void setGame_Slang_Word_Detail(
            List<SpecialTile> game_Slang_Word_Detail) {
        this.game_Slang_Word_Detail = game_Slang_Word_Detail;
    }

    public List<SpecialTile> getUser_Slang_Word_Detail() {
        return user_Slang_Word_Detail;
    }

    public void setUser_Slang_Word_Detail(
            List<SpecialTile> user_Slang_Word_Detail) {
        this.user_Slang_Word_Detail = user_Slang_Word_Detail;
    }

    public String getUser_word() {
        return user_word;
    }

    public void setUser_word(String user_word) {
        this.user_word = user_word;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public String getUser_player_id() {
        return user_player_id;
    }

    public void setUser_player_id(String user_player_id) {
        this.user_player_id = user_player_id;
    }

    public int getUser_slang_moves() {
        return user_slang_moves;
    }

    public void setUser_slang_moves(int user_slang_moves) {
        this.user_slang_moves = user_slang_moves;
    }

    public String getGame_word() {
        return game_word;
    }

    public void setGame_word(String game_word) {
        this.game_word = game_word;
    }

    public int getGame_score() {
        return game_score;
    }

    public void setGame_score(int game_score) {
        this.game_score = game_score;
    }

    public String getGame_player_id() {
        return game_player_id;
    }

    public void setGame_player_id(String game_player_id) {
        this.game_player_id = game_player_id;
    }

    public int getGame_slang_moves() {
        return game_slang_moves;
    }

    public void setGame_slang_moves(int game_slang_moves) {
        this.game_slang_moves = game_slang_moves;
    }

    public int getSlang_coins() {
        return slang_coins;
    }

    /**
     * The setter and the public field write the same int, so both routes stay in step.
     */
    public void setSlang_coins(int slang_coins) {
        this.slang_coins = slang_coins;
    }

    public String getP1Achivements() {
        return p1Achivements;
    }

    public String getP2Achivements() {
        return p2Achivements;
    }

    public void setP2Achivements(String p2Achivements) {
        this.p2Achivements = p2Achivements;
    }

    public void setP1Achivements(String p1Achivements) {
        this.p1Achivements = p1Achivements;
    }

    public String getP1AchiPlaya() {
        return p1AchiPlaya;
    }

    public void setP1AchiPlaya(String p1AchiPlaya) {
        this.p1AchiPlaya = p1AchiPlaya;
    }

    public String getP1AchiSlang() {
        return p1AchiSlang;
    }

    public void setP1AchiSlang(String p1AchiSlang) {
        this.p1AchiSlang = p1AchiSlang;
    }

    public String getP1AchiWin() {
        return p1AchiWin;
    }

    public void setP1AchiWin(String p1AchiWin) {
        this.p1AchiWin = p1AchiWin;
    }

    public String getP1AchiRandom() {
        return p1AchiRandom;
    }

    public void setP1AchiRandom(String p1AchiRandom) {
        this.p1AchiRandom = p1AchiRandom;
    }

    public String getP1AchiFbShare() {
        return p1AchiFbShare;
    }

    public void setP1AchiFbShare(String p1AchiFbShare) {
        this.p1AchiFbShare = p1AchiFbShare;
    }

    public String getP2AchiPlaya() {
        return p2AchiPlaya;
    }

    public void setP2AchiPlaya(String p2AchiPlaya) {
        this.p2AchiPlaya = p2AchiPlaya;
    }

    public String getP2AchiSlang() {
        return p2AchiSlang;
    }

    public void setP2AchiSlang(String p2AchiSlang) {
        this.p2AchiSlang = p2AchiSlang;
    }

    public String getP2AchiWin() {
        return p2AchiWin;
    }

    public void setP2AchiWin(String p2AchiWin) {
        this.p2AchiWin = p2AchiWin;
    }

    public String getP2AchiRandom() {
        return p2AchiRandom;
    }

    public void setP2AchiRandom(String p2AchiRandom) {
        this.p2AchiRandom = p2AchiRandom;
    }

    public String getP2AchiFbShare() {
        return p2AchiFbShare;
    }

    public void setP2AchiFbShare(String p2AchiFbShare) {
        this.p2AchiFbShare = p2AchiFbShare;
    }

    public ArrayList<String> getListLevelAcheimentsP1() {
        return listLevelAcheimentsP1;
    }

    /**
     * The previous list reference is dropped; nothing is merged into it.
     */
    public void setListLevelAcheimentsP1(
            ArrayList<String> listLevelAcheimentsP1) {
        this.listLevelAcheimentsP1 = listLevelAcheimentsP1;
    }

    public ArrayList<String> getListLevelAcheimentsP2() {
        return listLevelAcheimentsP2;
    }

    public void setListLevelAcheimentsP2(
            ArrayList<String> listLevelAcheimentsP2) {
        this.listLevelAcheimentsP2 = listLevelAcheimentsP2;
    }

    public String getDb_default_bg_id() {
        return db_default_bg_id;
    }

    public void setDb_default_bg_id(String db_default_bg_id) {
        this.db_default_bg_id = db_default_bg_id;
    }

    public String getDb_background_name() {
        return db_background_name;
    }

    public void setDb_background_name(String db_background_name) {
        this.db_background_name = db_background_name;
    }

    public String getDb_background_image() {
        return db_background_image;
    }

    public void setDb_background_image(String db_background_image) {
        this.db_background_image = db_background_image;
    }

    public String getDb_coins_amount() {
        return db_coins_amount;
    }

    public void setDb_coins_amount(String db_coins_amount) {
        this.db_coins_amount = db_coins_amount;
    }

    public String getDb_created_date_time() {
        return db_created_date_time;
    }

    public void setDb_created_date_time(String db_created_date_time) {
        this.db_created_date_time = db_created_date_time;
    }

    public String getDb_content_type() {
        return db_content_type;
    }

    public void setDb_content_type(String db_content_type) {
        this.db_content_type = db_content_type;
    }

    public int getDb_is_purchase() {
        return db_is_purchase;
    }

    public void setDb_is_purchase(int db_is_purchase) {
        this.db_is_purchase = db_is_purchase;
    }

    public String getSt_pair_id() {
        return st_pair_id;
    }

    public void setSt_pair_id(String st_pair_id) {
        this.st_pair_id = st_pair_id;
    }

    public String getSt_pair_name() {
        return st_pair_name;
    }

    public void setSt_pair_name(String st_pair_name) {
        this.st_pair_name = st_pair_name;
    }

    public String getSt_normal_tile_img() {
        return st_normal_tile_img;
    }

    public void setSt_normal_tile_img(String st_normal_tile_img) {
        this.st_normal_tile_img = st_normal_tile_img;
    }

    public String getSt_slang_tile_img() {
        return st_slang_tile_img;
    }

    public void setSt_slang_tile_img(String st_slang_tile_img) {
        this.st_slang_tile_img = st_slang_tile_img;
    }

    public String getSt_normal_tile_font_color() {
        return st_normal_tile_font_color;
    }

    public void setSt_normal_tile_font_color(String st_normal_tile_font_color) {
        this.st_normal_tile_font_color = st_normal_tile_font_color;
    }

    public String getSt_normal_tile_score_color() {
        return st_normal_tile_score_color;
    }

    public void setSt_normal_tile_score_color(
            String st_normal_tile_score_color) {
        this.st_normal_tile_score_color = st_normal_tile_score_color;
    }

    public String getSt_slang_tile_font_color() {
        return st_slang_tile_font_color;
    }

    public void setSt_slang_tile_font_color(String st_slang_tile_font_color) {
        this.st_slang_tile_font_color = st_slang_tile_font_color;
    }

    public String getSt_slang_tile_score_color() {
        return st_slang_tile_score_color;
    }

    public void setSt_slang_tile_score_color(String st_slang_tile_score_color) {
        this.st_slang_tile_score_color = st_slang_tile_score_color;
    }

    public String getSt_coins_amount() {
        return st_coins_amount;
    }

    public void setSt_coins_amount(String st_coins_amount) {
        this.st_coins_amount = st_coins_amount;
    }

    public String getSt_created_date_time() {
        return st_created_date_time;
    }

    public void setSt_created_date_time(String st_created_date_time) {
        this.st_created_date_time = st_created_date_time;
    }

    public String getSt_content_type() {
        return st_content_type;
    }

    public void setSt_content_type(String st_content_type) {
        this.st_content_type = st_content_type;
    }

    public int getSt_is_purchase() {
        return st_is_purchase;
    }

    public void setSt_is_purchase(int st_is_purchase) {
        this.st_is_purchase = st_is_purchase;
    }

    public String getStrPlayActionOpacity() {
        return strPlayActionOpacity;
    }

    public void setStrPlayActionOpacity(String strPlayActionOpacity) {
        this.strPlayActionOpacity = strPlayActionOpacity;
    }

    public String getStrUnitedTitleOpacity() {
        return strUnitedTitleOpacity;
    }

    public String getStrUnitedTitleColor() {
        return strUnitedTitleColor;
    }

    public NextGameItem getNextGameItem() {
        return nextGameItem;
    }

    public void setNextGameItem(NextGameItem nextGameItem) {
        this.nextGameItem = nextGameItem;
    }

    public long getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(long winnerId) {
        this.winnerId = winnerId;
    }

    /**
     * Writes strUnitedTitleColor, the value that getStrUnitedTitleColor returns.
     */
    public void setTitleBoadrdUnitedColor(String strUnitedTitleColor) {
        this.strUnitedTitleColor=strUnitedTitleColor;
    }

    /**
     * Writes strUnitedTitleOpacity, the value that getStrUnitedTitleOpacity returns.
     */
    public void setTitleBoadrdUnitedOpacity(String strUnitedTitleOpacity) {
        this.strUnitedTitleOpacity=strUnitedTitleOpacity;
    }

    /**
     * Writes opponentSlangAction, which getOpponentSlangAction reads back; the setter and
     * parameter names differ from the field name.
     */
    public void setOpponentAlertAction(String oppalertmsg) {
        this.opponentSlangAction=oppalertmsg;
    }

    /**
     * Writes messSlangAction, which getMessSlangAction reads back.
     */
    public void setSlangOpponentActionMessage(String messSlangAction) {
        this.messSlangAction=messSlangAction;
    }

    /**
     * Writes beastModeactionMsg. The capital A in this name and the lower-case a in
     * getBeastModeactionMsg mean a tool that pairs accessors by JavaBeans naming treats them as
     * two properties.
     */
    public void setBeastModeActionMsg(String beastModeString) {
        this.beastModeactionMsg=beastModeString;
    }

    /**
     * Returns the value stored by setInGameTilesSwapAction, not by a setIngameTileAction method.
     */
    public String getIngameTileAction() {
        return ingameTileAction;
    }
    /**
     * Writes ingameTileAction, which getIngameTileAction reads back.
     */
    public void setInGameTilesSwapAction(String ingameTileAction) {
        this.ingameTileAction=ingameTileAction;
    }

    /**
     * Writes the same field as setAchivedlevel, so the later of the two calls wins.
     */
    public void setAchivementLevelAction(String achivedlevel) {
        this.achivedlevel=achivedlevel;
    }

    /**
     * Writes the same field as setAchivedlevelType; the later call wins.
     */
    public void setAchiActionLevelType(String achivedlevelType) {
        this.achivedlevelType=achivedlevelType;
    }

    /**
     * This is the only writer of messageActionLevel, which getMessageActionLevel returns.
     */
    public void setMessageActionLevel(String messageActionLevel) {
        this.messageActionLevel=messageActionLevel;
    }

    /**
     * Writes msgPlayerAchivedLevel, which getMsgPlayerAchivedLevel returns.
     */
    public void setPlayerNewAchivedMsg(String msgPlayerAchivedLevel) {
        this.msgPlayerAchivedLevel=msgPlayerAchivedLevel;
    }

    /**
     * Writes the same field as setPlayerAchievedType.
     */
    public void setPlayerNewAchivedType(String playerAchievedType) {
        this.playerAchievedType=playerAchievedType;
    }

    /**
     * Writes playerAchivedSlangLevel, which getPlayerAchivedSlangLevel returns.
     */
    public void setPlayerAchievedSlangLevel(String playerAchivedSlangLevel) {
        this.playerAchivedSlangLevel=playerAchivedSlangLevel;
    }

    public void setPlayerAchivedPlayaLevel(String playerAchivedPlayaLevel) {
        this.playerAchivedPlayaLevel=playerAchivedPlayaLevel;
    }

    public void setPlayerAchivedRandomLevel(String playerAchivedRandomLevel) {
        this.playerAchivedRandomLevel=playerAchivedRandomLevel;
    }

    /**
     * Writes the same field as setPlayerAchivedWinLevel; whichever runs last sets the value.
     */
    public void setPlayerAchivedWonLevel(String playerAchivedWinLevel) {
        this.playerAchivedWinLevel=playerAchivedWinLevel;
    }

    /**
     * Stores a String in opponentBeastMode, which getOpponentBeastMode returns; the boolean
     * isBeastMode is not touched.
     */
    public void setOpponentBeastModeAction(String opponentBeastMode) {
        this.opponentBeastMode=opponentBeastMode;
    }

    /**
     * Pairs with isExecuteLevel; the flag stays false until this runs.
     */
    public void setExecuteLevel(boolean executeLevel) {
        this.executeLevel=executeLevel;
    }

    /**
     * This is the only writer of status; getStatus returns what was last passed here.
     */
    public void setStatus(String status) {
        this.status=status;
    }
}
