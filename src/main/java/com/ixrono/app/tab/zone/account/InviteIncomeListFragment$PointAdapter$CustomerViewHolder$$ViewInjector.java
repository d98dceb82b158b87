/*
 * Binds the six views of one income row to the fields of its view holder. The source is the row
 * view passed from the holder's constructor, so each id is looked up inside that one row only.
 * reset sets every field back to null. The holder's field list and this class must stay in step: a
 * field added to one must be added to the other.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class InviteIncomeListFragment$PointAdapter$CustomerViewHolder$$ViewInjector<T extends InviteIncomeListFragment.PointAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // layout_info is the tappable area whose click listener in onBindViewHolder expands or
        // collapses the row.
        view = finder.findRequiredView(source, R.id.item_pointList_info_layout, "field 'layout_info'");
        target.layout_info = finder.castView(view, R.id.item_pointList_info_layout, "field 'layout_info'");
        view = finder.findRequiredView(source, R.id.item_pointList_tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.item_pointList_tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.item_pointList_tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.item_pointList_tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.item_pointList_tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.item_pointList_tv_type, "field 'tv_type'");
        // ivMore (the arrow) and tv_more (the detail text) are switched together on each bind
        // according to the item's show flag.
        view = finder.findRequiredView(source, R.id.item_pointList_iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.item_pointList_iv_more, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.item_pointList_tv_more, "field 'tv_more'");
        target.tv_more = finder.castView(view, R.id.item_pointList_tv_more, "field 'tv_more'");
    }

    @Override
    public void reset(T target) {
        target.layout_info = null;
        target.tv_num = null;
        target.tv_time = null;
        target.tv_type = null;
        target.ivMore = null;
        target.tv_more = null;
    }
}
