/*
 * Binds sixteen views of InsureConfigurationActivity to its fields by resource id in inject, and
 * sets the same sixteen fields back to null in reset. Each lookup is paired with a cast to the
 * field's declared type, so for every id the layout must supply a view of exactly that kind. Until
 * inject has run, the activity's view fields stay null.
 */
package com.ixrono.app.tab.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Works on InsureConfigurationActivity or its subclasses; target receives the views found in
 * source.
 */
public class InsureConfigurationActivity$$ViewInjector<T extends InsureConfigurationActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Reused for each lookup. The quoted description names the field in the exception
        // ButterKnife throws when an id is absent from source or its view has another type, so the
        // activity cannot continue with a partly bound set of views.
        View view;
        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_title_tv, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.act_insureConfig_title_tv, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_back_iv, "field 'imgLeft'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.act_insureConfig_back_iv, "field 'imgLeft'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_service_iv, "field 'imgRight'");
        target.imgRight = (ImageView) finder.castView(view, R.id.act_insureConfig_service_iv, "field 'imgRight'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_offer_btn, "field 'btnNext'");
        target.btnNext = (Button) finder.castView(view, R.id.act_insureConfig_offer_btn, "field 'btnNext'");

        // The scroll container must be a support-library NestedScrollView for this cast to
        // succeed.
        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_scroll, "field 'scrollView'");
        target.scrollView = (NestedScrollView) finder.castView(view, R.id.act_insureConfig_scroll, "field 'scrollView'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_recyler, "field 'bizRecycler'");
        target.bizRecycler = (RecyclerView) finder.castView(view, R.id.act_insureConfig_recyler, "field 'bizRecycler'");

        // This id must refer to an ImageView, since the view is cast to one.
        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_tv_bizProblem, "field 'imgBizProblem'");
        target.imgBizProblem = (ImageView) finder.castView(view, R.id.act_insureConfig_tv_bizProblem, "field 'imgBizProblem'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_img_efcKey, "field 'img_efcKey'");
        target.img_efcKey = (ImageView) finder.castView(view, R.id.act_insureConfig_img_efcKey, "field 'img_efcKey'");

        // efcLayout and ccsLayout use different container types, LinearLayout and RelativeLayout,
        // and each cast must match the layout file.
        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_layout_efcContent, "field 'efcLayout'");
        target.efcLayout = (LinearLayout) finder.castView(view, R.id.act_insureConfig_layout_efcContent, "field 'efcLayout'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_tv_efcDate, "field 'tvEfcDate'");
        target.tvEfcDate = (TextView) finder.castView(view, R.id.act_insureConfig_tv_efcDate, "field 'tvEfcDate'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_layout_ccs, "field 'ccsLayout'");
        target.ccsLayout = (RelativeLayout) finder.castView(view, R.id.act_insureConfig_layout_ccs, "field 'ccsLayout'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_img_ccsKey, "field 'imgCCSKey'");
        target.imgCCSKey = (ImageView) finder.castView(view, R.id.act_insureConfig_img_ccsKey, "field 'imgCCSKey'");

        // This id, too, must refer to an ImageView for the cast to succeed.
        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_tv_efcProblem, "field 'imgEfcProblem'");
        target.imgEfcProblem = (ImageView) finder.castView(view, R.id.act_insureConfig_tv_efcProblem, "field 'imgEfcProblem'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_layout_efcTitle, "field 'layout_efcTitle'");
        target.layout_efcTitle = (RelativeLayout) finder.castView(view, R.id.act_insureConfig_layout_efcTitle, "field 'layout_efcTitle'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_layout_bizTitle, "field 'layout_bizTitle'");
        target.layout_bizTitle = (RelativeLayout) finder.castView(view, R.id.act_insureConfig_layout_bizTitle, "field 'layout_bizTitle'");

        view = (View) finder.findRequiredView(source, R.id.act_insureConfig_img_bizKey, "field 'img_bizKey'");
        target.img_bizKey = (ImageView) finder.castView(view, R.id.act_insureConfig_img_bizKey, "field 'img_bizKey'");
    }

    /**
     * Clears exactly the sixteen fields that inject sets, dropping the activity's references to
     * its views.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.imgLeft = null;
        target.imgRight = null;
        target.btnNext = null;
        target.scrollView = null;
        target.bizRecycler = null;
        target.imgBizProblem = null;
        target.img_efcKey = null;
        target.efcLayout = null;
        target.tvEfcDate = null;
        target.ccsLayout = null;
        target.imgCCSKey = null;
        target.imgEfcProblem = null;
        target.layout_efcTitle = null;
        target.layout_bizTitle = null;
        target.img_bizKey = null;
    }

}
