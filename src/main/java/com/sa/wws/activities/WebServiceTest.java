/*
 * A test screen that wires four buttons to calls against the word game web service and prints or
 * logs what the parsers return. Create Game runs its request on a background thread and stores the
 * parsed game in gameModel on the UI thread. Swap and Pass read that field and return at once if
 * no game exists yet, so Create Game must finish first. Send Move builds sample tile and slang
 * word JSON arrays and checks a dictionary word through DBAdapter. checkForUpdates polls the
 * update endpoint every ten seconds through a Timer, a Handler and runOnUiThread.
 */
package com.sa.wws.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.sa.wws.R;
import com.sa.wws.database.DBAdapter;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.GetGamesListModel;
import com.sa.wws.model.SlangWordModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.parsers.CheckForUpdateParser;
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.parsers.GetGamesParser;
import com.sa.wws.parsers.PassMoveParser;
import com.sa.wws.parsers.PickGameParser;
import com.sa.wws.parsers.SwapTileParser;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.WWSUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class WebServiceTest extends Activity {
	
	/**
	 * gameModel is written only by createGameWS and is the game that sendSwapWS and passMoveWS act
	 * on; gameSwapModel and gamePassModel hold the last parsed swap and pass responses.
	 */
	private GameModel gameModel,gameSwapModel,gamePassModel,gameSendMoveModel;
	private String createGameResponse;
	private JSONArray jsonGameBoardArray,jsonSlangWordArray;
	/**
	 * Both lists are appended to on every Send Move click and never cleared, so the JSON arrays
	 * built from them grow by three tiles and two words per click.
	 */
	private List<TileModel> gameBoardTileModel;
	private List<SlangWordModel> slangWordModel;
	
	private List<HashMap<String, String>> gameBoardHashMaps;
	private HashMap<String, String> hmSendGameBoard;
	
	private List<HashMap<String, String>> slangWordHashMaps;
	private HashMap<String, String> hmSlangWord;
	
	private Button btnCreateGame,btnSwap,btnPass,btnSendMove;
	private ArrayList<String> swapTilesList;
	/**
	 * joinedArray is set by the Swap click and read by sendSwapWS; joinCurrentTiles is set by the
	 * Send Move click.
	 */
	private String joinedArray,joinCurrentTiles;
	
	/**
	 * Each call to checkForUpdates replaces this with a new Timer.
	 */
	private Timer timer;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webservice_test);
        
        btnCreateGame = (Button)findViewById(R.id.btnCreateGame);
        
        btnSwap = (Button)findViewById(R.id.btnSwap);
        btnPass = (Button)findViewById(R.id.btnPass);
        btnSendMove = (Button)findViewById(R.id.btnSendMove);
        swapTilesList = new ArrayList<String>();
        
        
        gameBoardHashMaps =  new ArrayList<HashMap<String,String>>();
        hmSendGameBoard = new HashMap<String, String>();
        
        slangWordHashMaps =  new ArrayList<HashMap<String,String>>();
        hmSlangWord =new HashMap<String, String>();
        
        gameBoardTileModel = new ArrayList<TileModel>();
        slangWordModel = new ArrayList<SlangWordModel>();
        
        // Listeners are attached only after the lists above exist, because the handlers write into
        // them.
        callWSOnButton();
    }
    
    public void callWSOnButton()
    {
    	btnCreateGame.setOnClickListener(new View.OnClickListener() 
    	{
			@Override
			public void onClick(View v) 
			{
				// Each networked handler checks connectivity first and shows the alert dialog
				// instead of calling the service when offline.
				if(NetworkUtils.haveNetworkConnection(WebServiceTest.this))
				{
					createGameWS(btnCreateGame);
				}
				else
				{
					NetworkUtils.showInternetAlertDialog(WebServiceTest.this);
				}	
			}
		});
    	
    	
    	btnSwap.setOnClickListener(new View.OnClickListener() 
    	{
			
			@Override
			public void onClick(View v) 
			{
				// swapTilesList is cleared first, so each click sends "A,B,C".
				swapTilesList.clear();
				swapTilesList.add("A");
				swapTilesList.add("B");
				swapTilesList.add("C");
				joinedArray = StringUtils.join(swapTilesList, ",");
				
				if(NetworkUtils.haveNetworkConnection(WebServiceTest.this))
				{
					// sendSwapWS reads joinedArray, so the join above must happen before this
					// call.
					sendSwapWS(btnSwap);
				}
				else
				{
					NetworkUtils.showInternetAlertDialog(WebServiceTest.this);
				}	
			}
		});
    	
    	btnPass.setOnClickListener(new View.OnClickListener() 
    	{
			
			@Override
			public void onClick(View v) 
			{
				if(NetworkUtils.haveNetworkConnection(WebServiceTest.this))
				{
					passMoveWS(btnPass);
				}
				else
				{
					NetworkUtils.showInternetAlertDialog(WebServiceTest.this);
				}	
			}
		});
    	
    	
    	btnSendMove.setOnClickListener(new View.OnClickListener() 
    	{
			
			@Override
			public void onClick(View v) 
			{
				// The word check is a local database query for a fixed sample word; its result
				// picks the branch at the end of this handler.
				boolean wordAvailable = new DBAdapter(WebServiceTest.this).isWordAvailable("abandon");
				
				ArrayList<String> currentTiles = new ArrayList<String>();
				currentTiles.add("D");
				currentTiles.add("E");
				currentTiles.add("I");
				currentTiles.add("D");
				// The four tiles join to "D,E,I,D".
				joinCurrentTiles = StringUtils.join(currentTiles, ",");
				
				// Sample tiles used to build the game board JSON array
				
				TileModel tileModel1 = new TileModel();
				tileModel1.setCurColNumber(7);
				tileModel1.setCurRowNumber(8);
				tileModel1.setLetter("R");
				tileModel1.setPoint(1);
				tileModel1.setLastPlayed(true);
				
				gameBoardTileModel.add(tileModel1);
				
				TileModel tileModel2 = new TileModel();
				tileModel2.setCurColNumber(8);
				tileModel2.setCurRowNumber(8);
				tileModel2.setPoint(1);
				tileModel2.setLetter("E");
				tileModel2.setLastPlayed(true);
				
				gameBoardTileModel.add(tileModel2);
				
				TileModel tileModel3 = new TileModel();
				tileModel3.setCurColNumber(9);
				tileModel3.setCurRowNumber(8);
				tileModel3.setLetter("M");
				tileModel3.setPoint(4);
				tileModel3.setLastPlayed(true);
				
				gameBoardTileModel.add(tileModel3);
				
				
				// Built after each append, so it holds every tile added by all clicks so far, not
				// only these three.
				jsonGameBoardArray = WWSUtils.generateGameBoard(gameBoardTileModel);
				
				
				
				SlangWordModel slangWord1 = new SlangWordModel();
				slangWord1.setRow(8);
				slangWord1.setColumn(8);
				slangWord1.setIsRow(true);
				slangWord1.setSlangWord("jay");
				
				slangWordModel.add(slangWord1);
				
				
				SlangWordModel slangWord2 = new SlangWordModel();
				slangWord2.setRow(10);
				slangWord2.setColumn(12);
				slangWord2.setIsRow(true);
				slangWord2.setSlangWord("date");
				
				
				slangWordModel.add(slangWord2);
				
				// Like the board array, this covers every slang word added since the activity
				// started.
				jsonSlangWordArray = WWSUtils.generateSlangWord(slangWordModel);
				
				System.out.println("Word available ? :: abandon");
				
				System.out.println("Word valid ? :: "+wordAvailable);
				
				// When the word is found, the handler only checks connectivity and shows the alert
				// if offline; when it is not found, a toast is shown.
				if(wordAvailable)
				{
					if(!NetworkUtils.haveNetworkConnection(WebServiceTest.this))
					{
						NetworkUtils.showInternetAlertDialog(WebServiceTest.this);
					}
				}
				// Toast for invalid word
				else
				{
					Toast.makeText(WebServiceTest.this, "abandon is not a valid word", Toast.LENGTH_LONG).show();
				}
			}
		});
    }
    
    
    /**
     * Call for create Game Web services
     */
    public void createGameWS(View view)
    {
    	// Fixed sample values sent as the create-game parameters.
    	int playerOrder = 1;
    	int numberOfTiles=1000;
    	long userId = 1;
		final CreateGameParser createGameParser = new CreateGameParser();
		final WebServiceHelper webServiceHelper = new WebServiceHelper("http://api.wordgame.example/v2/create_game.php", WSNameValueListGenerator.getCreateGameNameValueParams(userId, numberOfTiles, playerOrder));
		// The POST runs on a new thread and only the assignment and print are posted back to the
		// UI thread, so gameModel is set some time after this method returns.
		new Thread(new Runnable()
		{
			public void run()
			{
				final GameModel result = createGameParser.getParsedEntity(webServiceHelper.executePost());
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						gameModel = result;

						System.out.println("Game id is "+gameModel.getId()+"Remaining tiles are "+gameModel.getRemainingTiles()+"Tiles score is "+gameModel.getCurruntTileModels());
					}
				});
			}
		}).start();
    }
    
    /**
     * Call for get Game Web services
     */
    public void getGames(View view)
    {
    	long userId = 1;
    	
    	GetGamesParser getGamesParser = new GetGamesParser();
		WebServiceHelper webServiceHelper = new WebServiceHelper("http://api.wordgame.example/v2/get_games.php", WSNameValueListGenerator.getGetGamesNameValueParams(userId));
		// The POST and parsing run on the calling thread; the parser is given an empty list as its
		// second argument.
		GetGamesListModel getGamesListModel = getGamesParser.getParsedEntity(webServiceHelper.executePost(), new ArrayList<String>());
		// The three list sizes are logged only when the parser reports success.
		if (getGamesListModel.isSuccess()) 
		{
			LogUtils.trace("your move = " + getGamesListModel.getListYourMove().size());
			LogUtils.trace("their move = " + getGamesListModel.getListTheirMove().size());
			LogUtils.trace("game over = " + getGamesListModel.getListGameOver().size());
		}
    }
    
    /**
     * Call for pick Game Web services
     */
    public void pickGame(View view)
    {
    	long userId = 1;
    	// The l suffix makes 2570l a long literal, which is then boxed to Long.
    	Long gameId = 2570l;
    	
    	
    	PickGameParser createGameParser = new PickGameParser();
		WebServiceHelper webServiceHelper = new WebServiceHelper("http://api.wordgame.example/v2/pick_game.php", WSNameValueListGenerator.getPickGameNameValueParams(userId, gameId));
		GameModel gameModel = createGameParser.getParsedEntity(webServiceHelper.executePost());
		// Board tiles, last move text and slang words are logged only on success, under the same
		// labels used in getGames.
		if (gameModel.getSuccess()) 
		{
			LogUtils.trace("your move = " + gameModel.getBoardTileModels());
			LogUtils.trace("their move = " + gameModel.getLastMoveText());
			LogUtils.trace("game over = " + gameModel.getSlangWords());
		}
    }
    
    
    /**
     * Call for send Swap Web services
     */
    public void sendSwapWS(View view)
    {
		long  userId = 1;
		
		// Nothing is sent until createGameWS has stored a game.
		if (gameModel == null) return;
		Boolean isTwoPlayer = gameModel.isTwoPlayer();
		System.out.println("isTwoPlayer "+isTwoPlayer);

		

		SwapTileParser swapTileParser = new SwapTileParser();
		// The request carries the game id, its two-player flag and the letters joined by the Swap
		// click, and it runs on the caller's thread.
		WebServiceHelper webServiceHelper = new WebServiceHelper("http://api.wordgame.example/v2/send_swap.php", WSNameValueListGenerator.getSwapTilesNameValueParams(userId, gameModel.getId(),isTwoPlayer, joinedArray));
		// The parser also receives gameModel; its result goes to gameSwapModel, while the
		// remaining-tile count printed next is read from gameModel.
		gameSwapModel = swapTileParser.getParsedEntity(webServiceHelper.executePost(),gameModel);
		
		System.out.println("Last move text is "+gameSwapModel.getLastMoveText()+"Remaining tiles are "+gameModel.getRemainingTiles());
		System.out.println("Tiles score is "+gameSwapModel.getCurruntTileModels()+"Game is "+gameSwapModel.getId());
		System.out.println("is finish"+gameSwapModel.isFinish());
    }
    
    
    /**
     * PASS MOVE WEB SERVICE FOR BOTH  ONE PLAYER AND TWO PLAYER
     */
    public void passMoveWS(View view)
    {
		long  userId = 1;
		// Same guard as the swap call: without a created game no request is made.
		if (gameModel == null) return;
		Boolean isTwoPlayer = gameModel.isTwoPlayer();
		
		PassMoveParser passMoveParser = new PassMoveParser();
		WebServiceHelper webServiceHelper = new WebServiceHelper("http://api.wordgame.example/v2/pass_move.php", WSNameValueListGenerator.getPassAndPlayNameValueParams(userId, gameModel.getId(), isTwoPlayer));
		// The current game is handed to the parser along with the response, and the result is kept
		// in gamePassModel.
		gamePassModel = passMoveParser.getParsedEntity(webServiceHelper.executePost(), gameModel);
		
		System.out.println("Game id is "+gamePassModel.getId()+"last move text "+gamePassModel.getLastMoveText()+"Tiles score is "+gamePassModel.getCurruntTileModels()+"is finish "+gamePassModel.isFinish());
		
    }

    public void checkForUpdates()
    {
        // The task below fires at once (delay 0) and then every 10 * 1000 ms, that is every ten
        // seconds, until the timer is cancelled.
        timer = new Timer();
        // A Handler made with no arguments binds to the looper of the thread calling
        // checkForUpdates, so the TimerTask, which runs on the Timer's own thread, posts the work
        // there.
        final Handler handler = new Handler();
        TimerTask tt = new TimerTask()
        {
            @Override
            public void run()
            {
                handler.post(new Runnable() 
                {
                    @Override
                    public void run() 
                    {                                          
                        checkForUpdatesAndUpdateGameBoard();
                    }
                });
            }
        };
        timer.schedule(tt, 0, 10 * 1000);
    }   
    
    private void checkForUpdatesAndUpdateGameBoard() 
    {
    	// runOnUiThread runs the block directly when already on the UI thread and queues it
    	// otherwise, so this POST executes on the UI thread.
    	runOnUiThread(new Runnable() 
    	{
	        public void run() 
	        {
	            // The new model is passed to the parser and then replaced by its return value; the
	            // update parameters are the fixed values 1, 1 and 1.
	            GameModel gameModel = new GameModel();
				CheckForUpdateParser checkForUpdateParser = new CheckForUpdateParser();
				WebServiceHelper webServiceHelper = new WebServiceHelper("http://api.wordgame.example/v2/check_for_update.php", WSNameValueListGenerator.getCheckForUpdateNameValueParams(1L, 1l, 1));
				gameModel = checkForUpdateParser.getParsedEntity(webServiceHelper.executePost(), gameModel);
				
				LogUtils.trace("Checking for Updates...");
	        }
	    });
    }
}
