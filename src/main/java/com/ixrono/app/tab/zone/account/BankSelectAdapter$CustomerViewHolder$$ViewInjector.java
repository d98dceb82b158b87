/*
 * Looks up the five row views of a bank-selection item by resource id in the given source and
 * casts each one to its field type in the holder. reset sets the same five fields back to null. If
 * an id is missing or has a different view type, the lookup fails with the quoted field name in
 * its message.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class BankSelectAdapter$CustomerViewHolder$$ViewInjector<T extends BankSelectAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // The layout field is the whole row; BankSelectAdapter puts the row's click listener on
        // it.
        view = (View) finder.findRequiredView(source, R.id.item_bankSelect_layout, "field 'layout'");
        target.layout = (RelativeLayout) finder.castView(view, R.id.item_bankSelect_layout, "field 'layout'");

        view = (View) finder.findRequiredView(source, R.id.item_bankSelect_name_tv, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.item_bankSelect_name_tv, "field 'tvName'");

        view = (View) finder.findRequiredView(source, R.id.item_bankSelect_card_tv, "field 'tvCard'");
        target.tvCard = (TextView) finder.castView(view, R.id.item_bankSelect_card_tv, "field 'tvCard'");

        view = (View) finder.findRequiredView(source, R.id.item_bankSelect_iv, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.item_bankSelect_iv, "field 'imageView'");

        // The check mark view for this id, which the adapter shows only on the selected card.
        view = (View) finder.findRequiredView(source, R.id.item_bankSelect_checked_iv, "field 'ivSelected'");
        target.ivSelected = (ImageView) finder.castView(view, R.id.item_bankSelect_checked_iv, "field 'ivSelected'");


    }

    @Override
    public void reset(T target) {
        target.layout = null;
        target.tvName = null;
        target.tvCard = null;
        target.imageView = null;
        target.ivSelected=null;
    }

}
