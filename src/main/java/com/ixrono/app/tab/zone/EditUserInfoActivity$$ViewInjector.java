/*
 * Binds the back image, the save text and the input field of EditUserInfoActivity by id, casting
 * each found view to its field type; reset nulls all three fields.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class EditUserInfoActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.EditUserInfoActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_editUserInfo_tv_save, "field 'tv_save'");
    target.tv_save = (TextView) finder.castView(view, R.id.act_editUserInfo_tv_save, "field 'tv_save'");
    // A missing id or a view of another type fails inject, with the quoted field name in the error
    // message.
    view = finder.findRequiredView(source, R.id.act_editUserInfo_edt_input, "field 'edt_input'");
    target.edt_input = (EditText) finder.castView(view, R.id.act_editUserInfo_edt_input, "field 'edt_input'");
  }

  @Override
  public void reset(T target) {
    target.imgLeft = null;
    target.tv_save = null;
    target.edt_input = null;
  }
}
