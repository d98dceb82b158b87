/*
 * Binds the views of the cash-out screen to CashingCarActivity's fields and clears them again.
 * inject looks up each layout id in the given source through the ButterKnife finder, casts the
 * view to the field's widget type and stores it on the target. reset sets the same seventeen
 * fields back to null. inject has to run before the activity touches any of these fields, because
 * the click handler and every layout switch read them.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The bound on T lets one injector serve CashingCarActivity and its subclasses. It can assign the
 * fields directly because they are package-private and this class is in the same package.
 */
public class CashingCarActivity$$ViewInjector<T extends CashingCarActivity> implements ButterKnife.Injector<T> {

    /**
     * source is whatever holds the views, and the finder decides how ids are looked up in it. The
     * same binding code therefore works whether the views come from an activity or from a view
     * tree.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup; only the cast result is kept on the
        // target.
        View view;
        // Every lookup is required. If an id is missing from the inflated layout, the finder fails
        // with an error that quotes the field description instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        // castView checks the found view against the field's type. If a widget's class changes in
        // the layout, for example from TextView to Button for one id, the field type and this cast
        // have to change with it.
        target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = (View) finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
        target.imgRight = (ImageView) finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_type_rl, "field 'rlCashType'");
        target.rlCashType = (RelativeLayout) finder.castView(view, R.id.act_cashingCar_type_rl, "field 'rlCashType'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_type_tv, "field 'tvCashType'");
        target.tvCashType = (TextView) finder.castView(view, R.id.act_cashingCar_type_tv, "field 'tvCashType'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_account_rl, "field 'rlCashAccount'");
        target.rlCashAccount = (RelativeLayout) finder.castView(view, R.id.act_cashingCar_account_rl, "field 'rlCashAccount'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_accountName_tv, "field 'tvAccountName'");
        target.tvAccountName = (TextView) finder.castView(view, R.id.act_cashingCar_accountName_tv, "field 'tvAccountName'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_bankSelect_rl, "field 'rlSelectBank'");
        target.rlSelectBank = (RelativeLayout) finder.castView(view, R.id.act_cashingCar_bankSelect_rl, "field 'rlSelectBank'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_bankName_tv, "field 'tvBankName'");
        target.tvBankName = (TextView) finder.castView(view, R.id.act_cashingCar_bankName_tv, "field 'tvBankName'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_bankLogo_iv, "field 'ivBankLogo'");
        target.ivBankLogo = (ImageView) finder.castView(view, R.id.act_cashingCar_bankLogo_iv, "field 'ivBankLogo'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_tv_cashingMoneyTitle, "field 'tvCashingMoneyTitle'");
        target.tvCashingMoneyTitle = (TextView) finder.castView(view, R.id.act_cashingCar_tv_cashingMoneyTitle, "field 'tvCashingMoneyTitle'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_curMonth_tv, "field 'tvCurrentMoney'");
        target.tvCurrentMoney = (TextView) finder.castView(view, R.id.act_cashingCar_curMonth_tv, "field 'tvCurrentMoney'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_money_et, "field 'etCashMoney'");
        target.etCashMoney = (EditText) finder.castView(view, R.id.act_cashingCar_money_et, "field 'etCashMoney'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_all_tv, "field 'tvAllCash'");
        target.tvAllCash = (TextView) finder.castView(view, R.id.act_cashingCar_all_tv, "field 'tvAllCash'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_btn, "field 'btnCash'");
        target.btnCash = (Button) finder.castView(view, R.id.act_cashingCar_btn, "field 'btnCash'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_info_layout, "field 'layoutCashInfo'");
        target.layoutCashInfo = (LinearLayout) finder.castView(view, R.id.act_cashingCar_info_layout, "field 'layoutCashInfo'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_none_iv, "field 'ivNone'");
        target.ivNone = (ImageView) finder.castView(view, R.id.act_cashingCar_none_iv, "field 'ivNone'");
        view = (View) finder.findRequiredView(source, R.id.act_cashingCar_addBank_layout, "field 'layoutAdd'");
        target.layoutAdd = (RelativeLayout) finder.castView(view, R.id.act_cashingCar_addBank_layout, "field 'layoutAdd'");
    }

    /**
     * Drops every reference that inject set, so the activity no longer holds the views after
     * unbinding. Any field added to inject needs a matching null assignment here, or it keeps its
     * stale view.
     */
    @Override
    public void reset(T target) {
        target.imgLeft = null;
        target.imgRight = null;
        target.rlCashType = null;
        target.tvCashType = null;
        target.rlCashAccount = null;
        target.tvAccountName = null;
        target.rlSelectBank = null;
        target.tvBankName = null;
        target.ivBankLogo = null;
        target.tvCashingMoneyTitle = null;
        target.tvCurrentMoney = null;
        target.etCashMoney = null;
        target.tvAllCash = null;
        target.btnCash = null;
        target.layoutCashInfo = null;
        target.ivNone = null;
        target.layoutAdd = null;
    }
}
