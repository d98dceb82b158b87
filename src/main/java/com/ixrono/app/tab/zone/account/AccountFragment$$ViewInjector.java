/*
 * Connects the account screen's views to an AccountFragment: inject looks up sixteen views by
 * resource id in the given source, casts each to its field's widget type and assigns it to the
 * target. reset sets the same sixteen fields back to null. ButterKnife.inject(this, view) in the
 * fragment drives this, so the fragment's view fields are usable only after that call and until
 * reset.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Bound to T extends AccountFragment so it can write the fragment's package-private view fields
 * directly. It keeps no state of its own, so one instance can serve any number of targets.
 */
public class AccountFragment$$ViewInjector<T extends AccountFragment> implements ButterKnife.Injector<T> {
    /**
     * finder resolves each id against source, which for AccountFragment is the inflated
     * fragment_account root view.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each value is consumed by the cast
        // on the following line before it is overwritten.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every one of these sixteen ids must exist in the layout. The quoted text only feeds that
        // message.
        view = finder.findRequiredView(source, R.id.fg_account_tv_currentSum, "field 'tvCurrentSum'");
        // castView checks the found view against the field's declared type. Changing a field's
        // widget class in the fragment (for example from LinearLayout to RelativeLayout) must
        // therefore be matched in the layout, or injection fails here.
        target.tvCurrentSum = (TextView) finder.castView(view, R.id.fg_account_tv_currentSum, "field 'tvCurrentSum'");
        view = finder.findRequiredView(source, R.id.fg_account_tv_cash, "field 'tvCash'");
        target.tvCash = (TextView) finder.castView(view, R.id.fg_account_tv_cash, "field 'tvCash'");
        view = finder.findRequiredView(source, R.id.fg_account_totalLeft_layout, "field 'layoutTotalLeft'");
        target.layoutTotalLeft = (RelativeLayout) finder.castView(view, R.id.fg_account_totalLeft_layout, "field 'layoutTotalLeft'");
        view = finder.findRequiredView(source, R.id.fg_account_totalLeft_tv, "field 'tvTotalLeft'");
        target.tvTotalLeft = (TextView) finder.castView(view, R.id.fg_account_totalLeft_tv, "field 'tvTotalLeft'");
        view = finder.findRequiredView(source, R.id.fg_account_totalLeft_hint, "field 'tvTotalLeftHint'");
        target.tvTotalLeftHint = (TextView) finder.castView(view, R.id.fg_account_totalLeft_hint, "field 'tvTotalLeftHint'");
        view = finder.findRequiredView(source, R.id.fg_account_totalCash_layout, "field 'layoutCash'");
        target.layoutCash = (LinearLayout) finder.castView(view, R.id.fg_account_totalCash_layout, "field 'layoutCash'");
        view = finder.findRequiredView(source, R.id.fg_account_totalCash_tv, "field 'tvTotalCash'");
        target.tvTotalCash = (TextView) finder.castView(view, R.id.fg_account_totalCash_tv, "field 'tvTotalCash'");
        view = finder.findRequiredView(source, R.id.fg_account_bill_tv, "field 'tvGoBill'");
        target.tvGoBill = (TextView) finder.castView(view, R.id.fg_account_bill_tv, "field 'tvGoBill'");
        view = finder.findRequiredView(source, R.id.fg_account_rec_tv, "field 'tvGoRec'");
        target.tvGoRec = (TextView) finder.castView(view, R.id.fg_account_rec_tv, "field 'tvGoRec'");
        view = finder.findRequiredView(source, R.id.fg_account_order_layout, "field 'layoutOrder'");
        target.layoutOrder = (RelativeLayout) finder.castView(view, R.id.fg_account_order_layout, "field 'layoutOrder'");
        view = finder.findRequiredView(source, R.id.fg_account_see_tv, "field 'tvGoSee'");
        target.tvGoSee = (TextView) finder.castView(view, R.id.fg_account_see_tv, "field 'tvGoSee'");
        view = finder.findRequiredView(source, R.id.fg_account_tv_registerSum, "field 'tvRegisterSum'");
        target.tvRegisterSum = (TextView) finder.castView(view, R.id.fg_account_tv_registerSum, "field 'tvRegisterSum'");
        view = finder.findRequiredView(source, R.id.fg_account_tv_orderSum, "field 'tvOrderSum'");
        target.tvOrderSum = (TextView) finder.castView(view, R.id.fg_account_tv_orderSum, "field 'tvOrderSum'");
        view = finder.findRequiredView(source, R.id.fg_account_layout_top, "field 'layoutTop'");
        target.layoutTop = (RelativeLayout) finder.castView(view, R.id.fg_account_layout_top, "field 'layoutTop'");
        view = finder.findRequiredView(source, R.id.fg_account_tv_cashRule, "field 'tvCashRule'");
        target.tvCashRule = (TextView) finder.castView(view, R.id.fg_account_tv_cashRule, "field 'tvCashRule'");
        view = finder.findRequiredView(source, R.id.fg_account_tv_accountManager, "field 'tvAccount'");
        target.tvAccount = (TextView) finder.castView(view, R.id.fg_account_tv_accountManager, "field 'tvAccount'");
    }

    /**
     * Clears exactly the fields that inject assigned, in the same order, so the target stops
     * holding those views. Any field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.tvCurrentSum = null;
        target.tvCash = null;
        target.layoutTotalLeft = null;
        target.tvTotalLeft = null;
        target.tvTotalLeftHint = null;
        target.layoutCash = null;
        target.tvTotalCash = null;
        target.tvGoBill = null;
        target.tvGoRec = null;
        target.layoutOrder = null;
        target.tvGoSee = null;
        target.tvRegisterSum = null;
        target.tvOrderSum = null;
        target.layoutTop = null;
        target.tvCashRule = null;
        target.tvAccount = null;
    }
}
