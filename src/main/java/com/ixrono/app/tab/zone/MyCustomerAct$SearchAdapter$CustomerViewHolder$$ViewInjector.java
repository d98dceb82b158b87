/*
 * Binds the seven views of one item_customer row to the fields of SearchAdapter's own row holder
 * type, and clears them again. The holder's constructor passes its row view to ButterKnife.inject,
 * which runs inject here. Each field is looked up by id and cast to its declared type before
 * SearchAdapter binds any data. The ids match the CustomerAdapter holder's injector line for line,
 * so a change to the row layout affects both injectors.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class MyCustomerAct$SearchAdapter$CustomerViewHolder$$ViewInjector<T extends MyCustomerAct.SearchAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs once per created search row holder; a missing view or a wrong cast makes the finder fail
   * right there.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_customer_root_layout, "field 'layoutRoot'");
    target.layoutRoot = (RelativeLayout) finder.castView(view, R.id.item_customer_root_layout, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.item_customer_tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = (TextView) finder.castView(view, R.id.item_customer_tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.item_customer_tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.item_customer_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_customer_tv_phoneNum, "field 'tv_phoneNum'");
    target.tv_phoneNum = (TextView) finder.castView(view, R.id.item_customer_tv_phoneNum, "field 'tv_phoneNum'");
    view = finder.findRequiredView(source, R.id.item_customer_tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.item_customer_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_customer_birth_iv, "field 'iv_birth'");
    target.iv_birth = (ImageView) finder.castView(view, R.id.item_customer_birth_iv, "field 'iv_birth'");
    view = finder.findRequiredView(source, R.id.item_customer_renewal_iv, "field 'iv_renewal'");
    target.iv_renewal = (ImageView) finder.castView(view, R.id.item_customer_renewal_iv, "field 'iv_renewal'");
  }

  /**
   * Undoes inject by setting all seven holder fields to null.
   */
  @Override public void reset(T target) {
    target.layoutRoot = null;
    target.tv_birthday = null;
    target.tv_name = null;
    target.tv_phoneNum = null;
    target.tv_time = null;
    target.iv_birth = null;
    target.iv_renewal = null;
  }
}
