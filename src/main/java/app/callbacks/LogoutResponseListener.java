package app.callbacks;

import android.content.Intent;

import com.dratevan.paintvisualizer.Activity.MoreOptionActivity;
import com.dratevan.paintvisualizer.Activity.SignUpActivity;

import d.d.a.c.m.c_2;
import d.d.a.c.m.h_2;

/**
 * Logout completion callback. It opens SignUpActivity and finishes this screen so back does not
 * return here.
 */
public class LogoutResponseListener implements c_2<Void> {
  public final MoreOptionActivity activity;

  public LogoutResponseListener(MoreOptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(h_2<Void> task) {

    System.out.println("userLogout");
    Intent myIntent = new Intent(activity, SignUpActivity.class);
    activity.startActivity(myIntent);
    activity.finish();

  }
}
