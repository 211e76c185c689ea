/*
 * Draws a 15 by 15 game board and tracks the tiles on it. The constructor builds one bitmap per
 * square type, and onDraw later paints those into a static board bitmap, laid out from
 * GAME_CHAR_LOCATION, that is shared by every instance and then scaled to the sprite's frame.
 * Placed tiles are recorded in mTiles and mTileSprite. Pending tiles live only in
 * mPendingTileSprites until a caller takes or clears them. Point-to-square helpers turn touch
 * coordinates into columns and rows, and the free-square and nearest-tile searches are built on
 * them.
 */
package com.sa.wws.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.sa.wws.model.TileModel;
import com.sa.wws.utility.Utils;

import java.util.ArrayList;

public class BoardSprite extends Sprite {
        
        /**
         * Static, so every BoardSprite draws from the same composed bitmap; whichever instance
         * first sees it missing or at the wrong width rebuilds it.
         */
        private static Bitmap sBoardBitmap;
        
        /**
         * One digit per board square, read in row-major order by generateBoardBitmap and turned
         * into a square type by getSquareBitmapForModifier.
         */
        public static final String GAME_CHAR_LOCATION = "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100";
        
        private final int mColumnCount;
        
        private final Context mContext;
        
        private final Rect mSrcRect = new Rect();

        private final RectF mDstRect = new RectF();

        private boolean mIsDirty;
        
        private int mModifiers[][];
        
        private final int mRowCount;
        private final int mSquareSize;
        /**
         * Tiles that have been dropped on the board but are not yet committed to mTiles; each one
         * is also a child sprite of this board.
         */
        public ArrayList<TileSprite> mPendingTileSprites = new ArrayList<TileSprite>();
        
        private Bitmap mPlain;
        private Bitmap mQW;
        private Bitmap mQL;
        private Bitmap mTW;
        private Bitmap mTL;
        private Bitmap mNode;
        private Bitmap mSlang;
        
        
        private final TileSprite[][] mTileSprite;

        public BoardSprite(int columnCount, int rowCount, int squareSize,
                        Context ctx) {
                mColumnCount = columnCount;
                mRowCount = rowCount;
                mSquareSize = squareSize;
                mContext = ctx;

                mTiles = new TileModel[mRowCount][mColumnCount];
                mTileSprite = new TileSprite[mRowCount][mColumnCount]; 
                // Dropping the shared bitmap here forces the next onDraw to rebuild it with this
                // instance's square bitmaps and size.
                releaseSharedBoardBitmap();
                
                // This must run before any onDraw, because generateBoardBitmap reads the square
                // bitmap fields through getSquareBitmapForModifier.
                generateSquareBitmaps();
               
        }

