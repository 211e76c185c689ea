package com.sa.wws.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.sa.wws.R;
import com.sa.wws.activities.GameBoardActivity;
import com.sa.wws.interfaces.TileSpriritState;
import com.sa.wws.model.TileModel;
import com.sa.wws.utility.TilesBackGroundSet;

/**
 * 
 * The customized Tile which represents a letter and value of points on a game
 * board.
 *
 */
public class TileSprite extends Sprite implements TileSpriritState {

	private final int mTileSize;
	private final Context mContext;

	// position of the tile on board in term of columns
	private int mColumn;
	// position of the tile on board in term of row
	private int mRow;

	private TileModel mTile;
	private Bitmap mBitmap;
	private boolean isPlayed;
	private boolean isUsedInSlangWord;
	private boolean hasSlangD;
	private String slangWord;
	private boolean isInvalid;
	private boolean isOnSlangTile;

	private final Rect mRect = new Rect();

	private boolean isTotalScore;

	private boolean isSpritState = false;

	/**
	 * Tile Constructor
	 * 
	 * @param tileSize
	 *            size each letter tiles on the board
	 * @param tile
	 *            A tile model contains the information about a new TileSprite
	 * @param Context
	 *            context used to load resources and assets
	 */
	public TileSprite(int tileSize, TileModel tile, Context Context) {
		// The size and context must be stored before setTile, because setTile renders the bitmap
		// at once and needs both.
		mTileSize = tileSize;
		mContext = Context;
		setTile(tile);
	}

	public boolean isOnSlangTile() {
		return isOnSlangTile;
	}

	public void setOnSlangTile(boolean isOnSlangTile) {
		this.isOnSlangTile = isOnSlangTile;
	}

	public boolean isHasSlangD() {
		return hasSlangD;
	}

	public void setIsPlayed(boolean isPlayed) {
		this.isPlayed = isPlayed;
	}

	public boolean isPlayed() {
		return this.isPlayed;
	}

	public boolean isUsedInSlangWord() {
		return isUsedInSlangWord;
	}

	public void setUsedInSlangWord(boolean isUsedInSlangWord) {
		this.isUsedInSlangWord = isUsedInSlangWord;
	}

	public void setHasSlangD(boolean hasSlangD) {
		this.hasSlangD = hasSlangD;
	}

	public String getSlangWord() {
		return slangWord;
	}

	public void setSlangWord(String slangWord) {
		this.slangWord = slangWord;
	}

	/**
	 * Get the column number.
	 * 
	 * @return An int.
	 */
	public int getColumn() {
		return mColumn;
	}

	/**
	 * Get the row number.
	 * 
	 * @return An int.
	 */
	public int getRow() {
		return mRow;
	}

	/**
	 * Get the tile
	 * 
	 * @return A tile.
	 */
	public TileModel getTile() {
		return mTile;
	}

	@Override
	public void onDraw(Canvas canvas) {
		mRect.set(0, 0, (int) getWidth(), (int) getHeight());
		canvas.drawBitmap(mBitmap, null, mRect, getPaint());
	}

	/**
	 * Set column
	 * 
	 * @param mColumn
	 */
	public void setColumn(int mColumn) {
		this.mColumn = mColumn;
	}

	/**
	 * Set row
	 * 
	 * @param mRow
	 */
	public void setRow(int mRow) {
		this.mRow = mRow;
	}

	/**
	 * Set tile
	 * 
	 * @param pTile
	 */
	public void setTile(TileModel pTile) {
		// Changing the tile always re-renders the bitmap. The flag setters in this class do not
		// re-render, so a flag change shows only after the next updateSprite.
		mTile = pTile;
		updateSprite();
	}

	/**
	 * Get the bitmap of tile
	 * 
	 * @return mBitmap
	 */
	public Bitmap getmBitmap() {
		return mBitmap;
	}

	/**
	 * Set the bitmap of tile
	 * 
	 * @param mBitmap
	 */
	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	/**
	 * Update the sprite with the tile's current letter and point value
	 */
	public void updateSprite() {
		String letter = mTile.getLetter();
		String points;
		// A point value of zero or below gives an empty string, so no point number is drawn for
		// it.
		if (mTile.getPoint() > 0) {
			points = "" + mTile.getPoint();
		} else {
			points = "";
		}
		mBitmap = createTile(letter, points, mTileSize, mContext);
		setmBitmap(mBitmap);
		// The bitmap is rebuilt off screen, so the view must be invalidated for the new image to
		// appear.
		invalidate();
	}

