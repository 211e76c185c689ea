package com.sa.wws.utility;

import java.io.File;

/**
 * File for a new camera picture, in the folder and with the name Utility gives it.
 */
public class BitmapUtils {

    public static File getOutputMediaFile(int type) {
        File dir = new File(Utility.getOutputMediaFile(type));
        dir.mkdirs();
        return new File(dir, Utility.getOutputMediaFileName(type));
    }
}
