/*
 * Binds one card row's views for CustomerViewHolder, which are the row container, the bank name,
 * the masked card number and the logo. inject looks up each view by id and casts it to its field's
 * type, and reset clears them.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class QuickBankSelectActivity$BankListAdapter$CustomerViewHolder$$ViewInjector<T extends com.ixrono.app.tab.zone.account.QuickBankSelectActivity.BankListAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description if item_bank_list lacks any of these
   * ids, so every row layout must contain all four.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bankList_layout, "field 'layout'");
    target.layout = (RelativeLayout) finder.castView(view, R.id.item_bankList_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_bankList_name_tv, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.item_bankList_name_tv, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_bankList_card_tv, "field 'tvCard'");
    target.tvCard = (TextView) finder.castView(view, R.id.item_bankList_card_tv, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.item_bankList_iv, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.item_bankList_iv, "field 'imageView'");
  }

  /**
   * Nulls the four fields inject set on the holder.
   */
  @Override public void reset(T target) {
    target.layout = null;
    target.tvName = null;
    target.tvCard = null;
    target.imageView = null;
  }
}
