// Stand-in for the Facebook SDK's LoginManager: logging out forgets the account named by
// "stubs.signin.facebook".
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        System.clearProperty(AccessToken.ACCOUNT_PROPERTY);
    }
}
