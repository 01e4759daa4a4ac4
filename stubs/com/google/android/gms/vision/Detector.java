// Stand-in for Play Services Vision's Detector, which no registry serves: a detector finds the
// items of one camera frame (an image file) and hands them to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.io.File;
import java.io.IOException;

public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Releases the processor, which receives nothing after this. */
    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    /** The items found in one frame, keyed from 0. */
    protected abstract SparseArray<T> detect(File frame) throws IOException;

    /** Called by CameraSource for each frame. */
    void receiveFrame(File frame) throws IOException {
        SparseArray<T> items = detect(frame);
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {

        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** What was found in one frame. */
    public static class Detections<T> {

        private final SparseArray<T> items;

        Detections(SparseArray<T> items) {
            this.items = items;
        }

        /**
         * Carries only the items, without the frame metadata and operational flag that Vision's
         * Detections also gives.
         */
        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
