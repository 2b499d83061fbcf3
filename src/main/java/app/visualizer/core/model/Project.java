/*
 * All fields, id included, are strings; users parse picture, products and colors into lists
 * themselves.
 */
package app.visualizer.core.model;

/**
 * A saved project as the project list returns it. picture, products and colors hold the JSON
 * text of the project's gallery images, products and colour models.
 */
public class Project {
    public String id;
    public String name;
    public String imageLink;
    public String picture;
    public String products;
    public String colors;
}
