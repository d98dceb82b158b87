/*
 * Binds each view field of a HomeFragment to the view with its resource id, and clears those
 * fields again. The ButterKnife runtime calls inject with a Finder and a source object (an
 * Activity, a View or a Dialog). inject looks up each id under that source in a fixed order and
 * stores the cast result straight into the target's fields, so those fields must not be private.
 * reset nulls every field that inject set, so the fragment no longer holds references into a view
 * tree it no longer uses.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The bound T extends HomeFragment means subclasses of HomeFragment can reuse this injector, and
 * the field accesses below compile against HomeFragment's members.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
    /**
     * Each pair of statements uses one pattern: findRequiredView fetches the view for an id under
     * source, then castView converts it to the field's declared type. Binding runs top to bottom
     * with no rollback. If fg_home_et_number is missing, findRequiredView throws an exception
     * whose message carries "field 'etCarNumber'". refreshLayout, tvNext and scrollView are then
     * already set, and every field from tvCityHeader down stays as it was.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each castView call reads it right after the
        // findRequiredView that filled it. Reordering a pair would bind a field to the wrong view.
        View view;
        // The quoted string only labels the failure message for this field. Changing it alters
        // error text, not behaviour.
        view = finder.findRequiredView(source, R.id.fg_home_swipeLayout, "field 'refreshLayout'");
        // castView infers its target type from the assignment to refreshLayout. If the layout
        // holds a view of a different class under this id, the cast fails here, at inject time,
        // rather than later in fragment code.
        target.refreshLayout = finder.castView(view, R.id.fg_home_swipeLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.fg_home_fast_btn, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.fg_home_fast_btn, "field 'tvNext'");
        view = finder.findRequiredView(source, R.id.fg_home_scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.fg_home_scrollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.fg_home_et_number, "field 'etCarNumber'");
        target.etCarNumber = finder.castView(view, R.id.fg_home_et_number, "field 'etCarNumber'");
        view = finder.findRequiredView(source, R.id.fg_home_cityHeader_tv, "field 'tvCityHeader'");
        target.tvCityHeader = finder.castView(view, R.id.fg_home_cityHeader_tv, "field 'tvCityHeader'");
        // The tab row (layoutTab, tvTabInsure, layoutTabRenewal, ivRenewalFirst) is bound as
        // separate fields. Each id must exist, even if a tab is hidden at runtime.
        view = finder.findRequiredView(source, R.id.fg_home_tab_layout, "field 'layoutTab'");
        target.layoutTab = finder.castView(view, R.id.fg_home_tab_layout, "field 'layoutTab'");
        view = finder.findRequiredView(source, R.id.fg_home_tab_insure_tv, "field 'tvTabInsure'");
        target.tvTabInsure = finder.castView(view, R.id.fg_home_tab_insure_tv, "field 'tvTabInsure'");
        view = finder.findRequiredView(source, R.id.fg_home_tab_renewal_layout, "field 'layoutTabRenewal'");
        target.layoutTabRenewal = finder.castView(view, R.id.fg_home_tab_renewal_layout, "field 'layoutTabRenewal'");
        view = finder.findRequiredView(source, R.id.fg_home_tab_renewalFirst_iv, "field 'ivRenewalFirst'");
        target.ivRenewalFirst = finder.castView(view, R.id.fg_home_tab_renewalFirst_iv, "field 'ivRenewalFirst'");
        view = finder.findRequiredView(source, R.id.fg_home_rl_insureCom, "field 'rlInsureCom'");
        target.rlInsureCom = finder.castView(view, R.id.fg_home_rl_insureCom, "field 'rlInsureCom'");
        view = finder.findRequiredView(source, R.id.fg_home_insureCom_tv, "field 'tvInsureCom'");
        target.tvInsureCom = finder.castView(view, R.id.fg_home_insureCom_tv, "field 'tvInsureCom'");
        view = finder.findRequiredView(source, R.id.fg_home_insureComHint_tv, "field 'tvInsureComHint'");
        target.tvInsureComHint = finder.castView(view, R.id.fg_home_insureComHint_tv, "field 'tvInsureComHint'");
        // partnerLinear and recyclerPartner are distinct views: a container and the list inside
        // it. Both are required, so removing either from the layout breaks injection of everything
        // after this point.
        view = finder.findRequiredView(source, R.id.fg_home_partner_linear, "field 'partnerLinear'");
        target.partnerLinear = finder.castView(view, R.id.fg_home_partner_linear, "field 'partnerLinear'");
        view = finder.findRequiredView(source, R.id.fg_home_partner_recycler, "field 'recyclerPartner'");
        target.recyclerPartner = finder.castView(view, R.id.fg_home_partner_recycler, "field 'recyclerPartner'");
        view = finder.findRequiredView(source, R.id.fg_home_hotInsure_linear, "field 'hotInsureLinear'");
        target.hotInsureLinear = finder.castView(view, R.id.fg_home_hotInsure_linear, "field 'hotInsureLinear'");
        view = finder.findRequiredView(source, R.id.fg_home_insureList_tv, "field 'tvHotInsureTitle'");
        target.tvHotInsureTitle = finder.castView(view, R.id.fg_home_insureList_tv, "field 'tvHotInsureTitle'");
        // hotInsureTabs and hotInsureTabs2 need two different ids. If both pointed at one id, both
        // fields would hold the same view instance.
        view = finder.findRequiredView(source, R.id.fg_home_hotInsure_tabs, "field 'hotInsureTabs'");
        target.hotInsureTabs = finder.castView(view, R.id.fg_home_hotInsure_tabs, "field 'hotInsureTabs'");
        view = finder.findRequiredView(source, R.id.fg_home_hotInsure_tabs2, "field 'hotInsureTabs2'");
        target.hotInsureTabs2 = finder.castView(view, R.id.fg_home_hotInsure_tabs2, "field 'hotInsureTabs2'");
        view = finder.findRequiredView(source, R.id.fg_home_hotInsure_vp, "field 'hotInsureVp'");
        target.hotInsureVp = finder.castView(view, R.id.fg_home_hotInsure_vp, "field 'hotInsureVp'");
        view = finder.findRequiredView(source, R.id.fg_home_mainInsure_layout, "field 'hotInsureLayout'");
        target.hotInsureLayout = finder.castView(view, R.id.fg_home_mainInsure_layout, "field 'hotInsureLayout'");
        // The three image fields map one-to-one onto the ids suffixed 1, 2 and 3. Swapping ids
        // here swaps which image each field controls without any error.
        view = finder.findRequiredView(source, R.id.fg_home_mainInsure_iv1, "field 'hotInsureImage1'");
        target.hotInsureImage1 = finder.castView(view, R.id.fg_home_mainInsure_iv1, "field 'hotInsureImage1'");
        view = finder.findRequiredView(source, R.id.fg_home_mainInsure_iv2, "field 'hotInsureImage2'");
        target.hotInsureImage2 = finder.castView(view, R.id.fg_home_mainInsure_iv2, "field 'hotInsureImage2'");
        view = finder.findRequiredView(source, R.id.fg_home_mainInsure_iv3, "field 'hotInsureImage3'");
        target.hotInsureImage3 = finder.castView(view, R.id.fg_home_mainInsure_iv3, "field 'hotInsureImage3'");
        view = finder.findRequiredView(source, R.id.fg_home_top_title, "field 'rlTopTitle'");
        target.rlTopTitle = finder.castView(view, R.id.fg_home_top_title, "field 'rlTopTitle'");
        view = finder.findRequiredView(source, R.id.fg_home_top_title_ivBg, "field 'ivTopBg'");
        target.ivTopBg = finder.castView(view, R.id.fg_home_top_title_ivBg, "field 'ivTopBg'");
        view = finder.findRequiredView(source, R.id.fg_home_top_title_message, "field 'ivTopMsg'");
        target.ivTopMsg = finder.castView(view, R.id.fg_home_top_title_message, "field 'ivTopMsg'");
        // This id lacks the fg_home_ prefix used above. The lookup still searches the whole
        // source, so it resolves as long as any view under source carries it.
        view = finder.findRequiredView(source, R.id.common_control_img_unRead, "field 'ivUnRead'");
        target.ivUnRead = finder.castView(view, R.id.common_control_img_unRead, "field 'ivUnRead'");
        view = finder.findRequiredView(source, R.id.fg_home_tv_newCar, "field 'tv_newCar'");
        target.tv_newCar = finder.castView(view, R.id.fg_home_tv_newCar, "field 'tv_newCar'");
        view = finder.findRequiredView(source, R.id.fg_home_tv_queryHistory, "field 'tv_queryHistory'");
        target.tv_queryHistory = finder.castView(view, R.id.fg_home_tv_queryHistory, "field 'tv_queryHistory'");
        view = finder.findRequiredView(source, R.id.fg_home_tv_rule, "field 'tv_rule'");
        target.tv_rule = finder.castView(view, R.id.fg_home_tv_rule, "field 'tv_rule'");
        view = finder.findRequiredView(source, R.id.fg_home_new_tv, "field 'tvNewUser'");
        target.tvNewUser = finder.castView(view, R.id.fg_home_new_tv, "field 'tvNewUser'");
        view = finder.findRequiredView(source, R.id.fg_home_reward_tv, "field 'tvReward'");
        target.tvReward = finder.castView(view, R.id.fg_home_reward_tv, "field 'tvReward'");
        view = finder.findRequiredView(source, R.id.fg_home_order_tv, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.fg_home_order_tv, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.fg_home_claim_tv, "field 'tvClaim'");
        target.tvClaim = finder.castView(view, R.id.fg_home_claim_tv, "field 'tvClaim'");
        view = finder.findRequiredView(source, R.id.fg_home_service_tv, "field 'tvService'");
        target.tvService = finder.castView(view, R.id.fg_home_service_tv, "field 'tvService'");
        view = finder.findRequiredView(source, R.id.fg_home_offer_histroy_tv, "field 'tvOfferHistroy'");
        target.tvOfferHistroy = finder.castView(view, R.id.fg_home_offer_histroy_tv, "field 'tvOfferHistroy'");
        view = finder.findRequiredView(source, R.id.fg_home_rl_area, "field 'layoutArea'");
        target.layoutArea = finder.castView(view, R.id.fg_home_rl_area, "field 'layoutArea'");
        view = finder.findRequiredView(source, R.id.fg_home_area_tv, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.fg_home_area_tv, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.fg_home_area_arrow, "field 'ivAreaArrow'");
        target.ivAreaArrow = finder.castView(view, R.id.fg_home_area_arrow, "field 'ivAreaArrow'");
        view = finder.findRequiredView(source, R.id.fg_home_zhongAn_layout, "field 'layoutZA'");
        target.layoutZA = finder.castView(view, R.id.fg_home_zhongAn_layout, "field 'layoutZA'");
        view = finder.findRequiredView(source, R.id.fg_home_zhongAn_iv, "field 'ivZACar'");
        target.ivZACar = finder.castView(view, R.id.fg_home_zhongAn_iv, "field 'ivZACar'");
        // hint_listview and banner are also unprefixed ids. They are required too, so a layout
        // change that drops them makes inject throw even if the rest of the screen is intact.
        view = finder.findRequiredView(source, R.id.hint_listview, "field 'popListView'");
        target.popListView = finder.castView(view, R.id.hint_listview, "field 'popListView'");
        view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.fg_home_hotMain_layout, "field 'layoutHotMain'");
        target.layoutHotMain = finder.castView(view, R.id.fg_home_hotMain_layout, "field 'layoutHotMain'");
        // This last lookup runs only if every earlier one succeeded. layoutCar therefore stays
        // unset whenever any preceding id is missing.
        view = finder.findRequiredView(source, R.id.fg_home_car_layout, "field 'layoutCar'");
        target.layoutCar = finder.castView(view, R.id.fg_home_car_layout, "field 'layoutCar'");
    }

    /**
     * reset mirrors inject field for field and does no lookups, so it needs neither a Finder nor a
     * view tree. Calling it on a target that was never injected just writes null to fields that
     * were already null.
     */
    @Override public void reset(T target) {
        // Each assignment drops the fragment's reference to a view. Any fragment code that touches
        // these fields after reset sees null and must check for it or run only while bound.
        target.refreshLayout = null;
        target.tvNext = null;
        target.scrollView = null;
        target.etCarNumber = null;
        target.tvCityHeader = null;
        target.layoutTab = null;
        target.tvTabInsure = null;
        target.layoutTabRenewal = null;
        target.ivRenewalFirst = null;
        target.rlInsureCom = null;
        target.tvInsureCom = null;
        target.tvInsureComHint = null;
        target.partnerLinear = null;
        target.recyclerPartner = null;
        target.hotInsureLinear = null;
        target.tvHotInsureTitle = null;
        target.hotInsureTabs = null;
        target.hotInsureTabs2 = null;
        target.hotInsureVp = null;
        target.hotInsureLayout = null;
        target.hotInsureImage1 = null;
        target.hotInsureImage2 = null;
        target.hotInsureImage3 = null;
        target.rlTopTitle = null;
        target.ivTopBg = null;
        target.ivTopMsg = null;
        target.ivUnRead = null;
        target.tv_newCar = null;
        target.tv_queryHistory = null;
        target.tv_rule = null;
        target.tvNewUser = null;
        target.tvReward = null;
        target.tvOrder = null;
        target.tvClaim = null;
        target.tvService = null;
        target.tvOfferHistroy = null;
        target.layoutArea = null;
        target.tvArea = null;
        target.ivAreaArrow = null;
        target.layoutZA = null;
        target.ivZACar = null;
        target.popListView = null;
        target.mBanner = null;
        target.layoutHotMain = null;
        // A field added to inject must also be nulled here. Otherwise the fragment keeps that
        // view, and the old view tree it belongs to, alive after reset.
        target.layoutCar = null;
    }
}
