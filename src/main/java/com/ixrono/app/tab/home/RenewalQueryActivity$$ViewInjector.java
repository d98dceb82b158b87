/*
 * Binds eight views from RenewalQueryActivity's layout to that activity's package-visible fields,
 * and clears them again. inject looks each id up in the given source, casts the view to the
 * field's declared type and assigns it; reset sets every one of those fields back to null so the
 * views can be released.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

public class RenewalQueryActivity$$ViewInjector<T extends RenewalQueryActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here with an error
   * naming the field from the description string. The cast follows the target field's declared
   * type, e.g. ClearEditText for etVinCode and LinearLayout for layoutRecVinCode.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_renewalQuery_carNum_tv, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.act_renewalQuery_carNum_tv, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.act_renewalQuery_vinCode_et, "field 'etVinCode'");
    target.etVinCode = finder.castView(view, R.id.act_renewalQuery_vinCode_et, "field 'etVinCode'");
    view = finder.findRequiredView(source, R.id.act_renewalQuery_vinCode_iv, "field 'ivCamera'");
    target.ivCamera = finder.castView(view, R.id.act_renewalQuery_vinCode_iv, "field 'ivCamera'");
    view = finder.findRequiredView(source, R.id.act_renewalQuery_recVinCode_layout, "field 'layoutRecVinCode'");
    target.layoutRecVinCode = finder.castView(view, R.id.act_renewalQuery_recVinCode_layout, "field 'layoutRecVinCode'");
    view = finder.findRequiredView(source, R.id.act_renewalQuery_recVinCode_tv, "field 'tvRecVinCode'");
    target.tvRecVinCode = finder.castView(view, R.id.act_renewalQuery_recVinCode_tv, "field 'tvRecVinCode'");
    view = finder.findRequiredView(source, R.id.act_renewalQuery_fillVinCode_tv, "field 'tvFillVinCode'");
    target.tvFillVinCode = finder.castView(view, R.id.act_renewalQuery_fillVinCode_tv, "field 'tvFillVinCode'");
    view = finder.findRequiredView(source, R.id.act_renewalQuery_next_tv, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.act_renewalQuery_next_tv, "field 'tvNext'");
  }

  /**
   * Nulls exactly the eight fields that inject filled, leaving the target holding no view
   * references.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvCarNum = null;
    target.etVinCode = null;
    target.ivCamera = null;
    target.layoutRecVinCode = null;
    target.tvRecVinCode = null;
    target.tvFillVinCode = null;
    target.tvNext = null;
  }
}
