/*
 * Click handler for one video row that passes its VideoItem to the adapter's click listener. The
 * listener is read at tap time, so a listener set later still applies and a null one ignores taps.
 */
package app.pager;

import android.view.View;

import app.visualizer.core.model.VideoItem;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoItem video;

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null)
            adapter.clickListener.onVideoClick(video);
    }

    public VideoClickListener(VideoAdapter adapter, VideoItem video) {
        this.adapter = adapter;
        this.video = video;
    }
}
