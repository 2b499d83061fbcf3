/*
 * Each kernel reads its pixels from the allocation given to setInput, using the width and height
 * set beforehand, so all three setters must run before any kernel. A kernel copies those pixels
 * into a byte array, either swaps bytes within each 4-byte pixel or moves whole pixels to new
 * places, and writes the result into out. out must hold the same number of bytes as the input.
 */
package vision.image.script;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * The pixel kernels of Renderer for 4-byte pixels of width x height, run on the CPU: each writes
 * the input, turned or flipped, into the given output (the .rs script is not in the project).
 */
public class ScriptHelper {
    private int width;
    private int height;
    private Allocation input;

    public ScriptHelper(RenderScript renderScript) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Swaps red and blue (RGBA and BGRA). */
    public void convert(Allocation in, Allocation out) {
        byte[] src = pixels();
        // Cloning keeps bytes 1 and 3 of each pixel, so only bytes 0 and 2 trade places. For
        // example, 10,20,30,255 becomes 30,20,10,255.
        byte[] dst = src.clone();
        for (int i = 0; i < src.length; i += 4) {
            dst[i] = src[i + 2];
            dst[i + 2] = src[i];
        }
        out.copyFrom(dst);
    }

    public void rotate90(Allocation in, Allocation out) {
        remap(out, 90);
    }

    public void rotate180(Allocation in, Allocation out) {
        remap(out, 180);
    }

    public void rotate270(Allocation in, Allocation out) {
        remap(out, 270);
    }

    /** Mirrors left and right. */
    public void flip(Allocation in, Allocation out) {
        remap(out, -1);
    }

    private byte[] pixels() {
        // The array size comes from width and height, so they must describe the input allocation:
        // a 2x2 image gives 16 bytes.
        byte[] src = new byte[width * height * 4];
        input.copyTo(src);
        return src;
    }

    /**
     * turn picks the mapping: 90, 180, 270, or any other value for a left-right mirror (flip
     * passes -1). For 90 and 270 the output rows are height pixels long, so out is laid out with
     * width and height swapped. For example, with width 3 and height 2, the 90 case sends (0,0) to
     * index 1, the top-right of a 2-wide image, which is a clockwise turn.
     */
    private void remap(Allocation out, int turn) {
        byte[] src = pixels();
        byte[] dst = new byte[src.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int to;
                if (turn == 90) {
                    to = x * height + (height - 1 - y);
                } else if (turn == 180) {
                    to = (height - 1 - y) * width + (width - 1 - x);
                } else if (turn == 270) {
                    to = (width - 1 - x) * height + y;
                } else {
                    to = y * width + (width - 1 - x);
                }
                // Moves each pixel as one 4-byte block, so byte order inside a pixel is unchanged.
                System.arraycopy(src, (y * width + x) * 4, dst, to * 4, 4);
            }
        }
        out.copyFrom(dst);
    }
}
