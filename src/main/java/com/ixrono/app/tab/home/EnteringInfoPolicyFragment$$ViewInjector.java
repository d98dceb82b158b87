/*
 * Binds the eighteen view fields of EnteringInfoPolicyFragment to views found in an inflated
 * layout, and clears them again. inject looks up each view by resource id and casts it to the
 * field's declared type before assigning it. reset sets the same eighteen fields back to null, so
 * the fragment keeps no view references once its views are torn down.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Works with ButterKnife: ButterKnife.inject(this, view) in the fragment's onCreateView reaches
 * this injector. It can assign the fields directly only because the fragment declares them
 * package-private in this same package.
 */
public class EnteringInfoPolicyFragment$$ViewInjector<T extends com.ixrono.app.tab.home.EnteringInfoPolicyFragment>
        implements ButterKnife.Injector<T> {

    public EnteringInfoPolicyFragment$$ViewInjector() {
    }

    /**
     * The source is the root view inflated in onCreateView. The finder resolves ids against it. A
     * missing id or a view of the wrong class fails with an exception naming the field, rather
     * than leaving that field null.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view only passes from
        // findRequiredView to castView and is then stored in its field.
        View view;
        // The quoted description is used only in the error message when this lookup or cast fails.
        view = finder.findRequiredView(source, R.id.img_close, "field \'img_close\'");
        target.img_close = (ImageView) finder.castView(view, R.id.img_close, "field \'img_close\'");
        // Both radio groups are bound along with each of their buttons, because the fragment
        // listens on the groups and checks or hides the individual buttons.
        view = finder.findRequiredView(source, R.id.group_bill_type, "field \'group_bill_type\'");
        target.group_bill_type = (RadioGroup) finder.castView(view, R.id.group_bill_type, "field \'group_bill_type\'");
        view = finder.findRequiredView(source, R.id.item_bill_type_common, "field \'item_bill_type_common\'");
        target.item_bill_type_common = (RadioButton) finder.castView(view, R.id.item_bill_type_common, "field \'item_bill_type_common\'");
        view = finder.findRequiredView(source, R.id.item_bill_type_special, "field \'item_bill_type_special\'");
        target.item_bill_type_special = (RadioButton) finder.castView(view, R.id.item_bill_type_special, "field \'item_bill_type_special\'");
        view = finder.findRequiredView(source, R.id.invoice_title_special_info, "field \'invoice_title_special_info\'");
        target.invoice_title_special_info = (TextView) finder.castView(view, R.id.invoice_title_special_info, "field \'invoice_title_special_info\'");
        view = finder.findRequiredView(source, R.id.group_bill_material_type, "field \'group_bill_material_type\'");
        target.group_bill_material_type = (RadioGroup) finder.castView(view, R.id.group_bill_material_type, "field \'group_bill_material_type\'");
        view = finder.findRequiredView(source, R.id.item_bill_material_mail, "field \'item_bill_material_mail\'");
        target.item_bill_material_mail = (RadioButton) finder.castView(view, R.id.item_bill_material_mail, "field \'item_bill_material_mail\'");
        view = finder.findRequiredView(source, R.id.item_bill_material_pager, "field \'item_bill_material_pager\'");
        target.item_bill_material_pager = (RadioButton) finder.castView(view, R.id.item_bill_material_pager, "field \'item_bill_material_pager\'");
        // These LinearLayouts are row containers. The fragment toggles their visibility as whole
        // rows, while the TextViews inside them receive the text.
        view = finder.findRequiredView(source, R.id.ll_invoice_title_name, "field \'ll_invoice_title_name\'");
        target.ll_invoice_title_name = (LinearLayout) finder.castView(view, R.id.ll_invoice_title_name, "field \'ll_invoice_title_name\'");
        view = finder.findRequiredView(source, R.id.invoice_title_name, "field \'invoice_title_name\'");
        target.invoice_title_name = (TextView) finder.castView(view, R.id.invoice_title_name, "field \'invoice_title_name\'");
        view = finder.findRequiredView(source, R.id.ll_invoice_title_number, "field \'ll_invoice_title_number\'");
        target.ll_invoice_title_number = (LinearLayout) finder.castView(view, R.id.ll_invoice_title_number, "field \'ll_invoice_title_number\'");
        view = finder.findRequiredView(source, R.id.invoice_title_number, "field \'invoice_title_number\'");
        target.invoice_title_number = (TextView) finder.castView(view, R.id.invoice_title_number, "field \'invoice_title_number\'");
        view = finder.findRequiredView(source, R.id.ll_invoice_title_special, "field \'ll_invoice_title_special\'");
        target.ll_invoice_title_special = (LinearLayout) finder.castView(view, R.id.ll_invoice_title_special, "field \'ll_invoice_title_special\'");
        // The four EditTexts hold the company details that checkInput validates when the special
        // bill type is chosen.
        view = finder.findRequiredView(source, R.id.invoice_title_company_address, "field \'invoice_title_company_address\'");
        target.invoice_title_company_address = (EditText) finder.castView(view, R.id.invoice_title_company_address, "field \'invoice_title_company_address\'");
        view = finder.findRequiredView(source, R.id.invoice_title_phone, "field \'invoice_title_phone\'");
        target.invoice_title_phone = (EditText) finder.castView(view, R.id.invoice_title_phone, "field \'invoice_title_phone\'");
        view = finder.findRequiredView(source, R.id.invoice_title_bank_name, "field \'invoice_title_bank_name\'");
        target.invoice_title_bank_name = (EditText) finder.castView(view, R.id.invoice_title_bank_name, "field \'invoice_title_bank_name\'");
        view = finder.findRequiredView(source, R.id.invoice_title_bank_number, "field \'invoice_title_bank_number\'");
        target.invoice_title_bank_number = (EditText) finder.castView(view, R.id.invoice_title_bank_number, "field \'invoice_title_bank_number\'");
        view = finder.findRequiredView(source, R.id.bt_sure, "field \'bt_sure\'");
        target.bt_sure = (Button) finder.castView(view, R.id.bt_sure, "field \'bt_sure\'");
    }

    /**
     * Nulls exactly the fields that inject assigned, so any use of a view after reset throws a
     * NullPointerException instead of touching a detached view.
     */
    public void reset(T target) {
        target.img_close = null;
        target.group_bill_type = null;
        target.item_bill_type_common = null;
        target.item_bill_type_special = null;
        target.invoice_title_special_info = null;
        target.group_bill_material_type = null;
        target.item_bill_material_mail = null;
        target.item_bill_material_pager = null;
        target.ll_invoice_title_name = null;
        target.invoice_title_name = null;
        target.ll_invoice_title_number = null;
        target.invoice_title_number = null;
        target.ll_invoice_title_special = null;
        target.invoice_title_company_address = null;
        target.invoice_title_phone = null;
        target.invoice_title_bank_name = null;
        target.invoice_title_bank_number = null;
        target.bt_sure = null;
    }
}
