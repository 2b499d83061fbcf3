// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter: the plain
// filter leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    /** Stand-in only: filters ARGB pixels of a w x h image in place (the shader's work). */
    public void apply(int[] pixels, int w, int h) {
    }
}
