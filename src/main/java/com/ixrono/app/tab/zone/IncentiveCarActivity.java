/*
 * Shows the incentive policy screen. The activity sets up its top bar with a title, a divider and
 * a back arrow, then places an IncentiveCarFragment in its content container. The back arrow
 * closes the screen.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;

public class IncentiveCarActivity extends BaseActivity {
    private final String TAG = "IncentiveCarActivity";
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    IncentiveCarFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_point);
        init(this);

        // A new fragment is created on each onCreate. replace removes whatever fragment already
        // sits in act_point_content, and commitAllowingStateLoss lets the commit go through even
        // after the activity state has been saved.
        fragment = new IncentiveCarFragment();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.act_point_content, fragment).commitAllowingStateLoss();

    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("奖励政策");
        setTopBarDividerShow(true);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
    }

    /**
     * Routes clicks by view id; only the back arrow is registered, and it finishes the activity.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
