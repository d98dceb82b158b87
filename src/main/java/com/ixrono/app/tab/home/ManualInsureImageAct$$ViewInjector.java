/*
 * Binds each view field of ManualInsureImageAct to the layout view with the matching id. inject
 * looks up and casts each view once. reset sets the same fields back to null. Because inject
 * assigns the fields directly, they need package or wider access in the activity; private fields
 * would not compile here. Every view is required, so a layout that lacks one of these ids fails
 * during injection and not later at first use.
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
import com.ixrono.app.ui.wight.gradationscroll.GradationScrollView;

public class ManualInsureImageAct$$ViewInjector<T extends ManualInsureImageAct> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView resolves the id against source, which is the activity or root
   * view the Finder knows how to search. castView then converts it to the field's declared type.
   * The quoted description only appears in the error message when a lookup or cast fails.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed between its find and
    // its cast.
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.act_manualInsure_tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_person, "field 'layoutPerson'");
    target.layoutPerson = finder.castView(view, R.id.act_manualInsure_layout_person, "field 'layoutPerson'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_idcardFront, "field 'layoutIdCardFront'");
    target.layoutIdCardFront = finder.castView(view, R.id.act_manualInsure_layout_idcardFront, "field 'layoutIdCardFront'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_idcardBack, "field 'layoutIdCardBack'");
    target.layoutIdCardBack = finder.castView(view, R.id.act_manualInsure_layout_idcardBack, "field 'layoutIdCardBack'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_tv_person, "field 'tvTvPerson'");
    target.tvTvPerson = finder.castView(view, R.id.act_manualInsure_tv_person, "field 'tvTvPerson'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_tv_com, "field 'tvTvCom'");
    target.tvTvCom = finder.castView(view, R.id.act_manualInsure_tv_com, "field 'tvTvCom'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_com, "field 'layoutCom'");
    target.layoutCom = finder.castView(view, R.id.act_manualInsure_layout_com, "field 'layoutCom'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_license, "field 'layoutComLicense'");
    target.layoutComLicense = finder.castView(view, R.id.act_manualInsure_layout_license, "field 'layoutComLicense'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_useProperty, "field 'layoutUseProperty'");
    target.layoutUseProperty = finder.castView(view, R.id.act_manualInsure_layout_useProperty, "field 'layoutUseProperty'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_drivingLicenseFront, "field 'layoutDrivingLicenseFront'");
    target.layoutDrivingLicenseFront = finder.castView(view, R.id.act_manualInsure_layout_drivingLicenseFront, "field 'layoutDrivingLicenseFront'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_drivingLicenseBack, "field 'layoutDrivingLicenseBack'");
    target.layoutDrivingLicenseBack = finder.castView(view, R.id.act_manualInsure_layout_drivingLicenseBack, "field 'layoutDrivingLicenseBack'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_new_car, "field 'layoutNewCar'");
    target.layoutNewCar = finder.castView(view, R.id.act_manualInsure_layout_new_car, "field 'layoutNewCar'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_new_car_front, "field 'layoutNewCarFront'");
    target.layoutNewCarFront = finder.castView(view, R.id.act_manualInsure_layout_new_car_front, "field 'layoutNewCarFront'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_layout_new_car_back, "field 'layoutNewCarBack'");
    target.layoutNewCarBack = finder.castView(view, R.id.act_manualInsure_layout_new_car_back, "field 'layoutNewCarBack'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_tv_nonOperation, "field 'tvTvNonOperation'");
    target.tvTvNonOperation = finder.castView(view, R.id.act_manualInsure_tv_nonOperation, "field 'tvTvNonOperation'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_tv_operation, "field 'tvTvOperation'");
    target.tvTvOperation = finder.castView(view, R.id.act_manualInsure_tv_operation, "field 'tvTvOperation'");
    // The cast target is GradationScrollView, so the layout element with this id must be that
    // custom class or a subclass. Otherwise castView fails here.
    view = finder.findRequiredView(source, R.id.act_manualInsure_scrollView_otherImgs, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.act_manualInsure_scrollView_otherImgs, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_other_photos_desc, "field 'mOtherPhotosDesc'");
    target.mOtherPhotosDesc = finder.castView(view, R.id.tv_other_photos_desc, "field 'mOtherPhotosDesc'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_recycler_other, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_manualInsure_recycler_other, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_manualInsure_img_firstAdd, "field 'ivFirstAdd'");
    target.ivFirstAdd = finder.castView(view, R.id.act_manualInsure_img_firstAdd, "field 'ivFirstAdd'");
  }

  /**
   * Drops every reference that inject set, in the same field order. The activity's views can then
   * be collected once it is torn down.
   */
  @Override
  public void reset(T target) {
    target.imgLeft = null;
    target.tvNext = null;
    target.layoutPerson = null;
    target.layoutIdCardFront = null;
    target.layoutIdCardBack = null;
    target.tvTvPerson = null;
    target.tvTvCom = null;
    target.layoutCom = null;
    target.layoutComLicense = null;
    target.layoutUseProperty = null;
    target.layoutDrivingLicenseFront = null;
    target.layoutDrivingLicenseBack = null;
    target.layoutNewCar = null;
    target.layoutNewCarFront = null;
    target.layoutNewCarBack = null;
    target.tvTvNonOperation = null;
    target.tvTvOperation = null;
    target.scrollView = null;
    target.mOtherPhotosDesc = null;
    target.recyclerView = null;
    target.ivFirstAdd = null;
  }
}
