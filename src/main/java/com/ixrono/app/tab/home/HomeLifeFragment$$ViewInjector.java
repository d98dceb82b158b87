/*
 * Looks up the fragment's list view by its id in the source passed to inject and stores it in the
 * target's recyclerView field; reset sets that field back to null, so inject must run again before
 * the field is used.
 */
package com.ixrono.app.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class HomeLifeFragment$$ViewInjector<T extends com.ixrono.app.tab.home.HomeLifeFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_home_hot_insurer_listView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.frag_home_hot_insurer_listView, "field 'recyclerView'");
    }

    @Override 
    public void reset(T target) {
        target.recyclerView = null;
    }
}
