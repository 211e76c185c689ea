/*
 * Shows the chat between the logged-in player and the opponent in one game, which arrives in the
 * intent extra "gameModel". On creation, getAllChats loads the full history. A Timer then posts
 * checkForNewChats to the main thread every five seconds to fetch rows newer than lastChatId, and
 * SendMessageAsyncTask posts the typed message. Fetched and sent rows are merged into
 * listChatModels, with containsChat skipping ids already present, and the ChatAdapter on the list
 * view shows that list. The timer is cancelled on pause and on back, and onResume builds a new one
 * when the field is null.
 */
package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sa.wws.R;
import com.sa.wws.adapters.ChatAdapter;
import com.sa.wws.mediacontrol.Sound;
import com.sa.wws.mediacontrol.SoundController;
import com.sa.wws.model.ChatModel;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.AddChatParser;
import com.sa.wws.parsers.GetChatParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.FontUtils;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.view.CustomRelativeLayout;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The history task's isAlive() check is not defined in this class or in AsyncTask, so it comes
 * through this superclass chain.
 */
public class ChatActivity extends GameBoardBase {

    // UI components
    private TextView txtPageTitle;
    private ImageView gameBoardImgBtnBack;
    private EditText edtChat;
    private Button btnSendChat;
    private ListView lvChatList;
    private ProgressBar sendProgress;
    private CustomRelativeLayout rlCustom;

    /**
     * A cancelled Timer accepts no new tasks, so onPause sets this to null and getNewChats always
     * creates a new Timer.
     */
    private Timer timer;
    private TimerTask tt;

    private String opponentDisplayName, myMessage;
    private ChatModel chatModel;
    private UserModel userModel;
    /**
     * Holds only the latest get_chat response; each poll replaces it instead of adding to it.
     */
    private List<ChatModel> listTotalChats;
    /**
     * Rows shown on screen in arrival order; the adapter wraps this same list object, so rows
     * appended here appear after notifyDataSetChanged.
     */
    private List<ChatModel> listChatModels;
    private ChatAdapter chatAdapter;
    /**
     * Id of the newest chat seen. A value of 0 asks the server for the whole history. The initial
     * load and each poll move it forward.
     */
    private long lastChatId = 0, opponentId = 0;

    int chatSize;

    private GameModel gameModel;
    private Bundle bundle;

