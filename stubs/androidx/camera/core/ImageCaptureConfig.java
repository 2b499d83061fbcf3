// Stand-in for CameraX's androidx.camera.core.ImageCaptureConfig (1.0.0-alpha) and its Builder.
package androidx.camera.core;

public final class ImageCaptureConfig {
    ImageCapture.CaptureMode captureMode = ImageCapture.CaptureMode.MIN_LATENCY;
    int targetRotation;

    public static final class Builder {
        final ImageCaptureConfig config = new ImageCaptureConfig();

        public Builder setCaptureMode(ImageCapture.CaptureMode captureMode) {
            config.captureMode = captureMode;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            config.targetRotation = rotation;
            return this;
        }

        public ImageCaptureConfig build() {
            // Hands back the builder's own object, so later setter calls still change it, unlike
            // CameraX's separately built config.
            return config;
        }
    }
}
