package app.callbacks;

import android.view.View;

import c.e.b.b1;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

/**
 * Each tap passes captureTrigger.a a new anonymous b1.i with no overridden members.
 */
public class OpenCameraCaptureClickListener implements View.OnClickListener {
  public final OpenCameraActivity activity;
  public final b1 captureTrigger;

  public OpenCameraCaptureClickListener(OpenCameraActivity activity,
      b1 captureTrigger) {
    this.activity = activity;
    this.captureTrigger = captureTrigger;
  }

  @Override
  public void onClick(View view) {
    captureTrigger.a(new b1.i() {
    });
  }
}
