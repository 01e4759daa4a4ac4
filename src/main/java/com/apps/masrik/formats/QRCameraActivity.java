/*
 * Scans QR codes from the camera and then offers actions on the last decoded value. onCreate
 * builds a BarcodeDetector limited to barcodeFormats and feeds it frames from a 640x480
 * CameraSource. The camera starts once the preview surface exists and camera permission is held.
 * Each frame with a code vibrates the phone and copies the first value into txtResult and
 * scannedValue. Pressing the more-options button swaps the whole content view to a text screen
 * that shows scannedValue, loads a banner ad and wires buttons for translating, web search, saving
 * to a time-stamped file and speaking through the TextToSpeech engine that onInit configures;
 * onDestroy shuts down speech and releases the camera.
 */
package com.apps.masrik.formats;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity acts as its own TextToSpeech.OnInitListener, so the engine created in onCreate
 * reports back through onInit, where the speech language is chosen.
 */
public class QRCameraActivity extends AppCompatActivity implements  TextToSpeech.OnInitListener {

    /**
     * Holds the surface that shows camera frames. Its holder is passed to cameraSource.start, and
     * its surface callbacks start and stop the camera.
     */
    SurfaceView cameraPreview;
    /**
     * Shows the latest decoded value on the scan screen. receiveDetections posts to it so that the
     * update runs on the UI thread.
     */
    TextView txtResult;
    BarcodeDetector barcodeDetector;  //detects QR codes in the camera frames
    /**
     * Drives the camera and pushes each frame into barcodeDetector. It is built in onCreate,
     * started in surfaceCreated or after the permission is granted, stopped in surfaceDestroyed
     * and released in onDestroy.
     */
    CameraSource cameraSource;
    final int RequestCameraPermissionID = 1001; //request code used when asking for the camera permission
    /**
     * The barcode formats the detector is built with. BarcodeActivity sets it before onCreate to
     * scan every format.
     */
    int barcodeFormats = Barcode.QR_CODE;
    /**
     * Last decoded display value, kept so the text screen can show it after the scan layout is
     * gone. It stays empty if no code was seen before more options is pressed.
     */
    String scannedValue = "";
    /**
     * Speech engine created in onCreate. onInit picks its language, and onDestroy stops it and
     * shuts it down.
     */
    private TextToSpeech mTts;
    /**
     * Banner view that is looked up only after the text layout is shown, so it stays null until
     * more options is pressed.
     */
    private AdView text_adView;



