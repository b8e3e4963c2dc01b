// Stand-in for the Norbeto WDT560 (Meig platform) device class.
package norbeto.android.app.impl;

import android.content.Context;

public class MeigDevice extends Device {
    public MeigDevice(Context context) {
    }
}
