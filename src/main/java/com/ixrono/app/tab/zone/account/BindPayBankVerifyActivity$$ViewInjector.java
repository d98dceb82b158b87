/*
 * Binds the five view fields of BindPayBankVerifyActivity to views in its layout, and later
 * releases them. inject looks up each id through the finder, which requires the view to exist,
 * then casts it to the field's declared type. reset nulls the same five fields.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class BindPayBankVerifyActivity$$ViewInjector<T extends BindPayBankVerifyActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes a description naming the target field, so a missing view or a view of the
     * wrong type can be reported against that field.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = (View) finder.findRequiredView(source, R.id.act_bindBankVerify_phone_tv, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.act_bindBankVerify_phone_tv, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.act_bindBankVerify_code_et, "field 'etVerCode'");
        target.etVerCode = (EditText) finder.castView(view, R.id.act_bindBankVerify_code_et, "field 'etVerCode'");
        view = (View) finder.findRequiredView(source, R.id.act_bindBankVerify_getCode_et, "field 'btnGetCode'");
        target.btnGetCode = (Button) finder.castView(view, R.id.act_bindBankVerify_getCode_et, "field 'btnGetCode'");
        view = (View) finder.findRequiredView(source, R.id.act_bindBankVerify_next_btn, "field 'btnNext'");
        target.btnNext = (Button) finder.castView(view, R.id.act_bindBankVerify_next_btn, "field 'btnNext'");
    }

    /**
     * Clears exactly the fields that inject assigned, so the activity no longer holds references
     * to its views after it is reset.
     */
    public void reset(T target) {
        target.imgLeft = null;
        target.tvPhone = null;
        target.etVerCode = null;
        target.btnGetCode = null;
        target.btnNext = null;
    }
}
