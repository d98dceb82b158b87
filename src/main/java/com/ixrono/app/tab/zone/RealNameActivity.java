/*
 * Shows a real-name form with a name, an ID number and two card photos, and submits it for review.
 * Its data comes from intent extras, from the saved state after a camera round trip, or from
 * ZoneHttp.getUserInfo. updateViews then sets which inputs can be edited and which status panel is
 * shown, based on UserManager.getUserAuthStatus(). Tapping a photo slot sets type to 1 or 2,
 * checks the storage permission and offers album or camera. The picture returns through
 * onActivityResult, is shown by updateImageView and is uploaded by serviceUploadHeadImage, which
 * stores the returned url in faceImgUrl or otherImgUrl according to type. Confirm runs checkInput
 * and then serviceAuthUser.
 */
package com.ixrono.app.tab.zone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.bean.UserInfoBean;
import com.ixrono.app.datacenter.http.FormImage;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.PostUploadRequest;
import com.ixrono.app.datacenter.http.ResponseListener;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.datacenter.http.VolleyRequest;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.ui.wight.BottomMenuDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.ImageCutUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.permission.PermissionFail;
import com.ixrono.app.utils.permission.PermissionSuccess;
import com.ixrono.app.utils.permission.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameActivity extends BaseActivity {
	private final String TAG = "RealNameActivity";

	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	@InjectView(R.id.act_realName_state_tv)
	TextView tvState;

	/**
	 * This is the tap target for the face photo. It is hidden while img_face shows a picture and
	 * shown again when the photo is removed or missing.
	 */
	@InjectView(R.id.act_realName_layout_faceImg)
	TextView layout_faceImg;
	@InjectView(R.id.act_realName_layout_otherImg)
	TextView layout_otherImg;
	@InjectView(R.id.act_realName_img_rightPic)
	ImageView img_other;
	@InjectView(R.id.act_realName_img_leftPic)
	ImageView img_face;
	@InjectView(R.id.act_realName_img_leftRemove)
	ImageView img_leftRemove;
    @InjectView(R.id.act_realName_img_rightRemove)
	ImageView img_rightRemove;
	
	@InjectView(R.id.act_realName_edt_name)
	EditText edt_name;
	@InjectView(R.id.act_realName_edt_cardNum)
	EditText edt_cardNum;
	
	@InjectView(R.id.act_realName_tv_confirm)
	TextView tv_confirm;
	
	/**
	 * layoutInfo holds the form and layoutAuthing holds the in-review view. Only status 1 swaps
	 * them.
	 */
	@InjectView(R.id.act_realName_layout_info)
	LinearLayout layoutInfo;
	@InjectView(R.id.act_realName_layout_authing)
	LinearLayout layoutAuthing;
	
	/**
	 * These three status rows use their selected state to mark the current status. updateViews
	 * selects one of them per status.
	 */
	@InjectView(R.id.act_realName_layout_statusAuthNo)
	LinearLayout layoutStatusAuthNO;
	@InjectView(R.id.act_realName_layout_statusAuthing)
	LinearLayout layoutStatusAuthing;
	@InjectView(R.id.act_realName_layout_statusAuthOK)
	LinearLayout layoutStatusAuthOK;
	
	@InjectView(R.id.act_realName_tv_statusAuthNo)
	TextView tvStatusAuthNo;
	
	String name, cardNum;// 资料认证时提交的数据
	/**
	 * These hold the server URLs of the uploaded card photos. They are set to "" when a photo is
	 * removed, and checkInput rejects an empty value.
	 */
	String faceImgUrl, otherImgUrl;
	/**
	 * When true, the extras already carry the user's data, so no request is made.
	 */
	boolean fromUserInfoPage = false;
	/**
	 * Assigned only in the getUserInfo success callback.
	 */
	UserInfoBean userInfoBean;
	
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_real_name);
		init(this);

		// A null state means a fresh start. A non-null state means the activity is being
		// recreated, for example after the camera app returns.
		if (savedInstanceState == null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// Missing keys default to "" so setOldData and checkInput see empty strings
				// instead of null.
				name = bundle.getString("name", "");
				cardNum = bundle.getString("idcard", "");
				otherImgUrl = bundle.getString("idcard_opposite", "");
				faceImgUrl = bundle.getString("idcard_positive", "");			
				fromUserInfoPage = bundle.getBoolean("fromUserInfoPage", false);
				if (fromUserInfoPage == true)//从资料认证页面跳过来，直接拿数据
					updateViews();
				else
					serviceGetUserInfo();
			} else
				serviceGetUserInfo();
		} else {// 拍照后回来，恢复拍前的数据
			// These keys match the ones written in onSaveInstanceState.
			name = savedInstanceState.getString("name");
			cardNum = savedInstanceState.getString("cardNum");
			faceImgUrl = savedInstanceState.getString("faceImgUrl");
			otherImgUrl = savedInstanceState.getString("otherImgUrl");
			fromUserInfoPage = savedInstanceState.getBoolean("fromUserInfoPage", false);
			updateViews();
			// The camera writes to this fixed temp path. If the file exists, type is restored so
			// that updateImageView puts the picture in the slot that was tapped before recreation.
			// If type were left at 0, updateImageView would change nothing.
			File mFile = new File(Uri.parse("file:///sdcard/temp.jpg").getPath());
			if (mFile.exists()) {
				type = savedInstanceState.getInt("type");
				Bitmap bitmap = ImageCutUtil.getBitmapFromFile(context,
						"file:///sdcard/temp.jpg");
				updateImageView(bitmap);
			} else {
				LogUtil.i("123---savedInstanceState", "图片拍摄失败");
			}
		}
		
	}
	
	@Override
	protected void init(Activity activity) {
		// The listener calls below use injected views, so those views must be bound by this point.
		// The photo slots get their listeners later, in updateViews, and only when the form is
		// editable.
		super.init(activity);
		setTopBarTitle(R.string.real_name);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);
		img_leftRemove.setOnClickListener(onClick);
		img_rightRemove.setOnClickListener(onClick);
	}
	
	/**
	 * Status 0 (not verified) and status 2 (failed) make the form editable. Status 2 also
	 * pre-fills the earlier data and shows the remove icons. Statuses 1 and 3 pre-fill the data
	 * and disable the inputs. The switch then picks the status panel and the confirm button. A
	 * status outside 0–3 matches no case and leaves the panel untouched.
	 */
	private void updateViews() {
		// 未认证或认证失败时资料可编辑，其余状态不可编辑
		if (UserManager.getUserAuthStatus() == 0
				|| UserManager.getUserAuthStatus() == 2) {
			if (UserManager.getUserAuthStatus() == 2) {
				setOldData();
				img_leftRemove.setVisibility(View.VISIBLE);
				img_rightRemove.setVisibility(View.VISIBLE);
			}
			edt_name.setEnabled(true);
			edt_cardNum.setEnabled(true);
			layout_faceImg.setOnClickListener(onClick);
			layout_otherImg.setOnClickListener(onClick);
			
		} else {
			setOldData();
			edt_name.setEnabled(false);
			edt_cardNum.setEnabled(false);
			layout_faceImg.setEnabled(false);
			layout_otherImg.setEnabled(false);
		}

		// 认证状态
		switch (UserManager.getUserAuthStatus()) {
		case 0:// 未认证
			layoutStatusAuthNO.setSelected(true);
			tvStatusAuthNo.setText("未认证");
			tvState.setText("为保障账户安全，提取佣金前实名认证");
			tv_confirm.setVisibility(View.VISIBLE);
			tv_confirm.setText("提交审核");
			tv_confirm.setOnClickListener(onClick);
			break;
		case 1:// 认证中
			layoutInfo.setVisibility(View.GONE);
			layoutAuthing.setVisibility(View.VISIBLE);
			layoutStatusAuthing.setSelected(true);
			tvState.setText("为保障账户安全，提取佣金前实名认证");
			tv_confirm.setVisibility(View.GONE);
			break;
		case 2:// 认证失败
			layoutStatusAuthNO.setSelected(true);
			tvStatusAuthNo.setText("重新认证");
			// With status 2 and an empty reason, the generic retry message is shown. With a reason
			// "X", the text becomes "认证失败：X".
			if (StringUtil.isNull(UserManager.getUserAuthReason()))//审核未通过原因
				tvState.setText("审核未通过，请重新提交信息进行认证");
			else
				tvState.setText("认证失败：" + UserManager.getUserAuthReason());
			tv_confirm.setVisibility(View.VISIBLE);
			tv_confirm.setText("重新审核");
			tv_confirm.setOnClickListener(onClick);
			break;
		case 3:// 认证通过
			layoutStatusAuthOK.setSelected(true);
			tvState.setText("为保障账户安全，提取佣金前实名认证");
			tv_confirm.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Fills both inputs from name and cardNum. For each non-empty URL, it shows the image view,
	 * hides the tap slot and loads the picture with icon_default as placeholder. An empty URL
	 * leaves that slot as a tap target.
	 */
	private void setOldData() {
		edt_name.setText(name);
		edt_cardNum.setText(cardNum);
		img_face.setAdjustViewBounds(true);
		img_other.setAdjustViewBounds(true);
		if (!StringUtil.isNull(faceImgUrl)) {
			img_face.setVisibility(View.VISIBLE);
			layout_faceImg.setVisibility(View.GONE);
			ImageLoaderUtil.INSTANCE.loadImageView(img_face, faceImgUrl, R.mipmap.icon_default);
		}
		if (!StringUtil.isNull(otherImgUrl)) {
			img_other.setVisibility(View.VISIBLE);
			layout_otherImg.setVisibility(View.GONE);
			ImageLoaderUtil.INSTANCE.loadImageView(img_other, otherImgUrl, R.mipmap.icon_default);
		}
	}
	
	/*****************************************************http********************************************************/
	private void serviceGetUserInfo() {
		// On success, copies the four bean fields into the activity's fields and redraws. On
		// failure, passes the code to ActivityManager and leaves the views as laid out.
		showProgress(null);
		ZoneHttp.getUserInfo(new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				userInfoBean = (UserInfoBean) response;
				disProgress();
				name = userInfoBean.name;
				cardNum = userInfoBean.idcard;
				otherImgUrl = userInfoBean.idcard_opposite;
				faceImgUrl = userInfoBean.idcard_positive;
				updateViews();
			}

			@Override
			public void onFailure(int code, String errMsg) {
				disProgress();
				ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
			}
		});
	}
	
	/**
	 * Kept as a field so the menu item handlers can dismiss it.
	 */
	BottomMenuDialog bottomDialog;
	/**
	 * 1 is the face slot and 2 is the other slot. It is set on tap, read by updateImageView and by
	 * the upload, and saved across recreation.
	 */
	int type;
	// 拍照
	private final int PER_CAMERA = 2;
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10;

	/**
	 * Handles clicks by view id for the back icon, confirm, both photo slots and both remove
	 * icons.
	 */
	private OnClickEvent onClick = new OnClickEvent() {

		public void singleClick(View v) {
			switch (v.getId()) {
			case R.id.common_control_left_iv:
				finish();
				break;
			case R.id.act_realName_tv_confirm:
				// Submits only after every field passes validation.
				if (checkInput() == true) {
					serviceAuthUser();
				}
				break;
				
			case R.id.act_realName_layout_faceImg:
				type = 1;
				showSelectPhotoDialog();
				break;
			// Clearing the URL makes checkInput reject the form until a new face photo is
			// uploaded. The tap slot is shown again so the user can pick one.
			case R.id.act_realName_img_leftRemove:
				faceImgUrl = "";
				img_leftRemove.setVisibility(View.GONE);
				img_face.setVisibility(View.GONE);
				layout_faceImg.setVisibility(View.VISIBLE);
				break;
			case R.id.act_realName_layout_otherImg:
				type = 2;
				showSelectPhotoDialog();
				break;
			case R.id.act_realName_img_rightRemove:
				otherImgUrl = "";
				img_rightRemove.setVisibility(View.GONE);
				img_other.setVisibility(View.GONE);
				layout_otherImg.setVisibility(View.VISIBLE);
				break;	

			default:
				break;
			}
		}
	};
	
	// 检查提交的数据
	private boolean checkInput() {
		// Each check runs only if the ones before it passed. The first failure shows a toast and
		// focuses or reveals the offending input. cardNum is read only after the name passes, so a
		// bad name leaves cardNum at its older value. The method returns true only when the name
		// is Chinese, the ID passes both CheckUtil checks and both photo URLs are set. It also
		// refreshes name and cardNum, which serviceAuthUser sends.
		boolean isSuccess = false;

		name = edt_name.getText().toString();
		if (StringUtil.isNull(name)) {
			ToastUtil.showShort(context, "请填写真实姓名");
			edt_name.requestFocus();
		} else if (!StringUtil.isChinese(name)) {
			ToastUtil.showShort(context, "请输入正确的姓名");
			edt_name.requestFocus();
		} else {
			cardNum = edt_cardNum.getText().toString();
			if (StringUtil.isNull(cardNum)) {
				ToastUtil.showShort(context, "请填写身份证号");
				edt_cardNum.requestFocus();
			} else if (CheckUtil.checkIDcard(cardNum) == false) {
				ToastUtil.showShort(context, "请正确填写身份证号");
				edt_cardNum.requestFocus();
			} else if (!CheckUtil.checkIdcardNumber(cardNum)) {
				ToastUtil.showShort(context, "请正确填写身份证号");
				edt_cardNum.requestFocus();
			} else if (StringUtil.isNull(faceImgUrl)) {
				ToastUtil.showShort(context, "请上传身份证正面");
				img_leftRemove.setVisibility(View.GONE);
				img_face.setVisibility(View.GONE);
				layout_faceImg.setVisibility(View.VISIBLE);
			} else if (StringUtil.isNull(otherImgUrl)) {
				img_rightRemove.setVisibility(View.GONE);
				img_other.setVisibility(View.GONE);
				layout_otherImg.setVisibility(View.VISIBLE);
				ToastUtil.showShort(context, "请上传身份证反面");
			} else {
				isSuccess = true;
			}
		}

		return isSuccess;
	}
	
	// 检查权限
	private boolean checkPermission() {
		// Returns true only if storage permission is already granted. Otherwise it starts the
		// request and returns false, so the menu does not open on this tap and the user must tap
		// again after granting.
		boolean isCheckedOK = false;
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { // 没有写文件的权限
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
		} else {
			isCheckedOK = true;
		}
		return isCheckedOK;
	}
	
	private void showSelectPhotoDialog() {
		boolean isCheckedOK = checkPermission();
		if (isCheckedOK == true) {
			// The album item hands off to ImageCutUtil. The camera item first asks for the camera
			// permission under PER_CAMERA, and the annotated methods below handle the answer.
			bottomDialog = new BottomMenuDialog.Builder(context)
					.setTitle("更换封面")
					.addMenu("从手机相册选择", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							bottomDialog.dismiss();
							ImageCutUtil.getByAlbum((Activity) context);
						}
					})
					.addMenu("拍一张", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							bottomDialog.dismiss();
							PermissionUtil.needPermission(RealNameActivity.this, PER_CAMERA, Manifest.permission.CAMERA);
						}
					}).create();
			bottomDialog.show();
		}
	}
	
	/**
	 * type 1 fills the left face slot and type 2 fills the right slot. Any other value changes
	 * nothing. The URL fields are not touched here; they change only after a successful upload.
	 */
	private void updateImageView(Bitmap bitmap) {
		if (type == 1) {
			layout_faceImg.setVisibility(View.GONE);
			img_face.setVisibility(View.VISIBLE);
			img_leftRemove.setVisibility(View.VISIBLE);
			img_face.setImageBitmap(bitmap);
		} else if (type == 2) {
			layout_otherImg.setVisibility(View.GONE);
			img_other.setVisibility(View.VISIBLE);
			img_rightRemove.setVisibility(View.VISIBLE);
			img_other.setImageBitmap(bitmap);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// ImageCutUtil turns the result into a bitmap using the fixed size and ratio arguments.
		// The picture is shown and uploaded only when a bitmap comes back with request code 803.
		// Any other result is just logged.
		Bitmap bitmap = ImageCutUtil.getBitmapFromData(this, requestCode,
				resultCode, data, 448, 301, 4, 3);
		if (bitmap != null && requestCode == 803) {
			updateImageView(bitmap);
			serviceUploadHeadImage(bitmap);
		} else {
			LogUtil.e(TAG, "onActivityResult error requestCode:" + requestCode);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These values feed the restore branch in onCreate, including type for the temp photo.
		outState.putString("imageFilePath", "file:///sdcard/temp.jpg");
		outState.putInt("type", type);
		outState.putString("name", name);
		outState.putString("cardNum", cardNum);
		outState.putString("faceImgUrl", faceImgUrl);
		outState.putString("otherImgUrl", otherImgUrl);
		outState.putBoolean("fromUserInfoPage", fromUserInfoPage);
	}
	

	private void serviceUploadHeadImage(Bitmap bitmap) {
		// Builds a multipart upload with one image under the form key "img", plus a type parameter
		// that tells the server which card side this is. The same params map is used to build the
		// headers, and formParams is a separate copy of it.
		List<FormImage> imageList = new ArrayList<FormImage>();

		FormImage formImage = new FormImage(bitmap);

		formImage.paramName = "img";// 提交到服务器的键名
		formImage.fileName = "file:///sdcard/temp.jpg";
		formImage.mMime = "image/jpg";
		imageList.add(formImage);

		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type)); // 上传图片类型：1身份证正面；2身份证反面
		Map<String, String> formParams = new HashMap<String, String>(params);

		Map<String, String> header = VolleyRequest.getHeaderParams(context,
				params);

		Request<String> multipartRequest = new PostUploadRequest(
				VolleyHttpUrl.HTTP_UP_IMG, formParams, header, imageList,
				new ResponseListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						disProgress();
						// The temp file is deleted on error and on response, so a later recreation
						// will not find a stale photo in onCreate.
						ImageCutUtil.clearTempFile(context);
						ToastUtil.showShort(context, "上传失败");
					}

					@Override
					public void onResponse(Object response) {
						disProgress();
						ImageCutUtil.clearTempFile(context);
						BaseBean baseBean = (BaseBean) JSON.parseObject(
								(String) response, BaseBean.class);
						if (baseBean == null) {
							ToastUtil.showShort(context, "上传失败");
							return;
						}
						// Code 0 means success: the data string is parsed as JSON and its "url" is
						// stored in the URL field picked by type. An empty url is reported as a
						// failure. Any other code shows the server's message.
						if (baseBean.code == 0) {
							String url = JSON.parseObject(baseBean.data)
									.getString("url");
							if (!StringUtil.isNull(url)) {
								if (type == 1)
									faceImgUrl = url;
								else if (type == 2)
									otherImgUrl = url;
								ToastUtil.showShort(context, "上传成功");
							} else
								ToastUtil.showShort(context, "上传失败");
						} else
							ToastUtil.showShort(context, baseBean.msg);
					}
				});

		// The progress dialog opens just before the request is queued. Both callbacks close it.
		showProgress(null);
		GDApplication.getRequestQueue().add(multipartRequest);
	}
	
	private void serviceAuthUser() {
		// Sends the values that checkInput just read. On success, it sets the local status to 1,
		// returns type 4 with RESULT_CODE_EDIT_OK to the caller and finishes. On failure, it shows
		// errMsg and stays open.
		ZoneHttp.authUser(name, cardNum, faceImgUrl, otherImgUrl, new HttpResultCallback() {
			
			@Override
			public void onSuccess(Object response) {
				ToastUtil.showShort(context, "提交成功");
				
				UserManager.setUserAuthStatus(1);//已提交审核
				
				Intent intent=new Intent(context, UserInfoActivity.class);
				Bundle bundle=new Bundle();
				bundle.putInt("type", 4);
				intent.putExtras(bundle);
	            setResult(UserInfoActivity.RESULT_CODE_EDIT_OK, intent);
	            finish();
			}

			@Override
			public void onFailure(int code, String errMsg) {
				ToastUtil.showShort(context, errMsg);
			}
		});
	}
	
	/*****************************************************Annotation********************************************************/
	@PermissionSuccess(requestCode = PER_CAMERA)
	private void grantPermissionSuccess() {
		// Runs once the camera permission requested under PER_CAMERA is granted, and starts the
		// capture.
		ImageCutUtil.getByCamera(this);
	}

	/**
	 * Paired with the success method through the same PER_CAMERA request code.
	 */
	@PermissionFail(requestCode = PER_CAMERA)
	private void grantPersmissionFail() {
		ToastUtil.showShort(context, "未获取相机拍摄权限");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {

		// Forwards every permission result, including the storage request, to PermissionUtil.
		PermissionUtil.onRequestPermissionsResult(this, requestCode,
				permissions, grantResults);
	}
	

}
