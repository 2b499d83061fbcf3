/*
 * Recolours the regions of each camera frame that the user has marked, then shows the result. Each
 * call grabs the preview bitmap and finds edges in its first channel. It then flood-fills from
 * each marked point inside those edges, labelling the region of point i with i + 1 in an 8-bit
 * mask. The labels are cleaned with morphology and, while the activity's pointPending flag is set,
 * each labelled pixel takes its point's colour. frameMat, markedPoints and pointPending are shared
 * with the activity, and the finished bitmap goes to bitmapView on the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.visualizer.core.ColorPoint;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Range;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class OpenCameraFrameAnalyzer implements ImageAnalysis.Analyzer {

    public final OpenCameraActivity activity;

    @Override
    public void analyze(ImageProxy image, int rotationDegrees) {
        // A null bitmap means no preview frame is available, so the frame is skipped before any
        // Mat is allocated.
        final Bitmap bmp = activity.textureView.getBitmap();
        if (bmp == null) {
            return;
        }
        Mat rgbMat = new Mat();
        Mat frameMat = activity.frameMat;
        if (frameMat == null) {
            throw new IllegalArgumentException("mat == null");
        }
        // bitmapToMat writes four-channel RGBA, which the channel split below relies on.
        Utils.bitmapToMat(bmp, frameMat, false);
        ArrayList<Mat> frameMatChannels = new ArrayList<>();
        // Split the frame into its channels. The frame must have at least four channels, or the
        // removal of channel 3 below throws.
        Core.split(activity.frameMat, frameMatChannels);
        // Drop the fourth channel and merge the remaining ones
        frameMatChannels.remove(3);
        Core.merge(frameMatChannels, rgbMat);
        Mat firstChannel = frameMatChannels.get(0);
        Mat blurred = new Mat();
        Mat canny = new Mat();
        // Edges come from the first channel only: a 3x3 blur removes pixel noise, then Canny keeps
        // gradients above 65 plus those between 25 and 65 that connect to them, marking edges 255
        // and everything else 0.
        Imgproc.GaussianBlur(firstChannel, blurred, new Size(3.0, 3.0), 0.0);
        Imgproc.Canny(blurred, canny, 25.0, 65.0);
        Mat dilate = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5.0, 5.0), new Point(-1.0, -1.0));
        Imgproc.dilate(canny, canny, dilate, new Point(-1.0, -1.0), 1);
        Mat erode = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5.0, 5.0), new Point(-1.0, -1.0));
        Imgproc.erode(canny, canny, erode, new Point(-1.0, -1.0), 1);
        Mat filledMat = canny.clone();
        int borderType = Core.BORDER_CONSTANT;
        double value = 255;
        Scalar valueScalar = Scalar.all(value);
        int label_border = 1;
        // floodFill needs a mask two pixels wider and taller than the image; this one-pixel border
        // of 255 meets that and also walls in every fill.
        Core.copyMakeBorder(filledMat, filledMat, label_border, label_border, label_border, label_border, borderType,
                valueScalar);
        int pointCount = activity.markedPoints.size();
        final ColorPoint[] touchedPointArr = new ColorPoint[pointCount];
        activity.markedPoints.toArray(touchedPointArr);

        Mat outMask = new Mat();
        Mat labelMat = new Mat();
        for (int i = 0; i < pointCount; i++) {
            ColorPoint touchedPoint = touchedPointArr[i];
            if (touchedPoint.x != 0 || touchedPoint.y != 0) {
                int row = (int) touchedPoint.y;
                int column = (int) touchedPoint.x;
                double[] pixel = filledMat.get(row, column);
                if (pixel != null) {
                    double pixelValue = pixel[0];
                    // 0 means not yet filled and 255 means edge or border; any other value is a
                    // label set by an earlier point in this frame, so no new fill is run.
                    if (pixelValue != 0 && pixelValue != 255) {
                        // Region already labelled: relabel it with this point's index
                        Size size = filledMat.size();
                        outMask = Mat.zeros(size, filledMat.type());
                        Scalar oldLabel = new Scalar(pixelValue, 0, 0, 0);
                        // outMask marks every pixel carrying the old
                        // label. For example, point i=1 turns label 1 into 2.
                        Core.compare(filledMat, oldLabel, outMask, Core.CMP_EQ);
                        Scalar newLabel = new Scalar(i + 1, 0, 0, 0);
                        filledMat.setTo(newLabel, outMask);
                        continue;
                    }
                    double x = touchedPoint.x;
                    double y = touchedPoint.y;
                    Scalar color = new Scalar(255, 0, 0, 0);
                    Rect rect = Imgproc.boundingRect(filledMat);
                    double low_diff = 5;
                    double up_diff = 5;
                    Scalar lo = Scalar.all(low_diff);
                    Scalar up = Scalar.all(up_diff);
                    // The low byte 4 selects 4-connectivity. 0x20000 fills only the mask and
                    // leaves rgbMat unchanged. Bits 8 to 15 carry the fill value, so the first point
                    // (label 1) gives 0x20104.
                    int flags = (i + 1) << 8 | 4 | 0x20000;
                    Rect roi = new Rect();
                    // The fill spreads over rgbMat pixels whose colour stays within 5 of an
                    // already filled neighbour and stops at any nonzero mask pixel, so it cannot
                    // cross edges or earlier regions. Because the label sits in 8 bits, it differs
                    // from the edge value 255 only for up to 254 points.
                    Imgproc.floodFill(rgbMat, filledMat, new Point(x, y), color, roi, lo, up, flags);
                }
            }
        }

        Mat mask = new Mat(filledMat, new Range(1, filledMat.rows() - 1), new Range(1, filledMat.cols() - 1));
        // Saturating 8-bit subtraction zeroes edge pixels (255 - 255 = 0) and keeps labels where
        // canny is 0, so labelMat holds region labels with gaps along the edges.
        Core.subtract(mask, canny, labelMat);
        mask.release();
        Mat close = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5.0, 5.0), new Point(-1.0, -1.0));
        // A closing, run three times, which fills the seams left where edges were removed.
        Imgproc.morphologyEx(labelMat, labelMat, Imgproc.MORPH_CLOSE, close, new Point(-1.0, -1.0), 3);
        Mat dilate_ = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5.0, 5.0), new Point(-1.0, -1.0));
        // Dilation takes the largest label in each 5x5 window, growing regions over the zeroed
        // edge lines; where two regions meet, the higher label wins.
        Imgproc.dilate(labelMat, labelMat, dilate_, new Point(-1.0, -1.0), 1);
        outMask.release();
        filledMat.release();
        canny.release();
        frameMatChannels.clear();

        if (activity.pointPending) {
            int chans = rgbMat.channels();
            int[] label_arr = new int[labelMat.rows() * labelMat.cols()];
            int[] rgb_arr = new int[rgbMat.rows() * rgbMat.cols() * chans];
            labelMat.convertTo(labelMat, CvType.CV_32S);
            labelMat.get(0, 0, label_arr);
            rgbMat.convertTo(rgbMat, CvType.CV_32S);
            rgbMat.get(0, 0, rgb_arr);
            for (int i = 0; i < label_arr.length; i++) {
                // The bound keeps the index into touchedPointArr in range. For pixel 10 of a
                // three-channel image, idx is 30, so entries 30 to 32 take the point's first three
                // colour values.
                if (label_arr[i] != 0 && label_arr[i] <= pointCount) {
                    double[] pointColor = touchedPointArr[label_arr[i] - 1].values;
                    int idx = i * chans;
                    rgb_arr[idx] = (int) pointColor[0];
                    rgb_arr[idx + 1] = (int) pointColor[1];
                    rgb_arr[idx + 2] = (int) pointColor[2];
                }
            }
            rgbMat.put(0, 0, rgb_arr);
            rgbMat.convertTo(rgbMat, CvType.CV_8U);
            Utils.matToBitmap(rgbMat, bmp);
        } else {
            Utils.matToBitmap(activity.frameMat, bmp);
        }
        // Views may only be changed on the UI thread, so the bitmap is handed over through
        // runOnUiThread.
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
