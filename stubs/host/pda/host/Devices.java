// Host side: the handheld's own hardware for the start command (Start): its brand and model
// (-Dpda.device=<brand>/<model>, read by the app where it picks its scanner driver and its RFID reader), its UHF reader
// (the rfid verb) and a paired Bluetooth scale (-Dpda.scale=<name>/<address>, the weigh verb).
// Start hands it the launch and the verbs it does not know.
package pda.host;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import org.robolectric.shadows.ShadowBuild;

public final class Devices {

    private static android.bluetooth.BluetoothDevice scale;

    private Devices() {
    }

    /** Before the launcher activity starts: the device as it is set up. */
    static void setUp(Application app) {
        String device = System.getProperty("pda.device", "");
        if (!device.isEmpty()) {
            // StoRFIDManager, made on first use, picks the reader for this model
            String[] d = device.split("/", 2);
            ShadowBuild.setBrand(d[0]);
            ShadowBuild.setModel(d.length > 1 ? d[1] : d[0]);
        }
        String s = System.getProperty("pda.scale", "");
        if (!s.isEmpty()) {
            scale = ShadowBluetoothScale.pair(s.substring(0, s.lastIndexOf('/')), s.substring(s.lastIndexOf('/') + 1));
        }
    }

    /** A device verb; false when the verb is not one. */
    static boolean act(Activity top, String verb, String arg) throws Exception {
        switch (verb) {
            case "rfid":
                // tags in the reader's field, then the scan trigger: the reader reads them
                com.magicrf.uhfreaderlib.reader.UhfReader.putTags(arg.split("\\s+"));
                for (int a : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    top.dispatchKeyEvent(new KeyEvent(a, KeyEvent.KEYCODE_BUTTON_MODE));
                }
                return true;
            case "weigh":
                if (scale == null) {
                    throw new IllegalStateException("no paired scale: start with -Dpda.scale=<name>/<address>");
                }
                ShadowBluetoothScale.send(scale, arg);
                return true;
            default:
                return false;
        }
    }
}
