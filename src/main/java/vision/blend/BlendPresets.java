package vision.blend;

public class BlendPresets {
    /**
     * Index 0 is BASE, the classes follow in order. The array is public, so its elements can be
     * replaced.
     */
    public static final BlendFilter[] presets = {
            BlendFilter.BASE,
            BlendFilter.CHAIR,
            BlendFilter.WALL,
            BlendFilter.COFFEE_TABLE,
            BlendFilter.CEILING,
            BlendFilter.FLOOR,
            BlendFilter.BED,
            BlendFilter.LAMP,
            BlendFilter.SOFA,
            BlendFilter.WINDOW,
            BlendFilter.PILLOW
    };
}