    /**
     * The poll callback calls the server while either flag is true; a non-empty history load sets
     * getChatFlag and clears isfirstitmeget.
     */
    private boolean getChatFlag = false;
    private boolean isfirstitmeget = true;
    private WWSApplication wwsApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_view);

        wwsApplication = ((WWSApplication) getApplicationContext());

        listTotalChats = new ArrayList<>();
        listChatModels = new ArrayList<>();

        txtPageTitle = (TextView) findViewById(R.id.inviteFriendsBtn);
        txtPageTitle.setTypeface(FontUtils.getHelveticaCondensedBold(this));
        gameBoardImgBtnBack = (ImageView) findViewById(R.id.game_board_img_btn_back);
        gameBoardImgBtnBack.setOnClickListener(backClickListener);
        edtChat = (EditText) findViewById(R.id.txt_chat_edittext);
        btnSendChat = (Button) findViewById(R.id.imgButtonSendChat);
        sendProgress = (ProgressBar) findViewById(R.id.send_progress_bar);

        btnSendChat.setOnClickListener(sendChatClickListener);

        lvChatList = (ListView) findViewById(R.id.listview_chat);
        rlCustom = (CustomRelativeLayout) findViewById(R.id.rlCustom);


        if (gameModel != null && gameModel.isFinish()) {
            wwsApplication.stopGameSoundService(3);
        }


        // Tapping the input jumps to the last row and then smooth-scrolls there, so the newest
        // messages stay in view.
        edtChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ChatActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        lvChatList.setSelection(lvChatList.getCount());
                        lvChatList.smoothScrollToPosition(lvChatList.getCount());
                    }
                });
            }
        });
        bundle = getIntent().getExtras();
        gameModel = (GameModel) bundle.getSerializable("gameModel");

        // The background comes from the game's own image URL when it is non-null and non-empty;
        // otherwise setDefaultBG picks the global URL or the bundled drawable.
        String bdImgName = gameModel.getDb_background_image();
        Log.i("test", "rlCustom" + bdImgName);
        if (bdImgName != null) {
            if (!bdImgName.equals("")) {
                Glide.with(WWSApplication.getInstance()).load(bdImgName).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>(getDeviceWidth(WWSApplication.getInstance()), getDeviceHeight(WWSApplication.getInstance())) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                rlCustom.setBackgroundApplication(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                rlCustom.setDefaultBg(R.drawable.gameboard_img_game_bg);
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);

                            }
                        });
            } else {
                setDefaultBG();
            }
        } else {
            setDefaultBG();
        }

        // Read from the JSON stored in preferences; its id is used below to tell the two players
        // apart.
        userModel = getLoggedInUser();

        long player1Id = gameModel.getPlayer1().getId();
        long player2Id = gameModel.getPlayer2().getId();

        String player1Name = gameModel.getPlayer1().getDisplayName();
        String player2Name = gameModel.getPlayer2().getDisplayName();
        // Whichever player is not the logged-in user is the opponent, e.g. user id 7 with player1
        // 7 and player2 9 gives opponentId 9 and player2's name.
        if (!(userModel.getId() == player1Id)) {
            opponentId = player1Id;
            opponentDisplayName = player1Name;
        } else {
            opponentId = player2Id;
            opponentDisplayName = player2Name;
        }

        // The send button starts gray, and the TextWatcher switches it to white bold once the
        // field has text.
        btnSendChat.setTextColor(Color.GRAY);
        txtPageTitle.setText("Chat with " + opponentDisplayName);

        edtChat.addTextChangedListener(edtChatTxtChangeListener);
        edtChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }

        });
        // History is fetched only with a connection, but polling below starts either way.
        if (NetworkUtils.haveNetworkConnection(this)) {
            new getAllChats().execute();

        } else {
            NetworkUtils.showInternetAlertDialog(this);
        }
        // Starting the timer here leaves it non-null, so the onResume that follows creation does
        // not start a second one.
        getNewChats();

        // Sending message with enter key
        edtChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter from a hardware key, or the IME done action, goes through the same click
                // path as the send button; returning false lets the editor keep its default
                // handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    btnSendChat.performClick();
                }
                return false;
            }
        });

    }

    /**
     * Closes the screen and stops polling so no further server calls are posted.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            finish();
            if (timer != null)
                timer.cancel();
        }
    };

    /**
     * Trims before the empty check, so a message of only spaces is never sent; the trimmed text
     * stays in myMessage for the task to read.
     */
    View.OnClickListener sendChatClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            myMessage = String.valueOf(edtChat.getText().toString().trim());
            if (!StringUtils.isEmpty(myMessage)) {
                new SendMessageAsyncTask().execute();
            }
        }
    };

    /**
     * Both size helpers read the default display's metrics in pixels; the Context argument is not
     * read, and the values size the Glide targets so the bitmap is decoded at screen size.
     */
    public int getDeviceHeight(Context con) {

        DisplayMetrics mDisplay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        return mDisplay.heightPixels;
    }

    public int getDeviceWidth(Context con) {

        DisplayMetrics mDisplay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        return mDisplay.widthPixels;
    }

    /**
     * Creates the Timer and its task; the Handler is built on the calling thread, which is the
     * main thread from onCreate and onResume, so posted work runs there.
     */
    private void getNewChats() {

        timer = new Timer();
        final Handler handler = new Handler();
        tt = new TimerTask() {

            @Override
            public void run() {

                // TimerTask.run executes on the timer's own thread, so the work is handed to the
                // handler to touch views and fields on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The service is called only while one of the two flags holds; otherwise
                        // the tick just logs.
                        if (getChatFlag || isfirstitmeget) {
                            checkForNewChats();
                            LogUtils.trace("@@@@ 5 seconds chat ws call!! @@@@");
                        } else {
                            LogUtils.trace("@@@@ 5 seconds chat NO ws call!! @@@@");
                        }
                    }
                });
            }
        };
        // The first run comes after 5000 ms and then every 5000 ms after the previous run.
        timer.schedule(tt, 5000, 5000);
    }

    /**
     * Asks the server for rows after lastChatId, moves lastChatId to the newest returned id, adds
     * unseen rows to the shown list, plays a sound when anything arrived, and refreshes the
     * adapter.
     */
    private void checkForNewChats() {

        chatSize = listTotalChats == null ? 0 : listTotalChats.size();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.trace("Chat id from get chat  ::" + lastChatId);

                WebServiceHelper getChatsWebServiceHelper = new WebServiceHelper("https://api.wordgame.example/v2/get_chat.php",
                        WSNameValueListGenerator.getChatNameValuePair(userModel.getId(), opponentId, gameModel.getId(),
                                lastChatId));
                // The request uses both player ids, the game id and lastChatId, and the parsed
                // list replaces the previous response.
                listTotalChats = new GetChatParser().getParsedEntity(getChatsWebServiceHelper.executePost());

                // The last element is taken as the newest, e.g. a response with ids 41, 42, 43
                // sets lastChatId to 43 and the next poll asks for rows after 43.
                if (listTotalChats != null && !listTotalChats.isEmpty()) {
                    int totaListSize = listTotalChats.size();
                    ChatModel lastNewchatModel = listTotalChats.get(totaListSize - 1);
                    lastChatId = lastNewchatModel.getChatId();
                }

                // Each row whose id is already shown, such as one the user just sent, is skipped,
                // so a row re-fetched by a poll is not shown twice.
                if (listTotalChats != null) {
                    for (ChatModel chatModel : listTotalChats) {
                        if (!containsChat(chatModel.getChatId())) {
                            listChatModels.add(chatModel);
                        }
                    }
                }
                // The adapter is created on first need, whether the first rows come from a poll or
                // from a send before history finished.
                if (lvChatList.getAdapter() == null) {
                    chatAdapter = new ChatAdapter(listChatModels, ChatActivity.this);
                    lvChatList.setAdapter(chatAdapter);
                }

                // The sound plays only if the sound preference is on and the response had at least
                // one row.
                if (listTotalChats != null && ApplicationSharedPreference.getInstance(ChatActivity.this).
                        getIsSoundOn("pref_is_sound_on")) {
                    if (listTotalChats.size() > 0) {
                        final Sound sound = new Sound.SoundBuilder()
                                .withTypePlayer("players")
                                .withChatSound("chat_sound")
                                .withChatSoundReceive("chat_sound_receive")
                                .build();

                        final SoundController soundController = new SoundController(ChatActivity.this, sound);
                        soundController.playSound();
                    }
                }

                // Needed even when the adapter already existed, since rows were appended to the
                // list it wraps.
                chatAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Linear scan by chat id over the shown rows; an empty list returns false.
     */
    private boolean containsChat(long chatId) {
        for (ChatModel existing : listChatModels) {
            if (existing.getChatId() == chatId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops polling while the screen is hidden; nulling the field is what lets onResume restart
     * it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops the timer as well, since the activity may finish before onPause would cancel it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Deserializes the stored user JSON with Gson and returns null when nothing is stored.
     */
    @Override
    public UserModel getLoggedInUser() {
        UserModel cUser;
        Gson gson = new Gson();
        String strUserData = ApplicationSharedPreference.getInstance(this).
                getLoggedInUserData("pref_loggedin_user_data");
        if (StringUtils.isNotEmpty(strUserData)) {
            cUser = gson.fromJson(strUserData, new TypeToken<UserModel>() {
            }.getType());
        } else {
            cUser = null;
        }

        return cUser;
    }

    /**
     * Flips the fullscreen flag on the window's decor view, keeping every other system UI flag as
     * it was.
     */
    public void toggleHideyBar() {

        // Obtain the current flags
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = flags;

        // The immersive-sticky bit is set when OR-ing it in leaves the flags unchanged; this test
        // only picks the log message.
        boolean isImmersiveModeEnabled = ((flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == flags);
        if (isImmersiveModeEnabled) {
            Log.i("test", "Turning immersive mode mode off. ");
        } else {
            Log.i("test", "Turning immersive mode mode on.");
        }

        // XOR toggles the bit, e.g. flags without FULLSCREEN gain it and flags with it lose it;
        // below API 16 the flags are written back unchanged.
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * All three callbacks apply the same rule: white bold when the field's current text is not
     * empty by StringUtils.isEmpty, gray normal otherwise; each also overwrites myMessage with the
     * untrimmed text.
     */
    TextWatcher edtChatTxtChangeListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.trace("Text changed!!");
            myMessage = String.valueOf(edtChat.getText());
            if (!StringUtils.isEmpty(myMessage)) {
                btnSendChat.setTextColor(Color.WHITE);
                btnSendChat.setTypeface(null, Typeface.BOLD);
            } else {
                btnSendChat.setTextColor(Color.GRAY);
                btnSendChat.setTypeface(null, Typeface.NORMAL);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            LogUtils.trace("Befor Text changed!!");
            myMessage = String.valueOf(edtChat.getText());
            if (!StringUtils.isEmpty(myMessage)) {
                btnSendChat.setTextColor(Color.WHITE);
                btnSendChat.setTypeface(null, Typeface.BOLD);
            } else {
                btnSendChat.setTextColor(Color.GRAY);
                btnSendChat.setTypeface(null, Typeface.NORMAL);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.trace("After Text changed!!");
            myMessage = String.valueOf(edtChat.getText());
            if (!StringUtils.isEmpty(myMessage)) {
                btnSendChat.setTextColor(Color.WHITE);
                btnSendChat.setTypeface(null, Typeface.BOLD);
            } else {
                btnSendChat.setTextColor(Color.GRAY);
                btnSendChat.setTypeface(null, Typeface.NORMAL);
            }
        }
    };

    /**
     * Fallback background: a non-empty global URL from preferences is loaded with Glide; an empty
     * one, a failed load, or the wait for the load shows the bundled game drawable.
     */
    public void setDefaultBG() {
        String bdImgName = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl", "");
        if (!bdImgName.equals("")) {
            Glide.with(WWSApplication.getInstance()).load(bdImgName).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(getDeviceWidth(WWSApplication.getInstance()), getDeviceHeight(WWSApplication.getInstance())) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            rlCustom.setBackgroundApplication(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            rlCustom.setDefaultBg(R.drawable.gameboard_img_game_bg);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            // Shows the bundled drawable as a placeholder until the bitmap is
                            // ready.
                            rlCustom.setDefaultBg(R.drawable.gameboard_img_game_bg);

                        }
                    });

        } else {
            rlCustom.setDefaultBg(R.drawable.gameboard_img_game_bg);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i("test", " Chat Destory call");

    }

    /**
     * Posts one message through add_chat and appends the server's row locally; input stays locked
     * from start until the reply is handled.
     */
    public class SendMessageAsyncTask extends AsyncTask<String, Void, ChatModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Hiding and disabling the button and removing focus from the field stop a second send
            // while this one is in flight.
            edtChat.setFocusable(false);
            btnSendChat.setAlpha(0f);
            btnSendChat.setClickable(false);
            sendProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ChatModel doInBackground(String... params) {
            // Reads myMessage, the trimmed text the click handler stored, together with both
            // player ids and the game id.
            WebServiceHelper addChatWebServiceHelper = new WebServiceHelper("https://api.wordgame.example/v2/add_chat.php",
                    WSNameValueListGenerator.getAddChatNameValuePair(userModel.getId(), opponentId,
                            gameModel.getId(), myMessage));
            return new AddChatParser().getParsedEntity(addChatWebServiceHelper.executePost());
        }

        @Override
        protected void onPostExecute(ChatModel chatModelFromServer) {
            super.onPostExecute(chatModel);

            // Undoes the lock from onPreExecute; setting focusable in touch mode also makes the
            // field focusable again.
            edtChat.setFocusableInTouchMode(true);
            edtChat.requestFocus();
            btnSendChat.setAlpha(1f);
            btnSendChat.setClickable(true);
            sendProgress.setVisibility(View.GONE);
            chatModel = chatModelFromServer;

            // lastChatId is left to the polls so no opponent row with a lower id is skipped; a
            // poll that fetches this row again does not add it twice.
            LogUtils.trace("Chat id from add ::" + chatModel.getChatId());

            // The row is filled in before the field is cleared below, because clearing fires the
            // TextWatcher, which sets myMessage to empty text.
            chatModel.setChatMessage(myMessage);
            chatModel.setMeSent(1);
            // A poll that ran while the send was in flight may already have added this id.
            if (!containsChat(chatModel.getChatId())) {
                listChatModels.add(chatModel);
            }

            if (lvChatList.getAdapter() == null) {
                chatAdapter = new ChatAdapter(listChatModels, ChatActivity.this);
                lvChatList.setAdapter(chatAdapter);
            }
            ((BaseAdapter) lvChatList.getAdapter()).notifyDataSetChanged();
            // Clearing the field also turns the send button gray again through the TextWatcher.
            edtChat.setText("");

            // The send sound is separate from the receive sound the poll plays and depends on the
            // same preference.
            if (ApplicationSharedPreference.getInstance(ChatActivity.this).getIsSoundOn("pref_is_sound_on")) {
                Utility.playButtonSound(ChatActivity.this, R.raw.chatsound);
            }

        }

    }

    /**
     * Loads the full history once, shows a spinner meanwhile, and on a non-empty result swaps in
     * the list, moves lastChatId and enables polling.
     */
    public class getAllChats extends AsyncTask<Void, Void, List<ChatModel>> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(ChatActivity.this);
            // The dialog can be dismissed by the user; the task keeps running and still handles
            // its result.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();

        }

        @Override
        protected List<ChatModel> doInBackground(Void... params) {

            // Passing 0L asks for the whole history instead of rows after a given id.
            WebServiceHelper getChatsWebServiceHelper = new WebServiceHelper("https://api.wordgame.example/v2/get_chat.php",
                    WSNameValueListGenerator.getChatNameValuePair(userModel.getId(), opponentId, gameModel.getId(),
                            0L));
            // onPostExecute puts a non-empty fetched list in place of the field. Rows appended
            // earlier by polls or sends are dropped along with the old list.
            return new GetChatParser().getParsedEntity(getChatsWebServiceHelper.executePost());
        }

        @Override
        protected void onPostExecute(List<ChatModel> listChatModels) {
            super.onPostExecute(listChatModels);

            // Nothing is touched, not even the dialog, unless isAlive() reports true.
            if (isAlive()) {
                if (listChatModels != null && !listChatModels.isEmpty()) {
                    // The fetched list becomes the shown list; an empty or null result leaves the
                    // current list and adapter as they are.
                    ChatActivity.this.listChatModels = listChatModels;

                    int totaListSizeCreate = ChatActivity.this.listChatModels.size();
                    ChatModel lastNewChatModelCreate = ChatActivity.this.listChatModels.get(totaListSizeCreate - 1);
                    // Polls continue from the newest loaded row, e.g. a history ending at id 120
                    // makes the next poll ask for rows after 120.
                    lastChatId = lastNewChatModelCreate.getChatId();
                    LogUtils.trace("Chat id from create ::" + lastChatId);

                    chatAdapter = new ChatAdapter(ChatActivity.this.listChatModels, ChatActivity.this);
                    lvChatList.setAdapter(chatAdapter);

                    // Once history is loaded, polls run on getChatFlag rather than on the
                    // first-time flag.
                    getChatFlag = true;
                    isfirstitmeget = false;

                    lvChatList.setSelection(lvChatList.getCount());
                    lvChatList.smoothScrollToPosition(lvChatList.getCount());
                    chatAdapter.notifyDataSetChanged();
                }
                // The spinner is closed whether or not any history came back.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When music is on and the game is finished, the game sound service is stopped again on
        // every return to this screen.
        if (ApplicationSharedPreference.getInstance(this).
                getBooleanValue("pref_is_music_on", false)) {
            if (gameModel != null && gameModel.isFinish()) {
                wwsApplication.stopGameSoundService(3);
            }
        }

        // The timer is null only after onPause or before creation, so polling restarts on return
        // without a second timer.
        if (timer == null) {
            getNewChats();
        }

        Log.i("test", " Chat Destory resume call");
    }
}
