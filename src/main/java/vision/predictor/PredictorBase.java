/*
 * Holds an input size and a TFLite interpreter built from an on-device model and an option
 * builder, along with a shared default range of 128 to 255.
 */
package vision.predictor;

import android.util.Size;

import app.model.OnDeviceModel;
import app.model.OptionBuilder;
import app.model.TFLiteInterpreter;

public abstract class PredictorBase<T> {
    public static final Range defaultRange = new Range(128.0f, 255.0f);
    public Size size;
    public TFLiteInterpreter engine;

    /**
     * The interpreter is built during construction, so the model and its options must be ready
     * before any subclass constructor body runs.
     */
    public PredictorBase(OnDeviceModel onDeviceModel, OptionBuilder predictorOptions) {
        this.engine = new TFLiteInterpreter(onDeviceModel, predictorOptions);
    }
}
