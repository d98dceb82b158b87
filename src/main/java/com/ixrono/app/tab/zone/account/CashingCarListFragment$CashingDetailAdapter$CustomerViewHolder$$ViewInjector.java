/*
 * Binds the seven views of one withdrawal row to a CustomerViewHolder and releases them. inject
 * resolves each id against the row view with findRequiredView, then castView converts it to the
 * declared widget type, quoting the field name in any error. The holder's constructor calls
 * ButterKnife.inject, so every field is set before the adapter binds data into it. reset nulls the
 * same seven fields.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingCarListFragment$CashingDetailAdapter$CustomerViewHolder$$ViewInjector<T extends com.ixrono.app.tab.zone.account.CashingCarListFragment.CashingDetailAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layout_info is the tappable summary area; its click handler in the adapter toggles
    // layoutMore, which holds tv_more, and swaps the arrow drawn in ivMore.
    view = finder.findRequiredView(source, R.id.item_pointList_info_layout, "field 'layout_info'");
    target.layout_info = (RelativeLayout) finder.castView(view, R.id.item_pointList_info_layout, "field 'layout_info'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_num, "field 'tv_money'");
    target.tv_money = (TextView) finder.castView(view, R.id.item_pointList_tv_num, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.item_pointList_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_type, "field 'tv_type'");
    target.tv_type = (TextView) finder.castView(view, R.id.item_pointList_tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.item_pointList_iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) finder.castView(view, R.id.item_pointList_iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.item_pointList_more_layout, "field 'layoutMore'");
    target.layoutMore = (LinearLayout) finder.castView(view, R.id.item_pointList_more_layout, "field 'layoutMore'");
    view = finder.findRequiredView(source, R.id.item_pointList_tv_more, "field 'tv_more'");
    target.tv_more = (TextView) finder.castView(view, R.id.item_pointList_tv_more, "field 'tv_more'");
  }

  /**
   * A field added to inject needs a matching null here so the holder stops referencing released
   * views.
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
