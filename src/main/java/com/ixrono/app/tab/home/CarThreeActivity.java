/*
 * Screen where the user enters a vehicle's identification code, engine number and, for some
 * insurers, the first registration date, for a plate number passed in from the previous screen.
 * The fields can be filled by hand or by running vehicle-licence OCR on a camera photo or on an
 * image path passed in the intent. On submit, the input is validated and the car is saved through
 * CarHttpImp.addCarInfo; any captured photo is then uploaded, and the car info is polled until it
 * arrives, fails, or runs out of retries. Both a successful query and the user's "confirm" choice
 * in the not-found dialog lead to ConfirmCarInfoActivity. The progress dialog is shared by every
 * step, and dismissing it cancels the pending car requests and the scheduled poll.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.umeng.socialize.utils.BitmapUtils;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.UpInsuranceInfo;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.db.CarHistroyDatabaseHelper;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.DrivingLicenseExampleDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.AllCapTransformationMethod;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.FileUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;
import com.ixrono.app.utils.UpLoadImageUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CarThreeActivity extends BaseActivity
{
	private final String				TAG				= "CarThreeActivity";
	/**
	 * Values of the "type" extra; either one makes toConfirmCarInfoAct start
	 * ConfirmCarInfoActivity directly instead of returning a result to the caller.
	 */
	public static final int				FROM_HOME		= 100;
	public static final int				FROM_RENEWALQUERY	= 101;

	private static final int			REQUEST_CODE_CAMERA = 102;

	@InjectView(R.id.common_control_left_iv)
	ImageView							imgLeft;
	@InjectView(R.id.common_control_right_iv)
	ImageView							imgRight;
	@InjectView(R.id.act_carThree_hint_tv)
	TextView							tvHint;
	@InjectView(R.id.act_ctree_discern_layout)
	RelativeLayout						imgPhoto;
	@InjectView(R.id.act_cthree_et_code)
	ClearEditText						etCode;
	@InjectView(R.id.act_cthree_et_motor)
	ClearEditText						etMotor;
	@InjectView(R.id.act_ctree_number)
	TextView							tvNumber;
	@InjectView(R.id.act_cthree_next)
	Button								btnNext;
	@InjectView(R.id.act_cthree_tv_registDate)
	TextView							tvRegisterDate;
	@InjectView(R.id.act_cthree_layout_registDate)
	RelativeLayout						layoutRegisterDate;

	private long						startTime;
	private Context						context;
	String								strCarNo, strCode, strMotor, strRegistDate;
	private InsurerCompany				selectCom;
	private CityBean					cityBean;
	/**
	 * Length rules for checkInput and recPhotoNew: the identification code must have exactly 17
	 * characters and the engine number at least 4.
	 */
	private final int					CAR_IDENTIFY_COUNT	= 17, CAR_NO_COUNT = 4;
	ProgressDialog						progressDialog;
	WAlertDialog.Builder				notCarDialog;
	private String						vinCode, engineCode, registerDate;
	private String						infoCode, renewalCode, filePath;
	Bitmap								bitmap;
	int									fromType;
	/**
	 * The handler and runnable carry out the delayed re-query in serviceQueryCarInfo; the progress
	 * dialog's dismiss listener removes the runnable, which is how polling stops.
	 */
	Handler								handler				= new Handler();
	Runnable							runnable			= new Runnable()
															{
																public void run()
																{
																	serviceQueryCarInfo();
																}
															};
	/**
	 * Number of query attempts in the current round; it is reset to 0 when addCarInfo succeeds and
	 * when a round ends.
	 */
	int									queryCount			= 0;
	/**
	 * URL returned by the licence-photo upload, or null if no upload happened or it failed; it is
	 * forwarded as "drivingImg".
	 */
	private String						imgNetUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The extras are read before init because init uses selectCom, strCarNo and the prefilled
		// codes; a missing bundle leaves selectCom null, and init then dereferences it.
		super.onCreate(savedInstanceState);
		setTheme(R.style.EnterInfo);
		setContentView(R.layout.act_car_three);
		context = this;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			selectCom = (InsurerCompany) bundle.get("selectCom");
			cityBean = (CityBean) bundle.get("cityBean");
			strCarNo = bundle.getString("carNo", "");
			fromType = bundle.getInt("type");
			filePath = bundle.getString("imgPath");// 行驶证图片路径
			vinCode = bundle.getString("vinCode");// 车辆识别代码
			engineCode = bundle.getString("engineCode");// 发动机号
			registerDate = bundle.getString("registerDate");// 注册日期
		}

		init(this);
	}

	@Override
	protected void init(Activity activity)
	{
		super.init(activity);
		setTopBarTitle(R.string.car_query_info);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		showTopBarRightImg(imgRight, R.mipmap.icon_service);
		tvNumber.setText(strCarNo);

		imgLeft.setOnClickListener(onClick);
		imgRight.setOnClickListener(onClick);
		btnNext.setOnClickListener(onClick);
		imgPhoto.setOnClickListener(onClick);
		layoutRegisterDate.setOnClickListener(onClick);
		tvHint.setOnClickListener(onClick);

		// The visibility of this layout is the flag that checkInput and toConfirmCarInfoAct test
		// to decide whether a registration date is required and forwarded.
		if (selectCom.config.inputRegist == 1) { // 初登日期
			layoutRegisterDate.setVisibility(View.VISIBLE);
		}

		progressDialog = getProgress();
		// Any dismiss of the shared progress dialog, including the ones in the query callbacks,
		// cancels both car requests by tag and removes the pending re-query.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// 取消车辆保存的请求
				GDApplication.getRequestQueue().cancelAll(
						VolleyHttpUrl.HTTP_CAR_INFO_ADD);
				// 取消查询车辆信息的请求
				GDApplication.getRequestQueue().cancelAll(
						VolleyHttpUrl.HTTP_CAR_INFO_QUERY_NEW);
				// 取消定时查询接口
				handler.removeCallbacks(runnable);
			}
		});

		etMotor.setTransformationMethod(new AllCapTransformationMethod());
		etCode.setTransformationMethod(new AllCapTransformationMethod());
		if (!StringUtil.isNull(vinCode))
			etCode.setText(vinCode);
		if (!StringUtil.isNull(engineCode))
			etMotor.setText(engineCode);
		if (!StringUtil.isNull(registerDate))
			tvRegisterDate.setText(registerDate);

		// An image path in the intent is decoded now, so it can be uploaded after a save, and is
		// sent to OCR at once to prefill the fields.
		if (!StringUtil.isNull(filePath)) {
			bitmap = BitmapUtils.getBitmapFromFile(filePath);
			recPhotoNew(filePath);// 识别传入的行驶证图片
		}

	}

	/**
	 * A single OnClickEvent instance serves every clickable view and dispatches on the view ID.
	 */
	OnClickEvent	onClick	= new OnClickEvent()
							{
								@Override
								public void singleClick(View v)
								{
									switch (v.getId()) {
									case R.id.common_control_left_iv:
										finish();
										break;
									case R.id.common_control_right_iv:
										UMMobClickUtil.setMobClickAgent(context,
												"302");
										ServiceCarDialog serviceCarDialog = new ServiceCarDialog(
												context);
										serviceCarDialog.show();
										break;
									case R.id.act_cthree_next:
										// Submission only goes ahead when checkInput passes,
										// because checkInput also copies the trimmed input into
										// strCode, strMotor and strRegistDate for
										// serviceAddCarInfo.
										if (checkInput()) {
											UMMobClickUtil.setMobClickAgent(
													context, "303");
											etCode.setClearDrawableVisible(false);
											etMotor.setClearDrawableVisible(false);
											serviceAddCarInfo();
										}
										break;
									case R.id.act_ctree_discern_layout:
										UMMobClickUtil.setMobClickAgent(
												context, "301");
										startCamera();
										break;
									case R.id.act_cthree_layout_registDate:
										showDatePickDlg(1);
										break;
									case R.id.act_carThree_hint_tv:
										DrivingLicenseExampleDialog exampleDialog = new DrivingLicenseExampleDialog(
												context);
										exampleDialog.show();
										UMMobClickUtil.setMobClickAgent(context,
												"300");
										break;
									default:
										break;
									}
								}
							};

	/**
	 * Checks the fields in order and stops at the first failure, showing a toast and, for the two
	 * text fields, moving focus there. For example, a 16-character code fails the length check and
	 * focuses etCode before the engine number is read. Both texts are upper-cased and trimmed
	 * before they are checked.
	 */
	private boolean checkInput()
	{
		boolean isSucess = false;
		strCode = etCode.getText().toString().toUpperCase().trim();
		if (StringUtil.isNull(strCode)) {
			ToastUtil.showShort(context, "请填写车辆识别代码后进行查询");
			etCode.requestFocus();
		}
		else if (strCode.length() != CAR_IDENTIFY_COUNT) {
			ToastUtil.showShort(context, "请正确填写车辆识别代码");
			etCode.requestFocus();
		}
		else {
			strMotor = etMotor.getText().toString().toUpperCase().trim();
			if (StringUtil.isNull(strMotor)) {
				ToastUtil.showShort(context, "请填写发动机号后进行查询");
				etMotor.requestFocus();
			}
			else if (strMotor.length() < CAR_NO_COUNT) {
				ToastUtil.showShort(context, "请正确填写发动机号");
				etMotor.requestFocus();
			}
			else {
				// The date is only read when its layout is visible; otherwise strRegistDate keeps
				// its previous value, which is null if the field was never set.
				if (layoutRegisterDate.getVisibility() == View.VISIBLE) {
					strRegistDate = tvRegisterDate.getText().toString();
					if (StringUtil.isNull(strRegistDate)) {
						ToastUtil.showShort(context, "请选择初登日期");
						return isSucess;
					}
				}
				isSucess = true;
			}
		}
		return isSucess;
	}

	private void serviceAddCarInfo()
	{
		// Records the plate in local history, split into its first character and the remainder.
		CarHistroyDatabaseHelper.getHelper(context).add(
				strCarNo.substring(0, 1), strCarNo.substring(1));
		UMMobClickUtil.setMobClickAgent(context, "053");
		// 统计接口响应时间开始
		startTime = System.currentTimeMillis();
		showProgress("正在获取你的车辆信息...");
		CarHttpImp.addCarInfo(strCarNo, strMotor, strCode,
				"2", cityBean.cityCode,
				cityBean.cityName, selectCom.insurerCode, selectCom.shortName,
				strRegistDate, new HttpResultCallback()
				{

					@Override
					public void onSuccess(Object object)
					{
						// The returned string becomes infoCode, which is used for the photo upload
						// and forwarded to the confirm screen.
						infoCode = (String) object;
						queryCount = 0;
						// With a captured bitmap, the upload callback decides the next step;
						// without one, the same callWay branch runs here.
						if (bitmap != null) {
							uploadImg(bitmap);
						}
						else {
							// callWay 为 5 时直接提示未查询到车辆，否则查询车辆
							if (selectCom.config.callWay == 5) {
								disProgress();
								showNotQueryCar();
							}
							else {
								serviceQueryCarInfo();
							}
						}
					}

					@Override
					public void onFailure(int failType, String errorMsg)
					{
						progressDialog.dismiss();
						ActivityManager.getInstance().checkAgentBlocking(
								context, false, failType, errorMsg);
					}
				});
	}

	/**
	 * 上传行驶证图片
	 * 
	 * @param upBitmap
	 */
	private void uploadImg(Bitmap upBitmap)
	{
		// Upload success and upload failure lead to the same next step; failure only leaves
		// imgNetUrl null, so a failed upload never blocks the query.
		UpLoadImageUtil.uploadBitmapToQiNiu(CarThreeActivity.this,
				2, 1, strCarNo,
				infoCode, upBitmap, new HttpResultCallback()
				{
					@Override
					public void onSuccess(Object object)
					{
						imgNetUrl = (String) object;
						LogUtil.e(TAG, imgNetUrl);
						// callWay 为 5 时直接提示未查询到车辆，否则查询车辆
						if (selectCom.config.callWay == 5) {
							disProgress();
							showNotQueryCar();
						}
						else {
							serviceQueryCarInfo();
						}
					}

					@Override
					public void onFailure(int failType, String errorMsg)
					{
						LogUtil.e(TAG, errorMsg);
						imgNetUrl = null;
						if (selectCom.config.callWay == 5) {
							disProgress();
							showNotQueryCar();
						}
						else {
							serviceQueryCarInfo();
						}
					}
				});
	}

	/**
	 * Allows at most five attempts per round: queryCount goes from 0 to 4 across five requests,
	 * and the sixth call sees 5 > 4, reports the elapsed time since startTime, dismisses the
	 * progress dialog and shows the not-found dialog.
	 */
	private void serviceQueryCarInfo()
	{
		// 超过重试次数仍未查询到车辆信息，直接显示未查询到车辆让用户去检查车辆信息
		if (queryCount > 4) {
			queryCount = 0;
			UMMobClickUtil.setMobClickAgentValue(context, "002", startTime,
					System.currentTimeMillis());
			progressDialog.dismiss();

			showNotQueryCar();

		}
		else {
			queryCount++;
			CarHttpImp.queryCarInfoC(strCarNo, strMotor, strCode, selectCom,
					cityBean.cityCode, cityBean.cityName,
					new HttpResultCallback2()
					{
						@Override
						public void onSuccess(Object object)
						{
							queryCount = 0;
							progressDialog.dismiss();
							UMMobClickUtil.setMobClickAgent(context, "314");
							UMMobClickUtil.setMobClickAgent(context, "054");
							UMMobClickUtil.setMobClickAgentValue(context, "002",
									startTime, System.currentTimeMillis());
							UpInsuranceInfo info = (UpInsuranceInfo) object;
							// Updates the history entry using the first character of the entered
							// plate, the rest of the plate returned by the server and the owner
							// name.
							CarHistroyDatabaseHelper.getHelper(context)
									.updateByCarNo(strCarNo.substring(0, 1),
											info.carInfo.carNo.substring(1), info.carInfo.ownerName);
							toConfirmCarInfoAct(info);
						}

						@Override
						public void onFailure(int code, String error, String data)
						{
							// 结果尚未返回，5秒后再次查询
							if (code == 40000) {
								handler.postDelayed(runnable, 5000);
							}
							else {
								UMMobClickUtil.setMobClickAgentValue(context,
										"002", startTime,
										System.currentTimeMillis());
								// A code of -1 shows the server's error text and ends the round
								// without the not-found dialog.
								if (code == -1) {
									queryCount = 0;
									progressDialog.dismiss();
									ToastUtil.showShort(context, error);
								}
								else {
									// For any other code, the returned data is kept as
									// renewalCode, which toConfirmCarInfoAct later forwards.
									queryCount = 0;
									renewalCode = data;
									progressDialog.dismiss();
									UMMobClickUtil.setMobClickAgent(context,
											"304");
									showNotQueryCar();
								}
							}
						}
					});
		}
	}

	// 未查询到车辆信息弹框
	private void showNotQueryCar()
	{
		// The builder is created once and reused. Its "confirm" button builds an UpInsuranceInfo
		// from only the plate, engine number and code that were entered, so the flow can go on
		// without server data.
		if (notCarDialog == null) {
			notCarDialog = new WAlertDialog.Builder(context)
				.setMessage("未查询到您的车辆，请仔细检查输入的信息是否正确")
				.setCanceledOnTouchOutside(false)
				.setPositiveButton("检查一下", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface paramDialogInterface,
							int paramInt)
					{
						UMMobClickUtil.setMobClickAgent(context, "305");
					}
				}).setNegativeButton("确认无误",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i)
							{
								UMMobClickUtil.setMobClickAgent(context, "306");
								// 手动操作，进入确认车辆页面
								// 使用已输入的车辆信息
								UpInsuranceInfo info = new UpInsuranceInfo();
								CarInfoBean carInfoBean = new CarInfoBean();
								carInfoBean.carNo = strCarNo;
								carInfoBean.engineNo = strMotor;
								carInfoBean.vinCode = strCode;
								info.carInfo = carInfoBean;

								toConfirmCarInfoAct(info);
							}
						});
		}
		notCarDialog.show();
	}

	/**
	 * 传入实体参数
	 * 
	 * @param upInsuranceInfo
	 */
	private void toConfirmCarInfoAct(UpInsuranceInfo upInsuranceInfo)
	{
		// Overwrites any date the server returned with the entered one whenever the date field is
		// shown.
		if (layoutRegisterDate.getVisibility() == View.VISIBLE) {// 如果输入了初登日期那么将初登日期传递下去
			upInsuranceInfo.carInfo.registDate = strRegistDate;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectCom", selectCom);
		bundle.putSerializable("cityBean", cityBean);

		// Values already obtained in this session take priority, and the ones in carInfo are used
		// only when infoCode or renewalCode is still empty.
		if (upInsuranceInfo.carInfo != null) {
			// 如果当前没有数据，则使用查询时获取到的数据
			if (TextUtils.isEmpty(renewalCode)
					&& !TextUtils.isEmpty(upInsuranceInfo.carInfo.renewalCode)) {
				renewalCode = upInsuranceInfo.carInfo.renewalCode;
			}
			if (TextUtils.isEmpty(infoCode)
					&& !TextUtils.isEmpty(upInsuranceInfo.carInfo.carCode)) {
				infoCode = upInsuranceInfo.carInfo.carCode;
			}
		}
		bundle.putString("infoCode", infoCode);
		bundle.putString("renewalCode", renewalCode);

		bundle.putString("drivingImg", imgNetUrl);
		bundle.putSerializable("info", upInsuranceInfo);
		// Decides between starting ConfirmCarInfoActivity directly and finishing with result code
		// 2 and the same bundle for the calling screen.
		if (fromType == CarThreeActivity.FROM_HOME
				|| fromType == CarThreeActivity.FROM_RENEWALQUERY) { // 从首页或续保查询进入到本界面时
			bundle.putInt("fromType", 30001);
			ActivityManager.getInstance().startActivity(context,
					ConfirmCarInfoActivity.class, bundle);
		}
		else {
			Intent intent = new Intent(context, ConfirmCarInfoActivity.class);
			intent.putExtras(bundle);
			setResult(2, intent);
			finish();
		}
	}

	/**
	 * 识别行驶证
	 */
	private void startCamera()
	{
		// The output path given here must match the one recomputed in onActivityResult, because
		// the camera screen writes the photo to that file.
		Intent intent = new Intent(this, CameraActivity.class);
		// 设置返回的文件路径
		intent.putExtra("outputFilePath",
				FileUtil.getSaveFile(this).getAbsolutePath());
		// 设置识别的模式
		intent.putExtra("contentType", "general");

		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful camera result with data is handled. The bitmap is replaced even when
		// no recognition type comes back, so a later save uploads the new photo.
		if (requestCode == REQUEST_CODE_CAMERA) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// 获取图片类型
					String type = data
							.getStringExtra("contentType");
					// 获取图片路径(此路径即为参数outputFilePath所指定的路径)
					String filePath = FileUtil.getSaveFile(
							context.getApplicationContext()).getAbsolutePath();

					bitmap = BitmapUtils.getBitmapFromFile(filePath);

					// A progress dialog is shown only for a returned type, and OCR runs only when
					// that type is "general".
					if (!TextUtils.isEmpty(type)) { // 返回了识别类型
						showProgress("行驶证扫描中...");
						if ("general".equals(type)) {
							recPhotoNew(filePath);
						}
					}
					else {
						ToastUtil.showShort(context, "行驶证扫描失败，请重新上传！");
					}

				}
			}
		}
	}

	/**
	 * Sends the image file to vehicle-licence recognition with direction detection on. The
	 * callback dismisses the progress dialog on both result and error.
	 */
	private void recPhotoNew(String filePath)
	{
		OcrRequestParams param = new OcrRequestParams();
		File filesDrivingLicense = new File(filePath);
		param.setImageFile(filesDrivingLicense);
		param.putParam("detect_direction", true);

		OCR.getInstance().recognizeVehicleLicense(param,
				new OnResultListener<OcrResponseResult>()
				{
					@Override
					public void onResult(OcrResponseResult result)
					{
						progressDialog.dismiss();
						LogUtil.e(TAG, result.getJsonRes());
						// 将结果转换为证件信息
						String strCode = "", strMoto = "";
						String resultJson = result.getJsonRes();
						// Each recognised field under words_result is itself a JSON object, and
						// its text is read from its "words" key.
						JSONObject js = JSON.parseObject(resultJson);
						JSONObject jsWordsResult = js
								.getJSONObject("words_result");
						if (jsWordsResult.containsKey("车辆识别代号")) {
							JSONObject jsCode = JSON.parseObject(jsWordsResult
									.getString("车辆识别代号"));
							strCode = jsCode.getString("words");
						}

						if (jsWordsResult.containsKey("发动机号码")) {
							JSONObject jsCode = JSON.parseObject(jsWordsResult
									.getString("发动机号码"));
							strMoto = jsCode.getString("words");

						}

						// 获取注册日期
						if (jsWordsResult.containsKey("注册日期")) {
							JSONObject jsDate = JSON.parseObject(jsWordsResult
									.getString("注册日期"));
							String strDate = jsDate.getString("words");
							if (!StringUtil.isNull(strDate)) {
								// 将接口中回来是日期格式为YYYYMMDD格式转换为YYYY-MM-DD
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyyMMdd");
								// Converts the recognised date from yyyyMMdd; if parsing fails,
								// the raw recognised text is shown unchanged.
								try {
									Date date = sdf.parse(strDate);
									strDate = DateTimeUtil.getFormatDate(date);
								}
								catch (ParseException e) {
									e.printStackTrace();
								}
								// 需要填写初登日期时填充识别结果
								if (selectCom.config.inputRegist == 1) {
									layoutRegisterDate
											.setVisibility(View.VISIBLE);
									tvRegisterDate.setText(strDate);
								}
							}
						}

						// Recognised values fill the fields only if they meet the same length
						// rules as checkInput, a 17-character code and an engine number of at
						// least 4; otherwise nothing is filled and a failure toast is shown.
						if (!TextUtils.isEmpty(strCode)
								&& !TextUtils.isEmpty(strMoto)
								&& strCode.trim().length() == 17
								&& strMoto.trim().length() >= 4) {
							etCode.setText(strCode);
							etMotor.setText(strMoto);
							etCode.setClearDrawableVisible(false);
							etMotor.setClearDrawableVisible(false);

							WAlertDialog.Builder builder = new WAlertDialog.Builder(
									context).setCanceledOnTouchOutside(false)
									.setTitleText("扫描成功")
									.setMessage(
											"行驶证信息提取成功！请核对车辆识别码、发动机号是否匹配吻合。")
									.setPositiveButton("知道了", null);
							builder.show();
						}
						else {
							ToastUtil.showShort(CarThreeActivity.this,
									"行驶证扫描失败，请重新上传！");
						}
					}

					@Override
					public void onError(OCRError error)
					{
						progressDialog.dismiss();
						ToastUtil.showShort(CarThreeActivity.this, "行驶证扫描失败，请重新上传！");
					}
				});
	}

	/**
	 * Shows a date picker whose default day, minimum and maximum depend on type; only type 1, the
	 * registration date, writes the chosen value back to tvRegisterDate.
	 */
	protected void showDatePickDlg(final int type)
	{
		final Calendar c = Calendar.getInstance();
		// 初登日期与其他类型的默认日期不一样
		int dateOfMonth = c.get(Calendar.DATE);
		if (type != 1) {
			dateOfMonth = c.get(Calendar.DATE) - 10;
		}
		DatePickerDialog mDatePickDialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener()
				{
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth)
					{
						// DatePicker months are 0-based, so the month is increased by one and both
						// parts are zero-padded: month index 2 and day 9 give "-03-09".
						monthOfYear++;
						String strMonth = monthOfYear < 10 ? "0" + monthOfYear
								: String.valueOf(monthOfYear);
						String strDay = dayOfMonth < 10 ? "0" + dayOfMonth
								: String.valueOf(dayOfMonth);
						String timeStart = year + "-" + strMonth + "-" + strDay;
						if (type == 1) {
							tvRegisterDate.setText(timeStart);
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), dateOfMonth);
		mDatePickDialog.setCancelable(true);
		mDatePickDialog.setCanceledOnTouchOutside(false);
		mDatePickDialog.show();
		// 是对应的DatePicker实例
		DatePicker datePicker = mDatePickDialog.getDatePicker();
		// 设置最小时间
		Calendar calendarMin = Calendar.getInstance();
		String strMinTime = "";
		// For type 1, the minimum is the same month and day 30 years back; for other types, it is
		// January 1 of the previous year. The month is increased by one because Calendar.MONTH is
		// 0-based.
		if (type == 1) {
			strMinTime = (calendarMin.get(Calendar.YEAR) - 30) + "-"
					+ (calendarMin.get(Calendar.MONTH) + 1) + "-"
					+ calendarMin.get(Calendar.DAY_OF_MONTH);
		}
		else {
			strMinTime = (calendarMin.get(Calendar.YEAR) - 1) + "-" + 1 + "-"
					+ 1;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateMin;
		try {
			dateMin = sdf.parse(strMinTime);
			long millisecond = dateMin.getTime();
			datePicker.setMinDate(millisecond);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}

		// For type 1, the maximum is one second before now. For other types, it is seven days (7 ×
		// 86400 seconds) before now, computed in whole seconds and then converted back to
		// milliseconds.
		if (type == 1) { // 初登日期小于当前时间（小于1秒）
			datePicker.setMaxDate(System.currentTimeMillis() - 1000);
		}
		else {
			// 最大日期为当前7天前
			datePicker.setMaxDate(((System.currentTimeMillis() / 1000) - 86400 * 7) * 1000l);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		UMMobClickUtil.setMobClickAgent(context, "201");
	}

	/**
	 * 取消未完成的请求
	 */
	@Override
	protected void onDestroy()
	{
		// Cancels the save and query requests by tag so their callbacks do not run after the
		// screen is gone.
		super.onDestroy();
		GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_INFO_ADD);
		GDApplication.getRequestQueue().cancelAll(
				VolleyHttpUrl.HTTP_CAR_INFO_QUERY_NEW);
	}

	/**
	 * When a BackHomeBean event is posted, the screen closes on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void backHome(BackHomeBean bean)
	{
		finish();
	}
}
