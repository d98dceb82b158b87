/*
 * Connects one order row's views to the fields of an OrderCarAdapter.OrderViewHolder and later
 * releases them. inject finds each of the ten views by its resource id inside source through the
 * ButterKnife Finder, casts it to the field's type and stores it on the holder. reset sets the
 * same ten fields back to null, so the holder stops referring to that row's views.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OrderCarAdapter$OrderViewHolder$$ViewInjector<T extends OrderCarAdapter.OrderViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Every view is looked up with findRequiredView, so the layout passed as source must contain
     * each of these ids. The quoted field text is passed to the Finder along with the id for its
     * error messages, so it should match the field name.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_order_img_insurerCompanyLogo, "field 'imgLogo'");
        target.imgLogo = (ImageView) finder.castView(view, R.id.item_order_img_insurerCompanyLogo, "field 'imgLogo'");
        view = finder.findRequiredView(source, R.id.item_order_tv_carNum, "field 'tvCarNum'");
        target.tvCarNum = (TextView) finder.castView(view, R.id.item_order_tv_carNum, "field 'tvCarNum'");
        view = finder.findRequiredView(source, R.id.item_order_tv_safedName, "field 'tvSafedName'");
        target.tvSafedName = (TextView) finder.castView(view, R.id.item_order_tv_safedName, "field 'tvSafedName'");
        view = finder.findRequiredView(source, R.id.item_order_tv_safeKind, "field 'tvSafeKind'");
        target.tvSafeKind = (TextView) finder.castView(view, R.id.item_order_tv_safeKind, "field 'tvSafeKind'");
        view = finder.findRequiredView(source, R.id.item_order_tv_statue, "field 'tvStatue'");
        target.tvStatue = (TextView) finder.castView(view, R.id.item_order_tv_statue, "field 'tvStatue'");
        view = finder.findRequiredView(source, R.id.item_order_tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.item_order_tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.item_order_tv_deal, "field 'tvDeal'");
        target.tvDeal = (TextView) finder.castView(view, R.id.item_order_tv_deal, "field 'tvDeal'");
        view = finder.findRequiredView(source, R.id.item_order_tv_uploadImg, "field 'tvUpload'");
        target.tvUpload = (TextView) finder.castView(view, R.id.item_order_tv_uploadImg, "field 'tvUpload'");
        view = finder.findRequiredView(source, R.id.item_order_tv_moneyMiddle, "field 'tvMoneyMiddle'");
        target.tvMoneyMiddle = (TextView) finder.castView(view, R.id.item_order_tv_moneyMiddle, "field 'tvMoneyMiddle'");
        // The delete view id fills tvHint. The adapter uses this one view for deleting and also
        // for the renewal and re-quote labels.
        view = finder.findRequiredView(source, R.id.item_order_tv_delete, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.item_order_tv_delete, "field 'tvHint'");
    }

    /**
     * Clears exactly the fields that inject assigns. A view added to inject needs a matching null
     * here.
     */
    @Override public void reset(T target) {
        target.imgLogo = null;
        target.tvCarNum = null;
        target.tvSafedName = null;
        target.tvSafeKind = null;
        target.tvStatue = null;
        target.tvTime = null;
        target.tvDeal = null;
        target.tvUpload = null;
        target.tvMoneyMiddle = null;
        target.tvHint = null;
    }
}
