/*
 * Binds the partner screen's views into a PartnerFragment's fields and clears them again.
 * ButterKnife.inject(this, view) in the fragment's onCreateView reaches inject. For each of the 22
 * fields, inject looks up a required view by resource id under source and casts it to the field's
 * declared type. reset sets the same 22 fields back to null. The fragment's init and its callbacks
 * dereference these fields, so inject has to run before any of them.
 */
package com.ixrono.app.tab.partner;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The type parameter lets the same binding code fill PartnerFragment or any subclass of it, since
 * only the target's fields are written.
 */
public class PartnerFragment$$ViewInjector<T extends PartnerFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root passed to ButterKnife.inject, and finder knows how to search it.
   * Each step is a pair: look up the view by id, then cast it to the field type. The quoted
   * description names the field so a lookup or cast failure says which binding broke.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so the fragment never gets a
    // half-bound set of fields.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.common_control_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.common_control_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.common_control_divider, "field 'line'");
    // The field is declared as a plain View, so no cast is needed and the found view is stored as
    // is.
    target.line = view;
    view = finder.findRequiredView(source, R.id.fragment_partner_becameLinear, "field 'partnerLinear'");
    target.partnerLinear = finder.castView(view, R.id.fragment_partner_becameLinear, "field 'partnerLinear'");
    view = finder.findRequiredView(source, R.id.fg_partner_teamNum_layout, "field 'layoutTeamNum'");
    target.layoutTeamNum = finder.castView(view, R.id.fg_partner_teamNum_layout, "field 'layoutTeamNum'");
    view = finder.findRequiredView(source, R.id.fg_partner_teamNum_tv, "field 'tvTeamNum'");
    target.tvTeamNum = finder.castView(view, R.id.fg_partner_teamNum_tv, "field 'tvTeamNum'");
    view = finder.findRequiredView(source, R.id.fg_partner_income_layout, "field 'layoutIncome'");
    target.layoutIncome = finder.castView(view, R.id.fg_partner_income_layout, "field 'layoutIncome'");
    view = finder.findRequiredView(source, R.id.fg_partner_income_tv, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.fg_partner_income_tv, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.fg_partner_faceInvite, "field 'faceInviteBtn'");
    target.faceInviteBtn = finder.castView(view, R.id.fg_partner_faceInvite, "field 'faceInviteBtn'");
    view = finder.findRequiredView(source, R.id.fg_partner_inviteFriend, "field 'inviteFriendBtn'");
    target.inviteFriendBtn = finder.castView(view, R.id.fg_partner_inviteFriend, "field 'inviteFriendBtn'");
    view = finder.findRequiredView(source, R.id.fg_partner_become_recycleView, "field 'partnerRecycle'");
    target.partnerRecycle = finder.castView(view, R.id.fg_partner_become_recycleView, "field 'partnerRecycle'");
    view = finder.findRequiredView(source, R.id.fg_partner_explain_tv, "field 'tvActivityExplain'");
    target.tvActivityExplain = finder.castView(view, R.id.fg_partner_explain_tv, "field 'tvActivityExplain'");
    view = finder.findRequiredView(source, R.id.fg_partner_explain_layout, "field 'layoutExplain'");
    target.layoutExplain = finder.castView(view, R.id.fg_partner_explain_layout, "field 'layoutExplain'");
    view = finder.findRequiredView(source, R.id.fg_partner_inviteCode_tv, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.fg_partner_inviteCode_tv, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.fragment_partner_generalLinear, "field 'generalLinear'");
    target.generalLinear = finder.castView(view, R.id.fragment_partner_generalLinear, "field 'generalLinear'");
    view = finder.findRequiredView(source, R.id.fg_partner_activateCode_et, "field 'activateCodeEt'");
    target.activateCodeEt = finder.castView(view, R.id.fg_partner_activateCode_et, "field 'activateCodeEt'");
    view = finder.findRequiredView(source, R.id.fg_partner_activate_btn, "field 'activateBtn'");
    target.activateBtn = finder.castView(view, R.id.fg_partner_activate_btn, "field 'activateBtn'");
    view = finder.findRequiredView(source, R.id.fg_partner_simple_recycleView, "field 'simpleRecycle'");
    target.simpleRecycle = finder.castView(view, R.id.fg_partner_simple_recycleView, "field 'simpleRecycle'");
    view = finder.findRequiredView(source, R.id.fg_partner_wx_service_tv, "field 'tvWxService'");
    target.tvWxService = finder.castView(view, R.id.fg_partner_wx_service_tv, "field 'tvWxService'");
    view = finder.findRequiredView(source, R.id.fg_partner_red_tv, "field 'tvRed'");
    target.tvRed = finder.castView(view, R.id.fg_partner_red_tv, "field 'tvRed'");
    view = finder.findRequiredView(source, R.id.fg_partner_banner_fail_img, "field 'imgBannerDefault'");
    target.imgBannerDefault = finder.castView(view, R.id.fg_partner_banner_fail_img, "field 'imgBannerDefault'");
    // The banner id is a bare id rather than one prefixed for this screen, but it is bound the
    // same way and must still exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
  }

  /**
   * Drops every reference that inject stored. After this runs, any fragment code that touches
   * these fields would hit null.
   */
  @Override public void reset(T target) {
    target.topBar = null;
    target.tvTitle = null;
    target.line = null;
    target.partnerLinear = null;
    target.layoutTeamNum = null;
    target.tvTeamNum = null;
    target.layoutIncome = null;
    target.tvIncome = null;
    target.faceInviteBtn = null;
    target.inviteFriendBtn = null;
    target.partnerRecycle = null;
    target.tvActivityExplain = null;
    target.layoutExplain = null;
    target.tvInviteCode = null;
    target.generalLinear = null;
    target.activateCodeEt = null;
    target.activateBtn = null;
    target.simpleRecycle = null;
    target.tvWxService = null;
    target.tvRed = null;
    target.imgBannerDefault = null;
    target.mBanner = null;
  }
}
