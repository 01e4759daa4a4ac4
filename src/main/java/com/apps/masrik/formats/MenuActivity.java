/*
 * Shows a menu screen with a banner ad and six buttons: five start other screens of the app
 * through explicit intents, and one lets the user pick a file. The pick goes out through a system
 * chooser started for a result, and comes back in onActivityResult matched by REQUEST_CODE. The
 * returned URI is turned into a path by FileUtils. That path is then handed to whatever app can
 * view it, through an ACTION_VIEW intent typed by the file's extension.
 */
package com.apps.masrik.formats;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MenuActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * Ties the chooser started in showChooser to its answer in onActivityResult; results carrying
     * any other request code skip the file handling.
     */
    private static final int REQUEST_CODE = 6384;
    AdView menu_adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Needs an activity theme that provides an action bar, since getSupportActionBar is
        // dereferenced without a check.
        getSupportActionBar().setTitle("Formats");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ads SDK is initialised before the banner's first request is loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        menu_adView = findViewById(R.id.menu_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        menu_adView.loadAd(adRequest);

        // Each listener below wraps a private helper that builds an explicit intent to one screen,
        // so the menu stays on the back stack under it.
        Button openOcrCamera = findViewById(R.id.menu_ocr);
        openOcrCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOcrCameraActivity();
            }

            private void openOcrCameraActivity() {
                Intent intent = new Intent(MenuActivity.this, OcrCameraActivity.class);
                startActivity(intent);
            }
        });

        Button openQrScannerCamera = findViewById(R.id.menu_qrscanner);
        openQrScannerCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQrScannerCameraActivity();
            }

            private void openQrScannerCameraActivity() {
                Intent intent = new Intent(MenuActivity.this, QRCameraActivity.class);
                startActivity(intent);
            }
        });

        Button openTranslate = findViewById(R.id.menu_tranlate);
        openTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTextActivity();
            }

            private void openTextActivity() {
                Intent intent = new Intent(MenuActivity.this, TextActivity.class);
                startActivity(intent);
            }
        });

        // Unlike the other buttons, this one names no screen; it asks the user to choose a file,
        // and the answer arrives in onActivityResult.
        Button openFile = findViewById(R.id.menu_openfile);
        openFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooser();
            }
        });
        Button openSpeakerActivity = findViewById(R.id.menu_speakout);
        openSpeakerActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpeakerActivity();
            }

            private void openSpeakerActivity() {
                Intent intent = new Intent(MenuActivity.this, SpeakerActivity.class);
                startActivity(intent);
            }
        });

        Button openBarcodesActivity = findViewById(R.id.menu_barcodescanner);
        openBarcodesActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBarcodeActivity();
            }

            private void openBarcodeActivity() {
                Intent intent = new Intent(MenuActivity.this, BarcodeActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Wraps the GET_CONTENT intent from FileUtils in a chooser so the user picks which app
     * supplies the file; startActivityForResult sends the answer back tagged with REQUEST_CODE.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
        // If no app can handle the chooser, the exception is swallowed and the tap has no visible
        // effect.
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the chooser; ignored
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to this screen's own request that carries data is handled; a
        // cancel or a null intent goes straight to the superclass call at the end.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Get the URI of the selected file
                    final Uri uri = data.getData();
                    Log.i(TAG, "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(this, uri);
                        Toast.makeText(MenuActivity.this,
                                "File Selected: " + path, Toast.LENGTH_LONG).show();

                        Intent miIntent = new Intent();


                        miIntent.setAction(android.content.Intent.ACTION_VIEW);
                        // Starts the viewer in its own task instead of on top of this menu.
                        miIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Typed by the file's extension, so the viewer gets a document or image
                        // as what it is.
                        miIntent.setDataAndType(Uri.parse("file://" + path), MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));

                        // If no installed app accepts this view intent, the resulting
                        // ActivityNotFoundException is caught below like any other failure.
                        startActivity(miIntent);
                    } catch (Exception e) {
                        // Failures while resolving the path or starting the viewer are logged and
                        // shown to the user.
                        Log.e("FileSelectorTestActivity", "File select error", e);
                        Toast.makeText(MenuActivity.this, "Cannot open the file", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Runs for every result, so answers to requests this screen does not own still reach the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
