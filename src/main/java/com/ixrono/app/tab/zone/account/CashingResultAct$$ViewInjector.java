/*
 * Connects CashingResultAct's back icon and its two action texts to their fields by id, failing at
 * once if any id is missing. reset nulls the same three fields. The activity's init sets listeners
 * and text on these fields, so injection has to run before init.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingResultAct$$ViewInjector<T extends CashingResultAct> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_cashingResult_tv_toMyPoint, "field 'tvToMyPoint'");
    target.tvToMyPoint = finder.castView(view, R.id.act_cashingResult_tv_toMyPoint, "field 'tvToMyPoint'");
    view = finder.findRequiredView(source, R.id.act_cashingResult_tv_showDetail, "field 'tvShowDetail'");
    target.tvShowDetail = finder.castView(view, R.id.act_cashingResult_tv_showDetail, "field 'tvShowDetail'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvToMyPoint = null;
    target.tvShowDetail = null;
  }
}
