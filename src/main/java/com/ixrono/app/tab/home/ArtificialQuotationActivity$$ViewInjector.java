/*
 * Binds the eleven view fields of an ArtificialQuotationActivity to the views in its layout and
 * clears them again. inject works through the ids in order. For each id it fetches the view from
 * source through the finder, casts it to the field's declared type and assigns it on the target.
 * reset nulls the same eleven fields.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class ArtificialQuotationActivity$$ViewInjector<T extends com.ixrono.app.tab.home.ArtificialQuotationActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required. If an id is missing from the source layout, the finder fails with
     * the quoted field name, and the fields earlier in the order are already set by then.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The two top-bar ids are the shared common_control names, so the bound layout must
        // contain those top-bar views as well as the quotation views.
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
        view = finder.findRequiredView(source, R.id.act_quotation_showDetail, "field 'tvShowDetail'");
        target.tvShowDetail = finder.castView(view, R.id.act_quotation_showDetail, "field 'tvShowDetail'");
        view = finder.findRequiredView(source, R.id.act_quotation_backHome, "field 'tvBackHome'");
        target.tvBackHome = finder.castView(view, R.id.act_quotation_backHome, "field 'tvBackHome'");
        view = finder.findRequiredView(source, R.id.act_quotation_insureCom_iv, "field 'ivCom'");
        target.ivCom = finder.castView(view, R.id.act_quotation_insureCom_iv, "field 'ivCom'");
        view = finder.findRequiredView(source, R.id.act_quotation_carNum_tv, "field 'tvCarNum'");
        target.tvCarNum = finder.castView(view, R.id.act_quotation_carNum_tv, "field 'tvCarNum'");
        view = finder.findRequiredView(source, R.id.act_quotation_vinCode_tv, "field 'tvVinCode'");
        target.tvVinCode = finder.castView(view, R.id.act_quotation_vinCode_tv, "field 'tvVinCode'");
        view = finder.findRequiredView(source, R.id.act_quotation_engine_tv, "field 'tvEngineNo'");
        target.tvEngineNo = finder.castView(view, R.id.act_quotation_engine_tv, "field 'tvEngineNo'");
        view = finder.findRequiredView(source, R.id.act_quotation_time_tv, "field 'tvSubmitTime'");
        target.tvSubmitTime = finder.castView(view, R.id.act_quotation_time_tv, "field 'tvSubmitTime'");
        view = finder.findRequiredView(source, R.id.act_quotation_completeTime_tv, "field 'tvCompleteTime'");
        target.tvCompleteTime = finder.castView(view, R.id.act_quotation_completeTime_tv, "field 'tvCompleteTime'");
        view = finder.findRequiredView(source, R.id.act_quotation_mark_tv, "field 'tvMark'");
        target.tvMark = finder.castView(view, R.id.act_quotation_mark_tv, "field 'tvMark'");
    }

    /**
     * After reset every bound field is null, so any later use of them by the activity needs a
     * fresh inject.
     */
    @Override public void reset(T target) {
        target.imgLeft = null;
        target.imgRight = null;
        target.tvShowDetail = null;
        target.tvBackHome = null;
        target.ivCom = null;
        target.tvCarNum = null;
        target.tvVinCode = null;
        target.tvEngineNo = null;
        target.tvSubmitTime = null;
        target.tvCompleteTime = null;
        target.tvMark = null;
    }
}
