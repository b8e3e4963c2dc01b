// Stand-in for the magicrf UHF reader of the C60M-UHF (willingo) PDA: a present reader with no radio;
// tags come from putTags(), which the start's rfid action and tests call with EPC hex strings.
package com.magicrf.uhfreaderlib.reader;

import java.util.ArrayList;
import java.util.List;

public class UhfReader {
    private static final List<byte[]> tags = new ArrayList<>();
    private static UhfReader reader;
    private static String portPath;
    private int outputPower = 26;

    /** Puts tags in the reader's field; each is reported once by the next inventory rounds. */
    public static void putTags(String... epcs) {
        synchronized (tags) {
            for (String epc : epcs) {
                tags.add(Tools.HexString2Bytes(epc));
            }
        }
    }

    public static void setPortPath(String path) {
        portPath = path;
    }

    public static synchronized UhfReader getInstance() {
        if (reader == null) {
            reader = new UhfReader();
        }
        return reader;
    }

    public boolean setOutputPower(int power) {
        outputPower = power;
        return true;
    }

    public List<byte[]> inventoryRealTime() {
        synchronized (tags) {
            List<byte[]> list = new ArrayList<>(tags);
            tags.clear();
            return list;
        }
    }

    public void close() {
        synchronized (UhfReader.class) {
            reader = null;
        }
    }
}
