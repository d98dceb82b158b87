/*
 * Screen showing a submitted manual quote. It shows the car's plate, owner and model from a
 * CarInfoBean, and the insurer logo, submit time, expected finish time and remark from an
 * ArtificialBean. Both beans are read from the launching intent. onCreate wires the top bar and
 * click targets through init before it reads the extras, then fills the views in setData. Clicks
 * finish the screen, open a service dialog, open the offer detail screen when an offer code
 * exists, or post two EventBus events and finish.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;

/**
 * 功能描述：人工报价
 */
public class ArtificialQuotationActivity extends BaseActivity {
    private final String TAG = "ArtificialQuotationActivity";
    private Context context;

    //自定义TopBar
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;

    @InjectView(R.id.act_quotation_showDetail)
    TextView tvShowDetail;  //查看报价详情
    @InjectView(R.id.act_quotation_backHome)
    TextView tvBackHome;    //返回首页

    @InjectView(R.id.act_quotation_insureCom_iv)
    ImageView ivCom;    //保险公司
    @InjectView(R.id.act_quotation_carNum_tv)
    TextView tvCarNum;  //车牌
    @InjectView(R.id.act_quotation_vinCode_tv)
    TextView tvVinCode; //车主姓名
    @InjectView(R.id.act_quotation_engine_tv)
    TextView tvEngineNo; //品牌车型

    @InjectView(R.id.act_quotation_time_tv)
    TextView tvSubmitTime;  //提交时间
    @InjectView(R.id.act_quotation_completeTime_tv)
    TextView tvCompleteTime;  //订单预计完成时间
    @InjectView(R.id.act_quotation_mark_tv)
    TextView tvMark;

    private CarInfoBean carInfoBean;
    private ArtificialBean offerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_artificial_quotation);
        context = ArtificialQuotationActivity.this;
        init(ArtificialQuotationActivity.this);
        // getExtras must be non-null and both beans must be present under these keys, because
        // setData dereferences them straight away.
        offerBean = (ArtificialBean) getIntent().getExtras().getSerializable("offerBean");
        carInfoBean = (CarInfoBean) getIntent().getExtras().getSerializable("carInfoBean");
        setData();
    }

    /**
     * 初始化
     */
    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle(R.string.artificial_quotation);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        showTopBarRightImg(imgRight, R.mipmap.icon_service);
        imgRight.setOnClickListener(onClick);

        tvShowDetail.setOnClickListener(onClick);
        tvBackHome.setOnClickListener(onClick);
    }

    private void setData() {
        tvCarNum.setText("车牌号码：" + carInfoBean.carNo);
        // When StringUtil.isNull reports no owner name, three asterisks are shown. Otherwise
        // getEncryptName formats the name, using carOwnerType as well.
        if (StringUtil.isNull(carInfoBean.ownerName)) {
            tvVinCode.setText("车主姓名：" + "***");
        } else {
            tvVinCode.setText("车主姓名：" + StringUtil.getEncryptName(carInfoBean.carOwnerType, carInfoBean.ownerName));
        }
        // The model row is set to GONE rather than left empty, so it takes no space when
        // vehicleName is absent.
        if (!StringUtil.isNull(carInfoBean.vehicleName)) {
            tvEngineNo.setVisibility(View.VISIBLE);
            tvEngineNo.setText("品牌型号：" + carInfoBean.vehicleName);
        } else {
            tvEngineNo.setVisibility(View.GONE);
        }
        ImageLoaderUtil.INSTANCE.loadImageView(ivCom, offerBean.logoUrl, R.mipmap.icon_default);
        tvSubmitTime.setText(offerBean.submitTime);
        // finishTime is inserted unchanged between the prefix and the suffix, so 18:00 reads
        // 预计18:00完成报价.
        tvCompleteTime.setText("预计" + offerBean.finishTime + "完成报价");
        tvMark.setText(offerBean.remark);
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:// 左按钮
                    finish();
                    break;
                // Each tap builds a new dialog. Each branch below logs its own event id through
                // UMMobClickUtil.
                case R.id.common_control_right_iv:
                    ServiceCarDialog scDialog = new ServiceCarDialog(context);
                    scDialog.show();
                    UMMobClickUtil.setMobClickAgent(context, "357");
                    break;
                case R.id.act_quotation_showDetail:
                    UMMobClickUtil.setMobClickAgent(context, "359");
                    //查看报价详情
                    getOfferDetail();
                    break;
                case R.id.act_quotation_backHome:
                    UMMobClickUtil.setMobClickAgent(context, "358");
                    //返回首页，切换到首页
                    EventBus.getDefault().post(new BackHomeBean(true));
                    //切换到首页
                    EventBus.getDefault().post(new EChangePage(0));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 查询报价详情
     */
    private void getOfferDetail() {
        // Without an offer code the tap does nothing. Otherwise the logo URL and the code are
        // passed to OfferDetailActivity under comLogo and code.
        if (!TextUtils.isEmpty(offerBean.offerCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("comLogo", offerBean.logoUrl);
            bundle.putString("code", offerBean.offerCode);
            ActivityManager.getInstance().startActivity(context, OfferDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so coming back from the detail screen
        // logs the event again.
        UMMobClickUtil.setMobClickAgent(context, "206");
    }
}
