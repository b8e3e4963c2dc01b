// Stand-in for the YTO PDA ROM's scanner controller: nothing to switch here.
package com.evrovel.hardware.scanner.yto;

import android.content.Context;

public class YTODeviceControler {

    public void openScanner(Context context) {
    }

    public void closeScanner(Context context) {
    }

    public void scan(Context context) {
    }
}
