/*
 * Looks up the five views that BankListActivity uses by resource id in the given source and casts
 * each one to its field's type. inject has to run once the activity's layout is set and before any
 * of these fields is read. reset sets the same five fields back to null so the activity stops
 * holding those views. The quoted field name passed with each lookup is used in the message if the
 * lookup or cast fails.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class BankListActivity$$ViewInjector<T extends BankListActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView throws when the id is absent from the source, so the layout must
        // contain every id used here, and castView then requires the view to be of the field's
        // type.
        view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");

        view = (View) finder.findRequiredView(source, R.id.common_control_right_tv, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.common_control_right_tv, "field 'tvRight'");

        view = (View) finder.findRequiredView(source, R.id.act_bankList_recycler, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_bankList_recycler, "field 'recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.act_bankList_none_iv, "field 'ivNone'");
        target.ivNone = (ImageView) finder.castView(view, R.id.act_bankList_none_iv, "field 'ivNone'");


        view = (View) finder.findRequiredView(source, R.id.act_bankList_addBank_layout, "field 'layoutAdd'");
        target.layoutAdd = (RelativeLayout) finder.castView(view, R.id.act_bankList_addBank_layout, "field 'layoutAdd'");
    }

    /**
     * Clears exactly the fields that inject assigned.
     */
    @Override
    public void reset(T target) {
        target.imgLeft = null;
        target.tvRight = null;
        target.recyclerView=null;
        target.ivNone=null;
        target.layoutAdd=null;
    }

}