    /**
     * Second half of the permission flow started in surfaceCreated. Request code 1001 routes the
     * answer here, and on a grant the camera starts on the preview holder that surfaceCreated
     * could not use. A denied or cancelled request, which gives an empty grantResults, leaves the
     * camera off with no message to the user.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { //permissions must match the manifest
        switch (requestCode){                                                                                //case statement takes in the request code
            case RequestCameraPermissionID:{
                if (grantResults.length > 0 && grantResults [0] == PackageManager.PERMISSION_GRANTED){                            //continue only if the user granted the camera permission
                    // Reads the permission state again and returns early if it is still missing,
                    // so start is reached only while camera access is held.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                        return;
                    }
                    try {
                        cameraSource.start(cameraPreview.getHolder());    //requires a surface view to start action, once access is granted.
                    }catch (IOException e){
                        // A failed start is only printed. The preview stays blank and no
                        // detections arrive.
                        e.printStackTrace();

                    }
                }
            }
        }
    }


    /**
     * Builds the scan screen and its pipeline in order: layout, speech engine, detector, camera,
     * surface callback, detection processor, and then the more-options button. The camera does not
     * start here; it waits for the preview surface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title for the scan screen. The text screen and the language screen overwrite it later.
        getSupportActionBar().setTitle("QR Scan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The views looked up below exist only after this layout is set, so every findViewById
        // must come after this call.
        setContentView(R.layout.activity_qr_camera);

        // Passing this as the listener makes onInit run once the engine has bound. That can happen
        // after the user reaches the text screen.
        mTts = new TextToSpeech(this, this);

        cameraPreview = findViewById(R.id.qr_camera_cameraPreview); //identify the id of both surface view and text view in camera activity xml.
        txtResult = findViewById(R.id.ocr_camera_textresult);


        // Only barcodeFormats (QR_CODE here) are enabled. Other barcode formats in view are never
        // reported to the processor.
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(barcodeFormats).build(); //this builds the barcode detector to anable recognition of barcodes used in cameraSource

        // Handing the detector to the builder sends every camera frame to it. 640x480 is a
        // requested size, and the camera uses the closest size it supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(640,480).build(); // this links the camera input with the barcode detector being used, also sets the size of camera

        // Ties the camera's running state to the preview surface. Frames can only be drawn once
        // the surface exists, so start waits for surfaceCreated.
        cameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {  //attaching callback onto the surface view of cameraview
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without the permission, the request is sent and the method returns. The start
                // then happens in onRequestPermissionsResult instead.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(QRCameraActivity.this,new String[]{Manifest.permission.CAMERA}, RequestCameraPermissionID);   // ask for the camera permission if it is not granted yet
                    return;
                }
            try {
                cameraSource.start(cameraPreview.getHolder());
            } catch (IOException e) {
                // As in the permission callback, a failed start is only printed and scanning never
                // begins.
                e.printStackTrace();
            }
            }

            // Left empty, so a resize or format change does not restart the camera.
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the camera once its surface is gone. This also runs when the more-options
                // handler replaces the scan layout, because the preview leaves the window then, so
                // the camera stops as the text screen opens.
                cameraSource.stop();
            }
        });

        //attaching processor to barcode detector used.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {        //need to pass in data type of bar code as a parameter for processor
            // Empty because the processor holds nothing that needs freeing when the detector is
            // released.
            @Override
            public void release() {

            }

            // The detector calls this for each processed frame on its own thread, not on the UI
            // thread.
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

                final SparseArray<Barcode> qrcodes = detections.getDetectedItems();  //this stores data in an array called QRCODES
                // Frames with no code return without touching the UI, so the last result stays on
                // screen until another code is read.
                if (qrcodes.size() != 0){                                           //if statement that wont work if there are no barcode in recognised
                    // View.post moves the update onto the UI thread, which the TextView requires.
                    // qrcodes is final so that the Runnable can still read it when it runs.
                    txtResult.post(new Runnable() {
                        @Override
                        public void run() {
                            Vibrator vibrator = (Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE); // need to create a vibrator object to make it vibrate
                            // Vibrates for 1000 ms. Every frame that still holds a code posts
                            // another call, so a code kept in view keeps the phone vibrating and
                            // rewrites the same text.
                            vibrator.vibrate(1000);

                            // valueAt(0) takes the first entry by index, so when one frame holds
                            // two codes only one of them is shown. displayValue is the readable
                            // form of the code's content.
                            txtResult.setText(qrcodes.valueAt(0).displayValue);   // tells program where to set the new text, i.e sets data in QRCODES array to the text view
                            // Written on the UI thread, which is the same thread that later reads
                            // it in the more-options click.
                            scannedValue=qrcodes.valueAt(0).displayValue;
                        }
                    });

                }
            }
        });

        // Opens the text screen for the last scan. Everything below, up to the end of onCreate,
        // runs only when this button is pressed.
        Button cameraMoreOptions = findViewById(R.id.qr_camera_moreoption);             //identify button
        cameraMoreOptions.setOnClickListener((new View.OnClickListener() {                  //attach onclick listener
            @Override
            public void onClick(View view) {
                // These two title calls are replaced by the Formats title set a few lines below.
                getSupportActionBar().setTitle("QR Scan");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Replaces the whole scan layout, so cameraPreview, txtResult and this button
                // leave the window. Every later findViewById searches layout_text instead.
                setContentView(R.layout.layout_text);                                       //link to layout_text layout in layout folder

                // Initialises the ads library with the app id before the first ad request. It runs
                // again on every press of more options.
                MobileAds.initialize(QRCameraActivity.this, "ca-app-pub-0000000000000000~0000000000");

                text_adView = findViewById(R.id.text_adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // Starts loading a banner with a plain request. The load runs in the background
                // and does not hold up the rest of this handler.
                text_adView.loadAd(adRequest);


                // Declared final so that the save and speak listeners can read its text at the
                // moment they are pressed.
                final TextView text_text = findViewById(R.id.text_text);         //identify text view to put text in
                // This is the title that stays on the text screen.
                getSupportActionBar().setTitle("Formats");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Shows scannedValue. If nothing was scanned, this screen and every value derived
                // from it below are empty.
                text_text.setText(scannedValue);
                // Found now but wired further down, once fullText has been captured.
                Button translate = findViewById(R.id.text_translate);


                // Takes a String copy of the shown text for the private file write below.
                final String text = text_text.getText().toString();
                try {
                    // Writes to app-private storage under a fixed name. MODE_PRIVATE replaces any
                    // earlier content, so the file holds only the value from the latest press.
                    // getBytes uses the platform default charset.
                    FileOutputStream fileOutputStream = openFileOutput("myfile1234", MODE_PRIVATE);
                    fileOutputStream.write(text.getBytes());
                    fileOutputStream.close();
                } catch (Exception e) {
                    // A failed write is only printed, and the text screen still opens.
                    e.printStackTrace();
                }




                // Query for the two web search buttons, capped at 50 characters.
                final CharSequence searchtext;
                // Example: a 120-character value keeps characters 0 to 49. A value of exactly 50
                // characters keeps all 50 through subSequence(0, 50). A 30-character or empty
                // value passes through whole.
                if (text_text.getText().length() >= 50) {
                    searchtext = text_text.getText().subSequence(0, 50);
                } else {
                    searchtext = text_text.getText();
                }

                // Uncapped text for the translation buttons. It is captured now because the
                // translate button later replaces the layout that holds text_text.
                final CharSequence fullText = text_text.getText();

                // Sets the same title again, so what the screen shows does not change.
                getSupportActionBar().setTitle("Formats");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Opens a language picker in which each button sends fullText to a translation
                // page for one target language.
                translate.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                                getSupportActionBar().setTitle("QR Scan");
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                // Replaces layout_text, so the language buttons below are looked
                                // up in popout_language. text_text is no longer shown, but
                                // fullText was captured before this point.
                                setContentView(R.layout.popout_language);


                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                // This is the title that stays while the list is shown. The QR
                                // Scan title set just above is replaced at once.
                                getSupportActionBar().setTitle("Select Language");

                                // Each language block has the same shape: find the button, then on
                                // click open a VIEW intent whose URL is the translate address, the
                                // auto path segment, the target code and fullText. Only the button
                                // id and the code differ between blocks.
                                Button afrikaans = findViewById(R.id.language_afrikaans);
                                afrikaans.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // startActivity passes the URL to an app that can view it.
                                        // If no such app exists, ActivityNotFoundException is
                                        // thrown from this call.
                                        Intent afrikaans = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/af/" + fullText));
                                        startActivity(afrikaans);
                                    }
                                });


                                Button bengali = findViewById(R.id.language_bengali);
                                bengali.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent bengali = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/bn/" + fullText));
                                        startActivity(bengali);
                                    }
                                });


                                Button albanian = findViewById(R.id.language_albanian);
                                albanian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent albanian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/sq/" + fullText));
                                        startActivity(albanian);
                                    }
                                });

                                Button arabic = findViewById(R.id.language_arabic);
                                arabic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent arabic = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ar/" + fullText));
                                        startActivity(arabic);
                                    }
                                });

                                Button basque = findViewById(R.id.language_basque);
                                basque.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent basque = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/eu/" + fullText));
                                        startActivity(basque);
                                    }
                                });

                                Button azerbaijani = findViewById(R.id.language_azerbaijani);
                                azerbaijani.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent azerbaijani = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/az/" + fullText));
                                        startActivity(azerbaijani);
                                    }
                                });

                                Button belarusian = findViewById(R.id.language_belarusian);
                                belarusian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent belarusian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/be/" + fullText));
                                        startActivity(belarusian);
                                    }
                                });

                                Button bulgarian = findViewById(R.id.language_bulgarian);
                                bulgarian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent bulgarian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/bg/" + fullText));
                                        startActivity(bulgarian);
                                    }
                                });

                                Button catalan = findViewById(R.id.language_catalan);
                                catalan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent catalan = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ca/" + fullText));
                                        startActivity(catalan);
                                    }
                                });

                                Button chinesesimplified = findViewById(R.id.language_chinese_simplified);
                                chinesesimplified.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Chinese uses region-qualified codes: zh-CN here and
                                        // zh-TW for the traditional button below.
                                        Intent chinesesimplified = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/zh-CN/" + fullText));
                                        startActivity(chinesesimplified);
                                    }
                                });

                                Button chinesetraditional = findViewById(R.id.language_chinese_traditional);
                                chinesetraditional.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent chinesetraditional = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/zh-TW/" + fullText));
                                        startActivity(chinesetraditional);
                                    }
                                });

                                Button croatian = findViewById(R.id.language_croatian);
                                croatian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent croatian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/hr/" + fullText));
                                        startActivity(croatian);
                                    }
                                });

                                Button czech = findViewById(R.id.language_czech);
                                czech.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent czech = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/cs/" + fullText));
                                        startActivity(czech);
                                    }
                                });

                                Button danish = findViewById(R.id.language_danish);
                                danish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent danish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/da/" + fullText));
                                        startActivity(danish);
                                    }
                                });

                                Button dutch = findViewById(R.id.language_dutch);
                                dutch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent dutch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/nl/" + fullText));
                                        startActivity(dutch);
                                    }
                                });

                                Button english = findViewById(R.id.language_english);
                                english.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent english = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/en/" + fullText));
                                        startActivity(english);
                                    }
                                });

                                Button esperanto = findViewById(R.id.language_esperanto);
                                esperanto.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent esperanto = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/eo/" + fullText));
                                        startActivity(esperanto);
                                    }
                                });

                                Button estonian = findViewById(R.id.language_estonian);
                                estonian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent estonian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/et/" + fullText));
                                        startActivity(estonian);
                                    }
                                });

                                Button filipino = findViewById(R.id.language_filipino);
                                filipino.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The Filipino button sends tl as its target code.
                                        Intent filipino = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/tl/" + fullText));
                                        startActivity(filipino);
                                    }
                                });

                                Button finnish = findViewById(R.id.language_finnish);
                                finnish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent finnish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/fi/" + fullText));
                                        startActivity(finnish);
                                    }
                                });

                                Button french = findViewById(R.id.language_french);
                                french.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent french = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/fr/" + fullText));
                                        startActivity(french);
                                    }
                                });

                                Button galician = findViewById(R.id.language_galician);
                                galician.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent galician = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/gl/" + fullText));
                                        startActivity(galician);
                                    }
                                });

                                Button georgian = findViewById(R.id.language_georgian);
                                georgian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent georgian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ka/" + fullText));
                                        startActivity(georgian);
                                    }
                                });

                                Button german = findViewById(R.id.language_german);
                                german.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent german = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/de/" + fullText));
                                        startActivity(german);
                                    }
                                });

                                Button greek = findViewById(R.id.language_greek);
                                greek.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent greek = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/el/" + fullText));
                                        startActivity(greek);
                                    }
                                });

                                Button gujarati = findViewById(R.id.language_gujarati);
                                gujarati.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent gujarati = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/gu/" + fullText));
                                        startActivity(gujarati);
                                    }
                                });

                                Button haitiancreole = findViewById(R.id.language_haitian_creole);
                                haitiancreole.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent haitiancreole = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ht/" + fullText));
                                        startActivity(haitiancreole);
                                    }
                                });

                                Button hebrew = findViewById(R.id.language_hebrew);
                                hebrew.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The Hebrew button sends iw as its target code.
                                        Intent hebrew = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/iw/" + fullText));
                                        startActivity(hebrew);
                                    }
                                });

                                Button hindi = findViewById(R.id.language_hindi);
                                hindi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent hindi = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/hi/" + fullText));
                                        startActivity(hindi);
                                    }
                                });

                                Button hungarian = findViewById(R.id.language_hungarian);
                                hungarian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent hungarian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/hu/" + fullText));
                                        startActivity(hungarian);
                                    }
                                });

                                Button icelandic = findViewById(R.id.language_icelandic);
                                icelandic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent icelandic = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/is/" + fullText));
                                        startActivity(icelandic);
                                    }
                                });

                                Button indonesian = findViewById(R.id.language_indonesian);
                                indonesian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent indonesian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/id/" + fullText));
                                        startActivity(indonesian);
                                    }
                                });

                                Button irish = findViewById(R.id.language_irish);
                                irish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent irish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ga/" + fullText));
                                        startActivity(irish);
                                    }
                                });

                                Button italian = findViewById(R.id.language_italian);
                                italian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent italian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/it/" + fullText));
                                        startActivity(italian);
                                    }
                                });

                                Button japanese = findViewById(R.id.language_japanese);
                                japanese.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent japanese = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ja/" + fullText));
                                        startActivity(japanese);
                                    }
                                });

                                Button kannada = findViewById(R.id.language_kannada);
                                kannada.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent kannada = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/kn/" + fullText));
                                        startActivity(kannada);
                                    }
                                });

                                Button korean = findViewById(R.id.language_korean);
                                korean.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent korean = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ko/" + fullText));
                                        startActivity(korean);
                                    }
                                });

                                Button latin = findViewById(R.id.language_latin);
                                latin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent latin = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/la/" + fullText));
                                        startActivity(latin);
                                    }
                                });

                                Button latvian = findViewById(R.id.language_latvian);
                                latvian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent latvian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/lv/" + fullText));
                                        startActivity(latvian);
                                    }
                                });

                                Button lithuanian = findViewById(R.id.language_lithuanian);
                                lithuanian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent lithuanian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/lt/" + fullText));
                                        startActivity(lithuanian);
                                    }
                                });

                                Button macedonian = findViewById(R.id.language_macedonian);
                                macedonian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent macedonian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/mk/" + fullText));
                                        startActivity(macedonian);
                                    }
                                });

                                Button malay = findViewById(R.id.language_malay);
                                malay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent malay = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ms/" + fullText));
                                        startActivity(malay);
                                    }
                                });

                                Button maltese = findViewById(R.id.language_maltese);
                                maltese.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent maltese = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/mt/" + fullText));
                                        startActivity(maltese);
                                    }
                                });

                                Button norwegian = findViewById(R.id.language_norwegian);
                                norwegian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent norwegian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/no/" + fullText));
                                        startActivity(norwegian);
                                    }
                                });

                                Button persian = findViewById(R.id.language_persian);
                                persian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent persian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/fa/" + fullText));
                                        startActivity(persian);
                                    }
                                });

                                Button polish = findViewById(R.id.language_polish);
                                polish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent polish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/pl/" + fullText));
                                        startActivity(polish);
                                    }
                                });

                                Button portuguese = findViewById(R.id.language_portuguese);
                                portuguese.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent portuguese = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/pt/" + fullText));
                                        startActivity(portuguese);
                                    }
                                });

                                Button romanian = findViewById(R.id.language_romanian);
                                romanian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent romanian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ro/" + fullText));
                                        startActivity(romanian);
                                    }
                                });

                                Button russian = findViewById(R.id.language_russian);
                                russian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent russian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ru/" + fullText));
                                        startActivity(russian);
                                    }
                                });

                                // Only this button variable is final. The Intent inside its
                                // listener reuses the name serbian and shadows it.
                                final Button serbian = findViewById(R.id.language_serbian);
                                serbian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent serbian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/sr/" + fullText));
                                        startActivity(serbian);
                                    }
                                });

                                Button slovak = findViewById(R.id.language_slovak);
                                slovak.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent slovak = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/sk/" + fullText));
                                        startActivity(slovak);
                                    }
                                });

                                Button slovenian = findViewById(R.id.language_slovenian);
                                slovenian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent slovenian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/sl/" + fullText));
                                        startActivity(slovenian);
                                    }
                                });

                                Button spanish = findViewById(R.id.language_spanish);
                                spanish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent spanish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/es/" + fullText));
                                        startActivity(spanish);
                                    }
                                });

                                Button swahili = findViewById(R.id.language_swahili);
                                swahili.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent swahili = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/sw/" + fullText));
                                        startActivity(swahili);
                                    }
                                });

                                Button swedish = findViewById(R.id.language_swedish);
                                swedish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent swedish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/sv/" + fullText));
                                        startActivity(swedish);
                                    }
                                });

                                Button tamil = findViewById(R.id.language_tamil);
                                tamil.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent tamil = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ta/" + fullText));
                                        startActivity(tamil);
                                    }
                                });

                                Button telugu = findViewById(R.id.language_telugu);
                                telugu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent telugu = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/te/" + fullText));
                                        startActivity(telugu);
                                    }
                                });

                                Button thai = findViewById(R.id.language_thai);
                                thai.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent thai = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/th/" + fullText));
                                        startActivity(thai);
                                    }
                                });

                                Button turkish = findViewById(R.id.language_turkish);
                                turkish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent turkish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/tr/" + fullText));
                                        startActivity(turkish);
                                    }
                                });

                                Button ukrainian = findViewById(R.id.language_ukrainian);
                                ukrainian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent ukrainian = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/uk/" + fullText));
                                        startActivity(ukrainian);
                                    }
                                });

                                Button urdu = findViewById(R.id.language_urdu);
                                urdu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent urdu = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/ur/" + fullText));
                                        startActivity(urdu);
                                    }
                                });

                                Button vietnamese = findViewById(R.id.language_vietnamese);
                                vietnamese.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent vietnamese = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/vi/" + fullText));
                                        startActivity(vietnamese);
                                    }
                                });

                                Button welsh = findViewById(R.id.language_welsh);
                                welsh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent welsh = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/cy/" + fullText));
                                        startActivity(welsh);
                                    }
                                });

                                // Last of the language buttons. Adding a language means copying
                                // one block with a new button id in popout_language and a new
                                // code.
                                Button yiddish = findViewById(R.id.language_yiddish);
                                yiddish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent yiddish = new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.google.com/#auto/yi/" + fullText));
                                        startActivity(yiddish);
                                    }
                                });


                    }
                }));

                // Two controls run the same search: this button and the image button below.
                Button sog = findViewById(R.id.text_sog);
                sog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search uses the 50-character searchtext, not fullText. The query
                        // text is encoded into the q parameter.
                        Intent googlesearch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchtext.toString())));
                        startActivity(googlesearch);
                    }
                });

                ImageButton s = findViewById(R.id.text_s);
                s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same query as the sog button. Both read searchtext as it was
                        // captured when the text screen opened, not the text shown at the time of
                        // the click.
                        Intent googlesearch1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchtext.toString())));
                        startActivity(googlesearch1);
                    }
                });


                // Saving uses getFileName for a time-stamped file name. Each save creates a new
                // file unless two saves fall within the same second.
                Button saveas = findViewById(R.id.text_saveas);
                saveas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        File dir;
                        // Returns the app-specific external directory named Formats. It can be
                        // null when external storage is not available.
                        dir = QRCameraActivity.this.getExternalFilesDir("Formats");


                        // The spaces and hyphen from getFileName end up in the file name as they
                        // are, followed by .txt.
                        File file = new File(dir, getFileName()+".txt");
                        FileOutputStream f;
                        try {
                            // Opening a FileOutputStream creates the file, or empties it if it
                            // already exists.
                            f = new FileOutputStream(file.getAbsolutePath());
                            try {
                                // Reads the text when save is pressed and encodes it with the
                                // platform default charset.
                                f.write(text_text.getText().toString().getBytes());
                            } finally {
                                // finally closes the stream even when write throws. The exception
                                // still reaches the outer catch afterwards.
                                f.close();
                            }
                            // The toast shows the target directory, not the file name. Any
                            // exception skips it and shows that the save failed.
                            Toast.makeText(QRCameraActivity.this,"" + dir, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures to open, write or close all end here with a short message,
                            // and nothing else is retried.
                            Toast.makeText(QRCameraActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                // Reads the text when the button is pressed and hands it to speak.
                Button speak = findViewById(R.id.text_speakout);
                speak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String say = text_text.getText().toString();
                        speak(say);
                    }
                });

            }
        }));




    }

    /**
     * QUEUE_FLUSH drops anything that is queued or still playing, so pressing speak twice starts
     * the text again from the beginning. The null argument passes no extra speech parameters.
     */
    private void speak(String say){
        mTts.speak(say, TextToSpeech.QUEUE_FLUSH, null);

    }

