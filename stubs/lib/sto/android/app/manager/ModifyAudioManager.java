// Stand-in for the Norbeto ROM's audio-profile tweak (sto.android.app.manager); no ROM, does nothing.
package sto.android.app.manager;

public class ModifyAudioManager {
    public static void modify() {
    }
}
