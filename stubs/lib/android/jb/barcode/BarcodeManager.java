// Stand-in for the JB (HT380K) ROM's barcode module (android.jb.barcode.BarcodeManager): no engine, no result.
package android.jb.barcode;

import android.content.Context;

/**
 * Barcode_Open drops the callback, so Barcode_Read is never called here.
 */
public class BarcodeManager {
    private static BarcodeManager instance;

    public interface Callback {
        void Barcode_Read(byte[] barcode, String info, int flag);
    }

    public static synchronized BarcodeManager getInstance() {
        if (instance == null) {
            instance = new BarcodeManager();
        }
        return instance;
    }

    public void Barcode_Open(Context context, Callback callback) {
    }

    public void Barcode_Close() {
    }

    public void Barcode_Start() {
    }

    public void Barcode_Stop() {
    }
}
