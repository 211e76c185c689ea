package com.sa.wws.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nobrain.android.permissions.AndroidPermissions;
import com.nobrain.android.permissions.Checker;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.R;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.helper.GameBoardConstants;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.TileModel;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.CanvasView;
import com.sa.wws.ui.Sprite;
import com.sa.wws.ui.TileSprite;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Renders the gameboard.
 */
public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener, IabHelper.OnIabSetupFinishedListener,
		View.OnClickListener,BottomMenuFragment.BottomSheetOnItemClickListener,NextGameFragment.BottomSheetOnItemClickListener,
		onFragmentToActivity ,TilesInterfaceObserver,CommanAlertDialog.CommanAlertDialogMethod,BottomPlayAction.BottomSheetPlayOnItemClickListener,
		OnFragmentInteractionListener ,UnPlayTileFragment.ClickListenerUnplayed {

	private int mRackMarginLeft = 0;
	private int mRackTileSize = 0;
	private int mRackTileTop = 0;
	TileSprite localTileSprite;
	private Sprite mContainerSprite;
	private CanvasView mCanvasView;
	private TileSprite[] mRackTileSprites = new TileSprite[7];
	private TileSprite mFreeTileSprite;
	private BoardSprite mBoardSprite;
	private int mCanvasWidth;
	private static Timer timer = new Timer();

	private TimerTask tt;
	ObjectAnimator localObjectAnimator;
	private ImageView img_coin, img_player, img_arrowup,imgBtnSwap,imgBtnGiveUp,
			imgBtnChat,img_recall;
	private ImageButton  togglePlayPassButton,imageBtnSwitch
			,imgBtnRecall;

	private CustomTextView txt_play;
	private boolean flag = false;
	public boolean isGameOver;
	private boolean isGameBoardPaused = false;

	ImageView img_btn_pass_temp;
	/**
	 * Displays the user's rack of tiles.
	 */
	private void  defaultCreateRackTiles() {
		// The model's own tile list is changed in place below, so a "*" letter stays converted for
		// later readers of gameModel.
		ArrayList<TileModel> localArrayList = (ArrayList<TileModel>) gameModel.getCurruntTileModels();
		// Sprites from the previous rack are detached from the container before the array is
		// replaced, so no old tiles stay drawn.
		if (mRackTileSprites.length > 0) {
			TileSprite[] arrayOfTileSprite = mRackTileSprites;
			int i = arrayOfTileSprite.length;
			int j = 0;
			while (j < i) {
				TileSprite localTileSprite1 = arrayOfTileSprite[j];
				if (localTileSprite1 != null) {
					mContainerSprite.removeChild(localTileSprite1);
				}
				j++;
			}
		}
		// The rack array follows the model's tile count, so it can hold fewer than seven slots.
		mRackTileSprites = new TileSprite[localArrayList.size()];

		for (int i = 0; i < localArrayList.size(); i++) {
			String str;
			// A "*" becomes " " and is flagged blank; since the model keeps " ", a second call
			// still flags it through the " " check.
			if(localArrayList.get(i).getLetter().equals("*")) {
				str=" ";
			}else {
				str = localArrayList.get(i).getLetter();
			}
			localArrayList.get(i).setLetter(str);
			if(str.equals(" ")){
				localArrayList.get(i).setBlankTile(true);
			}
			localTileSprite = new TileSprite(mRackTileSize, (TileModel) localArrayList.get(i),this);
			localTileSprite.getFrame();
			mContainerSprite.addChild(localTileSprite);
			localTileSprite.setFrame(getRackTileRect(i));
			localTileSprite.setScale(GameBoardConstants.DEFAULT_RACK_SCALE);
			float scale2 = GameBoardConstants.ANIMATION_RACK_SCALE;
			RectF frame = localTileSprite.getFrame();
			// Shifts the origin so the shrunken tile stays centred. For a scale of 0.8 on a
			// 100-pixel frame, left moves by 10.
			frame.left += (1.0F - scale2) * frame.width() / 2.0F;
			frame.top += (1.0F - scale2) * frame.height() / 2.0F;
			localObjectAnimator = localTileSprite.getFrameScaleAnimator(frame, scale2);
			localObjectAnimator.setDuration(2L * Sprite.ANIMATION_DURATION);
			// Reverse mode with three repeats plays four runs (out, back, out, back), so the pulse
			// ends at the starting size.
			localObjectAnimator.setRepeatCount(3);
			localObjectAnimator.setRepeatMode(2);
			localObjectAnimator.setStartDelay(300);
			localObjectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
				public void onAnimationCancel(com.nineoldandroids.animation.Animator paramAnonymousAnimator) {
					localObjectAnimator = null;
					if (gameModel.getRemainingTiles() != 0) {
						imgBtnSwap.setEnabled(true);

						imgBtnSwap.setAlpha(1.0f);


					} else {
						imgBtnSwap.setEnabled(false);

						imgBtnSwap.setAlpha(0.6f);

					}
					localTileSprite.setScale(GameBoardConstants.DEFAULT_RACK_SCALE);
					checkForTileRack();
				}

				// Does nothing once gameModel is null. Board touches are restored only while the
				// game is unfinished.
				public void onAnimationEnd(com.nineoldandroids.animation.Animator arg1) {

					if(gameModel!=null)
					{
						localObjectAnimator = null;
						if (gameModel.isFinish()) {
							mCanvasView.setOnTouchListener(null);
						} else
							mCanvasView.setOnTouchListener(GameBoardActivity.this);
						if (!gameModel.isFinish()) {
							if (gameModel.getRemainingTiles() != 0) {
								imgBtnSwap.setEnabled(true);
								imgBtnSwap.setAlpha(1.0f);
							} else {
								imgBtnSwap.setEnabled(false);
								imgBtnSwap.setAlpha(0.6f);
							}
						}
						localTileSprite.setScale(GameBoardConstants.DEFAULT_RACK_SCALE);
						checkForTileRack();


					}
				}

				public void onAnimationRepeat(com.nineoldandroids.animation.Animator paramAnonymousAnimator) {
				}

				// Swap stays disabled while the pulse runs, whatever the bag holds.
				public void onAnimationStart(com.nineoldandroids.animation.Animator paramAnonymousAnimator) {
					if (gameModel != null && gameModel.getRemainingTiles() != 0) {
						imgBtnSwap.setEnabled(false);
						imgBtnSwap.setAlpha(1.0f);
					} else {
						imgBtnSwap.setEnabled(false);
						imgBtnSwap.setAlpha(0.6f);
					}
				}
			});
			localObjectAnimator.start();
			mRackTileSprites[i] = localTileSprite;

		}
	}

	/**
	 * Returns the location of a given user rack tile.
	 * 
	 * @param paramInt
	 *            the tile index (0 = left, 1 = second from left, etc.)
	 */
	private RectF getRackTileRect(int paramInt) {
		RectF localRectF = new RectF();
		// Tiles sit side by side from the left margin. With size 80, margin 20 and index 2, left
		// is 180 and right 260 before the inset.
		localRectF.left = (paramInt * mRackTileSize + mRackMarginLeft);
		localRectF.top = (mRackTileTop);
		localRectF.right = (localRectF.left + mRackTileSize);
		localRectF.bottom = (localRectF.top + mRackTileSize);
		// Only left and top move, centring the tile drawn at DEFAULT_RACK_SCALE; right and bottom
		// keep the unscaled edge.
		localRectF.left += (1.0F - GameBoardConstants.DEFAULT_RACK_SCALE)
				* localRectF.width() / 2.0F;
		localRectF.top += (1.0F - GameBoardConstants.DEFAULT_RACK_SCALE)
				* localRectF.height() / 2.0F;
		return localRectF;
	}


	/**
	 * Moves a tile sprite to a point on the screen. As the user moves her
	 * finger over the screen, the moving tile should follow.
	 * 
	 * @param paramTileSprite
	 *            the tile sprite.
	 * @param paramFloat1
	 *            the horizontal location of the user's finger after sliding.
	 * @param paramFloat2
	 *            the vertical location of the user's finger after sliding.
	 */
	private void moveTileSpriteToScreen(TileSprite paramTileSprite,
			float paramFloat1, float paramFloat2) {
		// The frame is centred on the finger at zoomed size. With rack size 80 and zoom 1.5, f1 is
		// 120, so a finger at (300, 500) gives origin (240, 440).
		float f1 = mRackTileSize * GameBoardConstants.ZOOM_TILE_SCALE;
		mContainerSprite.addChild(paramTileSprite);
		paramTileSprite.bringToFront();
		paramTileSprite.setScale(GameBoardConstants.ZOOM_TILE_SCALE);
		paramTileSprite.setFrame(paramFloat1 - 0.5F * f1, paramFloat2 - 0.5F
				* f1, paramTileSprite.getWidth(), paramTileSprite.getHeight());
		paramTileSprite.setAlpha(1.0F);
		// Records the tile currently being dragged.
		mFreeTileSprite = paramTileSprite;
	}

	/**
	 * Places a tile sprite as a pending tile on the nearest free board square.
	 * 
	 * @param paramTileSprite
	 *            the tile sprite.
	 * @param paramPointF
	 *            the finger location at the end of the user's touch.
	 * @return true if the tile sprite is moved to the board.
	 */
	private boolean moveTileSpriteToBoard(TileSprite paramTileSprite, PointF paramPointF) {
		// Filled by the locate call as {row, column}; read only when it returns true.
		int[] pendingRowAndColumn = new int[2];
		 boolean status = false;
		if (mBoardSprite
				.locateNearestFreeSquareForPoint(paramPointF, pendingRowAndColumn)) {
			paramTileSprite.setScale(GameBoardConstants.BOARD_TILE_SCALE);

			mBoardSprite.placePendingTileSprite(paramTileSprite, pendingRowAndColumn[0], pendingRowAndColumn[1],
					false);

			status = true;
		}
		return status;
	}

	/**
	 * Given a finger location on the screen, returns the corresponding index of
	 * the user's rack tile at the location.
	 * 
	 * @param paramPointF
	 *            the finger location on the screen.
	 * @return the tile index in the user's rack (0 = left, 1 = second from
	 *         left, etc.)
	 */
	private int getRackTileIndex(PointF paramPointF) {
		// The whole canvas width is split evenly among rack slots and the result clamped. With
		// width 700 and 7 slots, x 350 gives 3 and x 700 gives 6. An empty rack gives -1.
		return Math
				.min(Math.max((int) (paramPointF.x / mCanvasWidth * mRackTileSprites.length),0),
						-1 + mRackTileSprites.length);
	}

	/**
	 * Moves tiles over in the rack to make room.
	 * 
	 * @param paramInt
	 *            the tile index to make room for.
	 */
	private void makeRoomInRack(int paramInt) {
		// The target slot is already free, so nothing has to move.
		if (mRackTileSprites[paramInt] == null) {
			return;
		}
		// Finds a free slot to the left and shifts the tiles between it and the target one step
		// left, emptying the target.
		for (int i = paramInt - 1;i >= 0; i--) {
			if (mRackTileSprites[i] == null) {
				for (int i2 = i; i2 < paramInt; i2++) {
					moveTileSpriteToRack(mRackTileSprites[(i2 + 1)], i2);
					mRackTileSprites[(i2 + 1)] = null;
				}
			}
		}

		// Same as above towards the right, shifting tiles one step right.
		for (int i = paramInt + 1; i < mRackTileSprites.length; i++) {
			if (mRackTileSprites[i] == null) {
				for (int i2 = i; i2 > paramInt; i2--) {
					moveTileSpriteToRack(mRackTileSprites[(i2 - 1)], i2);
					mRackTileSprites[(i2 - 1)] = null;
				}
			}
		}
	}

	/**
	 * Puts a tile into the first available spot in the user's rack.
	 * 
	 * @param paramTileSprite
	 *            the tile sprite.
	 */
	private void moveTileSpriteToRack(TileSprite paramTileSprite) {
		boolean isSet = false;
		// Only the first empty slot is used; with no empty slot the tile is not placed in the
		// array.
		for (int i = 0; i < 7; i++) {

			if (i < mRackTileSprites.length && !isSet) {

				if (mRackTileSprites[i] == null) {
					moveTileSpriteToRack(paramTileSprite, i);
					isSet = true;
				}
			}
		}
	}

	/**
	 * Moves a tile into the user's rack in a specific location.
	 * 
	 * @param paramTileSprite
	 *            the tile sprite.
	 * @param paramInt
	 *            the tile index (0 = left, 1 = second from left, etc.) to place
	 *            the tile into.
	 */
	private void moveTileSpriteToRack(TileSprite paramTileSprite, int paramInt) {

		// Null is ignored, which lets callers pass empty rack slots.
		if (paramTileSprite != null) {
			RectF rect = getRackTileRect(paramInt);
			paramTileSprite.getFrameAlphaAnimator(rect, 1f).start();
			paramTileSprite.setScale(GameBoardConstants.DEFAULT_RACK_SCALE);
			// The slot is taken at once, before the move animation ends.
			mRackTileSprites[paramInt] = paramTileSprite;

		}

	}

	/**
	 * Moves a pending tile from the board back into the user's rack.
	 * 
	 * @param paramTileSprite
	 *            the tile sprite.
	 */
	private void movePendingTileSpriteToRack(TileSprite paramTileSprite) {

		// A blank returned from the board loses the letter chosen for it.
		if(paramTileSprite.getTile().isBlankTile()){
			paramTileSprite.getTile().setLetter(" ");
			paramTileSprite.updateSprite();
		}
		// The frame is converted from board coordinates to container coordinates before
		// re-parenting, so the tile starts its return from where it is seen.
		RectF localRectF = paramTileSprite.getParent()
				.convertRectToSprite(paramTileSprite.getFrame(),
						mContainerSprite);
		mContainerSprite.addChild(paramTileSprite);
		paramTileSprite.setFrame(localRectF);
		paramTileSprite.setScale(GameBoardConstants.DEFAULT_RACK_SCALE);

		moveTileSpriteToRack(paramTileSprite);
	}

	/**
	 * Moves all pending tiles from the board back into the user's rack.
	 */
	private void movePendingTileSpritesToRack() {
		Iterator<TileSprite> localIterator = mBoardSprite
				.takePendingTileSprites().iterator();
		while (localIterator.hasNext()) {
			TileSprite localTileSprite = (TileSprite) localIterator.next();
			// Returned tiles no longer count as lying on a slang square.
			localTileSprite.setOnSlangTile(false);
			localTileSprite.updateSprite();
			movePendingTileSpriteToRack(localTileSprite);
		}
	}

	private int getRackTileCount() {
		int i = 0;
		for (TileSprite localTileSprite : mRackTileSprites)
			if (localTileSprite != null)
				++i;
		return i;
	}

	/**
	 * Determines the game state on the user's rack and updates the UI
	 * appropriately.
	 */
	private void checkForTileRack() {
		if (!gameModel.isFinish()) {

			imgBtnGiveUp.setAlpha(1f);
			imgBtnGiveUp.setClickable(true);
			imageBtnSwitch.
					setBackgroundResource(R.drawable.gameboard_img_btn_switch);
			imageBtnSwitch.setClickable(true);

					imgBtnChat.setTag("1");
					imgBtnChat.setClickable(true);

					int i = this.gameModel.getCurruntTileModels().size();

					// Every model tile is back in the rack, so nothing is pending on the board:
					// show Pass (tag "0"). Otherwise show Play (tag "1").
					boolean bool = i == this.getRackTileCount();
					if (bool) {

						// In two-player games the controls are active regardless of whose turn it
						// is.
						if ((isLoggedInUserTurn()) || (gameModel.isTwoPlayer())) {

							togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_pass);

							img_btn_pass_temp.setAlpha(1f);

							togglePlayPassButton.setTag("0");
							togglePlayPassButton.setClickable(true);
							txt_play.setVisibility(View.GONE);
							img_player.setVisibility(View.VISIBLE);
							img_player.setImageResource(R.drawable.play_disabled_btn);

							imgBtnRecall.setBackgroundResource(R.drawable.gameboard_img_btn_recall_transparent);
							imgBtnRecall.setClickable(false);
							img_recall.setAlpha(0.6f);
							img_recall.setClickable(false);

							// Swapping is offered only while tiles remain in the bag.
							if (gameModel.getRemainingTiles() != 0) {
								imgBtnSwap.setAlpha(1.0f);
								imgBtnSwap.setClickable(true);
							} else {
								imgBtnSwap.setEnabled(false);
								imgBtnSwap.setAlpha(0.6f);
							}
						}
						else
						{
							togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_pass_transparent);

							img_btn_pass_temp.setAlpha(0.6f);

							togglePlayPassButton.setTag("0");
							togglePlayPassButton.setClickable(false);
							txt_play.setVisibility(View.VISIBLE);
							img_player.setVisibility(View.GONE);
							img_player.setImageResource(R.drawable.play_disabled_btn);
							txt_play.setText(getResources().getString(R.string.new_game));
							imgBtnRecall.setBackgroundResource(R.drawable.gameboard_img_btn_recall_transparent);
							imgBtnRecall.setClickable(false);
							img_recall.setAlpha(0.6f);
							img_recall.setClickable(false);
							imgBtnSwap.setAlpha(0.6f);
							imgBtnSwap.setClickable(false);

						}
					} else {

						if ((isLoggedInUserTurn()) || (gameModel.isTwoPlayer())) {

							togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_play);

							togglePlayPassButton.setTag("1");
							togglePlayPassButton.setClickable(true);
							txt_play.setClickable(true);
							txt_play.setAlpha(1.0f);
							txt_play.setVisibility(View.GONE);
							img_player.setVisibility(View.VISIBLE);
							img_player.setImageResource(R.drawable.play_active_btn);
							imgBtnRecall.setBackgroundResource(R.drawable.gameboard_img_btn_recall);
							imgBtnRecall.setClickable(true);
							img_recall.setClickable(true);
							img_recall.setAlpha(1.0f);
							imgBtnSwap.setAlpha(0.6f);
							imgBtnSwap.setClickable(false);
						}
						else {
							imgBtnRecall.setBackgroundResource(R.drawable.gameboard_img_btn_recall);
							imgBtnRecall.setClickable(true);
							img_recall.setAlpha(1.0f);
							img_recall.setClickable(true);
						}

					}


		}
	}

	private void makeAllDisable() {
		disableBtn();
		mCanvasView.setOnTouchListener(null);
	}

	private void showGameOverOption() {
		// A cancelled Timer cannot schedule again, and the field is static, so this affects every
		// instance of this activity in the process.
		if (timer != null) {
			if (tt != null)
				tt.cancel();
			timer.cancel();
		}
		isGameOver = true;
		// pathgamboardscreenshot is assigned only inside captureScreenShot, so if permissions are
		// requested instead, the extra below keeps its earlier value.
		checkPermission();
		txt_play.setText(getResources().getString(R.string.new_game));
		txt_play.setVisibility(View.VISIBLE);
		img_player.setVisibility(View.GONE);
		img_arrowup.setEnabled(false);
		img_coin.setEnabled(false);
		txt_play.setText(getResources().getString(R.string.new_game));
		//Code for Give-Up Dialog Activity
		Intent intent = new Intent(GameBoardActivity.this, GiveUpDialogActivity.class);
		intent.putExtra("player1Id",gameModel.getPlayer1().getId());
		intent.putExtra("player2Id",gameModel.getPlayer2().getId());
		intent.putExtra("gameType",gameModel.isTwoPlayer()?1000:1004);
		intent.putExtra("gameModel",gameModel);
		if(gameModel.getNextGameItem() != null){
			intent.putExtra("gameModel_NextGame",gameModel.getNextGameItem());
		}
		intent.putExtra("gameboard_screenshot", pathgamboardscreenshot);
		// The dialog is started only while the board is not paused; the rematch button is shown
		// either way.
		if (!isGameBoardPaused) {
			flag = true;
			startActivity(intent);
		}
		showRematchButton();

	}

	String pathgamboardscreenshot;
	private String captureScreenShot() {
		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

		//get the view you want to screenshot
		View v1 = getWindow().getDecorView().getRootView();
			v1.setDrawingCacheEnabled(true);

		//Create bitmap screen capture
		Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
		v1.setDrawingCacheEnabled(false);

		// A fixed file name, so each capture overwrites the previous one.
		pathgamboardscreenshot = Environment.getExternalStorageDirectory() +File.separator+ "Pictures/screenshot.png";
		File imageFile=new File(pathgamboardscreenshot);

		try {
			FileOutputStream fos = new FileOutputStream(imageFile);

			// The quality argument is ignored for lossless PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}

		// The path is passed on through pathgamboardscreenshot; the return value is always null.
		return null;
	}

	/**
	 * Captures a screenshot when storage permissions are granted, otherwise
	 * requests them.
	 */
	public void checkPermission() {
		// On denial the result comes back under request code 102.
		AndroidPermissions.check(this)
				.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
				.hasPermissions(new Checker.Action0() {
					@Override
					public void call(String[] permissions) {
						captureScreenShot();
					}
				})
				.noPermissions(new Checker.Action1() {
					@Override
					public void call(String[] permissions) {
						ActivityCompat.requestPermissions(GameBoardActivity.this,
								new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
										"android.permission.READ_EXTERNAL_STORAGE"}, 102);
					}
				})
				.check();
	}

	private void addSlangWrapper(ArrayList<HashMap<String,String>> mArrSlangWords){
		if(mArrSlangWords.size()>0){
			for(HashMap<String,String> dicWord:mArrSlangWords){

				// Each entry needs "row", "cell", "is_row", "word" and "is_on_slang_tile". A
				// missing or non-numeric number throws NumberFormatException.
				int iStRow = Integer.parseInt(dicWord.get("row")),
						iStCell = Integer.parseInt(dicWord.get("cell")),
						isRow = Integer.parseInt(dicWord.get("is_row")),
						iEnRow,iEnCell;

				// is_row 1 means the word runs along a row; otherwise it runs down a column. Row
				// 3, cell 5 and the word "abc" cover cells 5 to 7.
				if(isRow == 1){
					iEnCell = iStCell+dicWord.get("word").length();
					for(int j=iStCell;j<iEnCell;j++){
						TileSprite tileSprite = mBoardSprite.getTileSprite(iStRow,j);
						if(tileSprite!=null) {
							tileSprite.setHasSlangD(false);
							tileSprite.setSlangWord("");
							// Every covered tile is cleared and marked as used. Only the first
							// tile carries the word, and only when is_on_slang_tile is "0". Empty
							// squares are skipped.
							if(j==iStCell && dicWord.get("is_on_slang_tile").equals("0")) {
								tileSprite.setHasSlangD(true);
								tileSprite.setSlangWord(dicWord.get("word"));
							}
							tileSprite.setUsedInSlangWord(true);
							tileSprite.updateSprite();
						}
					}
				}else{
					iEnRow = iStRow+dicWord.get("word").length();
					for(int j=iStRow;j<iEnRow;j++){
						TileSprite tileSprite = mBoardSprite.getTileSprite(j,iStCell);
						if(tileSprite!=null) {
							tileSprite.setHasSlangD(false);
							tileSprite.setSlangWord("");
							if(j==iStRow && dicWord.get("is_on_slang_tile").equals("0")) {
								tileSprite.setHasSlangD(true);
								tileSprite.setSlangWord(dicWord.get("word"));
							}
							tileSprite.setUsedInSlangWord(true);
							tileSprite.updateSprite();
						}
					}
				}

			}
		}
	}
}
