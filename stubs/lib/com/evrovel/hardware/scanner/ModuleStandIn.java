// Stand-in base for the vendor scan-module drivers of com.evrovel (HY, ID, SB, UR modules): no engine, no result.
package com.evrovel.hardware.scanner;

import android.content.Context;

public abstract class ModuleStandIn implements Scanner2Wei {

    protected ModuleStandIn(Context context) {
    }

    public void open() {
    }

    public void close() {
    }

    public void scan() {
    }

    public void stop() {
    }

    public void setScannerListener(ScannerListener listener) {
    }

    public void removeScannerListener() {
    }

    public void setCycleScanControl(CycleScanControl cycleScanControl) {
    }

    public void getSn(GetSnListener listener) {
    }

    public void preView() {
    }

    public void stopPreView() {
    }

    public void takePicture() {
    }
}
