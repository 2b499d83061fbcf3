/*
 * Three public strings; views stays text, so its users format or parse it.
 */
package app.visualizer.core.model;

/**
 * A video of the video list; url is the YouTube link, views the count as the server gives it.
 */
public class VideoItem {
    public String title;
    public String url;
    public String views;
}
