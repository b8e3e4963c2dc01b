// Stand-in for the HY/GK device info SDK: the serial number comes from the platform's Build.SERIAL.
package com.evrovel.hy.device;

import android.content.Context;
import android.os.Build;

public class ProductInfo {

    public String getSN(Context context) {
        return Build.SERIAL;
    }
}
