// Stand-in for Google Sign-In's GoogleSignIn. No Google account service here: the signed-in
// account is the email in the system property "stubs.signin.google" (none when it is unset).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    static final String ACCOUNT_PROPERTY = "stubs.signin.google";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The activity and options are ignored, so every call gives a new client whose only action
        // is signing out.
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = System.getProperty(ACCOUNT_PROPERTY);
        return email == null ? null : new GoogleSignInAccount(email);
    }
}
