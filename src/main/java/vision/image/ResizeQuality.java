/*
 * Lists three resize quality levels as enum constants: FAST, SMALL and ACCURATE.
 */
package vision.image;

public enum ResizeQuality {
    FAST,
    SMALL,
    ACCURATE
}
