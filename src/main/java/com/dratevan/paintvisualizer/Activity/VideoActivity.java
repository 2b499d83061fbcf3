/*
 * Lists videos fetched from the server and opens a player for the tapped one. onCreate starts
 * VideoListTask, which queues a Volley GET whose response and error listeners receive the task.
 * The activity also serves as the adapter's click listener through onVideoClick. Tapping a video
 * opens VideoPlayActivity, while Back, the header back button and the home menu item lead to
 * MoreOptionActivity.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;
import app.pager.VideoAdapter;
import app.callbacks.VideoErrorListener;
import app.callbacks.VideoListResponseListener;
import app.callbacks.VideoRequest;
import network.requests.RequestQueueFactory;
import app.visualizer.core.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends YouTubeBaseActivity implements VideoAdapter.OnVideoClickListener{

    public List<VideoItem> videos;
    public RecyclerView videoList;
    public VideoAdapter.OnVideoClickListener videoClickListener;
    public ImageView backButton;

    @Override
    public void onVideoClick(VideoItem item) {

        Intent intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
        // The video ID is the last 11 characters of the url. A 43-character url yields
        // substring(32), which is characters 32 to 42. A url shorter than 11 characters gives a
        // negative start index and throws StringIndexOutOfBoundsException.
        String videoID = item.url.substring(item.url.length()-11);
        intent.putExtra("videoID", videoID);
        startActivity(intent);
        // Finishing here means leaving the player does not come back to this list.
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back starts MoreOptionActivity fresh and closes this screen instead of popping the back
        // stack.
        Intent intent = new Intent(VideoActivity.this, MoreOptionActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout);

        videoList = (RecyclerView) findViewById(R.id.rv_video);
        videos = new ArrayList<>();
        videoClickListener = this;

        new VideoListTask(this).execute();

        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Back, this header button does not finish the activity, so the video list
                // stays underneath MoreOptionActivity.
                Intent intent = new Intent(VideoActivity.this, MoreOptionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // There is no break or return true, so after handling home the method still returns the
        // superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(VideoActivity.this, MoreOptionActivity.class);
                startActivity(intent);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class VideoListTask extends AsyncTask<Void, Void, String> {

        public ProgressDialog progressDialog;
        public Context context;
        public String accessToken;
        /**
         * Public reference to the enclosing activity, reachable by the request and listeners that
         * receive the task.
         */
        public VideoActivity videoActivity = VideoActivity.this;

        public String message = "Please wait...";

        public VideoListTask(Context aContext) {
            context = aContext;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            if (progressDialog != null && !message.equalsIgnoreCase("")) {
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(Void... voids) {

            SharedPreferences prefs = getSharedPreferences("Visualizer", Context.MODE_PRIVATE);

            accessToken = prefs.getString("accessToken", null);


            // The task is passed to the request and to both listeners, which can reach the
            // activity through videoActivity.
            VideoRequest request = new VideoRequest(this, Request.Method.GET, ApiEndpoints.videoUrl, null,
                    new VideoListResponseListener(this), new VideoErrorListener(this));

            // add the request object to the queue to be executed
            RequestQueueFactory.create(VideoActivity.this).add(request);

            // Returning right after queueing makes onPostExecute dismiss the dialog before the
            // video list arrives.
            return null;
        }

        @Override
        public void onPostExecute(String s) {

            progressDialog.dismiss();
        }

    }
}
