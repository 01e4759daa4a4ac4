// Camera stand-in for Play Services Vision's CameraSource, which no registry serves; the camera is
// a device and is not rebuilt. Its frames are image files (PNG or JPEG) named by the system
// property camera.frames: one file, or a folder read in name order. With no setting it delivers
// nothing.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Hands each frame once to the detector, on the calling thread. */
    public void start(SurfaceHolder holder) throws IOException {
        // Returns only after every frame is handled, unlike Vision's CameraSource, which keeps
        // sending preview frames from a background thread until stop().
        String setting = System.getProperty("camera.frames");
        if (setting == null) {
            return;
        }
        File source = new File(setting);
        File[] frames = source.isDirectory() ? source.listFiles() : new File[]{source};
        Arrays.sort(frames);
        for (File frame : frames) {
            detector.receiveFrame(frame);
        }
    }

    /** Frames are all delivered within start(), so there is nothing left to stop. */
    public void stop() {
    }

    /** Stops the camera and releases its detector. */
    public void release() {
        stop();
        detector.release();
    }

    public static class Builder {

        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /**
         * Facing, preview size, frame rate and autofocus are ignored here, unlike Vision's
         * builder, which applies them to the camera it opens.
         */
        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
