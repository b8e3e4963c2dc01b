// Stand-in for the Urovo ROM's scanner service (android.device.ScanManager); no engine, so no decode result.
package android.device;

import android.device.scanner.configuration.Triggering;

/**
 * Keeps only the open and trigger-lock flags; the mode and parameter setters ignore their
 * arguments, where the ROM service applies them.
 */
public class ScanManager {
    private boolean open;
    private boolean triggerLocked;

    public boolean openScanner() {
        open = true;
        return true;
    }

    public boolean closeScanner() {
        open = false;
        return true;
    }

    public boolean getScannerState() {
        return open;
    }

    public boolean getTriggerLockState() {
        return triggerLocked;
    }

    public boolean lockTriggler() {
        triggerLocked = true;
        return true;
    }

    public boolean unlockTriggler() {
        triggerLocked = false;
        return true;
    }

    public boolean switchOutputMode(int mode) {
        return true;
    }

    public void setTriggerMode(Triggering mode) {
    }

    public int setParameterInts(int[] ids, int[] values) {
        return 0;
    }

    public boolean startDecode() {
        return open;
    }

    public boolean stopDecode() {
        return true;
    }
}
