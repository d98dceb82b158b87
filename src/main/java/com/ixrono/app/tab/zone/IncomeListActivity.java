/*
 * Sets up a titled top bar with a back icon, then puts one of two income list fragments into the
 * act_point_content container based on the int "type" extra. Only TYPE_LIST_ALL (100) selects
 * IncomeListCarFragment. Any other value, including the default 0 when the extra is absent,
 * selects InviteIncomeListFragment. init runs before the fragment transaction.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.tab.zone.account.IncomeListCarFragment;
import com.ixrono.app.tab.zone.account.InviteIncomeListFragment;
import com.ixrono.app.ui.wight.OnClickEvent;

/**
 * Hosts either the full income list or the invite income list, chosen by the "type" extra.
 */
public class IncomeListActivity extends BaseActivity {
    private final String TAG = IncomeListActivity.class.getSimpleName();

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    private Context context;

    /**
     * A caller puts this value in the "type" extra to request the car income list.
     */
    public static final int TYPE_LIST_ALL = 100;

    int type;

    /**
     * Only one of these two fields is assigned per creation; the other stays null.
     */
    IncomeListCarFragment pointFragment;
    InviteIncomeListFragment inviteIncomeListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_point);
        context = this;
        type = getIntent().getIntExtra("type", 0);
        init(this);

        if (type == TYPE_LIST_ALL) {

            pointFragment = new IncomeListCarFragment();
            // commitAllowingStateLoss commits even after the activity's state has been saved,
            // where commit would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.act_point_content, pointFragment).commitAllowingStateLoss();
        } else {
            inviteIncomeListFragment = new InviteIncomeListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.act_point_content, inviteIncomeListFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("收入明细");
        setTopBarDividerShow(false);

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
    }

    /**
     * Only the back icon is handled; any other id is ignored.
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
