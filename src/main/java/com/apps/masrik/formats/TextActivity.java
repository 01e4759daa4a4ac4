/*
 * Takes typed text and sends it to the translate site once a source language has been picked.
 * Translate always opens PopoutLanguageActivity, even when the field is empty. The popup's code
 * arrives in onActivityResult, which reads the field at that moment, not when the button was
 * pressed. The URL fragment is that code, then en as the target, then the text.
 */
package com.apps.masrik.formats;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Translates typed text: Translate opens the language popup, which hands the source language back
 * in the "From" extra, and the text then opens in the translate site, into English.
 */
public class TextActivity extends AppCompatActivity {

    /** The language popup's answer comes back under this code. */
    private static final int REQUEST_LANGUAGE = 1;
    /**
     * Read only when the popup's answer arrives, not when Translate is pressed.
     */
    EditText text_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Translate");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_text);

        text_input = findViewById(R.id.text_activity_input);
        Button translate = findViewById(R.id.text_activity_translate);
        translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TextActivity.this, PopoutLanguageActivity.class);
                startActivityForResult(intent, REQUEST_LANGUAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A popup closed without a choice comes back cancelled and opens nothing.
        if (requestCode == REQUEST_LANGUAGE && resultCode == RESULT_OK && data != null) {
            Intent intentTrans = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://translate.google.com/#" + data.getStringExtra("From")
                            + "/en/" + text_input.getText())
            );
            startActivity(intentTrans);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
