/*
 * Shows a payment QR code for one order and lets the user confirm, check or refresh the payment.
 * onCreate reads the order details from the intent extras, then init draws the code, fills the
 * labels, starts a countdown to payEndDate and may show a one-time guide overlay. The back key and
 * top-left image open a confirm dialog whose "done" button calls getOrderState, which falls back
 * to getPayStateAfter. The query button runs doPayQuery, which may ask for an SMS code and retry
 * through doCheckVerify. The refresh layout runs getJLpayUrl, which polls getJLpayUrlNew through
 * mHandler; onDestroy drops pending polls and cancels the timer.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.bean.JLPayBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.InputVerifyCodeDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;
import com.ixrono.app.utils.ZXUtil;

import de.greenrobot.event.EventBus;

/**
 * 支付二维码
 */
public class PayByQRAct extends BaseActivity
{
	private final String TAG= PayByQRAct.class.getSimpleName();
	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	
	@InjectView(R.id.pay_qr_share_layout)
	NestedScrollView layoutShare;
	
	@InjectView(R.id.act_payQR_layout_time)
	LinearLayout layoutTime;
	@InjectView(R.id.act_payQR_tv_insurerName)
	TextView tvApplicantName;
	@InjectView(R.id.act_payQR_tv_carNum)
	TextView tvCarNum;
	@InjectView(R.id.act_payQR_tv_orderNum)
	TextView tvOrderNum;
	@InjectView(R.id.act_payQR_tv_totalPremium)
	TextView tvTotalPremium;
	@InjectView(R.id.act_payQR_img_qr)
	ImageView ivPayImg;
	@InjectView(R.id.act_payQR_layout_refresh)
	LinearLayout layoutRefresh;
	@InjectView(R.id.act_payQR_tv_back)
	TextView tvBack;
	@InjectView(R.id.act_payQR_tv_query)
	TextView tvQuery;
	@InjectView(R.id.act_payQR_tv_time)
	TextView tvTime;
	private Context context;
	private String payUrl;
	private String payImageUrl;
	private WAlertDialog.Builder dialog;
	/**
	 * Polls made by getJLpayUrlNew since the last reset; it is reset when it exceeds
	 * request_max and when a new link is asked for.
	 */
	private int request_count =0;
	/**
	 * With request_count, polls one to five reach the server; the sixth call resets the count and
	 * reports a timeout instead.
	 */
	private int request_max =5;
	/**
	 * The what value of the delayed message that makes mHandler call getJLpayUrlNew again.
	 */
	public final static int REQUEST_CODE = 1000;
	/**
	 * 0 or 1 means just finish once a result is known; any other value first opens CommonTabAct
	 * with pageType 1000.
	 */
	private int fromType;
    String strPhoneNum;
	@InjectView(R.id.frag_orderAll_layout_prompt)
	RelativeLayout layoutPrompt;
	@InjectView(R.id.frag_orderAll_img_ok)
	ImageView imgOk;
	private MyCountDownTimer myTimer;
    /**
     * Parsed into milliseconds by DateTimeUtil.getTimeStamp in init; when null or empty the
     * countdown row is hidden.
     */
    String payEndDate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_qr);
		context = this;
		// The starting intent must carry an extras bundle, since every field below is read from
		// it; missing ints and money fall back to 0.
		orderCode = getIntent().getExtras().getString("orderCode");
		payUrl = getIntent().getExtras().getString("payUrl");
		payImageUrl = getIntent().getExtras().getString("payImageUrl");
		carNo= getIntent().getExtras().getString("carNum");
		fromType= getIntent().getExtras().getInt("fromType");
		applicantName= getIntent().getExtras().getString("applicantName");
		strPhoneNum= getIntent().getExtras().getString("phoneNum");
		payEndDate= getIntent().getExtras().getString("payEndDate");
		money=getIntent().getExtras().getDouble("money",0);
		payType=getIntent().getExtras().getInt("payType",0);
		LogUtil.e(TAG,"formType:"+fromType);
		// init runs after all extras are read because it displays them and picks the QR source
		// from them.
		init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMMobClickUtil.setMobClickAgent(context, "225");//统计二维码支付页面
	}

	String applicantName;
	private String orderCode;
	int payType;
	double money;
	private String carNo;
	@Override
	protected void init(Activity activity)
	{
		super.init(activity);
		setTopBarTitle("等待支付", R.color.color_333333);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);
		tvBack.setOnClickListener(onClick);
		tvQuery.setOnClickListener(onClick);
		// payUrl wins: it is encoded locally into a QR bitmap, and payImageUrl is loaded as a
		// picture only when payUrl is empty; with neither, only a toast is shown.
		if(!TextUtils.isEmpty(payUrl))
		{
			Bitmap bitmap = ZXUtil.create2DCodeBitmap(payUrl);
			if (bitmap != null)
			{
				ivPayImg.setImageBitmap(bitmap);
			} else
			{
				ToastUtil.showShort(context, "二维码生成失败");
			}
		}else if(!TextUtils.isEmpty(payImageUrl)){
			ImageLoaderUtil.INSTANCE.loadImageView(ivPayImg,payImageUrl);
		}else{
			ToastUtil.showShort(context,"二维码生成失败");
		}
		tvCarNum.setText(carNo);
		tvApplicantName.setText(applicantName);
		tvOrderNum.setText(orderCode);
		// money is in hundredths, so 12345 becomes 123.45 before MoneyUtil.convert formats it
		// after the yuan sign.
		tvTotalPremium.setText("￥" + MoneyUtil.convert(money / 100.0));
		layoutRefresh.setOnClickListener(onClick);

		if(!StringUtil.isNull(payEndDate)){
			layoutTime.setVisibility(View.VISIBLE);
			// If the end time is 90 seconds ahead, the timer runs 90000 ms ticking each second and
			// passes each value to setTimerStr; an end time already past shows the expired text
			// and the refresh layout at once.
			long longTime= DateTimeUtil.getTimeStamp(payEndDate);
			if(longTime>System.currentTimeMillis()){
			myTimer = new MyCountDownTimer(longTime-System.currentTimeMillis(),1000,
					new MyCountDownTimer.TimerCallback() {
						@Override
						public void back(String time) {
							setTimerStr(time);
						}
					});
			myTimer.start();
			}else {
				tvTime.setText("二维码已失效，请刷新页面");
				ivPayImg.setVisibility(View.GONE);
				layoutRefresh.setVisibility(View.VISIBLE);
			}
		}else {
			layoutTime.setVisibility(View.GONE);
		}

		// The guide shows once: it needs is_need_guide set to 1 and pay_qr not yet 1, and pay_qr
		// is set to 1 immediately so the next visit skips it.
		if(SharedPreferenceUtil.getInt(this,"is_need_guide")==1&&SharedPreferenceUtil.getInt(this,"pay_qr")!=1){
			layoutPrompt.setVisibility(View.VISIBLE);
			SharedPreferenceUtil.setInt(this,"pay_qr",1);
			imgOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					layoutPrompt.setVisibility(View.GONE);
				}
			});
			// consume clicks so they don't reach the views below the guide overlay
			layoutPrompt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
	}

	/**
	 * The builder is made once and reused on later calls; setCancel(false) leaves the user only
	 * the two buttons.
	 */
	private void showDialog(){
        if (dialog == null)
        {
            dialog = new WAlertDialog.Builder(context).setCancel(false)
					.setTitleText("温馨提示")
					.setMessage("请确认是否已经完成支付？")
                    .setPositiveButton("支付完成", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UMMobClickUtil.setMobClickAgent(context, "166");//统计二维码支付完成按钮
							getOrderState();
						}
					}).setNegativeButton("放弃支付", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UMMobClickUtil.setMobClickAgent(context, "167");//统计二维码放弃支付按钮
							finish();
						}
					});
        }
        dialog.show();
	}
	private void getOrderState(){
		OrderHttpImp.getOrderState(orderCode, new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				// The response is cast to int; 21 or 33 counts as paid, any other value hands over
				// to getPayStateAfter.
				int payResult= (int) response;
				if(payResult==21||payResult==33){
					EventBus.getDefault().post(new BackHomeBean(true));
					EventBus.getDefault().post(new EOrderListChange(true));
					ToastUtil.showShort(context,"支付完成");
					// Empty on purpose for types 0 and 1: they only finish below.
					if(fromType==0||fromType==1){

					}else{
						Intent intent = new Intent(context,CommonTabAct.class);
						intent.putExtra("pageType",1000);
						startActivity(intent);
					}
					finish();

				}else{
					getPayStateAfter();
				}
			}
			@Override
			public void onFailure(int code, String errMsg) {
				ToastUtil.showShort(context,errMsg);
			}
		});
	}
	private void getPayStateAfter(){
		// Any success here posts the same refresh events as the paid path and tells the user the
		// result is still being checked, then leaves the screen the same way.
		OrderHttpImp.getPayState(orderCode,2, new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				EventBus.getDefault().post(new BackHomeBean(true));
				EventBus.getDefault().post(new EOrderListChange(true));
				ToastUtil.showShort(context,"系统正在努力的帮您查询支付结果，请稍后查看!");
				if(fromType==0||fromType==1){

				}else{
					Intent intent = new Intent(context,CommonTabAct.class);
					intent.putExtra("pageType",1000);
					startActivity(intent);
				}
				finish();
			}
			@Override
			public void onFailure(int code, String errMsg) {
				ToastUtil.showShort(context,errMsg);
			}
		});
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only the first back event shows the dialog and is consumed; repeats from a held key, and
        // other keys, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			UMMobClickUtil.setMobClickAgent(context, "165");//统计支付页面的返回键
			showDialog();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
	/**
	 * timerStr is a count of seconds: 3725 gives h=1, m=2, s=5, shown as "1小时02分05秒". Hours wrap
	 * at 24, so 90000 seconds shows 1 hour. A null or empty string is treated as expiry: the code
	 * is hidden and refresh offered.
	 */
	private void setTimerStr(String timerStr){
		if(!StringUtil.isNull(timerStr)){
			long show = Long.parseLong(timerStr);
			long h = (show / 60 / 60) % 24;
			long m = (show / 60) % 60;
			long s = show % 60;
			String strTime=h+"小时"+(m<10?("0"+m):m)+"分"+(s<10?("0"+s):s)+"秒";
			tvTime.setText(strTime);
		}else{
			tvTime.setText("已失效");
			ivPayImg.setVisibility(View.GONE);
			layoutRefresh.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Asks the server to prepare a new link for this pay type, then starts polling with the count
	 * reset; the progress view stays up across polls until a poll ends.
	 */
	private void getJLpayUrl(int type){
		showProgress("");
		OrderHttpImp.getJLPayURLBefore(orderCode,type,new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				request_count=0;
				getJLpayUrlNew();
			}

			@Override
			public void onFailure(int code, String errMsg) {
				disProgress();
				ToastUtil.showShort(context,errMsg);
			}
		});
	}
	private void getJLpayUrlNew(){
		// Counting before the check means a failing fifth poll with code 40000 still schedules a
		// sixth call, which only reports the timeout, about 50 seconds after polling began.
		request_count++;
		if(request_count>request_max){
			request_count=0;
			disProgress();
			ToastUtil.showShort(context,"查询超时，请稍后再次尝试！");
			// On timeout the pay-result and point events are posted so other screens refresh even
			// though no link arrived.
			EventBus.getDefault().post(new EPayResult(0,false));
			EventBus.getDefault().post(new EPointChange(true));
		}else{
			OrderHttpImp.getJLPayURLNew(orderCode, new HttpResultCallback() {
				@Override
				public void onSuccess(Object response) {
					disProgress();
					JLPayBean jlPayBean = (JLPayBean) response;
					LogUtil.e(TAG, "--------" + jlPayBean.payUrl);
					LogUtil.e(TAG, "--------" + jlPayBean.payImageUrl);
					payUrl = jlPayBean.payUrl;
					payImageUrl = jlPayBean.payImageUrl;
					// A fresh link undoes the expired state set by setTimerStr or init, then draws
					// the code with the same payUrl-first order as init.
					ivPayImg.setVisibility(View.VISIBLE);
					layoutRefresh.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(payUrl)) {
						Bitmap bitmap = ZXUtil.create2DCodeBitmap(payUrl);
						if (bitmap != null) {
							ivPayImg.setImageBitmap(bitmap);
						} else {
							ToastUtil.showShort(context, "二维码生成失败");
						}
					} else if (!TextUtils.isEmpty(payImageUrl)) {
						ImageLoaderUtil.INSTANCE.loadImageView(ivPayImg, payImageUrl);
					} else {
						ToastUtil.showShort(context, "二维码生成失败");
					}
				}

				@Override
				public void onFailure(int code, String errMsg) {
					// 40000 means the link is not ready yet: retry after 10 seconds, keeping the
					// progress view up; any other code ends polling.
					if(40000==code){
						mHandler.sendEmptyMessageDelayed(REQUEST_CODE, 10000);//10秒后
					}else{
						disProgress();
						ToastUtil.showShort(context,errMsg);
					}
				}
			});
		}
	}
	/**
	 * Built with the default constructor on the main thread, so delayed polls run there and can
	 * touch views; onDestroy removes pending messages so no poll fires after the activity ends.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case REQUEST_CODE:
					getJLpayUrlNew();
					break;
			}
		}
	};

	private OnClickEvent onClick = new OnClickEvent()
	{

		@Override
		public void singleClick(View v)
		{
			// The ids handled here are the ones whose listeners init sets to this object.
			switch (v.getId()){
				case R.id.common_control_left_iv:
					showDialog();
					break;
				case R.id.act_payQR_tv_back:
					// Leaving through this button tells other screens to go home, switch to page 1
					// and reload the order list before this activity closes.
					EventBus.getDefault().post(new BackHomeBean(true));
					EventBus.getDefault().post(new EChangePage(1));
					EventBus.getDefault().post(new EOrderListChange(true));
					finish();
					break;
				case R.id.act_payQR_tv_query:
					doPayQuery();
					break;
				case R.id.act_payQR_layout_refresh:
					getJLpayUrl(payType);
					break;
			}
		}
	};
	/**
	 * 0 means no query has been counted yet, which lets the next tap query at once.
	 */
	long queryTime=0;

	/**
	 * The first query runs at once; later ones are refused until 60 seconds have passed since the
	 * first. queryTime is only cleared after a successful SMS verification, so otherwise after that
	 * minute every tap queries.
	 */
	private void doPayQuery(){
		if (queryTime == 0) {//第一次点击的时候，直接查询
			queryTime = System.currentTimeMillis();
		}else{
			// Whole seconds since the first query: a tap 25 seconds later gives 25 and the toast
			// asks to wait 35 more.
			long diffTime=(System.currentTimeMillis()-queryTime)/1000;//查询时间
			if(diffTime<60){
				ToastUtil.showShort(this, "操作频繁，请" + (60 - diffTime) + "秒后再试");
				return;
			}
		}

		showProgress("正在到账查询");
		OrderHttpImp.payQuery(orderCode, new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				disProgress();
				BaseBean baseBean = (BaseBean) response;
				Log.e("wzl",""+baseBean.code);
				ToastUtil.showShort(context, "支付成功");
				EventBus.getDefault().post(new EPayResult(0));
				finish();
			}

			@Override
			public void onFailure(int code, String errMsg) {
				disProgress();
				ToastUtil.showShort(context,errMsg);
				// 40001 means the server wants an SMS code; the dialog's OK button sends a
				// non-empty code to doCheckVerify.
				if(code==40001) {//请输入验证码
					final InputVerifyCodeDialog inputVerifyCodeDialog= new InputVerifyCodeDialog(PayByQRAct.this,strPhoneNum,orderCode);
					inputVerifyCodeDialog.show();
					inputVerifyCodeDialog.setOnBtnOkClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String strVerifyCode=inputVerifyCodeDialog.getVerifyCode();
							if(!StringUtil.isNull(strVerifyCode)){
								doCheckVerify(strVerifyCode);
							}else{
								ToastUtil.showShort(PayByQRAct.this, "未获取到验证码");
							}
						}
					});
				}

			}
		});
	}

	private void doCheckVerify(String verCode){
		showProgress("正在校验");
		OrderHttpImp.checkVerfyCode(orderCode, verCode, new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				disProgress();
				// Clearing queryTime lets the following doPayQuery skip the 60-second wait and
				// query straight away.
				queryTime = 0;
				doPayQuery();
			}

			@Override
			public void onFailure(int code, String errMsg) {
				disProgress();
				ToastUtil.showShort(context,errMsg);
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops queued polls and the countdown so no callback updates views of a destroyed
		// activity.
		if(mHandler!=null)
		mHandler.removeCallbacksAndMessages(null);
		if(myTimer!=null)
		myTimer.cancel();
	}
}
