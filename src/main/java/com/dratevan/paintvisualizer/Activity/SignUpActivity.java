/*
 * Keeps the sign-in and registration forms in one layout, toggled by visibility, and passes each
 * form's raw text to LoginTask or RegisterTask. The Google and Facebook buttons act only when the
 * provider already has a signed-in account or a current token. A Google email goes straight to
 * signUpExternalAccount, while a Facebook token starts a Graph me request whose result goes to
 * SignUpFacebookGraphListener. Network calls share RequestQueueFactory's queue and post JSON to
 * ApiEndpoints URLs. Reply state lands in this activity's public fields, which the dialog
 * listeners can reach through the response listener's signUpActivity.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.LoginTask;
import app.auth.RegisterTask;
import app.callbacks.SignUpDismissClickListener;
import app.callbacks.SignUpErrorListener;
import app.callbacks.SignUpFacebookGraphListener;
import app.callbacks.SignUpLoginClickListener;
import app.visualizer.core.ApiEndpoints;
import network.requests.RequestQueueFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen: log in or register with the app's own account, reach the password reset, or
 * sign in through a Google or Facebook account (signed up on first use, then logged in).
 */
public class SignUpActivity extends Activity {
    /**
     * Overwritten by SignUpResponseListener.onResponse on each external sign-in reply. accessToken
     * stays null when the reply has no accessToken key.
     */
    public String status, message, accessToken;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public LinearLayout loginLayout, registerLayout;
    /**
     * Read only at tap time, so whatever the fields hold then is sent, empty text included. The
     * register form has its own registerPasswordEdit, separate from passwordEdit.
     */
    public EditText userNameEdit, passwordEdit, firstNameEdit, emailEdit, registerPasswordEdit,
            companyNameEdit, dobEdit, phoneNumberEdit, professionEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Opened by name in private mode, so any code in this app that opens ApiEndpoints.appName
        // the same way shares these stored values.
        preferences = getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);
        loginLayout = (LinearLayout) findViewById(R.id.loginLayout);
        registerLayout = (LinearLayout) findViewById(R.id.registerLayout);
        userNameEdit = (EditText) findViewById(R.id.edtUserName);
        passwordEdit = (EditText) findViewById(R.id.edtPassword);
        firstNameEdit = (EditText) findViewById(R.id.edtFirstName);
        emailEdit = (EditText) findViewById(R.id.edtEmail);
        registerPasswordEdit = (EditText) findViewById(R.id.edtRegisterPassword);
        companyNameEdit = (EditText) findViewById(R.id.edtCompanyName);
        dobEdit = (EditText) findViewById(R.id.edtDob);
        phoneNumberEdit = (EditText) findViewById(R.id.edtPhoneNumber);
        professionEdit = (EditText) findViewById(R.id.edtProfession);

        ((Button) findViewById(R.id.btnLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No emptiness check is made here: blank fields reach LoginTask as empty strings,
                // along with this activity.
                new LoginTask(SignUpActivity.this, userNameEdit.getText().toString(),
                        passwordEdit.getText().toString()).execute();
            }
        });
        ((Button) findViewById(R.id.btnRegister)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All seven arguments are Strings, so a swapped pair still compiles. The order is
                // first name, register password, company, dob, phone, email and profession, and it
                // must stay in step with RegisterTask's constructor.
                new RegisterTask(SignUpActivity.this, firstNameEdit.getText().toString(),
                        registerPasswordEdit.getText().toString(), companyNameEdit.getText().toString(),
                        dobEdit.getText().toString(), phoneNumberEdit.getText().toString(),
                        emailEdit.getText().toString(), professionEdit.getText().toString()).execute();
            }
        });
        // The two links switch between the sign-in and the registration form.
        ((TextView) findViewById(R.id.txtRegister)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginLayout.setVisibility(View.GONE);
                registerLayout.setVisibility(View.VISIBLE);
            }
        });
        ((TextView) findViewById(R.id.txtLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }
        });
        ((TextView) findViewById(R.id.txtForgotPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started on top without finishing this screen, so back returns to the sign-in
                // form.
                startActivity(new Intent(SignUpActivity.this, ForgotPasswordActivity.class));
            }
        });
        ((Button) findViewById(R.id.btnGoogle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses only a Google account already signed in on this device. With none, the tap
                // does nothing, because no sign-in flow is started here.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(SignUpActivity.this);
                if (account != null) {
                    // The tag GOOGLE becomes both the externalLogin value and the password that
                    // signUpExternalAccount sends.
                    signUpExternalAccount(SignUpActivity.this, account.getEmail(), "GOOGLE");
                }
            }
        });
        ((Button) findViewById(R.id.btnFacebook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for Facebook: without a current access token the tap does nothing.
                // With one, the Graph me request runs asynchronously and its result goes to
                // SignUpFacebookGraphListener with this activity.
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (token != null) {
                    GraphRequest.newMeRequest(token, new SignUpFacebookGraphListener(SignUpActivity.this)).executeAsync();
                }
            }
        });
    }

    /**
     * Signs up the account of an external provider (the server answers for a known one too), then
     * logs it in through loginWithExternalAccount; the provider's name serves as its password.
     */
    public static void signUpExternalAccount(SignUpActivity activity, String email, String provider) {
        // The one email fills firstName, email and userName alike, so an external account's
        // username is always its email.
        JSONObject jsValues = new JSONObject();
        try {
            jsValues.put("firstName", email);
            jsValues.put("email", email);
            jsValues.put("userName", email);
            jsValues.put("password", provider);
            jsValues.put("externalLogin", provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to app.callbacks.SignUpResponseListener, which receives the email and
        // provider, and failures go to SignUpErrorListener. The full name is needed because the
        // simple name here resolves to the nested class below.
        RequestQueueFactory.create(activity).add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.signUpUrl, jsValues,
                new app.callbacks.SignUpResponseListener(activity, email, provider), new SignUpErrorListener(activity)));
    }

    /**
     * Posts userName and password to signInUrl through the shared queue. For an external account
     * the password is the provider tag. The reply goes to the nested SignUpResponseListener and
     * errors go to SignUpErrorListener.
     */
    public void loginWithExternalAccount(String userName, String password) {
        JSONObject jsValues = new JSONObject();
        try {
            jsValues.put("userName", userName);
            jsValues.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueueFactory.create(this).add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.signInUrl, jsValues,
                new SignUpResponseListener(this), new SignUpErrorListener(this)));
    }

    /**
     * Reply to the external account's sign-in: keeps status and token on the activity and shows
     * the server's msg; OK stores the token and opens home.
     */
    public static class SignUpResponseListener implements Response.Listener<JSONObject> {
        public final SignUpActivity signUpActivity;

        public SignUpResponseListener(SignUpActivity signUpActivity) {
            this.signUpActivity = signUpActivity;
        }

        @Override
        public void onResponse(JSONObject json) {
            try {
                // status and msg are required: getString throws if either is missing, and the
                // method returns with no dialog. If only msg is missing, status has already been
                // overwritten while message keeps its old value.
                signUpActivity.status = json.getString("status");
                signUpActivity.message = json.getString("msg");
                // A null fallback keeps a missing token as null rather than an empty string, so
                // later checks can tell absent from empty.
                signUpActivity.accessToken = json.optString("accessToken", null);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Log.e("status", "====" + signUpActivity.status);
            final Dialog dialog = new Dialog(signUpActivity);
            // requestWindowFeature must be called before setContentView; Android throws if content
            // is added first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.error_custom_dialog);
            ((TextView) dialog.findViewById(R.id.errorMsgTxt)).setText(signUpActivity.message);
            ((Button) dialog.findViewById(R.id.btnOK)).setOnClickListener(new SignUpLoginClickListener(this, dialog));
            ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new SignUpDismissClickListener(this, dialog));
            // The OK and Cancel handlers were given this listener and the dialog, so they can
            // reach the reply fields through signUpActivity and close the dialog themselves.
            dialog.show();
        }
    }
}
