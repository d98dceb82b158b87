/*
 * Binds the six views of the address screen to AddressInfoAct's package-visible fields and clears
 * them again on reset. inject looks up each view by resource id and casts it to the field's type,
 * so it must run after the activity's layout is set.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

public class AddressInfoAct$$ViewInjector<T extends AddressInfoAct>  implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_address_name_et, "field 'etName'");
        target.etName = (ClearEditText) finder.castView(view, R.id.act_address_name_et, "field 'etName'");
        view = finder.findRequiredView(source, R.id.act_address_phone_et, "field 'etPhone'");
        target.etPhone = (ClearEditText) finder.castView(view, R.id.act_address_phone_et, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.act_address_area_tv, "field 'tvArea'");
        target.tvArea = (TextView) finder.castView(view, R.id.act_address_area_tv, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.act_address_detail_et, "field 'etDetail'");
        target.etDetail = (ClearEditText) finder.castView(view, R.id.act_address_detail_et, "field 'etDetail'");
        view = finder.findRequiredView(source, R.id.act_address_save_btn, "field 'btnSave'");
        target.btnSave = (Button) finder.castView(view, R.id.act_address_save_btn, "field 'btnSave'");
    }

    @Override
    public void reset(T target)
    {
        target.imgLeft = null;
        target.etName = null;
        target.etPhone = null;
        target.tvArea = null;
        target.etDetail = null;
        target.btnSave = null;
    }
}
