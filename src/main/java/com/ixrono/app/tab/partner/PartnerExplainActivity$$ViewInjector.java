/*
 * Binds the partner-explanation screen's back icon and content text view onto the activity; reset
 * nulls both fields again.
 */
package com.ixrono.app.tab.partner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PartnerExplainActivity$$ViewInjector<T extends com.ixrono.app.tab.partner.PartnerExplainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, using the given field description in its message, if the id is
    // absent from the source; castView then narrows the found view to the field's widget type.
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.act_partnerExplain_content_tv, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.act_partnerExplain_content_tv, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvContent = null;
  }
}
