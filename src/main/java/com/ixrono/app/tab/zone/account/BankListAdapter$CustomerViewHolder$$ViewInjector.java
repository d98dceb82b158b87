/*
 * Looks up the four row views of a bank list item by resource id in the given source, casts each
 * one to its field type and stores it in the holder. reset sets the same four fields back to null.
 * A missing id or a view of the wrong type makes the lookup fail, and the quoted field name is put
 * in that error message.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class BankListAdapter$CustomerViewHolder$$ViewInjector<T extends BankListAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.item_bankList_name_tv, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.item_bankList_name_tv, "field 'tvName'");

        view = (View) finder.findRequiredView(source, R.id.item_bankList_card_tv, "field 'tvCard'");
        target.tvCard = (TextView) finder.castView(view, R.id.item_bankList_card_tv, "field 'tvCard'");

        view = (View) finder.findRequiredView(source, R.id.item_bankList_iv, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.item_bankList_iv, "field 'imageView'");

        // The item layout's view for this id must be an ImageButton to match the holder field.
        view = (View) finder.findRequiredView(source, R.id.item_bankList_del_iv, "field 'ivDelete'");
        target.ivDelete = (ImageButton) finder.castView(view, R.id.item_bankList_del_iv, "field 'ivDelete'");


    }

    @Override
    public void reset(T target) {
        target.tvName = null;
        target.tvCard = null;
        target.imageView = null;
        target.ivDelete=null;
    }

}
