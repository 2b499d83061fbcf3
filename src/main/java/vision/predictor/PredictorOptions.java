/*
 * Turns three settings, GPU use, NNAPI use and thread count, into TensorFlow Lite interpreter
 * options.
 */
package vision.predictor;

import app.model.OptionBuilder;

import org.tensorflow.lite.gpu.GpuDelegate;

public class PredictorOptions implements OptionBuilder {
    public boolean useNNAPI;
    public int threadCount;
    public boolean useGpu;

    /**
     * Each call builds a new Interpreter.Options and, when the GPU is on, a new GpuDelegate.
     * Allowing precision loss lets the delegate compute at lower float precision.
     */
    @Override
    public org.tensorflow.lite.Interpreter.Options createOptions() {
        org.tensorflow.lite.Interpreter.Options options = new org.tensorflow.lite.Interpreter.Options();
        // When GPU is enabled, useNNAPI is ignored. The thread count is applied in both cases.
        if (this.useGpu) {
            GpuDelegate.Options gpuOptions = new GpuDelegate.Options();
            gpuOptions.setPrecisionLossAllowed(true);
            options.addDelegate(new GpuDelegate(gpuOptions));
        } else {
            options.setUseNNAPI(this.useNNAPI);
        }
        options.setNumThreads(this.threadCount);
        return options;
    }

    /**
     * The thread count starts at the number of available processors, for example 8 on an
     * eight-core device. useGpu and useNNAPI start as false, the default for unset booleans.
     */
    public PredictorOptions() {
        this.threadCount = Runtime.getRuntime().availableProcessors();
    }
}
