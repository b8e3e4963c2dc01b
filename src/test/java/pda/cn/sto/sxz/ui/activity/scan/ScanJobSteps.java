package pda.cn.sto.sxz.ui.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.jaldavo.common.base.StoPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.List;

import pda.cn.sto.sxz.ScreenDriver;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the dispatch, sign, problem-bill, return and pre-sale job tests. */
public final class ScanJobSteps {

    private ScanJobSteps() {
    }

    /** For the bag, car and transfer tests: ScreenDriver paces taps itself. */
    public static void tap(ScreenDriver d, String text) {
        d.tap(text);
    }

    public static void click(ScreenDriver d, int id) {
        d.click(id);
    }

    /** The record of this waybill and op code that the server received, waiting up to 10 s for the upload. */
    public static JsonObject uploaded(ScreenDriver d, String waybillNo, String opCode) {
        JsonObject[] found = new JsonObject[1];
        assertTrue("no upload of " + waybillNo + "/" + opCode, d.until(() -> {
            List<JsonObject> l = StandInServer.scans(waybillNo);
            for (JsonObject o : l) {
                if (o.has("opCode") && opCode.equals(o.get("opCode").getAsString())) {
                    found[0] = o;
                    return true;
                }
            }
            return false;
        }, 10000));
        return found[0];
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Chooses "相册" in the photo sheet; the gallery (outside the app) answers with a small JPEG. */
    public static void pickPhoto(ScreenDriver d) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        d.tap("相册");
        Activity a = d.top();
        File jpg = new File(a.getCacheDir(), "gallery-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ((StoPhotoActivity) a).onActivityResult(StoPhotoActivity.PICK_PHOTO, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpg)));
        d.settle(1000);
    }
}
