package vision.image;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;
import android.util.Size;

import app.model.AppContext;
import vision.image.script.ScriptHelper;

/**
 * Process-wide RenderScript wrapper. Each operation writes into a new allocation and leaves its
 * input allocation untouched.
 */
public class Renderer {
    public static volatile Renderer instance;
    /**
     * The context and scripts are created once, when getInstance first builds the renderer.
     */
    public RenderScript renderScript = RenderScript.create(AppContext.getAppContext());
    public ScriptHelper helper = new ScriptHelper(this.renderScript);
    public ScriptIntrinsicResize resizer = ScriptIntrinsicResize.create(this.renderScript);

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully constructed
     * renderer.
     */
    public static Renderer getInstance() {
        if (instance == null) {
            synchronized (Renderer.class) {
                if (instance == null) {
                    instance = new Renderer();
                }
            }
        }
        return instance;
    }

    /**
     * Each method is synchronized because it sets width, height and input on the shared helper
     * before running it. Interleaved calls would mix these settings.
     */
    public synchronized Allocation convert(Allocation allocation, Element element, int width, int height) {
        this.helper.setWidth(width);
        this.helper.setHeight(height);
        this.helper.setInput(allocation);
        Type createXY = Type.createXY(this.renderScript, element, width, height);
        Allocation createTyped = Allocation.createTyped(this.renderScript, createXY);
        this.helper.convert(createTyped, createTyped);
        return createTyped;
    }

    /**
     * For 90 and 270 the output has width and height swapped: 640x480 becomes 480x640. Callers
     * must swap their own dimensions to match.
     */
    public synchronized Allocation rotate(Allocation allocation, Element element, int width, int height, int degrees) {
        Allocation createTyped;
        this.helper.setWidth(width);
        this.helper.setHeight(height);
        this.helper.setInput(allocation);
        if (degrees == 90) {
            Type createXY = Type.createXY(this.renderScript, element, height, width);
            createTyped = Allocation.createTyped(this.renderScript, createXY);
            this.helper.rotate90(createTyped, createTyped);
        } else if (degrees == 180) {
            Type createXY2 = Type.createXY(this.renderScript, element, width, height);
            createTyped = Allocation.createTyped(this.renderScript, createXY2);
            this.helper.rotate180(createTyped, createTyped);
        } else if (degrees == 270) {
            Type createXY3 = Type.createXY(this.renderScript, element, height, width);
            createTyped = Allocation.createTyped(this.renderScript, createXY3);
            this.helper.rotate270(createTyped, createTyped);
        } else {
            throw new IllegalArgumentException("rotateClockwise() only supports 90 degree increments");
        }
        return createTyped;
    }

    /**
     * The output takes the requested size whatever the input size, and the resizer samples
     * bicubically.
     */
    public synchronized Allocation resize(Allocation allocation, Element element, Size size) {
        Type createXY;
        Allocation createTyped;
        createXY = Type.createXY(this.renderScript, element, size.getWidth(), size.getHeight());
        createTyped = Allocation.createTyped(this.renderScript, createXY);
        this.resizer.setInput(allocation);
        this.resizer.forEach_bicubic(createTyped);
        return createTyped;
    }

    public synchronized Allocation flip(Allocation allocation, Element element, int width, int height) {
        this.helper.setWidth(width);
        this.helper.setHeight(height);
        this.helper.setInput(allocation);
        Type createXY = Type.createXY(this.renderScript, element, width, height);
        Allocation createTyped = Allocation.createTyped(this.renderScript, createXY);
        this.helper.flip(createTyped, createTyped);
        return createTyped;
    }
}
