/*
 * Fills the seven view fields of a CashingDetailAdapter.CustomerViewHolder from one inflated row:
 * the clickable info area, the amount, time and status texts, the expand arrow, and the
 * collapsible detail area with its text. The holder's constructor runs inject, so every field is
 * set before onBindViewHolder uses it. A missing id makes findRequiredView fail rather than leave
 * a field null.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingLifeListFragment$CashingDetailAdapter$CustomerViewHolder$$ViewInjector<T extends CashingLifeListFragment.CashingDetailAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layout_info and layoutMore are cast to RelativeLayout and LinearLayout, so the row layout
    // must use those view types or the cast fails.
    view = finder.findRequiredView(source, R.id.item_pointList_info_layout, "field 'layout_info'");
    target.layout_info = finder.castView(view, R.id.item_pointList_info_layout, "field 'layout_info'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_num, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.item_pointList_tv_num, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_pointList_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.item_pointList_tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.item_pointList_iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.item_pointList_iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.item_pointList_more_layout, "field 'layoutMore'");
    target.layoutMore = finder.castView(view, R.id.item_pointList_more_layout, "field 'layoutMore'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.item_pointList_tv_more, "field 'tv_more'");
  }

  /**
   * Nulls every field that inject set, so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.layout_info = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_type = null;
    target.ivMore = null;
    target.layoutMore = null;
    target.tv_more = null;
  }
}
