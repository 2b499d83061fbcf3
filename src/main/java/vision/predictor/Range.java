/*
 * Holds a float minimum and maximum in public fields that can be changed, with no check that min
 * is at most max.
 */
package vision.predictor;

public class Range {
    public float min;
    public float max;

    public Range(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
