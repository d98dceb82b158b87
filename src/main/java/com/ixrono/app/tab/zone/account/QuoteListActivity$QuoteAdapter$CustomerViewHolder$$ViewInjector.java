/*
 * Fills the three row widgets of a quote-list view holder from the row view passed as source,
 * looking each up by resource id: the name text, the description text and the logo image. reset
 * clears all three, so the holder must be injected again before it is bound.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class QuoteListActivity$QuoteAdapter$CustomerViewHolder$$ViewInjector<T extends QuoteListActivity.QuoteAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description, which the finder uses in its error when the id is
    // missing from the row layout.
    view = finder.findRequiredView(source, R.id.item_quoteList_name_tv, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.item_quoteList_name_tv, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.item_quoteList_desc_tv, "field 'tvBankDesc'");
    target.tvBankDesc = finder.castView(view, R.id.item_quoteList_desc_tv, "field 'tvBankDesc'");
    view = finder.findRequiredView(source, R.id.item_quoteList_img, "field 'imgBankLog'");
    target.imgBankLog = finder.castView(view, R.id.item_quoteList_img, "field 'imgBankLog'");
  }

  @Override public void reset(T target) {
    target.tvBankName = null;
    target.tvBankDesc = null;
    target.imgBankLog = null;
  }
}
