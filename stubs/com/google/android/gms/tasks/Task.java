// Stand-in for Play services' Task: a task that is already complete when it is made, so a listener
// added to it runs at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
