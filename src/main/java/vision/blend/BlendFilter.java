package vision.blend;

/**
 * One class of the living-room segmentation model, by its label; BlendPresets lists them in the
 * order of the model's output channels.
 */
public class BlendFilter {
    public static final BlendFilter BASE = new BlendFilter("none");
    public static final BlendFilter PRESET_1 = new BlendFilter("chair");
    public static final BlendFilter PRESET_2 = new BlendFilter("wall");
    public static final BlendFilter PRESET_3 = new BlendFilter("coffee_table");
    public static final BlendFilter PRESET_4 = new BlendFilter("ceiling");
    public static final BlendFilter PRESET_5 = new BlendFilter("floor");
    public static final BlendFilter PRESET_6 = new BlendFilter("bed");
    public static final BlendFilter PRESET_7 = new BlendFilter("lamp");
    public static final BlendFilter PRESET_8 = new BlendFilter("sofa");
    public static final BlendFilter PRESET_9 = new BlendFilter("window");
    public static final BlendFilter PRESET_10 = new BlendFilter("pillow");

    public final String label;

    public BlendFilter(String label) {
        this.label = label;
    }
}
