/*
 * Binds each new camera preview output to the camera screen's TextureView and rotates the image to
 * match the display's current rotation.
 */
package app.callbacks;

import android.graphics.Matrix;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.camera.core.Preview;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

public class OpenCameraSurfaceListener implements Preview.OnPreviewOutputUpdateListener {
  public final OpenCameraActivity activity;

  public OpenCameraSurfaceListener(OpenCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUpdated(Preview.PreviewOutput surfaceRequest) {
    // Removing the view and adding it back at index 0 reattaches it before its SurfaceTexture is
    // swapped. It also makes the preview the first child, so sibling views draw on top of it.
    ViewGroup parent = (ViewGroup) activity.textureView.getParent();
    parent.removeView(activity.textureView);
    parent.addView(activity.textureView, 0);

    activity.textureView.setSurfaceTexture(surfaceRequest.getSurfaceTexture());

    Matrix matrix = new Matrix();
    // Measured size is used, so before the first layout pass both values are 0 and the pivot falls
    // at the top-left corner.
    float width = activity.textureView.getMeasuredWidth();
    float height = activity.textureView.getMeasuredHeight();
    float centerX = width / 2.0F;
    float centerY = height / 2.0F;
    // Display rotation index 0-3 maps to quarter turns
    int rotationDegrees;
    switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_0:
        rotationDegrees = 0;
        break;
      case Surface.ROTATION_90:
        rotationDegrees = 90;
        break;
      case Surface.ROTATION_180:
        rotationDegrees = 180;
        break;
      case Surface.ROTATION_270:
        rotationDegrees = 270;
        break;
      default:
        // An unrecognised rotation returns before setTransform, leaving the view's previous
        // transform in place.
        return;
    }
    // For a 1080x1920 view at ROTATION_90, the matrix turns the image 90 degrees about (540, 960).
    matrix.postRotate(rotationDegrees, centerX, centerY);
    activity.textureView.setTransform(matrix);
  }

}
