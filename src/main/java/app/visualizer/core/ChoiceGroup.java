/*
 * Data holder for a title, its string items and a selected flag that starts false.
 */
package app.visualizer.core;

import java.util.ArrayList;

public class ChoiceGroup {
    public boolean selected = false;
    public String title;
    public ArrayList<String> items;
}
