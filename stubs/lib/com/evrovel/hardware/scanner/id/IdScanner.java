// Stand-in for the ID 2D scan-module driver of com.evrovel: no engine, no result.
package com.evrovel.hardware.scanner.id;

import android.content.Context;

import com.evrovel.hardware.scanner.ModuleStandIn;

public class IdScanner extends ModuleStandIn {
    public IdScanner(Context context) {
        super(context);
    }
}
