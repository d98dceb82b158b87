/*
 * Shows an order's payment QR code so it can be passed to a customer, and then checks whether the
 * order was paid. onCreate copies the order data from the launching intent into fields, and init
 * fills the screen from them. The share button renders a hidden layout into a bitmap for the share
 * panel; the query button calls doPayQuery, which may chain into SMS verification through
 * doCheckVerify and then query again. Leaving by the back arrow or back key opens a confirm dialog
 * whose paid button runs getOrderState and, for an unpaid state, getPayStateAfter; the success
 * paths post EventBus events and finish the activity.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.ui.wight.InputVerifyCodeDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.ImageCutUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;
import com.ixrono.app.utils.ZXUtil;

import de.greenrobot.event.EventBus;

public class PayUrlShareAct extends BaseActivity {
    private Context context;
    @InjectView(R.id.common_control_left_iv) ImageView imgLeft;//返回
    @InjectView(R.id.act_payUrlShare_layout_shareContent) NestedScrollView layoutShare;//分享内容
    @InjectView(R.id.act_payUrlShare_img_qr) ImageView ivPayImg;//支付二维码图片
    @InjectView(R.id.act_payUrlShare_tv_carNum) TextView tvCarNum;//车牌号
    @InjectView(R.id.act_payUrlShare_tv_payQuery) TextView tvQuery;//支付查询
    @InjectView(R.id.act_payUrlShare_tv_share) TextView tvShare;//分享
    @InjectView(R.id.act_payUrlShare_tv_commission) TextView tvCommission;//佣金
    @InjectView(R.id.act_payUrlShare_tv_totalPremium) TextView tvTotalPremium;//保费
    @InjectView(R.id.frag_orderAll_layout_prompt) RelativeLayout layoutPrompt;//提示层
    @InjectView(R.id.frag_orderAll_img_ok) ImageView imgOk;//提示确认按钮
    /**
     * Built on the first showDialog call and reused for every later back press.
     */
    private WAlertDialog.Builder dialog;//提醒
    private String  carNo,orderCode,payImageUrl,payUrl;//车牌号,订单号,支付二维码图片地址,支付链接
    /**
     * Only 0 and 1 are told apart: for any other value the paid and background-check paths also
     * open CommonTabAct with pageType 1000 before finishing. It is 0 when the extra is absent, as
     * Bundle.getInt returns for a missing key.
     */
    private int fromType;
    /**
     * Divided by 100 before display, so an extra of 12345 reaches MoneyUtil.convert as 123.45; a
     * missing extra gives 0.
     */
    double money;
    private final String TAG = "PayUrlShareAct";
    String amountStr;//佣金
    String strPhoneNum;//车主手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_url_share);
        context = this;
        // The launching intent must carry an extras bundle, since getExtras returns null when
        // there are none and every read here would then throw.
        orderCode = getIntent().getExtras().getString("orderCode");
        payUrl = getIntent().getExtras().getString("payUrl");
        payImageUrl = getIntent().getExtras().getString("payImageUrl");
        carNo = getIntent().getExtras().getString("carNum");
        fromType = getIntent().getExtras().getInt("fromType");
        money = getIntent().getExtras().getDouble("money", 0);
        amountStr = getIntent().getExtras().getString("amountStr");
        strPhoneNum = getIntent().getExtras().getString("phoneNum");
        LogUtil.e(TAG,"formType:"+fromType);
        init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "225");
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("分享给客户支付", R.color.color_333333);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tvQuery.setOnClickListener(onClick);
        tvShare.setOnClickListener(onClick);
        // payUrl takes priority: a non-empty link is turned into a QR bitmap locally and
        // payImageUrl is ignored. The image URL is loaded only when the link is empty, and with
        // neither the same failure toast as a failed bitmap is shown.
        if (!TextUtils.isEmpty(payUrl)){
            Bitmap bitmap = ZXUtil.create2DCodeBitmap(payUrl);
            if (bitmap != null){
                ivPayImg.setImageBitmap(bitmap);
            }else{
                ToastUtil.showShort(context, "二维码生成失败");
            }
        }else if (!TextUtils.isEmpty(payImageUrl)){
            ImageLoaderUtil.INSTANCE.loadImageView(ivPayImg, payImageUrl);
        }else{
            ToastUtil.showShort(context, "二维码生成失败");
        }
        tvCarNum.setText(carNo);
        // amountStr is concatenated as given, so a missing extra shows up as the text null.
        tvCommission.setText("向客户分享支付二维码，让其扫码支付即可获得￥" + amountStr + "奖励金！");
        tvTotalPremium.setText("￥"+ MoneyUtil.convert(money/100));
        // The guide overlay needs is_need_guide to be 1, and receiver_count is set to 1 as soon as
        // the overlay appears, so later visits skip it even if it was never dismissed.
        if (SharedPreferenceUtil.getInt(context, "is_need_guide") == 1
                && SharedPreferenceUtil.getInt(context, "receiver_count") != 1){
            layoutPrompt.setVisibility(View.VISIBLE);
            SharedPreferenceUtil.setInt(context,"receiver_count",1);
            imgOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutPrompt.setVisibility(View.GONE);
                }
            });
            // 拦截提示层点击，避免点透到下层
            layoutPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
    /**
     *
     * 提示对话框
     */
    private void showDialog(){
        if (dialog == null){
            dialog = new WAlertDialog.Builder(context).setCancel(false)
                    .setMessage("请确认是否已经完成支付？")
                    .setPositiveButton("支付完成", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UMMobClickUtil.setMobClickAgent(context, "166");
                            getOrderState();
                        }
                    }).setNegativeButton("放弃支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UMMobClickUtil.setMobClickAgent(context, "167");
                            // Giving up only closes this screen; no result is set and no event is
                            // posted.
                            finish();
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 分享二维码
     */
    private void share(){
        // The share layout is normally hidden; it is made visible and the car number text turned
        // white so both appear in the captured image.
        showProgress("");
        layoutShare.setVisibility(View.VISIBLE);
        tvCarNum.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        // The 100 ms delay lets the newly visible layout be measured and drawn before
        // getBitmapByScrollView reads it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageCutUtil.compressImage(ImageCutUtil.getBitmapByScrollView(layoutShare));
                // Hidden again and the text colour restored right after capture, so the visible
                // screen ends up unchanged; the panel then offers only the two platforms passed to
                // setDisplayList.
                layoutShare.setVisibility(View.GONE);
                tvCarNum.setTextColor(context.getResources().getColor(R.color.color_333333));
                UMImage image = new UMImage(PayUrlShareAct.this, bitmap);//bitmap文件
                new ShareAction(PayUrlShareAct.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                       .withMedia(image)
                       .setCallback(new UMShareListener() {
                           @Override
                           public void onResult(SHARE_MEDIA share_media) {
                               ToastUtil.showShort(context, "分享成功");
                           }

                           @Override
                           public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                               ToastUtil.showShort(context, "分享失败");
                           }

                           @Override
                           public void onCancel(SHARE_MEDIA share_media) {
                               ToastUtil.showShort(context, "取消分享");
                           }
                       })
                       .open();
                // The progress indicator is dismissed as soon as the panel opens, not when the
                // share result arrives; the listener only reports that result by toast.
                disProgress();
            }
        },100);
    }
    /**
     * 查询订单状态
     */
    private void getOrderState(){
        // Only order states 21 and 33 count as paid here; any other state is not shown to the user
        // but handed on to getPayStateAfter. On failure only the message is shown and the activity
        // stays open.
        OrderHttpImp.getOrderState(orderCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                int orderState = (int) o;
                if (orderState == 21 || orderState == 33){
                    EventBus.getDefault().post(new BackHomeBean(true));
                    EventBus.getDefault().post(new EOrderListChange(true));
                    ToastUtil.showShort(context,"支付完成");
                    // fromType 0 or 1 only finishes this activity; other values open CommonTabAct
                    // first.
                    if (fromType != 0 && fromType != 1){
                        Intent intent = new Intent(context, CommonTabAct.class);
                        intent.putExtra("pageType", 1000);
                        startActivity(intent);
                    }
                    finish();
                }else{
                    getPayStateAfter();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtil.showShort(context, s);
            }
        });
    }
    /**
     * 后台查询支付状态
     */
    private void getPayStateAfter(){
        // Reached when the order state was not a paid one. Whatever the success value, it posts
        // the same two refresh events as the paid path, tells the user the check continues in the
        // background and leaves the screen; a failure only shows the message.
        OrderHttpImp.getPayState(orderCode, 2, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new BackHomeBean(true));
                EventBus.getDefault().post(new EOrderListChange(true));
                ToastUtil.showShort(context, "系统正在努力的帮您查询支付结果，请稍后查看!");
                if (fromType != 0 && fromType != 1){
                    Intent intent = new Intent(context, CommonTabAct.class);
                    intent.putExtra("pageType", 1000);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtil.showShort(context, s);
            }
        });
    }
    /**
     * 设置返回数据方法
     * @param jlPayResult
     */
    private void setResultDate(int jlPayResult) {
        Intent intent = new Intent(context, PayTypeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("jlPayResult",jlPayResult);
        intent.putExtras(bundle);
        setResult(2001, intent);
        finish();
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()){
                case R.id.common_control_left_iv:   // 返回
                    showDialog();
                    break;
                case R.id.act_payUrlShare_tv_payQuery:   //支付查询
                    doPayQuery();
                    break;
                case R.id.act_payUrlShare_tv_share://分享二维码
                    UMMobClickUtil.setMobClickAgent(context,"168");
                    share();
                    break;
            }
        }
    };
    /*
   * keycode 4 为back键
   */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding the key opens the dialog once, and returning true
        // keeps the default back handling from closing the activity.
        if(keyCode==4 && event.getRepeatCount()==0) {
            UMMobClickUtil.setMobClickAgent(context,"165");
            showDialog();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Time in milliseconds of the first query since the last reset; 0 means none is recorded.
     */
    long queryTime = 0;

    /**
     * 支付查询
     */
    private void doPayQuery(){
        //判断频繁
        if(queryTime == 0){
            queryTime = System.currentTimeMillis();
        } else {
            // queryTime is set only while it is 0 and is not updated afterwards, so the wait
            // counts from that first query: a click 25.4 s later gives diffTime 25 by integer
            // division and the toast asks for 35 more seconds, while any click from 60 s on goes
            // through.
            long diffTime = (System.currentTimeMillis()-queryTime)/1000;
            if(diffTime<60){
                ToastUtil.showShort(this, "操作频繁，请"+(60-diffTime)+"秒后再试");
                return;
            }
        }
        showProgress("正在到账查询");
        // Any success response is taken as paid: it posts EPayResult(0) for other listeners and
        // finishes; result.code is only logged.
        OrderHttpImp.payQuery(orderCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                disProgress();
                BaseBean result = (BaseBean) o;
                Log.e("wzl", "" + result.code);
                ToastUtil.showShort(context,"支付成功");
                EventBus.getDefault().post(new EPayResult(0));//支付成功
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                ToastUtil.showShort(context, msg);
                // The message is shown for every failure; code 40000 and any code other than 40001
                // do nothing more, while 40001 opens a new verification dialog built with the
                // owner's phone number and the order code.
                if (code == 40000){//查询失败
                }else if (code == 40001 ){//需要短信校验
                    final InputVerifyCodeDialog inputVerifyCodeDialog= new InputVerifyCodeDialog(PayUrlShareAct.this,strPhoneNum,orderCode);
                    inputVerifyCodeDialog.show();
                    inputVerifyCodeDialog.setOnBtnOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strVerifyCode = inputVerifyCodeDialog.getVerifyCode();
                            // Only a code that StringUtil.isNull does not report as null is sent
                            // to doCheckVerify; otherwise the user is told no code was obtained.
                            if(!StringUtil.isNull(strVerifyCode)){
                                doCheckVerify(strVerifyCode);//校验短信
                            }else{
                                ToastUtil.showShort(PayUrlShareAct.this,"未获取到验证码");
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * 短信验证
     * @param verCode 验证码
     */
    private void doCheckVerify(String verCode){
        // Sends the entered code together with the order code; a failure only hides the progress
        // indicator and shows the message.
        showProgress("正在校验");
        OrderHttpImp.checkVerfyCode(orderCode, verCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                disProgress();
                // After a successful check the query is run again. The 60 second limit is reset
                // first so this follow-up query is not refused.
                queryTime = 0;
                doPayQuery();
            }

            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                ToastUtil.showShort(context,msg);
            }
        });
    }

}
