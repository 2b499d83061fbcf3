// Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter (native, not available here).
// It does NOT segment and ignores any weights: the model file is a text placeholder naming the
// tensors, e.g. "input 1 128 128 3 UINT8 output 1 128 128 11 FLOAT32". A run reads each input
// pixel (RGB bytes) and writes K class scores computed from its brightness b (0..1):
// score(k) = max(0, 1 - |b * (K - 1) - k|), so class k wins where b is near k / (K - 1).
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Interpreter {
    private final Tensor input;
    private final Tensor output;
    private long lastDuration = -1L;

    public Interpreter(ByteBuffer model, Options options) {
        byte[] text = new byte[model.remaining()];
        model.duplicate().get(text);
        String[] words = new String(text, StandardCharsets.US_ASCII).trim().split("\\s+");
        input = new Tensor(new int[]{toInt(words[1]), toInt(words[2]), toInt(words[3]), toInt(words[4])}, DataType.valueOf(words[5]));
        output = new Tensor(new int[]{toInt(words[7]), toInt(words[8]), toInt(words[9]), toInt(words[10])}, DataType.valueOf(words[11]));
    }

    private static int toInt(String s) {
        return Integer.parseInt(s);
    }

    public Tensor getInputTensor(int index) {
        // The index is ignored, so every index gives the one input tensor, while TFLite throws for
        // an index past its inputs; getOutputTensor does the same.
        return input;
    }

    public Tensor getOutputTensor(int index) {
        return output;
    }

    /** The output keeps its class count and takes the input's height and width. */
    public void resizeInput(int index, int[] shape) {
        input.shape = shape.clone();
        output.shape = new int[]{shape[0], shape[1], shape[2], output.shape[3]};
    }

    /**
     * Nothing to allocate, because resizeInput has already set both shapes, while TFLite updates
     * output shapes only once tensors are allocated or run.
     */
    public void allocateTensors() {
    }

    /** Reads the direct input buffer from its start (as TFLite does) and puts the scores into the output buffer. */
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        long start = System.nanoTime();
        ByteBuffer in = (ByteBuffer) inputs[0];
        ByteBuffer out = (ByteBuffer) outputs.get(0);
        int pixels = input.shape[1] * input.shape[2];
        int channels = input.shape[3];
        int classes = output.shape[3];
        for (int p = 0; p < pixels; p++) {
            float sum = 0;
            for (int c = 0; c < 3; c++) {
                int at = p * channels + c;
                sum += input.dataType() == DataType.UINT8 ? (in.get(at) & 255) / 255f : in.getFloat(at * 4) + 0.5f;
            }
            float level = sum / 3 * (classes - 1);
            for (int k = 0; k < classes; k++) {
                out.putFloat(Math.max(0f, 1f - Math.abs(level - k)));
            }
        }
        lastDuration = System.nanoTime() - start;
    }

    public Long getLastNativeInferenceDurationNanoseconds() {
        return lastDuration < 0 ? null : lastDuration;
    }

    /**
     * Recorded only: no run reads the thread count, the NNAPI flag or the delegates.
     */
    public static class Options {
        int numThreads = -1;
        boolean useNNAPI;
        final List<Delegate> delegates = new ArrayList<>();

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            this.useNNAPI = useNNAPI;
            return this;
        }

        public Options addDelegate(Delegate delegate) {
            delegates.add(delegate);
            return this;
        }
    }
}
