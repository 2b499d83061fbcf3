// Stand-in for Google Sign-In's GoogleSignInClient: signing out forgets the account named by
// "stubs.signin.google".
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        System.clearProperty(GoogleSignIn.ACCOUNT_PROPERTY);
        // The property is cleared at once, so the returned task is already complete, unlike Play
        // services' asynchronous sign-out.
        return new Task<>();
    }
}
