package com.sa.wws.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one stream into another (a bundled asset into a device file, a server reply into
 * memory); the caller closes both streams.
 */
public class FileUtilsVOne {

    public static void copyFileToDevice(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
}
