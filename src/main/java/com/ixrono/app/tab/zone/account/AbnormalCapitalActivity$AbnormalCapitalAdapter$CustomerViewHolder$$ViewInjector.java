/*
 * Binds the four TextViews of one abnormal-capital list row (description, time, detail and reason)
 * to a CustomerViewHolder, and clears them again. It is the injector that ButterKnife.inject uses
 * when the holder's constructor runs. Each view is looked up as required, so an item layout
 * without one of these ids fails at inflation time rather than when the row is bound.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class AbnormalCapitalActivity$AbnormalCapitalAdapter$CustomerViewHolder$$ViewInjector<T extends AbnormalCapitalActivity.AbnormalCapitalAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_abnormal_desc_tv, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.item_abnormal_desc_tv, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.item_abnormal_time_tv, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.item_abnormal_time_tv, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.item_abnormal_detail_tv, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.item_abnormal_detail_tv, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.item_abnormal_reason_tv, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.item_abnormal_reason_tv, "field 'tvReason'");
    }

    @Override
    public void reset(T target) {
        target.tvDesc = null;
        target.tvTime = null;
        target.tvDetail = null;
        target.tvReason = null;
    }
}
