/*
 * Checks the text screens reached from both scanners, and the menu's Speak out and Translate
 * screens, for search, speech, saving and translation. Speech is checked through Robolectric's
 * TextToSpeech shadow after its init callback is fired by hand. Saving is checked through the
 * single file left in the app's external Formats folder. Translation is checked through the VIEW
 * intent each language button starts; the language codes are cut from those URLs and compared
 * across screens.
 */
package com.apps.masrik.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    /**
     * Every URL from a scanner's language list starts with this prefix. The language code sits
     * between it and the slash before the text.
     */
    private static final String TRANSLATE = "https://translate.google.com/#auto/";

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Speaks and saves the text on screen; the saved file is the only one in the folder. */
    private static void speaksAndSaves(Activity screen, int speak, int save, String text) throws Exception {
        // The screen's engine is the most recently created TextToSpeech, so this must run after
        // the screen is built.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        Screens.click(screen, speak);
        assertEquals(text, tts.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
        assertEquals(Locale.US, tts.getCurrentLanguage());

        Screens.click(screen, save);
        // The toast shows the folder path. The saved name must be Formats, then only digits,
        // spaces or dashes, then .txt.
        File folder = screen.getExternalFilesDir("Formats");
        assertEquals(folder.toString(), ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("Formats[0-9 -]+\\.txt"));
        assertEquals(text, new String(Files.readAllBytes(saved[0].toPath())));
        assertTrue(saved[0].delete()); // so that the next screen's save is checked alone
    }

    /**
     * Checks search, speak, save and translate on a scanner's text screen and returns each language
     * button's code.
     */
    private static Map<String, String> textScreenWorks(Activity screen, String text) throws Exception {
        assertEquals(text, ((TextView) screen.findViewById(R.id.text_text)).getText().toString());
        // The query is the first 50 characters, URL-encoded. The 64-character QR value is cut to
        // 50, while the 16-character OCR text "Hello Formats\n\n\r" is used whole. Both search
        // buttons must give the same URL.
        String search = "https://www.google.com/search?q=" + Uri.encode(text.substring(0, Math.min(50, text.length())));
        assertEquals(search, Screens.click(screen, R.id.text_sog).getDataString());
        assertEquals(search, Screens.click(screen, R.id.text_s).getDataString());
        speaksAndSaves(screen, R.id.text_speakout, R.id.text_saveas, text);

        Screens.click(screen, R.id.text_translate);
        Map<String, String> codes = new TreeMap<>();
        // The language buttons are taken as all the children of the Afrikaans button's parent, so
        // every child must be a Button. text_translate opens that list inside the same activity.
        LinearLayout languages = (LinearLayout) screen.findViewById(R.id.language_afrikaans).getParent();
        for (int i = 0; i < languages.getChildCount(); i++) {
            Button language = (Button) languages.getChildAt(i);
            // Each click starts a VIEW intent at once, and getNextStartedActivity consumes it, so
            // each pass reads only its own button's URL.
            language.performClick();
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            String url = view.getDataString();
            assertTrue(url, url.startsWith(TRANSLATE) && url.endsWith("/" + text));
            // The code is the slice between the prefix and the final "/" plus the text. For
            // ".../#auto/af/Hello Formats\n\n\r" it cuts off the last 17 characters, leaving "af".
            // The TreeMap keys codes by button label.
            codes.put(language.getText().toString(), url.substring(TRANSLATE.length(), url.length() - text.length() - 1));
        }
        return codes;
    }

    @Test
    public void scannedTextScreensSearchSpeakSaveAndTranslate() throws Exception {
        OcrCameraActivity ocr = Screens.open(R.id.menu_ocr, OcrCameraActivity.class);
        Screens.cameraSees(ocr, R.id.surface_view, "ocr1.png");
        Screens.click(ocr, R.id.ocr_moreinfo);
        // The OCR text screen keeps the recognised text with its trailing blank lines and carriage
        // return.
        Map<String, String> ocrCodes = textScreenWorks(ocr, "Hello Formats\n\n\r");

        QRCameraActivity qr = Screens.open(R.id.menu_qrscanner, QRCameraActivity.class);
        Screens.cameraSees(qr, R.id.qr_camera_cameraPreview, "qr.png");
        Screens.click(qr, R.id.qr_camera_moreoption);
        // Opening more options on the QR screen also writes the value to the private file
        // myfile1234.
        assertEquals(Screens.QR_VALUE, new String(Files.readAllBytes(qr.getFileStreamPath("myfile1234").toPath())));
        Map<String, String> qrCodes = textScreenWorks(qr, Screens.QR_VALUE);

        // 64 distinct codes for 64 buttons means no two languages share a code. Both scanners'
        // lists must map each label to the same code.
        assertEquals(64, ocrCodes.size());
        assertEquals(64, new HashSet<>(ocrCodes.values()).size());
        assertEquals("af", ocrCodes.get("Afrikaans"));
        assertEquals("cs", ocrCodes.get("Czech"));
        assertEquals("zh-TW", ocrCodes.get("Chinese (Traditional)"));
        assertEquals(qrCodes, ocrCodes);
    }

    @Test
    public void speakOutSpeaksAndSavesTheTypedText() throws Exception {
        SpeakerActivity speaker = Screens.open(R.id.menu_speakout, SpeakerActivity.class);
        ((EditText) speaker.findViewById(R.id.wordToSpeak)).setText("Good morning");
        // Speak out has its own button ids but the same speech settings and save behaviour.
        speaksAndSaves(speaker, R.id.btnSpeak, R.id.speaker_saveAs, "Good morning");
    }

    @Test
    public void translateOpensTheTypedTextFromThePickedLanguage() {
        TextActivity text = Screens.open(R.id.menu_tranlate, TextActivity.class);
        assertEquals("Translate", text.getSupportActionBar().getTitle());
        Screens.click(text, R.id.text_activity_translate); // an empty field only opens the list
        assertEquals(PopoutLanguageActivity.class.getName(),
                shadowOf(text).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ((EditText) text.findViewById(R.id.text_activity_input)).setText("Goeie more");
        Screens.click(text, R.id.text_activity_translate);
        ShadowActivity.IntentForResult pick = shadowOf(text).getNextStartedActivityForResult();
        // Robolectric only records startActivityForResult, so the popup is built by hand from the
        // exact intent the Translate screen asked to start.
        PopoutLanguageActivity popup = Robolectric.buildActivity(PopoutLanguageActivity.class, pick.intent).setup().get();
        assertEquals("Select Language", popup.getSupportActionBar().getTitle());

        popup.findViewById(R.id.language_afrikaans).performClick();
        // Picking a language finishes the popup. Its recorded result code and intent are then
        // handed back to the Translate screen, as Android would on return.
        assertTrue(popup.isFinishing());
        shadowOf(text).receiveResult(pick.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        Intent view = shadowOf(text).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The popup's "From" extra, af, lands between # and /en/, and the space in the text is
        // kept as typed.
        assertEquals("https://translate.google.com/#af/en/Goeie more", view.getDataString());
    }
}
