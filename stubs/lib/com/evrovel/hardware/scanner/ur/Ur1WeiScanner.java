// Stand-in for the UR 1D scan-module driver of com.evrovel: no engine, no result.
package com.evrovel.hardware.scanner.ur;

import android.content.Context;

import com.evrovel.hardware.scanner.ModuleStandIn;

public class Ur1WeiScanner extends ModuleStandIn {
    public Ur1WeiScanner(Context context) {
        super(context);
    }
}
