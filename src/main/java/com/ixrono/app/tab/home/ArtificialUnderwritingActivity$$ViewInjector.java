/*
 * Binds ten view fields of the underwriting activity to views in its layout and clears them again.
 * inject looks up each view by resource id and assigns it to the matching field on the target,
 * while reset sets the same ten fields back to null. The quoted field names are only used to
 * describe the field when a lookup or cast fails.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class ArtificialUnderwritingActivity$$ViewInjector<T extends com.ixrono.app.tab.home.ArtificialUnderwritingActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is needed only until its cast
        // result is stored in the target field.
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
        view = finder.findRequiredView(source, R.id.act_artificial_showDetail, "field 'tvShowDetail'");
        target.tvShowDetail = finder.castView(view, R.id.act_artificial_showDetail, "field 'tvShowDetail'");
        view = finder.findRequiredView(source, R.id.act_artificial_backHome, "field 'tvBackHome'");
        target.tvBackHome = finder.castView(view, R.id.act_artificial_backHome, "field 'tvBackHome'");
        view = finder.findRequiredView(source, R.id.act_artificial_insureCom_iv, "field 'ivCom'");
        target.ivCom = finder.castView(view, R.id.act_artificial_insureCom_iv, "field 'ivCom'");
        view = finder.findRequiredView(source, R.id.act_artificial_insureName_tv, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.act_artificial_insureName_tv, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.act_artificial_carNum_tv, "field 'tvCarNum'");
        target.tvCarNum = finder.castView(view, R.id.act_artificial_carNum_tv, "field 'tvCarNum'");
        view = finder.findRequiredView(source, R.id.act_artificial_time_tv, "field 'tvCommitTime'");
        target.tvCommitTime = finder.castView(view, R.id.act_artificial_time_tv, "field 'tvCommitTime'");
        view = finder.findRequiredView(source, R.id.act_artificial_completeTime_tv, "field 'tvCompleteTime'");
        target.tvCompleteTime = finder.castView(view, R.id.act_artificial_completeTime_tv, "field 'tvCompleteTime'");
        view = finder.findRequiredView(source, R.id.act_artificial_mark_tv, "field 'tvMark'");
        target.tvMark = finder.castView(view, R.id.act_artificial_mark_tv, "field 'tvMark'");
    }

    /**
     * Drops the references to every field set in inject, so the target no longer holds views after
     * it is reset.
     */
    @Override
    public void reset(T target) {
        target.imgLeft = null;
        target.imgRight = null;
        target.tvShowDetail = null;
        target.tvBackHome = null;
        target.ivCom = null;
        target.tvName = null;
        target.tvCarNum = null;
        target.tvCommitTime = null;
        target.tvCompleteTime = null;
        target.tvMark = null;
    }

}
