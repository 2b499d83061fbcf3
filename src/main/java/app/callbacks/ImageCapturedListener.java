/*
 * Reacts to a successful capture by releasing the frame, pausing the camera through the activity
 * and starting a three-second accept countdown.
 */
package app.callbacks;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;

/**
 * Capture callback of OpenCameraCaptureClickListener. The camera pauses on the frame shown, and
 * a CaptureAcceptTimer accepts it when it runs out.
 */
public class ImageCapturedListener extends ImageCapture.OnImageCapturedListener {
  public final OpenCameraCaptureClickListener listener;

  public ImageCapturedListener(OpenCameraCaptureClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCaptureSuccess(ImageProxy image, int rotationDegrees) {
    // The image is closed at once and its pixels and rotation are never read, so the capture
    // serves only to trigger the pause.
    image.close();
    listener.activity.setCameraPaused(true);
    // The countdown runs 3000 ms with 1000 ms ticks. The ticks do nothing, so accept fires after
    // three seconds.
    new CaptureAcceptTimer(this, 3000, 1000).start();
  }
}
