/*
 * Binds views from the renewal info screen's layout to fields of the target activity, and later
 * releases them. inject looks up each required view by its resource id in the given source, casts
 * it to the type of the matching field and assigns it. reset sets those same fields back to null.
 * Neither method keeps state of its own; all state lives in the target's fields, so inject must
 * run once the layout exists in the source. Any field added to one method has to be added to the
 * other in the same way.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The generic bound lets one injector serve the activity or any subclass. Because fields are
 * assigned directly, each bound field must be at least package-private, and this class must stay
 * in the activity's package.
 */
public class RenewalPrivyInfoActivity$$ViewInjector<T extends com.ixrono.app.tab.home.RenewalPrivyInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs a fixed sequence of lookup-then-cast pairs, one per field, through the supplied finder,
     * which decides how the source is searched. Every view is required, so a missing id or a view
     * of the wrong type raises an exception that carries the quoted field description. Fields
     * assigned before that point stay set and later ones stay unset, which leaves the target
     * partly bound.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
          // A single scratch reference shared by every pair below; each lookup overwrites it just
          // before its cast, so the order inside each pair must be kept.
          View view;
        // The id is passed again to castView so that an error from the cast names the same view
        // the lookup found. The description string is the field name used in those messages.
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        // castView's result type is inferred from the field being assigned, so changing a field's
        // declared type changes the cast performed here without touching this line.
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_enter_sure, "field 'btnSure'");
        target.btnSure = finder.castView(view, R.id.act_enter_sure, "field 'btnSure'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_tv_type_insurer, "field 'tvInsurerType'");
        target.tvInsurerType = finder.castView(view, R.id.act_enterInfo_tv_type_insurer, "field 'tvInsurerType'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_layout_insurer_person, "field 'layoutInsurerPerson'");
        target.layoutInsurerPerson = finder.castView(view, R.id.act_enterInfo_layout_insurer_person, "field 'layoutInsurerPerson'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_layout_insurer_company, "field 'layoutInsurerCompany'");
        target.layoutInsurerCompany = finder.castView(view, R.id.act_enterInfo_layout_insurer_company, "field 'layoutInsurerCompany'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_edt_phoneNum, "field 'edtContactPhoneNum'");
        target.edtContactPhoneNum = finder.castView(view, R.id.act_enterInfo_edt_phoneNum, "field 'edtContactPhoneNum'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_eMail_layout, "field 'layoutEmail'");
        target.layoutEmail = finder.castView(view, R.id.act_enterInfo_eMail_layout, "field 'layoutEmail'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_insuredSame_iv, "field 'imgInsuredSameKey'");
        target.imgInsuredSameKey = finder.castView(view, R.id.act_enterInfo_insuredSame_iv, "field 'imgInsuredSameKey'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_insuredType_layout, "field 'layoutInsuredType'");
        target.layoutInsuredType = finder.castView(view, R.id.act_enterInfo_insuredType_layout, "field 'layoutInsuredType'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_tv_type_insured, "field 'tvInsuredType'");
        target.tvInsuredType = finder.castView(view, R.id.act_enterInfo_tv_type_insured, "field 'tvInsuredType'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_layout_insured_person, "field 'layoutInsuredPerson'");
        target.layoutInsuredPerson = finder.castView(view, R.id.act_enterInfo_layout_insured_person, "field 'layoutInsuredPerson'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_layout_insured_company, "field 'layoutInsuredCompany'");
        target.layoutInsuredCompany = finder.castView(view, R.id.act_enterInfo_layout_insured_company, "field 'layoutInsuredCompany'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_ownerSame_layout, "field 'layoutOwnerSame'");
        target.layoutOwnerSame = finder.castView(view, R.id.act_enterInfo_ownerSame_layout, "field 'layoutOwnerSame'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_recOwner_tv, "field 'tvRecOwner'");
        target.tvRecOwner = finder.castView(view, R.id.act_enterInfo_recOwner_tv, "field 'tvRecOwner'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_carOwnerName_layout, "field 'layoutOwnerName'");
        target.layoutOwnerName = finder.castView(view, R.id.act_enterInfo_carOwnerName_layout, "field 'layoutOwnerName'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_cardNum_layout, "field 'layoutCardNum'");
        target.layoutCardNum = finder.castView(view, R.id.act_enterInfo_cardNum_layout, "field 'layoutCardNum'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_et_carOwnerName, "field 'etOwnerName'");
        target.etOwnerName = finder.castView(view, R.id.act_enterInfo_et_carOwnerName, "field 'etOwnerName'");
        view = finder.findRequiredView(source, R.id.act_enterInfo_edt_carOwnerIDNum, "field 'edtOwnerIDCard'");
        target.edtOwnerIDCard = finder.castView(view, R.id.act_enterInfo_edt_carOwnerIDNum, "field 'edtOwnerIDCard'");
        // From here the bindings cover the bill type and then the two policy sections, each made
        // of a container, a type group and two item views, followed by the delivery section. All
        // of these are required, so the layout must always include them.
        view = finder.findRequiredView(source, R.id.tv_bill_type, "field 'tv_bill_type'");
        target.tv_bill_type = finder.castView(view, R.id.tv_bill_type, "field 'tv_bill_type'");
        view = finder.findRequiredView(source, R.id.ll_efc_policy, "field 'll_efc_policy'");
        target.ll_efc_policy = finder.castView(view, R.id.ll_efc_policy, "field 'll_efc_policy'");
        view = finder.findRequiredView(source, R.id.group_efc_policy_type, "field 'group_efc_policy_type'");
        target.group_efc_policy_type = finder.castView(view, R.id.group_efc_policy_type, "field 'group_efc_policy_type'");
        view = finder.findRequiredView(source, R.id.item_efc_policy_mail, "field 'item_efc_policy_mail'");
        target.item_efc_policy_mail = finder.castView(view, R.id.item_efc_policy_mail, "field 'item_efc_policy_mail'");
        view = finder.findRequiredView(source, R.id.item_efc_policy_pager, "field 'item_efc_policy_pager'");
        target.item_efc_policy_pager = finder.castView(view, R.id.item_efc_policy_pager, "field 'item_efc_policy_pager'");
        view = finder.findRequiredView(source, R.id.ll_biz_policy, "field 'll_biz_policy'");
        target.ll_biz_policy = finder.castView(view, R.id.ll_biz_policy, "field 'll_biz_policy'");
        view = finder.findRequiredView(source, R.id.group_biz_policy_type, "field 'group_biz_policy_type'");
        target.group_biz_policy_type = finder.castView(view, R.id.group_biz_policy_type, "field 'group_biz_policy_type'");
        view = finder.findRequiredView(source, R.id.item_biz_policy_mail, "field 'item_biz_policy_mail'");
        target.item_biz_policy_mail = finder.castView(view, R.id.item_biz_policy_mail, "field 'item_biz_policy_mail'");
        view = finder.findRequiredView(source, R.id.item_biz_policy_pager, "field 'item_biz_policy_pager'");
        target.item_biz_policy_pager = finder.castView(view, R.id.item_biz_policy_pager, "field 'item_biz_policy_pager'");
        view = finder.findRequiredView(source, R.id.ll_delivery, "field 'll_delivery'");
        target.ll_delivery = finder.castView(view, R.id.ll_delivery, "field 'll_delivery'");
        view = finder.findRequiredView(source, R.id.group_delivery_type, "field 'group_delivery_type'");
        target.group_delivery_type = finder.castView(view, R.id.group_delivery_type, "field 'group_delivery_type'");
        view = finder.findRequiredView(source, R.id.layout_policyMail_addAddress_tv, "field 'tvAddAddress'");
        target.tvAddAddress = finder.castView(view, R.id.layout_policyMail_addAddress_tv, "field 'tvAddAddress'");
        view = finder.findRequiredView(source, R.id.layout_policyMail_type_tv, "field 'tvMailType'");
        target.tvMailType = finder.castView(view, R.id.layout_policyMail_type_tv, "field 'tvMailType'");
        view = finder.findRequiredView(source, R.id.layout_policyMail_address_layout, "field 'layoutAddressInfo'");
        target.layoutAddressInfo = finder.castView(view, R.id.layout_policyMail_address_layout, "field 'layoutAddressInfo'");
        view = finder.findRequiredView(source, R.id.layout_policyMail_name_tv, "field 'tvMailName'");
        target.tvMailName = finder.castView(view, R.id.layout_policyMail_name_tv, "field 'tvMailName'");
        view = finder.findRequiredView(source, R.id.layout_policyMail_detail_tv, "field 'tvMailDetail'");
        target.tvMailDetail = finder.castView(view, R.id.layout_policyMail_detail_tv, "field 'tvMailDetail'");
        view = finder.findRequiredView(source, R.id.layout_policyMail_phone_et, "field 'tvMailPhone'");
        target.tvMailPhone = finder.castView(view, R.id.layout_policyMail_phone_et, "field 'tvMailPhone'");
        // This is the last binding. If every lookup above succeeded, all listed fields on the
        // target are non-null when inject returns.
        view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
        target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    }

    /**
     * Clears exactly the fields that inject sets, in the same order, so the target stops holding
     * references to the views. It does not touch the finder or the views themselves, and calling
     * it again only repeats the same null assignments.
     */
    @Override
    public void reset(T target) {
        // The assignments are unconditional, so reset also works on a target where inject stopped
        // partway; fields that were never set are simply nulled again.
        target.imgLeft = null;
        target.btnSure = null;
        target.tvInsurerType = null;
        target.layoutInsurerPerson = null;
        target.layoutInsurerCompany = null;
        target.edtContactPhoneNum = null;
        target.layoutEmail = null;
        target.imgInsuredSameKey = null;
        target.layoutInsuredType = null;
        target.tvInsuredType = null;
        target.layoutInsuredPerson = null;
        target.layoutInsuredCompany = null;
        target.layoutOwnerSame = null;
        target.tvRecOwner = null;
        target.layoutOwnerName = null;
        target.layoutCardNum = null;
        target.etOwnerName = null;
        target.edtOwnerIDCard = null;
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
        // After this line every view field is null, so any target code that reads them after reset
        // must check for null or call inject again first.
        target.framelayout = null;
    }
}
