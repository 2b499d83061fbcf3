package app.callbacks;

import android.os.CountDownTimer;

/**
 * When the timer runs out it clicks the accept button as if the user tapped it. Ticks do nothing.
 */
public class ProfileCountDownTimer extends CountDownTimer {

  public final Holder parentHolder;

  public ProfileCountDownTimer(Holder parentHolder, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.parentHolder = parentHolder;
  }

  @Override
  public void onTick(long millisUntilFinished) {

  }

  @Override
  public void onFinish() {
      parentHolder.listener.activity.acceptButton.callOnClick();

  }
}
