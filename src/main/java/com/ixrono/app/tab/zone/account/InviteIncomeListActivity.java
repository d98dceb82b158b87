/*
 * Hosts an InviteIncomeListFragment below a top bar titled "income details", with its divider
 * hidden and a back image that finishes the activity. onCreate sets the layout, runs init to
 * configure the bar and its left image, then puts a new fragment into the content container.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;

public class InviteIncomeListActivity extends BaseActivity {
    private final String TAG = "IncomeListActivity";
    InviteIncomeListFragment inviteIncomeListFragment;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_point);
        init(this);

        inviteIncomeListFragment = new InviteIncomeListFragment();
        // commitAllowingStateLoss lets the replace go ahead even after the activity's state was
        // saved, at the price of the change possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_point_content, inviteIncomeListFragment).commitAllowingStateLoss();
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("收入明细");
        setTopBarDividerShow(false);

        //init btn
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
            }
        }
    };
}
