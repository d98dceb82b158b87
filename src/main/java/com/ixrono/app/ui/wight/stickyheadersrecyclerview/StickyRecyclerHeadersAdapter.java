package com.ixrono.app.ui.wight.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/***
 * ！！！！！！头的HeaderId，头的ViewHolder，条目数都由这里提供，但头的视图操作则由StickyRecyclerHeadersDecoration完成
 *
 * @param <VH>The adapter's ViewHolder
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

  /**
   * Returns the header id for the item at the given position.
   *
   * @param position the item position
   * @return the header id
   */
  long getHeaderId(int position);

  /**
   * Creates a new header ViewHolder.
   *
   * @param parent the header's view parent
   * @return a view holder for the created view
   */
  VH onCreateHeaderViewHolder(ViewGroup parent);

  /**
   * Updates the header view to reflect the header data for the given position
   *
   * @param holder   the header view holder
   * @param position the header's item position
   */
  void onBindHeaderViewHolder(VH holder, int position);

  /***
   * 条目的总数，因为《StickyRecyclerHeadersAdapter》和《RecyclerView.Adapter》都持有条目总数，
   * 故本接口必须加上此方法，而且让此方法返回值和RecyclerView.Adapter.getItemCount返回值相同，
   * 以提供给《StickyRecyclerHeadersDecoration》判断
   */
  int getItemCount();

}
