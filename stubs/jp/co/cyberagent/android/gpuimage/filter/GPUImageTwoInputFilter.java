// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter: holds
// the second image, stretched over the first one (nearest pixel) for each pixel.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void apply(int[] pixels, int w, int h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int second = bitmap.getPixel(x * bitmap.getWidth() / w, y * bitmap.getHeight() / h);
                pixels[y * w + x] = blend(pixels[y * w + x], second);
            }
        }
    }

    /** Stand-in only: one output pixel from a pixel of each image (ARGB). */
    protected int blend(int first, int second) {
        return first;
    }
}
