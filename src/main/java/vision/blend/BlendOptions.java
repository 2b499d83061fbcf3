/*
 * Extends the predictor options with a list of blend filters and a blend strength that starts at
 * 0.3.
 */
package vision.blend;

import java.util.List;

import vision.predictor.PredictorOptions;

public class BlendOptions extends PredictorOptions {
    public List<BlendFilter> filters;
    public float strength;

    public BlendOptions() {
        this.strength = 0.3f;
    }
}
