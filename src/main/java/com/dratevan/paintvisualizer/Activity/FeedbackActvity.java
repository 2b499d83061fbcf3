/*
 * Feedback form. onCreate reads the stored access token from the app's SharedPreferences and
 * routes both the back icon and the submit button to one onClick. On submit with non-blank text,
 * it POSTs {"message": trimmed text} to feedbackUrl through FeedbackObjectRequest. That request's
 * FeedbackResponseListener and FeedbackErrorListener both receive this activity.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.FeedbackErrorListener;
import app.callbacks.FeedbackObjectRequest;
import app.callbacks.FeedbackResponseListener;
import app.visualizer.core.ApiEndpoints;
import network.requests.RequestQueueFactory;

/**
 * Feedback screen from the More options. The message is posted to feedbackUrl; the thank-you
 * dialog of FeedbackResponseListener leads to MainActivity.
 */
public class FeedbackActvity extends Activity implements View.OnClickListener {

    public ImageView backIcon;
    public EditText feedbackEdit;
    public Button submitButton;
    /**
     * Null when no "accessToken" is stored. It is read once in onCreate, so a token saved later is
     * seen only when the screen is created again.
     */
    public String accessToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        backIcon = (ImageView) findViewById(R.id.backBtn);
        feedbackEdit = (EditText) findViewById(R.id.edtFeedback);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        backIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        SharedPreferences spreferences = getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);
        accessToken = spreferences.getString("accessToken", null);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity; any other clicked view falls through to the submit
        // checks.
        if (view == backIcon) {
            finish();
        } else if (feedbackEdit.getText().toString().trim().length() == 0) {
            Toast.makeText(getApplicationContext(), "Please enter your feedback", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject body = new JSONObject();
            try {
                // The message is trimmed, so "  Great app " is sent as "Great app".
                body.put("message", feedbackEdit.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request gets this activity, so its listeners can reach the screen.
            FeedbackObjectRequest request = new FeedbackObjectRequest(this, Request.Method.POST, ApiEndpoints.feedbackUrl, body,
                    new FeedbackResponseListener(this), new FeedbackErrorListener(this));
            RequestQueueFactory.create(this).add(request);
        }
    }
}
