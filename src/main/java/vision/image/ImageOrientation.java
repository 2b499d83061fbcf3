/*
 * Describes, as an immutable value, the steps that turn an image upright. UP is the no-op value.
 * Nothing checks that rotation is one of the four listed angles.
 */
package vision.image;

/**
 * How an image must be turned to stand upright: degrees clockwise (0, 90, 180, 270), then a
 * horizontal flip and a colour conversion when set.
 */
public class ImageOrientation {
    /** Already upright: nothing to do. */
    public static final ImageOrientation UP = new ImageOrientation(0, false, false);

    public final int rotation;
    public final boolean flip;
    public final boolean convert;

    public ImageOrientation(int rotation, boolean flip, boolean convert) {
        this.rotation = rotation;
        this.flip = flip;
        this.convert = convert;
    }
}