    /**
     * Called by the engine built in onCreate. status tells whether the engine bound.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS){
            // Sets US English for every later speak call. result reports whether voice data exists
            // for that language.
            int result = mTts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                // A missing or unsupported language is only logged, and the activity carries on.
                Log.e("404","Language is not available.");
            }
        } else {
            Log.e("404","Could not initialize TextToSpeech.");

            // When the engine fails to start, this opens the system screen for installing speech
            // data. The activity stays open underneath it.
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }

    }

    /**
     * Releases the speech engine first and then the camera, and lets the base class finish last.
     */
    @Override
    public void onDestroy() {
        // mTts is set in onCreate, so this check only matters for a destroy that runs before that
        // assignment.
        if (mTts != null){
            mTts.stop();
            mTts.shutdown();
        }
        // Stops the camera and releases it with its barcode detector.
        cameraSource.release();
        super.onDestroy();
    }

    /**
     * Returns true only when the text was written: false when the directory check fails, on an
     * IOException, and when openFileOutput refuses the name.
     */
    public boolean saveFile(Context mcontext, String string){
        Log.i("TESTE", "SAVE");
        try {
            // The path starts at the root separator, so this names a directory called TollCulator
            // at the top of the filesystem.
            File dir = new File(File.separator + "TollCulator");
            // saved becomes true only when mkdirs runs and succeeds. If the directory already
            // exists, saved stays false.
            boolean saved = false;
            if (!dir.exists()){
                saved = dir.mkdirs();
            }
            // Example: if the directory is already present, saved is false and exists is true, so
            // the write branch runs. If it is absent and mkdirs fails, both are false and the
            // method returns false.
            if (saved || dir.exists()){
                // The write goes to app-private storage through mcontext, not into dir. dir only
                // decides whether the write is attempted.
                FileOutputStream fos = mcontext.openFileOutput("Formats/"+ getFileName()+".txt", Context.MODE_PRIVATE);
                // The writer uses the default charset. Closing it flushes the buffered characters
                // and also closes fos.
                OutputStreamWriter osw = new OutputStreamWriter(fos);
                osw.write(string);
                osw.close();
            } else {
                return false;
            }
        }catch (IOException | IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds a name from the current time, down to the second, in the default time zone, prefixed
     * with Formats. The pattern gives the four-digit year, a space, month and day, a spaced
     * hyphen, and then hours, minutes and seconds in 24-hour form.
     */
    public String getFileName(){
        // A new SimpleDateFormat on each call means no instance is shared between callers; the
        // class is not thread-safe. It formats in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMdd - HHmmss");
        Date d = new Date();
        return "Formats" + sdf.format(d);
    }
}
