/*
 * Runs a registration: onPreExecute shows a non-cancelable spinner, doInBackground builds the
 * sign-up form as JSON and queues a JsonPostRequest to the sign-up endpoint, and onPostExecute
 * dismisses the spinner. The reply is handled later by RegisterResponseListener or
 * RegisterErrorListener, which reach this task's context through the public field.
 */
package app.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;


import com.android.volley.Request;
import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

import app.visualizer.core.ApiEndpoints;

public class RegisterTask extends AsyncTask<Void, Void, Void> {
    public ProgressDialog progressDialog;
    public Context context;
    /**
     * These are the form values captured at construction; there is no separate last-name or
     * user-name input.
     */
    public String waitMessage, firstName, password, companyName, dob, phoneNumber, email, profession;

    public RegisterTask(Context context, String firstName, String password,
                        String companyName, String dob, String phoneNumber, String email, String profession) {
        this.waitMessage = "Please wait...";
        this.context = context;
        this.firstName = firstName;
        this.companyName = companyName;
        this.password = password;
        this.dob = dob;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.profession = profession;

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Dialog setup failures are caught and only printed, so the task still goes on to send the
        // request.
        try {
            progressDialog = new ProgressDialog(context);
            if (progressDialog != null && !waitMessage.equalsIgnoreCase("")) {
                progressDialog.setMessage(waitMessage);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            JSONObject form = new JSONObject();
            form.put("firstName", firstName);
            // lastName is always sent empty and userName repeats firstName, so the first-name
            // field doubles as the login name, while externalLogin is the fixed value
            // "androidapp".
            form.put("lastName", "");
            form.put("email", email);
            form.put("userName", firstName);
            form.put("password", password);
            form.put("companyName", companyName);
            form.put("phoneNumber", phoneNumber);
            form.put("dob", dob);
            form.put("profession", profession);
            form.put("externalLogin", "androidapp");
            Log.d("TAG", "Login: " + firstName);
            RequestQueueFactory.create(context).add(new JsonPostRequest(this, Request.Method.POST, ApiEndpoints.signUpUrl, form,
                    new RegisterResponseListener(this), new RegisterErrorListener(this)));

        } catch (JSONException e) {
            // If building the form throws, no request is queued, but the task still completes and
            // dismisses the spinner.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();

    }
}
