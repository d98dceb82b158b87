/*
 * Calls the wheel's item-selected listener only when the selected position is non-negative and
 * differs from the last one reported; oldIndex holds that last position and starts at -1.
 */
package com.ixrono.app.ui.wight.wheel;

final class OnItemSelectedRunnable implements Runnable {
  final WheelView wheelView;
  public int oldIndex = -1;

  OnItemSelectedRunnable(WheelView wheelview) {
    super();
    this.wheelView = wheelview;
  }

  public final void run() {
    if (wheelView.getSelectedPosition() >= 0 && wheelView.getSelectedPosition() != oldIndex) {
      oldIndex = wheelView.getSelectedPosition();
      wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedPosition(), wheelView.getSelectedItem());
    }
  }

}
