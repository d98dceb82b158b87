/*
 * Binds the eight view fields of PayTypeSelectActivity to their layout views and clears them
 * again. inject looks up each required view by id in the source and casts it to the field's
 * declared type. The quoted field name is passed along so a missing or wrongly typed view can be
 * reported by field. reset nulls the same fields so the activity no longer holds its views.
 */
package com.ixrono.app.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayTypeSelectActivity$$ViewInjector<T extends PayTypeSelectActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// One View local is reused for every lookup. Each pair of lines finds the required view by
		// id and then casts it before assigning it to the target field, so a lookup and its cast
		// must use the same id.
		View view;
		view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
		target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
		view = (View) finder.findRequiredView(source, R.id.act_payType_hint_tv, "field 'tvTopHint'");
		target.tvTopHint = (TextView) finder.castView(view, R.id.act_payType_hint_tv, "field 'tvTopHint'");
		view = (View) finder.findRequiredView(source, R.id.act_payType_orderNo_tv, "field 'tvOrderNum'");
		target.tvOrderNum = (TextView) finder.castView(view, R.id.act_payType_orderNo_tv, "field 'tvOrderNum'");
		view = (View) finder.findRequiredView(source, R.id.act_payType_orderNo_money, "field 'tvMoney'");
		target.tvMoney = (TextView) finder.castView(view, R.id.act_payType_orderNo_money, "field 'tvMoney'");
		view = (View) finder.findRequiredView(source, R.id.act_payType_time_tv, "field 'tvTime'");
		target.tvTime = (TextView) finder.castView(view, R.id.act_payType_time_tv, "field 'tvTime'");
		view = (View) finder.findRequiredView(source, R.id.act_payType_pay_tv, "field 'tvPay'");
		target.tvPay = (TextView) finder.castView(view, R.id.act_payType_pay_tv, "field 'tvPay'");
		view = (View) finder.findRequiredView(source, R.id.act_payTyp_empty, "field 'emptyView'");
		target.emptyView = (TextView) finder.castView(view, R.id.act_payTyp_empty, "field 'emptyView'");
		view = (View) finder.findRequiredView(source, R.id.act_payTyp_recyclerView, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_payTyp_recyclerView, "field 'recyclerView'");
	}

	/**
	 * reset has to null exactly the fields that inject assigns. Adding a binding above needs a
	 * matching line here, or that view stays referenced after reset.
	 */
	@Override
	public void reset(T target) {
		target.imgLeft = null;
		target.tvTopHint = null;
		target.tvOrderNum = null;
		target.tvMoney = null;
		target.tvTime = null;
		target.tvPay = null;
		target.emptyView = null;
		target.recyclerView = null;
	}
}
