/*
 * ButterKnife injector for AddRemarkAct. inject finds each of the four required views by id and
 * casts it into the matching field, and reset nulls those fields again.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class AddRemarkAct$$ViewInjector<T extends com.ixrono.app.tab.order.AddRemarkAct> implements ButterKnife.Injector<T> {

  /**
   * A missing id stops injection with an error naming the quoted field, so every field is non-null
   * once this returns.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_addRemark_tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.act_addRemark_tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.act_addRemark_edt_money, "field 'edt_money'");
    target.edt_money = finder.castView(view, R.id.act_addRemark_edt_money, "field 'edt_money'");
    view = finder.findRequiredView(source, R.id.act_addRemark_edt_remark, "field 'edt_remark'");
    target.edt_remark = finder.castView(view, R.id.act_addRemark_edt_remark, "field 'edt_remark'");
  }

  /**
   * Drops the view references held by the target.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tv_save = null;
    target.edt_money = null;
    target.edt_remark = null;
  }
}
