/*
 * Binds the holder's ivCompany image view from the row view by resource id, failing during inject
 * if the layout lacks it, and reset clears that reference again.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PartnerCompanyAdapter$CustomerViewHolder$$ViewInjector<T extends PartnerCompanyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_partnerCom_iv, "field 'ivCompany'");
    target.ivCompany = finder.castView(view, R.id.item_partnerCom_iv, "field 'ivCompany'");
  }

  @Override public void reset(T target) {
    target.ivCompany = null;
  }
}
