// Stands in for the support library's FragmentActivity: a platform Activity whose support
// FragmentManager hands on to the platform one.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private FragmentManager supportManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: a platform Host cannot rebuild the app's Fragment.
        if (savedInstanceState != null)
            savedInstanceState.remove("android:fragments");
        super.onCreate(savedInstanceState);
    }

    public FragmentManager getSupportFragmentManager() {
        if (supportManager == null)
            supportManager = new FragmentManager(getFragmentManager());
        return supportManager;
    }
}
