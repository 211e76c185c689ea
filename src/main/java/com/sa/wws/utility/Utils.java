package com.sa.wws.utility;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Geometry for dropping tiles on the board, and the app's data folder.
 */
public class Utils {

    /**
     * Distance from the point to the nearest point of the rectangle; 0 inside it.
     */
    public static float distanceBetweenPointAndRect(float x, float y, RectF rect) {
        float dx = Math.max(Math.max(rect.left - x, x - rect.right), 0);
        float dy = Math.max(Math.max(rect.top - y, y - rect.bottom), 0);
        return (float) Math.hypot(dx, dy);
    }

    public static float distanceBetweenPointAndRect(PointF point, RectF rect) {
        return distanceBetweenPointAndRect(point.x, point.y, rect);
    }

    /**
     * The app's private data folder, without a trailing slash.
     */
    public static String getDataDir(Context context) {
        return context.getApplicationInfo().dataDir;
    }
}
