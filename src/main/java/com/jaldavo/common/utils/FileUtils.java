package com.jaldavo.common.utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class FileUtils {

    /** Bytes of the file, or of all files under the folder. */
    public static long getFileSize(File file) throws Exception {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Size as "12.34KB" and the like. */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    /** Adds the files under the folder (all levels) to the list and returns it. */
    public static List<File> getFiles(String dirPath, List<File> files) {
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    getFiles(child.getAbsolutePath(), files);
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }
}
