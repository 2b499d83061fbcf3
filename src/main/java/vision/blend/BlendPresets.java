package vision.blend;

public class BlendPresets {
    /**
     * Index 0 is BASE and PRESET_n sits at index n. The array is public, so its elements can be
     * replaced.
     */
    public static final BlendFilter[] presets = {
            BlendFilter.BASE,
            BlendFilter.PRESET_1,
            BlendFilter.PRESET_2,
            BlendFilter.PRESET_3,
            BlendFilter.PRESET_4,
            BlendFilter.PRESET_5,
            BlendFilter.PRESET_6,
            BlendFilter.PRESET_7,
            BlendFilter.PRESET_8,
            BlendFilter.PRESET_9,
            BlendFilter.PRESET_10
    };
}
