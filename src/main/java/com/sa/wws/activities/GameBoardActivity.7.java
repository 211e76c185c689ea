package com.sa.wws.activities;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.R;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardBGSprite;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.CanvasView;
import com.sa.wws.ui.SolidSprite;
import com.sa.wws.ui.Sprite;
import com.sa.wws.ui.SwapTileCanvasView;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.ui.VersionedScaleGestureDetector;
import com.sa.wws.utility.Utility;
import com.sa.wws.utility.WordMakingUtility;
import com.sa.wws.view.BorderShadowTextView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Board touch handling for a 15x15 board that is shown either at half scale, fitted to the width,
 * or at full scale for scrolling. A seven-slot rack sits in a band along the bottom of the canvas.
 */
public class GameBoardActivity extends GameBoardBase implements
        View.OnTouchListener, IabHelper.OnIabSetupFinishedListener,
        View.OnClickListener, BottomMenuFragment.BottomSheetOnItemClickListener,
        NextGameFragment.BottomSheetOnItemClickListener,
        onFragmentToActivity, TilesInterfaceObserver,
        CommanAlertDialog.CommanAlertDialogMethod,
        BottomPlayAction.BottomSheetPlayOnItemClickListener,
        OnFragmentInteractionListener , UnPlayTileFragment.ClickListenerUnplayed {

    private float mDownX;
    private float mDownY;

    private RelativeLayout mContentLayout;

    private CanvasView mCanvasView;

    private int mCanvasWidth;
    private int mCanvasHeight;
    private Sprite mContainerSprite;
    private Sprite mBoardContainerSprite;
    private SolidSprite mRackContainerSprite;

    private BoardSprite mBoardSprite;

    /**
     * Tiles for the rack of the Current Player
     */
    private TileSprite[] mRackTileSprites = new TileSprite[7];

    private TileSprite mFreeTileSprite;

    /**
     * Holds the sprite of the tile of which user touches (TAP on Alphabate)
     * on a board
     */
    private TileSprite tileInvalidSprit;

    private int mBaseTileSize;

    private int mRackTileSize;

    private int mRackContainerWidth;

    private int mRackContainerHeight;

    private int mBoardMargineLeft;

    private int mBoardMargineTop;

    private int mBoardContainerWidth;

    private int mBoardContainerHeight;

    private int mRackTileTop;

    private int mRackMarginLeft;

    private GestureDetector mGestureDetector;

    private VersionedScaleGestureDetector mScaleGestureDetector;

    private float diffX = 0.0F;
    private float diffY = 0.0F;

    private boolean isRowColumnInvalid = false;

    private BoardBGSprite mBoardBG;

    boolean isInvalidClick = false;
    private boolean invalidMove = false;

    private RelativeLayout rlP1TopBoardScore;
    private LinearLayout playersScoreAndRematchLayout;

    private RelativeLayout rlSwapTiles;

    private Sprite mSwapDialogSprite;

    private SwapTileCanvasView mSwapTileCanvasView;

    private RelativeLayout rlAlphbats;
    private BorderShadowTextView txtRemainingTiles;
    private int xTemp;
    private int yTemp;
    final int[] arrXT = new int[2];
    float bX = 0, bY = 0;
    boolean isAlreayPlayed = false;
    private float rawXDown = 0, rawYDown = 0;

    private boolean isBlankClick;

    /**
     * Reads the sizes set by calculateSizes, so that must run first, or every sprite gets zero
     * bounds.
     */
    private void initViews() {

            // A View can have only one parent, so the canvas is detached before being added again.
            if (mCanvasView.getParent() != null) {
                ((ViewGroup) mCanvasView.getParent()).removeView(mCanvasView);
            }
            mContentLayout.addView(mCanvasView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        mContainerSprite = new Sprite(0, 0, mCanvasWidth, mCanvasHeight);
        mBoardBG = new BoardBGSprite(
                0,
                0,
                mBaseTileSize / 2 * 15 + mBoardMargineLeft * 2,
                mBaseTileSize / 2 * 15 + mBoardMargineTop * 3, this);
        mBoardContainerSprite = new Sprite(0, 0, mBoardContainerWidth,
                mBoardContainerHeight);
        mBoardContainerSprite.setClipChildren(true);

        mContainerSprite.addChild(mBoardContainerSprite);

        int boardWidth = 15 * mBaseTileSize;
        mBoardSprite = new BoardSprite(15, 15, mBaseTileSize,
                this);
        mBoardSprite.setWidth(boardWidth);
        mBoardSprite.setHeight(boardWidth);
        scrollBoardSpriteTo(mBoardMargineLeft, mBoardMargineTop);
        // The board starts at half scale. Touch conversion and scrolling both branch on this
        // scale.
        mBoardSprite.setScale(0.5f);

        mBoardContainerSprite.addChild(mBoardBG);
        mBoardContainerSprite.addChild(mBoardSprite);

        mCanvasView.addSprite(mContainerSprite);

        mGestureDetector = new GestureDetector(this, new GestureListener());
        mScaleGestureDetector = VersionedScaleGestureDetector.newInstance(this,
                new ScaleGestureListener());

        mRackContainerSprite = new SolidSprite(0, mCanvasHeight
                - mRackContainerHeight,
                mRackContainerWidth, mRackContainerHeight, this);
        mContainerSprite.addChild(mRackContainerSprite);

        defaultCreateRackTiles();

        mSwapTileCanvasView = new SwapTileCanvasView(this);
        mSwapTileCanvasView.setBackgroundColor(Color.TRANSPARENT);
        rlSwapTiles.addView(mSwapTileCanvasView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mSwapDialogSprite = new Sprite(0, 0, rlSwapTiles.getWidth(),
                rlSwapTiles.getHeight());
        mSwapTileCanvasView.addSprite(mSwapDialogSprite);
    }

    private void calculateSizes() {
        mCanvasWidth = mContentLayout.getWidth();
        mCanvasHeight = mContentLayout.getHeight();

        // Eight base tiles fit the width, so at half scale the 15 columns take 7.5/8 of it. For a
        // 1080 wide canvas: base 135, rack tile 154, left margin (1080 - 67*15)/2 = 37, top margin
        // 10.
        mBaseTileSize = mCanvasWidth / 8;
        mRackTileSize = mCanvasWidth / 7;

        mBoardMargineLeft = (mCanvasWidth - mBaseTileSize / 2 * 15) / 2;
        mBoardMargineTop =  mCanvasWidth * 3 / 320;

        mRackContainerWidth = mCanvasWidth;
        // Rack tile size + 20% padding
        mRackContainerHeight = (int) (mRackTileSize * 1.2f);
        mBoardContainerWidth = mCanvasWidth;
        mBoardContainerHeight = mCanvasHeight - mRackContainerHeight;
        mRackTileTop = mCanvasHeight - mRackContainerHeight
                + (mRackContainerHeight - mRackTileSize) / 2;
        // For 1080: (1080 - 154*7)/2 = 1 pixel of centring.
        mRackMarginLeft = (mCanvasWidth - mRackTileSize * 7) / 2;
    }

    private void showRematchButton() {
        playersScoreAndRematchLayout.setVisibility(View.VISIBLE);
        rlP1TopBoardScore.setVisibility(View.VISIBLE);
        txtRemainingTiles.setVisibility(View.INVISIBLE);
        playersScoreAndRematchLayout.setEnabled(false);
        playersScoreAndRematchLayout.setBackgroundResource(R.drawable.gameboard_img_btn_rematch_blank_transprent);
        playersScoreAndRematchLayout.setClickable(false);
        // The rematch button stays disabled for 2200 ms. The Timer fires on its own thread, so the
        // views are changed through runOnUiThread.
        Timer buttonTimer = new Timer();
        buttonTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Re-enable the rematch button once the delay has passed
                GameBoardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playersScoreAndRematchLayout.setEnabled(true);
                        playersScoreAndRematchLayout.setClickable(true);
                        playersScoreAndRematchLayout.setBackgroundResource(R.drawable.gameboard_img_btn_rematch_blank);
                        playersScoreAndRematchLayout.setTag("10000");
                    }
                });
            }
        }, 2200);

        hidePlayerDetailsWhenGameOver();

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        xTemp = (int) event.getX();
        yTemp = (int) event.getY();

        rawXDown = event.getRawX();
        rawYDown = event.getRawY();

        // The scale detector sees every event. The gesture detector is skipped while a pinch is in
        // progress, so a pinch is not also read as a tap or scroll.
        mScaleGestureDetector.onTouchEvent(event);
        if (!mScaleGestureDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = event.getX();
                mDownY = event.getY();

                isInvalidClick = false;
                invalidMove = false;

                isBlankClick = false;

                // While the swap dialog is open, every touch is consumed here and the board is
                // never touched.
                if (rlSwapTiles.isShown()) {
                    if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getIsSoundOn("pref_is_sound_on")) {
                        Utility.playButtonSound(GameBoardActivity.this, R.raw.tile_swap);
                    }
                    ArrayList<Sprite> children = mSwapDialogSprite
                            .getChildren();
                    try {
                        for (Sprite sprite : children) {
                            // Shifts the touch by the dialog's offset inside the content layout,
                            // so it is tested in the dialog canvas's own coordinates.
                            if (sprite.contains(new PointF(event.getX()
                                    - (rlSwapTiles.getLeft() - mContentLayout
                                    .getLeft()), event.getY()
                                    - (rlSwapTiles.getTop() - mContentLayout
                                    .getTop())))) {
                                TileSprite ts = (TileSprite) sprite;

                                ts.getTile().setIsSwapSelected(true);
                                // Alpha records the selection: 0.5 marks a tile picked for
                                // swapping, and 1 unpicks it on the next tap.
                                if (sprite.getAlpha() > 0.5) {
                                    ts.getTile().setIsSwapSelected(true);
                                    sprite.setAlpha(0.5f);
                                } else {
                                    ts.getTile().setIsSwapSelected(false);
                                    sprite.setAlpha(1f);
                                }

                            }
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }
                if (rlAlphbats.isShown()) {
                    return true;
                }

                diffX = event.getX() - mBoardSprite.getLeft();
                diffY = event.getY() - mBoardSprite.getTop();

                for (int i = 0; i < mRackTileSprites.length; i++) {
                    TileSprite sprite = mRackTileSprites[i];
                    if (sprite != null && sprite.contains(event.getX(), event.getY())) {
                        // The slot is cleared at once, so makeRoomInRack and the drop logic see it
                        // as free.
                        mRackTileSprites[i] = null;
                        // A lifted blank tile loses any letter it was given and shows as blank
                        // again.
                        if (sprite.getTile().isBlankTile()) {
                            sprite.getTile().setLetter(" ");
                            sprite.updateSprite();
                        }
                        if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getIsSoundOn("pref_is_sound_on")) {
                            Utility.playButtonSound(this, R.raw.touches_a_tile);

                        }
                        moveTileSpriteToScreen(sprite, event.getX(), event.getY());

                        return true;
                    }
                }

                // Convert the touch into board coordinates; at half scale the board sits at its margins
                if (mBoardSprite.getScale() > 0.5) {
                    bX = event.getX() - mBoardSprite.getLeft();
                    bY = event.getY() - mBoardSprite.getTop();

                } else {
                    // At half scale the board sits at its margins, so the margin is removed and
                    // the result doubled to reach full-size board units. A touch at x=137 with
                    // margin 37 gives bX=200, inside the second column for a 135 tile.
                    bX = (event.getX() - mBoardMargineLeft) * 2;
                    bY = (event.getY() - mBoardMargineTop) * 2;

                }

                mBoardSprite.getTileFormXY(bX, bY, arrXT);

                // getTileFormXY fills arrXT with 1-based indices, so only 1..15 are on the board.
                if (arrXT[1] >= 1 && arrXT[1] <= 15 && arrXT[0] >= 1 && arrXT[0] <= 15) {
                    TileSprite tmpSprite = mBoardSprite.getTileSprite(arrXT[1] - 1, arrXT[0] - 1);
                    if (tmpSprite != null) {
                        // A tile already fixed on the board cannot be picked up. The whole gesture
                        // is ignored until ACTION_UP clears this flag.
                        isAlreayPlayed = true;
                        return true;
                    }
                }

                PointF b = mBoardSprite.convertPointFromSprite(event.getX(), event.getY(), mContainerSprite);

                TileSprite sprite = mBoardSprite.takePendingTileSpriteNear(b);
                tileInvalidSprit = sprite;

                if (sprite != null) {
                    sprite.setOnSlangTile(false);
                    sprite.updateSprite();

                    sprite.getWidth();
                    if (sprite.isInvalid()) {
                        // Also makes this tile the free tile, even when the touch is outside the
                        // marked corner.
                        isInvalidClick = tileInvalidTouch(event, sprite);
                        if (sprite.getTile().isBlankTile()) {
                            isBlankClick = true;
                            if (!isInvalidClick) {
                                sprite.getTile().setLetter(" ");
                                sprite.updateSprite();
                            }

                        }
                        // A click on the marked corner leaves the tile in place. It only starts
                        // moving once the finger travels more than 10 pixels.
                        if(isInvalidClick){
                            return true;
                        }
                        maintainLastPlayedWordScore();
                        setInvalideTotalScoreblank();
                    }
                    maintainLastPlayedWordScore();
                    setInvalideTotalScoreblank();
                    if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getIsSoundOn("pref_is_sound_on") && !isInvalidClick) {
                        Utility.playButtonSound(this, R.raw.touches_a_tile);

                    }
                    moveTileSpriteToScreen(sprite, event.getX(), event.getY());
                }

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (rlSwapTiles.isShown()) {
                    return true;
                }
                if (rlAlphbats.isShown()) {
                    return true;
                }

                if (isAlreayPlayed) {
                    return true;
                }

                if (mFreeTileSprite != null) {
                    int i;
                    if (!isInvalidClick && !isAlreayPlayed) {
                        // While the finger is over the rack band, tiles shift to open a slot under
                        // it.
                        if ((event.getY() >= mRackTileTop)
                                && (event.getY() <= mRackTileTop + mRackContainerHeight)) {
                            i = getRackTileIndex(mRackContainerSprite
                                    .convertPointFromSprite(event.getX(), event.getY(),
                                            mContainerSprite));
                            makeRoomInRack(i);
                        }
                    }

                    // Ten pixels separates a tap from a drag. A blank tile is cleared only once a
                    // real drag starts.
                    if ((Math.abs(mDownX - event.getX()) > 10f || Math.abs(mDownY
                            - event.getY()) > 10f)) {
                        if (mFreeTileSprite.getTile().isBlankTile()) {
                            mFreeTileSprite.getTile().setLetter(" ");
                            mFreeTileSprite.updateSprite();
                        }
                    }
                    if (!isInvalidClick && !isAlreayPlayed) {
                        moveTileSpriteToScreen(mFreeTileSprite, event.getX(),
                                event.getY());
                    } else if ((Math.abs(mDownX - event.getX()) > 10f || Math.abs(mDownY - event.getY()) > 10f)) {
                        moveTileSpriteToScreen(mFreeTileSprite, event.getX(),
                                event.getY());

                        maintainLastPlayedWordScore();
                        setInvalideTotalScoreblank();
                        isInvalidClick = false;
                    }

                } else {
                    // With no tile held, the move scrolls the board. This only has effect at full
                    // scale.
                    scrollBoardViewBy(event.getX(), event.getY());
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (rlSwapTiles.isShown()) {
                    return true;
                }
                if (rlAlphbats.isShown()) {
                    return true;
                }
                if (isAlreayPlayed) {
                    // Ends the ignored gesture on a fixed tile and drops any held reference.
                    isAlreayPlayed = false;
                    mFreeTileSprite = null;
                    return true;
                }

                if (mFreeTileSprite != null) {
                    if (!isInvalidClick) {
                        maintainLastPlayedWordScore();
                        setInvalideTotalScoreblank();
                    }

                    if (invalidMove) {
                        maintainLastPlayedWordScore();
                        setInvalideTotalScoreblank();
                    }

                    isRowColumnInvalid = false;
                    invalidMove = false;
                    PointF b = mBoardContainerSprite.convertPointFromSprite(
                            event.getX(), event.getY(), mContainerSprite);

                    // The drop is tested against the board container first, so a release over the
                    // rack never reaches the board.
                    if (mBoardContainerSprite.contains(b)) {
                        b = mBoardSprite.convertPointFromSprite(event.getX(),
                                event.getY(), mContainerSprite);
                        if (moveTileSpriteToBoard(mFreeTileSprite, b)) {

                            PointF tapPt = new PointF(event.getX(), event.getY());
                            // At half scale a successful drop zooms the board to full size around
                            // the release point. At full scale this returns at once.
                            onDoubleClickEvent(tapPt, true);
                            Log.e("GAME SOUND", ApplicationSharedPreference.getInstance(GameBoardActivity.this).getIsSoundOn("pref_is_sound_on") + "");
                            if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getIsSoundOn("pref_is_sound_on")) {
                                Utility.playButtonSound(this, R.raw.tile_move);
                            }
                            if (WordMakingUtility.isTileOnSlang(mFreeTileSprite.getRow(), mFreeTileSprite.getColumn())) {
                                mFreeTileSprite.setOnSlangTile(true);
                                mFreeTileSprite.updateSprite();
                            } else {
                                mFreeTileSprite.setOnSlangTile(false);
                                mFreeTileSprite.updateSprite();
                            }
                            // Read before checkForTileRack. A blank tile placed without a letter
                            // opens the letter picker instead of a word check.
                            String blankTile = mFreeTileSprite.getTile().getLetter();
                            checkForTileRack();
                            if (" ".equals(blankTile)) {
                                if (!isInvalidClick) {
                                    rlAlphbats.setVisibility(View.VISIBLE);
                                    disableBtn();
                                }
                            }
                            mFreeTileSprite = null;
                            // The word is not checked after an invalid-corner or blank-tile touch.
                            if (!isInvalidClick && !isBlankClick) {
                                isInvalidWord();
                            }
                        }

                    }
                }

                // Still set when the drop was off the board or moveTileSpriteToBoard refused it,
                // so the tile goes back to the rack slot nearest the release.
                if (mFreeTileSprite != null) {
                    int i = getRackTileIndex(mRackContainerSprite
                            .convertPointFromSprite(event.getX(), event.getY(),
                                    mContainerSprite));
                    makeRoomInRack(i);

                    moveTileSpriteToRack(mFreeTileSprite, i);
                    mFreeTileSprite = null;
                    checkForTileRack();
                    if (!isInvalidClick && !isBlankClick) {
                        isInvalidWord();
                    }
                }
                isBlankClick = false;
                return true;
            }
        }

        return false;
    }


    /**
     * Converts the touch to full-size board units the same way as onTouch. Full base tile sizes
     * are then comparable with the tile rect.
     */
    private boolean tileInvalidTouch(MotionEvent event, TileSprite sprite) {
        float convertX = 0;
        float convertY = 0;
        if (mBoardSprite.getScale() > 0.5) {
            convertX = event.getX() - mBoardSprite.getLeft();
            convertY = event.getY() - mBoardSprite.getTop();
        } else {
            convertX = (event.getX() - mBoardMargineLeft) * 2;
            convertY = (event.getY() - mBoardMargineTop) * 2;
        }

        RectF rect = new RectF();
        mBoardSprite.getTileRect(sprite.getColumn(), sprite.getRow(), rect);
        mFreeTileSprite = sprite;

        // A touch on the lower-left quarter of the tile counts as an invalid-tile click
        return rect.left <= convertX
                && convertX <= rect.left + mBaseTileSize / 2
                && rect.top + mBaseTileSize / 2 <= convertY
                && convertY <= rect.top + mBaseTileSize;
    }

    /**
     * Toggles zoom: above half scale it shrinks back to 0.5 at the margins, otherwise it grows to
     * 1. isToMax makes a call at full scale do nothing.
     */
    private boolean onDoubleClickEvent(PointF pt, boolean isToMax) {
        if (isToMax && mBoardSprite.getScale() == 1) {
            return true;
        }
        if (mBoardSprite.getScale() > 0.5) {

            RectF frameRectF = mBoardSprite.getFrame();
            frameRectF.offsetTo(mBoardMargineLeft, mBoardMargineTop);

            mBoardSprite.getFrameScaleAnimator(frameRectF, 0.5f)
                    .setDuration(Sprite.ANIMATION_DURATION).start();

            frameRectF = new RectF(0, 0, mBaseTileSize / 2 * 15
                    + mBoardMargineLeft * 2, mBaseTileSize / 2 * 15
                    + mBoardMargineTop * 2);

            mBoardBG.getFrameScaleAnimator(frameRectF, 1f)
                    .setDuration(Sprite.ANIMATION_DURATION).start();

        } else {
            RectF frameRectF = mBoardSprite.getFrame();
            // Because W*s / (W/2*s) is 2, this reduces to 2*margin - pt.x. A tap at x=300 with
            // margin 37 puts the left edge at -226, and the same holds for y.
            frameRectF
                    .offsetTo(
                            pt.x
                                    - mBoardSprite.getWidth()
                                    * mBoardSprite.getScale()
                                    * (pt.x * 1f / (mBoardSprite.getWidth() / 2f * mBoardSprite
                                    .getScale()))
                                    + mBoardMargineLeft * 2,
                            pt.y
                                    - mBoardSprite.getHeight()
                                    * mBoardSprite.getScale()
                                    * (pt.y * 1f / (mBoardSprite.getHeight() / 2f * mBoardSprite
                                    .getScale()))
                                    + mBoardMargineTop * 2);

            mBoardSprite.getFrameScaleAnimator(frameRectF, 1f)
                    .setDuration(Sprite.ANIMATION_DURATION).start();
            mBoardBG.getFrameScaleAnimator(frameRectF, 1f)
                    .setDuration(Sprite.ANIMATION_DURATION).start();
        }
        return true;
    }

    private void setBoardScale(float scale) {
        // Scale is kept within 0.5..1.
        scale = Math.max(Math.min(scale, 1f), getMinimumBoardScale());
        mBoardSprite.setScale(scale);
    }

    private float getMinimumBoardScale() {
        return 0.5f;

    }

    private void scrollBoardViewBy(float x, float y) {
        // Only a full-size board scrolls. x and y become the new top-left corner: the finger
        // position minus the offset captured at ACTION_DOWN, so the board follows the finger.
        if (mBoardSprite.getScale() >= 1f) {
            x -= diffX;
            y -= diffY;
            // A positive offset snaps to the margin, so the board's first column never moves right
            // of its resting place.
            if (x > 0) {
                x = mBoardMargineLeft;
            }
            if (y > 0) {
                y = mBoardMargineTop;
            }

            // The lower bound uses the canvas width for both axes, since the board is square. For
            // 1080 and margin 37, left stops at -1006.
            if (x < -(mCanvasWidth - mBoardMargineLeft * 2)) {
                x = -(mCanvasWidth - mBoardMargineLeft * 2);
            }
            if (y < -(mCanvasWidth - mBoardMargineTop * 2)) {
                y = -(mCanvasWidth - mBoardMargineTop * 2);
            }

            mBoardSprite.setLeft(x);
            mBoardSprite.setTop(y);
        }
    }

    private void scrollBoardSpriteTo(float x, float y) {

        mBoardSprite.setLeft(x);
        mBoardSprite.setTop(y);

    }
}
