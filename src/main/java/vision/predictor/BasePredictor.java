/*
 * Declares an empty generic base that ties together a predictor type, an options type, a managed
 * model type and an on-device model type.
 */
package vision.predictor;

public abstract class BasePredictor<Predictor extends PredictorBase, Options extends PredictorOptions, ManagedModel extends app.model.ManagedModel, OnDeviceModel extends app.model.OnDeviceModel> {}
