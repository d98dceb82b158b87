/*
 * Reports a RecyclerView's layout orientation and whether its layout manager lays items out
 * reversed.
 */
package com.ixrono.app.ui.wight.stickyheadersrecyclerview.util;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {

  /***
   * 横向还是竖向布局管理器
   */
  int getOrientation(RecyclerView parent);

  /***
   * 布局是否逆向排列
   */
  boolean isReverseLayout(RecyclerView parent);
}
