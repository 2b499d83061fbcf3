/*
 * Public mutable fields with no checks; red, green and blue hold the three channels as separate
 * ints.
 */
package app.visualizer.core.model;

/**
 * One entry of the colour catalogue (raw/colors or the server's colour list).
 */
public class ColorEntry {
    public String parent;
    public String code;
    public String colourName;
    public int red, green, blue;
}
