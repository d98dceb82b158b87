/*
 * Binds the five views of a pay-type row into MyViewHolder by id: the root layout, the name and
 * description text, the icon and the check image. findRequiredView makes a missing id fail at
 * inject time, castView converts each view to its field's type, and reset nulls the same five
 * fields.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayTypeSelectAdapter$MyViewHolder$$ViewInjector<T extends PayTypeSelectAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused across the lookups, and each view is assigned to its field immediately
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.item_payType_rl, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.item_payType_rl, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.item_payType_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_payType_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_payType_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.item_payType_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.item_payType_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.item_payType_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.item_payType_selectImg, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.item_payType_selectImg, "field 'ivCheck'");
  }

  @Override public void reset(T target) {
    target.rlRoot = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivIcon = null;
    target.ivCheck = null;
  }
}
