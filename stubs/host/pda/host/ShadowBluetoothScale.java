// Stand-in for a Bluetooth scale paired with the handheld: a bonded device of the handheld's adapter (Robolectric's
// ShadowBluetoothAdapter, switched on) that sends each reading it is given, as the bytes of its frame, over its serial
// link (the RFCOMM serial-port socket that the app opens to it, Robolectric's ShadowBluetoothSocket). As a shadow of
// BluetoothDevice it gives a new link once the app has closed the last one (Robolectric's keeps one socket for good),
// so that the app connects again after it picks the scale or its model anew.
package pda.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

@Implements(BluetoothDevice.class)
public class ShadowBluetoothScale extends ShadowBluetoothDevice {

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Bluetooth on, and the scale of this name and address paired with the handheld. */
    static BluetoothDevice pair(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = adapter.getRemoteDevice(address);
        shadowOf(scale).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
        return scale;
    }

    /** The scale sends a reading over its serial link; with no link open its frame reaches no one. */
    static void send(BluetoothDevice scale, String frame) throws IOException {
        BluetoothSocket link = scale.createRfcommSocketToServiceRecord(SERIAL_PORT);
        if (!link.isConnected()) {
            throw new IllegalStateException("the scale is not connected: pick it on 蓝牙设置 → 蓝牙秤选择");
        }
        shadowOf(link).getInputStreamFeeder().write(frame.getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket link = super.createRfcommSocketToServiceRecord(uuid);
        Object state = ReflectionHelpers.getField(Shadow.extract(link), "state");
        if ("CLOSED".equals(state.toString())) {
            ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
            link = super.createRfcommSocketToServiceRecord(uuid);
        }
        return link;
    }
}
