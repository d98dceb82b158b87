/*
 * Binds the eight view fields of a withdrawal row holder. inject finds each view by id under the
 * row's view and casts it into the matching field, and reset sets all eight back to null.
 * CustomerViewHolder triggers this through ButterKnife.inject in its constructor, so the fields
 * are filled before any bind.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The type bound limits this injector to CustomerViewHolder instances, whose package-visible
 * fields it writes directly.
 */
public class CashingListAct$CashingDetailAdapter$CustomerViewHolder$$ViewInjector<T extends CashingListAct.CashingDetailAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_cashing_tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.item_cashing_tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.item_cashing_tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.item_cashing_tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.item_cashing_tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.item_cashing_tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.item_cashing_tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.item_cashing_tv_point, "field 'tv_point'");
    view = finder.findRequiredView(source, R.id.item_cashing_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_cashing_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_cashing_tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.item_cashing_tv_reason, "field 'tv_reason'");
    // The expand toggle text and the detail panel it shows or hides are bound like the others, so
    // a row layout missing either id fails as soon as its holder is built.
    view = finder.findRequiredView(source, R.id.item_cashing_detail_tv, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.item_cashing_detail_tv, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.item_cashing_detail_ll, "field 'detailLinear'");
    target.detailLinear = finder.castView(view, R.id.item_cashing_detail_ll, "field 'detailLinear'");
  }

  /**
   * Each field set in inject is cleared here, in the same order.
   */
  @Override public void reset(T target) {
    target.tv_state = null;
    target.tv_num = null;
    target.tv_money = null;
    target.tv_point = null;
    target.tv_time = null;
    target.tv_reason = null;
    target.tv_more = null;
    target.detailLinear = null;
  }
}
