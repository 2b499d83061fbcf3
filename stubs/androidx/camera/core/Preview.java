// Stand-in for CameraX's androidx.camera.core.Preview (1.0.0-alpha): on bind it hands the
// listener a PreviewOutput whose SurfaceTexture carries the stand-in camera's frames (the image
// file named by the system property "stubs.camera.image"; a TextureView showing that texture
// returns the frame from getBitmap, see robolectric.camera.ShadowCameraTextureView).
package androidx.camera.core;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

public class Preview extends UseCase {
    final PreviewConfig config;
    OnPreviewOutputUpdateListener listener;

    public Preview(PreviewConfig config) {
        this.config = config;
    }

    public void setOnPreviewOutputUpdateListener(OnPreviewOutputUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    void onBind() {
        final PreviewOutput output = new PreviewOutput(new SurfaceTexture(0));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && CameraX.isActive(Preview.this)) {
                    listener.onUpdated(output);
                }
            }
        });
    }

    public interface OnPreviewOutputUpdateListener {
        void onUpdated(PreviewOutput output);
    }

    public static class PreviewOutput {
        final SurfaceTexture surfaceTexture;

        PreviewOutput(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }
    }
}
