/*
 * Binds the feedback screen's ten view fields to the views in an inflated layout, and clears them
 * again. inject looks up each id in the source, checks the view's type and stores it on the
 * target. reset sets the same ten fields back to null so the fragment no longer holds those views.
 */
package com.ixrono.app.tab.zone;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class FeedBackFragment$$ViewInjector<T extends FeedBackFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field uses findRequiredView and then castView on the same id. ButterKnife throws, quoting
   * the field description, if an id is missing from the layout or its view cannot be cast to the
   * field's type. Any change to the layout must keep every id and its widget type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_feedBack_type1, "field 'tvType1'");
    target.tvType1 = finder.castView(view, R.id.act_feedBack_type1, "field 'tvType1'");
    view = finder.findRequiredView(source, R.id.act_feedBack_type2, "field 'tvType2'");
    target.tvType2 = finder.castView(view, R.id.act_feedBack_type2, "field 'tvType2'");
    view = finder.findRequiredView(source, R.id.act_feedBack_type3, "field 'tvType3'");
    target.tvType3 = finder.castView(view, R.id.act_feedBack_type3, "field 'tvType3'");
    view = finder.findRequiredView(source, R.id.act_feedBack_type4, "field 'tvType4'");
    target.tvType4 = finder.castView(view, R.id.act_feedBack_type4, "field 'tvType4'");
    view = finder.findRequiredView(source, R.id.act_feedBack_edt_contact, "field 'edtContact'");
    target.edtContact = finder.castView(view, R.id.act_feedBack_edt_contact, "field 'edtContact'");
    view = finder.findRequiredView(source, R.id.act_feedBack_edt_info, "field 'edtInfo'");
    target.edtInfo = finder.castView(view, R.id.act_feedBack_edt_info, "field 'edtInfo'");
    view = finder.findRequiredView(source, R.id.act_feedBack_tv_deviceInfo, "field 'deviceInfo'");
    target.deviceInfo = finder.castView(view, R.id.act_feedBack_tv_deviceInfo, "field 'deviceInfo'");
    view = finder.findRequiredView(source, R.id.act_feedBack_tv_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.act_feedBack_tv_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.act_feedBack_recycleView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_feedBack_recycleView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_feedBack_layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.act_feedBack_layout_main, "field 'layoutMain'");
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order, so a field added to inject must
   * also be cleared here.
   */
  @Override public void reset(T target) {
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.edtContact = null;
    target.edtInfo = null;
    target.deviceInfo = null;
    target.btnSubmit = null;
    target.recyclerView = null;
    target.layoutMain = null;
  }
}
