/*
 * Shows the result of a payment using values from the starting intent, then routes the user
 * onward. onCreate registers a WeChat API handle and reads the car number, company, order code,
 * amount, result code, pay type and pay name from the extras. init then fills the views.
 * setResultData chooses the text, icon, colour and button labels from the result code, and the
 * click listener uses that same code to go home, open the order detail or just close. The first
 * hardware back press is swallowed, so the buttons are the way out.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.TextDrawableUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;

public class PayResultActivity extends BaseActivity {

    private final String TAG = "PayResultActivity";
    private Context context;
    private String carNo, comName, orderCode, payName;
    private int payResultInt, payType;
    private double money;

    @InjectView(R.id.act_pay_success_leftBtn)
    Button btnLeft;

    @InjectView(R.id.act_pay_success_rightBtn)
    Button btnRight;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_success_order_num)
    TextView tvOrderNum;

    @InjectView(R.id.act_success_car_num)
    TextView tvCarNum;

    @InjectView(R.id.act_success_com)
    TextView tvCompany;

    @InjectView(R.id.act_success_pay_time)
    TextView tvPayTime;

    @InjectView(R.id.act_success_pay_money)
    TextView tvPayMoney;

    @InjectView(R.id.act_success_resultTv)
    TextView tvResult;

    @InjectView(R.id.act_success_pay_type)
    TextView tvType;
    IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_success);
        context = this;
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constants.WX_APPID);
        // The starting intent must carry extras, because getExtras returns null otherwise and
        // these chained reads would throw. Absent string keys read as null and absent numeric keys
        // as 0, so a missing payResult reads as 0.
        carNo = getIntent().getExtras().getString("carNo");
        comName = getIntent().getExtras().getString("comName");
        orderCode = getIntent().getExtras().getString("orderCode");
        money = getIntent().getExtras().getDouble("money");
        payResultInt = getIntent().getExtras().getInt("payResult");
        payType = getIntent().getExtras().getInt("payType");
        payName = getIntent().getExtras().getString("payName");
        init(this);

    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle(R.string.car_pay_result);
        // The left image is hidden, yet it still gets an icon and the click listener, which has no
        // case for its id.
        hideTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        btnLeft.setOnClickListener(onClick);
        btnRight.setOnClickListener(onClick);

        setResultData();
        tvCarNum.setText(carNo);
        tvCompany.setText(comName);
        tvOrderNum.setText(orderCode);
        tvType.setText(payName);
        // The amount is divided by 100 before formatting, so an extra of 1250 reaches
        // MoneyUtil.convert as 12.5, with 元 appended after it.
        tvPayMoney.setText(MoneyUtil.convert(money / 100) + "元");
        // Only payType 99 shows the pending-confirmation text. Types 1, 4 and every other value
        // all show the current date.
        if (payType == 1) {
            tvPayTime.setText(DateTimeUtil.getCurrentDate());
        } else if (payType == 4) {
            tvPayTime.setText(DateTimeUtil.getCurrentDate());
        } else if (payType == 99) {
            tvPayTime.setText("待确认支付结果");
        } else {
            tvPayTime.setText(DateTimeUtil.getCurrentDate());
        }

    }

    //0:成功 非0不成功 99待确认
    private void setResultData() {
        // The button roles change with each branch, and the click listener re-checks payResultInt
        // to match. On success, left goes home and right opens the order. For 99 only the right
        // button is visible and opens the order. On failure, left opens the order and right,
        // labelled as a retry, just closes the screen.
        if (payResultInt == 0) {
            //收银台支付成功
            UMMobClickUtil.setMobClickAgent(context, "215");
            tvResult.setText("恭喜您，支付成功！");
            TextDrawableUtil.setDrawableBottom(context, tvResult, R.mipmap.icon_pay_success);
            tvResult.setTextColor(getResources().getColor(R.color.color_32b866));
            btnRight.setText("查看订单");
            btnLeft.setText("返回首页");
        } else if (payResultInt == 99) {
            //等待线下确认支付
            tvResult.setText("请等待工作人员确认线下支付结果");
            TextDrawableUtil.setDrawableBottom(context, tvResult, R.mipmap.icon_pay_success);
            tvResult.setTextColor(getResources().getColor(R.color.color_fa6f6f));
            // GONE removes the left button from the layout, so for pending results the only action
            // is viewing the order.
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("查看订单");
        } else {
            //收银台支付失败
            UMMobClickUtil.setMobClickAgent(context, "216");
            tvResult.setText("很抱歉，支付失败！");
            TextDrawableUtil.setDrawableBottom(context, tvResult, R.mipmap.icon_pay_failed);
            tvResult.setTextColor(getResources().getColor(R.color.color_fa6f6f));
            btnLeft.setText("查看订单");
            btnRight.setText("重新支付");
        }
    }

    private void startOrderDetail() {
        // The order flag read from shared preferences picks the route. When it is true, RESULT_OK
        // goes back to the caller and the screen closes. Otherwise OrderDetailAct is opened with
        // the order code under the key code, and myfinish(1) posts the home events.
        boolean orderFrom = SharedPreferenceUtil.getBoolean(context, "order");
        if (orderFrom) {//订单过来的
            setResult(RESULT_OK);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("code", orderCode);
            ActivityManager.getInstance().startActivity(context, OrderDetailAct.class, bundle);
            myfinish(1);
        }
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_pay_success_leftBtn:
                    // On success the left button goes home with page 0. For any other code it
                    // opens the order, although for 99 this button is hidden.
                    if (payResultInt == 0) {
                        myfinish(0);
                    } else {
                        startOrderDetail();
                    }
                    break;
                case R.id.act_pay_success_rightBtn:
                    // Success and pending both open the order. A failed payment only closes this
                    // screen, returning to whatever started it.
                    if (payResultInt == 0 || payResultInt == 99) {
                        startOrderDetail();
                    } else {
                        finish();
                    }
                    break;

            }
        }
    };

    /**
     * Posts BackHomeBean(true) and then EChangePage(backPage) on the default EventBus before
     * finishing, so subscribers receive both events before this screen closes. backPage is 0 from
     * the success left button and 1 from startOrderDetail.
     */
    private void myfinish(int backPage) {

        EventBus.getDefault().post(new BackHomeBean(true));
        EventBus.getDefault().post(new EChangePage(backPage));
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed on this page
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Only the first press, with repeat count 0, is consumed. Repeated presses and all
            // other keys go to the base handler.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
