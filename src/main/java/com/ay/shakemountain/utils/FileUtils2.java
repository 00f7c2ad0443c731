package com.ay.shakemountain.utils;

import com.ay.shakemountain.apps.AppContext;

import java.io.File;
import java.util.Locale;

/**
 * The cached-video folder shown and emptied by "clear cache" in the settings.
 */
public class FileUtils2 {

    /**
     * &lt;cache dir&gt;/video of the app.
     */
    public static File getVedioFile() {
        return new File(AppContext.context().getCacheDir(), "video");
    }

    /**
     * Total size of a file or folder in MB with one decimal, e.g. "12.5MB".
     */
    public static String getFileSizes(File file) {
        return String.format(Locale.US, "%.1fMB", size(file) / 1048576.0);
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Deletes a file, or a folder with all its content.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
