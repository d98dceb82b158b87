/*
 * Binds the seven views of one income row into a CustomerViewHolder and clears them again. The
 * holder's constructor calls ButterKnife.inject with the row view, and ButterKnife routes that
 * call to inject here. inject looks up each id in source as a required view and casts it to the
 * field's type. The quoted field name goes into the error raised when a view is absent or of the
 * wrong type. The adapter then writes text and visibility through these fields on every bind.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncomeListCarFragment$PointAdapter$CustomerViewHolder$$ViewInjector<T extends IncomeListCarFragment.PointAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_pointList_info_layout, "field 'layout_info'");
        target.layout_info = (RelativeLayout) finder.castView(view, R.id.item_pointList_info_layout, "field 'layout_info'");
        view = (View) finder.findRequiredView(source, R.id.item_pointList_tv_num, "field 'tv_num'");
        target.tv_num = (TextView) finder.castView(view, R.id.item_pointList_tv_num, "field 'tv_num'");
        view = (View) finder.findRequiredView(source, R.id.item_pointList_tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.item_pointList_tv_time, "field 'tv_time'");
        view = (View) finder.findRequiredView(source, R.id.item_pointList_tv_type, "field 'tv_type'");
        target.tv_type = (TextView) finder.castView(view, R.id.item_pointList_tv_type, "field 'tv_type'");
        // ivMore and layoutMore are the pair the adapter switches together: arrow up with details
        // shown, arrow down with details hidden.
        view = (View) finder.findRequiredView(source, R.id.item_pointList_iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) finder.castView(view, R.id.item_pointList_iv_more, "field 'ivMore'");
        view = (View) finder.findRequiredView(source, R.id.item_pointList_more_layout, "field 'layoutMore'");
        target.layoutMore = (LinearLayout) finder.castView(view, R.id.item_pointList_more_layout, "field 'layoutMore'");
        // tv_more receives the multi-line detail text the adapter builds from the row's category
        // code.
        view = (View) finder.findRequiredView(source, R.id.item_pointList_tv_more, "field 'tv_more'");
        target.tv_more = (TextView) finder.castView(view, R.id.item_pointList_tv_more, "field 'tv_more'");
    }

    @Override
    public void reset(T target) {
        // Every field is nulled, so the holder cannot be bound again until inject runs once more.
        target.layout_info = null;
        target.tv_num = null;
        target.tv_time = null;
        target.tv_type = null;
        target.ivMore = null;
        target.layoutMore = null;
        target.tv_more = null;
    }
}
