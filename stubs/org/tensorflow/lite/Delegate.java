// Stand-in for TensorFlow Lite's org.tensorflow.lite.Delegate interface.
package org.tensorflow.lite;

public interface Delegate {
    long getNativeHandle();
}
