/*
 * Reads the text typed into an edit field aloud with the platform text-to-speech engine, and saves
 * the same text to a timestamped .txt file in app-specific external storage. The engine is created
 * in onCreate with this activity as its init listener. onInit then sets US English or, on failure,
 * sends the user to install voice data. Each tap of the speak button replaces any speech still
 * playing, and onDestroy stops and releases the engine.
 */
package com.apps.masrik.formats;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpeakerActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private AdView speak_adView;
    private Button speaker_saveAs;
    private TextToSpeech mTts;
    private Button mBtnSpeak;
    private EditText mEditText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setTitle("Speak out");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        speak_adView = findViewById(R.id.speak_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        speak_adView.loadAd(adRequest);

        mEditText = findViewById(R.id.wordToSpeak);
        mBtnSpeak = findViewById(R.id.btnSpeak);

        // Engine setup is asynchronous; onInit below is called once it is ready or has failed.
        mTts = new TextToSpeech(this, this);

        mBtnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so the latest edits are what gets spoken.
                String text = mEditText.getText().toString();
                speak(text);
            }
        });
         speaker_saveAs=findViewById(R.id.speaker_saveAs);
        speaker_saveAs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns a directory private to the app under external storage, created if
                // needed; it can be null when that storage is unavailable.
                File sdcard = getExternalFilesDir("Formats");
                // The name is "Formats" plus the pattern from getFileName, so two saves within the
                // same second share one name and the later overwrites the earlier.
                File outputFile = new File(sdcard, getFileName() + ".txt");
                try
                {
                    FileOutputStream f = new FileOutputStream(outputFile.getAbsolutePath());
                    try {
                        // getBytes encodes with the platform default charset, which is UTF-8 on
                        // Android.
                        f.write(mEditText.getText().toString().getBytes());
                    } finally {
                        // The stream is closed even when write throws; that exception then reaches
                        // the outer catch and shows the failure toast.
                        f.close();
                    }
                    // The toast shows the directory path, not the file name.
                    Toast.makeText(SpeakerActivity.this, sdcard+"", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SpeakerActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void speak(String text) {
        // QUEUE_FLUSH drops anything still queued or playing, so only the latest text is heard.
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = mTts.setLanguage(Locale.US);
            // A missing or unsupported US voice is only logged; the engine is kept and speak still
            // calls it.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("404", "Language is not available.");
            }
        } else {
            Log.e("404", "Could not initialize TextToSpeech.");
            // When the engine fails to start, the platform screen for installing voice data is
            // opened so the user can fix it.
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }
    }

    @Override
    public void onDestroy() {

        // Don't forget to shutdown mTts!
        if (mTts != null) {
            // stop cuts off the current utterance before shutdown releases the engine's resources.
            mTts.stop();
            mTts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Builds names like "Formats" followed by the year, a space, month and day, a hyphen, then
     * hours, minutes and seconds, using the device's default time zone.
     */
    public String getFileName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMdd-HHmmss");
        String datetime = sdf.format(new Date());
        String fileName = "Formats" + datetime;
        return fileName;
    }
}
