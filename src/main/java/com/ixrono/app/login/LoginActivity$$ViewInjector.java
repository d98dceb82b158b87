/*
 * Binds seven views of LoginActivity's layout to the activity's fields by id, and clears them
 * again. inject looks up each view in source by its id and casts it to the field's type. reset
 * sets the same seven fields back to null.
 */
package com.ixrono.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure; castView uses the same id and text if the view's type does not
        // match the field.
        view = finder.findRequiredView(source, R.id.act_login_btn, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.act_login_btn, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_login_btn_getcode, "field 'btnGetCode'");
        target.btnGetCode = finder.castView(view, R.id.act_login_btn_getcode, "field 'btnGetCode'");
        view = finder.findRequiredView(source, R.id.act_login_phone_et, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.act_login_phone_et, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.act_login_code_et, "field 'etVerCode'");
        target.etVerCode = finder.castView(view, R.id.act_login_code_et, "field 'etVerCode'");
        view = finder.findRequiredView(source, R.id.act_login_people_et, "field 'etRecPhone'");
        target.etRecPhone = finder.castView(view, R.id.act_login_people_et, "field 'etRecPhone'");
        view = finder.findRequiredView(source, R.id.act_login_protocol, "field 'tvProtocol'");
        target.tvProtocol = finder.castView(view, R.id.act_login_protocol, "field 'tvProtocol'");
    }

    @Override
    public void reset(T target) {
        // Afterwards any use of these fields in LoginActivity would hit null until inject runs
        // again.
        target.btnLogin = null;
        target.imgLeft = null;
        target.btnGetCode = null;
        target.etPhone = null;
        target.etVerCode = null;
        target.etRecPhone = null;
        target.tvProtocol = null;
    }
}
