/*
 * Shows instruction text handed in through the launching intent and lets the user copy a WeChat ID
 * by tapping that text. onCreate inflates the layout and reads the "partnerExplain" extra before
 * calling init, because init fills the content view from that stored value. init also takes the
 * WeChat ID from the app-wide config when one is loaded and falls back to a fixed ID otherwise.
 * One shared click listener either closes the screen or copies that ID.
 */
package com.ixrono.app.tab.partner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

/**
 * 合作伙伴操作说明
 */
public class PartnerExplainActivity extends BaseActivity {

    private final String TAG = PartnerExplainActivity.class.getSimpleName();
    private Context context;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_partnerExplain_content_tv)
    TextView tvContent;

    private String content;
    private String wxStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_partner_explain);
        context = this;

        Intent intent = getIntent();
        // This is null when the extra was not supplied, and the content view then shows nothing.
        content = intent.getStringExtra("partnerExplain");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("操作说明", R.color.title_text_color2);
        setTopBarDividerShow(true);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tvContent.setText(content);

        // 没有配置时使用默认微信号
        if (GDApplication.configBean != null) {
            wxStr = GDApplication.configBean.wechat.wechatID;
        } else {
            wxStr = "APP10000000000";
        }

        tvContent.setOnClickListener(onClick);

    }


    /**
     * The listener dispatches on the clicked view's id. The content case reads wxStr, which init
     * sets before it attaches the listener to the text view.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()){
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_partnerExplain_content_tv:
                    StringUtil.copy(context,wxStr);
                    ToastUtil.showShort(context, "已复制");
                    break;
            }
        }
    };
}
