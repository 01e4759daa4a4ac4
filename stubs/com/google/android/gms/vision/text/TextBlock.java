// Stand-in for Play Services Vision's TextBlock, which no registry serves: one paragraph of
// recognised text.
package com.google.android.gms.vision.text;

public class TextBlock {

    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    /**
     * Only the text is kept, without the lines, bounding box and language that Vision's TextBlock
     * gives.
     */
    public String getValue() {
        return value;
    }
}
