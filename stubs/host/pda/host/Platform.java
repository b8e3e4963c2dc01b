// Host side: what the Android system and its user do for the start command (Start): permissions, storage, the apps
// that answer an intent naming no class, broadcasts, ... Start hands it the launch, the verbs it does not know and
// the intents that name no class.
package pda.host;

import android.app.Activity;
import android.app.Application;

import org.robolectric.shadows.ShadowActivity;

public final class Platform {

    private Platform() {
    }

    /** Before the launcher activity starts. */
    static void setUp(Application app) {
    }

    /** A system verb; false when the verb is not one. */
    static boolean act(Activity top, String verb, String arg) throws Exception {
        return false;
    }

    /** An activity started an intent that names no class (a gallery, a camera, ...). */
    static void started(Activity from, ShadowActivity.IntentForResult request) {
    }
}
