// Stands in for the support library's FragmentPagerAdapter: every page's fragment is added once
// to the pager (tagged by pager id and position) and detached/attached as it leaves/enters.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fm;
    private android.app.FragmentTransaction trx;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (trx == null)
            trx = fm.platform.beginTransaction();
        // The tag ends in the position, where the support library uses getItemId(position); that
        // is the position unless overridden, and this stub has no getItemId to override.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment found = fm.platform.findFragmentByTag(tag);
        if (found instanceof Fragment.Host) {
            trx.attach(found);
            return ((Fragment.Host) found).owner;
        }
        Fragment fragment = getItem(position);
        trx.add(container.getId(), fragment.host, tag);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (trx == null)
            trx = fm.platform.beginTransaction();
        trx.detach(((Fragment) object).host);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (trx != null) {
            trx.commitNowAllowingStateLoss();
            trx = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
