// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter:
// the "color" blend of its shader, per pixel: hue and saturation of the second image with the
// luminosity of the first, mixed in by the second image's alpha; the first image's alpha stays.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected int blend(int first, int second) {
        float a = (second >>> 24) / 255f;
        float[] base = rgb(first);
        float[] over = rgb(second);
        float d = lum(base) - lum(over);
        float[] c = {over[0] + d, over[1] + d, over[2] + d};
        float l = lum(c);
        float n = Math.min(c[0], Math.min(c[1], c[2]));
        float x = Math.max(c[0], Math.max(c[1], c[2]));
        int out = first & 0xff000000;
        for (int i = 0; i < 3; i++) {
            if (n < 0) {
                c[i] = l + (c[i] - l) * l / (l - n);
            }
            if (x > 1) {
                c[i] = l + (c[i] - l) * (1 - l) / (x - l);
            }
            int v = Math.round((base[i] * (1 - a) + c[i] * a) * 255);
            out |= Math.max(0, Math.min(255, v)) << (16 - 8 * i);
        }
        return out;
    }

    private static float[] rgb(int color) {
        return new float[]{(color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f};
    }

    private static float lum(float[] c) {
        return 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
    }
}
