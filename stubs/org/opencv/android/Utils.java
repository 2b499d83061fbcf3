// Stand-in for OpenCV's Android helper org.opencv.android.Utils: copies an ARGB_8888 Bitmap into a
// CV_8UC4 RGBA Mat and a CV_8UC1/3/4 Mat back into a Bitmap of the same size, as the real one does.
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat, boolean unPremultiplyAlpha) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        // getPixels already gives unpremultiplied colors, so unPremultiplyAlpha is ignored and the
        // result is always unpremultiplied. OpenCV copies the premultiplied data when the flag is
        // false.
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            rgba[i * 4] = (byte) Color.red(pixels[i]);
            rgba[i * 4 + 1] = (byte) Color.green(pixels[i]);
            rgba[i * 4 + 2] = (byte) Color.blue(pixels[i]);
            rgba[i * 4 + 3] = (byte) Color.alpha(pixels[i]);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int type = mat.type();
        // The Bitmap's config is not checked here, while OpenCV accepts only ARGB_8888 or RGB_565.
        if (mat.cols() != w || mat.rows() != h
                || (type != CvType.CV_8UC1 && type != CvType.CV_8UC3 && type != CvType.CV_8UC4)) {
            throw new IllegalArgumentException("Mat and Bitmap must be the same size, Mat 8-bit with 1, 3 or 4 channels");
        }
        int chans = mat.channels();
        byte[] data = new byte[w * h * chans];
        mat.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int r = data[i * chans] & 0xff;
            int g = chans >= 3 ? data[i * chans + 1] & 0xff : r;
            int b = chans >= 3 ? data[i * chans + 2] & 0xff : r;
            int a = chans == 4 ? data[i * chans + 3] & 0xff : 255;
            pixels[i] = Color.argb(a, r, g, b);
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
