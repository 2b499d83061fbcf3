/*
 * One question with its answer, kept as two public mutable strings.
 */
package app.visualizer.core.model;

public class FaqEntry {
    public String question;
    public String answer;
}
