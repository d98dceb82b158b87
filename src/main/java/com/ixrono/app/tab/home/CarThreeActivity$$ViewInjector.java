/*
 * Binds the ten views of CarThreeActivity to its fields by resource ID on inject and clears those
 * fields on reset; each lookup is required, so a layout missing any of these IDs makes inject
 * fail, and the quoted field description is used to name the field in that error.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

public class CarThreeActivity$$ViewInjector<T extends CarThreeActivity>
		implements ButterKnife.Injector<T>
{
	/**
	 * A single View local is reused for every lookup; castView then converts it to the field's
	 * declared type (Button, ImageView, TextView, RelativeLayout or ClearEditText), so a view of a
	 * different type in the layout fails here.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.act_cthree_next,
				"field 'btnNext'");
		target.btnNext = (Button) finder.castView(view, R.id.act_cthree_next,
				"field 'btnNext'");
		view = (View) finder.findRequiredView(source,
				R.id.common_control_left_iv, "field 'imgLeft'");
		target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv,
				"field 'imgLeft'");
		view = (View) finder.findRequiredView(source,
				R.id.common_control_right_iv, "field 'imgRight'");
		target.imgRight = (ImageView) finder.castView(view, R.id.common_control_right_iv,
				"field 'imgRight'");
		view = (View) finder.findRequiredView(source,
				R.id.act_carThree_hint_tv, "field 'tvHint'");
		target.tvHint = (TextView) finder.castView(view, R.id.act_carThree_hint_tv,
				"field 'tvHint'");
		view = (View) finder.findRequiredView(source,
				R.id.act_ctree_discern_layout, "field 'imgPhoto'");
		target.imgPhoto = (RelativeLayout) finder.castView(view,
				R.id.act_ctree_discern_layout, "field 'imgPhoto'");
		view = (View) finder
				.findRequiredView(source, R.id.act_cthree_et_code,
						"field 'etCode'");
		target.etCode = (ClearEditText) finder.castView(view, R.id.act_cthree_et_code,
				"field 'etCode'");
		view = (View) finder.findRequiredView(source, R.id.act_cthree_et_motor,
				"field 'etMotor'");
		target.etMotor = (ClearEditText) finder.castView(view, R.id.act_cthree_et_motor,
				"field 'etMotor'");
		view = (View) finder.findRequiredView(source, R.id.act_ctree_number,
				"field 'tvNumber'");
		target.tvNumber = (TextView) finder.castView(view, R.id.act_ctree_number,
				"field 'tvNumber'");
		view = (View) finder.findRequiredView(source,
				R.id.act_cthree_tv_registDate, "field 'tvRegisterDate'");
		target.tvRegisterDate = (TextView) finder.castView(view,
				R.id.act_cthree_tv_registDate, "field 'tvRegisterDate'");
		view = (View) finder.findRequiredView(source,
				R.id.act_cthree_layout_registDate, "field 'layoutRegisterDate'");
		target.layoutRegisterDate = (RelativeLayout) finder.castView(view,
				R.id.act_cthree_layout_registDate, "field 'layoutRegisterDate'");
	}

	/**
	 * Nulls the same ten fields that inject sets, so the activity stops referencing the views; if
	 * a field is added to inject, it must also be cleared here.
	 */
	@Override
	public void reset(T target)
	{
		target.btnNext = null;
		target.imgLeft = null;
		target.imgRight = null;
		target.tvHint = null;
		target.imgPhoto = null;
		target.etCode = null;
		target.etMotor = null;
		target.tvNumber = null;
		target.tvRegisterDate = null;
		target.layoutRegisterDate = null;
	}
}
