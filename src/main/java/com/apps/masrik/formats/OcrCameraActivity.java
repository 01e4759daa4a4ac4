/*
 * Runs live text recognition on the back camera, shows the recognized blocks on screen, and then
 * lets the user carry the latest result to a second screen to search, translate, speak or save it.
 * onCreate builds a TextRecognizer and a CameraSource. A SurfaceView callback starts and stops the
 * camera, asking for the CAMERA permission first; onRequestPermissionsResult finishes the start
 * once the user grants it. Detections arrive off the main thread, are joined on the UI thread, and
 * are kept in recognizedText, which is the state the more-info handler reads. That handler swaps
 * the content view and wires buttons that open web intents, call speak on the TextToSpeech engine
 * configured in onInit, or write a text file; onDestroy releases the engine and the camera.
 */
package com.apps.masrik.formats;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own TextToSpeech.OnInitListener, because onCreate passes this as both
 * context and listener. onInit is therefore called back once the engine has bound, some time after
 * onCreate returns.
 */
public class OcrCameraActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * The preview surface. cameraSource.start draws into its holder, both from surfaceCreated and
     * from onRequestPermissionsResult after the user grants the permission.
     */
    SurfaceView cameraView;
    /**
     * Serves as the request code when asking for the camera permission and when matching the
     * reply. Because it is final with a constant initializer, the switch in
     * onRequestPermissionsResult can use it as a case label. Any other request code falls through
     * that switch with no action.
     */
    final int RequestCameraPermissionID = 1001;
    /**
     * Created in onCreate, given its language in onInit, used by speak, and stopped and shut down
     * in onDestroy.
     */
    private TextToSpeech mTts;
    /**
     * Stays null when the recognizer is not operational. In that case neither the surface callback
     * nor the processor is installed, so no shown path starts or stops it, and onDestroy checks
     * for null before releasing it.
     */
    CameraSource cameraSource;
    /**
     * Live output on the camera layout. Each non-empty batch of detections overwrites it.
     */
    TextView textView;
    /**
     * The last joined recognition result, read when the more-info button is pressed. It starts
     * empty, so pressing the button before any text is detected gives an empty text view, an empty
     * search query and an empty translate text.
     */
    String recognizedText = "";
    /**
     * Assigned only after the more-info layout is set, because this view exists only in that
     * layout.
     */
    private AdView text_adView;

    /**
     * Completes the camera start that surfaceCreated put off while it asked for permission. If
     * grantResults is empty (the request was cancelled) or the answer is a denial, the camera
     * stays stopped and the preview stays blank.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RequestCameraPermissionID:
                // Only CAMERA was requested, so index 0 is its result. The length check comes
                // first because a cancelled request delivers an empty array, and indexing it would
                // throw.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-checks the permission directly before starting, since CameraSource.start
                    // requires CAMERA to be granted. If this check fails, the method returns with
                    // the camera still stopped.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    try {
                        // The surface already exists at this point, because the permission request
                        // was issued from surfaceCreated.
                        cameraSource.start(cameraView.getHolder());
                    } catch (IOException e) {
                        // A failed start is only printed. The preview stays blank and the user
                        // sees no message.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Sets up three independent pieces in order: the TTS engine, the camera-and-recognizer
     * pipeline (only when the recognizer is operational), and the more-info button handler. The
     * button is wired in either case, so the text screen is reachable even without a camera
     * pipeline.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every getSupportActionBar call in this class needs the theme to supply an action bar;
        // without one it returns null.
        getSupportActionBar().setTitle("OCR Scan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_ocr_camera);
        // The engine binds asynchronously. speak produces speech only after onInit has reported
        // success and set a language.
        mTts = new TextToSpeech(this, this);

        cameraView = findViewById(R.id.surface_view);
        textView = findViewById(R.id.text_view);

        // Built from the application context, so the recognizer does not hold a reference to the
        // activity.
        TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        // isOperational is false while the detector's native dependencies are not yet on the
        // device. The warning is then the only outcome: no camera is built and no text is
        // recognized in this run.
        if (!textRecognizer.isOperational()) {
            Log.w("MainActivity", "Detector dependencies are not yet available");
        } else {
            // Requests the back camera, a 1280 by 1024 preview, two frames per second and
            // autofocus. The camera picks the closest size it supports. The low frame rate also
            // limits receiveDetections to about two calls per second, which keeps the text view
            // from changing faster than it can be read.
            cameraSource = new CameraSource.Builder(getApplicationContext(), textRecognizer)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1280, 1024)
                    .setRequestedFps(2.0f)
                    .setAutoFocusEnabled(true)
                    .build();

            // Ties the camera to the lifetime of the preview surface: it starts when the surface
            // is created and stops when the surface is destroyed.
            cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        // Checks with the application context but requests with the activity,
                        // because requestPermissions needs an Activity to send the reply back to
                        // onRequestPermissionsResult.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(OcrCameraActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    RequestCameraPermissionID);
                            // Returns without starting the camera. The start happens later in
                            // onRequestPermissionsResult if the user grants.
                            return;
                        }
                        cameraSource.start(cameraView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Also runs when the more-info handler calls setContentView, because that
                    // removes the SurfaceView and its surface is destroyed. The camera therefore
                    // stops when the user leaves the scan view. The CameraSource object itself is
                    // kept until onDestroy releases it.
                    cameraSource.stop();
                }
            });
            // The processor receives each processed frame's detections from the recognizer on a
            // detector thread rather than the main thread. That is why the results are posted to
            // textView instead of being applied directly.
            textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(Detector.Detections<TextBlock> detections) {
                    // Declared final so the posted Runnable can read it later on the UI thread.
                    final SparseArray<TextBlock> items = detections.getDetectedItems();
                    // A frame with no text returns without posting. The last shown text and
                    // recognizedText therefore stay as they were rather than being cleared each
                    // time the camera sees nothing.
                    if (items.size() != 0) {
                        // post queues the update on the UI thread. Views may be changed there, and
                        // the more-info click handler reads recognizedText on the same thread.
                        textView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Each block's text is followed by "\n" and then "\n\r". For two
                                // blocks "A" and "B", the result is "A\n\n\rB\n\n\r".
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < items.size(); ++i) {
                                    TextBlock item = items.valueAt(i);
                                    stringBuilder.append(item.getValue());
                                    stringBuilder.append("\n");
                                    stringBuilder.append("\n\r");
                                    // Assigned inside the loop, so after the last iteration
                                    // recognizedText holds the same full string that the next line
                                    // puts on screen.
                                    recognizedText = stringBuilder.toString();

                                }
                                // Replaces the earlier text rather than appending to it, so only
                                // the latest frame's blocks are shown.
                                textView.setText(stringBuilder.toString());
                            }
                        });
                    }
                }
            });
        }

        // The button lives on the camera layout. Its handler replaces the whole content view,
        // after which the camera views and this button are no longer on screen.
        Button moreInfo = findViewById(R.id.ocr_moreinfo);
        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This title is overwritten below; the title left showing on the text screen is
                // "Formats".
                getSupportActionBar().setTitle("OCR Scan");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // From here on, findViewById searches layout_text. Each lookup below depends on
                // coming after this call and on the id existing in that layout, because the
                // results are used without null checks.
                setContentView(R.layout.layout_text);

                // Initializes the Mobile Ads SDK with an application id before the banner below
                // requests an ad.
                MobileAds.initialize(OcrCameraActivity.this,
                        "ca-app-pub-0000000000000000~0000000000");
                text_adView = findViewById(R.id.text_adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad loads asynchronously. The text controls wired below work whether or not
                // an ad arrives.
                text_adView.loadAd(adRequest);

                // Declared final so the speak-out and save listeners can read the view when
                // clicked.
                final TextView text_text = findViewById(R.id.text_text);
                getSupportActionBar().setTitle("Formats");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Copies recognizedText as it stands at the moment of the press. The search text
                // and translate text below are taken from this view, so they share that snapshot.
                text_text.setText(recognizedText);

                final Button text_translate = findViewById(R.id.text_translate);
                // Declared final so both search listeners can capture it.
                final CharSequence searchText;
                // searchText keeps at most 50 characters and is used only for the web search.
                // With 120 characters of text, subSequence(0, 50) keeps indices 0 through 49. With
                // 30 characters, all 30 are kept. At exactly 50, both branches give the same
                // result.
                if (text_text.getText().length() >= 50) {
                    searchText = text_text.getText().subSequence(0, 50);
                } else {
                    searchText = text_text.getText();
                }

                // The full text, with no length limit, is captured for the translate links. Unlike
                // searchText, it is not cut down to 50 characters.
                CharSequence c_translate = text_text.getText();
                getSupportActionBar().setTitle("Formats");
                // Repeats the title and up-arrow setup; the title stays "Formats" until the
                // translate button replaces the layout.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // Replaces the text screen with the language picker and wires each language button
                // to open translate.google.com with "#auto/", a language code, a slash and
                // c_translate. The "auto" segment leaves detection of the source language to the
                // site.
                text_translate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSupportActionBar().setTitle("OCR Scan");
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        // From here on, findViewById searches popout_language. The text screen's
                        // views, including its search and save buttons, are gone after this call.
                        setContentView(R.layout.popout_language);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        // The last title set wins, so the picker shows "Select Language".
                        getSupportActionBar().setTitle("Select Language");

                        Button language_afrikaans = findViewById(R.id.language_afrikaans);
                        // Every language listener captures c_translate. It is never reassigned,
                        // which makes it effectively final, and Java 8 requires that for capture
                        // by an anonymous class.
                        language_afrikaans.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/af/" + c_translate)
                                );
                                // ACTION_VIEW on an https URI opens whichever browser or app
                                // handles the link. The listeners that follow differ from this one
                                // only in view id and language code.
                                startActivity(intentTrans);
                            }
                        });

                        Button language_bengali = findViewById(R.id.language_bengali);
                        language_bengali.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/bn/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_albanian = findViewById(R.id.language_albanian);
                        language_albanian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/sq/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_arabic = findViewById(R.id.language_arabic);
                        language_arabic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ar/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_basque = findViewById(R.id.language_basque);
                        language_basque.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/eu/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_azerbaijani = findViewById(R.id.language_azerbaijani);
                        language_azerbaijani.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/az/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_belarusian = findViewById(R.id.language_belarusian);
                        language_belarusian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/be/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_bulgarian = findViewById(R.id.language_bulgarian);
                        language_bulgarian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/bg/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_catalan = findViewById(R.id.language_catalan);
                        language_catalan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ca/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_chinese_simplified = findViewById(R.id.language_chinese_simplified);
                        language_chinese_simplified.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/zh-CN/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_chinese_traditional = findViewById(R.id.language_chinese_traditional);
                        language_chinese_traditional.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/zh-TW/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_croatian = findViewById(R.id.language_croatian);
                        language_croatian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/hr/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_czech = findViewById(R.id.language_czech);
                        language_czech.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/cs/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_danish = findViewById(R.id.language_danish);
                        language_danish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/da/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_dutch = findViewById(R.id.language_dutch);
                        language_dutch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/nl/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_english = findViewById(R.id.language_english);
                        language_english.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/en/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_esperanto = findViewById(R.id.language_esperanto);
                        language_esperanto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/eo/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_estonian = findViewById(R.id.language_estonian);
                        language_estonian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/et/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_filipino = findViewById(R.id.language_filipino);
                        language_filipino.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/tl/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_finnish = findViewById(R.id.language_finnish);
                        language_finnish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/fi/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_french = findViewById(R.id.language_french);
                        language_french.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/fr/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_galician = findViewById(R.id.language_galician);
                        language_galician.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/gl/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_georgian = findViewById(R.id.language_georgian);
                        language_georgian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ka/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_german = findViewById(R.id.language_german);
                        language_german.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/de/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_greek = findViewById(R.id.language_greek);
                        language_greek.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/el/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_gujarati = findViewById(R.id.language_gujarati);
                        language_gujarati.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/gu/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_haitian_creole = findViewById(R.id.language_haitian_creole);
                        language_haitian_creole.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ht/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_hebrew = findViewById(R.id.language_hebrew);
                        language_hebrew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/iw/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_hindi = findViewById(R.id.language_hindi);
                        language_hindi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/hi/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_hungarian = findViewById(R.id.language_hungarian);
                        language_hungarian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/hu/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_icelandic = findViewById(R.id.language_icelandic);
                        language_icelandic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/is/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_indonesian = findViewById(R.id.language_indonesian);
                        language_indonesian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/id/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_irish = findViewById(R.id.language_irish);
                        language_irish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ga/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_italian = findViewById(R.id.language_italian);
                        language_italian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/it/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_japanese = findViewById(R.id.language_japanese);
                        language_japanese.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ja/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_kannada = findViewById(R.id.language_kannada);
                        language_kannada.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/kn/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_korean = findViewById(R.id.language_korean);
                        language_korean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ko/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_latin = findViewById(R.id.language_latin);
                        language_latin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/la/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_latvian = findViewById(R.id.language_latvian);
                        language_latvian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/lv/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_lithuanian = findViewById(R.id.language_lithuanian);
                        language_lithuanian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/lt/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_macedonian = findViewById(R.id.language_macedonian);
                        language_macedonian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/mk/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_malay = findViewById(R.id.language_malay);
                        language_malay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ms/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_maltese = findViewById(R.id.language_maltese);
                        language_maltese.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/mt/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_norwegian = findViewById(R.id.language_norwegian);
                        language_norwegian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/no/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_persian = findViewById(R.id.language_persian);
                        language_persian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/fa/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_polish = findViewById(R.id.language_polish);
                        language_polish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/pl/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_portuguese = findViewById(R.id.language_portuguese);
                        language_portuguese.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/pt/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_romanian = findViewById(R.id.language_romanian);
                        language_romanian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ro/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_russian = findViewById(R.id.language_russian);
                        language_russian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ru/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_serbian = findViewById(R.id.language_serbian);
                        language_serbian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/sr/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_slovak = findViewById(R.id.language_slovak);
                        language_slovak.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/sk/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_slovenian = findViewById(R.id.language_slovenian);
                        language_slovenian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/sl/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_spanish = findViewById(R.id.language_spanish);
                        language_spanish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/es/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_swahili = findViewById(R.id.language_swahili);
                        language_swahili.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/sw/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_swedish = findViewById(R.id.language_swedish);
                        language_swedish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/sv/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_tamil = findViewById(R.id.language_tamil);
                        language_tamil.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ta/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_telugu = findViewById(R.id.language_telugu);
                        language_telugu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/te/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_thai = findViewById(R.id.language_thai);
                        language_thai.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/th/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_turkish = findViewById(R.id.language_turkish);
                        language_turkish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/tr/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_ukrainian = findViewById(R.id.language_ukrainian);
                        language_ukrainian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/uk/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_urdu = findViewById(R.id.language_urdu);
                        language_urdu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/ur/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_vietnamese = findViewById(R.id.language_vietnamese);
                        language_vietnamese.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/vi/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_welsh = findViewById(R.id.language_welsh);
                        language_welsh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/cy/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                        Button language_yiddish = findViewById(R.id.language_yiddish);
                        language_yiddish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentTrans = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://translate.google.com/#auto/yi/" + c_translate)
                                );
                                startActivity(intentTrans);
                            }
                        });
                    }
                });

                // searchText puts at most 50 characters into the query. The text is
                // encoded after "q=".
                Button text_sog = findViewById(R.id.text_sog);
                text_sog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sog = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchText.toString()))
                        );
                        // Opens the search in whatever app handles https links.
                        startActivity(sog);
                    }
                });
                // An image button that opens the same query as text_sog.
                final ImageButton text_s = findViewById(R.id.text_s);
                text_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sog = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchText.toString()))
                        );
                        startActivity(sog);
                    }
                });

                final Button text_speakout = findViewById(R.id.text_speakout);
                text_speakout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the view at click time, which holds the recognizedText copy made
                        // when the screen opened. Unlike searchText, this text is not limited to
                        // 50 characters.
                        String text = text_text.getText().toString();
                        // speak flushes any earlier utterance, so pressing the button twice
                        // restarts the speech from the beginning.
                        speak(text);
                    }
                });

                Button text_saveas = findViewById(R.id.text_saveas);
                text_saveas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Points to the app's own "Formats" directory on external storage, which
                        // getExternalFilesDir creates if needed. No storage permission is needed
                        // for it from API 19 on.
                        File root = getExternalFilesDir("Formats");
                        // The file name is "Formats", then the timestamp from getFileName, then
                        // ".txt". A second save within the same second gets the same name.
                        File file = new File(root, getFileName() + ".txt");
                        try {
                            // Opening with FileOutputStream truncates any existing file of that
                            // name, so a repeated name replaces the earlier contents.
                            FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
                            try {
                                // getBytes uses the platform default charset, which is UTF-8 on
                                // Android, so the saved file is UTF-8 text.
                                out.write(text_text.getText().toString().getBytes());
                            } finally {
                                // The finally block closes the stream even when write throws. The
                                // exception still reaches the outer catch, which shows the failure
                                // toast.
                                out.close();
                            }
                            // The toast shows the directory path, not the file name.
                            Toast.makeText(OcrCameraActivity.this, "" + root, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(OcrCameraActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * QUEUE_FLUSH drops any utterance that is queued or still speaking and starts this one. The
     * params bundle is null, so no utterance id is set. The return code is ignored, so a call made
     * before onInit succeeded produces no speech and no message.
     */
    private void speak(String mtext) {
        mTts.speak(mtext, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Called once the engine has bound, with SUCCESS or ERROR. The language is set only on
     * success; on any other status, the user is sent to install voice data.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage returns an availability code. The two values checked below mean US
            // English cannot be spoken. Any other result leaves Locale.US in use.
            int result = mTts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Only logged: speak stays callable, but produces no US English speech.
                Log.e("404", "Language is not available.");
            }
        } else {
            Log.e("404", "Could not initialize TextToSpeech.");
            // ACTION_INSTALL_TTS_DATA opens the system screen for installing speech data. It is
            // launched on every failed initialization of this activity's engine.
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            // Started from inside the init callback, so the install screen appears on top of this
            // activity.
            startActivity(installIntent);
        }
    }

    /**
     * Releases the speech engine and the camera before the superclass tears down the activity.
     */
    @Override
    public void onDestroy() {
        if (mTts != null) {
            // stop halts any speech in progress; shutdown then releases the engine's binding,
            // after which mTts cannot be used again.
            mTts.stop();
            mTts.shutdown();
        }
        // Stops the camera and releases it with its text recognizer; it is null when the
        // recognizer was not operational.
        if (cameraSource != null) {
            cameraSource.release();
        }
        // Called last, so both releases happen while the activity is still fully alive.
        super.onDestroy();
    }

    /**
     * Builds a new SimpleDateFormat on each call with the default locale and the current time. The
     * pattern gives a four-digit year, a space, two-digit month and day, " - ", then 24-hour
     * hours, minutes and seconds, with "Formats" placed in front. Because the name is precise only
     * to the second, saves made within one second get the same name.
     */
    public String getFileName() {
        String timeStamp = new SimpleDateFormat("yyyy MMdd - HHmmss").format(new Date());
        String fileName = "Formats" + timeStamp;
        return fileName;
    }
}
