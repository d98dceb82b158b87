/*
 * Binds the six view fields of a RevisePhoneActivity to the views in its layout and clears them
 * again. inject looks up each resource id in source through the finder, casts the view to the
 * field's declared type and stores it on the target. reset sets the same six fields back to null.
 */
package com.ixrono.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class RevisePhoneActivity$$ViewInjector<T extends com.ixrono.app.login.RevisePhoneActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so an id missing from the source layout makes the finder fail
     * rather than leaving a null field. The quoted string names the field in that failure.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_revisePhone_hint_tv, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.act_revisePhone_hint_tv, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.act_revisePhone_number_tv, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.act_revisePhone_number_tv, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.act_revisePhone_verifyCode_et, "field 'etVerCode'");
        target.etVerCode = finder.castView(view, R.id.act_revisePhone_verifyCode_et, "field 'etVerCode'");
        view = finder.findRequiredView(source, R.id.act_revisePhone_getCode_btn, "field 'btnGetCode'");
        target.btnGetCode = finder.castView(view, R.id.act_revisePhone_getCode_btn, "field 'btnGetCode'");
        view = finder.findRequiredView(source, R.id.act_revisePhone_next_btn, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.act_revisePhone_next_btn, "field 'btnNext'");
    }

    /**
     * Clears exactly the fields that inject assigned.
     */
    @Override public void reset(T target) {
        target.imgLeft = null;
        target.tvHint = null;
        target.tvPhone = null;
        target.etVerCode = null;
        target.btnGetCode = null;
        target.btnNext = null;
    }
}
