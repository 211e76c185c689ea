package com.sa.wws.activities;

import com.sa.wws.base.BaseActivity;
import com.sa.wws.model.GameModel;

/** Base of the screens that show one game (GameBoardActivity, ChatActivity): holds the game shown. */
public class GameBoardBase extends BaseActivity {
    /** The game shown on this screen; replaced by each parsed server reply. */
    protected GameModel gameModel;
}
