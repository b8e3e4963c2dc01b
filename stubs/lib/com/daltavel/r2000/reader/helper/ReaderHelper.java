// Stand-in for the R2000 UHF reader helper (C43R2000 PDA): binds the port streams, holds reader, settings and buffer.
package com.daltavel.r2000.reader.helper;

import android.content.Context;
import android.os.Handler;

import com.daltavel.r2000.reader.base.ReaderBase;

import java.io.InputStream;
import java.io.OutputStream;

public class ReaderHelper {
    private static ReaderHelper helper;
    public Handler mHandler;
    private ReaderBase reader;
    private final ReaderSetting setting = new ReaderSetting();
    private final InventoryBuffer buffer = new InventoryBuffer();
    private boolean inventoryFlag;

    public static void setContext(Context context) throws Exception {
    }

    public static synchronized ReaderHelper getDefaultHelper() throws Exception {
        if (helper == null) {
            helper = new ReaderHelper();
        }
        return helper;
    }

    /**
     * Ignores both streams, so the returned ReaderBase never reads or writes the port, unlike the
     * real helper.
     */
    public ReaderBase setReader(InputStream in, OutputStream out) throws Exception {
        reader = new ReaderBase();
        return reader;
    }

    public ReaderBase getReader() throws Exception {
        return reader;
    }

    public ReaderSetting getCurReaderSetting() {
        return setting;
    }

    public InventoryBuffer getCurInventoryBuffer() {
        return buffer;
    }

    public void setInventoryFlag(boolean flag) {
        inventoryFlag = flag;
    }

    public void clearInventoryTotal() {
    }

    public void clearTotalScanCount() {
    }
}
