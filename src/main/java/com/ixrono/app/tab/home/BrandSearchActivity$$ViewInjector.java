/*
 * Assigns each of the fourteen @InjectView fields of a BrandSearchActivity to the view with the
 * matching resource id found through source, and sets the same fields back to null in reset. Both
 * methods must list the same fields, or a field is either left unbound or kept alive after reset.
 */
package com.ixrono.app.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

/**
 * Writes the target's view fields directly, so those fields must stay non-private and visible from
 * this package for the assignments to compile.
 */
public class BrandSearchActivity$$ViewInjector<T extends com.ixrono.app.tab.home.BrandSearchActivity> implements ButterKnife.Injector<T> {

    /**
     * Each field takes two steps: findRequiredView looks the id up in source and fails with the
     * quoted field name in its message if the layout has no such view, then castView casts it to
     * the field's declared type, so a view of another class under that id also fails here.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; only the typed fields keep a reference afterwards.
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
        // etSearch is declared as ClearEditText, so the view under act_carBrand_search_et must be
        // that class or a subclass of it.
        view = finder.findRequiredView(source, R.id.act_carBrand_search_et, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.act_carBrand_search_et, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.act_carBrand_search_btn, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.act_carBrand_search_btn, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.act_carBrand_hint_layout, "field 'layoutHint'");
        target.layoutHint = finder.castView(view, R.id.act_carBrand_hint_layout, "field 'layoutHint'");
        view = finder.findRequiredView(source, R.id.act_carBrand_hint_tv, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.act_carBrand_hint_tv, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.act_carBrand_sort_layout, "field 'layoutSort'");
        target.layoutSort = finder.castView(view, R.id.act_carBrand_sort_layout, "field 'layoutSort'");
        view = finder.findRequiredView(source, R.id.act_carBrand_sortLeft_layout, "field 'layoutSortLeft'");
        target.layoutSortLeft = finder.castView(view, R.id.act_carBrand_sortLeft_layout, "field 'layoutSortLeft'");
        view = finder.findRequiredView(source, R.id.act_carBrand_sortLeft_iv, "field 'ivSortLeft'");
        target.ivSortLeft = finder.castView(view, R.id.act_carBrand_sortLeft_iv, "field 'ivSortLeft'");
        view = finder.findRequiredView(source, R.id.act_carBrand_sortLeft_tv, "field 'tvSortLeft'");
        target.tvSortLeft = finder.castView(view, R.id.act_carBrand_sortLeft_tv, "field 'tvSortLeft'");
        view = finder.findRequiredView(source, R.id.act_carBrand_sortRight_layout, "field 'layoutSortRight'");
        target.layoutSortRight = finder.castView(view, R.id.act_carBrand_sortRight_layout, "field 'layoutSortRight'");
        view = finder.findRequiredView(source, R.id.act_carBrand_sortRight_iv, "field 'ivSortRight'");
        target.ivSortRight = finder.castView(view, R.id.act_carBrand_sortRight_iv, "field 'ivSortRight'");
        view = finder.findRequiredView(source, R.id.act_carBrand_sortRight_tv, "field 'tvSortRight'");
        target.tvSortRight = finder.castView(view, R.id.act_carBrand_sortRight_tv, "field 'tvSortRight'");
        // Only the view is bound here; the activity gives it a layout manager and adapter in its
        // own init.
        view = finder.findRequiredView(source, R.id.act_carBrand_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.act_carBrand_recyclerView, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.imgLeft = null;
        target.imgRight = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.layoutHint = null;
        target.tvHint = null;
        target.layoutSort = null;
        target.layoutSortLeft = null;
        target.ivSortLeft = null;
        target.tvSortLeft = null;
        target.layoutSortRight = null;
        target.ivSortRight = null;
        target.tvSortRight = null;
        target.recyclerView = null;
    }
}
