package com.iflytek.elpmobile.utils.io;

import com.iflytek.elpmobile.utils.Logging;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * File helpers.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Closes the stream, ignoring null and any error on close.
     */
    public static void closeCloseable(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Only IOException is caught. The failure is logged and the caller goes on.
                Logging.w(TAG, "close failed: " + e);
            }
        }
    }

    /**
     * Reads the whole file in the given charset; returns null when it is missing or unreadable.
     */
    public static StringBuffer readText(String path, String charset) {
        StringBuffer text = new StringBuffer();
        Reader reader = null;
        try {
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so the method also returns null then.
            reader = new InputStreamReader(new FileInputStream(path), charset);
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
        } catch (IOException e) {
            Logging.w(TAG, "cannot read " + path + ": " + e);
            return null;
        } finally {
            // Closing the reader also closes the file stream beneath it.
            closeCloseable(reader);
        }
        return text;
    }
}
