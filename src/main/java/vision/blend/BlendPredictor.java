/*
 * Prepares a BlendModel for prediction. The constructor copies the model's input size, output size
 * and classes, then binds one direct buffer to input tensor 0 and one to output tensor 0.
 * resizeTensors changes the input's height and width to the current size, reallocates the
 * interpreter's tensors and rebinds, so the buffers again match the tensor byte counts.
 */
package vision.blend;

import android.graphics.Bitmap;
import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.model.TensorSlot;
import vision.predictor.RecordablePredictor;

/**
 * Runs a BlendModel: the input slot takes the image at size, the output slot receives one score
 * per class (classes) for each pixel of outputSize.
 */
public class BlendPredictor extends RecordablePredictor<Bitmap> {
    public Size outputSize;
    public BlendFilter[] classes;
    public BlendOptions options;
    public TensorSlot inputSlot = new TensorSlot("input", 0);
    public TensorSlot outputSlot = new TensorSlot("output", 0);

    public BlendPredictor(BlendModel model, BlendOptions options) {
        super(model, options);
        // size is an inherited field, and resizeTensors reads it. Assigning a new size and then
        // calling resizeTensors changes the input resolution.
        this.size = model.inputSize;
        this.outputSize = model.outputSize;
        this.classes = model.classes;
        this.options = options;
        bindSlots();
    }

    /**
     * Resizes the input tensor to size and gives the slots buffers of the new tensor sizes.
     */
    public void resizeTensors() {
        // Keeps dimension 0 (batch) and 3 (channels) and replaces only 1 and 2 with height and
        // width, so the input is treated as batch, height, width, channels.
        int[] shape = engine.getInputTensor(0).shape();
        engine.interpreter.resizeInput(0, new int[]{shape[0], size.getHeight(), size.getWidth(), shape[3]});
        // The new shapes take effect only after allocateTensors. bindSlots must follow, because
        // buffers made earlier still have the old byte counts.
        engine.interpreter.allocateTensors();
        bindSlots();
    }

    private void bindSlots() {
        inputSlot.tensor = engine.getInputTensor(inputSlot.index);
        // Each buffer is direct, in native byte order and exactly numBytes long. For example, a
        // 1x256x256x3 float input needs 786432 bytes.
        inputSlot.buffer = ByteBuffer.allocateDirect(inputSlot.tensor.numBytes()).order(ByteOrder.nativeOrder());
        outputSlot.tensor = engine.getOutputTensor(outputSlot.index);
        outputSlot.buffer = ByteBuffer.allocateDirect(outputSlot.tensor.numBytes()).order(ByteOrder.nativeOrder());
    }
}
