// Stand-in for the SB 2D scan-module driver of com.evrovel: no engine, no result.
package com.evrovel.hardware.scanner.sb;

import android.content.Context;

import com.evrovel.hardware.scanner.ModuleStandIn;

public class SBScanner extends ModuleStandIn {
    public SBScanner(Context context) {
        super(context);
    }
}
