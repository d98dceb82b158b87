/*
 * Attaches the nine views of CashingAllActivity's layout to the activity's package-visible fields,
 * and later detaches them. inject looks up each id under source through the finder and casts the
 * result to the type of the field it fills. reset sets the same nine fields back to null, so the
 * activity no longer refers to those views. Each field that inject fills is cleared in reset, so
 * adding a bound view to the activity needs a matching line in both methods.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingAllActivity$$ViewInjector<T extends CashingAllActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of lines finds a required view by id and then casts it to the type of the target
     * field. If the view is missing, the finder raises an error, and the quoted text names the
     * field in that message. Nothing else uses that text.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_abnormalCapital_layout, "field 'layoutAbnormalCapital'");
        target.layoutAbnormalCapital = finder.castView(view, R.id.act_cashingAll_abnormalCapital_layout, "field 'layoutAbnormalCapital'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_abnormalCapitalDesc_tv, "field 'tvAbnormalCapitalDesc'");
        target.tvAbnormalCapitalDesc = finder.castView(view, R.id.act_cashingAll_abnormalCapitalDesc_tv, "field 'tvAbnormalCapitalDesc'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_abnormalCapital_tv, "field 'tvAbnormalCapital'");
        target.tvAbnormalCapital = finder.castView(view, R.id.act_cashingAll_abnormalCapital_tv, "field 'tvAbnormalCapital'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_car_btn, "field 'btnCarCashing'");
        target.btnCarCashing = finder.castView(view, R.id.act_cashingAll_car_btn, "field 'btnCarCashing'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_car_tv, "field 'tvCarMoney'");
        target.tvCarMoney = finder.castView(view, R.id.act_cashingAll_car_tv, "field 'tvCarMoney'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_life_btn, "field 'btnLifeCashing'");
        target.btnLifeCashing = finder.castView(view, R.id.act_cashingAll_life_btn, "field 'btnLifeCashing'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_life_tv, "field 'tvLifeMoney'");
        target.tvLifeMoney = finder.castView(view, R.id.act_cashingAll_life_tv, "field 'tvLifeMoney'");
        view = finder.findRequiredView(source, R.id.act_cashingAll_recycler_rule, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.act_cashingAll_recycler_rule, "field 'recyclerView'");
    }

    /**
     * Clears exactly the fields that inject filled, in the same order, so the views can be
     * released once the activity is done with them.
     */
    @Override public void reset(T target) {
        target.imgLeft = null;
        target.layoutAbnormalCapital = null;
        target.tvAbnormalCapitalDesc = null;
        target.tvAbnormalCapital = null;
        target.btnCarCashing = null;
        target.tvCarMoney = null;
        target.btnLifeCashing = null;
        target.tvLifeMoney = null;
        target.recyclerView = null;
    }
}
