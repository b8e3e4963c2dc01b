// Stand-in for the vendor ROM's UHF module power/port control (android.hardware.UHFDevice on C43/C60 PDAs).
package android.hardware;

import android.content.Context;

public class UHFDevice {
    private boolean open;

    public UHFDevice(Context context) {
    }

    public void UhfOpen() {
        open = true;
    }

    public void UhfStop() {
        open = false;
    }

    public String SerialDev() {
        return "/dev/ttyMT1";
    }

    public int BaudrateDev_2() {
        return 115200;
    }
}
