/*
 * Looks up the three views that BankSelectActivity uses by resource id in the given source, casts
 * each one to its field type and assigns it to the target. reset sets the same three fields back
 * to null. The quoted field name goes into the error if an id is missing or has the wrong view
 * type.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class BankSelectActivity$$ViewInjector<T extends BankSelectActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");

        view = (View) finder.findRequiredView(source, R.id.act_bankList_recycler, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_bankList_recycler, "field 'recyclerView'");


        // This id has to exist in the activity's layout, or findRequiredView fails before the
        // activity can wire its add row.
        view = (View) finder.findRequiredView(source, R.id.act_bankList_addBank_layout, "field 'layoutAdd'");
        target.layoutAdd = (RelativeLayout) finder.castView(view, R.id.act_bankList_addBank_layout, "field 'layoutAdd'");
    }

    @Override
    public void reset(T target) {
        target.imgLeft = null;
        target.recyclerView=null;
        target.layoutAdd=null;
    }

}
