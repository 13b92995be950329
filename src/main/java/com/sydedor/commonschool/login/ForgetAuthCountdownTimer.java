package com.sydedor.commonschool.login;

import android.os.CountDownTimer;

import com.sydedor.ilg.R;

/**
 * Counts down the wait before another verification code may be asked for: the get-code button is
 * disabled and shows the seconds left, then is enabled again.
 */
class ForgetAuthCountdownTimer extends CountDownTimer {
    final ForgetAuthActivity activity;

    ForgetAuthCountdownTimer(ForgetAuthActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setText(activity.getString(R.string.code_wait, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(R.string.get_code);
    }
}
