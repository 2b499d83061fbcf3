// Stand-in for CameraX's androidx.camera.core.ImageAnalysisConfig (1.0.0-alpha) and its Builder.
package androidx.camera.core;

import android.os.Handler;

public final class ImageAnalysisConfig {
    ImageAnalysis.ImageReaderMode imageReaderMode = ImageAnalysis.ImageReaderMode.ACQUIRE_NEXT_IMAGE;
    Handler callbackHandler;
    int imageQueueDepth = 6;

    public static final class Builder {
        final ImageAnalysisConfig config = new ImageAnalysisConfig();

        public Builder setImageReaderMode(ImageAnalysis.ImageReaderMode mode) {
            config.imageReaderMode = mode;
            return this;
        }

        public Builder setCallbackHandler(Handler handler) {
            config.callbackHandler = handler;
            return this;
        }

        public Builder setImageQueueDepth(int depth) {
            config.imageQueueDepth = depth;
            return this;
        }

        public ImageAnalysisConfig build() {
            // Hands back the builder's own config, so later setter calls change it; CameraX copies
            // it.
            return config;
        }
    }
}
