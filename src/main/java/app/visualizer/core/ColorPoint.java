/*
 * Data holder pairing an x, y position with an array of double values.
 */
package app.visualizer.core;

public class ColorPoint {
    public double x, y;
    public double[] values;

    public ColorPoint(double x, double y, double[] values) {
        this.x = x;
        this.y = y;
        this.values = values;
    }
}
