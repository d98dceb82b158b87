/*
 * Fills a message row holder's time, content, title and arrow fields from the row's item view, and
 * nulls them on reset. MessageHolder's constructor reaches this through ButterKnife.inject.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class MessageListAct$MyAdapter$MessageHolder$$ViewInjector<T extends com.ixrono.app.tab.zone.MessageListAct.MyAdapter.MessageHolder> implements ButterKnife.Injector<T> {
  /**
   * Ids are looked up inside source, the single item view passed in, so each holder gets its own
   * row's views. A missing or wrongly typed view fails with the quoted field name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_messageList_tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.item_messageList_tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.item_messageList_tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.item_messageList_tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.item_messageList_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.item_messageList_tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.item_messageList_iv_arrow, "field 'ivArrow'");
    target.ivArrow = (ImageView) finder.castView(view, R.id.item_messageList_iv_arrow, "field 'ivArrow'");
  }

  /**
   * Clears the same four fields that inject filled.
   */
  @Override public void reset(T target) {
    target.tvTime = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.ivArrow = null;
  }
}
