package com.ixrono.app.ui.wight.timer;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * Countdown that reports through a Handler: message 1 with the remaining milliseconds in obj on
 * every tick, message 2 when it has finished.
 */
public class MyTimer extends CountDownTimer {
    private static final int MSG_TIMER_START = 1;
    private static final int MSG_TIMER_END = 2;
    private Handler handler;

    /**
     * Messages run on the handler's looper, so the handler decides which thread sees each update.
     */
    public MyTimer(long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // obj holds the remaining milliseconds as a boxed Long, so the receiver must cast it to
        // Long.
        handler.obtainMessage(MSG_TIMER_START, millisUntilFinished).sendToTarget();
    }

    @Override
    public void onFinish() {
        handler.sendEmptyMessage(MSG_TIMER_END);
    }
}
