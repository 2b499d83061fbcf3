// Stand-in for TensorFlow Lite's org.tensorflow.lite.Tensor: shape and data type of a tensor of
// the stand-in Interpreter.
package org.tensorflow.lite;

public final class Tensor {
    int[] shape;
    private final DataType dataType;

    Tensor(int[] shape, DataType dataType) {
        this.shape = shape;
        this.dataType = dataType;
    }

    public int[] shape() {
        return shape.clone();
    }

    public DataType dataType() {
        return dataType;
    }

    public int numBytes() {
        int n = dataType.byteSize();
        for (int d : shape) {
            n *= d;
        }
        return n;
    }
}
