// Stand-in for Play Services Vision's Barcode, which no registry serves: one decoded code.
package com.google.android.gms.vision.barcode;

public class Barcode {

    /** Every format that the decoder reads. */
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    /**
     * Only displayValue is kept, unlike Vision's Barcode, which also carries rawValue, format and
     * corner points.
     */
    public String displayValue;

    Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
