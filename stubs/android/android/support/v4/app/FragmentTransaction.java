// Stands in for the support library's FragmentTransaction: wraps the platform one.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction trx;

    FragmentTransaction(android.app.FragmentTransaction trx) {
        this.trx = trx;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        trx.add(containerViewId, fragment.host);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        trx.add(containerViewId, fragment.host, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        trx.replace(containerViewId, fragment.host);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        trx.hide(fragment.host);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        trx.show(fragment.host);
        return this;
    }

    public int commit() {
        return trx.commit();
    }

    public int commitAllowingStateLoss() {
        return trx.commitAllowingStateLoss();
    }
}
