package app.visualizer.core.model;

/**
 * A project offered in the select-project dialogs; selected marks the row's radio button.
 */
public class Project2 {
    public int id;
    public String title;
    public boolean selected;
}
