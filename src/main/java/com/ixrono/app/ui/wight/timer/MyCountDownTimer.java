package com.ixrono.app.ui.wight.timer;

import android.os.CountDownTimer;

/**
 * Countdown that reports the whole seconds left as a string on every tick, and an empty string
 * when it has finished.
 */
public class MyCountDownTimer extends CountDownTimer {
    private TimerCallback callback;

    /**
     * Every tick and the finish go to callback, which must not be null.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, TimerCallback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded, so a tick that arrives a few ms late still reads 4 and not 3.
        callback.back(String.valueOf(Math.round(millisUntilFinished / 1000d)));
    }

    @Override
    public void onFinish() {
        callback.back("");
    }

    public interface TimerCallback {
        void back(String time);
    }
}
