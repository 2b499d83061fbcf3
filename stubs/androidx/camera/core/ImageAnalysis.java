// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (1.0.0-alpha): while bound, the
// stand-in camera's thread hands the analyzer a frame every FRAME_MS on the config's callback
// handler (the main thread when none is set); frames arriving while the analyzer is busy are
// dropped, as with ACQUIRE_LATEST_IMAGE.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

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
        final AtomicBoolean busy = new AtomicBoolean();
        final Runnable frame = new Runnable() {
            @Override
            public void run() {
                Analyzer current = analyzer;
                if (current != null && CameraX.isActive(ImageAnalysis.this)) {
                    // The ImageProxy's close does nothing and rotation is always 0; CameraX passes
                    // a real camera image and its rotation.
                    current.analyze(new ImageProxy() {
                        @Override
                        public void close() {
                        }
                    }, 0);
                }
                busy.set(false);
            }
        };
        // the camera's own thread: one frame every FRAME_MS while bound
        Thread camera = new Thread("stand-in camera") {
            @Override
            public void run() {
                while (CameraX.isActive(ImageAnalysis.this)) {
                    // Busy frames drop whatever the reader mode; CameraX's ACQUIRE_NEXT_IMAGE
                    // queues them instead.
                    if (busy.compareAndSet(false, true)) {
                        handler.post(frame);
                    }
                    try {
                        Thread.sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        camera.setDaemon(true);
        camera.start();
    }

    public interface Analyzer {
        void analyze(ImageProxy image, int rotationDegrees);
    }

    public enum ImageReaderMode {
        ACQUIRE_LATEST_IMAGE,
        ACQUIRE_NEXT_IMAGE
    }
}
