package vision.predictor;

import app.model.OptionBuilder;

import org.tensorflow.lite.gpu.GpuDelegate;

public class PredictorOptions implements OptionBuilder {
    public boolean useCpu;
    public int threadCount;
    public boolean useGpu;

    @Override
    public h.b.a.c_2.a_2 createOptions() {
        h.b.a.c_2.a_2 options = new h.b.a.c_2.a_2();
        // When GPU is enabled, useCpu is ignored. The thread count is applied in both cases.
        if (this.useGpu) {
            GpuDelegate.a_2 gpuOptions = new GpuDelegate.a_2();
            gpuOptions.a = true;
            options.e.add(new GpuDelegate(gpuOptions));
        } else {
            options.b = this.useCpu;
        }
        options.a = this.threadCount;
        return options;
    }

    public PredictorOptions() {
        // Defaults to one thread per available processor.
        this.threadCount = Runtime.getRuntime().availableProcessors();
    }
}
