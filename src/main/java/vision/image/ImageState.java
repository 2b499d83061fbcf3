/*
 * Bundles a RenderScript allocation with its element type and pixel size, so each renderer step
 * can create an output of the matching type and report the new shape.
 */
package vision.image;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;

public class ImageState {
    public Allocation allocation;
    public Element element;
    public int width;
    public int height;

    public ImageState() {
        throw null;
    }

    /**
     * The element is read from the allocation itself, so a null allocation fails here.
     */
    public ImageState(Allocation allocation, int width, int height) {
        this.allocation = allocation;
        this.width = width;
        this.height = height;
        this.element = allocation.getElement();
    }

    /**
     * Uploads the bitmap into a new allocation for script use, with no mipmaps, through the shared
     * Renderer's context, and takes the width and height from the bitmap.
     */
    public ImageState(Bitmap bitmap) {
        this.allocation = Allocation.createFromBitmap(Renderer.getInstance().renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.element = this.allocation.getElement();
    }
}
