// Stands in for the support library's FragmentStatePagerAdapter: a page's fragment is added
// while the page exists and removed when the pager drops it.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fm;
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private android.app.FragmentTransaction trx;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < pages.size() && pages.get(position) != null)
            return pages.get(position);
        if (trx == null)
            trx = fm.platform.beginTransaction();
        Fragment fragment = getItem(position);
        while (pages.size() <= position)
            pages.add(null);
        pages.set(position, fragment);
        trx.add(container.getId(), fragment.host);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (trx == null)
            trx = fm.platform.beginTransaction();
        if (position < pages.size())
            pages.set(position, null);
        // The support library saves the removed fragment's instance state and gives it back when
        // the page returns, but here nothing is kept, so a returning page gets a fresh fragment
        // from getItem.
        trx.remove(((Fragment) object).host);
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
