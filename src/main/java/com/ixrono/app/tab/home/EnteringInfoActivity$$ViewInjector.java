/*
 * Binds the views of an EnteringInfoActivity layout into the activity's fields, and later clears
 * those fields. inject looks up each required view by resource id through the ButterKnife Finder,
 * casts it to the field's declared type and assigns it; reset sets the same fields back to null.
 * inject has to run after the layout exists in source and before the activity reads any of these
 * fields. reset should come only once the views are no longer needed. The two methods cover the
 * same 37 fields.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

/**
 * Typed on T extends EnteringInfoActivity so the same binder also serves subclasses. It writes the
 * activity's fields directly, so those fields cannot be private and must be reachable from this
 * package.
 */
public class EnteringInfoActivity$$ViewInjector<T extends EnteringInfoActivity> implements ButterKnife.Injector<T> {

    /**
     * Source is whatever the Finder searches, such as the activity itself or a root view. Each
     * field takes two calls. findRequiredView fails when the id is absent, and castView fails when
     * the found view is not an instance of the field's type. The quoted field name in each call
     * only labels the error raised by that failure. Lookups run top to bottom with no rollback.
     * For example, if the layout has no act_enter_sure, the call fails naming 'btnSure', while
     * imgLeft and imgRight are already assigned and every later field keeps its old value.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. It only carries one found view into the
        // castView call that follows, and is overwritten each time.
        View view;
        // Left and right images of the shared top control bar, bound by the common_control ids
        // rather than act_enterInfo ones.
        view = (View) finder.findRequiredView(source, R.id.common_control_left_iv,
                "field 'imgLeft'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv,
                "field 'imgLeft'");
        view = (View) finder.findRequiredView(source, R.id.common_control_right_iv,
                "field 'imgRight'");
        target.imgRight = (ImageView) finder.castView(view, R.id.common_control_right_iv,
                "field 'imgRight'");
        view = (View) finder.findRequiredView(source, R.id.act_enter_sure,
                "field 'btnSure'");
        target.btnSure = (Button) finder.castView(view, R.id.act_enter_sure,
                "field 'btnSure'");
        // Insurer section: a type label plus a person block and a company block, bound as separate
        // LinearLayouts.
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_tv_type_insurer,
                "field 'tvInsurerType'");
        target.tvInsurerType = (TextView) finder.castView(view, R.id.act_enterInfo_tv_type_insurer,
                "field 'tvInsurerType'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_layout_insurer_person,
                "field 'layoutInsurerPerson'");
        target.layoutInsurerPerson = (LinearLayout) finder.castView(view, R.id.act_enterInfo_layout_insurer_person,
                "field 'layoutInsurerPerson'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_layout_insurer_company,
                "field 'layoutInsurerCompany'");
        target.layoutInsurerCompany = (LinearLayout) finder.castView(view, R.id.act_enterInfo_layout_insurer_company,
                "field 'layoutInsurerCompany'");
        // Both contact inputs are cast to ClearEditText, so the views at these ids must be that
        // class or a subclass, or castView fails.
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_edt_phoneNum,
                "field 'edtContactPhoneNum'");
        target.edtContactPhoneNum = (ClearEditText) finder.castView(view, R.id.act_enterInfo_edt_phoneNum,
                "field 'edtContactPhoneNum'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_edt_mail,
                "field 'edtContactMail'");
        target.edtContactMail = (ClearEditText) finder.castView(view, R.id.act_enterInfo_edt_mail,
                "field 'edtContactMail'");
        // Insured section mirrors the insurer one: an image, a RelativeLayout row, a type label,
        // then person and company LinearLayouts.
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_insuredSame_iv,
                "field 'imgInsuredSameKey'");
        target.imgInsuredSameKey = (ImageView) finder.castView(view, R.id.act_enterInfo_insuredSame_iv,
                "field 'imgInsuredSameKey'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_insuredType_layout,
                "field 'layoutInsuredType'");
        target.layoutInsuredType = (RelativeLayout) finder.castView(view, R.id.act_enterInfo_insuredType_layout,
                "field 'layoutInsuredType'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_tv_type_insured,
                "field 'tvInsuredType'");
        target.tvInsuredType = (TextView) finder.castView(view, R.id.act_enterInfo_tv_type_insured,
                "field 'tvInsuredType'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_layout_insured_person,
                "field 'layoutInsuredPerson'");
        target.layoutInsuredPerson = (LinearLayout) finder.castView(view, R.id.act_enterInfo_layout_insured_person,
                "field 'layoutInsuredPerson'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_layout_insured_company,
                "field 'layoutInsuredCompany'");
        target.layoutInsuredCompany = (LinearLayout) finder.castView(view, R.id.act_enterInfo_layout_insured_company,
                "field 'layoutInsuredCompany'");
        // Owner section: a label, an image, two RelativeLayout rows, and two ClearEditText inputs
        // for the name and the ID number.
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_recOwner_tv,
                "field 'tvRecOwner'");
        target.tvRecOwner = (TextView) finder.castView(view, R.id.act_enterInfo_recOwner_tv,
                "field 'tvRecOwner'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_ownerSame_iv,
                "field 'imgOwnerSameKey'");
        target.imgOwnerSameKey = (ImageView) finder.castView(view, R.id.act_enterInfo_ownerSame_iv,
                "field 'imgOwnerSameKey'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_carOwnerName_layout,
                "field 'layoutOwnerName'");
        target.layoutOwnerName = (RelativeLayout) finder.castView(view, R.id.act_enterInfo_carOwnerName_layout,
                "field 'layoutOwnerName'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_cardNum_layout,
                "field 'layoutCardNum'");
        target.layoutCardNum = (RelativeLayout) finder.castView(view, R.id.act_enterInfo_cardNum_layout,
                "field 'layoutCardNum'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_et_carOwnerName,
                "field 'etOwnerName'");
        target.etOwnerName = (ClearEditText) finder.castView(view, R.id.act_enterInfo_et_carOwnerName,
                "field 'etOwnerName'");
        view = (View) finder.findRequiredView(source, R.id.act_enterInfo_edt_carOwnerIDNum,
                "field 'edtOwnerIDCard'");
        target.edtOwnerIDCard = (ClearEditText) finder.castView(view, R.id.act_enterInfo_edt_carOwnerIDNum,
                "field 'edtOwnerIDCard'");
        // From here on the field names use underscore style (tv_bill_type, ll_efc_policy) and not
        // the camel case used above. The binder uses each name exactly as the activity declares
        // it, so renaming one means changing both files.
        view = (View) finder.findRequiredView(source, R.id.tv_bill_type,
                "field 'tv_bill_type'");
        target.tv_bill_type = (TextView) finder.castView(view, R.id.tv_bill_type,
                "field 'tv_bill_type'");
        // Each policy block binds its container, its RadioGroup and both RadioButtons as separate
        // fields. The buttons are looked up from source like every other view, not from inside the
        // bound group, so each id has to be unique across the whole layout.
        view = (View) finder.findRequiredView(source, R.id.ll_efc_policy,
                "field 'll_efc_policy'");
        target.ll_efc_policy = (LinearLayout) finder.castView(view, R.id.ll_efc_policy,
                "field 'll_efc_policy'");
        view = (View) finder.findRequiredView(source, R.id.group_efc_policy_type,
                "field 'group_efc_policy_type'");
        target.group_efc_policy_type = (RadioGroup) finder.castView(view, R.id.group_efc_policy_type,
                "field 'group_efc_policy_type'");
        view = (View) finder.findRequiredView(source, R.id.item_efc_policy_mail,
                "field 'item_efc_policy_mail'");
        target.item_efc_policy_mail = (RadioButton) finder.castView(view, R.id.item_efc_policy_mail,
                "field 'item_efc_policy_mail'");
        view = (View) finder.findRequiredView(source, R.id.item_efc_policy_pager,
                "field 'item_efc_policy_pager'");
        target.item_efc_policy_pager = (RadioButton) finder.castView(view, R.id.item_efc_policy_pager,
                "field 'item_efc_policy_pager'");
        // Same four-view pattern as the efc block above, using the biz ids.
        view = (View) finder.findRequiredView(source, R.id.ll_biz_policy,
                "field 'll_biz_policy'");
        target.ll_biz_policy = (LinearLayout) finder.castView(view, R.id.ll_biz_policy,
                "field 'll_biz_policy'");
        view = (View) finder.findRequiredView(source, R.id.group_biz_policy_type,
                "field 'group_biz_policy_type'");
        target.group_biz_policy_type = (RadioGroup) finder.castView(view, R.id.group_biz_policy_type,
                "field 'group_biz_policy_type'");
        view = (View) finder.findRequiredView(source, R.id.item_biz_policy_mail,
                "field 'item_biz_policy_mail'");
        target.item_biz_policy_mail = (RadioButton) finder.castView(view, R.id.item_biz_policy_mail,
                "field 'item_biz_policy_mail'");
        view = (View) finder.findRequiredView(source, R.id.item_biz_policy_pager,
                "field 'item_biz_policy_pager'");
        target.item_biz_policy_pager = (RadioButton) finder.castView(view, R.id.item_biz_policy_pager,
                "field 'item_biz_policy_pager'");
        // For delivery only the container and the RadioGroup are bound; no RadioButton fields
        // exist for this group.
        view = (View) finder.findRequiredView(source, R.id.ll_delivery,
                "field 'll_delivery'");
        target.ll_delivery = (LinearLayout) finder.castView(view, R.id.ll_delivery,
                "field 'll_delivery'");
        view = (View) finder.findRequiredView(source, R.id.group_delivery_type,
                "field 'group_delivery_type'");
        target.group_delivery_type = (RadioGroup) finder.castView(view, R.id.group_delivery_type,
                "field 'group_delivery_type'");
        // The mail-address views come from ids prefixed layout_policyMail, which suggests an
        // included sub-layout. They are still resolved from the same source as every other view.
        view = (View) finder.findRequiredView(source, R.id.layout_policyMail_addAddress_tv,
                "field 'tvAddAddress'");
        target.tvAddAddress = (TextView) finder.castView(view, R.id.layout_policyMail_addAddress_tv,
                "field 'tvAddAddress'");
        view = (View) finder.findRequiredView(source, R.id.layout_policyMail_type_tv,
                "field 'tvMailType'");
        target.tvMailType = (TextView) finder.castView(view, R.id.layout_policyMail_type_tv,
                "field 'tvMailType'");
        view = (View) finder.findRequiredView(source, R.id.layout_policyMail_address_layout,
                "field 'layoutAddressInfo'");
        target.layoutAddressInfo = (LinearLayout) finder.castView(view, R.id.layout_policyMail_address_layout,
                "field 'layoutAddressInfo'");
        view = (View) finder.findRequiredView(source, R.id.layout_policyMail_name_tv,
                "field 'tvMailName'");
        target.tvMailName = (TextView) finder.castView(view, R.id.layout_policyMail_name_tv,
                "field 'tvMailName'");
        view = (View) finder.findRequiredView(source, R.id.layout_policyMail_detail_tv,
                "field 'tvMailDetail'");
        target.tvMailDetail = (TextView) finder.castView(view, R.id.layout_policyMail_detail_tv,
                "field 'tvMailDetail'");
        // The id ends in _et but the field is a TextView. castView accepts any TextView subclass,
        // including EditText, so this binding succeeds for either kind of view.
        view = (View) finder.findRequiredView(source, R.id.layout_policyMail_phone_et,
                "field 'tvMailPhone'");
        target.tvMailPhone = (TextView) finder.castView(view, R.id.layout_policyMail_phone_et,
                "field 'tvMailPhone'");
        // Bound last. A missing framelayout id therefore fails only after every other field has
        // been assigned.
        view = (View) finder.findRequiredView(source, R.id.framelayout,
                "field 'framelayout'");
        target.framelayout = (FrameLayout) finder.castView(view, R.id.framelayout,
                "field 'framelayout'");
    }

    /**
     * Undoes inject by nulling every field it set. After this the activity no longer holds
     * references to these views. Any code that reads a field after reset gets null, so it must
     * check first or run before reset.
     */
    @Override
    public void reset(T target) {
        // The order does not matter here, since each assignment is independent and nothing is
        // looked up. This list must keep the same field set as inject: a field left out here keeps
        // its view reference after reset.
        target.imgLeft = null;
        target.imgRight = null;
        target.btnSure = null;
        target.tvInsurerType = null;
        target.layoutInsurerPerson = null;
        target.layoutInsurerCompany = null;
        target.edtContactPhoneNum = null;
        target.edtContactMail = null;
        target.imgInsuredSameKey = null;
        target.layoutInsuredType = null;
        target.tvInsuredType = null;
        target.layoutInsuredPerson = null;
        target.layoutInsuredCompany = null;
        target.tvRecOwner = null;
        target.imgOwnerSameKey = null;
        target.layoutOwnerName = null;
        target.layoutCardNum = null;
        target.etOwnerName = null;
        target.edtOwnerIDCard = null;
        // The underscore-named fields are cleared too. The list matches inject one for one, from
        // imgLeft through framelayout.
        target.tv_bill_type = null;
        target.ll_efc_policy = null;
        target.group_efc_policy_type = null;
        target.item_efc_policy_mail = null;
        target.item_efc_policy_pager = null;
        target.ll_biz_policy = null;
        target.group_biz_policy_type = null;
        target.item_biz_policy_mail = null;
        target.item_biz_policy_pager = null;
        target.ll_delivery = null;
        target.group_delivery_type = null;
        target.tvAddAddress = null;
        target.tvMailType = null;
        target.layoutAddressInfo = null;
        target.tvMailName = null;
        target.tvMailDetail = null;
        target.tvMailPhone = null;
        // framelayout is the last field; once it is null, none of the views bound by inject remain
        // referenced through this target.
        target.framelayout = null;
    }
}
