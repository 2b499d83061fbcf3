/*
 * Single-method callback that delivers one String result to the caller.
 */
package app.api;

public interface StringCallback {
    void onResult(String result);
}
