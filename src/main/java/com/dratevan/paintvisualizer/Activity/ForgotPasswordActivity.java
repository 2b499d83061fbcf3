/*
 * Runs a two-step password reset screen: each button validates its own fields with toasts and,
 * only when every check passes, starts an AsyncTask that builds a JSON body and enqueues a Volley
 * POST. SendOtpTask posts the username, and ResetPasswordTask posts the OTP, the new password and
 * the step-two user name. Each task shows a blocking spinner in onPreExecute and dismisses it in
 * onPostExecute. doInBackground only enqueues the request, so the spinner closes as soon as the
 * request is queued, and the server's reply is handled by the response and error listener objects
 * the task passes itself to.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.callbacks.ForgotPasswordErrorListener;
import app.callbacks.ForgotPasswordResetErrorListener;
import app.callbacks.ForgotPasswordObjectRequest;
import app.callbacks.ForgotPasswordRequest;
import app.callbacks.ForgotPasswordResponseListener;
import app.callbacks.ForgotPasswordResetResponseListener;
import app.visualizer.core.ApiEndpoints;
import network.requests.RequestQueueFactory;

import org.json.JSONObject;

/**
 * Two-step reset: step one asks for an OTP for the username, and step two sends that OTP with the
 * new password for the username in step two's own field.
 */
