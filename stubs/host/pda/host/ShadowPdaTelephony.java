// Host side: the handheld's IMEI, which the default scanner driver (StoScanJNI.GetMachineCode) reads as the device serial.
package pda.host;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

@Implements(TelephonyManager.class)
public class ShadowPdaTelephony extends ShadowTelephonyManager {

    /** Robolectric's telephony has no IMEI unless a test sets one; a handheld always has one. */
    @Implementation
    @Override
    protected String getImei() {
        String imei = super.getImei();
        return imei != null ? imei : "860000000000001";
    }
}
