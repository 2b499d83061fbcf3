/*
 * Turns a bitmap into a RenderScript allocation that is rotated, flipped and converted as its
 * orientation asks, then copies it into a byte buffer with four bytes per pixel, resizing it first
 * if a size is given. process builds the transformed state and stores the resulting allocation and
 * dimensions in the instance fields, so later calls reuse them instead of running the transforms
 * again. exportBytes is the synchronized entry point: it calls process, optionally resizes, copies
 * the pixels out and logs the elapsed time. All GPU work goes through the shared Renderer
 * singleton.
 */
package vision.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.util.Log;
import android.util.Size;

public class ImageProcessor {
    public Allocation allocation;
    public Bitmap bitmap;
    public int width;
    public int height;
    public ImageOrientation orientation;
    public ImageSource source;

    static {
        new BitmapFactory.Options();
    }

    public enum ImageSource {
        BITMAP,
        MEDIA_IMAGE,
        BYTE
    }

    /**
     * The first call uploads the bitmap and then applies rotation, flip and conversion in that
     * order, with each step replacing the allocation with a new one; later calls return the stored
     * result.
     */
    public final ImageState process() {
        // The stored width and height already reflect any rotation, so the early return never
        // applies the orientation a second time.
        if (this.allocation != null) {
            return new ImageState(this.allocation, this.width, this.height);
        }
        // Only bitmap sources are supported
        int ordinal = this.source.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw null;
            }
            new ImageState();
            throw null;
        }
        ImageState imageState = new ImageState(this.bitmap);
        ImageOrientation imageOrientation = this.orientation;
        int rotation = imageOrientation.rotation;
        // Only positive rotations reach the renderer, which accepts 90, 180 or 270 and throws
        // IllegalArgumentException for any other value.
        if (rotation > 0) {
            // The pre-rotation size is passed because the renderer needs the source shape, and the
            // swap below happens afterwards. For example, a 640x480 bitmap turned 90 degrees comes
            // back as a 480x640 allocation, and the state then reports width 480 and height 640.
            imageState.allocation = Renderer.getInstance().rotate(imageState.allocation, imageState.element, imageState.width, imageState.height, rotation);
            // A quarter turn swaps width and height
            if (rotation == 90 || rotation == 270) {
                int temp = imageState.width;
                imageState.width = imageState.height;
                imageState.height = temp;
            }
        }
        // Flip and convert receive the dimensions after the swap, which match the allocation that
        // the rotation produced.
        if (imageOrientation.flip) {
            imageState.allocation = Renderer.getInstance().flip(imageState.allocation, imageState.element, imageState.width, imageState.height);
        }
        if (imageOrientation.convert) {
            imageState.allocation = Renderer.getInstance().convert(imageState.allocation, imageState.element, imageState.width, imageState.height);
        }
        // With the allocation set, every later call takes the early return, so changing bitmap or
        // orientation afterwards has no effect.
        this.allocation = imageState.allocation;
        this.width = imageState.width;
        this.height = imageState.height;
        return imageState;
    }

    /**
     * Synchronized on the instance so that two concurrent exports cannot both run process and race
     * on the fields it stores.
     */
    public synchronized ImageBuffer exportBytes(Size size) {
        long startMillis = System.currentTimeMillis();
        ImageState state = process();
        // The resized allocation lives only in the local state, not in the fields, so each export
        // can ask for a different size starting from the same processed image.
        if (size != null) {
            state.allocation = Renderer.getInstance().resize(state.allocation, state.element, size);
            state.width = size.getWidth();
            state.height = size.getHeight();
        }
        // The buffer is sized at four bytes per pixel; for example, a 640x480 image gets 640*4*480
        // = 1,228,800 bytes.
        ImageBuffer imageBuffer = new ImageBuffer(new byte[((state.width * 4) * state.height)], state.width, state.height);
        state.allocation.copyTo(imageBuffer.data);
        Log.d("c", "Image Processing Time(ms): " + (System.currentTimeMillis() - startMillis));
        return imageBuffer;
    }

    /**
     * Wraps the bitmap with ImageOrientation.UP as its orientation.
     */
    public static ImageProcessor create(Bitmap bitmap) {
        return new ImageProcessor(bitmap, ImageOrientation.UP);
    }

    /**
     * Sets the source to BITMAP, which is the branch where process uploads this bitmap.
     */
    public ImageProcessor(Bitmap bitmap, ImageOrientation orientation) {
        this.bitmap = bitmap;
        this.source = ImageSource.BITMAP;
        this.orientation = orientation;
    }
}
