// Stand-in for the HY 1D scan-module driver of com.evrovel: no engine, no result.
package com.evrovel.hardware.scanner.hy;

import android.content.Context;

import com.evrovel.hardware.scanner.ModuleStandIn;

public class Hy1WeiScanner extends ModuleStandIn {
    public Hy1WeiScanner(Context context) {
        super(context);
    }
}
