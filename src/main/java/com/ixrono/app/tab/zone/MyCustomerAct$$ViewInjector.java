/*
 * Binds the views of a MyCustomerAct to its fields and clears those bindings again. inject looks
 * up each of the nine views by its resource id in source through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on the target. reset sets the same nine fields back
 * to null. The id used for each field here must match the @InjectView annotation on that field in
 * MyCustomerAct, so both places have to be changed together.
 */
package com.ixrono.app.tab.zone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

public class MyCustomerAct$$ViewInjector<T extends MyCustomerAct> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is not found in source, and castView fails when the view has
   * a different type. The quoted field text is only used to name the field in those error
   * messages. All lookups finish before the activity's init reads the fields.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_myCustomer_search_btn, "field 'btnSearch'");
    target.btnSearch = (TextView) finder.castView(view, R.id.act_myCustomer_search_btn, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.act_myCustomer_search_et, "field 'editText'");
    target.editText = (ClearEditText) finder.castView(view, R.id.act_myCustomer_search_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_myCustomer_all, "field 'tvAll'");
    target.tvAll = (TextView) finder.castView(view, R.id.act_myCustomer_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.act_myCustomer_birth, "field 'tvBirth'");
    target.tvBirth = (TextView) finder.castView(view, R.id.act_myCustomer_birth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.act_myCustomer_renewal, "field 'tvRenewal'");
    target.tvRenewal = (TextView) finder.castView(view, R.id.act_myCustomer_renewal, "field 'tvRenewal'");
    view = finder.findRequiredView(source, R.id.act_myCustomer_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_myCustomer_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_myCustomer_emptyView, "field 'layoutEmpty'");
    target.layoutEmpty = (ScrollView) finder.castView(view, R.id.act_myCustomer_emptyView, "field 'layoutEmpty'");
    // recyclerViewList is a second RecyclerView, separate from recyclerView; MyCustomerAct shows
    // its search results in it.
    view = finder.findRequiredView(source, R.id.act_myCustomer_recyclerList, "field 'recyclerViewList'");
    target.recyclerViewList = (RecyclerView) finder.castView(view, R.id.act_myCustomer_recyclerList, "field 'recyclerViewList'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding references to views that have
   * been discarded.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.btnSearch = null;
    target.editText = null;
    target.tvAll = null;
    target.tvBirth = null;
    target.tvRenewal = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.recyclerViewList = null;
  }
}