        private void generateBoardBitmap() {
                // The existing bitmap is reused only when its width matches; with mSquareSize 40,
                // anything other than 600 pixels is replaced.
                if (sBoardBitmap == null
                                || sBoardBitmap.getWidth() != (mSquareSize * 15)) {
                        sBoardBitmap = Bitmap.createBitmap(
                                        mSquareSize * 15,
                                        mSquareSize * 15, Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(sBoardBitmap);
                int i= 0;
                // The loop reads 225 layout characters, one for each square, with i advancing once
                // per column across all rows.
                for (int r = 0; r < 15; r++) {
                        for (int c = 0; c < 15; c++) {
                                int x = c * mSquareSize;
                                int y = r * mSquareSize;
                                // Each digit of the layout string selects the square type
                                char c1= GAME_CHAR_LOCATION.charAt(i);
                                // Each digit is parsed to an int; a non-digit character would make
                                // parseInt throw NumberFormatException.
                                Bitmap b = getSquareBitmapForModifier(Integer.parseInt(""+c1));
                                canvas.drawBitmap(b, x, y, null);
                        i++;;
                        }
                }
        }
        
        /**
         * To generate the square bitmaps;
         */
        private void generateSquareBitmaps() {
            // The last argument selects the square type, and the same numbers are used as the case
            // labels in getSquareBitmapForModifier.
            mPlain = SquareBitmap.createSquare(mSquareSize, mSquareSize, mContext,0);
            mQW = SquareBitmap.createSquare(mSquareSize, mSquareSize, mContext,1);
            mQL = SquareBitmap.createSquare(mSquareSize, mSquareSize, mContext,2);
            mTW = SquareBitmap.createSquare(mSquareSize, mSquareSize, mContext,3);
            mTL = SquareBitmap.createSquare(mSquareSize, mSquareSize, mContext,4);
            mNode = SquareBitmap.createSquare(mSquareSize, mSquareSize, mContext,5);
            mSlang = SquareBitmap.createSquare(mSquareSize, mSquareSize, mContext,6);
        }

        private Bitmap getSquareBitmapForModifier(int iModifier) {
                
            Bitmap square = null; 
            switch (iModifier) {
                case 0:
                    square=mPlain;
                    break;
                case 1:
                    square=mQW;
                    break;
                case 2:
                    square=mQL;
                    break;
                case 3:
                    square=mTW;
                    break;
                case 4:
                    square=mTL;
                    break;
                case 5:
                    square=mNode;
                    break;
                case 6:
                    square=mSlang;
                    break;
                // Any digit above 6 falls back to the same bitmap as case 6.
                default:
                    square=mSlang;
                    break;
            }
            return square;
        }
        
        /**
         * Recycling frees the pixel memory at once, so no instance may still draw the old
         * reference; the next onDraw sees null and regenerates.
         */
        public static void releaseSharedBoardBitmap() {
                if (sBoardBitmap != null) {
                        sBoardBitmap.recycle();
                        sBoardBitmap = null;
                }
        }

        public int getColumn(float x) {
                // NB: This method does not protect from returning a value greater
                // than mColumnCount - 1
                return Math.max(
                                (int) (15.0F * (x / getWidth())), 0);
        }

        /**
         * The result is a fractional column, clamped to [0, mColumnCount - 1]. For a width of 300
         * and x = 150, it gives 15 * 0.5 = 7.5.
         */
        public float getColumnF(float x) {
                return Math.min(mColumnCount - 1,
                                Math.max(15.0F * (x / getWidth()), 0.0F));
        }

        public int getPendingTileCount() {
                return mPendingTileSprites.size();
        }

        /**
         * This returns a copy, so callers can iterate it while pending tiles are added or removed.
         */
        public ArrayList<TileSprite> getPendingTileSprites() {
                return new ArrayList<TileSprite>(mPendingTileSprites);
        }

        public int getRow(float y) {
                // NB: This method does not protect from returning a value greater
                // than mRowCount - 1
                return Math.max((int) (15.0F * (y / getHeight())),
                        0);
            
        }

        public float getRowF(float y) {
                return Math.min(mRowCount - 1,
                                Math.max(15.0F * (y / getHeight()), 0.0F));
        }

        /**
         * The board is split into 15 equal squares regardless of mSquareSize. With a width of 300,
         * column 2 spans x = 40 to 60.
         */
        public void getSquareRect(int col, int row, RectF theRect) {
                float x = col * getWidth() / 15.0F;
                float y = row * getHeight() / 15.0F;
                float w = getWidth() / 15.0F;
                float h = getHeight() / 15.0F;

                theRect.set(x, y, x + w, y + h);
        }
        
        /**
         * Writes the column into arrXT[0] and the row into arrXT[1]. Math.ceil rounds up, so a
         * point exactly on a square's left edge maps to that square's index and a point inside it
         * maps to the next index.
         */
        public void getTileFormXY(float x, float y,int[] arrXT) {
            int iCol = (int)Math.ceil(x*15.0F/getWidth());
            int iRow = (int)Math.ceil(y*15.0F/getWidth());
            
            arrXT[0]=iCol;
            arrXT[1]=iRow;
        }

        public void getTileRect(int col, int row, RectF theRect) {
                float x = col * getWidth() / 15.0F;
                float y = row * getHeight() / 15.0F;
                float w = getWidth() / 15.0F;
                float h = getHeight() / 15.0F;

                theRect.set(x, y, x + w, y + h);
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * com.sa.wws.ui.Sprite#onDraw(android.graphics.Canvas)
         */
        @Override
        public void onDraw(Canvas canvas) {
                // The board is composed once and reused until it is flagged dirty, released, or
                // sized for a different square size. mSrcRect is only reset when the bitmap is
                // rebuilt.
                if (mIsDirty
                                || sBoardBitmap == null
                                || sBoardBitmap.getWidth() != (mSquareSize * 15)) {
                        generateBoardBitmap();
                        mIsDirty = false;
                        mSrcRect.set(0, 0, sBoardBitmap.getWidth(),
                                        sBoardBitmap.getHeight());
                }

                // The source rect covers the whole composed bitmap and the destination is the
                // sprite's current size, so the board is scaled to fit the frame.
                mDstRect.set(0, 0, getWidth(), getHeight());

                canvas.drawBitmap(sBoardBitmap, mSrcRect, mDstRect, getPaint());
        }

        /**
         * The tile's parent must not be null: its frame is converted from the parent's coordinates
         * into this board's coordinates before it is reparented, so it starts where it was on
         * screen.
         */
        public void placePendingTileSprite(TileSprite tileSprite,
                        int column, int row,
                        boolean animate) {

                tileSprite.setColumn(column);
                tileSprite.setRow(row);
                mPendingTileSprites.add(tileSprite);

                RectF frame = tileSprite.getFrame();
                
                tileSprite.getParent().convertRectToSprite(frame, this, frame);
                tileSprite.setFrame(frame);
                addChild(tileSprite);

                // The frame rect is reused here: it now holds the target square's rect in board
                // coordinates.
                getTileRect(column, row, frame);

                // When animating, the tile snaps to the square and its alpha pulses from 0.5. It
                // plays once and then repeats 5 more times, reversing direction each time.
                // Otherwise, the frame and alpha are animated together to the square at full
                // opacity.
                if (animate) {
                        tileSprite.setFrame(frame);
                        float fromAlpha = 0.5f;

                        ObjectAnimator objAnim;
                        objAnim = tileSprite.getAlphaAnimator(fromAlpha);
                        objAnim.setDuration(2 * ANIMATION_DURATION);
                        objAnim.setRepeatCount(5);
                        objAnim.setRepeatMode(ValueAnimator.REVERSE);
                        objAnim.start();
                } else {
                        tileSprite.getFrameAlphaAnimator(frame, 1.0f)
                                        .start();
                }
        }        

        /**
         * The column and row must both be between 0 and 14, since they index mTiles and
         * mTileSprite directly. Unlike placePendingTileSprite, the current frame is used as given,
         * without converting it from another parent's coordinates.
         */
        public void placeBoardTileSprite(TileSprite tileSprite,
                int column, int row,boolean animate) {

            tileSprite.setColumn(column);
            tileSprite.setRow(row);
            mTiles[row][column]=tileSprite.getTile();
            mTileSprite[row][column]=tileSprite;

            RectF frame = tileSprite.getFrame();
            
            addChild(tileSprite);

            getTileRect(column, row, frame);

            if (animate) {
                    tileSprite.setFrame(frame);
                    float fromAlpha = 0.5f;

                    ObjectAnimator objAnim;
                    objAnim = tileSprite.getAlphaAnimator(fromAlpha);
                    objAnim.setDuration(2 * ANIMATION_DURATION);
                    objAnim.setRepeatCount(5);
                    objAnim.setRepeatMode(ValueAnimator.REVERSE);
                    objAnim.start();
            } else {
                    tileSprite.getFrameAlphaAnimator(frame, 1.0f)
                                    .start();
            }
    }    
        /**
         * Finds the free square under the point, or the closest free neighbouring square.
         * @param x
         * @param y
         * @param anTile receives the column and row of the square found
         * @return true if a free square was found
         */
        public boolean locateNearestFreeSquareForPoint(float x, float y,int[] anTile) {
                int col = getColumn(x);
                int row = getRow(y);
                float minDist = Float.MAX_VALUE;
                int bestRow = -1, bestCol = -1;
                RectF rect = new RectF();
                
                // A point beyond the board, or an occupied square with all its neighbours full,
                // leaves anTile unchanged and returns false.
                if(col>=0 && col<=14 && row>=0 && row<=14) {
                    if (!containsTile(col, row)) {
                        anTile[0]=col;
                        anTile[1]=row;
                        return true;
                    } else {
                        for (int r = Math.max(row - 1, 0); r <= Math.min(row + 1,
                                mRowCount - 1); r++) {
                            for (int c = Math.max(col - 1, 0); c <= Math.min(col + 1,
                                    mColumnCount - 1); c++) {
                                if (!containsTile(c, r)) {
                                    getSquareRect(c, r, rect);
                                    float dist = Utils.distanceBetweenPointAndRect(x, y,
                                            rect);
                                    if (dist < minDist) {
                                        bestCol = c;
                                        bestRow = r;
                                        minDist = dist;
                                    }
                                }
                            }
                        }
                        
                        if(bestCol!=-1){
                            anTile[0]=bestCol;
                            anTile[1]=bestRow;
                            return true;
                        }
                    
                    }
                }
                
                return false;
        }
        

        public boolean locateNearestFreeSquareForPoint(PointF thePoint,int[] anTile) {
                return locateNearestFreeSquareForPoint(thePoint.x, thePoint.y,anTile);
        }

        /**
         * A square counts as taken if it holds either a committed tile or a pending one.
         */
        public boolean containsTile(int col, int row) {
                return containsBoardTile(col, row)
                        || containsPendingTile(col, row);
        }

        public boolean containsBoardTile(int col, int row) {
                // Squares outside 0 to 14 are reported as empty instead of indexing out of the
                // array.
                return (col>=0 && col<=14 && row>=0 && row<=14)?mTiles[row][col]!=null:false;
        }

        public boolean containsPendingTile(int col, int row) {
            if(col>=0 && col<=14 && row>=0 && row<=14)
                for (TileSprite tileSprite : mPendingTileSprites)
                        if (tileSprite.getColumn() == col
                                && tileSprite.getRow() == row)
                                return true;

                return false;
        }
        
        /**
         * The sprite is removed only from the pending list; it stays a child of this board until
         * the caller moves or removes it.
         */
        public TileSprite takePendingTileSpriteNear(PointF point) {
            TileSprite tileSprite = findPendingTileSpriteNear(point);

            if (tileSprite != null)
                    mPendingTileSprites.remove(tileSprite);

            return tileSprite;
        }
        

        public TileSprite findPendingTileSpriteNear(PointF point) {
                TileSprite bestTile = null;
                float minDist = Float.MAX_VALUE;

                for (TileSprite tileSprite : mPendingTileSprites) {
                        float dist = Utils.distanceBetweenPointAndRect(point, tileSprite.getFrame());
                        if (dist < minDist) {
                                bestTile = tileSprite;
                                minDist = dist;
                        }
                }

                // A match requires a distance under half a square; with mSquareSize 40 that is 20,
                // and integer division makes 41 give 20 as well. An empty pending list returns
                // null.
                return minDist < (mSquareSize / 2) ? bestTile: null;
        }

        private final TileModel mTiles[][];

        

        public TileModel[][] getTileModel() {
            return mTiles;
        }
        

        /**
         * The arguments are row then column, the reverse of containsTile. A committed tile wins;
         * otherwise the first pending tile recorded at that square is returned, or null.
         */
        public TileModel getTileModel( int row,int col) {
        	TileModel model = mTiles[row][col];
            if (model==null){
                    for (TileSprite tileSprite : mPendingTileSprites){
                            if (tileSprite.getRow() == row
                              && tileSprite.getColumn() == col){
                            	if(model==null)
                            	model = tileSprite.getTile();
                            	    break;
                            }
                    }
            }

            return model;
        }
        
        
        public TileSprite[][] getTileSprite() {
                return mTileSprite;
            }

        public TileSprite getTileSprite( int row,int col) {
            TileSprite model = mTileSprite[row][col]; 
            return model;
        }

        /**
         * Unlike takePendingTileSprites, this also detaches each sprite from its parent, so the
         * pending tiles disappear from the screen.
         */
        public void clearPendingTileSprites() {
                for (TileSprite tileSprite : mPendingTileSprites)
                        tileSprite.removeFromParent();
                mPendingTileSprites.clear();
        }

        /**
         * Returns the pending tiles and empties the list, but leaves each sprite attached as a
         * child for the caller to place or remove.
         */
        public ArrayList<TileSprite> takePendingTileSprites() {
                mPendingTileSprites.iterator();

                ArrayList<TileSprite> pendingTiles = new ArrayList<TileSprite>(
                                mPendingTileSprites);
                mPendingTileSprites.clear();

                return pendingTiles;
        }
}
