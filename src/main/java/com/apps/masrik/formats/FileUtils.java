/*
 * Builds the pick-any-file request and turns the Uri that comes back into a filesystem path. file:
 * Uris give their path directly, and content: Uris are looked up through the provider's MediaStore
 * DATA column.
 */
package com.apps.masrik.formats;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Picking a file and finding its path for MenuActivity's "Open file". */
public class FileUtils {

    /** Asks for any openable file. */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * A file: Uri gives its own path, a content: Uri the _data column its provider gives for it;
     * null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme is compared without regard to case, and a null scheme matches neither branch,
        // so it gives null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(column);
                    }
                } finally {
                    // Closed in finally so the cursor is released on every path, including the
                    // early return of the found path.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
