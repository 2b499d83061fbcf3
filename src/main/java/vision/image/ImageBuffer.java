/*
 * Holds raw pixel bytes together with their width and height, and can hand out a separate copy of
 * those bytes.
 */
package vision.image;

import java.util.Arrays;

public class ImageBuffer {
    public byte[] data;
    public int width;
    public int height;

    public ImageBuffer(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /**
     * The copy has the full length of data, so later writes to either array leave the other
     * unchanged.
     */
    public byte[] copyData() {
        return Arrays.copyOf(this.data, this.data.length);
    }
}
