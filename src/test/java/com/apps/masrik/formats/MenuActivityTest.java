/*
 * Checks MenuActivity's buttons through Robolectric. Each screen button must start its own
 * activity, and Open file must start a chooser around a GET_CONTENT request. The picked file's
 * result must produce a toast with its path and a VIEW intent for it. A test ContentProvider
 * registered under the authority docs answers FileUtils' DATA query, so the content: path lookup
 * can be followed end to end.
 */
package com.apps.masrik.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MenuActivity menu = Screens.menu();
        assertEquals("Formats", menu.getSupportActionBar().getTitle());
        // Screens.click returns the intent each click started, and comparing class names checks
        // the explicit component the menu set.
        assertEquals(OcrCameraActivity.class.getName(), Screens.click(menu, R.id.menu_ocr).getComponent().getClassName());
        assertEquals(QRCameraActivity.class.getName(), Screens.click(menu, R.id.menu_qrscanner).getComponent().getClassName());
        assertEquals(TextActivity.class.getName(), Screens.click(menu, R.id.menu_tranlate).getComponent().getClassName());
        assertEquals(SpeakerActivity.class.getName(), Screens.click(menu, R.id.menu_speakout).getComponent().getClassName());
        assertEquals(BarcodeActivity.class.getName(), Screens.click(menu, R.id.menu_barcodescanner).getComponent().getClassName());

        // Open file does not start GET_CONTENT directly. It wraps it in ACTION_CHOOSER, with the
        // request in EXTRA_INTENT and the title from R.string.chooser_title.
        Intent chooser = Screens.click(menu, R.id.menu_openfile);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(menu.getString(R.string.chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
    }

    @Test
    public void openFileShowsThePathAndViewsTheFile() {
        MenuActivity menu = Screens.menu();
        Intent chooser = Screens.click(menu, R.id.menu_openfile);
        // Results are delivered for the chooser intent, since that is what was started for a
        // result. A cancelled pick with no data must start nothing.
        shadowOf(menu).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A file: Uri needs no provider. FileUtils returns /sdcard/notes.txt, and the test expects
        // text/plain for this .txt file.
        shadowOf(menu).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/notes.txt")));
        assertEquals("File Selected: /sdcard/notes.txt", ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file:///sdcard/notes.txt", view.getDataString());
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void openFileReadsTheProvidersPathForContent() {
        ShadowContentResolver.registerProviderInternal("docs", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor's columns are exactly the projection FileUtils asks for, just DATA,
                // so getColumnIndex finds it at 0.
                MatrixCursor cursor = new MatrixCursor(projection);
                if (uri.getPath().equals("/7")) {
                    cursor.addRow(new Object[]{"/sdcard/Download/report.pdf"});
                }
                return cursor;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        MenuActivity menu = Screens.menu();
        Intent chooser = Screens.click(menu, R.id.menu_openfile);
        shadowOf(menu).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/7")));
        assertEquals("File Selected: /sdcard/Download/report.pdf", ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(menu).getNextStartedActivity();
        // The content: pick is viewed through its file path: the DATA value becomes a file: Uri
        // with the type expected for .pdf.
        assertEquals("file:///sdcard/Download/report.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());

        // The empty cursor for /8 fails moveToFirst, so getPath falls through to null.
        assertNull(FileUtils.getPath(menu, Uri.parse("content://docs/8")));
    }
}
