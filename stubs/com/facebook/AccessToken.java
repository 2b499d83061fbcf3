// Stand-in for the Facebook SDK's AccessToken. No Facebook service here: the current token belongs
// to the email in the system property "stubs.signin.facebook" (no token when it is unset).
package com.facebook;

public final class AccessToken {
    public static final String ACCOUNT_PROPERTY = "stubs.signin.facebook";
    final String email;

    private AccessToken(String email) {
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        String email = System.getProperty(ACCOUNT_PROPERTY);
        return email == null ? null : new AccessToken(email);
    }

    public boolean isExpired() {
        // Never expires in this stub, while the SDK's token compares its expiry time with the
        // current time.
        return false;
    }
}
