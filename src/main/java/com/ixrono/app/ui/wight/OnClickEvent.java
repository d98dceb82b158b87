/*
 * Drops rapid repeat clicks: onClick reaches singleClick only if onClickStart allows it and at
 * least 500 ms have passed since the previous click that got past onClickStart.
 */
package com.ixrono.app.ui.wight;

import android.view.View;

public abstract class OnClickEvent implements View.OnClickListener {
	private final int TIME = 500;
	/**
	 * Static, so every OnClickEvent shares one timestamp; a click on any button within 500 ms of a
	 * click on another is dropped.
	 */
	public static long lastTime;

	@Override
	public void onClick(View v) {
		if (!onClickStart()) {
			return;
		}
		if (onDoubClick()) {
			return;
		}
		singleClick(v);
	}

	/**
	 * lastTime is updated on dropped clicks too, so clicks at 1000, 1300 and 1700 ms drop the
	 * second and the third.
	 */
	public boolean onDoubClick() {
		boolean flag = false;
		if (System.currentTimeMillis() - lastTime < TIME) {
			flag = true;
		}
		lastTime = System.currentTimeMillis();
		return flag;
	}

	protected boolean onClickStart() {
		return true;
	}

	public abstract void singleClick(View v);
}
