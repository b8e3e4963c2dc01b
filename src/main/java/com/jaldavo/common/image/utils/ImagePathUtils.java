/*
 * Resolves a Uri to a filesystem path. A file Uri gives its own path. A document Uri is resolved
 * by its provider authority. Any other content Uri is queried for its data column. Anything else
 * yields null.
 */
package com.jaldavo.common.image.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File path behind a file:// or content:// Uri.
 */
public class ImagePathUtils {

    /** The absolute path, null when the Uri names no file. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document ids have the form "type:rest"; split[0] holds the type or volume and split[1]
        // the rest.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume resolves: "primary:DCIM/a.jpg" gives the external
                    // storage directory followed by /DCIM/a.jpg. Other volumes return null.
                    return "primary".equalsIgnoreCase(split[0])
                            ? Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "") : null;
                case "com.android.providers.downloads.documents":
                    // A download id must be numeric to be appended to the public downloads Uri; a
                    // non-numeric id returns null.
                    try {
                        return getDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // Chooses the video or audio collection from the type, images for any other
                    // type, then looks up the row whose _id equals split[1].
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                // Documents from other providers are not resolved.
                default:
                    return null;
            }
        }
        // Checked after the document branch because document Uris also use the content scheme.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor. A null cursor, no rows, a missing column or any
        // query exception all give null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
