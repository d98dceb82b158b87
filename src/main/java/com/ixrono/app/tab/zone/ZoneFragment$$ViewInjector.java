/*
 * Binds the sixteen annotated view fields of ZoneFragment to views found by id in a source, and
 * clears them again. inject looks up each id, fails if it is absent, and casts the found view to
 * the field's declared type. reset sets every one of those fields back to null.
 */
package com.ixrono.app.tab.zone;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Typed to ZoneFragment or a subclass, so the package-private fields it assigns are reachable from
 * this same package.
 */
public class ZoneFragment$$ViewInjector<T extends com.ixrono.app.tab.zone.ZoneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup; only the typed fields keep a reference.
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.fg_zone_header_layout, "field 'layoutHeader'");
    // castView takes its target type from the field, LinearLayout here. The same description names
    // the field if the cast fails.
    target.layoutHeader = finder.castView(view, R.id.fg_zone_header_layout, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.fg_zone_head_iv, "field 'imgHead'");
    // Cast to CircleImage, the type imgHead is declared with in ZoneFragment.
    target.imgHead = finder.castView(view, R.id.fg_zone_head_iv, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.fg_zone_name_tv, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.fg_zone_name_tv, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fg_zone_level_tv, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.fg_zone_level_tv, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.fg_zone_auth_tv, "field 'tvAuth'");
    target.tvAuth = finder.castView(view, R.id.fg_zone_auth_tv, "field 'tvAuth'");
    view = finder.findRequiredView(source, R.id.fg_zone_account_tv, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.fg_zone_account_tv, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.fg_zone_balance_tv, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.fg_zone_balance_tv, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.fg_zone_order_tv, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.fg_zone_order_tv, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.fg_zone_policy_tv, "field 'tvPolicy'");
    target.tvPolicy = finder.castView(view, R.id.fg_zone_policy_tv, "field 'tvPolicy'");
    view = finder.findRequiredView(source, R.id.fg_zone_incentive_tv, "field 'tvIncentive'");
    target.tvIncentive = finder.castView(view, R.id.fg_zone_incentive_tv, "field 'tvIncentive'");
    view = finder.findRequiredView(source, R.id.fg_zone_customer_tv, "field 'tvCustomer'");
    target.tvCustomer = finder.castView(view, R.id.fg_zone_customer_tv, "field 'tvCustomer'");
    view = finder.findRequiredView(source, R.id.fg_zone_message_tv, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.fg_zone_message_tv, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.fg_zone_claims_tv, "field 'tvClaims'");
    target.tvClaims = finder.castView(view, R.id.fg_zone_claims_tv, "field 'tvClaims'");
    view = finder.findRequiredView(source, R.id.fg_zone_feedback_tv, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.fg_zone_feedback_tv, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.fg_zone_contact_tv, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.fg_zone_contact_tv, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.fg_zone_settings_tv, "field 'tvSettings'");
    // Every InjectView field of ZoneFragment is assigned above. A layout that lacks any of these
    // ids stops injection at that id.
    target.tvSettings = finder.castView(view, R.id.fg_zone_settings_tv, "field 'tvSettings'");
  }

  /**
   * Drops the references to the fragment's views. The fields hold null until the next inject.
   */
  @Override public void reset(T target) {
    target.layoutHeader = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvAuth = null;
    target.tvAccount = null;
    target.tvBalance = null;
    target.tvOrder = null;
    target.tvPolicy = null;
    target.tvIncentive = null;
    target.tvCustomer = null;
    target.tvMessage = null;
    target.tvClaims = null;
    target.tvFeedback = null;
    target.tvContact = null;
    target.tvSettings = null;
  }
}
