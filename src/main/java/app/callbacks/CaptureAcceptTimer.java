/*
 * Counts down and then presses the camera screen's accept button, reaching the activity through
 * the capture listener and its click listener. ImageCapturedListener starts it, and the tick
 * interval has no effect because onTick is empty.
 */
package app.callbacks;

import android.os.CountDownTimer;

/**
 * When the timer runs out it clicks the accept button as if the user tapped it. Ticks do nothing.
 */
public class CaptureAcceptTimer extends CountDownTimer {

  public final ImageCapturedListener captureListener;

  public CaptureAcceptTimer(ImageCapturedListener captureListener, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.captureListener = captureListener;
  }

  @Override
  public void onTick(long millisUntilFinished) {

  }

  @Override
  public void onFinish() {
      // callOnClick runs the button's click listener directly, on the looper thread the timer was
      // created on.
      captureListener.listener.activity.acceptButton.callOnClick();

  }
}
