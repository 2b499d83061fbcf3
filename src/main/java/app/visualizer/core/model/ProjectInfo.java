/*
 * Serializable so it can go in an Intent extra; it holds the name and the three JSON texts but no
 * id.
 */
package app.visualizer.core.model;

import java.io.Serializable;

/**
 * The project handed to SelectedProjectActivity under "myProject". picture, products and colors
 * are the JSON texts of the project's lists.
 */
public class ProjectInfo implements Serializable {
    public String picture;
    public String products;
    public String colors;
    public String name;
}
