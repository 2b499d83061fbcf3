/*
 * Lists three blend modes as enum constants: HUE, COLOR and SOFT_LIGHT.
 */
package vision.blend;

public enum BlendMode {
    HUE,
    COLOR,
    SOFT_LIGHT
}
