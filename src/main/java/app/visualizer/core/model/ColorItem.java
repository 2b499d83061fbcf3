/*
 * Mutable swatch record whose selected and pending flags stay false until a caller sets them; the
 * colour is kept as separate red, green and blue ints.
 */
package app.visualizer.core.model;

/**
 * One colour swatch. selected marks the swatch chosen in its list; pending is true while the
 * colour is not yet saved to a project.
 */
public class ColorItem {
    public String id;
    public String name;
    public String code;
    public String type;
    public int red, green, blue;
    public boolean selected;
    public boolean pending;
}
