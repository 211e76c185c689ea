/*
 * Static helpers shared across the game: alert dialogs and toasts, conversions between board
 * positions and rows and columns on a 15-wide grid, joining tile letters, button sounds, image
 * resizing, MD5 hashing and file paths. It also builds Picasso targets that save downloaded
 * backgrounds and tiles, parses colors, controls the soft keyboard, converts dp and shares to
 * Twitter. Most methods stand alone. The static soundPool and soundIds carry state across
 * playButtonSound calls, and inflateView is the only instance method.
 */
package com.sa.wws.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.R;
import com.sa.wws.activities.TwitterWebActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.interfaces.ImageLoader;
import com.sa.wws.model.TileModel;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.socialnetworking.twitter.TwitterApi;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Directory name used to store images
     */
    public static final String IMAGE_DIRECTORY_NAME = "SNF";
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Created when the class loads and shared by every caller. It plays at most 10 streams at once
     * on the music stream.
     */
    private static SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    /**
     * Maps a raw resource id to its SoundPool sample id. A value of 0 means the sample has not
     * been loaded, because SparseIntArray.get returns 0 for absent keys.
     */
    private static final SparseIntArray soundIds = new SparseIntArray();

    public static void showAlertDialog(Context context, String str) {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        // The same holds for the overload below.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        CommanAlertDialog alertFrag = CommanAlertDialog.newInstance("network", context.getResources().getString(R.string.app_name1), str, "1", "Ok", "");
        alertFrag.show(fragmentManager, "Dialog");
    }

    public static void showAlertDialog(Context context, String title, String str) {
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        CommanAlertDialog alertFrag = CommanAlertDialog.newInstance("network", title, str, "1", "Ok", "");
        alertFrag.show(fragmentManager, "Dialog");
    }

    public static void removeTitleBar(Activity activity) {
        // On the platform, requestWindowFeature must run before the activity sets its content
        // view, so call this early in onCreate.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean getBoolFromString(String val) {
        // Only the exact string "1" gives true, so "true" or " 1" give false, and a null argument
        // throws NullPointerException.
        return val.compareTo("1") == 0 ? true : false;
    }

    public static void toast(String msg, Context mContext) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The row comes from dividing by MAX_GRID_ROWS and the column from the remainder by
     * MAX_GRID_COLS. With both at 15, position 37 gives row 2 and column 7.
     */
    public static int[] getRowColumnFromPosition(int position) {
        int[] matrix = new int[2];
        matrix[0] = position / ApplicationConstants.MAX_GRID_ROWS;
        matrix[1] = position % ApplicationConstants.MAX_GRID_COLS;
        return matrix;
    }

    /**
     * Takes one-based rows and columns: (1,1) gives 0 and (2,3) gives 17.
     */
    public static int getPositionFromRowColumnForWS(int rowNumber, int colNumber) {
        return (rowNumber - 1) * 15 + (colNumber - 1);
    }

    /**
     * Takes zero-based rows and columns: (2,3) gives 33, the same cell as (3,4) in
     * getPositionFromRowColumnForWS.
     */
    public static int getPositionFromRowColumn(int rowNumber, int colNumber) {
        return rowNumber * 15 + colNumber;
    }

    /**
     * The start comes from the GAME_START_POINTS table and the end is 14 further on, which spans
     * 15 cells. An index outside the table throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getStartAndEndPositionofLine(int rowOrColNumber) {
        int[] matrix = new int[2];
        matrix[0] = ApplicationConstants.GAME_START_POINTS[rowOrColNumber];
        matrix[1] = matrix[0] + 14;
        return matrix;

    }

    /**
     * Steps down one column by adding the row width, 15, each time. Column 2 gives 2, 17, 32, up
     * to 212.
     */
    public static List<Integer> getPositionsForTileInColumn(int colNumber) {
        List<Integer> lColumnIterator = new ArrayList<Integer>(15);
        int temp = colNumber;
        for (int i = 0; i < 15; i++) {
            lColumnIterator.add(temp);
            temp = temp + 15;
        }
        return lColumnIterator;
    }

    /**
     * Writes every letter but the last followed by the separator, then the last letter alone. A
     * letter that is the "" literal is written as "*". An empty list throws, because the last
     * index is -1.
     */
    public static String joinTileModel(ArrayList<TileModel> arr, String seperator) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < arr.size() - 1; i++) {
            result.append(arr.get(i).getLetter() == "" ? "*" : arr.get(i).getLetter());
            result.append(seperator);
        }
        result.append(arr.get(arr.size() - 1).getLetter() == "" ? "*" : arr
                .get(arr.size() - 1).getLetter());
        return result.toString();
    }

    /**
     * The first call for a sample loads it and plays it when loading finishes, so sound is
     * asynchronous; later calls play the loaded sample. The listener is shared by the whole pool, and the newest one handles all
     * completions.
     */
    public static void playButtonSound(Context context, final int resourceId) {
        // A non-zero id means the sample was loaded earlier, so it plays at full volume with no
        // loop and normal rate.
        int loadedId = soundIds.get(resourceId);
        if (loadedId != 0) {
            soundPool.play(loadedId, 1, 1, 0, 0, 1);
            return;
        }
        // The sample id is stored before loading finishes, so a second call for the same resource
        // takes the play branch instead of loading it again.
        soundIds.put(resourceId, soundPool.load(context, resourceId, 1));

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                soundPool.play(sampleId, 1, 1, 0, 0, 1);

            }
        });
    }

    /**
     * Inflates alphabet_view with attachToRoot false and then adds it to rl_top_view itself. The
     * activity must contain rl_top_view, or findViewById returns null and addView throws.
     */
    public void inflateView(Activity activity, Context context) {
        RelativeLayout mainLayout = (RelativeLayout) activity.findViewById(R.id.rl_top_view); // You must use your root layout
        View view = activity.getLayoutInflater().inflate(R.layout.alphabet_view, mainLayout, false);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rlAlphabet);
        mainLayout.addView(view); // This will put the view in your main layout

    }

    /**
     * Scales the longer side to 1024 and the other side by the aspect ratio, enlarging small
     * images as well. For example, 2048x1536 gives a factor of 0.75 and 1024x768, and 500x250
     * becomes 1024x512. Scaling runs without filtering, and the input bitmap is left as it is.
     */
    public static Bitmap resizeImageForImageView(Bitmap bitmap) {
        Bitmap resizedBitmap = null;
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int newWidth = -1;
        int newHeight = -1;
        float multFactor = -1.0F;
        if (originalHeight > originalWidth) {
            newHeight = 1024;
            multFactor = (float) originalWidth / originalHeight;
            newWidth = (int) (newHeight * multFactor);
        } else if (originalWidth > originalHeight) {
            newWidth = 1024;
            multFactor = (float) originalHeight / originalWidth;
            newHeight = (int) (newWidth * multFactor);
        } else if (originalHeight == originalWidth) {
            newHeight = 1024;
            newWidth = 1024;
        }
        resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        // return scaled bitmap
        return resizedBitmap;
    }

    /**
     * Hashes the bytes of s in the platform default charset. Each digest byte is masked to 0–255
     * and written as two lowercase hex digits, giving 32 characters. It returns "" only if MD5 is
     * unavailable.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The pattern is anchored at both ends, so find() must match the whole string. It accepts a
     * 2–6 letter top-level part in any letter case.
     */
    public static boolean isValidEmailAddress(String emailAddress) {
        CharSequence inputStr = emailAddress;
        Pattern pattern = Pattern.compile(
                "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.find();

    }

    /**
     * A build whose package name equals PRO_PACKAGE_NAME is always pro. Otherwise the flag saved
     * in preferences decides.
     */
    public static boolean isAppPro(Context mCtx) {
        boolean isAppPro = false;
        if (ApplicationConstants.PRO_PACKAGE_NAME
                .equalsIgnoreCase(mCtx.getApplicationContext().getPackageName())) {
            isAppPro = true;
        } else {
            isAppPro = ApplicationSharedPreference.getInstance(mCtx).getIsAppPro("pref_is_app_pro");
        }
        return isAppPro;
    }

    /**
     * Takes the line number from frame 3 of the current thread's stack trace; which method that
     * frame belongs to depends on how many runtime frames getStackTrace adds. It logs that number
     * with the current time in whole seconds.
     */
    public static void t() {
        int line = Thread.currentThread().getStackTrace()[3].getLineNumber();
        LogUtils.trace("#" + line + " ::: " + (int) (Calendar.getInstance().getTimeInMillis() / 1000));
    }

    /*Database Path*/
    public static String getApplicationPackageName(Context ctx) {
        // Returns the data directory with "/databases/" appended, which is a directory path rather
        // than a package name.
        String dbPath = Utils.getDataDir(ctx) + "/databases/";
        return dbPath;
    }

    /**
     * Type 1 saves into files/SNF/BG and any other type into files/SNF/Tiles under internal
     * storage. A failure to create the directory is only logged. Picasso keeps just a weak
     * reference to a Target, so the caller must hold the returned object until loading ends.
     */
    public static Target picassoImageTarget(Context context, String imageDir, String imageName, final ImageLoader storeFragment, int type) {
        Log.d("picassoImageTarget", " picassoImageTarget");
        File directory;

        if (type == 1) {
            directory = new File(
                    context.getFilesDir().getAbsolutePath()
                            + File.separator + IMAGE_DIRECTORY_NAME + "/BG");
        } else {
            directory = new File(context.getFilesDir().getAbsolutePath()
                    + File.separator + IMAGE_DIRECTORY_NAME + "/Tiles");
        }
        // Create imageDir
        if (!directory.exists() && !directory.mkdirs()) {
            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                    + IMAGE_DIRECTORY_NAME + " directory");
        }
        final File file = directory;
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                // Picasso calls onBitmapLoaded on the main thread, so PNG compression runs on a
                // new thread. The storeFragment callbacks therefore run off the main thread and
                // must post any view work.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // imageName is used as given, and an existing file with that name is
                        // overwritten.
                        File myImageFile = new File(file, imageName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(myImageFile);

                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (IOException e) {
                            e.printStackTrace();
                            storeFragment.imageSavingFailed();
                        } finally {
                            // The stream is closed first, and the success or failure callback is
                            // chosen only after closing.
                            try {
                                if (fos != null)
                                    fos.close();
                                if (bitmap != null)
                                    storeFragment.imageSaved("Save", 0);
                                else
                                    storeFragment.imageSavingFailed();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("image", "image saved to >>>" + myImageFile.getAbsolutePath());
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    /**
     * Returns the path of an SNF folder inside the public Pictures directory without creating it.
     * The type argument does not change the result.
     */
    public static String getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        return String.valueOf(mediaStorageDir);
    }

    /**
     * Returns only a name of the form yyyyMMdd_HHmmss.jpg in the default locale, without the IMG_
     * prefix or the directory. Any type other than MEDIA_TYPE_IMAGE gives null.
     */
    public static String getOutputMediaFileName(int type) {

        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);
        String fileName = null;
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");

            fileName = String.valueOf(timeStamp + ".jpg");
        } else {
            mediaFile = null;
        }

        return fileName;
    }

    @NonNull
    public static String getFileName(String backgroundName, String urlBackgroundName, Context ctx) {
        String pathName = null;
        try {
            pathName = Utils.getDataDir(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("pathName", pathName + urlBackgroundName + backgroundName + ".png");
        Log.e("pathName new ", pathName + urlBackgroundName + backgroundName);
        return pathName + urlBackgroundName + backgroundName;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
     * IllegalArgumentException for anything it cannot parse.
     */
    public static int getFontColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * Setting TYPE_NULL stops the field from opening the keyboard again. The field keeps that
     * input type afterwards, so callers that want typing back must restore it.
     */
    public static void hideSoftKeyboard(EditText input, Context context) {
        input.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view, Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The view is focused first because showSoftInput acts on the view that currently has
        // input focus.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    @SuppressLint("NewApi")
    public static int dp2px(float dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Multiplies dp by densityDpi / 160 and rounds. For example, 10 dp at 480 dpi gives 30 px.
        int px = Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }


    /**
     * Stores the message in TwitterApi's static fields and builds a tweet URL with the text
     * URL-encoded in the platform default charset. Below API level 8 the URL opens with
     * ACTION_VIEW; otherwise TwitterWebActivity receives it as the "url" extra.
     */
    public static void shareOnTwitter(String message, Context context) {
        TwitterApi.twitterSecretKey = "YOUR_TWITTER_SECRET_KEY";
        TwitterApi.twitterConsumerKey = "YOUR_TWITTER_CONSUMER_KEY";
        TwitterApi.tweetMessage = message;

        Intent intent;
        String url = "http://twitter.com/intent/tweet?&text=" + URLEncoder.encode(TwitterApi.tweetMessage);
        if (Build.VERSION.SDK_INT < 8) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(context, TwitterWebActivity.class);
            intent.putExtra("url", url);
        }
        context.startActivity(intent);
    }

    /**
     * Parses the timestamp as UTC with the pattern yyyy-MM-dd kk:mm:ss, where kk runs from 1 to
     * 24, so hour 24 means midnight. It then formats the time in the device's time zone with a
     * medium date and a short time, after firstWord and a space.
     */
    public static String convertToLocalTime(String timeStamp, String firstWord) {
        String formattedDate;
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.US);
        curFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat df = DateFormat.getDateTimeInstance (DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
        formattedDate = firstWord + " " + df.format(dateObj);
        return formattedDate;
    }


}
