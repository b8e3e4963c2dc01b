/*
 * Wraps Android runtime permission requests for an Activity or a support Fragment, passed in as a
 * plain Object. requestPermissions first asks whether any permission needs a rationale. If one
 * does, it shows a non-cancelable dialog: OK issues the system request, and Cancel reports every
 * asked permission as denied. The host must forward its own onRequestPermissionsResult to the
 * static one here, which splits the outcome into granted and denied lists for hosts implementing
 * PermissionCallbacks. For denied permissions, checkDeniedPermissionsNeverAskAgain can offer the
 * app's system settings page, started with SETTINGS_REQ_CODE so the host can recognize the return
 * in onActivityResult.
 */
package com.jaldavo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks (after a rationale when the system says so), hands the result to the
 * callbacks, and sends permanently denied ones to the app's settings page (request code 16061).
 */
public class EasyPermissions {

    /**
     * Request code of the settings screen launch; hosts compare their onActivityResult codes
     * against it.
     */
    public static final int SETTINGS_REQ_CODE = 16061;

    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        /**
         * Called after the other two, only when at least one permission came back and none was
         * denied.
         */
        void onPermissionsAllGranted();
    }

    /**
     * True only if every permission is granted; with no permissions the loop does nothing and the
     * result is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Object object, String rationale, int requestCode, String... perms) {
        Activity activity = getActivity(object);
        boolean showRationale = false;
        for (String perm : perms) {
            // The flag only goes from false to true, so one permission needing a rationale is
            // enough to show the dialog; once it is set, short-circuiting skips further system
            // queries.
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (showRationale) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> executeRequest(object, requestCode, perms))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        // Cancel reports the whole request as denied without any system dialog,
                        // and only to hosts implementing the callbacks.
                        if (object instanceof PermissionCallbacks) {
                            List<String> denied = new ArrayList<>();
                            for (String perm : perms) {
                                denied.add(perm);
                            }
                            ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
                        }
                    })
                    .show();
        } else {
            executeRequest(object, requestCode, perms);
        }
    }

    /**
     * A Fragment must request through itself so the result reaches the Fragment's
     * onRequestPermissionsResult; anything else is cast to Activity by getActivity.
     */
    private static void executeRequest(Object object, int requestCode, String... perms) {
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(getActivity(object), perms, requestCode);
        }
    }

    /**
     * grantResults is read at the same index as perms, so both arrays must have the same length;
     * the callbacks receive new lists built here.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults, Object object) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
            }
        }
        if (!(object instanceof PermissionCallbacks)) {
            return;
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) object;
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
        // Example: two permissions both granted give onPermissionsGranted, then
        // onPermissionsAllGranted; one granted and one denied give onPermissionsGranted and
        // onPermissionsDenied only; an empty result calls nothing.
        if (!granted.isEmpty() && denied.isEmpty()) {
            callbacks.onPermissionsAllGranted();
        }
    }

    /**
     * When one of the denied permissions may not be asked again, shows a dialog that opens the
     * app's settings; returns whether it did.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String rationale, int positiveButton,
                                                              int negativeButton, DialogInterface.OnClickListener negativeListener,
                                                              List<String> deniedPerms) {
        Activity activity = getActivity(object);
        for (String perm : deniedPerms) {
            // shouldShowRequestPermissionRationale is false for a denied permission the user
            // blocked from being asked again, so the first such permission shows the dialog and
            // the method returns true.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            // Starting from the Fragment routes the result to the Fragment's
                            // onActivityResult.
                            if (object instanceof Fragment) {
                                ((Fragment) object).startActivityForResult(intent, SETTINGS_REQ_CODE);
                            } else {
                                activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeListener)
                        .create()
                        .show();
                return true;
            }
        }
        return false;
    }

    private static Activity getActivity(Object object) {
        // An object that is neither a support Fragment nor an Activity makes this cast throw
        // ClassCastException; a Fragment not attached to an Activity yields null.
        return object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
    }
}
