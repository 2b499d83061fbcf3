/*
 * Lazily creates one process-wide renderer that owns a RenderScript context, a ScriptHelper and a
 * bicubic resize intrinsic, and uses them to rotate, flip, convert and resize image allocations.
 * Each operation is synchronized because the helper and the resizer hold their input and size as
 * shared state, which is set right before the kernel runs. Every operation creates a new output
 * allocation of the given element type and returns it.
 */
package vision.image;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;
import android.util.Size;

import app.model.AppContext;
import vision.image.script.ScriptHelper;

public class Renderer {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * renderer.
     */
    public static volatile Renderer instance;
    /**
     * Field initialisers run in order, so the context exists before the helper and resizer are
     * created from it.
     */
    public RenderScript renderScript = RenderScript.create(AppContext.getAppContext());
    public ScriptHelper helper = new ScriptHelper(this.renderScript);
    public ScriptIntrinsicResize resizer = ScriptIntrinsicResize.create(this.renderScript);

    public static Renderer getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating a context.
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
     * Width, height and input are set on the helper first, and then its convert kernel fills a new
     * allocation of the same size.
     */
    public synchronized Allocation convert(Allocation allocation, Element element, int width, int height) {
        this.helper.setWidth(width);
        this.helper.setHeight(height);
        this.helper.setInput(allocation);
        Type type = Type.createXY(this.renderScript, element, width, height);
        Allocation output = Allocation.createTyped(this.renderScript, type);
        this.helper.convert(output, output);
        return output;
    }

    /**
     * The degrees choose both the kernel and the output shape: 90 and 270 swap the dimensions, so
     * a 640x480 input yields 480x640, while 180 keeps 640x480. Any other value, including 0 or
     * 360, throws, but only after the helper's size and input have already been set.
     */
    public synchronized Allocation rotate(Allocation allocation, Element element, int width, int height, int degrees) {
        Allocation output;
        this.helper.setWidth(width);
        this.helper.setHeight(height);
        this.helper.setInput(allocation);
        if (degrees == 90) {
            Type type = Type.createXY(this.renderScript, element, height, width);
            output = Allocation.createTyped(this.renderScript, type);
            this.helper.rotate90(output, output);
        } else if (degrees == 180) {
            Type type = Type.createXY(this.renderScript, element, width, height);
            output = Allocation.createTyped(this.renderScript, type);
            this.helper.rotate180(output, output);
        } else if (degrees == 270) {
            Type type = Type.createXY(this.renderScript, element, height, width);
            output = Allocation.createTyped(this.renderScript, type);
            this.helper.rotate270(output, output);
        } else {
            throw new IllegalArgumentException("rotateClockwise() only supports 90 degree increments");
        }
        return output;
    }

    /**
     * Uses the intrinsic's bicubic kernel to fill an allocation of the requested size. No width or
     * height is passed because the intrinsic takes the scale from the sizes of the input and
     * output allocations.
     */
    public synchronized Allocation resize(Allocation allocation, Element element, Size size) {
        Type type;
        Allocation output;
        type = Type.createXY(this.renderScript, element, size.getWidth(), size.getHeight());
        output = Allocation.createTyped(this.renderScript, type);
        this.resizer.setInput(allocation);
        this.resizer.forEach_bicubic(output);
        return output;
    }

    /**
     * Runs the helper's flip kernel into a new allocation with the same width and height.
     */
    public synchronized Allocation flip(Allocation allocation, Element element, int width, int height) {
        this.helper.setWidth(width);
        this.helper.setHeight(height);
        this.helper.setInput(allocation);
        Type type = Type.createXY(this.renderScript, element, width, height);
        Allocation output = Allocation.createTyped(this.renderScript, type);
        this.helper.flip(output, output);
        return output;
    }
}
