// Host side: what the Android system and its user do for the start command (Start): permissions, storage, the apps
// that answer an intent naming no class, broadcasts, ... Start hands it the launch, the verbs it does not know and
// the intents that name no class.
// - The user has allowed every permission the manifest asks for (and "display over other apps").
// - The battery's sticky state is there (80 %, on battery); external storage is mounted, with the media store (images) that cameras and galleries use.
// - Verbs: photo [cancel] (the open camera or gallery answers with a picture drawn here, or the user backs out) |
//          broadcast <action> [name=text | name:i=number]... | location <latitude>,<longitude> [address] (a GPS fix) |
//          setting <name> (prints a system setting, e.g. screen_off_timeout)
// - Prints the stand-in server's address and its chute socket; ${server} and ${chute} in an action line stand for them.
package pda.host;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

public final class Platform {

    /** The camera or gallery that is open, and the activity waiting for its answer. */
    private static ShadowActivity.IntentForResult asked;
    private static Activity asker;
    private static int pictures;

    private Platform() {
    }

    /** Before the launcher activity starts. */
    static void setUp(Application app) throws Exception {
        // the user allowed what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the battery's sticky state, which a device always has (80 %, on battery)
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(media);
        System.out.println("stand-in server " + System.getProperty("pda.server") + ", chute socket " + chute());
    }

    /** An action line with ${server} and ${chute} replaced by the stand-in's addresses. */
    static String expand(String line) {
        return line.replace("${server}", System.getProperty("pda.server", "")).replace("${chute}", chute());
    }

    private static String chute() {
        return "127.0.0.1:" + StandInServer.chuteSocketPort();
    }

    /** A system verb; false when the verb is not one. */
    static boolean act(Activity top, String verb, String arg) throws Exception {
        switch (verb) {
            case "photo":
                photo(top, "cancel".equals(arg));
                return true;
            case "broadcast": {
                String[] w = arg.split("\\s+");
                Intent i = new Intent(w[0]).putExtras(Start.extras(w));
                Application app = (Application) top.getApplicationContext();
                StringBuilder to = new StringBuilder();
                for (android.content.BroadcastReceiver r : shadowOf(app).getReceiversForIntent(i)) {
                    to.append(' ').append(r.getClass().getName());
                }
                System.out.println("(system) " + w[0] + " ->" + (to.length() == 0 ? " no receiver" : to));
                app.sendBroadcast(i);
                return true;
            }
            case "location": {
                String[] w = arg.split("\\s+", 2);
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(w[0].split(",")[0]));
                fix.setLongitude(Double.parseDouble(w[0].split(",")[1]));
                fix.setTime(System.currentTimeMillis());
                if (w.length > 1) {
                    android.os.Bundle extras = new android.os.Bundle();
                    extras.putString("address", w[1]);
                    fix.setExtras(extras);
                }
                shadowOf((LocationManager) top.getSystemService(Context.LOCATION_SERVICE))
                        .simulateLocation(fix);
                return true;
            }
            case "setting":
                // what the system's settings app shows
                System.out.println("(system) " + arg + " = "
                        + android.provider.Settings.System.getString(top.getContentResolver(), arg));
                return true;
            default:
                return false;
        }
    }

    /** An activity started an intent that names no class (a gallery, a camera, ...). */
    static void started(Activity from, ShadowActivity.IntentForResult request) {
        Intent i = chosen(request.intent);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()) || Intent.ACTION_GET_CONTENT.equals(i.getAction())) {
            asked = request;
            asker = from;
            System.out.println("(system) " + (MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()) ? "camera" : "gallery")
                    + " open: `photo` answers it");
        } else {
            System.out.println("(system) nothing here answers " + i);
        }
    }

    /** The intent a chooser wraps (the one app it offers answers), else the intent itself. */
    private static Intent chosen(Intent i) {
        Intent inner = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        return inner != null ? inner : i;
    }

    /** The open camera takes a picture into the place it was given, or the gallery hands one of its pictures. */
    private static void photo(Activity top, boolean cancel) throws Exception {
        if (asked == null) {
            throw new IllegalStateException("no camera or gallery is open");
        }
        ShadowActivity.IntentForResult request = asked;
        Activity from = asker;
        asked = null;
        asker = null;
        if (cancel) {
            shadowOf(from).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent i = chosen(request.intent);
        Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())) {
            // a picture the gallery already holds
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath());
            out = top.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            result.setData(out);
        }
        // the file behind the place: a file uri's path, or the media store row's _data
        String path = out.getPath();
        if ("content".equals(out.getScheme())) {
            try (Cursor c = top.getContentResolver().query(out, null, null, null, null)) {
                path = c != null && c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
            }
        }
        new File(path).getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(path)) {
            picture().compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** A picture drawn here: a numbered card with the time it was taken. */
    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(200, 170, 120));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(90, 60, 30));
        c.drawRect(80, 80, 560, 400, p);
        p.setColor(Color.WHITE);
        p.setTextSize(40);
        c.drawText("photo " + (++pictures), 120, 200, p);
        c.drawText(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), 120, 280, p);
        return b;
    }

    /** The device's media store (images): rows of _id and _data (the picture's file on the external storage). */
    public static final class MediaStoreProvider extends ContentProvider {
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            String path = path(uri, args);
            if (path != null) {
                c.addRow(new Object[]{id(uri, args), path});
            }
            return c;
        }

        private long id(Uri uri, String[] args) {
            String last = uri.getLastPathSegment();
            return last != null && last.matches("\\d+") ? Long.parseLong(last)
                    : args != null && args.length == 1 && args[0].matches("\\d+") ? Long.parseLong(args[0]) : -1;
        }

        private synchronized String path(Uri uri, String[] args) {
            long id = id(uri, args);
            return id >= 1 && id <= paths.size() ? paths.get((int) id - 1) : null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
