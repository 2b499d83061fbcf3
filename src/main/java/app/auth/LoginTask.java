/*
 * Runs a login: onPreExecute shows a non-cancelable spinner, doInBackground posts the user name
 * and password as JSON to the sign-in endpoint through Volley, and onPostExecute dismisses the
 * spinner. The public fields are shared state that the response and success listeners fill in
 * later with status, message, token and preferences. They do so after Volley delivers the reply,
 * which does not depend on when this task finishes.
 */
package app.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;


import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

import app.visualizer.core.ApiEndpoints;

public class LoginTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String userName;
    public String password;
    public String status;
    public String message;
    public String waitMessage, accessToken, tokenType;
    public ProgressDialog progressDialog;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public LoginTask(Context context, String userName, String password) {
        this.waitMessage = "Please wait...";
        this.context = context;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        // The constructor sets waitMessage to non-empty text, so the spinner is shown unless that
        // field is changed to empty before execution.
        if (progressDialog != null && !waitMessage.equalsIgnoreCase("")) {
            progressDialog.setMessage(waitMessage);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.show();
        }

    }

    @Override
    public Void doInBackground(Void... voids) {
        // A JSONException here only skips the failed keys, and the request is still sent.
        JSONObject credentials = new JSONObject();
        try
        {
            credentials.put("userName", userName);
            credentials.put("password", password);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("TAG","Login: "+userName);
        RequestQueueFactory.create(context).add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.signInUrl, credentials,
                new LoginResponseListener(this), new LoginErrorListener(this)));


        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();

    }

}
