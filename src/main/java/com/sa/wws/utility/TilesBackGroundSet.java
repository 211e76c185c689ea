/*
 * Chooses the text color, score color and background bitmap for one game tile, each in a slang or
 * a normal variant. The flags isUsedInSlangWord and isOnSlangTile are shared state that every
 * choice reads, and either one being true selects the slang variant, so set them before calling
 * setFontTiles, setFontScoreTiles or setGlobalBackground. Each choice tries the global values in
 * ApplicationConstants first, then values saved in ApplicationSharedPreference, then black or a
 * bundled yellow tile drawable. Results are kept in fields and read back through the getters.
 */
package com.sa.wws.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import com.sa.wws.R;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.setting.ApplicationSharedPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TilesBackGroundSet {

    /**
     * Holds the bitmap last chosen by setGlobalBackground; it stays null until that method runs.
     */
    Bitmap mybitmap_temp = null;
    /**
     * Holds the bitmap last chosen by setDefaultTileList, which setGlobalBackground may also copy
     * into mybitmap_temp.
     */
    Bitmap defaultmybitmap_temp = null;
    private String tileFontColor;
    private int tileScoreFontColor;
    private boolean isUsedInSlangWord;
    private boolean isOnSlangTile;
    private Context context;

    public TilesBackGroundSet(Context context) {
        this.context = context;
    }

    public boolean isUsedInSlangWord() {
        return isUsedInSlangWord;
    }

    public void setUsedInSlangWord(boolean usedInSlangWord) {
        isUsedInSlangWord = usedInSlangWord;
    }

    public boolean isOnSlangTile() {
        return isOnSlangTile;
    }

    public void setOnSlangTile(boolean onSlangTile) {
        isOnSlangTile = onSlangTile;
    }

    public String getTileFontColor() {
        return tileFontColor;
    }

    public void setTileFontColor(String tileFontColor) {
        this.tileFontColor = tileFontColor;
    }


    /**
     * A null slang color falls back to the stored preference colors, and so does an empty one. A
     * non-empty slang color is used only when the normal color is also non-empty. For example,
     * slang "#FF0000" with a null normal color turns the normal string into "", so the result is
     * "#000000" whatever the flags say.
     */
    public void setFontTiles() {
        if (ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR == null)
            tileFontColor = getDefaultTileFontColor();
        else {
            if (!ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR.equals("")) {

                // Concatenating with "" turns each value into a string, and a null normal color
                // becomes "" so that the check below treats it as unset.
                String strSlangtileFontColor = "" + ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR, strNormaltileFontColor = ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR == null ? "" : "" + ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR;
                if (!strSlangtileFontColor.equalsIgnoreCase("") && !strNormaltileFontColor.equalsIgnoreCase("")) {
                    tileFontColor = strNormaltileFontColor;
                    if (isUsedInSlangWord || isOnSlangTile)
                        tileFontColor = strSlangtileFontColor;

                } else
                    tileFontColor = ("#000000");
            } else
                tileFontColor = getDefaultTileFontColor();

        }
    }

    /**
     * Both preference keys must hold non-empty values for either of them to be used, so having
     * only one set still gives "#000000". The color is returned without being stored, unlike in
     * setFontTiles.
     */
    public String getDefaultTileFontColor() {
        String strSlangtileFontColor_default = ApplicationSharedPreference.getInstance(context).getStringValue("global_font_color_slangTile", ""), strNormaltileFontColor_default = ApplicationSharedPreference.getInstance(context).getStringValue("global_font_color_normalTile", "");
        String tempstr;
        if (!strSlangtileFontColor_default.equalsIgnoreCase("") && !strNormaltileFontColor_default.equalsIgnoreCase("")) {
            tempstr = strNormaltileFontColor_default;
            if (isUsedInSlangWord || isOnSlangTile)
                tempstr = strSlangtileFontColor_default;

        } else
            tempstr = "#000000";
        return tempstr;
    }

    /**
     * Follows the same order of cases as setFontTiles but stores an int made by
     * Utility.getFontColor, which is Color.parseColor. A string that Color.parseColor does not
     * accept makes this method throw IllegalArgumentException. The empty-value fallback uses
     * Color.BLACK directly.
     */
    public void setFontScoreTiles() {
        if (ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR == null)
            tileScoreFontColor = Utility.getFontColor(getDefaultScoreFontColor());
        else {
            if (!ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR.equals("")) {

                String strSlangtileFontColor = "" + ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR,
                        strNormaltileFontColor = ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR == null ? "" : "" + ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR;
                if (!strSlangtileFontColor.equalsIgnoreCase("") && !strNormaltileFontColor.equalsIgnoreCase("")) {
                    tileScoreFontColor = Utility.getFontColor(strNormaltileFontColor);
                    if (isUsedInSlangWord || isOnSlangTile)
                        tileScoreFontColor = Utility.getFontColor(strSlangtileFontColor);

                } else
                    tileScoreFontColor = (Color.BLACK);
            } else
                tileScoreFontColor = Utility.getFontColor(getDefaultScoreFontColor());

        }
    }

    /**
     * Reads the score-color preference pair, with the same rule as getDefaultTileFontColor: both
     * must be non-empty, otherwise "#000000" is returned.
     */
    public String getDefaultScoreFontColor() {
        String strSlangtileFontColor_default = ApplicationSharedPreference.getInstance(context).getStringValue("global_score_slangTile", ""), strNormaltileFontColor_default = ApplicationSharedPreference.getInstance(context).getStringValue("global_score_normalTile", "");
        String tempstr;
        if (!strSlangtileFontColor_default.equalsIgnoreCase("") && !strNormaltileFontColor_default.equalsIgnoreCase("")) {
            tempstr = strNormaltileFontColor_default;
            if (isUsedInSlangWord || isOnSlangTile)
                tempstr = strSlangtileFontColor_default;

        } else tempstr = "#000000";
        return tempstr;
    }


    /**
     * Takes name as a path relative to the app's internal files directory. A missing file is
     * logged and gives null, and decodeStream also returns null for data it cannot decode. The
     * stream is closed in finally even if decoding fails.
     */
    private Bitmap loadImageFromStorage(String name) {
        Log.d(TilesBackGroundSet.class.getName(), name);
        Bitmap mBitmap = null;
        try {
            File f = new File(context.getFilesDir(), name);
            FileInputStream fis = new FileInputStream(f);
            try {
                mBitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }


    /**
     * Tries three sources in order: the global slang and normal image files, then the saved tile
     * pair when IS_DEFAULTTILE is set, then a bundled drawable. The result may be null if a
     * file-based source cannot be read.
     */
    public Bitmap setGlobalBackground() {
        // The file branch needs both global image names to be set, so setting only one of them
        // drops through to the default sources.
        if (ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME != "" && ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME != "" && ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME != null
                && ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME != null) {
            if (isUsedInSlangWord || isOnSlangTile)
                mybitmap_temp = loadImageFromStorage(ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME);
            else
                mybitmap_temp = loadImageFromStorage(ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME);

        } else {
            Log.i("test", "test ApplicationConstants.IS_DEFAULTTILE" + ApplicationConstants.IS_DEFAULTTILE);
            // IS_DEFAULTTILE picks the tile pair saved in preferences. Otherwise a bundled slang
            // or normal yellow drawable is decoded from resources on each call.
            if (ApplicationConstants.IS_DEFAULTTILE)
                mybitmap_temp = setDefaultTileList();
            else {
                Bitmap bitmapTiles;
                int bgDrawable;
                if (isUsedInSlangWord || isOnSlangTile) {
                    bgDrawable = R.drawable.gameboard_img_slang_yellow_tile;
                    bitmapTiles = BitmapFactory.decodeResource(context.getResources(), bgDrawable);
                    mybitmap_temp = bitmapTiles;
                } else {
                    bgDrawable = R.drawable.gameboard_img_yellow_tile;
                    bitmapTiles = BitmapFactory.decodeResource(context.getResources(), bgDrawable);
                    mybitmap_temp = bitmapTiles;
                }
            }
        }
        return mybitmap_temp;
    }

    /**
     * Builds absolute paths with Utility.getFileName, so a stored name "wood" becomes the data
     * directory plus "/files/SNF/Tiles/wood". decodeFile returns null if that file is absent. When
     * either name is empty, the normal yellow drawable is used even for slang tiles.
     */
    public Bitmap setDefaultTileList2() {
        String normalTileImageName = ApplicationSharedPreference.getInstance(context).getStringValue("global_image_normalTile", "");
        String slangTileImageName = ApplicationSharedPreference.getInstance(context).getStringValue("global_image_slangTile", "");
        Log.i("test", "test setGlobalBackground +bitmap ");

        Bitmap bitmapTiles;
        if (normalTileImageName != "" && slangTileImageName != "") {
            normalTileImageName = Utility.getFileName(normalTileImageName, "/files/SNF/Tiles/", context);
            slangTileImageName = Utility.getFileName(slangTileImageName, "/files/SNF/Tiles/", context);

            if (isUsedInSlangWord || isOnSlangTile)
                bitmapTiles = BitmapFactory.decodeFile(slangTileImageName);
            else
                bitmapTiles = BitmapFactory.decodeFile(normalTileImageName);

        } else {
            int bgDrawable = R.drawable.gameboard_img_yellow_tile;
            bitmapTiles = BitmapFactory.decodeResource(context.getResources(), bgDrawable);
        }

        return bitmapTiles;
    }

    /**
     * Both locals read the same "tile_pair_name" key, so the emptiness check passes or fails for
     * both together, and only normalTileImageName forms the file names. A pair name "wood" loads
     * "wood_slang.png" or "wood_normal.png" from the root of the files directory.
     */
    public Bitmap setDefaultTileList() {
        String normalTileImageName = ApplicationSharedPreference.getInstance(context).getStringValue("tile_pair_name", "");
        String slangTileImageName = ApplicationSharedPreference.getInstance(context).getStringValue("tile_pair_name", "");

        if (normalTileImageName.equals("") || slangTileImageName.equals("")) {
            Bitmap bitmapTiles;
            int bgDrawable = R.drawable.gameboard_img_yellow_tile;
            bitmapTiles = BitmapFactory.decodeResource(context.getResources(), bgDrawable);
            defaultmybitmap_temp = bitmapTiles;
        } else {
            if (isUsedInSlangWord || isOnSlangTile) {
                defaultmybitmap_temp = loadImageFromStorage(normalTileImageName + "_slang.png");
            } else {
                defaultmybitmap_temp = loadImageFromStorage(normalTileImageName + "_normal.png");
            }
        }
        return defaultmybitmap_temp;
    }

    /**
     * Holds 0, a fully transparent color, until setFontScoreTiles or the setter has run.
     */
    public int getTileScoreFontColor() {
        return tileScoreFontColor;
    }

    public void setTileScoreFontColor(int tileScoreFontColor) {
        this.tileScoreFontColor = tileScoreFontColor;
    }
}
