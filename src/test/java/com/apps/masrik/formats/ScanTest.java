/*
 * Drives the three camera screens with image files fed through Screens.cameraSees, and checks what
 * each shows: OCR text, QR-only decoding with a vibration, and the all-format barcode reader.
 * Camera permission is granted before every test, so the camera starts when each screen is
 * created. One test revokes it to check the permission request and the start that follows the
 * grant.
 */
package com.apps.masrik.formats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ShadowVibrator vibrator() {
        // The application's vibrator shadow records whether it is vibrating and the last duration
        // asked for.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void ocrShowsTheTextOfEachPicture() {
        OcrCameraActivity ocr = Screens.open(R.id.menu_ocr, OcrCameraActivity.class);
        Screens.cameraSees(ocr, R.id.surface_view, "ocr1.png");
        // Recognised text can end in blank lines and a carriage return, which trim removes before
        // comparing.
        assertEquals("Hello Formats", shown(ocr, R.id.text_view).trim());
        Screens.cameraSees(ocr, R.id.surface_view, "ocr2.png");
        assertEquals("Second picture", shown(ocr, R.id.text_view).trim());
        // A frame with nothing to read leaves the previous text in place rather than clearing it.
        Screens.cameraSees(ocr, R.id.surface_view, "blank.png");
        assertEquals("Second picture", shown(ocr, R.id.text_view).trim());
    }

    @Test
    public void ocrAsksForTheCameraAndStartsItOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        OcrCameraActivity ocr = Screens.open(R.id.menu_ocr, OcrCameraActivity.class);
        Screens.cameraSees(ocr, R.id.surface_view, "ocr1.png");
        // Without permission the camera never starts, so the frame goes unread and the view stays
        // empty. The screen asks for CAMERA instead.
        assertEquals("", shown(ocr, R.id.text_view));
        String[] asked = shadowOf(ocr).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests itself. The grant is set on the
        // application, and the result is passed to the activity by hand with the recorded request
        // code. camera.frames still names ocr1.png from the earlier cameraSees, so the camera
        // started after the grant reads that frame once the main looper is idled.
        ocr.onRequestPermissionsResult(shadowOf(ocr).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello Formats", shown(ocr, R.id.text_view).trim());
    }

    @Test
    public void qrShowsOnlyQrCodesVibratesAndKeepsTheLastValue() {
        QRCameraActivity qr = Screens.open(R.id.menu_qrscanner, QRCameraActivity.class);
        assertEquals("QR Scan", qr.getSupportActionBar().getTitle());
        // QRCameraActivity's detector takes only QR codes, so an EAN-13 frame gives no text and no
        // vibration.
        Screens.cameraSees(qr, R.id.qr_camera_cameraPreview, "ean13.png");
        assertEquals("", shown(qr, R.id.ocr_camera_textresult));
        assertFalse(vibrator().isVibrating());

        // A decoded QR code shows its full value and starts a 1000 ms vibration.
        Screens.cameraSees(qr, R.id.qr_camera_cameraPreview, "qr.png");
        assertEquals(Screens.QR_VALUE, shown(qr, R.id.ocr_camera_textresult));
        assertTrue(vibrator().isVibrating());
        assertEquals(1000, vibrator().getMilliseconds());

        Screens.cameraSees(qr, R.id.qr_camera_cameraPreview, "blank.png");
        assertEquals(Screens.QR_VALUE, shown(qr, R.id.ocr_camera_textresult));
    }

    @Test
    public void barcodeScannerReadsEveryFormat() {
        BarcodeActivity scanner = Screens.open(R.id.menu_barcodescanner, BarcodeActivity.class);
        assertEquals("Barcode Scan", scanner.getSupportActionBar().getTitle());
        Screens.cameraSees(scanner, R.id.qr_camera_cameraPreview, "qr.png");
        // The all-format detector reads the QR frame and then the EAN-13 frame, whose digits
        // replace the QR text.
        assertEquals(Screens.QR_VALUE, shown(scanner, R.id.ocr_camera_textresult));
        Screens.cameraSees(scanner, R.id.qr_camera_cameraPreview, "ean13.png");
        assertEquals("5901234123457", shown(scanner, R.id.ocr_camera_textresult));

        // The text screen is checked on the same activity, so more options shows text_text there
        // with the last decoded value.
        Screens.click(scanner, R.id.qr_camera_moreoption);
        assertEquals("5901234123457", shown(scanner, R.id.text_text));
    }
}
