/*
 * Binds the seven TextViews of one policy list row to the matching fields of a
 * PolicyCarAdapter.OrderViewHolder, and releases them again on reset.
 */
package com.ixrono.app.tab.zone.policy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PolicyCarAdapter$OrderViewHolder$$ViewInjector<T extends PolicyCarAdapter.OrderViewHolder> implements ButterKnife.Injector<T> {

	/**
	 * Each field is filled in two steps. findRequiredView looks up the id inside source and fails
	 * with the quoted field description if the id is absent. castView then converts the View to
	 * the field's TextView type.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.item_policy_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.item_policy_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.item_policy_statue, "field 'tv_statue'");
		target.tv_statue = finder.castView(view, R.id.item_policy_statue, "field 'tv_statue'");
		view = finder.findRequiredView(source, R.id.item_policy_money_tv, "field 'tv_money'");
		target.tv_money = finder.castView(view, R.id.item_policy_money_tv, "field 'tv_money'");
		view = finder.findRequiredView(source, R.id.item_policy_tv1, "field 'tv1'");
		target.tv1 = finder.castView(view, R.id.item_policy_tv1, "field 'tv1'");
		view = finder.findRequiredView(source, R.id.item_policy_tv2, "field 'tv2'");
		target.tv2 = finder.castView(view, R.id.item_policy_tv2, "field 'tv2'");
		view = finder.findRequiredView(source, R.id.item_policy_tv3, "field 'tv3'");
		target.tv3 = finder.castView(view, R.id.item_policy_tv3, "field 'tv3'");
		view = finder.findRequiredView(source, R.id.item_policy_tv4, "field 'tv4'");
		target.tv4 = finder.castView(view, R.id.item_policy_tv4, "field 'tv4'");
	}

	/**
	 * Clears every field that inject set, so the holder no longer refers to the row's views.
	 */
	@Override public void reset(T target) {
		target.tv_name = null;
		target.tv_statue = null;
		target.tv_money = null;
		target.tv1 = null;
		target.tv2 = null;
		target.tv3 = null;
		target.tv4 = null;
	}
}
