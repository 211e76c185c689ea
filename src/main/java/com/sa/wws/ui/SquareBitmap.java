/*
 * Produces square tile bitmaps in two ways. One paints a coloured rounded square with an optional
 * centred light label. The other decodes a drawable chosen by tile type and resizes it to the
 * requested size. The drawn measurements are given for a 60-pixel tile and scaled by size / 60.
 */
package com.sa.wws.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.sa.wws.R;

public class SquareBitmap {

    /**
     * Reference size in pixels for the margin, corner radius and text size used below.
     */
    public final static int SQUARE_SIZE = 60;
    private static final float CORNER_RADIUS = 6f;
    private static final float MARGIN = 2f;

    public static Bitmap createSquare(int size, int text, int type, int color) {
        return createSquare(size, text, type, color, null);
    }

    public static Bitmap createSquare(int size, int text, int type, int color,
                                      String label) {
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);

        // For size 120 the scale is 2, which gives margin 4, corner radius 12 and text size 58.
        float scale = (size / (float) SQUARE_SIZE);
        float margin = scale * MARGIN;
        float radius = scale * CORNER_RADIUS;

        // The whole bitmap is filled with color before the rounded square is drawn in that same
        // color.
        square.eraseColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
                | Paint.DITHER_FLAG);
        paint.setColor(color);
        RectF rect = new RectF(margin, margin, size - margin, size - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (label != null) {
            paint.setShader(null);
            paint.setARGB(255, 240, 240, 240);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(scale * 29f);
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            // For size 60 the label is centred at x 30, with its baseline at round(40.8) = 41,
            // just below the middle.
            int x = Math.round(0.5f * (float) size);
            int y = Math.round(0.68f * (float) size);
            canvas.drawText(label, x, y, paint);
        }

        return square;
    }

    public static Bitmap createSquare(int size, int type, Context context, int tiletype) {
        Bitmap returnBitmap = null;

        // Types 0 to 6 each pick a drawable; any other value falls back to the same image as 0.
        switch (tiletype) {
            case 0: {
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameboard_img_plain_new);
                break;
            }
            case 1: {
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameboard_img_qw);
                break;
            }
            case 2: {
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameboard_img_ql);
                break;
            }
            case 3: {
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameboard_img_tw);
                break;
            }
            case 4: {
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameboard_img_tl);
                break;
            }
            case 5: {
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameboard_img_node);
                break;
            }
            case 6: {
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.game_board_slang_tile);
                break;
            }
            default:
                returnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameboard_img_plain_new);
                break;
        }

        // Passing false resizes without bitmap filtering.
        Bitmap _Bitmap = Bitmap.createScaledBitmap(returnBitmap, size, size, false);
        return _Bitmap;
    }
}
