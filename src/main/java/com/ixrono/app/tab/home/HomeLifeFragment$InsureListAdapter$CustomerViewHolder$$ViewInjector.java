/*
 * Fills the row holder's ten view fields from an inflated row, one required lookup and cast per
 * field, and clears all ten in reset. The holder calls inject from its constructor, so every field
 * is set before the adapter binds data. If any id is missing from the row layout, or its view has
 * a different type, the lookup fails at that point and the error message names the field.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class HomeLifeFragment$InsureListAdapter$CustomerViewHolder$$ViewInjector<T extends com.ixrono.app.tab.home.HomeLifeFragment.InsureListAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks the view up by id and then casts it to the field's declared type. The
        // quoted field name is used only in the error message if the lookup or the cast fails.
        view = finder.findRequiredView(source, R.id.insure_list_img, "field 'mImg'");
        target.mImg = (ImageView) finder.castView(view, R.id.insure_list_img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.insure_mark_tv, "field 'mTvMark'");
        target.mTvMark = (TextView) finder.castView(view, R.id.insure_mark_tv, "field 'mTvMark'");
        view = finder.findRequiredView(source, R.id.insure_list_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.insure_list_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.insure_list_desc_tv, "field 'mTvDesc'");
        target.mTvDesc = (TextView) finder.castView(view, R.id.insure_list_desc_tv, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.insure_list_trial_tv, "field 'tvTrial'");
        target.tvTrial = (TextView) finder.castView(view, R.id.insure_list_trial_tv, "field 'tvTrial'");
        view = finder.findRequiredView(source, R.id.insure_list_deadline_tv, "field 'tvDeadLine'");
        target.tvDeadLine = (TextView) finder.castView(view, R.id.insure_list_deadline_tv, "field 'tvDeadLine'");
        view = finder.findRequiredView(source, R.id.insure_list_tv_price, "field 'priceTv'");
        target.priceTv = (TextView) finder.castView(view, R.id.insure_list_tv_price, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.insure_list_tv_unit, "field 'unitTv'");
        target.unitTv = (TextView) finder.castView(view, R.id.insure_list_tv_unit, "field 'unitTv'");
        view = finder.findRequiredView(source, R.id.insure_list_generalization_tv, "field 'glTv'");
        target.glTv = (TextView) finder.castView(view, R.id.insure_list_generalization_tv, "field 'glTv'");
        // The divider is cast to TextView, so the view behind insure_list_line must be a TextView
        // or a subclass of it.
        view = finder.findRequiredView(source, R.id.insure_list_line, "field 'line'");
        target.line = (TextView) finder.castView(view, R.id.insure_list_line, "field 'line'");
    }

    @Override 
    public void reset(T target) {
        // Nulling the fields drops the holder's references to the row's views; reading any of them
        // after reset gives null until inject runs again.
        target.mImg = null;
        target.mTvMark = null;
        target.mTitleTv = null;
        target.mTvDesc = null;
        target.tvTrial = null;
        target.tvDeadLine = null;
        target.priceTv = null;
        target.unitTv = null;
        target.glTv = null;
        target.line = null;
    }
}
