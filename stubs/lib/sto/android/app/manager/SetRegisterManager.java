// Stand-in for the Norbeto ROM's device-registration tweak (sto.android.app.manager); no ROM, does nothing.
package sto.android.app.manager;

public class SetRegisterManager {
    public static void setRegister() {
    }
}
