/*
 * Binds the seven views of the offer remark layout to OfferRemarkAct: the total TextView, the
 * discount, privilege, net fee and net input EditTexts, and the confirm and cancel TextViews.
 * inject finds each id in the source through the Finder and casts it to the field's type, and
 * reset sets the same seven fields back to null so the activity no longer refers to those views.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OfferRemarkAct$$ViewInjector<T extends com.ixrono.app.tab.order.OfferRemarkAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field when the id is missing, so all
    // seven ids must be present in the layout the activity sets before binding happens.
    view = (View) finder.findRequiredView(source, R.id.dialog_offerRemark_total_tv, "field 'tvTotal'");
    target.tvTotal = (TextView) finder.castView(view, R.id.dialog_offerRemark_total_tv, "field 'tvTotal'");
    view = (View) finder.findRequiredView(source, R.id.dialog_offerRemark_discount_et, "field 'etDiscount'");
    target.etDiscount = (EditText) finder.castView(view, R.id.dialog_offerRemark_discount_et, "field 'etDiscount'");
    view = (View) finder.findRequiredView(source, R.id.dialog_offerRemark_privilege_et, "field 'etPrivilege'");
    target.etPrivilege = (EditText) finder.castView(view, R.id.dialog_offerRemark_privilege_et, "field 'etPrivilege'");
    view = (View) finder.findRequiredView(source, R.id.dialog_offerRemark_netfee_et, "field 'etNetfee'");
    target.etNetfee = (EditText) finder.castView(view, R.id.dialog_offerRemark_netfee_et, "field 'etNetfee'");
    view = (View) finder.findRequiredView(source, R.id.dialog_offerRemark_netInput_et, "field 'etNetInput'");
    target.etNetInput = (EditText) finder.castView(view, R.id.dialog_offerRemark_netInput_et, "field 'etNetInput'");
    // The confirm and cancel fields are plain TextViews, and castView fails with the quoted field
    // description if the view found under an id has another type.
    view = (View) finder.findRequiredView(source, R.id.dialog_offerRemark_sure, "field 'tvSure'");
    target.tvSure = (TextView) finder.castView(view, R.id.dialog_offerRemark_sure, "field 'tvSure'");
    view = (View) finder.findRequiredView(source, R.id.dialog_offerRemark_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) finder.castView(view, R.id.dialog_offerRemark_cancle, "field 'tvCancle'");
  }

  @Override public void reset(T target) {
    target.tvTotal = null;
    target.etDiscount = null;
    target.etPrivilege = null;
    target.etNetfee = null;
    target.etNetInput = null;
    target.tvSure = null;
    target.tvCancle = null;
  }
}
