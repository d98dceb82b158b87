/*
 * Timer task that runs down a fling on a WheelView. Each run shifts the wheel's totalScrollY by a
 * step taken from the current velocity, then sends message 1000 to the wheel's handler. Once the
 * speed is 20 or less, it instead cancels the wheel's scheduled future and sends message 2000. The
 * task keeps its own speed between runs.
 */
package com.ixrono.app.ui.wight.wheel;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
  float currentVelocity;
  final float velocityY;
  final WheelView wheelView;

  InertiaTimerTask(WheelView wheelview, float velocityY) {
    super();
    this.wheelView = wheelview;
    this.velocityY = velocityY;
    // sentinel: initial velocity not yet taken from velocityY
    currentVelocity = 2.1474836E09F;
  }

  public final void run() {
    if (currentVelocity == 2.1474836E09F) {
      // On the first run the fling speed is clamped to ±2000, so -3500 becomes -2000.
      if (Math.abs(velocityY) > 2000F) {
        if (velocityY > 0.0F) {
          currentVelocity = 2000F;
        } else {
          currentVelocity = -2000F;
        }
      } else {
        currentVelocity = velocityY;
      }
    }
    if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
      wheelView.cancelFuture();
      wheelView.handler.sendEmptyMessage(2000);
      return;
    }
    // The step is velocity × 10 / 1000, so 2000 gives 20 per run, and the int cast drops
    // fractions.
    int i = (int) ((10F * currentVelocity) / 1000F);
    WheelView wheelview = wheelView;
    wheelview.totalScrollY = wheelview.totalScrollY - i;
    if (!wheelView.isLoop) {
      float itemHeight = wheelView.itemHeightOuter;
      // Without looping, reaching either end pins the scroll at that limit and sets the speed to
      // 40 pointing back inward.
      if (wheelView.totalScrollY <= (int) ((float) (-wheelView.initPosition) * itemHeight)) {
        currentVelocity = 40F;
        wheelView.totalScrollY = (int) ((float) (-wheelView.initPosition) * itemHeight);
      } else if (wheelView.totalScrollY >= (int) ((float) (wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight)) {
        wheelView.totalScrollY = (int) ((float) (wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight);
        currentVelocity = -40F;
      }
    }
    // Each run moves the speed 20 toward zero, so 2000 needs about 100 runs before the stop check
    // at the top ends it.
    if (currentVelocity < 0.0F) {
      currentVelocity = currentVelocity + 20F;
    } else {
      currentVelocity = currentVelocity - 20F;
    }
    wheelView.handler.sendEmptyMessage(1000);
  }
}
