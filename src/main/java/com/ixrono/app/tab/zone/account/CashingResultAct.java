/*
 * Sets up a screen with a back icon and two action texts. The back icon and the first text close
 * the screen. The second text opens CommonTabAct on a tab chosen from the account type passed in
 * the cashType extra. onCreate reads that extra before init wires the listeners.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.ui.wight.OnClickEvent;

/**
 * 提现结果页面.
 */
public class CashingResultAct extends BaseActivity {
    private static final String TAG = "CashingResultAct";
    //账号类型
    public static final int ACCOUNT_TYPE_CAR = 1;
    /**
     * Only ACCOUNT_TYPE_CAR is ever tested; every other cashType value, including the default 0
     * when the extra is missing, is handled the same way as this one.
     */
    public static final int ACCOUNT_TYPE_LIFE = 2;

    private CashingResultAct context;
    private int accountType;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_cashingResult_tv_toMyPoint)
    TextView tvToMyPoint;
    @InjectView(R.id.act_cashingResult_tv_showDetail)
    TextView tvShowDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cashing_result);
        accountType = getIntent().getIntExtra("cashType", 0);
        init(this);

        // context is read only when a detail click starts an activity, which happens after
        // onCreate returns, so setting it after init is enough.
        context = this;
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle(R.string.cashing_apply);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        initHint();

        tvToMyPoint.setOnClickListener(onClick);
        tvShowDetail.setOnClickListener(onClick);
        tvToMyPoint.setText(R.string.to_mypoint);

        updateViews();
    }

    private void initHint(){

    }

    private void updateViews() {

    }

    private OnClickEvent onClick = new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_cashingResult_tv_toMyPoint:
                    finish();
                    break;
                case R.id.act_cashingResult_tv_showDetail:
                    // Car accounts open tab index 2, and every other account type opens tab index
                    // 5.
                    if(accountType==ACCOUNT_TYPE_CAR)
                        startIncomeDetailAct(2);
                    else
                        startIncomeDetailAct(5);
                    break;
            }
        }
    };

    /**
     * Opens CommonTabAct with the tab index and a pageType of 1004 as extras. This screen is not
     * finished, so it stays on the back stack.
     */
    private void startIncomeDetailAct(int tabIndex) {
        Intent bundleIncentive = new Intent(context, CommonTabAct.class);
        bundleIncentive.putExtra("tabIndex", tabIndex);
        bundleIncentive.putExtra("pageType", 1004);
        startActivity(bundleIncentive);
    }

}
