/*
 * Reuses QRCameraActivity's scanner screen, with its detector opened to every barcode format and
 * its own title.
 */
package com.apps.masrik.formats;

import android.os.Bundle;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * The QR scanner for every barcode format: the same screen, with its more-options text screen,
 * whose detector is built for all formats.
 */
public class BarcodeActivity extends QRCameraActivity {

    {
        // Set before QRCameraActivity.onCreate builds the detector.
        barcodeFormats = Barcode.ALL_FORMATS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so any title the parent's onCreate sets is replaced by this
        // one.
        getSupportActionBar().setTitle("Barcode Scan");
    }
}
