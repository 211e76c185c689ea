package com.sa.wws.activities;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.R;
import com.sa.wws.adapters.IntroSlidePageAdapter;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.mediacontrol.Sound;
import com.sa.wws.mediacontrol.SoundController;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.NextGameItem;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.ValidatePlacement;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.parsers.PassMoveParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.CanvasView;
import com.sa.wws.ui.SolidSprite;
import com.sa.wws.ui.Sprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.LeadBoltAdsUtility;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.TilesBackGroundSet;
import com.sa.wws.utility.WordMakingUtility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener,
		IabHelper.OnIabSetupFinishedListener, View.OnClickListener,
		BottomMenuFragment.BottomSheetOnItemClickListener,
		NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity,
		TilesInterfaceObserver ,CommanAlertDialog.CommanAlertDialogMethod
		,BottomPlayAction.BottomSheetPlayOnItemClickListener,OnFragmentInteractionListener,UnPlayTileFragment.ClickListenerUnplayed{

	public static boolean tabletSize ;
	/**
	 * The container layout that contains all of the game.
	 */
	private RelativeLayout mContentLayout;
	TilesBackGroundSet tilesBackGround;
	/**
	 * Needs to host all of our game elements.
	 */
	private CanvasView mCanvasView;

	private boolean flag = false;

	private BoardSprite mBoardSprite;

	/**
	 * The tile sprites of the tile rack.
	 */
	private TileSprite[] mRackTileSprites = new TileSprite[7];

	private boolean isRowColumnInvalid = false;

	private boolean isFromDropTile;
	int iOutof;
	ViewPager pager;
	IntroSlidePageAdapter adapter;
	TileSprite localTileSprite;
	RelativeLayout rlPrev, rlNext,rlTurialTop;
	private CustomTextView txt_Next;
	private TextView tvNumberCount;

	private boolean reCreateIntent;
	private Intent intent;
	private Bundle bundle;
	private NextGameItem nextGameItems;
	private boolean isWordCheckedValid;

	BottomSheetLayout bottomSheet;
	private NextGameFragment mynewfrg;
	private Context context;
	private WWSApplication wwsApplication;

	private RelativeLayout rlPlayActionShadow;
	private ImageButton togglePlayPassButton;

	private int currentItem;
	private Sprite mSwapDialogSprite;
	private RelativeLayout rlSwapTiles, rlAlphbats;
	private ImageView imgBtnSwapClose, imgBtnGiveUp;
	private Button imgBtnSwapTile;
	private ImageView imgBtnSwap;
	private int gameType;

	private CustomTextView txtGameMessage;

	private CallbackManager callbackManager;
	private ShareDialog shareDialog;
	private boolean canPresentShareDialog;
	private FacebookCallback<Sharer.Result> shareCallback;



	private ImageButton imageBtnSwitch;
	private ValidateWords mapWord;
	private String wordName;


	/**
	 * The container sprite of the tile rack.
	 */
	private SolidSprite mRackContainerSprite;

	private final ViewTreeObserver.OnPreDrawListener treeObserver;

	// Click Listener for swap tiles
	private final View.OnClickListener swapClickListner;
	// Click Listener for close swap tiles
	private final View.OnClickListener closeSwapClickListner;

	private LeadBoltAdsUtility leadBoltAdsUtility;

	private void onCreateIntent(Intent intent, Bundle savedInstanceState) {

		this.intent = intent;
		Bundle mbundle = intent.getExtras();
		if (mbundle != null) {
			reCreateIntent = mbundle.getBoolean("ReCreate");
		}
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_board);

		wwsApplication = WWSApplication.getInstance();
		bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
		// The bottom sheet leaves the board undimmed, so it stays visible behind the sheet.
		bottomSheet.setShouldDimContentView(false);
		rlPlayActionShadow = (RelativeLayout)findViewById(R.id.rlPlayActionShadow);
		mContentLayout = (RelativeLayout) findViewById(R.id.GameContentLayout);
		mCanvasView = new CanvasView(this);

		// The listener is added before the first layout pass, so it sees the layout before it is
		// first drawn.
		mContentLayout.getViewTreeObserver().addOnPreDrawListener(
				treeObserver);

		tilesBackGround = new TilesBackGroundSet(this);
		// A static field, so every instance of this activity shares the last value read.
		tabletSize = getResources().getBoolean(R.bool.istablet);
		this.context = this;
		facebookInitilize();

		leadBoltAdsUtility = new LeadBoltAdsUtility(this, savedInstanceState);
		if(leadBoltAdsUtility!=null)
			leadBoltAdsUtility.startCachModule();

		rlTurialTop = (RelativeLayout) findViewById(R.id.rlTurialTop);
		pager = (ViewPager) findViewById(R.id.pager);
		rlPrev = (RelativeLayout) findViewById(R.id.rlPrev);
		rlNext = (RelativeLayout) findViewById(R.id.rlNext);
		txt_Next = (CustomTextView) findViewById(R.id.txt_Next);
		tvNumberCount = (TextView) findViewById(R.id.tvNumberCount);
		String pref_tutorial = "";

		// The tutorial shows only while the "pref_tutorial" preference is false. The string is
		// just a local flag.
		if(ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_tutorial")){
			pref_tutorial="done";
		}
		if(pref_tutorial.equalsIgnoreCase("")){

			rlTurialTop.setVisibility(View.VISIBLE);
			FragmentManager fragmentManager = getSupportFragmentManager();
			adapter = new IntroSlidePageAdapter(fragmentManager);
			pager.setAdapter(adapter);

		}else{
			rlTurialTop.setVisibility(View.GONE);
			// Removing the children, not just hiding them, drops the tutorial views when they are
			// not needed.
			rlTurialTop.removeAllViews();

		}

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				Log.d("page",""+position);
				// The last page shows "Finish". The first page hides Prev. Middle pages show both
				// buttons.
				if(position >= adapter.getCount()-1){
					rlNext.setVisibility(View.VISIBLE);
					rlPrev.setVisibility(View.VISIBLE);
					// Skips the set when the text already reads "Finish", so it is not reset on
					// every reselect.
					if(!txt_Next.getText().toString().equalsIgnoreCase("Finish"))
						txt_Next.setText("Finish");
				}
				else if(position <= 0) {
					txt_Next.setText("Next");
					rlPrev.setVisibility(View.GONE);
					rlNext.setVisibility(View.VISIBLE);
				}
				else{
					txt_Next.setText("Next");
					rlNext.setVisibility(View.VISIBLE);
					rlPrev.setVisibility(View.VISIBLE);

				}
				currentItem = position;
				tvNumberCount.setText(setCountText());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		rlNext.setOnClickListener(this);
		rlPrev.setOnClickListener(this);

		// iOutof is the one-based page number, so page 0 is 1.
		currentItem = pager.getCurrentItem();
		iOutof = currentItem + 1;
		rlPrev.setVisibility(View.GONE);

		tvNumberCount.setText(setCountText());
	}

	private void facebookInitilize() {

			callbackManager = CallbackManager.Factory.create();
			shareDialog = new ShareDialog(this);
			// The share callback is tied to callbackManager, which must receive the activity
			// results for the callback to fire.
			shareDialog.registerCallback(callbackManager, shareCallback);

			// Can we present the share dialog for regular links?
			canPresentShareDialog = ShareDialog.canShow(
					ShareLinkContent.class);
	}

	private void initialCreationGameboard() {
		if (intent != null) {
			bundle = intent.getExtras();
			bundle = intent.getExtras();
			if (bundle != null) {
				// A bundle without a game model cannot be shown, so the activity closes before any
				// view is built.
				gameModel = (GameModel) bundle.getSerializable("gameModel");
				if (gameModel == null) {
					finish();
					return;
				}
				nextGameItems = gameModel.getNextGameItem();
				gameType = bundle.getInt("gameType");
				ApplicationSharedPreference.getInstance(this).setGameTypeValue("pref_game_type", gameType);
			}
			// This runs even when the intent had no extras. The null check after it is the one
			// that ends the activity in that case.
			preInitGameComponents();
			if (gameModel == null) {
				finish();
			} else {
				initViews();
				loadGame();
				if (gameModel.isFinish()) {
					makeAllDisable();

					// The task is given only null parameters.
					new CheckForUpdatesAsyncTask().execute(null, null, null);
					showRematchButton();
				} else {

					String opponnetName = null;
					Long self_id = getLoggedInUser().getId();
					// Compares the primitive values, because == on two Long objects compares
					// references.
					if (self_id.longValue() == gameModel.getPlayer1().getId().longValue()) {
						opponnetName = gameModel.getPlayer2().getDisplayName();
					} else {
						opponnetName = gameModel.getPlayer1().getDisplayName();
					}
					checkForReminder();


					checkForInvite(opponnetName);




				}
				disableChat();
			}
		}
		}

	private void checkForReminder(){
		if(!gameModel.isFinish() && gameModel.getIsRemind()) {
			String opponnet = "Remind ";
			// Long.equals compares values, so this agrees with the long comparison in
			// initialCreationGameboard.
			if (gameModel.getPlayer1().getId().equals(getLoggedInUser().getId())) {
				opponnet += gameModel.getPlayer2().getDisplayName();
			} else {
				opponnet += gameModel.getPlayer1().getDisplayName();

			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			CommanAlertDialog.newInstance("Reminder", opponnet, gameModel.getReminderNote(), "2", "Remind", "Cancel").show(fragmentManager,
					"Dialog");

		}
	}

	private void checkForInvite(String opponnetName){


		// No invitation prompt for finished games, accepted invites, or gameType 1000, the value
		// loadGame groups with pass-and-play.
		if (!gameModel.isInviteAccepted() && gameType != 1000 && !gameModel.isFinish()) {
			String opponnet = String.format(getResources().getString(R.string.alert_accept_invitation), opponnetName + "");
			FragmentManager fragmentManager = getSupportFragmentManager();
			CommanAlertDialog.newInstance("AcceptInvitition", "Accept Invitation?", opponnet, "2", "Accept", "No Thanks!").show(fragmentManager,
					"Dialog");

		}
	}


	private void loadGame() {
		flag = false;
		if (NetworkUtils.haveNetworkConnection(this)) {
			drawGameBoard();

			if (gameModel != null) {
				if(gameType == 1000 || gameModel.isTwoPlayer()) {// Bot or pass and play

					enableBtnWhileBottomFull();
					// Ids are compared as strings, so both sides must print the same digits.
					if(getLoggedInUser().getId().toString().equals(String.valueOf(gameModel.getNextTurnUserId()))){
						enablePlayer1();
					}else{
						enablePlayer2();
					}
				}else{// Multiplayer
					// In multiplayer, when it is not this player's turn, only switch and give up
					// stay usable. Swap and play/pass are dimmed and made unclickable.
					if(getLoggedInUser().getId().toString().equals(String.valueOf(gameModel.getNextTurnUserId()))){
						enableBtnWhileBottomFull();
						enablePlayer1();
					}else {
						enablePlayer2();
						//for switch image
						imageBtnSwitch.setBackgroundResource(R.drawable.gameboard_img_btn_switch);
						imageBtnSwitch.setTag("1");
						imageBtnSwitch.setClickable(true);
						//for giveup image
						imgBtnGiveUp.setTag("1");
						imgBtnGiveUp.setClickable(true);
						imgBtnGiveUp.setAlpha(1.0f);
						//for swap image
						imgBtnSwap.setAlpha(0.6f);
						imgBtnSwap.setTag("1");
						imgBtnSwap.setClickable(false);
						//for play/pass image
						togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_pass_transparent);
						togglePlayPassButton.setTag(2);
						togglePlayPassButton.setClickable(false);
					}

				}



					// The new-game flag is only recomputed from the board when the model does not
					// already claim a new game.
					if (!gameModel.isNewgame()) {

						// An empty cell at row 7, column 7 is taken to mean no move has been
						// played yet.
						TileModel tileModel = mBoardSprite.getTileModel(7, 7);
						if (tileModel == null) {

							gameModel.setNewgame(true);
							txtGameMessage.setText("No Moves Yet.");

						} else {
							gameModel.setNewgame(false);


						}

					}
					blinkLastPlayedWords();

				}

			addSlangWrapper(gameModel.getSlangWords());
			if(gameModel.isFinish()){
				imgBtnSwap.setAlpha(0.6f);

			}
			}else{
						FragmentManager fragmentManager = getSupportFragmentManager();
						CommanAlertDialog.newInstance("InternetConnectionRequire", "Please check your internet connection.", "Internet connection is required for running this application", "1", "Ok", "").show(fragmentManager,
								"Dialog");
					}
	}


	/**
	 * Returns 0 when no drawable has that name.
	 */
	public int getDrawableByName(String strImageName) {
		final int id = getResources().getIdentifier(strImageName, "drawable",
				getPackageName());
		return id;
	}

	/**
	 * Set image in dynamic layout
	 */
	private void setImageInLayoutContainer(LinearLayout llChamption2,
			int drawableID) {
		int width = (int) getResources().getDimension(
				R.dimen.width_champi_board);
		int heigth = (int) getResources().getDimension(
				R.dimen.height_champi_board);
		int margin_left = (int) getResources().getDimension(
				R.dimen.margin_imgview_board);
		int margin_right = (int) getResources().getDimension(
				R.dimen.margin_right_imgview_board);
		ImageView imageView = new ImageView(this);
		LinearLayout.LayoutParams paramLeftLinear = new LinearLayout.LayoutParams(
				width, heigth);
		// Only a right margin is applied, so images appended in sequence are spaced on their right
		// side.
		paramLeftLinear.setMargins(0, 0, margin_right, 0);
		imageView.setLayoutParams(paramLeftLinear);
		imageView.setImageResource(drawableID);

		llChamption2.addView(imageView);

	}

	/**
	 * onbtnClick listner for button of alphabets
	 */
	public void onBtnClicked(View v) {

		if (v.getId() == R.id.imgbtnClose) {
			if (rlAlphbats.isShown()) {
				rlAlphbats.setVisibility(View.INVISIBLE);
				int iCount=0;
				for (final TileSprite localTileSprite : mBoardSprite.getPendingTileSprites()) {
					TileModel localTile = localTileSprite.getTile();
					// Closing the picker without a choice sends every still-unlettered blank back
					// to the rack. The scores are then recomputed without it.
					if(localTile.isBlankTile() && localTile.getLetter().equals(" ")  ) {
						movePendingTileSpriteToRack(localTileSprite);
						localTileSprite.setOnSlangTile(false);
						localTileSprite.updateSprite();
						mBoardSprite.mPendingTileSprites.remove(iCount);
					}
					iCount++;
				}
				maintainLastPlayedWordScore();
				setInvalideTotalScoreblank();
			}

		} else {
			// The tag holds the character code as a decimal string, so parse then cast: tag "65"
			// gives 'A'. A tag that is not a number throws NumberFormatException.
			char selectedChar = (char) Integer.parseInt(String.valueOf(v.getTag()));
			for (final TileSprite localTileSprite : mBoardSprite.getPendingTileSprites()) {
				TileModel localTile = localTileSprite.getTile();
				// Only pending tiles whose letter is still " " (a blank waiting for its letter)
				// take the choice. The blank then scores 0 points whatever letter it shows.
				if(localTile.getLetter().equals(" "))	{
					localTile.setLetter(selectedChar + "");
					localTile.setPoint(0);
					localTileSprite.setTile(localTile);
					isRowColumnInvalid = false;
					maintainLastPlayedWordScore();
					setInvalideTotalScoreblank();
					isInvalidWord();
					localTileSprite.updateSprite();
				}
			}
			rlAlphbats.setVisibility(View.INVISIBLE);
		}
		checkForTileRack();
	}


	private void passByClick(){
		// A String tag "1" means the button is in Play mode. loadGame stores the Integer 2, which
		// never equals "1", so that state falls through to the pass branch. A null tag would throw
		// here.
		if(togglePlayPassButton.getTag().equals("1")){
			playActionBottom();
		}else if(togglePlayPassButton.isClickable()){
			passMove();
		}
	}





	private void playActionBottom() {
		disableBtn();
		// Buttons are disabled before validation starts.
		validatePlayaction(false);
	}
	/**
	 * Validation has two stages: tile placement first, then the words formed. Either failure shows
	 * the message and refreshes the rack state. isExecute is stored on the model before the word
	 * check reads it.
	 */
	private void validatePlayaction(boolean isExecute){
		final ValidatePlacement validatePlacement = getValidatePlacement();
		if (!validatePlacement.isValid()) {
			isWordCheckedValid = false;
			String error = validatePlacement.getsErrorMsg();
			FragmentManager fragmentManager = getSupportFragmentManager();
			CommanAlertDialog.newInstance("error", getResources().getString(R.string.app_name1), error, "1","Ok",""  ).show(fragmentManager,
					"Dialog");
			checkForTileRack();
		} else {

			isFromDropTile = false;
			gameModel.setExecuteLevel(isExecute);
			mapWord = WordMakingUtility.validateWords(mBoardSprite, gameModel,
					this, getLoggedInUser().getId(), isFromDropTile);
			if (!mapWord.isValid()) {
				isWordCheckedValid = false;
				String error = mapWord.getsErrorMsg();
				FragmentManager fragmentManager = getSupportFragmentManager();
				CommanAlertDialog.newInstance("error", getResources().getString(R.string.app_name1), error, "1","Ok",""  ).show(fragmentManager,
						"Dialog");
				checkForTileRack();
			} else {

				final ArrayList<String> listWord = new ArrayList<>();
				final ArrayList<HashMap<String, String>> lastPlayedWords = mapWord.getmArrLastPlayedWords();
				for (HashMap  map : lastPlayedWords){
					listWord.add((String) map.get("word"));
				}
				wordName = concatStringsWSep(listWord, ",");
				isWordCheckedValid = true;
				checkForTileRack();
				Log.i("test","test img_arrowup");
				BottomPlayAction mynewfrg = new BottomPlayAction();
				mynewfrg.setOnItemClickListener(this);
				Bundle args = new Bundle();
				// The bottom sheet receives the formed words as one string under "words".
				args.putString("words",wordName);
				mynewfrg.setArguments(args);


				mynewfrg.show(getSupportFragmentManager(), R.id.bottomsheet);
			}
		}

	}

	private ValidatePlacement getValidatePlacement(){
		return WordMakingUtility.isValidPlacement(mBoardSprite, gameModel);
	}
	private void passMove(){
		// Passing needs the network. Here the player only confirms through the "Pass" dialog.
		if (NetworkUtils.haveNetworkConnection(this)) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			CommanAlertDialog.newInstance("Pass", getResources().getString(R.string.app_name1), "Are you sure you want to pass?", "2","Yes",
					"No" ).show(fragmentManager,
					"Dialog");

		} else {
			NetworkUtils.showInternetAlertDialog(this);
		}
	}




	/**
	 * Set the click listener for swap button
	 */
	private void setSwapClick() {
		// Clickability doubles as the enabled flag. loadGame turns it off when it is not this
		// player's turn.
		if(imgBtnSwap.isClickable()) {
			swapTileSound();

			disableBtn();

			int bottomGirdHeight = (int) mRackContainerSprite.getFrame()
					.height();
			final Animation closeAnimation = AnimationUtils
					.loadAnimation(this, R.anim.game_dialog_slide_up_animation);
			final int animDuration = 500;
			closeAnimation.setDuration(animDuration);
			rlSwapTiles.setVisibility(View.VISIBLE);
			// The panel is 2.5 rack heights tall. With a 100 px rack and a 1920 px screen, it is
			// 250 px high with a top margin of 1920 - 500 = 1420. The bottom margin keeps it above
			// the rack.
			int rlSwapTileHeight = (int) (2.5 * bottomGirdHeight);
			RelativeLayout.LayoutParams swapLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, rlSwapTileHeight);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			swapLayout.setMargins(0, displaymetrics.heightPixels
					- rlSwapTileHeight * 2, 0, bottomGirdHeight);
			rlSwapTiles.setLayoutParams(swapLayout);

			final Animation closeSwapAnimation = AnimationUtils
					.loadAnimation(this, R.anim.game_dialog_slide_up_animation);
			final int animationDuration = 500;
			closeSwapAnimation.setDuration(animationDuration);
			rlSwapTiles.startAnimation(closeSwapAnimation);
			int i = 0;
			// Every rack tile moves into the swap panel and its rack slot is set to null. All
			// seven slots must hold a sprite on entry. Afterwards none do.
			for (TileSprite tile : mRackTileSprites) {
				// With a 100 px rack this gives 100 - 100 / 2.5 = 60 px from the panel top.
				tile.setTop((float) (bottomGirdHeight - bottomGirdHeight / 2.5));
				mSwapDialogSprite.addChild(tile);
				mRackTileSprites[i] = null;
				i++;
			}
			imgBtnSwapTile.setOnClickListener(swapClickListner);
			imgBtnSwapClose.setOnClickListener(closeSwapClickListner);
		}
	}



	public void passMoveWS(View view) {

		// isTwoPlayer is read from the old model, which the parser receives and whose result
		// replaces gameModel.
		Boolean isTwoPlayer = gameModel.isTwoPlayer();

		gameModel = new PassMoveParser().getParsedEntity(
				new WebServiceHelper(
						"http://api.boardapp.example/v2/pass_move.php",
						WSNameValueListGenerator
								.getPassAndPlayNameValueParams(
										gameModel.getNextTurnUserId(),
										gameModel.getId(),
										isTwoPlayer)).executePost(), gameModel);

		System.out.println("Game id is "+gameModel.getId()+ "last move text "+ gameModel.getLastMoveText()+
		"Tiles score is "+gameModel.getCurruntTileModels()+ "is finish "+ gameModel.isFinish());

		List<TileModel> tileModelList1 = gameModel.getCurruntTileModels();

		for (TileModel tileModel1 :tileModelList1) {

			tileModel1.getLetter();
			tileModel1.getPoint();
			System.out.println("Letters are "+tileModel1.getLetter()+ "Points are "+tileModel1.getPoint());
		}



	}





	private void giveUpDialogOpen() {
		if(imgBtnGiveUp.isClickable()){
			//for sound play
			Sound sound = new Sound.SoundBuilder().withTypePlayer("players").withPlayWordType("give_up").build();
			new SoundController(context, sound).playSound();
			FragmentManager fragmentManager = getSupportFragmentManager();
			CommanAlertDialog.newInstance("QuitGame", getResources().getString(R.string.app_name1), "Are you sure you want to quit?", "2","Yes",
					"No" ).show(fragmentManager,
					"Dialog");
		}
	}
}
