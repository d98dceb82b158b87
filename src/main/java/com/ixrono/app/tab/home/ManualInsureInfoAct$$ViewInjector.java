/*
 * Connects each injected view field of ManualInsureInfoAct to the view with its layout id, and
 * unhooks them again. inject walks the fields in a fixed order: it asks the ButterKnife Finder to
 * locate each id in the source, casts the view to the field's declared type and assigns it on the
 * target. reset sets the same twenty-five fields back to null. Both methods must stay in step with
 * the @InjectView annotations on the activity, so adding, renaming or removing a bound view means
 * changing both.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Bounded on ManualInsureInfoAct so T can also be a subclass of it. The fields it writes have no
 * access modifier and are reachable only because this class sits in the same package.
 */
public class ManualInsureInfoAct$$ViewInjector<T extends com.ixrono.app.tab.home.ManualInsureInfoAct> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView throws when the id is absent from the source. One
   * missing view therefore stops the method and leaves every later field unassigned. The quoted
   * text only feeds that error message and names the field the view was meant for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries a view from the find call to the
    // cast call.
    View view;
    // Every pair below follows the same pattern: find the view by id, then castView it to whatever
    // type the target field declares, here the ImageView the activity uses as its back icon.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.act_manualInsureInfo_tv_submit, "field 'tvSubmit'");
    // The field keeps its own spelling, tvApplicantAsOnwer, while the id says Owner; the
    // description string follows the field, not the id.
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_applicantAsOwner, "field 'tvApplicantAsOnwer'");
    target.tvApplicantAsOnwer = finder.castView(view, R.id.act_manualInsureInfo_tv_applicantAsOwner, "field 'tvApplicantAsOnwer'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_applicantType, "field 'layoutApplicantType'");
    target.layoutApplicantType = finder.castView(view, R.id.act_manualInsureInfo_layout_applicantType, "field 'layoutApplicantType'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_applicantPerson, "field 'layoutApplicantPerson'");
    target.layoutApplicantPerson = finder.castView(view, R.id.act_manualInsureInfo_layout_applicantPerson, "field 'layoutApplicantPerson'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_applicantIdcardFront, "field 'layoutApplicantIdCardFront'");
    target.layoutApplicantIdCardFront = finder.castView(view, R.id.act_manualInsureInfo_layout_applicantIdcardFront, "field 'layoutApplicantIdCardFront'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_applicantIdcardBack, "field 'layoutApplicantIdCardBack'");
    target.layoutApplicantIdCardBack = finder.castView(view, R.id.act_manualInsureInfo_layout_applicantIdcardBack, "field 'layoutApplicantIdCardBack'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_applicantTypePerson, "field 'tvApplicantPerson'");
    target.tvApplicantPerson = finder.castView(view, R.id.act_manualInsureInfo_tv_applicantTypePerson, "field 'tvApplicantPerson'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_applicantTypeCom, "field 'tvApplicantCom'");
    target.tvApplicantCom = finder.castView(view, R.id.act_manualInsureInfo_tv_applicantTypeCom, "field 'tvApplicantCom'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_applicantCom, "field 'layoutApplicantCom'");
    target.layoutApplicantCom = finder.castView(view, R.id.act_manualInsureInfo_layout_applicantCom, "field 'layoutApplicantCom'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_applicantLicense, "field 'layoutApplicantComLicense'");
    target.layoutApplicantComLicense = finder.castView(view, R.id.act_manualInsureInfo_layout_applicantLicense, "field 'layoutApplicantComLicense'");
    // checkInfo reads the applicant phone and mail from these two fields, so their ids must map to
    // EditText views or the cast fails.
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_edt_applicantPhone, "field 'edtApplicantPhone'");
    target.edtApplicantPhone = finder.castView(view, R.id.act_manualInsureInfo_edt_applicantPhone, "field 'edtApplicantPhone'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_edt_applicantMail, "field 'edtApplicantMail'");
    target.edtApplicantMail = finder.castView(view, R.id.act_manualInsureInfo_edt_applicantMail, "field 'edtApplicantMail'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_insuredAsOwner, "field 'tvInsuredAsOwner'");
    target.tvInsuredAsOwner = finder.castView(view, R.id.act_manualInsureInfo_tv_insuredAsOwner, "field 'tvInsuredAsOwner'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_insuredAsApplicant, "field 'tvInsuredAsApplicant'");
    target.tvInsuredAsApplicant = finder.castView(view, R.id.act_manualInsureInfo_tv_insuredAsApplicant, "field 'tvInsuredAsApplicant'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_insuredType, "field 'layoutInsuredType'");
    target.layoutInsuredType = finder.castView(view, R.id.act_manualInsureInfo_layout_insuredType, "field 'layoutInsuredType'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_insuredPerson, "field 'layoutInsuredPerson'");
    target.layoutInsuredPerson = finder.castView(view, R.id.act_manualInsureInfo_layout_insuredPerson, "field 'layoutInsuredPerson'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_insuredIdcardFront, "field 'layoutInsuredIdCardFront'");
    target.layoutInsuredIdCardFront = finder.castView(view, R.id.act_manualInsureInfo_layout_insuredIdcardFront, "field 'layoutInsuredIdCardFront'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_insuredIdcardBack, "field 'layoutInsuredIdCardBack'");
    target.layoutInsuredIdCardBack = finder.castView(view, R.id.act_manualInsureInfo_layout_insuredIdcardBack, "field 'layoutInsuredIdCardBack'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_insuredTypePerson, "field 'tvInsuredPerson'");
    target.tvInsuredPerson = finder.castView(view, R.id.act_manualInsureInfo_tv_insuredTypePerson, "field 'tvInsuredPerson'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_insuredTypeCom, "field 'tvInsuredCom'");
    target.tvInsuredCom = finder.castView(view, R.id.act_manualInsureInfo_tv_insuredTypeCom, "field 'tvInsuredCom'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_insuredCom, "field 'layoutInsuredCom'");
    target.layoutInsuredCom = finder.castView(view, R.id.act_manualInsureInfo_layout_insuredCom, "field 'layoutInsuredCom'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_layout_insuredLicense, "field 'layoutInsuredComLicense'");
    target.layoutInsuredComLicense = finder.castView(view, R.id.act_manualInsureInfo_layout_insuredLicense, "field 'layoutInsuredComLicense'");
    // The remarks editor and its counter are bound last; init wires a text watcher between them,
    // so both must be present.
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_edt_remarks, "field 'edtRemarks'");
    target.edtRemarks = finder.castView(view, R.id.act_manualInsureInfo_edt_remarks, "field 'edtRemarks'");
    view = finder.findRequiredView(source, R.id.act_manualInsureInfo_tv_remarksNum, "field 'tvRemarksNum'");
    target.tvRemarksNum = finder.castView(view, R.id.act_manualInsureInfo_tv_remarksNum, "field 'tvRemarksNum'");
  }

  /**
   * Drops the references taken by inject so the target stops pointing at views of a layout it no
   * longer uses. It must clear every field that inject sets, in any order, and touch nothing else.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvSubmit = null;
    target.tvApplicantAsOnwer = null;
    target.layoutApplicantType = null;
    target.layoutApplicantPerson = null;
    target.layoutApplicantIdCardFront = null;
    target.layoutApplicantIdCardBack = null;
    target.tvApplicantPerson = null;
    target.tvApplicantCom = null;
    target.layoutApplicantCom = null;
    target.layoutApplicantComLicense = null;
    target.edtApplicantPhone = null;
    target.edtApplicantMail = null;
    target.tvInsuredAsOwner = null;
    target.tvInsuredAsApplicant = null;
    target.layoutInsuredType = null;
    target.layoutInsuredPerson = null;
    target.layoutInsuredIdCardFront = null;
    target.layoutInsuredIdCardBack = null;
    target.tvInsuredPerson = null;
    target.tvInsuredCom = null;
    target.layoutInsuredCom = null;
    target.layoutInsuredComLicense = null;
    target.edtRemarks = null;
    target.tvRemarksNum = null;
  }
}
