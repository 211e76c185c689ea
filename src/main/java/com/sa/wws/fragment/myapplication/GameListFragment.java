/*
 * Shows the signed-in player's games in a list with "Your Move", "Their Move" and "Game Over"
 * sections, built from a get-games web service response. Loads run on background threads or
 * AsyncTasks, and their results come back to the main thread, where setListData rebuilds the
 * shared items list that the adapter displays. While the fragment is visible, a Timer refreshes
 * the list every 10 seconds; swipe-to-refresh and onResume also trigger a refresh. Tapping a game
 * fetches it through pick-game and opens GameBoardActivity, and rematch rows create a new game
 * first. Delete mode collects selected ids and row positions through selection(), confirms them in
 * a dialog, sends them to the delete service, then drops those rows and refreshes.
 */
package com.sa.wws.fragment.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.sa.wws.IabResult;
import com.sa.wws.R;
import com.sa.wws.activities.GameBoardActivity;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.adapters.GameListAdapter;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.base.GameListItemInterface;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.interfaces.DeleteConfirm;
import com.sa.wws.interfaces.DeleteItem;
import com.sa.wws.interfaces.DeleteMode;
import com.sa.wws.interfaces.ListItemClick;
import com.sa.wws.interfaces.OnHeaderNewGameSelected;
import com.sa.wws.interfaces.onActivityToFragment;
import com.sa.wws.model.DeletModel;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.GetGamesListModel;
import com.sa.wws.model.GetGamesModel;
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.parsers.DeleteParser;
import com.sa.wws.parsers.GetGamesParser;
import com.sa.wws.parsers.PickGameParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.ui.DeleteMessageDialog;
import com.sa.wws.ui.ProfileUpdateDialoge;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.ProgressDialogUtils;
import com.sa.wws.view.GameListItem;
import com.sa.wws.view.SectionItem;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;

/**
 * The host must implement OnHeaderNewGameSelected. The adapter calls back into this fragment
 * through the DeleteItem, DeleteMode, ListItemClick and DeleteConfirm interfaces.
 */
