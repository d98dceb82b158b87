/*
 * Looks up the seven views of one insurance row by id and stores them in the matching fields of an
 * InsureConfigAdapter.CustomerViewHolder, and sets those fields back to null on reset.
 * CustomerViewHolder's constructor starts the lookup by calling ButterKnife.inject.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Works on CustomerViewHolder or its subclasses, writing straight into the holder's
 * package-private fields.
 */
public class InsureConfigAdapter$CustomerViewHolder$$ViewInjector<T extends InsureConfigAdapter.CustomerViewHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Each view is found first and then cast to its field's type. The quoted description names
        // the field in the exception ButterKnife throws when the id is missing or the view has
        // another type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_insureConfig_item_rl, "field 'insuTypeRl'");
        target.insuTypeRl = (RelativeLayout) finder.castView(view, R.id.item_insureConfig_item_rl, "field 'insuTypeRl'");

        view = (View) finder.findRequiredView(source, R.id.item_insureConfig_selected_iv, "field 'ivCheck'");
        target.ivCheck = (ImageView) finder.castView(view, R.id.item_insureConfig_selected_iv, "field 'ivCheck'");

        view = (View) finder.findRequiredView(source, R.id.item_insureConfig_insuType, "field 'tvInsuType'");
        target.tvInsuType = (TextView) finder.castView(view, R.id.item_insureConfig_insuType, "field 'tvInsuType'");

        view = (View) finder.findRequiredView(source, R.id.item_insureConfig_sublist, "field 'tvSubList'");
        target.tvSubList = (TextView) finder.castView(view, R.id.item_insureConfig_sublist, "field 'tvSubList'");

        view = (View) finder.findRequiredView(source, R.id.item_insureConfig_old_tv, "field 'tvOld'");
        target.tvOld = (TextView) finder.castView(view, R.id.item_insureConfig_old_tv, "field 'tvOld'");

        view = (View) finder.findRequiredView(source, R.id.item_insureConfig_slider_iv, "field 'ivSlider'");
        // The cast is to TextView because ivSlider is declared as a TextView in
        // CustomerViewHolder, so the row layout must hold a TextView under this id.
        target.ivSlider = (TextView) finder.castView(view, R.id.item_insureConfig_slider_iv, "field 'ivSlider'");

        // No cast step is needed here because line is typed as a plain View.
        target.line = (View) finder.findRequiredView(source, R.id.item_insure_line, "field 'line'");
    }

    @Override
    public void reset(T target) {
        // Nulling every injected field drops the holder's references to the row views.
        target.insuTypeRl = null;
        target.ivCheck = null;
        target.tvInsuType = null;
        target.tvSubList = null;
        target.tvOld = null;
        target.ivSlider = null;
        target.line = null;
    }

}
