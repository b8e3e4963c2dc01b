// Host side: before each Robolectric test's Application is made, starts the stand-in server (once) and points the
// app at it through the system property pda.server.
package pda.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class ServerPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Object url = Class.forName("standin.StandInServer").getMethod("start").invoke(null);
            System.setProperty("pda.server", String.valueOf(url));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