public class ForgotPasswordActivity extends Activity {
    /**
     * usernameEdit feeds step one. mobileEdit, otpEdit, newPasswordEdit and retypePasswordEdit
     * feed step two. All are looked up in onCreate and read again inside the tasks, so they must
     * be bound before any task runs.
     */
    public EditText usernameEdit,mobileEdit,otpEdit,newPasswordEdit,retypePasswordEdit;
    public ImageView backButton;
    public Activity activity;
    public Button sendOtpButton,verifyOtpButton;
    public LinearLayout stepOneLayout,stepTwoLayout;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        activity=this;
        backButton=(ImageView)findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stepOneLayout=(LinearLayout)findViewById(R.id.linearLayoutStep1);
        stepTwoLayout=(LinearLayout)findViewById(R.id.linearLayoutStep2);
        usernameEdit=(EditText)findViewById(R.id.edtTextUsername);
        mobileEdit=(EditText)findViewById(R.id.edtMobile);
        otpEdit=(EditText)findViewById(R.id.edtOTP);
        sendOtpButton=(Button)findViewById(R.id.btnSendOTP);
        verifyOtpButton=(Button)findViewById(R.id.btnVerifyOTP);
        newPasswordEdit=(EditText)findViewById(R.id.edtNewPassword);
        retypePasswordEdit=(EditText)findViewById(R.id.edtRetypePassword);
        sendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. An all-blank username gets
                // the "enter" message, and anything else must match the whole email pattern
                // (case-insensitive via (?i)) before the request is sent.
                if (usernameEdit.getText().toString().trim().length()==0) {
                    Toast.makeText(activity,"Please enter username",Toast.LENGTH_LONG).show();
                }else if(!usernameEdit.getText().toString().matches("(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?")){
                    Toast.makeText(activity,"Please valid email",Toast.LENGTH_LONG).show();
                }else{
                    new SendOtpTask(activity).execute();
                }

            }
        });
        verifyOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step-two checks stop at the first failure. A password must have at least 6
                // characters after trimming, so "  abc12 " (5 after trim) is rejected. It must
                // then equal the retype field exactly, untrimmed, so a trailing space on only one
                // side fails the match.
                if (mobileEdit.getText().toString().trim().length()==0) {
                    Toast.makeText(activity,"Please enter username",Toast.LENGTH_LONG).show();
                }else if (otpEdit.getText().toString().trim().length()==0) {
                    Toast.makeText(activity,"Please enter OTP",Toast.LENGTH_LONG).show();
                }else if (newPasswordEdit.getText().toString().trim().length()<6) {
                    Toast.makeText(activity,"Please password (min 6 Character)",Toast.LENGTH_LONG).show();
                }else if (!newPasswordEdit.getText().toString().equals(retypePasswordEdit.getText().toString())) {
                    Toast.makeText(activity,"Please password and retype password does not match",Toast.LENGTH_LONG).show();
                }else{
                    new ResetPasswordTask(activity).execute();
                }

            }
        });
    }
    /**
     * Posts {"userName": <username field>} to the forgot-password endpoint. The task hands itself
     * to the request and both listeners, which gives them its context, dialog and enclosing
     * activity.
     */
    public class SendOtpTask extends AsyncTask<Void, Void, String> {
        /**
         * Public handle to the enclosing activity, so code holding only the task can reach the
         * activity's views.
         */
        public ForgotPasswordActivity forgotPasswordActivity = ForgotPasswordActivity.this;
        public ProgressDialog progressDialog;
        public Context context;
        public String loadingMessage = "Please wait...";
        public SendOtpTask(Context context) {
            this.context = context;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is created from the context given to the constructor, which must be an
            // Activity context for show() to attach a window. It is non-cancelable, so the user
            // cannot dismiss it by tapping or pressing back while it is up.
            progressDialog = new ProgressDialog(context);
            // The dialog is shown only when loadingMessage is non-empty. With the default "Please
            // wait..." it is always shown.
            if (progressDialog != null && !loadingMessage.equalsIgnoreCase("")) {
                progressDialog.setMessage(loadingMessage);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        }
        @Override
        public String doInBackground(Void... voids) {
            try
            {
                // The field is read as typed, without trimming, even though the click handler
                // validated it as an email.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userName", usernameEdit.getText().toString());
                Log.d("TAG", "SendOTP: " +jsonObject);
                // Only enqueues the request, so this returns at once with null. The actual outcome
                // arrives later on the listeners, not through onPostExecute.
                RequestQueueFactory.create(context).add(new ForgotPasswordObjectRequest(this,Request.Method.POST,ApiEndpoints.forgotPasswordUrl,jsonObject,new ForgotPasswordResponseListener(this),new ForgotPasswordErrorListener(this)));
            }
            catch (Exception e)
            {
                // A JSON or queue failure is only printed, and the task still finishes normally
                // and closes the spinner.
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(String message) {
            // Runs right after enqueueing, so it closes the spinner before the server has
            // answered.
            progressDialog.dismiss();
        }
    }
    /**
     * Sends newPassword, otp and userName together. userName comes from the step-two field, which
     * step one fills in.
     */
    public class ResetPasswordTask extends AsyncTask<Void, Void, String> {
        /**
         * Same pattern as SendOtpTask: the listeners receive this task and can reach the activity
         * through this field.
         */
        public ForgotPasswordActivity forgotPasswordActivity = ForgotPasswordActivity.this;
        public ProgressDialog progressDialog;
        public Context context;
        public String loadingMessage = "Please wait...";
        public ResetPasswordTask(Context context) {
            this.context = context;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            if (progressDialog != null && !loadingMessage.equalsIgnoreCase("")) {
                progressDialog.setMessage(loadingMessage);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        }
        @Override
        public String doInBackground(Void... voids) {
            try
            {
                JSONObject jsonObject = new JSONObject();
                // Values are sent untrimmed, exactly as entered. Validation trimmed only for its
                // length and emptiness checks.
                jsonObject.put("newPassword", newPasswordEdit.getText().toString());
                jsonObject.put("otp", otpEdit.getText().toString());
                jsonObject.put("userName", mobileEdit.getText().toString());
                Log.d("TAG", " Verify OTP");
                // Goes to the update-password endpoint with a different request class and listener
                // pair than step one, so replies from the two steps are handled separately.
                RequestQueueFactory.create(context).add(new ForgotPasswordRequest(this,Request.Method.POST,ApiEndpoints.updatePasswordUrl,jsonObject,new ForgotPasswordResetResponseListener(this),new ForgotPasswordResetErrorListener(this)));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(String message) {
            // Called as soon as the request is queued, so the reset result is reported only by the
            // listeners.
            progressDialog.dismiss();
        }

    }
}
