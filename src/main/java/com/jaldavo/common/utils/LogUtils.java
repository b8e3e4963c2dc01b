/*
 * Logs messages to logcat under one tag. Once init has set the directories and saving is on, it
 * also appends each message with a time stamp to log.txt inside a folder named after the current
 * day. Messages printed before init reach only logcat, because the log folder is still null.
 * clearOldLogFile drops day folders by comparing their names as text. zipFolder packs one folder's
 * files into the zip directory, and clearZipFile removes that directory.
 */
package com.jaldavo.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Logcat output, and when enabled one log file per day under files/log/yyyyMMdd; zips of a day's
 * folder go to files/logzip.
 */
public class LogUtils {

    private static final String TAG = "sxz";
    /** Days of log folders kept by clearOldLogFile. */
    private static final int KEEP_DAYS = 7;
    /**
     * Created eagerly; the static print methods write through this one instance.
     */
    private static final LogUtils INSTANCE = new LogUtils();

    private File logDir;
    private File zipDir;
    /**
     * volatile so a change made by setIsSaveToFile is seen by threads calling print.
     */
    private volatile boolean saveToFile;

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param isDebug      unused here: logcat always gets the lines
     * @param isSaveToFile write the lines to the day's file too
     */
    public void init(Context context, boolean isDebug, boolean isSaveToFile) {
        logDir = new File(context.getFilesDir(), "log");
        zipDir = new File(context.getFilesDir(), "logzip");
        saveToFile = isSaveToFile;
    }

    public void setIsSaveToFile(boolean isSaveToFile) {
        saveToFile = isSaveToFile;
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
        INSTANCE.write(msg);
    }

    public static void printD(String msg) {
        Log.d(TAG, String.valueOf(msg));
        INSTANCE.write(msg);
    }

    /**
     * synchronized so lines from several threads are appended one at a time to the same file.
     */
    private synchronized void write(String msg) {
        if (!saveToFile || logDir == null) {
            return;
        }
        Date now = new Date();
        // One Date gives both the folder name and the time stamp, so a line written at midnight
        // lands in the folder of its own time stamp.
        File dir = new File(logDir, new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now));
        // If the folder cannot be made, the line is dropped without any error.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The writer opens in append mode and is closed after every line, so each message costs
        // one open and close.
        try (Writer w = new FileWriter(new File(dir, "log.txt"), true)) {
            w.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now) + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "write log", e);
        }
    }

    /** The day folders, one per day that has logs. */
    public List<File> getLogFileFolderList() {
        // Only directories are listed; a null logDir before init, or a missing folder, gives an
        // empty list.
        File[] dirs = logDir == null ? null : logDir.listFiles(File::isDirectory);
        return dirs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(dirs));
    }

    /** Deletes day folders older than KEEP_DAYS days. */
    public void clearOldLogFile() {
        // yyyyMMdd names sort as text in date order, and 24L keeps the product in long arithmetic.
        // Example: the cutoff is the name of the day seven days ago; a folder one day older sorts
        // below it and is deleted, while the cutoff day itself is kept.
        String oldest = new SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - KEEP_DAYS * 24L * 3600 * 1000));
        for (File dir : getLogFileFolderList()) {
            if (dir.getName().compareTo(oldest) < 0) {
                delete(dir);
            }
        }
    }

    public void clearZipFile() {
        if (zipDir != null) {
            delete(zipDir);
        }
    }

    /**
     * Zips the folder into zipName.zip; returns its path, "" on failure.
     */
    public String zipFolder(String folderPath, String zipName) {
        File folder = new File(folderPath);
        File[] files = folder.listFiles();
        // Returns an empty string when init has not run, when the folder cannot be listed, or when
        // the zip directory cannot be made.
        if (zipDir == null || files == null || (!zipDir.exists() && !zipDir.mkdirs())) {
            return "";
        }
        // An existing zip with the same name is overwritten.
        File zip = new File(zipDir, zipName + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            for (File f : files) {
                // Subfolders are skipped; only files directly in the folder are packed.
                if (!f.isFile()) {
                    continue;
                }
                // Entries sit under the folder's own name, so unpacking recreates the day folder.
                out.putNextEntry(new ZipEntry(folder.getName() + "/" + f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
            return zip.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "zip log", e);
            return "";
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; failed deletes are
     * ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
