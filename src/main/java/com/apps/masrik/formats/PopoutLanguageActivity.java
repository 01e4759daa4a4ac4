/*
 * Shows a language picker as a popup-sized window and returns the choice to the screen that opened
 * it. The window is shrunk relative to the display once the layout is set. Tapping the Afrikaans
 * button puts the code "af" under the "From" extra, sets it as the result and closes the popup.
 * The caller must start it for a result to receive the choice.
 */
package com.apps.masrik.formats;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

public class PopoutLanguageActivity extends AppCompatActivity {
    Button afrikaans;
    String language=null;
    Button translate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Select Language");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.popout_language);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // On a 1080x1920 display the window becomes 864 by 1152 pixels; the casts drop any
        // fractional pixel.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Show as a popup covering 80% of the width and 60% of the height
        getWindow().setLayout((int)(width*0.8), (int)(height*0.6));


        afrikaans=findViewById(R.id.language_afrikaans);
        afrikaans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class is never started from here; the intent only carries the extra
                // back through setResult.
                Intent intent = new Intent(PopoutLanguageActivity.this, TextActivity.class);
                intent.putExtra("From","af");
                // Handed back to the screen that opened this popup, which reads "From" in its
                // onActivityResult.
                setResult(RESULT_OK, intent);
                // Closing the popup is what delivers the result to the caller.
                finish();
            }
        });


    }



}
