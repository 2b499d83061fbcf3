/*
 * Names a segmentation class by a plain label string. The constants cover the eleven labels, with
 * BASE labelled none. No equals is defined, so two instances with the same label are different
 * objects, and code that matches classes must compare the label or use the constants. The
 * constructor is public, so more labels can be made beside these.
 */
package vision.blend;

/**
 * One class of the living-room segmentation model, by its label; BlendPresets lists them in the
 * order of the model's output channels.
 */
public class BlendFilter {
    public static final BlendFilter BASE = new BlendFilter("none");
    public static final BlendFilter CHAIR = new BlendFilter("chair");
    public static final BlendFilter WALL = new BlendFilter("wall");
    public static final BlendFilter COFFEE_TABLE = new BlendFilter("coffee_table");
    public static final BlendFilter CEILING = new BlendFilter("ceiling");
    public static final BlendFilter FLOOR = new BlendFilter("floor");
    public static final BlendFilter BED = new BlendFilter("bed");
    public static final BlendFilter LAMP = new BlendFilter("lamp");
    public static final BlendFilter SOFA = new BlendFilter("sofa");
    public static final BlendFilter WINDOW = new BlendFilter("window");
    public static final BlendFilter PILLOW = new BlendFilter("pillow");

    /**
     * The only state. It is final, so a class's label never changes after construction.
     */
    public final String label;

    public BlendFilter(String label) {
        this.label = label;
    }
}
