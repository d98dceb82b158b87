/*
 * Shows a screen for an order sent to manual underwriting. onCreate sets the layout, wires the
 * title bar and buttons, reads an order code and an ArtificialBean from the launching intent, and
 * fills the views from that bean. One click listener handles all four buttons: going back, opening
 * a service dialog, returning home through an EventBus event, or opening the order detail screen.
 * Analytics events are reported on some clicks and on every resume.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;

public class ArtificialUnderwritingActivity extends BaseActivity {

    /**
     * Holds this activity. It is used for string styling, the service dialog, starting activities
     * and analytics calls.
     */
    private Context context;

    private final String TAG = "ArtificialUnderwritingActivity";

    private ArtificialBean artificialBean;

    /**
     * Read from the "orderCode" extra. It is passed on to the order detail screen under the "code"
     * key.
     */
    private String orderCode;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.act_artificial_showDetail)
    TextView tvShowDetail;//查看订单
    @InjectView(R.id.act_artificial_backHome)
    TextView tvBackHome;//返回首页

    @InjectView(R.id.act_artificial_insureCom_iv)
    ImageView ivCom;//保险公司logo
    @InjectView(R.id.act_artificial_insureName_tv)
    TextView tvName;//被保人
    @InjectView(R.id.act_artificial_carNum_tv)
    TextView tvCarNum;//车牌号
    @InjectView(R.id.act_artificial_time_tv)
    TextView tvCommitTime;//提交时间
    @InjectView(R.id.act_artificial_completeTime_tv)
    TextView tvCompleteTime;//完成时间
    @InjectView(R.id.act_artificial_mark_tv)
    TextView tvMark;//备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_artificial_underwriting);
        this.context = this;
        // init reads imgLeft and the other bound views, so it runs after setContentView has set
        // the layout.
        init(this);

        orderCode = getIntent().getExtras().getString("orderCode");
        // Must be read before setData, which dereferences artificialBean for every field it shows.
        artificialBean = (ArtificialBean) getIntent().getExtras().getSerializable("artificial");

        setData();
    }

    @Override
    protected void init(Activity context) {
        super.init(context);
        setTopBarTitle(R.string.artificial_underwriting);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        showTopBarRightImg(imgRight, R.mipmap.icon_service);
        imgRight.setOnClickListener(onClick);
        tvShowDetail.setOnClickListener(onClick);
        tvBackHome.setOnClickListener(onClick);
    }

    private void setData() {
        ImageLoaderUtil.INSTANCE.loadImageView(ivCom, artificialBean.logoUrl, R.mipmap.icon_default);
        // Each label is combined with its bean value by StringUtil.getSpannableStr, with an empty
        // suffix and the color_333333 color resource.
        tvName.setText(StringUtil.getSpannableStr(context, "被保人：", artificialBean.insuredName, "", R.color.color_333333));
        tvCarNum.setText(StringUtil.getSpannableStr(context, "被保车辆：", artificialBean.carNo, "", R.color.color_333333));
        tvCommitTime.setText(artificialBean.submitTime);
        // The estimated finish time is placed inside fixed text, so a finishTime of "18:00" reads
        // as "预计18:00完成核保".
        tvCompleteTime.setText("预计" + artificialBean.finishTime + "完成核保");
        tvMark.setText(artificialBean.remark);
    }

    //按钮点击事件
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    UMMobClickUtil.setMobClickAgent(context, "375");
                    new ServiceCarDialog(context).show();
                    break;
                case R.id.act_artificial_backHome:
                    UMMobClickUtil.setMobClickAgent(context, "376");
                    // Posts the back-home event before finishing, so subscribers receive it while
                    // this screen closes.
                    EventBus.getDefault().post(new BackHomeBean(true));
                    finish();
                    break;
                case R.id.act_artificial_showDetail:
                    UMMobClickUtil.setMobClickAgent(context, "377");
                    Bundle bundle = new Bundle();
                    // The order code is put in the bundle under "code", a different key from the
                    // "orderCode" extra it was read from.
                    bundle.putSerializable("code", orderCode);
                    ActivityManager.getInstance().startActivity(context, OrderDetailAct.class, bundle);
                    // After the detail screen is started, a back-home event and an EChangePage(1)
                    // event are posted, and then this activity finishes.
                    EventBus.getDefault().post(new BackHomeBean(true));
                    EventBus.getDefault().post(new EChangePage(1));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reports analytics event "223" on every resume, including the first one after onCreate.
        UMMobClickUtil.setMobClickAgent(context, "223");
    }
}
