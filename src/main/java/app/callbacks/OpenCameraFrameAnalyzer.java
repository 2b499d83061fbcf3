package app.callbacks;

import android.graphics.Bitmap;

import app.visualizer.core.ColorPoint;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Per-frame analyzer. It finds edges in the preview bitmap, fills the regions under the marked
 * points, recolours them and shows the result.
 */
public class OpenCameraFrameAnalyzer implements c.e.b.z0.c_2 {

    public final OpenCameraActivity activity;

    @Override
    public void a(c.e.b.q1 image, int rotationDegrees) {
        final Bitmap bmp = activity.textureView.getBitmap();
        // No bitmap means there is no frame yet, so the frame is skipped before any Mat is
        // touched.
        if (bmp == null) {
            return;
        }
        Mat rgbMat = new Mat();
        Mat frameMat = activity.frameMat;
        // frameMat must exist before analysis starts because it receives the bitmap pixels.
        if (frameMat == null) {
            throw new IllegalArgumentException("mat == null");
        }
        // The last argument leaves alpha premultiplication as it is in the bitmap.
        Utils.nBitmapToMat2(bmp, frameMat.nativeObj, false);
        ArrayList<Mat> frameMatChannels = new ArrayList<>();
        // Split the frame and unpack the native channel handles
        Mat channelsMat = new Mat();
        Core.split_0(activity.frameMat.nativeObj, channelsMat.nativeObj);
        {
            int l = channelsMat.rows();
            // The split result must be a single column of packed handles. Any other shape is
            // rejected.
            if (h.a.a.a_2.a != channelsMat.type() || channelsMat.cols() != 1) {
                throw new IllegalArgumentException("CvType.CV_32SC2 != m.type() ||  m.cols()!=1\n" + channelsMat);
            }
            frameMatChannels.clear();
            int[] buff = new int[l * 2];
            channelsMat.get(0, 0, buff);
            for (int i = 0; i < l; i++) {
                // The high int and low int rebuild one 64-bit address. For example, the pair (1,
                // -1) gives 0x1FFFFFFFF. Without the mask, the -1 would sign-extend and the result
                // would be -1.
                long addr = ((long) buff[i * 2] << 32) | (buff[i * 2 + 1] & 0xffffffffL);
                frameMatChannels.add(new Mat(addr));
            }
        }
        // Only the handle list is released here. The frame must have at least four channels, or
        // the removal of channel 3 below throws.
        Mat.n_release(channelsMat.nativeObj);
        // Drop the fourth channel and merge the remaining ones
        frameMatChannels.remove(3);
        {
            Mat mat;
            // The remaining handles are packed the same way, high int then low int, so merge can
            // read them. With no channels, merge gets an empty Mat.
            int l = frameMatChannels.size();
            if (l > 0) {
                mat = new Mat(l, 1, h.a.a.a_2.a);
                int chs = 2;
                int[] buff = new int[chs * l];
                for (int i = 0; i < l; i++) {
                    long addr = frameMatChannels.get(i).nativeObj;
                    buff[i * chs] = (int) (addr >> 32);
                    buff[i * chs + 1] = (int) (0xffffffffL & addr);
                }
                mat.put(0, 0, buff);
            } else {
                mat = new Mat();
            }
            Core.merge_0(mat.nativeObj, rgbMat.nativeObj);
        }
        // Edge detection runs on channel 0 alone, and no colour conversion happens here.
        Mat hsv = frameMatChannels.get(0);
        final OpenCameraActivity mainActivity = activity;
        Mat blurred = new Mat();
        Mat canny = new Mat();
        // A 3x3 blur with sigma 0 takes its sigma from the kernel size and damps noise before
        // Canny.
        Imgproc.GaussianBlur_2(hsv.nativeObj, blurred.nativeObj, 3.0, 3.0, 0.0);
        // Gradients above 65 are edges and those below 25 are dropped. Values in between are kept
        // only when they join a strong edge.
        Imgproc.Canny_4(blurred.nativeObj, canny.nativeObj, 25.0, 65.0);
        // Dilate and then erode with a 5x5 rectangle close small gaps in the edges, so fills stop
        // at them.
        Mat dilate = new Mat(Imgproc.getStructuringElement_0(Imgproc.MORPH_RECT, 5.0, 5.0, -1.0, -1.0));
        Imgproc.dilate_2(canny.nativeObj, canny.nativeObj, dilate.nativeObj, -1.0, -1.0, 1);
        Mat erode = new Mat(Imgproc.getStructuringElement_0(Imgproc.MORPH_RECT, 5.0, 5.0, -1.0, -1.0));
        Imgproc.erode_2(canny.nativeObj, canny.nativeObj, erode.nativeObj, -1.0, -1.0, 1);
        // The clone keeps canny unbordered for the subtraction further down.
        Mat filledMat = new Mat(Mat.n_clone(canny.nativeObj));
        int borderType = 0;
        double value = 255;
        h.a.a.c_2 valueScalar = h.a.a.c_2.a(value);
        int label_border = 1;
        double[] borderValue = valueScalar.a;
        // floodFill needs a mask 2 pixels larger than the image, so a 640x480 frame gets a 642x482
        // mask. Its 255 border acts as a wall.
        Core.copyMakeBorder_0(filledMat.nativeObj, filledMat.nativeObj, label_border, label_border, label_border, label_border, borderType,
                borderValue[0], borderValue[1], borderValue[2], borderValue[3]);
        // Each point's array index plus one becomes the label of its region.
        int pointCount = mainActivity.markedPoints.size();
        final ColorPoint[] touchedPointArr = new ColorPoint[pointCount];
        mainActivity.markedPoints.toArray(touchedPointArr);

        Mat outMask = new Mat();
        Mat newVal = new Mat();
        for (int i = 0; i < pointCount; i++) {
            ColorPoint touchedPoint = touchedPointArr[i];
            if (touchedPoint.x != 0 || touchedPoint.y == 0) {
                int row = (int) touchedPoint.y;
                int clm = (int) touchedPoint.x;
                double[] pixel = Mat.nGet(filledMat.nativeObj, row, clm);
                // pixel is null when the point lies outside the mask, and such points are skipped.
                if (pixel != null) {
                    double pixelValue = pixel[0];
                    // 0 means unfilled and 255 means edge or border. Any other value is a label
                    // set earlier in this frame.
                    if (pixelValue != 0 && pixelValue != 255) {
                        // Region already labelled: relabel it with this point's index
                        double[] size = Mat.n_size(filledMat.nativeObj);
                        double width;
                        double height;
                        if (size != null) {
                            width = size.length > 0 ? size[0] : 0;
                            height = size.length > 1 ? size[1] : 0;
                        } else {
                            width = 0;
                            height = 0;
                        }
                        outMask = new Mat(Mat.n_zeros(width, height, filledMat.type()));
                        double[] sc = new double[]{pixelValue, 0, 0, 0};
                        // Compare op 0 is equality, so outMask marks every pixel carrying the old
                        // label. For example, point i=1 turns label 1 into 2.
                        Core.compare_1(filledMat.nativeObj, sc[0], sc[1], sc[2], sc[3], outMask.nativeObj, 0);
                        double[] btncolor = new double[]{i + 1, 0, 0, 0};
                        new Mat(Mat.n_setTo(filledMat.nativeObj, btncolor[0], btncolor[1], btncolor[2], btncolor[3], outMask.nativeObj));
                        continue;
                    }
                    double x = touchedPoint.x;
                    double y = touchedPoint.y;
                    double[] color = new double[]{255, 0, 0, 0};
                    double[] rect = Imgproc.boundingRect_0(filledMat.nativeObj);
                    if (rect != null) {
                        double rx = rect.length > 0 ? rect[0] : 0;
                        double ry = rect.length > 1 ? rect[1] : 0;
                        double rw = rect.length > 2 ? rect[2] : 0;
                        double rh = rect.length > 3 ? rect[3] : 0;
                    }
                    double low_diff = 5;
                    double up_diff = 5;
                    h.a.a.c_2 lo = h.a.a.c_2.a(low_diff);
                    h.a.a.c_2 up = h.a.a.c_2.a(up_diff);
                    // The low byte 4 selects 4-connectivity. 0x20000 fills only the mask and
                    // leaves rgbMat unchanged. Bits 8 to 15 carry the fill value, so pixelValue 0
                    // gives 0x20004.
                    int flags = (int) pixelValue << 8 | 4 | 0x20000;
                    double[] roi = new double[4];
                    double[] loDiff = lo.a;
                    double[] upDiff = up.a;
                    Imgproc.floodFill_0(rgbMat.nativeObj, filledMat.nativeObj, x, y, color[0], color[1], color[2], color[3], roi,
                            loDiff[0], loDiff[1], loDiff[2], loDiff[3], upDiff[0], upDiff[1], upDiff[2], upDiff[3], flags);
                }
            }
        }

        // Dropping the first and last row and column removes the border, so the mask matches canny
        // in size.
        Mat mask = new Mat(filledMat, new h.a.a.b_2(1, filledMat.rows() - 1), new h.a.a.b_2(1, filledMat.cols() - 1));
        // Both Mats are 8-bit, so the subtraction saturates. A label 2 under an edge of 255
        // becomes 0, not a negative value.
        Core.subtract_2(mask.nativeObj, canny.nativeObj, newVal.nativeObj);
        Mat.n_release(mask.nativeObj);
        Mat close = new Mat(Imgproc.getStructuringElement_0(Imgproc.MORPH_RECT, 5.0, 5.0, -1.0, -1.0));
        // Op 3 is a closing, run three times, which fills the seams left where edges were removed.
        Imgproc.morphologyEx_2(newVal.nativeObj, newVal.nativeObj, 3, close.nativeObj, -1.0, -1.0, 3);
        Mat dilate_ = new Mat(Imgproc.getStructuringElement_0(Imgproc.MORPH_RECT, 5.0, 5.0, -1.0, -1.0));
        // Dilation takes the largest value, so where regions meet the higher point index wins.
        Imgproc.dilate_2(newVal.nativeObj, newVal.nativeObj, dilate_.nativeObj, -1.0, -1.0, 1);
        Mat.n_release(outMask.nativeObj);
        Mat.n_release(filledMat.nativeObj);
        Mat.n_release(canny.nativeObj);
        frameMatChannels.clear();

        // The frame is recoloured only while a point is pending. Otherwise the unchanged frame is
        // shown.
        if (mainActivity.pointPending) {
            int chans = Mat.n_channels(rgbMat.nativeObj);
            int[] canny_arr = new int[newVal.rows() * newVal.cols()];
            int[] rgb_arr = new int[rgbMat.rows() * rgbMat.cols() * chans];
            // 4 = CV_32S
            Mat.n_convertTo(newVal.nativeObj, newVal.nativeObj, 4);
            newVal.get(0, 0, canny_arr);
            // rgbMat is also converted to ints so that get and put can use an int array.
            Mat.n_convertTo(rgbMat.nativeObj, rgbMat.nativeObj, 4);
            rgbMat.get(0, 0, rgb_arr);
            for (int i = 0; i < canny_arr.length; i++) {
                // Labels 1 to pointCount map to touchedPointArr[label - 1]. With 3 points, a value
                // of 255 is skipped.
                if (canny_arr[i] != 0 && canny_arr[i] <= pointCount) {
                    double[] color_decode = touchedPointArr[canny_arr[i] - 1].values;
                    // With three channels, pixel 10 starts at index 30.
                    int idx = i * chans;
                    rgb_arr[idx] = (int) color_decode[0];
                    rgb_arr[idx + 1] = (int) color_decode[1];
                    rgb_arr[idx + 2] = (int) color_decode[2];
                }
            }
            rgbMat.put(0, 0, rgb_arr);
            // 0 = CV_8U
            Mat.n_convertTo(rgbMat.nativeObj, rgbMat.nativeObj, 0);
            Utils.matToBitmap(rgbMat, bmp);
        } else {
            Utils.matToBitmap(mainActivity.frameMat, bmp);
        }
        // setImageBitmap is posted to the UI thread because views may only be changed there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.bitmapView.setImageBitmap(bmp);
            }
        });
    }

    public OpenCameraFrameAnalyzer(OpenCameraActivity activity) {
        this.activity = activity;
    }
}
