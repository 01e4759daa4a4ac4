// Stand-in for Play Services Vision's TextRecognizer, which no registry serves: each frame goes to
// Debian's tesseract (`tesseract FRAME stdout`), and each paragraph of its output is one TextBlock.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextRecognizer extends Detector<TextBlock> {

    private static final String TESSERACT = "tesseract";

    private TextRecognizer() {
    }

    /** Operational once tesseract is on the PATH. */
    public boolean isOperational() {
        // Checks only the PATH, unlike Vision's recognizer, which reports whether its native
        // recognition library is available on the device.
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, TESSERACT).canExecute()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected SparseArray<TextBlock> detect(File frame) throws IOException {
        Process tesseract = new ProcessBuilder(TESSERACT, frame.getPath(), "stdout")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        String output = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract failed on " + frame);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        // Paragraphs are separated by blank lines; the page ends with a form feed.
        SparseArray<TextBlock> blocks = new SparseArray<>();
        for (String paragraph : output.split("\n\\s*\n")) {
            String value = paragraph.strip();
            if (!value.isEmpty()) {
                blocks.append(blocks.size(), new TextBlock(value));
            }
        }
        return blocks;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
