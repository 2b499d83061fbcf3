/*
 * Two public fields: a numeric id and the name shown on the tab.
 */
package app.visualizer.core.model;

/**
 * A product category shown as one tab.
 */
public class ProductColor {
    public int id;
    public String name;
}
