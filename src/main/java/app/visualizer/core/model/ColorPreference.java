/*
 * Mutable holder; colors stays null until assigned, and isLiked starts false.
 */
package app.visualizer.core.model;

import java.util.List;

/**
 * A preference or trend card: an image, a description, its colours and whether the user likes it.
 */
public class ColorPreference {
    public int id;
    public boolean isLiked;
    public String imageLink;
    public String description;
    public List<ColorItem> colors;
}
