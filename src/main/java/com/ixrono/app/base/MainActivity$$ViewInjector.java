/*
 * Binds MainActivity's view fields through ButterKnife. inject looks up each of fourteen views by
 * resource id in the source and assigns it to the matching field on the target, and reset clears
 * those same fields. The views are the four tab containers with their icons and labels, plus the
 * guide overlay and its confirm image. MainActivity can use these fields only after inject has run
 * and must not use them after reset.
 */
package com.ixrono.app.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Typed on MainActivity or a subclass, so every assignment below writes straight into the
 * activity's package-visible fields.
 */
public class MainActivity$$ViewInjector<T extends com.ixrono.app.base.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first demands the view, failing with the quoted field description if the id
   * is absent from source. It then casts the view to the field's declared type, so a layout whose
   * id belongs to a different widget class fails at the cast. Lookups run in field order, and the
   * first missing or mistyped view stops injection of the rest.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.tab_icon1, "field 'tab_icon1'");
    target.tab_icon1 = finder.castView(view, R.id.tab_icon1, "field 'tab_icon1'");
    view = finder.findRequiredView(source, R.id.tab_tv1, "field 'tab_tv1'");
    target.tab_tv1 = finder.castView(view, R.id.tab_tv1, "field 'tab_tv1'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, R.id.tab_icon2, "field 'tab_icon2'");
    target.tab_icon2 = finder.castView(view, R.id.tab_icon2, "field 'tab_icon2'");
    view = finder.findRequiredView(source, R.id.tab_tv2, "field 'tab_tv2'");
    target.tab_tv2 = finder.castView(view, R.id.tab_tv2, "field 'tab_tv2'");
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view = finder.findRequiredView(source, R.id.tab_icon3, "field 'tab_icon3'");
    target.tab_icon3 = finder.castView(view, R.id.tab_icon3, "field 'tab_icon3'");
    view = finder.findRequiredView(source, R.id.tab_tv3, "field 'tab_tv3'");
    target.tab_tv3 = finder.castView(view, R.id.tab_tv3, "field 'tab_tv3'");
    view = finder.findRequiredView(source, R.id.tab4, "field 'tab4'");
    target.tab4 = finder.castView(view, R.id.tab4, "field 'tab4'");
    view = finder.findRequiredView(source, R.id.tab_icon4, "field 'tab_icon4'");
    target.tab_icon4 = finder.castView(view, R.id.tab_icon4, "field 'tab_icon4'");
    view = finder.findRequiredView(source, R.id.tab_tv4, "field 'tab_tv4'");
    target.tab_tv4 = finder.castView(view, R.id.tab_tv4, "field 'tab_tv4'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_img_ok, "field 'imgOk'");
    target.imgOk = finder.castView(view, R.id.frag_orderAll_img_ok, "field 'imgOk'");
  }

  /**
   * Nulls every field that inject sets, so the activity no longer holds these views. A field added
   * to inject has to be cleared here too.
   */
  @Override public void reset(T target) {
    target.tab1 = null;
    target.tab_icon1 = null;
    target.tab_tv1 = null;
    target.tab2 = null;
    target.tab_icon2 = null;
    target.tab_tv2 = null;
    target.tab3 = null;
    target.tab_icon3 = null;
    target.tab_tv3 = null;
    target.tab4 = null;
    target.tab_icon4 = null;
    target.tab_tv4 = null;
    target.layoutPrompt = null;
    target.imgOk = null;
  }
}
