/*
 * selected starts false. The callbacks fill id and title from the server's project entries.
 */
package app.visualizer.core.model;

/**
 * A project offered in the select-project dialogs; selected marks the row's radio button.
 */
public class ProjectChoice {
    public int id;
    public String title;
    public boolean selected;
}
