/*
 * Connects the eight view fields of OfferRemarkFragment to views in a layout. inject finds each id
 * in the given source, casts the view to the field's declared type and assigns it. reset sets the
 * same eight fields back to null. The fragment can use these fields only after inject has run on
 * its inflated view.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OfferRemarkFragment$$ViewInjector<T extends OfferRemarkFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView and castView pair fails with the quoted field description when the id is
   * absent from source or the view has another type, so a layout lacking any of these ids stops
   * binding at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_efcDiscount_et, "field 'etEfcDiscount'");
    target.etEfcDiscount = (EditText) finder.castView(view, R.id.dialog_offerRemark_efcDiscount_et, "field 'etEfcDiscount'");
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_efcPrivilege_et, "field 'etEfcPrivilege'");
    target.etEfcPrivilege = (EditText) finder.castView(view, R.id.dialog_offerRemark_efcPrivilege_et, "field 'etEfcPrivilege'");
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_bizDiscount_et, "field 'etBizDiscount'");
    target.etBizDiscount = (EditText) finder.castView(view, R.id.dialog_offerRemark_bizDiscount_et, "field 'etBizDiscount'");
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_bizPrivilege_et, "field 'etBizPrivilege'");
    target.etBizPrivilege = (EditText) finder.castView(view, R.id.dialog_offerRemark_bizPrivilege_et, "field 'etBizPrivilege'");
    // Although these two ids end in _et, the fields are bound only as TextView, so any TextView
    // subclass in the layout passes the cast.
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_netfee_et, "field 'tvNetfee'");
    target.tvNetfee = (TextView) finder.castView(view, R.id.dialog_offerRemark_netfee_et, "field 'tvNetfee'");
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_netInput_et, "field 'tvNetInput'");
    target.tvNetInput = (TextView) finder.castView(view, R.id.dialog_offerRemark_netInput_et, "field 'tvNetInput'");
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_sure, "field 'tvSure'");
    target.tvSure = (TextView) finder.castView(view, R.id.dialog_offerRemark_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.dialog_offerRemark_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.dialog_offerRemark_cancel, "field 'tvCancel'");
  }

  /**
   * Undoes inject for all eight fields; afterwards any fragment code that touches them sees null.
   */
  @Override public void reset(T target) {
    target.etEfcDiscount = null;
    target.etEfcPrivilege = null;
    target.etBizDiscount = null;
    target.etBizPrivilege = null;
    target.tvNetfee = null;
    target.tvNetInput = null;
    target.tvSure = null;
    target.tvCancel = null;
  }
}
