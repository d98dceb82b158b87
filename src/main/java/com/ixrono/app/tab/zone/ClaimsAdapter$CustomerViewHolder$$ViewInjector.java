/*
 * Binds the five views of a claims list row to the fields of ClaimsAdapter.CustomerViewHolder and
 * clears them on reset. inject finds each view by resource id inside the row and casts it to the
 * field's type. A missing id or a view of another type makes the lookup fail with an error quoting
 * the field text.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class ClaimsAdapter$CustomerViewHolder$$ViewInjector<T extends ClaimsAdapter.CustomerViewHolder>   implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.item_claims_rl, "field 'rlRoot'");
        target.rlRoot = (RelativeLayout) finder.castView(view, R.id.item_claims_rl, "field 'rlRoot'");
        view = finder.findRequiredView(source, R.id.item_claims_name_tv, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.item_claims_name_tv, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.item_claims_phone_tv, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.item_claims_phone_tv, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.item_claims_img, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.item_claims_img, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.item_claims_line, "field 'line'");
        target.line = (TextView) finder.castView(view, R.id.item_claims_line, "field 'line'");
    }

    @Override
    public void reset(T target)
    {
        target.rlRoot = null;
        target.tvDesc = null;
        target.tvPhone = null;
        target.imageView = null;
        target.line = null;
    }
}
