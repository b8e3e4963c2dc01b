// Host side: the handheld's own hardware for the start command (Start): its brand and model, its RFID reader, ...
// Start hands it the launch and the verbs it does not know.
package pda.host;

import android.app.Activity;
import android.app.Application;

public final class Devices {

    private Devices() {
    }

    /** Before the launcher activity starts: the device as it is set up. */
    static void setUp(Application app) {
    }

    /** A device verb; false when the verb is not one. */
    static boolean act(Activity top, String verb, String arg) throws Exception {
        return false;
    }
}
