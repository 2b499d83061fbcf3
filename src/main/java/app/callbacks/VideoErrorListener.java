/*
 * Volley error callback for the video list request; it writes the error to the log under the tag
 * error and changes nothing on screen.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.VideoActivity;

public class VideoErrorListener implements Response.ErrorListener
{
    public VideoErrorListener(VideoActivity.VideoListTask task)
    {

    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("error", String.valueOf(error));

    }
}
