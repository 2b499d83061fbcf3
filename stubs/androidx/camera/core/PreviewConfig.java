// Stand-in for CameraX's androidx.camera.core.PreviewConfig (1.0.0-alpha) and its Builder.
package androidx.camera.core;

import android.util.Rational;
import android.util.Size;

public final class PreviewConfig {
    Rational targetAspectRatio;
    Size targetResolution;

    public static final class Builder {
        final PreviewConfig config = new PreviewConfig();

        public Builder setTargetAspectRatio(Rational aspectRatio) {
            config.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            config.targetResolution = resolution;
            return this;
        }

        public PreviewConfig build() {
            // Hands back the builder's own object, so later setter calls still change it, unlike
            // CameraX's separately built config.
            return config;
        }
    }
}
