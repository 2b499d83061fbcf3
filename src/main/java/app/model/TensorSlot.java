/*
 * Holds a model tensor's index together with a tensor and a byte buffer that are assigned after
 * construction.
 */
package app.model;

import java.nio.ByteBuffer;

import org.tensorflow.lite.Tensor;

/**
 * The TensorSlot represents one of the input or output tensors for the model.
 */
public class TensorSlot {
    /** The index of the tensor slot. */
    public final int index;

    /**
     * The name must be non-null but is not kept.
     */
    public TensorSlot(String name, int index) {
        if (name == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        this.index = index;
    }

    public Tensor tensor;
    public ByteBuffer buffer;

    /**
     * Reading buffer or tensor before it is assigned throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    public final ByteBuffer getBuffer() {
        ByteBuffer byteBuffer = buffer;
        if (byteBuffer != null) {
            return byteBuffer;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("buffer");
        throw null;
    }

    public final Tensor getTensor() {
        Tensor currentTensor = tensor;
        if (currentTensor != null) {
            return currentTensor;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tensor");
        throw null;
    }
}
