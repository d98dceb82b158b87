/*
 * Binds the avatar and three text views of one member row in TeamTypeFragment's list;
 * MyViewHolder's constructor triggers it with the row view as source. Each lookup is required, so
 * a row layout that lacks any of the four ids fails when the holder is created, not at bind. reset
 * nulls all four fields.
 */
package com.ixrono.app.tab.partner;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.CircleImage;

public class TeamTypeFragment$MyAdapter$MyViewHolder$$ViewInjector<T extends com.ixrono.app.tab.partner.TeamTypeFragment.MyAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_myRecommend_iv_header, "field 'ivHeader'");
    // ivHeader is cast to CircleImage, so the view with this id in the row layout must be of that
    // type.
    target.ivHeader = (CircleImage) finder.castView(view, R.id.item_myRecommend_iv_header, "field 'ivHeader'");
    view = (View) finder.findRequiredView(source, R.id.item_myRecommend_tv_registerTime, "field 'tv_registerTime'");
    target.tv_registerTime = (TextView) finder.castView(view, R.id.item_myRecommend_tv_registerTime, "field 'tv_registerTime'");
    view = (View) finder.findRequiredView(source, R.id.item_myRecommend_tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.item_myRecommend_tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.item_myRecommend_tv_phoneNum, "field 'tvPhoneNum'");
    target.tvPhoneNum = (TextView) finder.castView(view, R.id.item_myRecommend_tv_phoneNum, "field 'tvPhoneNum'");
  }

  @Override public void reset(T target) {
    target.ivHeader = null;
    target.tv_registerTime = null;
    target.tvName = null;
    target.tvPhoneNum = null;
  }
}