	/**
	 * Draw a letter on a tile and set its points value.
	 *
	 * @param letter
	 *            A letter.
	 * @param points
	 *            A point value of letter
	 * @param tileSize
	 *            size of Single Tile
	 * @param context
	 *            context used to load resources and assets
	 * @return A tile.
	 */
	private Bitmap createTile(String letter, String points, int tileSize,
			Context context) {

		// Use standard Android classes to create a bitmap and draw on it.

		TypedValue value = new TypedValue();
		// These dimens are read as plain floats and used as fractions of the tile size. For
		// example, 0.5 on a 60px tile puts the total score at x = 30.
		context.getResources().getValue(R.dimen.text_score_left, value, true);
		float scoreLeft = value.getFloat();
		context.getResources().getValue(R.dimen.text_score_top, value, true);
		float scoreTop = value.getFloat();

		Bitmap bitmap = Bitmap.createBitmap(tileSize, tileSize,
				Bitmap.Config.ARGB_8888);

		TilesBackGroundSet tileSet = new TilesBackGroundSet(context);
		// The slang flags are copied in before the font and background calls, so those calls can
		// see them. Keep this order.
		tileSet.setUsedInSlangWord(isUsedInSlangWord);
		tileSet.setOnSlangTile(isOnSlangTile);
		tileSet.setFontTiles();
		tileSet.setFontScoreTiles();
		Bitmap oldBitmap = tileSet.setGlobalBackground();

		if (oldBitmap != null) {
			// The background is stretched to exactly tileSize by tileSize, without filtering.
			oldBitmap = Bitmap.createScaledBitmap(oldBitmap, tileSize, tileSize,
					false);
		}

		Canvas canvas = new Canvas(bitmap);

		if (oldBitmap != null) {
			canvas.drawBitmap(oldBitmap, 0, 0, null);
		}

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		// The text sizes are tuned for a 60px tile. A 120px tile gives a factor of 2, so the point
		// text is 24 and the letter is 86.
		float sizeFactor = tileSize / 60f;

		paint.setColor(Color.parseColor(tileSet.getTileFontColor()));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(sizeFactor * 12);
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"helveticacondensedbold.otf"));

		// The point value is drawn only when the tile has no total score, because the score badge
		// takes that corner instead.
		if (points.length() > 0 && mTile.getTotalScore() == null)
			canvas.drawText(points, Math.round(0.81f * tileSize),
					Math.round(0.87f * tileSize), paint);

		Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		float sizeFactorNew = tileSize / 60f;

		paint2.setColor(tileSet.getTileScoreFontColor());
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"helveticacondensedbold.otf"));
		paint2.setTextSize(sizeFactorNew * 43);
		// Tiles holding more than one letter are squeezed to 78% width so the text fits the same
		// tile.
		if (letter.length() > 1) {
			paint2.setTextScaleX(.78f);

		}

		canvas.drawText(letter, Math.round(0.5f * tileSize),
				Math.round(0.69f * tileSize), paint2);

		if (mTile.getTotalScore() != null) {
			paint.setColor(Color.WHITE);
			Drawable logo = context.getResources().getDrawable(
					R.drawable.blue_score);
			paint.setTypeface(Typeface.createFromAsset(context.getAssets(),
					"helveticacondensedbold.otf"));
			// The badge is placed at 63% of the tile and keeps its own size. It is not scaled to
			// the tile.
			canvas.drawBitmap(drawableToBitmap(logo, context),
					Math.round(0.63f * tileSize),
					Math.round(0.63f * tileSize), paint);
			paint.setTextSize(sizeFactor * 15);
			canvas.drawText("" + mTile.getTotalScore(),
					Math.round(tileSize * scoreLeft),
					Math.round(tileSize * scoreTop), paint);
		}

		if (hasSlangD) {
			Bitmap logo2 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.img_slang_definition);
			// The icon sits at the left edge, placed lower on tablets than on phones.
			if (GameBoardActivity.tabletSize)
				canvas.drawBitmap(logo2, Math.round(0 * tileSize),
						Math.round(0.85f * tileSize), paint);
			else
				canvas.drawBitmap(logo2, Math.round(0 * tileSize),
						Math.round(0.5f * tileSize), paint);
		}
		// This icon uses the same spot as the slang icon. If both flags are set, it is drawn over
		// the slang icon.
		if (isInvalid) {
			Bitmap logo2 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.invalid_word_icon);
			if (GameBoardActivity.tabletSize)
				canvas.drawBitmap(logo2, Math.round(0 * tileSize),
						Math.round(0.85f * tileSize), paint);
			else
				canvas.drawBitmap(logo2, Math.round(0 * tileSize),
						Math.round(0.5f * tileSize), paint);
		}
		return bitmap;
	}

	public boolean isInvalid() {
		return isInvalid;
	}

	public void setInvalid(boolean isInvalid) {
		this.isInvalid = isInvalid;
	}

	/**
	 * This only clears the flags and does not re-render. Also, the score badge depends on
	 * mTile.getTotalScore(), not on the isTotalScore flag.
	 */
	@Override
	public void setEntryState() {
		setInvalid(false);
		setTotalScore(false);

	}

	@Override
	public void setExitState() {

	}

	public boolean isTotalScore() {
		return isTotalScore;
	}

	public void setTotalScore(boolean isTotalScore) {
		this.isTotalScore = isTotalScore;
	}

	public Bitmap drawableToBitmap(Drawable drawable, Context context) {

		Bitmap bitmap = null;

		// For a BitmapDrawable, its own backing bitmap is returned and no new bitmap is allocated.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		}

		// Other drawables are rendered at a fixed 50x50 on tablets and at their intrinsic size
		// otherwise.
		if (GameBoardActivity.tabletSize) {
			bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		// The bounds fill the whole bitmap, so the drawable is scaled to it.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

}
