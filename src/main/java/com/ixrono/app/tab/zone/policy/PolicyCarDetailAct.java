/*
 * Shows one car insurance policy that arrives in the launching Intent, and lets the user open its
 * parts on further screens. onCreate reads the PolicyCarDetailBean from the "policyDetail" extra,
 * then init fills the header and rows from it and gives every clickable view one shared
 * OnClickEvent. That listener finishes the screen, copies the policy number, or opens the car,
 * premium, customer or delivery screen with a Bundle cut from the bean. The share text either
 * opens a Umeng share panel or opens a web address, depending on whether the bean has a share URL.
 * detailBean and context are set once in onCreate and read by every later handler.
 */
package com.ixrono.app.tab.zone.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.PolicyCarDetailBean;
import com.ixrono.app.tab.order.DeliveryInfoAct;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.TextDrawableUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import java.io.Serializable;

public class PolicyCarDetailAct extends BaseActivity {
    private final String TAG = "PolicyDetailAct";
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_policyCar_img_iv)
    ImageView ivCompanyLogo;
    @InjectView(R.id.act_policyCar_insureName_tv)
    TextView tvInsureName;
    @InjectView(R.id.act_policyCar_code_tv)
    TextView tvInsureCode;
    @InjectView(R.id.act_policyCar_copy_iv)
    ImageView ivCopy;
    @InjectView(R.id.act_policyCar_state_tv)
    TextView tvInsureState;
    @InjectView(R.id.act_policyCar_carInfo_rl)
    RelativeLayout rlCarInfo;
    @InjectView(R.id.act_policyCar_carNum_tv)
    TextView tvCarNumber;
    @InjectView(R.id.act_policyCar_com_tv)
    TextView tvCompanyName;
    @InjectView(R.id.act_policyCar_premium_rl)
    RelativeLayout rlPremium;
    @InjectView(R.id.act_policyCar_premium_tv)
    TextView tvPremium;
    @InjectView(R.id.act_policyCar_time_tv)
    TextView tvTime;
    @InjectView(R.id.act_policyCar_area_tv)
    TextView tvArea;
    @InjectView(R.id.act_policyCar_customerInfo_rl)
    RelativeLayout rlCustomerInfo;
    @InjectView(R.id.act_policyCar_applicantName_tv)
    TextView tvApplicantName;
    @InjectView(R.id.act_policyCar_insuredName_tv)
    TextView tvInsuredName;
    @InjectView(R.id.act_policyCar_ownerName_tv)
    TextView tvOwnerName;
    @InjectView(R.id.act_policyCar_deliveryInfo_rl)
    RelativeLayout rlDeliveryInfo;
    @InjectView(R.id.act_policyCar_deliveryInfo_tv)
    TextView tvDeliveryDetail;
    @InjectView(R.id.act_policyCar_share_tv)
    TextView tvShare;

    /**
     * Holds this activity itself; the click listener and the share callbacks use it for toasts,
     * copying and starting screens.
     */
    private Context context;
    private PolicyCarDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_policy_car);
        context = this;
        // The extra must be present and hold a PolicyCarDetailBean. init reads detailBean, so
        // detailBean has to be assigned before init(this) runs.
        detailBean = (PolicyCarDetailBean) getIntent().getExtras().getSerializable("policyDetail");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("保单详情");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);

        // All seven click sources share onClick, which tells them apart by view id in singleClick.
        imgLeft.setOnClickListener(onClick);
        rlCarInfo.setOnClickListener(onClick);
        rlPremium.setOnClickListener(onClick);
        rlCustomerInfo.setOnClickListener(onClick);
        rlDeliveryInfo.setOnClickListener(onClick);
        tvShare.setOnClickListener(onClick);
        ivCopy.setOnClickListener(onClick);

        //logo
        ImageLoaderUtil.INSTANCE.loadImageView(ivCompanyLogo, detailBean.companyLogo, R.mipmap.icon_default);
        //保险类型
        if (detailBean.policyType == 1) {
            // Only policyType 1 gets this label; every other value, not just 2, takes the else
            // branch, whereas the list row sets its type text only for 1 and 2.
            tvInsureName.setText("商业险");
        } else {
            tvInsureName.setText("交强险");
        }
        //保单号
        tvInsureCode.setText("保险单号：" + detailBean.policyNo);
        //保单状态
        switch (detailBean.state) {
            // As in the list row, a state outside 1 to 3 leaves tvInsureState with whatever text
            // the layout gave it.
            case 1:
                tvInsureState.setText("保单状态：待生效");
                break;
            case 2:
                tvInsureState.setText("保单状态：生效");
                break;
            case 3:
                tvInsureState.setText("保单状态：已失效");
                break;
        }
        //车牌号
        tvCarNumber.setText(detailBean.carInfo.carNo);

        //公司
        tvCompanyName.setText(detailBean.company);
        //保费
        tvPremium.setText("￥" + MoneyUtil.convert(detailBean.totalPremium/100D));

        //时间
        tvTime.setText(DateTimeUtil.getStringOfYMDHMS(detailBean.insuranceBeginTime));

        //投保地区
        tvArea.setText(detailBean.policyArea);
        // The bean must carry customerInfo here, just as it must carry carInfo above and shareInfo
        // below, because each is read without a null check.
        tvOwnerName.setText(detailBean.customerInfo.ownerName);
        tvApplicantName.setText(detailBean.customerInfo.applicantName);
        tvInsuredName.setText(detailBean.customerInfo.insuredName);

        // With no delivery the row is disabled and loses its arrow. A disabled view does not fire
        // its click listener, which keeps the delivery case in singleClick from reading a null
        // delivery.
        if (detailBean.delivery == null) {
            rlDeliveryInfo.setEnabled(false);
            tvDeliveryDetail.setText("无");
            TextDrawableUtil.setDrawableNull(tvDeliveryDetail);
        } else {
            rlDeliveryInfo.setEnabled(true);
            tvDeliveryDetail.setText("查看详情");
            TextDrawableUtil.setDrawableRight(context, tvDeliveryDetail, R.mipmap.arrow_right);
        }


        //share
        if (!StringUtil.isNull(detailBean.shareInfo.url))
            tvShare.setText("分享给客户");
        else
            tvShare.setText("查看");
    }

    private OnClickEvent onClick = new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            // Each case matches one id registered in init; any other id does nothing.
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_policyCar_copy_iv:
                    StringUtil.copy(context, detailBean.policyNo);
                    break;
                case R.id.act_policyCar_carInfo_rl:
                    Bundle bundleCar = new Bundle();
                    bundleCar.putSerializable("carInfo", detailBean.carInfo);
                    ActivityManager.getInstance().startActivity(context, CarInfoAct.class, bundleCar);
                    break;
                // The premium goes out undivided as the raw totalPremium, while this screen shows
                // it divided by 100. The cast of riskList throws if the list's runtime type is not
                // Serializable.
                case R.id.act_policyCar_premium_rl:
                    Bundle bundlePremium = new Bundle();
                    bundlePremium.putDouble("premium", detailBean.totalPremium);
                    bundlePremium.putInt("policyType", detailBean.policyType);
                    bundlePremium.putSerializable("riskList", (Serializable) detailBean.riskList);
                    bundlePremium.putDouble("bizInsureNfcPremium", detailBean.bizInsureNfcPremium);
                    ActivityManager.getInstance().startActivity(context, PremiumInfoAct.class, bundlePremium);
                    break;
                case R.id.act_policyCar_customerInfo_rl:
                    Bundle bundleCustomer = new Bundle();
                    bundleCustomer.putSerializable("customerInfo", detailBean.customerInfo);
                    ActivityManager.getInstance().startActivity(context, InsurerCustomerInfoAct.class, bundleCustomer);
                    break;
                case R.id.act_policyCar_deliveryInfo_rl:
                    Bundle bundle = new Bundle();
                    // When StringUtil.isNull reports that expressNo is null, state 1 is passed on;
                    // otherwise state 2 is passed.
                    if (StringUtil.isNull(detailBean.delivery.expressNo))
                        bundle.putInt("state", 1);
                    else
                        bundle.putInt("state", 2);
                    bundle.putSerializable("deliveryInfo", detailBean.delivery);
                    ActivityManager.getInstance().startActivity(context, DeliveryInfoAct.class, bundle);
                    break;
                case R.id.act_policyCar_share_tv:
                    // This uses the same URL test as init, so the label set there matches what a
                    // tap does: "分享给客户" leads to share() and "查看" leads to startAct().
                    if (!StringUtil.isNull(detailBean.shareInfo.url))
                        share();
                    else
                        startAct();
                    break;

            }
        }
    };


    /**
     * Opens the fixed address in whatever app handles a VIEW intent for it. context is this
     * activity, so no new-task flag is needed to start it.
     */
    private void startAct() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://203.0.113.10:9080/");
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Builds a share panel limited to WeChat and QQ, using the bean's share text, title and URL
     * and the app's share image, then opens it. The callback reports success, failure or cancel
     * with a short toast.
     */
    private void share() {
        showProgress("");

        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .withText(detailBean.shareInfo.content)
                .withTitle(detailBean.shareInfo.title)
                .withTargetUrl(detailBean.shareInfo.url)
                .withMedia(new UMImage(context, R.mipmap.app_logo_share))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showShort(context, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showShort(context, "取消分享");
                    }
                }).open();
        disProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the code "220" to UMMobClickUtil each time this screen comes to the front.
        UMMobClickUtil.setMobClickAgent(context, "220");
    }
}
