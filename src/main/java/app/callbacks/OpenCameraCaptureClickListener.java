package app.callbacks;

import android.view.View;

import androidx.camera.core.ImageCapture;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

/**
 * Each tap takes a picture; its ImageCapturedListener pauses the camera on the captured frame.
 */
public class OpenCameraCaptureClickListener implements View.OnClickListener {
  public final OpenCameraActivity activity;
  public final ImageCapture captureTrigger;

  public OpenCameraCaptureClickListener(OpenCameraActivity activity,
      ImageCapture captureTrigger) {
    this.activity = activity;
    this.captureTrigger = captureTrigger;
  }

  @Override
  public void onClick(View view) {
    captureTrigger.takePicture(new ImageCapturedListener(this));
  }
}
