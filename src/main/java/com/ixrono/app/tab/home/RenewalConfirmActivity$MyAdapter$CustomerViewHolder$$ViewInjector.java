/*
 * Binds one renewal list row's root layout, info text and money text onto a CustomerViewHolder of
 * RenewalConfirmActivity.MyAdapter, and nulls them on reset.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class RenewalConfirmActivity$MyAdapter$CustomerViewHolder$$ViewInjector<T extends RenewalConfirmActivity.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
    /**
     * source is the row view being bound, so every inflated row must contain all three ids or
     * findRequiredView fails with the quoted field name.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_renewal_root_layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.item_renewal_root_layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.item_renewal_info_tv, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.item_renewal_info_tv, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.item_renewal_money_tv, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.item_renewal_money_tv, "field 'tvMoney'");
    }

    @Override public void reset(T target) {
        target.layout = null;
        target.tvInfo = null;
        target.tvMoney = null;
    }
}
