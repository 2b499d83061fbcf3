// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (1.0.0-alpha): while bound it hands
// the analyzer one frame after another on the config's callback handler (the main thread when
// none is set), a new frame as soon as the analyzer has returned from the last one
// (ACQUIRE_LATEST_IMAGE: frames arriving meanwhile are dropped), at most one every FRAME_MS.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

public class ImageAnalysis extends UseCase {
    static final long FRAME_MS = 33;
    final ImageAnalysisConfig config;
    volatile Analyzer analyzer;

    public ImageAnalysis(ImageAnalysisConfig config) {
        this.config = config;
    }

    public void setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    void onBind() {
        final Handler handler = config.callbackHandler != null ? config.callbackHandler : new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!CameraX.isActive(ImageAnalysis.this)) {
                    return;
                }
                Analyzer current = analyzer;
                if (current != null) {
                    current.analyze(new ImageProxy() {
                        @Override
                        public void close() {
                        }
                    }, 0);
                }
                handler.postDelayed(this, FRAME_MS);
            }
        });
    }

    public interface Analyzer {
        void analyze(ImageProxy image, int rotationDegrees);
    }

    public enum ImageReaderMode {
        ACQUIRE_LATEST_IMAGE,
        ACQUIRE_NEXT_IMAGE
    }
}
