/*
 * Serializable so a whole Product can travel in an Intent extra. Every field is public and
 * mutable, and all except id are strings, including color and mixingRatio.
 */
package app.visualizer.core.model;

import java.io.Serializable;

/**
 * A product, or a gallery picture shown the same way. It goes to OurProductInDetailsActivity as
 * the "productList" extra. imageLink is relative to cmsUrl for products and a file path for
 * pictures.
 */
public class Product implements Serializable {
    public int id;
    public String name;
    public String imageLink;
    public String description;
    public String uses;
    public String type;
    public String color;
    public String finish;
    public String recommended;
    public String mixingRatio;
    public String category;
}
