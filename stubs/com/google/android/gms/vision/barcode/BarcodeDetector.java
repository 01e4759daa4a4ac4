// Stand-in for Play Services Vision's BarcodeDetector, which no registry serves: each frame is
// decoded by ZXing, limited to the formats the detector was built with.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import javax.imageio.ImageIO;

public class BarcodeDetector extends Detector<Barcode> {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private BarcodeDetector(int formats) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Only a value of exactly QR_CODE narrows the formats here. Any other mask reads every
        // ZXing format, unlike Vision, which honours each bit.
        if (formats == Barcode.QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        }
    }

    @Override
    protected SparseArray<Barcode> detect(File frame) throws IOException {
        BufferedImage image = ImageIO.read(frame);
        if (image == null) {
            throw new IOException("Not an image: " + frame);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap = new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        SparseArray<Barcode> found = new SparseArray<>();
        try {
            // At most one code per frame is found here, keyed 0, unlike Vision's detector, which
            // returns every barcode in the frame.
            found.append(0, new Barcode(new MultiFormatReader().decode(bitmap, hints).getText()));
        } catch (NotFoundException e) {
            // No code of these formats in the frame.
        }
        return found;
    }

    public static class Builder {

        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
