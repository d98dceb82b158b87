/*
 * Fills each view field of an OfferAdapter.OrderViewHolder by looking up a view by its id in the
 * given source and casting it to the field's type, and clears all eight fields again in reset. The
 * two methods form a pair: inject writes the fields that OrderViewHolder then reads during
 * binding, and reset sets exactly those fields back to null.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The type bound ties the injector to OrderViewHolder or a subclass, so every target has the
 * fields written below.
 */
public class OfferAdapter$OrderViewHolder$$ViewInjector<T extends OfferAdapter.OrderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when no view has the id, and the
        // quoted field name goes into that error message; castView likewise fails with the same
        // text if the view is not an ImageView.
        view = (View) finder.findRequiredView(source, R.id.item_offerList_logo_iv, "field 'img_logo'");
        target.img_logo = (ImageView) finder.castView(view, R.id.item_offerList_logo_iv, "field 'img_logo'");
        view = (View) finder.findRequiredView(source, R.id.item_offerList_tv_carNum, "field 'tv_carNum'");
        target.tv_carNum = (TextView) finder.castView(view, R.id.item_offerList_tv_carNum, "field 'tv_carNum'");
        view = (View) finder.findRequiredView(source, R.id.item_offerList_tv_safeKind, "field 'tv_safeKind'");
        target.tv_safeKind = (TextView) finder.castView(view, R.id.item_offerList_tv_safeKind, "field 'tv_safeKind'");
        view = (View) finder.findRequiredView(source, R.id.item_offerList_statue, "field 'tv_statue'");
        target.tv_statue = (TextView) finder.castView(view, R.id.item_offerList_statue, "field 'tv_statue'");
        view = (View) finder.findRequiredView(source, R.id.item_offerList_tv_moneyMiddle, "field 'tv_money'");
        target.tv_money = (TextView) finder.castView(view, R.id.item_offerList_tv_moneyMiddle, "field 'tv_money'");
        view = (View) finder.findRequiredView(source, R.id.item_offerList_tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.item_offerList_tv_time, "field 'tv_time'");
        view = (View) finder.findRequiredView(source, R.id.item_offerList_left_btn, "field 'btn_left'");
        // Both "button" fields are typed and cast as TextView, so the layout may use any TextView
        // subclass for them.
        target.btn_left = (TextView) finder.castView(view, R.id.item_offerList_left_btn, "field 'btn_left'");
        view = (View) finder.findRequiredView(source, R.id.item_offerList_right_btn, "field 'btn_right'");
        target.btn_right = (TextView) finder.castView(view, R.id.item_offerList_right_btn, "field 'btn_right'");
    }

    @Override
    public void reset(T target) {
        // Nulling every field that inject set lets the holder stop referencing the inflated views.
        target.img_logo = null;
        target.tv_carNum = null;
        target.tv_safeKind = null;
        target.tv_statue = null;
        target.tv_money = null;
        target.tv_time = null;
        target.btn_left = null;
        target.btn_right = null;
    }
}
