/*
 * Binds the ten views of the splash screen into fields of a SplashActivity and clears them again.
 * inject looks up each view by its layout id in the given source, casts it to the field's declared
 * type and assigns it. reset sets the same ten fields back to null. The activity reads these
 * fields, so inject must run before any of them is used, and after reset none of them refers to a
 * view.
 */
package com.ixrono.app.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls works the same way: findRequiredView fails with an exception if the id is
   * absent from source, and castView fails if the view found is not of the field's type. The
   * quoted field name only feeds those error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_splash_img, "field 'imgSplash'");
    target.imgSplash = (ImageView) finder.castView(view, R.id.act_splash_img, "field 'imgSplash'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.act_splash_viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_skip, "field 'textSkip'");
    target.textSkip = (TextView) finder.castView(view, R.id.act_splash_skip, "field 'textSkip'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_version_tv, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.act_splash_version_tv, "field 'tvVersion'");
    view = (View) finder.findRequiredView(source, R.id.select_linear, "field 'selectLinear'");
    target.selectLinear = (LinearLayout) finder.castView(view, R.id.select_linear, "field 'selectLinear'");
    view = (View) finder.findRequiredView(source, R.id.btn_test, "field 'btnTest'");
    target.btnTest = (Button) finder.castView(view, R.id.btn_test, "field 'btnTest'");
    view = (View) finder.findRequiredView(source, R.id.btn_pre, "field 'btnPre'");
    target.btnPre = (Button) finder.castView(view, R.id.btn_pre, "field 'btnPre'");
    view = (View) finder.findRequiredView(source, R.id.btn_online, "field 'btnOnline'");
    target.btnOnline = (Button) finder.castView(view, R.id.btn_online, "field 'btnOnline'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_time_tv, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.act_splash_time_tv, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_imgAct, "field 'imgAct'");
    target.imgAct = (ImageView) finder.castView(view, R.id.act_splash_imgAct, "field 'imgAct'");
  }

  /**
   * Nulls the fields in the same order inject fills them, so when a field is added both lists must
   * be kept in step.
   */
  @Override public void reset(T target) {
    target.imgSplash = null;
    target.viewPager = null;
    target.textSkip = null;
    target.tvVersion = null;
    target.selectLinear = null;
    target.btnTest = null;
    target.btnPre = null;
    target.btnOnline = null;
    target.tvTime = null;
    target.imgAct = null;
  }
}
