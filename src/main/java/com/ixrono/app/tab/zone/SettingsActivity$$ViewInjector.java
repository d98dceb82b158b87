/*
 * Binds eight views of SettingsActivity's layout to its package-visible fields and clears them
 * again. inject looks up each id in source through the ButterKnife Finder and casts the found view
 * to the field's type; the quoted field name only describes the view if the lookup or cast fails.
 * reset sets the same eight fields to null, so it belongs after inject, and the activity must not
 * touch those views afterwards.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class SettingsActivity$$ViewInjector<T extends SettingsActivity> implements ButterKnife.Injector<T> {

  /**
   * Each findRequiredView and castView pair runs in field order; a missing id or a view of the
   * wrong class throws at that field, leaving the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_set_version_rl, "field 'rlVer'");
    target.rlVer = finder.castView(view, R.id.act_set_version_rl, "field 'rlVer'");
    view = finder.findRequiredView(source, R.id.act_set_version_tv, "field 'tvDec'");
    target.tvDec = finder.castView(view, R.id.act_set_version_tv, "field 'tvDec'");
    view = finder.findRequiredView(source, R.id.act_set_layoutQualification, "field 'layoutQualification'");
    target.layoutQualification = finder.castView(view, R.id.act_set_layoutQualification, "field 'layoutQualification'");
    view = finder.findRequiredView(source, R.id.act_set_layout_qa, "field 'layoutQA'");
    target.layoutQA = finder.castView(view, R.id.act_set_layout_qa, "field 'layoutQA'");
    view = finder.findRequiredView(source, R.id.act_set_giveMark_rl, "field 'rlGiveMark'");
    target.rlGiveMark = finder.castView(view, R.id.act_set_giveMark_rl, "field 'rlGiveMark'");
    view = finder.findRequiredView(source, R.id.act_set_tv_versionInfo, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.act_set_tv_versionInfo, "field 'tvVersion'");
  }

  @Override public void reset(T target) {
    target.mLogo = null;
    target.imgLeft = null;
    target.rlVer = null;
    target.tvDec = null;
    target.layoutQualification = null;
    target.layoutQA = null;
    target.rlGiveMark = null;
    target.tvVersion = null;
  }
}
