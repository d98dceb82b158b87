/*
 * Binds the views CustomerInfoAct uses by field: inject looks up each id in source with
 * findRequiredView, casts the result to the field's type with castView and stores it on the
 * target. reset sets the same four fields back to null so the activity stops holding the views
 * after unbinding.
 */
package com.ixrono.app.tab.zone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CustomerInfoAct$$ViewInjector<T extends com.ixrono.app.tab.zone.CustomerInfoAct> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    // Both ViewStub fields are bound even though CustomerInfoAct.init inflates at most one of
    // them, picked by customer type.
    view = finder.findRequiredView(source, R.id.act_customerInfo_layout_person, "field 'layout_person'");
    target.layout_person = (ViewStub) finder.castView(view, R.id.act_customerInfo_layout_person, "field 'layout_person'");
    view = finder.findRequiredView(source, R.id.act_customerInfo_layout_company, "field 'layout_company'");
    target.layout_company = (ViewStub) finder.castView(view, R.id.act_customerInfo_layout_company, "field 'layout_company'");
    view = finder.findRequiredView(source, R.id.act_customerInfo_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_customerInfo_recycler, "field 'recyclerView'");
  }

  @Override
  public void reset(T target) {
    target.imgLeft = null;
    target.layout_person = null;
    target.layout_company = null;
    target.recyclerView = null;
  }
}
