// Stand-in for Firebase Auth's FirebaseAuth. No Firebase service here: the current user is the
// email in the system property "stubs.signin.firebase" (none when it is unset); signing out
// forgets it.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final String USER_PROPERTY = "stubs.signin.firebase";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String email = System.getProperty(USER_PROPERTY);
        return email == null ? null : new FirebaseUser(email);
    }

    public void signOut() {
        System.clearProperty(USER_PROPERTY);
    }
}
