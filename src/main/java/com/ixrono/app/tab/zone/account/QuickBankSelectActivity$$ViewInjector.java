/*
 * Binds QuickBankSelectActivity's five view fields, which are the back image, the right-hand
 * top-bar text, the card list, the add-card row and its label. inject looks up each required view
 * by resource id and casts it to its field's type, and reset clears the same fields.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class QuickBankSelectActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.account.QuickBankSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent from source,
   * so act_bank_list and the shared top-bar views must contain all five ids with these types.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.common_control_right_tv, "field 'tvTopRight'");
    target.tvTopRight = (TextView) finder.castView(view, R.id.common_control_right_tv, "field 'tvTopRight'");
    view = finder.findRequiredView(source, R.id.act_bankList_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_bankList_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_bankList_addBank_layout, "field 'layoutAdd'");
    target.layoutAdd = (RelativeLayout) finder.castView(view, R.id.act_bankList_addBank_layout, "field 'layoutAdd'");
    view = finder.findRequiredView(source, R.id.act_bankList_addNew_tv, "field 'tvAddBank'");
    target.tvAddBank = (TextView) finder.castView(view, R.id.act_bankList_addNew_tv, "field 'tvAddBank'");
  }

  /**
   * Nulls the same five fields that inject assigned, releasing the activity's references to its
   * views.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvTopRight = null;
    target.recyclerView = null;
    target.layoutAdd = null;
    target.tvAddBank = null;
  }
}