public class GameListFragment extends BaseFragment implements OnClickListener, DeleteItem,
		DeleteMode, ListItemClick,DeleteConfirm {
	/**
	 * Bundle key under which count is saved in onSaveInstanceState and read back in
	 * onRestoreInstanceState.
	 */
	public static final String KEY_COUNT = "key_count";
	private LinearLayout headerNewGame;
	private ListView listView;
	private GameModel gameModel;
	private int count = 0;
	private static final int FB_ACTIVITY_CODE = 111;
	/**
	 * Assigned in onAttach from the host context; the new-game header, the buttons and
	 * StartNewGameClick all report through it.
	 */
	OnHeaderNewGameSelected mCallback;
	/**
	 * The list the adapter is built on; setListData replaces its contents with clear and addAll,
	 * so the adapter keeps the same list instance.
	 */
	private final ArrayList<GameListItemInterface> items = new ArrayList<>();
	/**
	 * Scratch list that setListData fills section by section before copying it into items.
	 */
	private final ArrayList<GameListItemInterface> updatedItems = new ArrayList<>();
	/**
	 * The "Your Move" games from the last rebuild, sent to GameBoardActivity as the
	 * gameModel_YourMove extra.
	 */
	private final ArrayList<GetGamesModel> updatedItems_YourMove = new ArrayList<>();
	/**
	 * Row positions, as strings, of the rows selected for deletion; selection() keeps this list in
	 * step with deleteitems.
	 */
	ArrayList<String> removedeleteitems = new ArrayList<String>();
	/**
	 * One game count per non-empty section, in display order, passed to the adapter together with
	 * items.
	 */
	private final ArrayList<Integer> noOfItems = new ArrayList<>();
	/**
	 * Latest parsed get-games response, written by the list-loading thread and by
	 * UpdateGetGamesAsyncTask; setListData reads it without a null check.
	 */
	private GetGamesListModel gamesListModel = null;
	/**
	 * Ids of the games selected for deletion; they are also handed to GetGamesParser with every
	 * response it parses.
	 */
	ArrayList<String> deleteitems=new ArrayList<>();
	private GameListAdapter adapter;
	public onActivityToFragment mActivityFragment;
	/**
	 * Periodic refresh timer created by getListViewUpdated and cancelled on hide, pause, stop and
	 * detach.
	 */
	private Timer timer;

	/**
	 * Static flag shared across instances; itemClick ignores taps while it is true.
	 */
	public static boolean ISDELETEMODEON = false;
	public static boolean GAMELISTCLICK = false;
	/**
	 * itemClick starts a pick-game request only while this is false, and sets it to true once it
	 * has started one.
	 */
	public static boolean isClickOnce=false;
	private boolean canPresentShareDialog;
	private RelativeLayout flHeader;
	private RelativeLayout relone, reltwo, relthree, reldelete, rlButtons;
	private TextView txtnwgme, txtvwdelete, txtvwdone, txtvwcancel,tvAdderResult;
	private ShareDialog shareDialog;
	
	private ImageView imgSlngLogo;
	private IabResult inAppResult;
	public OnDeletePopupListener mDeleteListener;
	private SwipeRefreshLayout mSwipeRefreshLayout = null;
	private boolean isDelete = false;
	MainActivity mainActivity;
	/**
	 * Last value passed to setUserVisibleHint. onResume starts its own refresh timer only when
	 * this is false, and leaving for the game board resets it to false.
	 */
	private boolean isVisibleToUser=false;

	/**
	 * Implemented outside this fragment and set through setOnDeleteListener; it is told when
	 * delete mode starts, when it is cancelled and when it is finished.
	 */
	public interface OnDeletePopupListener {

		public void onDeleteClick();
		public void onCancelClick();
		public void onDoneClick();
	}

	/**
	 * Created in onCreate; onActivityResult forwards results to it so the invite dialog callback
	 * registered in openInviteDialoge can fire.
	 */
	private CallbackManager callbackManager;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before openInviteDialoge registers a callback on it.
		callbackManager = CallbackManager.Factory.create();
		canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		// Copies the saved board background and tile pair id into global constants, using empty
		// strings when nothing has been saved.
		String backName = ApplicationSharedPreference.getInstance(
				WWSApplication.getInstance()).getStringValue(
				"global_background_name", "");
		ApplicationConstants.SELECTED_BOARD_BACKGROUND = backName;
		String pairID = ApplicationSharedPreference.getInstance(
				WWSApplication.getInstance()).getStringValue(
				"tile_pair_id", "");
		ApplicationConstants.SELECTED_BOARD_PAIR_ID = pairID;
		// When the activity was started with a game_id extra, that game is opened at once through
		// pick-game, without waiting for the list to load.
		if(getActivity().getIntent().hasExtra("game_id"))
		{
			long gameId = getActivity().getIntent().getLongExtra("game_id", 0);
			startThreadForPickGame(gameId, getLoggedInUser().getId(),false);
		}
	}

	public static GameListFragment newInstance() {
		return new GameListFragment();
	}


	/**
	 * Inflates the layout, caches its views and wires the new-game, invite and swipe-refresh
	 * controls. mainActivity must already be set by onAttach for the header handler to work.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yourgo_theirgo, container, false);
		
		flHeader = (RelativeLayout) view.findViewById(R.id.flHeader);
		relone = (RelativeLayout) view.findViewById(R.id.relone);
		reltwo = (RelativeLayout) view.findViewById(R.id.reltwo);
		

		relthree = (RelativeLayout) view.findViewById(R.id.relthree);
		imgSlngLogo = (ImageView) view.findViewById(R.id.imgSlngLogo);

		txtnwgme = (TextView) view.findViewById(R.id.txtnwgme);

		txtvwdelete = (TextView) view.findViewById(R.id.txtvwdelete);

		reldelete = (RelativeLayout) view.findViewById(R.id.reldelete);

		txtvwdone = (TextView) view.findViewById(R.id.txtvwdone);

		txtvwcancel = (TextView) view.findViewById(R.id.textvwcancel);
		listView = (ListView) view.findViewById(R.id.your_go);
		rlButtons = (RelativeLayout) view.findViewById(R.id.rlButtons);
		view.findViewById(R.id.rlStartNewGame).setOnClickListener(this);
		view.findViewById(R.id.rlInviteFriend).setOnClickListener(this);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		mSwipeRefreshLayout.setColorScheme(R.color.swipe_orange, R.color.swipe_yellow, R.color.swipe_blue, R.color.swipe_red);
		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
		headerNewGame=(LinearLayout)view.findViewById(R.id.new_game_header);
		// Leaves delete mode and restores the list before telling the host to start a new game.
		headerNewGame.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				removeDeleteMode();
				mainActivity.mainDeleteModeGone();
				cancelData();
				mCallback.onNewGameSelected();
			}
		});
		// Unlike the header, this only forwards to the host and leaves delete mode unchanged.
		rlButtons.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCallback.onNewGameSelected();	
			}
		});
		return view;
	}

	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    // When shown, this replaces any running timer, asks MainActivity for a new word after 3
	    // seconds and starts the 10-second refresh; when hidden, it only cancels the timer.
	    super.setUserVisibleHint(isVisibleToUser);
	    if (isVisibleToUser) {
	    	if(timer!=null){
	    		timer.cancel();
	    		timer=null;
	    	}
	    	this.isVisibleToUser=isVisibleToUser;
	    	Handler handler=new Handler();
			handler.postDelayed(new Runnable() {
	    		public void run() {
	    			// The 3-second delay can outlast the fragment's attachment, so the call runs
	    			// only if the fragment is still attached to an activity.
	    			if(isAdded() && getActivity()!=null){
	    				((MainActivity) getActivity()).getNewWordSlang();	
	    			}
	    		}
	    	}, 3000);
	    	getListViewUpdated();
	    	
	    }else{  
	    	this.isVisibleToUser=isVisibleToUser;
	    	if(timer!=null)
	    		timer.cancel();
	    }
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("test", "On resume call in gamelist");
		Log.d("User visible", "" + getUserVisibleHint());
		
		// When the visibility hint has not marked the fragment as shown, for example after
		// returning from the game board, the periodic refresh is started here instead.
		if(!this.isVisibleToUser){
			if(timer!=null){
				timer.cancel();
				timer=null;
			}
			getListViewUpdated();	
		}
		// Creates a fresh adapter and starts a background load, then refreshes again through
		// UpdateGetGamesAsyncTask.
		getGamelist();
		checkListCounts();
		// Three random values, each 0 or 1, are handed to the adapter on every resume.
		ArrayList<Integer> arrRandomNumbers = new ArrayList<Integer>();
		Random randomNumberGenerator = new Random();
		for (int i = 0; i < 3; i++) {
			arrRandomNumbers.add(randomNumberGenerator.nextInt(2));
		}
		adapter.setRandomizeArray(arrRandomNumbers);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		new UpdateGetGamesAsyncTask().execute(new Void[] {null,null,null});
	}

	@Override
	public void onPause() {
		super.onPause();
		if (timer != null)
			timer.cancel();
	}

	/**
	 * Runs a get-games request on the calling thread and only adjusts visibility. If any section
	 * has more than one game, the list is shown and the start buttons are hidden. Otherwise a zero
	 * parsed length hides the list, and any other length shows it. For example, one "Your Move"
	 * game and nothing else skips the first branch and falls through to the length check.
	 */
	public void checkListCounts(){

		WebServiceHelper service = new WebServiceHelper(
				"https://api.wordtiles.example/v2/get_games.php",
				WSNameValueListGenerator.getGetGamesNameValueParams(getLoggedInUser().getId()));
		String data = service.executePost();
		GetGamesListModel getGamistModel = new GetGamesParser().getParsedEntity(data,deleteitems);
		if(getGamistModel!=null && getGamistModel.isSuccess()){
			LogUtils.trace("your move = " + getGamistModel.getListYourMove().size());
			LogUtils.trace("their move = " + getGamistModel.getListTheirMove().size());
			LogUtils.trace("game over = " + getGamistModel.getListGameOver().size());
			if(getGamistModel.getListYourMove().size()>1 || getGamistModel.getListTheirMove().size()>1 || getGamistModel.getListGameOver().size()>1){
				rlButtons.setVisibility(View.GONE);
				mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			}else{
				if(getGamistModel.getLengthArray() == 0){
					mSwipeRefreshLayout.setVisibility(View.GONE);
				}else{
					rlButtons.setVisibility(View.GONE);
					mSwipeRefreshLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// A host that does not implement the callback fails here with a ClassCastException.
			mCallback = (OnHeaderNewGameSelected) context;
		} catch (Exception e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		// mainActivity stays null for hosts of any other activity type.
		if (context instanceof MainActivity) {
			mainActivity = (MainActivity) context;
		}
	}


	/**
	 * The new adapter shares items and noOfItems with this fragment, and the fragment is passed in
	 * as all three of its listeners. Without a network connection, items keeps its previous
	 * contents and no fetch starts.
	 */
	private void getGamelist() {
		adapter = new GameListAdapter(getActivity(), items, noOfItems, this,
				this,this, getLoggedInUser().getId());
		listView.setAdapter(adapter);

		if (NetworkUtils.haveNetworkConnection(getActivity())) {
			items.clear();
			startThreadForGameList();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("Fragment Stope", "Fragment Stope");
		// purge drops the cancelled tasks from the timer's queue.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}

	
	// Refreshes the game list every 10 seconds
	private void getListViewUpdated() {
		TimerTask updateTask = null;
		boolean firstTime = false;
		if (timer != null) {
			timer.cancel();
			timer = null;

		}

		if (firstTime) {

			updateTask.cancel();
			firstTime = false;
		}
		timer = new Timer();
		// The Handler is bound to the calling thread, the main thread here. The TimerTask runs on
		// the timer's own thread and posts to this Handler so the AsyncTask is started on the main
		// thread.
		Handler handler = new Handler();
		updateTask = new TimerTask() {

			@Override
			public void run() {

				handler.post(new Runnable() {
					public void run() {
						// Ticks that arrive after the fragment has been detached are dropped.
						if(isAdded()){
						
							new UpdateGetGamesAsyncTask().execute(new Void[] {null,null,null});
						}
					}
				});
			}
		};
		// The first refresh comes 10 seconds after scheduling, then one every 10 seconds.
		timer.schedule(updateTask, 10000L, 10000L);
	}
  
	/**
	 * The network request runs on a new thread; its result is stored in the shared gameModel field
	 * and handled on the Handler's thread.
	 */
	private synchronized void startThreadForPickGame(final long gameId, final long playerId,final boolean isrematch) {
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// displayProgress posts the dialog to the UI thread, because this code runs on the
				// worker thread.
				displayProgress();
				List<NameValuePair> nvp = new ArrayList<NameValuePair>();
				nvp = WSNameValueListGenerator
						.getPickGameNameValueParams(playerId, gameId);
				gameModel = new PickGameParser().getParsedEntity(new WebServiceHelper("https://api.wordtiles.example/v2/pick_game.php", nvp).executePost());
				handler.post(new Runnable() {

					@Override
					public void run() {
						// On success, the cached tile bitmaps are cleared and the global tile
						// image names are built from the pair name; for example, pair name "x"
						// gives "x_slang.png" and "x_normal.png".
						if (gameModel != null && gameModel.getSuccess()) {
							
							ApplicationConstants.MYBITMAP_SLANG = null;
							ApplicationConstants.MYBITMAP_NORMAL = null;
							if (gameModel.getSt_pair_name() != null) {
								ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME = gameModel.getSt_pair_name() + "_slang.png";
							}
							if (gameModel.getSt_pair_name() != null) {
								ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME = gameModel.getSt_pair_name()+ "_normal.png";
							}
							ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = gameModel.getSt_normal_tile_font_color();
							ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = gameModel.getSt_normal_tile_score_color();
							ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = gameModel.getSt_slang_tile_font_color();
							ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = gameModel.getSt_slang_tile_score_color();

							// The board opens when the slang image is null or any text other than
							// the literal "null". When the text is "null", only the progress
							// dialog is dismissed.
							if (gameModel.getSt_slang_tile_img() != null) {
								if (!gameModel.getSt_slang_tile_img().equals("null")) {										
									navigateGameboardActivity(isrematch);
								} else {
									ProgressDialogUtils.dissmisProgress();
								}
							}else {
								navigateGameboardActivity(isrematch);
							}
						} else {
							ProgressDialogUtils.dissmisProgress();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Resetting isVisibleToUser makes the next onResume restart the periodic refresh.
	 */
	private void navigateGameboardActivity(final boolean isrematch) {
		isVisibleToUser=false;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialogUtils.dissmisProgress();
				GAMELISTCLICK = true;
								
				Intent intentGameBoard = new Intent(getActivity(),
						GameBoardActivity.class);
				// GameBoardActivity receives the picked game, the rematch flag and the current
				// "Your Move" list.
				intentGameBoard.putExtra("gameModel",gameModel);
				intentGameBoard.putExtra("rematch",isrematch);
				intentGameBoard.putExtra("gameModel_YourMove",updatedItems_YourMove);
				getActivity().startActivity(intentGameBoard);
				mainActivity.mainDeleteModeGone();
					ApplicationSharedPreference
							.getInstance(getActivity())
							.setBooleanValue(
									"pref_is_from_gamelistactivity",
									true);
			}
		});
	}

	/**
	 * Fetches the game list on a worker thread, then rebuilds the list on the Handler's thread.
	 * The progress dialog is dismissed only when the response parses as a success.
	 */
	private void startThreadForGameList() {
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.i("test", "getLoggedInUser::: " + getLoggedInUser().getId());
				WebServiceHelper service = new WebServiceHelper("https://api.wordtiles.example/v2/get_games.php",WSNameValueListGenerator.getGetGamesNameValueParams(getLoggedInUser().getId()));
				String data = service.executePost();
				
				gamesListModel = new GetGamesParser().getParsedEntity(data,deleteitems);
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (gamesListModel != null && gamesListModel.isSuccess()) {

							setListData(false,false);
							LogUtils.trace("your move = " + gamesListModel.getListYourMove().size());
							LogUtils.trace("their move = " + gamesListModel.getListTheirMove().size());
							LogUtils.trace("game over = " + gamesListModel.getListGameOver().size());
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									ProgressDialogUtils.dissmisProgress();

								}
							});
						}
					}
				});

			}
		}).start();
	}

	
	public void removeData(){	
		removeServiceData();
	}
	
	/**
	 * Notifies the delete listener, clears delete mode and rebuilds the list in cancel mode, which
	 * clears swipe flags and both selection lists. The rebuild runs only once a response has been
	 * loaded.
	 */
	public void cancelData(){
		
		if (mDeleteListener != null) {
			mDeleteListener.onCancelClick();
		}
		headerNewGame.setVisibility(View.VISIBLE);
		ISDELETEMODEON = false;
		if (gamesListModel != null) {
			setListData(false,true);
		}
		removeDeleteMode();
	}
	
	/**
	 * Joins the selected ids with a leading comma; for example, ids "12" and "15" become ",12,15",
	 * which deleteSelectedData later trims to "12,15". With no ids selected, a "no data" message
	 * is shown and delete mode is cancelled. Otherwise a confirmation dialog is shown, and it
	 * calls back through DeleteConfirm.
	 */
	public void removeServiceData() {
		if(isAdded()) {
			String strdel="";
			for (int i = 0; i < deleteitems.size(); i++) {
				strdel = strdel + "," + deleteitems.get(i);
			}
			if(strdel == "") {
				mainActivity.mainDeleteModeGone();
				mDeleteListener.onDoneClick();
				FragmentManager fm = getFragmentManager();
				CommonMessageDialog commonMessageDialog=new CommonMessageDialog(getResources().getString(R.string.no_data_delet));
				commonMessageDialog.show(fm,"fragment_edit_name");
				cancelData();
			} else {
				 FragmentManager fm = getFragmentManager();
				 DeleteMessageDialog deleteMessageDialog=new DeleteMessageDialog("delete",this,strdel);
				 deleteMessageDialog.show(fm,"fragment_edit_name");
			}
		} 
	}

	/**
	 * The view is touched only while the fragment is attached.
	 */
	private void removeDeleteMode() {
		if(isAdded()) {
			reldelete.setVisibility(View.GONE);
			
		}
	}

	/**
	 * true means done: notify the listener and start the delete confirmation. false means cancel:
	 * notify the listener and leave delete mode.
	 */
	public void onActivityFragmentComm(boolean value){

		if(value) {
			
			mDeleteListener.onDoneClick();
			removeServiceData();
		} else {
			mDeleteListener.onCancelClick();
			ISDELETEMODEON = false;
			removeDeleteMode();
		}
	}
	
	/**
	 * Notifying the adapter lets its rows redraw for delete mode.
	 */
	public void setDeleteMode() {
		ISDELETEMODEON = true;
		if (mDeleteListener != null) {
			mDeleteListener.onDeleteClick();
		}

		reldelete.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Flattens gamesListModel into items: each non-empty section adds a SectionItem, then one
	 * GameListItem per game. gamesListModel must be non-null. isdeleMode drops the selected rows,
	 * and iscancelMode clears swipe flags and selections.
	 */
	private void setListData(boolean isdeleMode,boolean iscancelMode){
		if(gamesListModel.getLengthArray() >0 ){
			rlButtons.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			updatedItems.clear();
			noOfItems.clear();
			// The start buttons stay visible when the only games are in "Game Over".
			if(gamesListModel.getListTheirMove().size()==0 && gamesListModel.getListYourMove().size()==0){
				rlButtons.setVisibility(View.VISIBLE);
			}else{
				rlButtons.setVisibility(View.GONE);
			}
			int listIndex = 0;
			int itemOrder = 0;
			if (gamesListModel.getListYourMove().size() > 0) {
				updatedItems.add(new SectionItem("Your Move", 0));
				updatedItems_YourMove.clear();
				noOfItems.add(gamesListModel.getListYourMove().size());
				for (GetGamesModel getGamesModel : gamesListModel.getListYourMove()) {
					// Row order is 0 for the first game, 2 for the last and 1 otherwise. Three
					// games give 0,1,2; two give 0,2; a single game gives 0, because the first
					// test wins.
					if (listIndex == 0)
						itemOrder = 0;
					else if (listIndex == (gamesListModel.getListYourMove().size() - 1))
						itemOrder = 2;
					else
						itemOrder = 1;
					// In cancel mode, any game left with its swipe flag on is reset.
					if(iscancelMode){
						
						if(getGamesModel.getisswipeon()){
							getGamesModel.setIsswipeon(false);
						}
					}
					
					// Only "Your Move" games are collected here for the game board intent.
					updatedItems_YourMove.add(getGamesModel);
					updatedItems.add(new GameListItem(getGamesModel, itemOrder));
					listIndex++;
				}
			}
			listIndex = 0;
			itemOrder = 0;
			if (gamesListModel.getListTheirMove().size() > 0) {
				updatedItems.add(new SectionItem("Their Move", 1));
				noOfItems.add(gamesListModel.getListTheirMove().size());
				for (GetGamesModel getGamesModel : gamesListModel.getListTheirMove()) {
					if (listIndex == 0)
						itemOrder = 0;
					else if (listIndex == (gamesListModel.getListTheirMove().size() - 1))
						itemOrder = 2;
					else
						itemOrder = 1;
					if(iscancelMode){
						
						if(getGamesModel.getisswipeon()){
							getGamesModel.setIsswipeon(false);
						}
					}
					updatedItems.add(new GameListItem(getGamesModel, itemOrder));
					listIndex++;
				}
			}
			listIndex = 0;
			itemOrder = 0;
			if (gamesListModel.getListGameOver().size() > 0) {
				updatedItems.add(new SectionItem("Game Over", 2));
				noOfItems.add(gamesListModel.getListGameOver().size());
				for (GetGamesModel getGamesModel : gamesListModel.getListGameOver()) {
					if (listIndex == 0)
						itemOrder = 0;
					else if (listIndex == (gamesListModel.getListGameOver().size() - 1))
						itemOrder = 2;
					else
						itemOrder = 1;
					if(iscancelMode){
						
						if(getGamesModel.getisswipeon()){
							getGamesModel.setIsswipeon(false);
						}
					}
					updatedItems.add(new GameListItem(getGamesModel, itemOrder));
					listIndex++;
				}
			}

			// Positions refer to rows of the list as it was shown when they were selected; any
			// position past the end of the rebuilt list is skipped. For example, "2" and "5" are
			// removed in the order 5, then 2.
			if (isdeleMode) {
				if(isdeleMode){
					ArrayList<Integer> positions = new ArrayList<>();
					for (int i = 0; i < removedeleteitems.size(); i++) {
						positions.add(Integer.parseInt(removedeleteitems.get(i)));
					}
					// Higher positions go first so earlier removals do not shift later ones.
					Collections.sort(positions, Collections.reverseOrder());
					for (int position : positions) {
						if (position < updatedItems.size()) {
							updatedItems.remove(position);
						}
					}
				}

			}
			// Copying into items, instead of assigning a new list, keeps the adapter on the same
			// list.
			items.clear();
			items.addAll(updatedItems);
			// Cancel mode also clears both selection lists; the normal path reattaches the adapter
			// to the ListView.
			if(iscancelMode){
				removedeleteitems.clear();
				deleteitems.clear();
				adapter.notifyDataSetChanged();
			}
				
			else 
			{
				adapter.notifyDataSetChanged();
				listView.setAdapter(adapter);
			}
		}else{
			// A zero parsed length swaps the list out for the start buttons.
			rlButtons.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
		}
	}
	
	private void displayProgress() {
		// Called from worker threads, so the dialog is created on the UI thread, and only if an
		// activity is still attached.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if(getActivity()!=null){
					ProgressDialogUtils.createProgressDialoge(getActivity(),"Loading Game data...");
					ProgressDialogUtils.showProgress();
				}
			}
		});
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restores count only when there is saved state; onRestoreArgument has an empty body.
		if (savedInstanceState == null) {
			onRestoreArgument();
		} else {
			onRestoreInstanceState(savedInstanceState);
		}
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		count = savedInstanceState.getInt(KEY_COUNT);
	}

	public void onRestoreArgument() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_COUNT, count);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlStartNewGame:
			mCallback.onNewGameSelected();
			break;
		case R.id.rlInviteFriend:
			inviteFacebookFriends();
			break;
		}
	}

	@Override
	public void selection(String item,String pos) {
		// Toggles a row's selection: an id already present is removed along with its position,
		// otherwise both are added. For example, tapping the row at position "3" with id "42"
		// twice leaves both lists as they were.
		if (deleteitems.contains(item)) {
			deleteitems.remove(item);
			removedeleteitems.remove(pos);
		} else {
			removedeleteitems.add(pos);
			deleteitems.add(item);
		}
	}
	
	public void setOnDeleteListener(OnDeletePopupListener listener) {
		mDeleteListener = listener;
	}
	
	public void setOnInitialize(onActivityToFragment listener) {
		mActivityFragment = listener;
	}


	/**
	 * Hides the new-game header, turns on delete mode and tells MainActivity to show its delete
	 * controls.
	 */
	@Override
	public void initDelMode() {
		headerNewGame.setVisibility(View.GONE);
		ISDELETEMODEON = true;
		setDeleteMode();
		mainActivity.mainDeleteModeVisible();
	}

	@Override
	public void itemClick(int position,final Object txtName,final boolean isrematch) {		
		// Section rows are ignored unless the tap is a rematch. Each tap on a successful game
		// first leaves delete mode, and only with a network connection.
		if(!ISDELETEMODEON){
			GameListItemInterface i = (GameListItemInterface) items.get(position);
			if (i.isSection() && !isrematch) {
				return;
			} else {
				final GameListItem item = (GameListItem) items.get(position);
				
				if(item.gamesModel.isSuccess()) {
					if (NetworkUtils.haveNetworkConnection(getActivity())){
						headerNewGame.setVisibility(View.VISIBLE);
						mainActivity.mainDeleteModeGone();
						cancelData();
						ISDELETEMODEON = false;
						long gameId = item.gamesModel.getId();
						long userId = getLoggedInUser().getId();
						// A rematch creates a new game against the same opponent; a normal tap
						// opens the existing game, and only while isClickOnce is false.
						if(isrematch){
							reMatchGameCreate(item.gamesModel);
						}else{
							if(!isClickOnce){
								startThreadForPickGame(gameId, userId,false);
								isClickOnce=true;
							}
						}
					} else {
						NetworkUtils.showInternetAlertDialog(getActivity());
					}
				} else {
					// For a game without success, only the text "0" leads to leaving delete mode.
					if(txtName!=null && txtName.equals("0")){
						headerNewGame.setVisibility(View.VISIBLE);
						mainActivity.mainDeleteModeGone();
						cancelData();
						ISDELETEMODEON = false;
					}
				}
			}
		}
	}
	
	@Override
	public void deleteSelectedData(String delstr){
		// Drops the leading comma added by removeServiceData before sending the ids.
		String s = delstr.substring(1);
		new DeletGame(s).execute();
	}
	
	private void reMatchGameCreate(GetGamesModel gamesModel) {
		new CreateGame().execute(gamesModel);
	}
	
	/** Creates Game with Compu or friend */
	public class CreateGame extends AsyncTask<GetGamesModel, Void, GameModel> {
		/**
		 * Set in doInBackground, where the game is also created.
		 */
		private GameModel localGameModel = null;
		/**
		 * Chosen in doInBackground and sent to GameBoardActivity as the gameType extra.
		 */
		private int gameType = 0;
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Creating Game...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected GameModel doInBackground(GetGamesModel... gamemodel) {
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();

			// An opponent id other than 0 or -1 gives type 1004, anything else 1000; for example,
			// "57" gives 1004 and "0" gives 1000. Each call parses the id as a long.
			if (Long.parseLong(gamemodel[0].getOpponentId()) != 0
					&& Long.parseLong(gamemodel[0].getOpponentId()) != -1) {
				gameType = 1004;
			} else {
				gameType = 1000;
			}
			int isSlanOn = 0;
			// The slang preference is sent as 1 when on and 0 when off.
			if (ApplicationSharedPreference.getInstance(getActivity())
					.getOnOffSlangWord(
							"pref_on_off_slang_word")) {
				isSlanOn = 1;
			} else {
				isSlanOn = 0;
			}
			nvp = WSNameValueListGenerator
					.getCreateGameContactNameValueParams(
							getLoggedInUser().getId(), gameType,
							Long.parseLong(gamemodel[0].getOpponentId()),
							isSlanOn);

			localGameModel = new CreateGameParser().getParsedEntity(new WebServiceHelper(
					"https://api.wordtiles.example/v2/create_game.php", nvp).executePost());
			if (localGameModel != null) {
				LogUtils.trace("Game Id :: " + localGameModel.getId());
			}
			return localGameModel;
		}

		@Override
		protected void onPostExecute(GameModel newGameModel) {
			// The dialog is always dismissed. The board opens, or the alert shows, only if the
			// fragment is still visible.
			progressDialog.dismiss();
			if (isVisible()) {
				if (newGameModel != null && newGameModel.getSuccess()) {
					isVisibleToUser=false;
					Intent intentGameBoard = new Intent(getActivity(),
							GameBoardActivity.class);
					intentGameBoard.putExtra("gameModel",newGameModel);
					intentGameBoard.putExtra("gameType",gameType);
					getActivity().startActivity(intentGameBoard);
				} else {
					NetworkUtils.showInternetAlertDialog(getActivity());
				}
			}
		}
	}

	public void InviteFriendClick(View v) {
		LogUtils.trace("btnInvite ");
		inviteFacebookFriends();

	}
		
	/**
	 * Only logs the tap.
	 */
	public void UpgradeClick(View v) {
		LogUtils.trace("btnUpgrade ");

	}

	public void StartNewGameClick(View v){
		mCallback.onNewGameSelected();
	}
		
	/**
	 * Refreshes gamesListModel off the main thread and keeps the list's scroll position.
	 */
	private class UpdateGetGamesAsyncTask extends AsyncTask<Void, Void, GetGamesListModel> {
		private GetGamesListModel previousModel;
		private ArrayList<String> deleteSnapshot;

		@Override
		protected void onPreExecute() {
			// Runs on the main thread. It takes the current model as a fallback, copies the
			// selected ids so the background parse doesn't read a list the UI may change, and
			// records the scroll offset, which is 0 when no row is laid out.
			previousModel = gamesListModel;
			deleteSnapshot = new ArrayList<>(deleteitems);
			index = listView.getFirstVisiblePosition();
			view = listView.getChildAt(0);
			top = (view == null ? 0 : view.getTop());			
		}

		@Override
		protected GetGamesListModel doInBackground(Void... arg0) {
			WebServiceHelper service = null;
			// With no logged-in user, the previous model is returned unchanged.
			GetGamesListModel result = previousModel;
			if(getLoggedInUser() != null) {
				service = new WebServiceHelper(
						"https://api.wordtiles.example/v2/get_games.php",
						WSNameValueListGenerator.getGetGamesNameValueParams(
								getLoggedInUser().getId()));
				String data = service.executePost();
				
				result = new GetGamesParser().getParsedEntity(data,deleteSnapshot);
			}
			return result;
		}

		@Override
		protected void onPostExecute(GetGamesListModel gamesListModel) {
			super.onPostExecute(gamesListModel);
			// The result is stored even when the fragment is hidden, and even when it is null.
			GameListFragment.this.gamesListModel = gamesListModel;
			
			if (isAdded() && isVisible()) {
				if (gamesListModel != null	&& getLoggedInUser().getId()!= null) {
							// isDelete is set by DeletGame, so the success message shows once, on
							// the first refresh after a delete.
							if(isDelete){
								ProfileUpdateDialoge profileUpdateDialoge = new ProfileUpdateDialoge("Selected games deleted successfully");
								profileUpdateDialoge.show(getFragmentManager(), "Message");
								isDelete = false;
									
							}
							if(gamesListModel!=null){
								if(gamesListModel.isSuccess()) {
									GameListFragment.this.setListData(false,false);
								}
									listView.invalidate();
									adapter.notifyDataSetChanged();
									// Restores the position recorded in onPreExecute, so a refresh
									// doesn't jump the list back to the top.
									listView.setSelectionFromTop(index, top);
							}
							// Ends the swipe spinner, but only when the fragment is visible and a
							// model came back.
							mSwipeRefreshLayout.setRefreshing(false);
					}
				}
		}
	}
	
	/**
	 * Scroll state written by onPreExecute and read by onPostExecute; it lives on the fragment, so
	 * overlapping refresh tasks share it.
	 */
	private int index;
	private View view;
	private int top;
	
	private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			new UpdateGetGamesAsyncTask().execute(new Void[] {null,null,null});
		}
	};
	
	//------------------FB Invite Code------------------
	private void inviteFacebookFriends() {
		// Without a network connection, an alert is shown instead of the invite dialog.
		if (NetworkUtils.haveNetworkConnection(getActivity())) {					
			openInviteDialoge();
		} else {
			NetworkUtils.showInternetAlertDialog(getActivity());
		}
	}
	
	public void openInviteDialoge(){
		String appLinkUrl, previewImageUrl;		
		appLinkUrl = "https://fb.me/APP_LINK_ID";
		previewImageUrl = "https://static.wordtiles.example/icon.png";	
		// Nothing happens when AppInviteDialog cannot be shown. The static show displays the
		// content, and the separately created instance, which has the logging callback registered,
		// is then shown with the same content.
		if (AppInviteDialog.canShow()) {
			AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl(appLinkUrl).setPreviewImageUrl(previewImageUrl).build();
			
			AppInviteDialog.show(getActivity(), content);
			AppInviteDialog appInviteDialog = new AppInviteDialog(getActivity());
			appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
		           @Override
		           public void onSuccess(AppInviteDialog.Result result) {
		               Log.d("fbv4", "demo1 onSuccess result = "+ result.getData().toString());
		           }
		           @Override
		           public void onCancel() {
		           }
		           @Override
		           public void onError(FacebookException e) {
		               Log.d("fbv4", "demo1 onError message = "+ e.getMessage());
		           }
			});
			appInviteDialog.show(content);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results to callbackManager so the invite callback registered in openInviteDialoge
		// receives them.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
  
	public class DeletGame extends AsyncTask<Void, Void, DeleteParser> { 
		private ProgressDialog progressDialog;
		/**
		 * Comma-separated ids, already stripped of the leading comma by deleteSelectedData.
		 */
		String strdel="";
		public DeletGame(String strdel){
			this.strdel=strdel;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCancelable(true);
			progressDialog
					.setMessage("Deleting Games...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected DeleteParser doInBackground(Void... arg0) { 
			
			
			DeletModel service = new DeletModel();
			WebServiceHelper helper = null;
			// Sends the user id, as a string, with the id list to the delete service, and parses
			// the reply with DeletModel.
			helper = new WebServiceHelper("https://api.wordtiles.example/v2/delete_games.php",WSNameValueListGenerator.sendDeleteValueParams(getLoggedInUser().getId()+"", strdel));
			String data = helper.executePost();
			
			DeleteParser getGamistModel=service.getParsedEntity(data);
			
			return getGamistModel;
		}

		@Override
		protected void onPostExecute(DeleteParser gameModel) {
			super.onPostExecute(gameModel);
			LogUtils.trace("Succes is " + gameModel.getSuccess());
			if(isVisible()){
				// A success value of 1 leaves delete mode and sets isDelete for the next refresh.
				// The rebuild then removes the selected rows at once, before the 400 ms step
				// refreshes from the server.
				if(gameModel.getSuccess()==1){
					if(isAdded()) {
						reldelete.setVisibility(View.GONE);
					}	
					ISDELETEMODEON = false;
					isDelete = true;
					reldelete.setVisibility(View.GONE);
					headerNewGame.setVisibility(View.VISIBLE);
					// The selected-id list is replaced, while removedeleteitems still holds the
					// positions that setListData(true, false) removes next.
					deleteitems = new ArrayList<>();
					GameListFragment.this.setListData(true,false);
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							// The delayed step runs only if the fragment is still visible 400 ms
							// later. Otherwise only the progress dialog is dismissed.
							if(isVisible()){
								mainActivity.mainDeleteModeGone();
								mDeleteListener.onDoneClick();
								ISDELETEMODEON = false;
								listView.invalidate();
								adapter.notifyDataSetChanged();
								progressDialog.dismiss();	
								removedeleteitems.clear();
								new UpdateGetGamesAsyncTask().execute(new Void[] {null,null,null});
							} else {
								progressDialog.dismiss();
							}
						}
					}, 400);
				} else {
					 progressDialog.dismiss();
				}
			} else {
				progressDialog.dismiss();
			}
		}
	}
}
