/*
 * Checks that the bag label is rendered as a 296 by 128 string of dots, with each field in its
 * expected rows and columns, and that sending it through FyjSdkManager completes with Finish(1).
 * The ink helper counts dots in a rectangle of that string to locate each drawn field. The second
 * test replays the bag's acknowledgement straight into every receiver registered with
 * BleController after the session ends. It then requires that Finish was still reported only once.
 * Both tests poll the paused main looper until "finish 1" arrives, at most 50 times.
 */
package com.dorvotix.fyjsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dorvotix.fyjsdk.bleutils.BleController;
import com.dorvotix.fyjsdk.bleutils.callback.OnReceiverCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-bag label drawn from the dot-matrix fonts in assets and sent to the bag (BLE stand-in) to Finish. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicBagLabelTest {
    /**
     * Label size in dots; draw1 returns one character per dot, so its length must be W * H.
     */
    private static final int W = 296, H = 128;

    @After
    public void tearDown() {
        // Both tests init the same manager instance, so it is destroyed after each one before the
        // next test calls init again.
        FyjSdkManager.getInstance(null).destroy();
    }

    /** Inked dots of the label in rows top..bottom-1, columns left..right-1 (draw1 is column-wise from the left, bottom to top). */
    private static int ink(String label, int top, int bottom, int left, int right) {
        // Empty ranges (top >= bottom or left >= right) give 0.
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                // Each column x takes H consecutive characters stored bottom to top, so row y sits
                // at offset H - 1 - y; for example x = 1, y = 0 maps to index 128 + 127 = 255. A
                // '0' character counts as an inked dot.
                if (label.charAt(x * H + (H - 1 - y)) == '0') {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void labelIsDrawnFromTheFontsAndSentToTheBag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String label = new FontParse(activity).draw1("上海转运中心", "A12", "900123456789012", "杭州萧山", "直");
        // One character per dot, 296 * 128 = 37888.
        assertEquals(W * H, label.length());
        // area (asc48) top left, status (status48) top right, origin (hz16) from row 8, serial from row 20 to 44,
        // barcode from row 48, transit (hz24) under the 45-row barcode from row 93
        assertTrue(ink(label, 0, 48, 0, 60) > 300);
        // The rightmost 50 columns, where the status glyph sits.
        assertTrue(ink(label, 0, 48, W - 50, W) > 300);
        // Rows 8 to 23 cover the 16-dot origin text in the middle columns.
        assertTrue(ink(label, 8, 24, 80, 220) > 100);
        // The 45-row barcode starts at row 48 and ends at 93, so the 24-dot transit line fills
        // rows 93 to 116.
        assertTrue(ink(label, 93, 117, 0, W) > 400);
        // Nothing may be drawn below the transit line.
        assertEquals(0, ink(label, 117, H, 0, W));
        // ten characters and more take the 24-dot transit font under a 50-row barcode
        String longer = new FontParse(activity).draw1("广东省广州市转运中心A", "7", "900123456789012", "杭州", "拆");
        // With a 50-row barcode the transit line moves to rows 98 to 121 (48 + 50 = 98).
        assertTrue(ink(longer, 98, 122, 0, W) > 400);
        assertEquals(0, ink(longer, 122, H, 0, W));

        // Listener callbacks append here in the order they arrive, so a failing assertion prints
        // the whole sequence.
        final List<String> events = new ArrayList<>();
        FyjSdkManager manager = FyjSdkManager.getInstance(activity);
        manager.init("aa:bb:cc:dd:ee:ff", "A12", "上海转运中心", "上海", "310000", "900123456789012", "杭州萧山",
                "2024-01-01 10:00:00", "直", new Sdkinterface.OnBitmapListener() {
                    public void BitmapSuccess(Bitmap bitmap) {
                    }

                    public void setElectricity(String mac, String electricity) {
                        events.add("power " + electricity);
                    }

                    public void ConnectingBluetooth(int state) {
                        events.add("conn " + state);
                    }

                    public void SendingCommand(int state) {
                    }

                    public void SendingData(int state) {
                    }

                    public void Finish(int state) {
                        events.add("finish " + state);
                    }

                    public void EleResult(String result) {
                        events.add(result);
                    }
                });
        // Each idle runs what the manager has posted to the main looper; the loop stops as soon as
        // the session reports finish 1.
        for (int i = 0; i < 50 && !events.contains("finish 1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains("power 64"));
        // The bag's acknowledgement reaches EleResult as a hex string.
        assertTrue(events.toString(), events.contains("bb0301d5c0"));
        assertTrue(events.toString(), events.contains("finish 1"));
    }

    /** The bag repeats its acknowledgement of the last package after the label is done: the session finishes once. */
    @Test
    @SuppressWarnings("unchecked")
    public void repeatedAckFinishesOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        FyjSdkManager.getInstance(activity).init("aa:bb:cc:dd:ee:ff", "A12", "上海转运中心", "上海", "310000",
                "900123456789012", "杭州萧山", "2024-01-01 10:00:00", "直", new Sdkinterface.OnBitmapListener() {
                    public void BitmapSuccess(Bitmap bitmap) { }
                    public void setElectricity(String mac, String electricity) { }
                    public void ConnectingBluetooth(int state) { }
                    public void SendingCommand(int state) { }
                    public void SendingData(int state) { }
                    public void Finish(int state) { events.add("finish " + state); }
                    public void EleResult(String result) { }
                });
        for (int i = 0; i < 50 && !events.contains("finish 1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // receivers is private in BleController, so reflection is the only way to feed a received
        // packet to every registered callback.
        java.lang.reflect.Field receivers = BleController.class.getDeclaredField("receivers");
        receivers.setAccessible(true);
        for (OnReceiverCallback r : ((Map<String, OnReceiverCallback>) receivers.get(BleController.getInstance())).values()) {
            // Every callback gets the same acknowledgement bytes a second time, after the session
            // has already finished.
            r.onReceiver(HexUtil.hexStringToBytes("bb0301d5c0"));
        }
        // Runs anything the replayed acknowledgement posted, so a second Finish would be recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // singletonList equality requires exactly one event, which also fails if Finish carried
        // another state.
        assertEquals(events.toString(), Collections.singletonList("finish 1"), events);
    }
}
