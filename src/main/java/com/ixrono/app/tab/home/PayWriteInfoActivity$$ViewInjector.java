/*
 * Binds the payment-info screen's back icon, next button, name field and card field onto the
 * activity's fields, and clears them again. inject looks each view up by id in source and casts it
 * to the field's declared type. reset nulls the same four fields.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayWriteInfoActivity$$ViewInjector<T extends PayWriteInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from source,
     * so the layout must hold all four ids before this runs.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_payWrite_next, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.act_payWrite_next, "field 'tvNext'");
        view = finder.findRequiredView(source, R.id.act_payWrite_name_et, "field 'etName'");
        target.etName = finder.castView(view, R.id.act_payWrite_name_et, "field 'etName'");
        view = finder.findRequiredView(source, R.id.act_payWrite_card_et, "field 'etCard'");
        target.etCard = finder.castView(view, R.id.act_payWrite_card_et, "field 'etCard'");
    }

    /**
     * After this the fields are null and must not be touched until inject runs again.
     */
    @Override public void reset(T target) {
        target.imgLeft = null;
        target.tvNext = null;
        target.etName = null;
        target.etCard = null;
    }
}
