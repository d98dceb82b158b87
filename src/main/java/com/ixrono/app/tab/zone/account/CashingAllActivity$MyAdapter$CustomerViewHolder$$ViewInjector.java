/*
 * Fills the two text fields of one tax-rule row holder from the row view passed as source, and
 * clears them again in reset; the holder's constructor runs inject before the adapter binds any
 * text.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingAllActivity$MyAdapter$CustomerViewHolder$$ViewInjector<T extends CashingAllActivity.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Both ids must exist in the inflated row layout, or the finder fails and names the missing
     * field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_cashingLifeRule_money_tv, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.item_cashingLifeRule_money_tv, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.item_cashingLifeRule_formula_tv, "field 'tvFormula'");
        target.tvFormula = finder.castView(view, R.id.item_cashingLifeRule_formula_tv, "field 'tvFormula'");
    }

    @Override public void reset(T target) {
        target.tvMoney = null;
        target.tvFormula = null;
    }
}
