/*
 * Shows the order screen. It sets the act_point layout, sets up the top bar with a title, divider
 * and back icon, and places a new OrderCarFragment in act_point_content. When the saved
 * preferences call for it, a one-time guide overlay is shown above the content.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.SharedPreferenceUtil;

public class OrderListCarActivity extends BaseActivity {
    private final String TAG = "OrderListCarActivity";
    OrderCarFragment fragment;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.frag_orderAll_layout_prompt)
    RelativeLayout layoutPrompt;
    @InjectView(R.id.frag_orderAll_img_ok)
    ImageView imgOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_point);

        // Runs after setContentView, because init touches imgLeft and the overlay views, which
        // come from that layout.
        init(this);

        fragment = new OrderCarFragment();
        // replace swaps out whatever fragment already sits in the container.
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_point_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("订单");
        setTopBarDividerShow(true);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);

        imgLeft.setOnClickListener(onClick);


        // The guide appears only when is_need_guide is 1 and orders_guide is not yet 1. The flag
        // is saved as soon as the guide is shown, so it appears once even if it is never
        // dismissed.
        if (SharedPreferenceUtil.getInt(this, "is_need_guide") == 1) {
            if (SharedPreferenceUtil.getInt(this, "orders_guide") != 1) {
                layoutPrompt.setVisibility(View.VISIBLE);
                SharedPreferenceUtil.setInt(this, "orders_guide", 1);
                imgOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutPrompt.setVisibility(View.GONE);
                    }
                });
                // 拦截引导层的点击，避免传到下层
                layoutPrompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // Only the back icon is handled here; tapping it closes the activity.
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
            }
        }
    };


}
