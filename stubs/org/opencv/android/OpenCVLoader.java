// Stand-in for OpenCV's Android loader org.opencv.android.OpenCVLoader: initDebug loads the
// native library that the openpnp OpenCV jar ships for this machine (x86-64 or Arm64).
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
