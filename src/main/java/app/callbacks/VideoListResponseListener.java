/*
 * Success callback for the video list request that reads the content array from the JSON reply. It
 * builds a VideoItem from each element's title, videoUrl and viewsCount and appends it to the
 * activity's videos list. It then attaches a new VideoAdapter over that list, with a vertical
 * LinearLayoutManager built from the task's context, to the activity's videoList RecyclerView.
 */
package app.callbacks;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.visualizer.core.model.VideoItem;
import app.pager.VideoAdapter;
import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.VideoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListResponseListener implements Response.Listener
{
    public final VideoActivity.VideoListTask task;

    public VideoListResponseListener(VideoActivity.VideoListTask task)
    {
        this.task=task;
    }

    @Override
    public void onResponse(Object response)
    {
        JSONObject jsonObject= (JSONObject) response;
        Log.e("response", String.valueOf(jsonObject));
        try
        {
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject videoObj = jsonArray.getJSONObject(i);
                    VideoItem video = new VideoItem();
                    // getInt throws JSONException when id is missing or not numeric, which aborts
                    // the whole parse, so every element must carry an id.
                    videoObj.getInt("id");
                    video.title = videoObj.getString("title");
                    video.url = videoObj.getString("videoUrl");
                    video.views = videoObj.getString("viewsCount");
                    // Items pile up in videos across replies, because the list is appended to and
                    // not cleared here.
                    task.videoActivity.videos.add(video);
                }
                // The adapter is created only after the loop, so a failure midway leaves the
                // earlier items in videos with no new adapter set.
                VideoAdapter videoAdapter = new VideoAdapter(task.videoActivity.videos, task.videoActivity.videoClickListener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(task.context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                task.videoActivity.videoList.setLayoutManager(layoutManager);
                task.videoActivity.videoList.setAdapter(videoAdapter);
                // setHasFixedSize tells RecyclerView that content changes do not change its own
                // size, which spares it a full relayout on item updates.
                task.videoActivity.videoList.setHasFixedSize(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
