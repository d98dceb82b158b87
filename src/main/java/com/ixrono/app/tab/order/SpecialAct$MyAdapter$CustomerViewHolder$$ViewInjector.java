/*
 * Binds the title and content text views of one SpecialAct list row. inject locates each view by
 * id under the row's root view and casts it into the holder, and reset nulls both.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class SpecialAct$MyAdapter$CustomerViewHolder$$ViewInjector<T extends SpecialAct.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Runs from the holder's constructor through ButterKnife.inject.
    view = (View) finder.findRequiredView(source, R.id.item_special_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.item_special_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.item_special_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.item_special_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
