// Stand-in for CameraX's androidx.camera.core.ImageCapture (1.0.0-alpha): takePicture hands the
// listener the stand-in camera's current frame on the calling thread's looper; the listener's
// default onCaptureSuccess closes the image, as CameraX's does.
package androidx.camera.core;

import android.os.Handler;

public class ImageCapture extends UseCase {
    final ImageCaptureConfig config;

    public ImageCapture(ImageCaptureConfig config) {
        this.config = config;
    }

    public void takePicture(final OnImageCapturedListener listener) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The rotation passed is only targetRotation times 90, with no sensor orientation,
                // which CameraX also takes into account.
                listener.onCaptureSuccess(new ImageProxy() {
                    @Override
                    public void close() {
                    }
                }, config.targetRotation * 90);
            }
        });
    }

    public enum CaptureMode {
        MAX_QUALITY,
        MIN_LATENCY
    }

    public abstract static class OnImageCapturedListener {
        public void onCaptureSuccess(ImageProxy image, int rotationDegrees) {
            image.close();
        }
    }
}
