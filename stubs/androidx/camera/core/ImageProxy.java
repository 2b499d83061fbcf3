// Stand-in for CameraX's androidx.camera.core.ImageProxy (1.0.0-alpha): one frame of the stand-in
// camera, handed to an analyzer or a capture listener.
package androidx.camera.core;

/**
 * Only close is declared here, while CameraX's ImageProxy also gives the frame's size, format and
 * planes.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
