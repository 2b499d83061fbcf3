/*
 * Adds nothing beyond PredictorBase except that the constructor takes PredictorOptions in place of
 * any option builder.
 */
package vision.predictor;

import app.model.OnDeviceModel;

public abstract class RecordablePredictor<T> extends PredictorBase<T> {
    static {
        RecordablePredictor.class.getSimpleName();
    }

    public RecordablePredictor(OnDeviceModel onDeviceModel, PredictorOptions predictorOptions) {
        super(onDeviceModel, predictorOptions);
    }
}
