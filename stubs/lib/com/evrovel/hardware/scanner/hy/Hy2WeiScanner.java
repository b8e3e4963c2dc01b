// Stand-in for the HY 2D scan-module driver of com.evrovel: no engine, no result.
package com.evrovel.hardware.scanner.hy;

import android.content.Context;

import com.evrovel.hardware.scanner.ModuleStandIn;

public class Hy2WeiScanner extends ModuleStandIn {
    public Hy2WeiScanner(Context context) {
        super(context);
    }
}
