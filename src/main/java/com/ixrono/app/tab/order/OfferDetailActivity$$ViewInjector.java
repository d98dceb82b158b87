/*
 * Binds 55 view fields of OfferDetailActivity to views found by resource id, and sets them back to
 * null again. ButterKnife finds this class by the target's class name followed by $$ViewInjector.
 * It calls inject with a Finder for the source, an Activity or a View. Each field is looked up
 * with findRequiredView and then checked against the field's declared type with castView. reset
 * undoes every assignment that inject makes, so the two methods must always list the same fields.
 * Fields are written directly, so each one must stay non-private and in the activity's package.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The type parameter lets this binder serve OfferDetailActivity or any subclass. Every assignment
 * targets fields declared on OfferDetailActivity.
 */
public class OfferDetailActivity$$ViewInjector<T extends com.ixrono.app.tab.order.OfferDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * One View local is reused for every lookup and only carries a value from a findRequiredView
     * to the castView after it. If a required view is missing, findRequiredView throws with the
     * quoted field description in its message. castView throws if the view is not of the field's
     * type. Either way inject stops at the first failure, and the fields after it keep their
     * previous values.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first four ids use the shared common_control_ prefix: the title text plus the three
        // title-bar icons that the activity sets to back, service and share images.
        view = finder.findRequiredView(source, R.id.common_control_title_text, "field 'tvTitle'");
        //noinspection ResourceType
        target.tvTitle = finder.castView(view, R.id.common_control_title_text, "field 'tvTitle'");
        // imgLeft is the back icon; the activity finishes when it is clicked.
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        //noinspection ResourceType
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        // imgRight is the icon that opens the service dialog in the activity.
        view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
        //noinspection ResourceType
        target.imgRight = finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
        // imgShare is bound to the second right-hand icon, common_control_right_iv2, not to an id
        // with "share" in its name. A layout change must keep this id for sharing to work.
        view = finder.findRequiredView(source, R.id.common_control_right_iv2, "field 'imgShare'");
        //noinspection ResourceType
        target.imgShare = finder.castView(view, R.id.common_control_right_iv2, "field 'imgShare'");
        // The view with this id must really be a NestedScrollView, because castView checks it
        // against the field's declared type.
        view = finder.findRequiredView(source, R.id.act_offerDetail_layout_content, "field 'layoutContent'");
        //noinspection ResourceType
        target.layoutContent = finder.castView(view, R.id.act_offerDetail_layout_content, "field 'layoutContent'");
        // layoutHint wraps the reference text and timer. The activity shows it only for quotes
        // that carry premiums (states 2 and 40).
        view = finder.findRequiredView(source, R.id.act_offerDetail_layout_hint, "field 'layoutHint'");
        //noinspection ResourceType
        target.layoutHint = finder.castView(view, R.id.act_offerDetail_layout_hint, "field 'layoutHint'");
        // tvTimer holds either the fixed reference text or, for a live quote, the countdown that
        // setTimerStr writes each tick.
        view = finder.findRequiredView(source, R.id.act_offerDetail_timer_tv, "field 'tvTimer'");
        //noinspection ResourceType
        target.tvTimer = finder.castView(view, R.id.act_offerDetail_timer_tv, "field 'tvTimer'");
        // ivComLogo receives the insurer logo through ImageLoaderUtil, with a default icon as
        // fallback.
        view = finder.findRequiredView(source, R.id.act_offerDetail_company_iv, "field 'ivComLogo'");
        //noinspection ResourceType
        target.ivComLogo = finder.castView(view, R.id.act_offerDetail_company_iv, "field 'ivComLogo'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_carNum_tv, "field 'tvCarNum'");
        //noinspection ResourceType
        target.tvCarNum = finder.castView(view, R.id.act_offerDetail_carNum_tv, "field 'tvCarNum'");
        // tvTotal shows either the premium total or a status line, depending on the offer state.
        view = finder.findRequiredView(source, R.id.act_offerDetail_total_tv, "field 'tvTotal'");
        //noinspection ResourceType
        target.tvTotal = finder.castView(view, R.id.act_offerDetail_total_tv, "field 'tvTotal'");
        // ivShowDetail is the arrow that toggles layoutDetail, the commission panel. The
        // activity's showDetail flag drives both views.
        view = finder.findRequiredView(source, R.id.act_offerDetail_show_iv, "field 'ivShowDetail'");
        //noinspection ResourceType
        target.ivShowDetail = finder.castView(view, R.id.act_offerDetail_show_iv, "field 'ivShowDetail'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_detailInfo_layout, "field 'layoutDetail'");
        //noinspection ResourceType
        target.layoutDetail = finder.castView(view, R.id.act_offerDetail_detailInfo_layout, "field 'layoutDetail'");
        // tvAmount and tvPrivilege sit inside the detail panel and hold the commission line and
        // the discount line built from the remarks.
        view = finder.findRequiredView(source, R.id.act_offerDetail_amount_tv, "field 'tvAmount'");
        //noinspection ResourceType
        target.tvAmount = finder.castView(view, R.id.act_offerDetail_amount_tv, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_privilege_tv, "field 'tvPrivilege'");
        //noinspection ResourceType
        target.tvPrivilege = finder.castView(view, R.id.act_offerDetail_privilege_tv, "field 'tvPrivilege'");
        // tvErrorInfo carries waiting or failure messages; the activity hides it by default on
        // every state redraw.
        view = finder.findRequiredView(source, R.id.act_offerDetail_error_tv, "field 'tvErrorInfo'");
        //noinspection ResourceType
        target.tvErrorInfo = finder.castView(view, R.id.act_offerDetail_error_tv, "field 'tvErrorInfo'");
        // tvAddRemark opens the remark editor and is visible only for state 2.
        view = finder.findRequiredView(source, R.id.act_offerDetail_addMark_tv, "field 'tvAddRemark'");
        //noinspection ResourceType
        target.tvAddRemark = finder.castView(view, R.id.act_offerDetail_addMark_tv, "field 'tvAddRemark'");
        // From here to tvBusinessMoney the ids use the layout_offerInfo_ prefix, which holds the
        // premium breakdown blocks.
        view = finder.findRequiredView(source, R.id.layout_offerInfo_basic_linear, "field 'linearBasic'");
        //noinspection ResourceType
        target.linearBasic = finder.castView(view, R.id.layout_offerInfo_basic_linear, "field 'linearBasic'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_business_linear, "field 'linearBusiness'");
        //noinspection ResourceType
        target.linearBusiness = finder.castView(view, R.id.layout_offerInfo_business_linear, "field 'linearBusiness'");
        // recyclerBasic takes layout_offerInfo_recyclerView and recyclerBusiness takes the _sy
        // variant of that id.
        view = finder.findRequiredView(source, R.id.layout_offerInfo_recyclerView, "field 'recyclerBasic'");
        //noinspection ResourceType
        target.recyclerBasic = finder.castView(view, R.id.layout_offerInfo_recyclerView, "field 'recyclerBasic'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_recyclerView_sy, "field 'recyclerBusiness'");
        //noinspection ResourceType
        target.recyclerBusiness = finder.castView(view, R.id.layout_offerInfo_recyclerView_sy, "field 'recyclerBusiness'");
        // The business and basic date rows and their texts show the two insurance start dates, or
        // ---- when a date is blank.
        view = finder.findRequiredView(source, R.id.layout_offerInfo_businessDate_rl, "field 'rlBusinessDate'");
        //noinspection ResourceType
        target.rlBusinessDate = finder.castView(view, R.id.layout_offerInfo_businessDate_rl, "field 'rlBusinessDate'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_basicDate_rl, "field 'rlBasicDate'");
        //noinspection ResourceType
        target.rlBasicDate = finder.castView(view, R.id.layout_offerInfo_basicDate_rl, "field 'rlBasicDate'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_businessDate_tv, "field 'tvBusinessTime'");
        //noinspection ResourceType
        target.tvBusinessTime = finder.castView(view, R.id.layout_offerInfo_businessDate_tv, "field 'tvBusinessTime'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_basicDate_tv, "field 'tvBasicTime'");
        //noinspection ResourceType
        target.tvBasicTime = finder.castView(view, R.id.layout_offerInfo_basicDate_tv, "field 'tvBasicTime'");
        // rlClaimReasons and, further down, rlDiscount are declared as LinearLayout in the
        // activity despite their rl prefix. The views with these ids must therefore be
        // LinearLayouts, while the rows inside them are RelativeLayouts.
        view = finder.findRequiredView(source, R.id.layout_offerInfo_claimReasons_layout, "field 'rlClaimReasons'");
        //noinspection ResourceType
        target.rlClaimReasons = finder.castView(view, R.id.layout_offerInfo_claimReasons_layout, "field 'rlClaimReasons'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_bizClaimReasons_rl, "field 'rlBizClaimReasons'");
        //noinspection ResourceType
        target.rlBizClaimReasons = finder.castView(view, R.id.layout_offerInfo_bizClaimReasons_rl, "field 'rlBizClaimReasons'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_efcClaimReasons_rl, "field 'rlEfcClaimReasons'");
        //noinspection ResourceType
        target.rlEfcClaimReasons = finder.castView(view, R.id.layout_offerInfo_efcClaimReasons_rl, "field 'rlEfcClaimReasons'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_bizClaimReasons_tv, "field 'tvBizClaimReasons'");
        //noinspection ResourceType
        target.tvBizClaimReasons = finder.castView(view, R.id.layout_offerInfo_bizClaimReasons_tv, "field 'tvBizClaimReasons'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_efcClaimReasons_tv, "field 'tvEfcClaimReasons'");
        //noinspection ResourceType
        target.tvEfcClaimReasons = finder.castView(view, R.id.layout_offerInfo_efcClaimReasons_tv, "field 'tvEfcClaimReasons'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_discount_layout, "field 'rlDiscount'");
        //noinspection ResourceType
        target.rlDiscount = finder.castView(view, R.id.layout_offerInfo_discount_layout, "field 'rlDiscount'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_bizDiscount_rl, "field 'rlBizDiscount'");
        //noinspection ResourceType
        target.rlBizDiscount = finder.castView(view, R.id.layout_offerInfo_bizDiscount_rl, "field 'rlBizDiscount'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_efcDiscount_rl, "field 'rlEfcDiscount'");
        //noinspection ResourceType
        target.rlEfcDiscount = finder.castView(view, R.id.layout_offerInfo_efcDiscount_rl, "field 'rlEfcDiscount'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_bizDiscount_tv, "field 'tvBizDiscount'");
        //noinspection ResourceType
        target.tvBizDiscount = finder.castView(view, R.id.layout_offerInfo_bizDiscount_tv, "field 'tvBizDiscount'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_efcDiscount_tv, "field 'tvEfcDiscount'");
        //noinspection ResourceType
        target.tvEfcDiscount = finder.castView(view, R.id.layout_offerInfo_efcDiscount_tv, "field 'tvEfcDiscount'");
        // tvBasicMoney reads from layout_offerInfo_jqcc_tv and tvBusinessMoney from
        // layout_offerInfo_sy_tv. The id and field names differ, and the binding depends on the
        // ids.
        view = finder.findRequiredView(source, R.id.layout_offerInfo_jqcc_tv, "field 'tvBasicMoney'");
        //noinspection ResourceType
        target.tvBasicMoney = finder.castView(view, R.id.layout_offerInfo_jqcc_tv, "field 'tvBasicMoney'");
        view = finder.findRequiredView(source, R.id.layout_offerInfo_sy_tv, "field 'tvBusinessMoney'");
        //noinspection ResourceType
        target.tvBusinessMoney = finder.castView(view, R.id.layout_offerInfo_sy_tv, "field 'tvBusinessMoney'");
        // linearInfo is bound to an id spelled act_offerDetail_info_liner; the spelling must match
        // the layout exactly.
        view = finder.findRequiredView(source, R.id.act_offerDetail_info_liner, "field 'linearInfo'");
        //noinspection ResourceType
        target.linearInfo = finder.castView(view, R.id.act_offerDetail_info_liner, "field 'linearInfo'");
        // tvMore toggles the optional vehicle rows bound below, and its selected state marks them
        // as expanded.
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_more, "field 'tvMore'");
        //noinspection ResourceType
        target.tvMore = finder.castView(view, R.id.act_offerDetail_tv_more, "field 'tvMore'");
        // rlOfferCode and tvOfferCode are bound to the *_orderCode ids, and rlCarData and
        // tvCarData to the *_carDate ids. These pairings must be kept when the layout is edited.
        view = finder.findRequiredView(source, R.id.act_offerDetail_rl_orderCode, "field 'rlOfferCode'");
        //noinspection ResourceType
        target.rlOfferCode = finder.castView(view, R.id.act_offerDetail_rl_orderCode, "field 'rlOfferCode'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_rl_area, "field 'rlArea'");
        //noinspection ResourceType
        target.rlArea = finder.castView(view, R.id.act_offerDetail_rl_area, "field 'rlArea'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_rl_carDate, "field 'rlCarData'");
        //noinspection ResourceType
        target.rlCarData = finder.castView(view, R.id.act_offerDetail_rl_carDate, "field 'rlCarData'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_rl_engineNo, "field 'rlEngineNo'");
        //noinspection ResourceType
        target.rlEngineNo = finder.castView(view, R.id.act_offerDetail_rl_engineNo, "field 'rlEngineNo'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_rl_vinCode, "field 'rlVinCode'");
        //noinspection ResourceType
        target.rlVinCode = finder.castView(view, R.id.act_offerDetail_rl_vinCode, "field 'rlVinCode'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_rl_carType, "field 'rlCarType'");
        //noinspection ResourceType
        target.rlCarType = finder.castView(view, R.id.act_offerDetail_rl_carType, "field 'rlCarType'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_rl_carOwner, "field 'rlCarOwner'");
        //noinspection ResourceType
        target.rlCarOwner = finder.castView(view, R.id.act_offerDetail_rl_carOwner, "field 'rlCarOwner'");
        // Each text view here pairs with one of the rows bound just above; the activity hides
        // whole rows rather than single texts.
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_orderCode, "field 'tvOfferCode'");
        //noinspection ResourceType
        target.tvOfferCode = finder.castView(view, R.id.act_offerDetail_tv_orderCode, "field 'tvOfferCode'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_carNo, "field 'tvCarNo'");
        //noinspection ResourceType
        target.tvCarNo = finder.castView(view, R.id.act_offerDetail_tv_carNo, "field 'tvCarNo'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_carOwner, "field 'tvCarOwner'");
        //noinspection ResourceType
        target.tvCarOwner = finder.castView(view, R.id.act_offerDetail_tv_carOwner, "field 'tvCarOwner'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_carType, "field 'tvCarType'");
        //noinspection ResourceType
        target.tvCarType = finder.castView(view, R.id.act_offerDetail_tv_carType, "field 'tvCarType'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_carDate, "field 'tvCarData'");
        //noinspection ResourceType
        target.tvCarData = finder.castView(view, R.id.act_offerDetail_tv_carDate, "field 'tvCarData'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_area, "field 'tvArea'");
        //noinspection ResourceType
        target.tvArea = finder.castView(view, R.id.act_offerDetail_tv_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_engineNo, "field 'tvEngineNo'");
        //noinspection ResourceType
        target.tvEngineNo = finder.castView(view, R.id.act_offerDetail_tv_engineNo, "field 'tvEngineNo'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_tv_vinCode, "field 'tvVinCode'");
        //noinspection ResourceType
        target.tvVinCode = finder.castView(view, R.id.act_offerDetail_tv_vinCode, "field 'tvVinCode'");
        // btnLeft and btnRight are the bottom action buttons. The activity changes their labels,
        // visibility and meaning by offer state.
        view = finder.findRequiredView(source, R.id.act_offerDetail_left_btn, "field 'btnLeft'");
        //noinspection ResourceType
        target.btnLeft = finder.castView(view, R.id.act_offerDetail_left_btn, "field 'btnLeft'");
        view = finder.findRequiredView(source, R.id.act_offerDetail_right_btn, "field 'btnRight'");
        //noinspection ResourceType
        target.btnRight = finder.castView(view, R.id.act_offerDetail_right_btn, "field 'btnRight'");
    }

    /**
     * Clears all 55 fields in the same order as inject, so the target keeps no view references
     * afterwards. The views themselves are not touched. Any field added to inject needs a matching
     * null here.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.imgLeft = null;
        target.imgRight = null;
        target.imgShare = null;
        target.layoutContent = null;
        target.layoutHint = null;
        target.tvTimer = null;
        target.ivComLogo = null;
        target.tvCarNum = null;
        target.tvTotal = null;
        target.ivShowDetail = null;
        target.layoutDetail = null;
        target.tvAmount = null;
        target.tvPrivilege = null;
        target.tvErrorInfo = null;
        target.tvAddRemark = null;
        target.linearBasic = null;
        target.linearBusiness = null;
        target.recyclerBasic = null;
        target.recyclerBusiness = null;
        target.rlBusinessDate = null;
        target.rlBasicDate = null;
        target.tvBusinessTime = null;
        target.tvBasicTime = null;
        target.rlClaimReasons = null;
        target.rlBizClaimReasons = null;
        target.rlEfcClaimReasons = null;
        target.tvBizClaimReasons = null;
        target.tvEfcClaimReasons = null;
        target.rlDiscount = null;
        target.rlBizDiscount = null;
        target.rlEfcDiscount = null;
        target.tvBizDiscount = null;
        target.tvEfcDiscount = null;
        target.tvBasicMoney = null;
        target.tvBusinessMoney = null;
        target.linearInfo = null;
        target.tvMore = null;
        target.rlOfferCode = null;
        target.rlArea = null;
        target.rlCarData = null;
        target.rlEngineNo = null;
        target.rlVinCode = null;
        target.rlCarType = null;
        target.rlCarOwner = null;
        target.tvOfferCode = null;
        target.tvCarNo = null;
        target.tvCarOwner = null;
        target.tvCarType = null;
        target.tvCarData = null;
        target.tvArea = null;
        target.tvEngineNo = null;
        target.tvVinCode = null;
        target.btnLeft = null;
        target.btnRight = null;
    }
}
