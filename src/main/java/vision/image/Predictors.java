/*
 * Exposes one statically created ModelPredictor, a BasePredictor specialised to the blend
 * predictor, blend options, managed model and blend model types.
 */
package vision.image;

import vision.blend.BlendModel;
import vision.blend.BlendOptions;
import vision.blend.BlendPredictor;
import vision.predictor.BasePredictor;

public class Predictors {
    public static ModelPredictor predictor = new ModelPredictor();

    public static class ModelPredictor extends BasePredictor<BlendPredictor, BlendOptions, app.model.ManagedModel, BlendModel> {
    }
}
