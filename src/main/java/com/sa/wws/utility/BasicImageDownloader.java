/*
 * Fetches an image over HTTP into memory on a background task, decodes it into a Bitmap, and
 * reports progress and then either a failure or the result to the listener given at construction.
 * writeToDisk works on its own: it compresses a Bitmap into a file on a separate task and reports
 * to a listener passed with each call. Failures become ImageError values, and their code tells
 * download, decode, existing-file and write failures apart. The download task keeps its error in a
 * field that doInBackground writes and onPostExecute reads, so the listener gets onError or
 * onComplete for a download, not both.
 */
package com.sa.wws.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into a Bitmap in the background, reporting progress, and writes a Bitmap
 * to a file. Listeners are called on the main thread.
 */
public class BasicImageDownloader {

    /**
     * These are the values ImageError.getErrorCode returns; an ImageError built with the public
     * constructor alone keeps the int default of 0.
     */
    private static final int ERROR_DOWNLOAD = 1;
    private static final int ERROR_DECODE = 2;
    private static final int ERROR_FILE_EXISTS = 3;
    private static final int ERROR_WRITE = 4;

    private final OnImageLoaderListener listener;

    public interface OnImageLoaderListener {
        void onError(ImageError error);

        void onProgressChange(int percent);

        void onComplete(Bitmap result);
    }

    public interface OnBitmapSaveListener {
        void onBitmapSaved();

        void onBitmapSaveError(ImageError error);
    }

    /**
     * Extends Throwable so it carries a message, but here it is handed to listeners rather than
     * thrown; newError is the only code shown that sets its code.
     */
    public static class ImageError extends Throwable {

        private int errorCode;

        public ImageError(String message) {
            super(message);
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public BasicImageDownloader(OnImageLoaderListener listener) {
        this.listener = listener;
    }

    /**
     * allowParallel runs the download beside other tasks instead of queueing it.
     */
    public void download(final String imageUrl, boolean allowParallel) {
        AsyncTask<Void, Integer, Bitmap> task = new AsyncTask<Void, Integer, Bitmap>() {
            // Written on the background thread and read in onPostExecute, which AsyncTask runs
            // after doInBackground, so no lock is used; it stays null on success, which is how
            // onPostExecute picks the callback.
            private ImageError error;

            @Override
            protected Bitmap doInBackground(Void... params) {
                HttpURLConnection connection = null;
                InputStream in = null;
                try {
                    connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    // getContentLength gives -1 when the server sends no length, and then the
                    // check in the loop skips every progress report.
                    int length = connection.getContentLength();
                    in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        if (length > 0) {
                            // The multiplication is done in long so a large body cannot overflow
                            // int before the division; e.g. 4096 of 16384 bytes reports 25.
                            publishProgress((int) (out.size() * 100L / length));
                        }
                    }
                    in.close();
                    connection.disconnect();
                    // decodeByteArray returns null for bytes it cannot decode, such as an HTML
                    // page; that case sets ERROR_DECODE and still returns the null bitmap.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
                    if (bitmap == null) {
                        error = newError("Not an image: " + imageUrl, ERROR_DECODE);
                    }
                    return bitmap;
                } catch (IOException e) {
                    // Covers a malformed URL, a failed connection or read, and HTTP error
                    // statuses, which make getInputStream throw.
                    error = newError(e.getMessage(), ERROR_DOWNLOAD);
                    return null;
                } finally {
                    // This runs on both success and failure, so the stream and connection are
                    // released even when read throws; a close failure is ignored because the
                    // result is already decided.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the main thread once for each publishProgress call, so the same percent
                // can arrive several times in a row.
                listener.onProgressChange(values[0]);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A non-null error takes precedence, so a decode failure reaches onError even
                // though result is null.
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onComplete(result);
                }
            }
        };
        // THREAD_POOL_EXECUTOR lets several downloads run at once; execute() uses AsyncTask's
        // serial executor, which runs one task at a time.
        if (allowParallel) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * Writes the image in the given format, creating its folder; an existing file is kept (and
     * reported as an error) unless shouldOverwrite.
     */
    public static void writeToDisk(final File imageFile, final Bitmap image, final OnBitmapSaveListener listener,
                                   final Bitmap.CompressFormat format, boolean shouldOverwrite) {
        // This check runs on the caller's thread before any task starts, so in this case the
        // listener is called synchronously and nothing is written.
        if (imageFile.exists() && !shouldOverwrite) {
            listener.onBitmapSaveError(newError("File already exists: " + imageFile, ERROR_FILE_EXISTS));
            return;
        }
        new AsyncTask<Void, Void, ImageError>() {
            @Override
            protected ImageError doInBackground(Void... params) {
                // The result of mkdirs is not checked; if the folder is still missing,
                // FileOutputStream throws and the failure is reported as ERROR_WRITE.
                imageFile.getParentFile().mkdirs();
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    image.compress(format, 100, out);
                    out.close();
                    return null;
                } catch (IOException e) {
                    return newError(e.getMessage(), ERROR_WRITE);
                }
            }

            @Override
            protected void onPostExecute(ImageError error) {
                if (error == null) {
                    listener.onBitmapSaved();
                } else {
                    listener.onBitmapSaveError(error);
                }
            }
        }.execute();
    }

    /**
     * The error code is set here on the private field, which is possible because ImageError is
     * nested in this class.
     */
    private static ImageError newError(String message, int errorCode) {
        ImageError error = new ImageError(message);
        error.errorCode = errorCode;
        return error;
    }
}
