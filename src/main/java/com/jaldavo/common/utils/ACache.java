/*
 * Stores strings in files under cacheDir/ACache through one shared instance. Each file is named
 * after its key's hashCode and holds the expiry time in milliseconds on its first line, followed
 * by the value. getAsString deletes a file when it finds it expired.
 */
package com.jaldavo.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Strings kept in files under the cache folder, each with its expiry time.
 */
public class ACache {

    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }

    /** Keeps the value for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        // saveTime 60 stores now + 60000; the 1000L keeps the product in long arithmetic.
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        try {
            Files.write(file(key).toPath(), (expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged, and the key then reads back as absent or as its older
            // value.
            LogUtils.print("ACache put " + key + ": " + e);
        }
    }

    /** The value, null when absent or expired. */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // Only the first newline separates expiry and value, so values may contain newlines
            // themselves.
            int nl = text.indexOf('\n');
            // A file with no newline or with an unparsable expiry throws here, is caught below and
            // reads as null.
            if (System.currentTimeMillis() > Long.parseLong(text.substring(0, nl))) {
                file.delete();
                return null;
            }
            return text.substring(nl + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's decimal hashCode, so two keys with equal hashCodes share one
        // file. A null key throws.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
