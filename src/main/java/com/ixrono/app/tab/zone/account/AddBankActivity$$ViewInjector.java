/*
 * Binds the seven views of the add-bank-card screen to the activity's fields by resource id, and
 * clears them again. These are the back icon, the cardholder name, the help icon, the card-number
 * input, the bank-picker row, the chosen-bank text and the submit button. inject looks up each
 * view as required and casts it to the field's declared type, with the quoted field name used in
 * ButterKnife's error message if the lookup or cast fails. reset nulls the same seven fields so
 * the activity no longer references them.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

public class AddBankActivity$$ViewInjector<T extends AddBankActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_addBank_name_tv, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.act_addBank_name_tv, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.act_addBank_explain_iv, "field 'ivExplain'");
        target.ivExplain = finder.castView(view, R.id.act_addBank_explain_iv, "field 'ivExplain'");
        view = finder.findRequiredView(source, R.id.act_addBank_card_et, "field 'etCard'");
        target.etCard = finder.castView(view, R.id.act_addBank_card_et, "field 'etCard'");
        view = finder.findRequiredView(source, R.id.act_addBank_selBank_layout, "field 'layoutSelect'");
        // The bank-picker row is bound as a RelativeLayout, so the layout element with this id
        // must be one.
        target.layoutSelect = finder.castView(view, R.id.act_addBank_selBank_layout, "field 'layoutSelect'");
        view = finder.findRequiredView(source, R.id.act_addBank_bank_tv, "field 'tvBank'");
        target.tvBank = finder.castView(view, R.id.act_addBank_bank_tv, "field 'tvBank'");
        view = finder.findRequiredView(source, R.id.act_addBank_add_btn, "field 'btnAdd'");
        target.btnAdd = finder.castView(view, R.id.act_addBank_add_btn, "field 'btnAdd'");
    }

    @Override
    public void reset(T target) {
        target.imgLeft = null;
        target.tvName = null;
        target.ivExplain = null;
        target.etCard = null;
        target.layoutSelect = null;
        target.tvBank = null;
        target.btnAdd = null;
    }
}
