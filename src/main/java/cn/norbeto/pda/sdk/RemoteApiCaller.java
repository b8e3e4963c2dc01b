/*
 * Sends named method calls to one fixed content provider URI and returns the Bundle it replies
 * with. call and close are synchronized on the instance. A ContentProviderClient acquired on API
 * 17 and later is cached and reused until close releases it. Without a client, or on older
 * versions, each call goes through the ContentResolver. Any exception or null reply surfaces as
 * PDAException.
 */
package cn.norbeto.pda.sdk;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

final class RemoteApiCaller {
    private final ContentResolver contentResolver;
    private ContentProviderClient contentProviderClient;

    private static final String API_PROVIDER = "content://cn.norbeto.pdasdk.provider.NorbetoApiProvider";
    private final Uri serverUri = Uri.parse(API_PROVIDER);

    RemoteApiCaller(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Probes with one isSoundEnabled call. Only IllegalArgumentException counts as unsupported;
     * other exceptions propagate to the caller.
     */
    static boolean isSupport(Context context) {
        try {
            context.getContentResolver().call(Uri.parse(API_PROVIDER), "isSoundEnabled", "callApiServerScanner", new Bundle());
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    synchronized Bundle call(String method, String arg, Bundle extras) {
        Bundle result;

        PDALog.d("Remote Api Call -----");
        try {
            // extras.toString() throws on a null extras before any call is made, and the catch
            // below turns that into PDAException.
            PDALog.i("Call Method: " + method + "\nCall Args: " + extras.toString());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                contentProviderClient = acquireContentProviderClient();
                if (contentProviderClient != null) {
                    result = contentProviderClient.call(method, arg, extras);
                } else {
                    result = contentResolver.call(serverUri, method, arg, extras);
                }
            } else {
                result = contentResolver.call(serverUri, method, arg, extras);
            }

            if (result != null) {
                PDALog.i("Call " + method + " Success\n" + result.toString());
            }
        } catch (Exception e) {
            PDALog.e("call remote api failure!", e);
            throw new PDAException(e);
        }

        // A null reply is treated as an error, so call never returns null.
        if (result == null) {
            PDALog.e("Remote call did not return results!");
            throw new PDAException("Remote call did not return results!");
        }

        return result;
    }

    /**
     * Returns the cached client if there is one. Otherwise it asks the resolver, whose result may
     * be null; call stores whatever comes back.
     */
    private ContentProviderClient acquireContentProviderClient() {
        if (contentProviderClient != null) {
            return contentProviderClient;
        }

        return contentResolver.acquireContentProviderClient(serverUri);
    }

    synchronized void close() {
        // Closes on API 24 and later. Below that the cached client is released.
        if (this.contentProviderClient != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.contentProviderClient.close();
            } else {
                this.contentProviderClient.release();
            }
            contentProviderClient = null;
        }
    }
}
