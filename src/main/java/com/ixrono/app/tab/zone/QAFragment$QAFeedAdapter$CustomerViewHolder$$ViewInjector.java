/*
 * Binds a question row holder's text field and tappable layout field from one item view, and nulls
 * both on reset. CustomerViewHolder's constructor reaches this through ButterKnife.inject.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class QAFragment$QAFeedAdapter$CustomerViewHolder$$ViewInjector<T extends com.ixrono.app.tab.zone.QAFragment.QAFeedAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Ids are looked up inside the row passed as source, so each holder gets only its own row's
   * views.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_qa_question_tv, "field 'tvQuestion'");
    target.tvQuestion = (TextView) finder.castView(view, R.id.item_qa_question_tv, "field 'tvQuestion'");
    view = (View) finder.findRequiredView(source, R.id.item_qa_layout, "field 'layout'");
    target.layout = (RelativeLayout) finder.castView(view, R.id.item_qa_layout, "field 'layout'");
  }

  @Override public void reset(T target) {
    target.tvQuestion = null;
    target.layout = null;
  }
}
