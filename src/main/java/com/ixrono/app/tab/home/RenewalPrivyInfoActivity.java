/*
 * Collects and checks the policy holder, the insured party and the vehicle owner, plus how the
 * policies and the invoice are delivered, for a renewal, requote or existing order. onCreate reads
 * the parties from the Intent, and setInitInfo fills the person or company sub-layouts, whose
 * show* methods must run first because they bind the child views. getConfigData fetches the
 * delivery config, and setBillData turns it into radio groups and default choices. ID-card photos
 * go from the camera screen through OCR into parseIDCardFront or parseIDCardBack. Holder edits
 * made after the invoice fragment was confirmed pass through showPolicyDialog, which can warn and
 * roll back. On save, checkInput rebuilds both beans; orders go to the server, and other callers
 * get the beans back through setResult.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.AddressInfoBean;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.RelationConfigBean;
import com.ixrono.app.datacenter.bean.RelationDeliveryConfig;
import com.ixrono.app.datacenter.bean.WebSiteBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.tab.zone.AddressInfoAct;
import com.ixrono.app.ui.wight.BottomSingleDialog;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.wheel.Common;
import com.ixrono.app.utils.AllCapTransformationMethod;
import com.ixrono.app.utils.AssetsUtil;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.FileUtil;
import com.ixrono.app.utils.InputToolUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 续保录入信息界面
 *
 */
public class RenewalPrivyInfoActivity extends BaseActivity {
	/**
	 * Log tag; only the OCR paths log with it.
	 */
	public static final String TAG = RenewalPrivyInfoActivity.class.getSimpleName();
	/**
	 * Request code for the ID-card camera screen; onActivityResult matches it together with
	 * RESULT_OK before it reads the saved image.
	 */
	private final int REQUEST_CODE_CAMERA = 102;
	/**
	 * Date kinds passed as the second argument of showDatePickDlg; they are only compared with
	 * each other inside that method.
	 */
	private final int TYPE_START_TIME = 101, TYPE_END_TIME = 102;
	/**
	 * Party selectors passed as the first argument of showDatePickDlg; inside that method the
	 * holder case is tested against the literal 201, which equals TYPE_INSURER.
	 */
	private final int TYPE_INSURER = 201, TYPE_INSURED = 202;
	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	@InjectView(R.id.act_enter_sure)
	Button btnSure;// 确定按钮

	@InjectView(R.id.act_enterInfo_eMail_layout)
	RelativeLayout layoutEmail;// 投保人邮箱，暂时隐藏

	@InjectView(R.id.layout_policyMail_address_layout)
	LinearLayout layoutAddressInfo;// 保单快递信息
	@InjectView(R.id.layout_policyMail_detail_tv)
	TextView tvMailDetail;// 保单寄送的地址
	@InjectView(R.id.layout_policyMail_type_tv)
	TextView tvMailType;
	@InjectView(R.id.act_enterInfo_cardNum_layout)
	RelativeLayout layoutCardNum;
	@InjectView(R.id.layout_policyMail_name_tv)
	TextView tvMailName;// 地址名字
	@InjectView(R.id.layout_policyMail_phone_et)
	TextView tvMailPhone;// 地址电话
	@InjectView(R.id.layout_policyMail_addAddress_tv)
	TextView tvAddAddress;

	@InjectView(R.id.act_enterInfo_carOwnerName_layout)
	RelativeLayout layoutOwnerName;// 车主姓名布局
	@InjectView(R.id.act_enterInfo_edt_phoneNum)
	ClearEditText edtContactPhoneNum;// 联系方式
	@InjectView(R.id.act_enterInfo_edt_carOwnerIDNum)
	ClearEditText edtOwnerIDCard; // 车主证件号
	@InjectView(R.id.act_enterInfo_et_carOwnerName)
	ClearEditText etOwnerName; // 车主姓名
	@InjectView(R.id.act_enterInfo_layout_insurer_person)
	LinearLayout layoutInsurerPerson;// 投保人身份-个人
	@InjectView(R.id.act_enterInfo_layout_insurer_company)
	LinearLayout layoutInsurerCompany;// 投保人身份-公司
	@InjectView(R.id.act_enterInfo_tv_type_insurer)
	TextView tvInsurerType;// 投保人身份类型
	/**
	 * Gates the extra identity fields. Only when it equals "110000" are the address, nation,
	 * issuing office and validity views bound and validated, so every use of those views sits
	 * behind the same comparison.
	 */
	private String areaCode;
	private String prvId;
	private String orderCode;
	/**
	 * The holder person and company fields below are not injected. showInsurerPersonLayout or
	 * showInsurerCompanyLayout binds them with findViewById, and they stay null until the matching
	 * method has run.
	 */
	ClearEditText edtInsurerName;// 投保人姓名-个人
	ClearEditText edtInsurerIDNum;// 投保人身份证号码-个人
	LinearLayout layoutInsurerPersonDetail;
	ClearEditText edtInsurerAddress;
	TextView tvInsurerNation, tvInsurerStartTime, tvInsurerEndTime;// 民族 开始时间
	// 结束时间
	ImageView imgInsurerLongTerm;// 长期
	ClearEditText edtInsurerOffice;// 签发机关
	ClearEditText edtInsurerCompanyName;// 投保人企业名称
	ClearEditText edtInsurerCompanyCode;// 投保人统一社会信用代码

	@InjectView(R.id.act_enterInfo_layout_insured_person)
	LinearLayout layoutInsuredPerson;// 被保人身份-个人
	@InjectView(R.id.act_enterInfo_layout_insured_company)
	LinearLayout layoutInsuredCompany;// 被保人身份-企业

	@InjectView(R.id.act_enterInfo_tv_type_insured)
	TextView tvInsuredType;// 被保人身份类型

	/**
	 * Insured fields are bound the same way, by showInsuredPersonLayout or
	 * showInsuredCompanyLayout, and stay null until then.
	 */
	ClearEditText edtInsuredName;// 被保人姓名-个人
	ClearEditText edtInsuredIDNum;// 被保人身份证号码-个人
	LinearLayout layoutInsuredPersonDetail;// 被保人身份信息-北京账户使用
	ClearEditText edtInsuredAddress;
	ClearEditText edtInsuredOffice;// 签发机关
	TextView tvInsuredNation, tvInsuredStartTime, tvInsuredEndTime;// 民族 开始时间
	// 结束时间
	ImageView imgInsuredLongTerm; // 长期
	ClearEditText edtInsuredCompanyName;// 被保人企业名称
	ClearEditText edtInsuredCompanyCode;// 被保人统一社会信用代码
	@InjectView(R.id.act_enterInfo_ownerSame_layout)
	RelativeLayout layoutOwnerSame;// 与车主相同布局

	RelativeLayout layoutInsurerRecPositive;// 投保人身份证照正面
	RelativeLayout layoutInsurerRecBack;// 投保人身份证照反面
	RelativeLayout layoutInsuredRecPositive;// 被保人身份证照正面
	RelativeLayout layoutInsuredRecBack; // 被保人身份证照反面
	RelativeLayout layoutInsurerLayoutEndTime; // 投保人身份证结束时间布局 选择长期有效时隐藏掉
	RelativeLayout layoutInsuredLayoutEndTime; // 被保人身份证结束时间布局 选择长期有效时隐藏掉
	@InjectView(R.id.act_enterInfo_recOwner_tv)
	TextView tvRecOwner;

	@InjectView(R.id.act_enterInfo_insuredSame_iv)
	ImageView imgInsuredSameKey;// 与投保人相同选择按钮

	@InjectView(R.id.act_enterInfo_insuredType_layout)
	RelativeLayout layoutInsuredType;// 被保险人类型布局

	@InjectView(R.id.framelayout)
	FrameLayout framelayout;

	WAlertDialog.Builder builder;
	/**
	 * Validity dates kept as strings. The picker writes them as yyyy-MM-dd and checkInput copies
	 * them into the beans; an empty string means nothing was chosen.
	 */
	String insurerStartTime = "", insurerEndTime = "";
	String insuredStartTime = "", insuredEndTime = "";
	private List<String> nationList;

	private DatePickerDialog datePickerDialog;
	private Context context;
	/**
	 * Set by the click handlers before the camera opens and read again when OCR returns, so it
	 * decides whose fields the recognised text fills.
	 */
	private int recognitionInsurer = 0;// 0 为点击的是投保人图片；1 位点击的是被保人图片
	/**
	 * Last text reported by the name watcher's getText; cancelling the invoice warning writes it
	 * back into the holder name field.
	 */
	private String beforeChangePersonName;// 修改为个人，先将投保人姓名存起来
	private String beforeChangeCompanyName;// 修改为企业，先将投保人企业名称存起来
	private String beforeChangeCompanyCode;// 修改为企业，先将投保人企业code存起来
	/**
	 * Index 0 holds the personal label and index 1 the company label; the type TextViews are
	 * compared against these entries to find the current type.
	 */
	private List<String> strTypes = new ArrayList<String>();
	private String ownerIdCard;
	private String ownerName;
	private int ownerType;
	private List<BaoDanBean> selectInsurer;//是否包含交强险，商业险
	private int mBizPolicySupportStatus;//商业险保单配送支持状态 0 都不支持 1:支持邮递 2 支持自取 3 都支持
	private int mEfcPolicySupportStatus;//强险保单配送支持状态 0 都不支持 1:支持邮递 2 支持自取 3 都支持
	/**
	 * Code of the chosen delivery config, which defaults to the first config. Code 1 is treated as
	 * pick-up at a site (mWebSiteBean); any other code is treated as a postal address
	 * (mAddressBean).
	 */
	private int mDeliveryConfigsDefaultSelect;//配送方式选择
	private List<RelationDeliveryConfig> mDeliveryConfigs;//配送方式配置
	/**
	 * Site names in the same order as organizationList, so an index picked from this list maps
	 * straight back into that list.
	 */
	private List<String> webSiteList = new ArrayList<String>();
	private WebSiteBean mWebSiteBean;
	private int mBizPolicyDefaultSelect;
	private int mEfcPolicyDefaultSelect;
	private DeliveryInfoBean mAddressBean;
	private RelationConfigBean mRelationConfig;

	// 保单配送start
	@InjectView(R.id.group_delivery_type)
	RadioGroup group_delivery_type;//配送方式
	@InjectView(R.id.group_biz_policy_type)
	RadioGroup group_biz_policy_type;//商业险配送
	@InjectView(R.id.group_efc_policy_type)
	RadioGroup group_efc_policy_type;//交强险配送
	@InjectView(R.id.item_biz_policy_mail)
	RadioButton item_biz_policy_mail;//商业邮递
	@InjectView(R.id.item_biz_policy_pager)
	RadioButton item_biz_policy_pager;//商业自取
	@InjectView(R.id.item_efc_policy_mail)
	RadioButton item_efc_policy_mail;//强险邮递
	@InjectView(R.id.item_efc_policy_pager)
	RadioButton item_efc_policy_pager;//强险自取
	@InjectView(R.id.ll_efc_policy)
	LinearLayout ll_efc_policy;//交强险配送容器
	@InjectView(R.id.ll_biz_policy)
	LinearLayout ll_biz_policy;//商业险配送容器
	@InjectView(R.id.ll_delivery)
	LinearLayout ll_delivery;//配送方式容器
	// 保单配送end
	// 保单获取start
	@InjectView(R.id.tv_bill_type)
	TextView tv_bill_type;//发票类型
	/**
	 * Invoice type from 1 to 5. setDeliveryVisibleOrGone maps each value to its label, and types
	 * 2, 3 and 5 make the delivery section show. 4 is the personal default, 1 the company default,
	 * and 3 adds address, phone and bank details.
	 */
	private int mInvoiceType = 4;//开票类型
	private String mCompanyAddress;//企业地址
	private String mCompanyPhone;//企业电话
	private String mBankName;//开户行
	private String mBankNumber;//卡号
	// 保单获取end

	private FragmentManager mMnanager;
	private EnteringInfoPolicyFragment mFragment;

	/**
	 * Replaced in onCreate by the Intent extras, which are null when absent; checkInput later
	 * swaps both for fresh beans.
	 */
	InsuredBean insuredBean = new InsuredBean();
	InsuredBean applicantBean = new InsuredBean();
	/**
	 * Delivery and invoice result. checkInput fills it, and it is then sent to the server or
	 * returned to the caller.
	 */
	private DeliveryInfoBean mDeliveryExpress = new DeliveryInfoBean();

	/**
	 * startActAddressInfo passes the literal 103, which equals this code, so both address entry
	 * points land in the same onActivityResult branch.
	 */
	private static final int REQUEST_CODE_ADDRESS = 103;// 地址选择

	public static final int FROM_DEFAULT = 0;
	public static final int FROM_TYPE_ORDER = 10000;//从订单过来
	public static final int FROM_TYPE_REQUOTE = 10001;//询价
	public static final int FROM_TYPE_RENEWAL = 10002;//续保
	/**
	 * Caller kind taken from the Intent, defaulting to FROM_DEFAULT. FROM_TYPE_ORDER locks the
	 * parties and sends the changes to the server instead of returning them.
	 */
	private int fromType;

	/**
	 * The Intent extras are read before init because setInitInfo, setOwnerType and getConfigData
	 * use them. context is set before init too, since init loads the nation list through it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.EnterInfo);
		setContentView(R.layout.act_enter_info);
		applicantBean = (InsuredBean) getIntent().getSerializableExtra("applicantBean");
		insuredBean = (InsuredBean) getIntent().getSerializableExtra("insuredBean");
		selectInsurer = (List<BaoDanBean>) getIntent().getSerializableExtra("selectInsurer");
		ownerIdCard = getIntent().getStringExtra("ownerIdCard");
		ownerName = getIntent().getStringExtra("ownerName");
		ownerType = getIntent().getIntExtra("ownerType", 0);
		prvId = getIntent().getStringExtra("prvId");
		areaCode = getIntent().getExtras().getString("areaCode");
		orderCode = getIntent().getStringExtra("orderCode");
		fromType = getIntent().getIntExtra("fromType", 0);
		context = this;
		init(this);
	}

	/**
	 * Order matters here. setInitInfo binds the sub-layout views, clearEdtFocus then touches those
	 * views, and getConfigData goes last because its callback reads the beans and the radio
	 * buttons. The same-as-holder key starts selected, and setInitInfo may unselect it.
	 */
	@Override
	protected void init(Activity activity) {
		super.init(activity);
		strTypes.add(Constants.OFFERCODE_PERSONAL_DESC);
		strTypes.add(Constants.OFFERCODE_COMPANY_DESC);
		nationList = AssetsUtil.getNationList(context);
		setTopBarTitle(R.string.car_enter_info);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);
		btnSure.setOnClickListener(onClick);
		btnSure.setText("保存");
		imgInsuredSameKey.setOnClickListener(onClick);
		imgInsuredSameKey.setSelected(true);
		tvInsurerType.setOnClickListener(onClick);
		tvInsuredType.setOnClickListener(onClick);
		tvMailType.setOnClickListener(onClick);
		tvAddAddress.setOnClickListener(onClick);
		edtOwnerIDCard.setTransformationMethod(new AllCapTransformationMethod());
		layoutEmail.setVisibility(View.GONE);// 投保人邮箱，暂时隐藏
		tv_bill_type.setOnClickListener(onClick);//发票类型
		setInitInfo();
		setOwnerType();
		clearEdtFocus();
		getConfigData();
	}

	/**
	 * 设置输入框初始信息
	 */
	private void setInitInfo() {
		// Chooses which holder and insured layouts to show and fills them. With no holder bean,
		// the holder defaults to person and the insured to same-as-holder. The insured also counts
		// as same-as-holder when there is no insured bean, when insuredIsOwner is "2", or when
		// both beans share a non-empty name and idcard. In those cases the insured layouts end up
		// hidden even after being filled.
		if (fromType == FROM_TYPE_ORDER) {//从订单过来的，不能修改投保人类型(个人/公司)
			tvInsurerType.setEnabled(false);
			tvInsuredType.setEnabled(false);
		}
		if (applicantBean == null) {
			showInsurerPersonLayout();
			imgInsuredSameKey.setSelected(true);
			layoutInsuredType.setVisibility(View.GONE);
			layoutInsuredPerson.setVisibility(View.GONE);
			layoutInsuredCompany.setVisibility(View.GONE);
		} else {
			// 投保人
			edtContactPhoneNum.setText(StringUtil.isNull(applicantBean.phone) ? "" : applicantBean.phone);

			// Any type other than OFFERCODE_PERSONAL is shown as a company.
			if (applicantBean.type == Constants.OFFERCODE_PERSONAL) {
				//个人
				showInsurerPersonLayout();
				edtInsurerName.setText(applicantBean.name);
				edtInsurerIDNum.setText(applicantBean.idcard);
				// For orders the name and ID fields are locked and their rows greyed with
				// color_f4f4f4; setOwnerType treats the owner rows the same way.
				if (fromType == FROM_TYPE_ORDER) {//从订单过来的，不能修改
					edtInsurerName.setEnabled(false);
					edtInsurerIDNum.setEnabled(false);
					layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edtName_layout)
									.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
					layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edtIDCard_layout)
									.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
				}
				if (areaCode.equals("110000")) {//暂时北京才用到
					// A missing nation falls back to the first entry of the nation list loaded in
					// init.
					tvInsurerNation.setText(
									StringUtil.isNull(applicantBean.nation) ? nationList.get(0) : applicantBean.nation);
					edtInsurerAddress.setText(StringUtil.isNull(applicantBean.address) ? "" : applicantBean.address);
					edtInsurerOffice.setText(StringUtil.isNull(applicantBean.issued) ? "" : applicantBean.issued);
					if (!StringUtil.isNull(applicantBean.startDate)) {
						insurerStartTime = applicantBean.startDate;
					}
					tvInsurerStartTime.setText(insurerStartTime);
					// A missing end date counts as long-term, so the end row is hidden and the
					// long-term key selected even when isStill is false.
					if (applicantBean.isStill || TextUtils.isEmpty(applicantBean.endDate)) {
						layoutInsurerLayoutEndTime.setVisibility(View.GONE);
						imgInsurerLongTerm.setSelected(true);
					} else {
						if (!StringUtil.isNull(applicantBean.endDate)) {
							insurerEndTime = applicantBean.endDate;
						}
						tvInsurerEndTime.setText(insurerEndTime);
						layoutInsurerLayoutEndTime.setVisibility(View.VISIBLE);
						imgInsurerLongTerm.setSelected(false);
					}
				}
			} else {
				// 企业
				showInsurerCompanyLayout();
				edtInsurerCompanyName.setText(applicantBean.name);
				edtInsurerCompanyCode.setText(applicantBean.idcard);
				if (fromType == FROM_TYPE_ORDER) {
					edtInsurerCompanyName.setEnabled(false);
					edtInsurerCompanyCode.setEnabled(false);
					layoutInsurerCompany.findViewById(R.id.layout_infoCompany_edtName_layout)
									.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
					layoutInsurerCompany.findViewById(R.id.layout_infoCompany_edtCode_layout)
									.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
				}
			}
			// 被保人
			if (insuredBean == null) {
				// 与投保人相同
				imgInsuredSameKey.setSelected(true);
				layoutInsuredType.setVisibility(View.GONE);
				layoutInsuredPerson.setVisibility(View.GONE);
				layoutInsuredCompany.setVisibility(View.GONE);
				if (fromType == FROM_TYPE_ORDER) {
					imgInsuredSameKey.setEnabled(false);
				}
			} else {
				imgInsuredSameKey.setSelected(false);
				layoutInsuredType.setVisibility(View.VISIBLE);
				if (insuredBean.type == Constants.OFFERCODE_PERSONAL) {
					// 个人
					showInsuredPersonLayout();
					edtInsuredName.setText(insuredBean.name);
					edtInsuredIDNum.setText(insuredBean.idcard);
					if (fromType == FROM_TYPE_ORDER) {
						edtInsuredName.setEnabled(false);
						edtInsuredIDNum.setEnabled(false);
						layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edtName_layout)
										.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
						layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edtIDCard_layout)
										.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
					}
					if (areaCode.equals("110000")) {
						tvInsuredNation.setText(
										StringUtil.isNull(insuredBean.nation) ? nationList.get(0) : insuredBean.nation);
						edtInsuredAddress.setText(StringUtil.isNull(insuredBean.address) ? "" : insuredBean.address);
						edtInsuredOffice.setText(StringUtil.isNull(insuredBean.issued) ? "" : insuredBean.issued);
						if (!StringUtil.isNull(insuredBean.startDate)) {
							insuredStartTime = insuredBean.startDate;
						}
						tvInsuredStartTime.setText(insuredStartTime);
						if (insuredBean.isStill || TextUtils.isEmpty(insuredBean.endDate)) {
							layoutInsuredLayoutEndTime.setVisibility(View.GONE);
							imgInsuredLongTerm.setSelected(true);
						} else {
							layoutInsuredLayoutEndTime.setVisibility(View.VISIBLE);
							imgInsuredLongTerm.setSelected(false);
							if (!TextUtils.isEmpty(insuredBean.endDate)) {
								insuredEndTime = insuredBean.endDate;
							}
							tvInsuredEndTime.setText(insuredEndTime);
						}
					}
				} else {
					// 企业
					showInsuredCompanyLayout();
					edtInsuredCompanyName.setText(insuredBean.name);
					edtInsuredCompanyCode.setText(insuredBean.idcard);
					if (fromType == FROM_TYPE_ORDER) {
						edtInsuredCompanyName.setEnabled(false);
						edtInsuredCompanyCode.setEnabled(false);
						layoutInsuredCompany.findViewById(R.id.layout_infoCompany_edtName_layout)
										.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
						layoutInsuredCompany.findViewById(R.id.layout_infoCompany_edtCode_layout)
										.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
					}
				}
				// This runs after the insured layouts are filled, so it only hides them; their
				// values stay in the views.
				if (insuredBean.insuredIsOwner != null && insuredBean.insuredIsOwner.equals("2")) {
					// 与投保人相同
					imgInsuredSameKey.setSelected(true);
					layoutInsuredType.setVisibility(View.GONE);
					layoutInsuredPerson.setVisibility(View.GONE);
					layoutInsuredCompany.setVisibility(View.GONE);
					if (fromType == FROM_TYPE_ORDER) {
						imgInsuredSameKey.setEnabled(false);
					}
				}
				if (applicantBean != null && insuredBean != null) { // 被保人信息与投保人相同

					// Matching name and idcard also mean same-as-holder. The non-empty checks stop
					// two blank beans from matching; for example, holder and insured both named
					// "A" with ID "X" collapse into the same-as-holder view.
					if (!TextUtils.isEmpty(applicantBean.name) && applicantBean.name
									.equals(insuredBean.name) && !TextUtils.isEmpty(
									applicantBean.idcard) && applicantBean.idcard.equals(insuredBean.idcard)) {
						imgInsuredSameKey.setSelected(true);
						layoutInsuredType.setVisibility(View.GONE);
						layoutInsuredPerson.setVisibility(View.GONE);
						layoutInsuredCompany.setVisibility(View.GONE);
						if (fromType == FROM_TYPE_ORDER) {
							imgInsuredSameKey.setEnabled(false);
						}
					}
				}
			}
		}
	}

	/**
	 * 从订单过来修改关系人
	 */
	private void relationOrderPrivy() {
		// Sends both beans as JSON, plus the delivery bean and its invoice type, for the order in
		// orderCode. On success it posts EOrderListChange(true) on the default EventBus and closes
		// the screen. On failure it shows the server message and the screen stays open for another
		// try. It is reached only after checkInput returned true, which rebuilt the beans.
		showProgress("正在修改关系人信息");
		CarHttpImp.orderRelationPrivy(orderCode, JSON.toJSONString(applicantBean), JSON.toJSONString(insuredBean),
						mDeliveryExpress.invoiceType, mDeliveryExpress, new HttpResultCallback() {
							@Override
							public void onSuccess(Object response) {
								disProgress();
								ToastUtil.showShort(context, "修改成功");
								EventBus.getDefault().post(new EOrderListChange(true));
								finish();
							}

							@Override
							public void onFailure(int code, String errMsg) {
								disProgress();
								ToastUtil.showShort(context, errMsg);
							}
						});
	}

	/**
	 * 显示投保人-个人布局
	 */
	private void showInsurerPersonLayout() {
		// Shows the holder person block and binds its views, so these fields are usable only after
		// this runs. Each call installs a new text watcher on the name field, and the watcher
		// routes every reported change through showPolicyDialog. The detail block is bound and
		// wired only for area "110000"; elsewhere it is hidden, and its fields may stay null.
		layoutInsurerPerson.setVisibility(View.VISIBLE);
		layoutInsurerCompany.setVisibility(View.GONE);
		tvInsurerType.setText(strTypes.get(0));
		edtInsurerName = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_name);
		edtInsurerIDNum = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_IDCardNum);
		// The transformation method only changes how the ID is displayed, showing it in capitals.
		// checkInput reads the text as typed.
		edtInsurerIDNum.setTransformationMethod(new AllCapTransformationMethod());
		layoutInsurerPersonDetail = (LinearLayout) layoutInsurerPerson
						.findViewById(R.id.layout_infoPerson_detailInfo_layout);
		layoutInsurerRecPositive = (RelativeLayout) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_camera_recP);
		layoutInsurerRecBack = (RelativeLayout) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_camera_recB);
		layoutInsurerRecPositive.setOnClickListener(applicationOnclick);
		layoutInsurerRecBack.setOnClickListener(applicationOnclick);
		// 监听
		edtInsurerName.setICustomTextWatcher(new ClearEditText.ICustomTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Arguments: personal type, no layout switch, no camera, and change kind 1,
				// meaning the name.
				showPolicyDialog(Constants.OFFERCODE_PERSONAL, false, false, 1);
			}

			@Override
			public void getText(String text) {
				beforeChangePersonName = text;
			}
		});
		if (areaCode.equals("110000")) {//暂时北京使用
			// The phone hint depends on the holder type and area; showInsurerCompanyLayout
			// restores the plain hint.
			edtContactPhoneNum.setHint("用于接收验证码");
			layoutInsurerPersonDetail.setVisibility(View.VISIBLE);
			edtInsurerAddress = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_address);
			tvInsurerNation = (TextView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_tv_nation);
			tvInsurerNation.setText(nationList.get(0));
			edtInsurerOffice = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_office);
			tvInsurerStartTime = (TextView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_tv_startTime);
			layoutInsurerLayoutEndTime = (RelativeLayout) layoutInsurerPerson
							.findViewById(R.id.layout_infoPerson_layout_endTime);
			tvInsurerEndTime = (TextView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_tv_endTime);
			imgInsurerLongTerm = (ImageView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_img_longTerm);
			tvInsurerStartTime.setOnClickListener(applicationOnclick);
			tvInsurerNation.setOnClickListener(applicationOnclick);
			tvInsurerEndTime.setOnClickListener(applicationOnclick);
			imgInsurerLongTerm.setOnClickListener(applicationOnclick);
		} else {
			edtContactPhoneNum.setHint("请输入手机号码");
			layoutInsurerPersonDetail.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示投保人-公司布局
	 */
	private void showInsurerCompanyLayout() {
		// Shows the company block and binds the name and code fields. Both fields get watchers. A
		// name change calls showPolicyDialog with change kind 1 and a code change with kind 2.
		// Each watcher keeps its own pre-change text, so a cancelled warning restores the right
		// field.
		edtContactPhoneNum.setHint("请输入手机号码");
		layoutInsurerCompany.setVisibility(View.VISIBLE);
		layoutInsurerPerson.setVisibility(View.GONE);
		tvInsurerType.setText(strTypes.get(1));
		edtInsurerCompanyName = (ClearEditText) layoutInsurerCompany.findViewById(R.id.layout_infoCompany_edt_name);
		edtInsurerCompanyCode = (ClearEditText) layoutInsurerCompany.findViewById(R.id.layout_infoCompany_edt_code);
		edtInsurerCompanyCode.setTransformationMethod(new AllCapTransformationMethod());
		// 监听  企业名称，企业code
		edtInsurerCompanyName.setICustomTextWatcher(new ClearEditText.ICustomTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showPolicyDialog(Constants.OFFERCODE_COMPANY, false, false, 1);
			}

			@Override
			public void getText(String text) {
				beforeChangeCompanyName = text;
			}
		});
		edtInsurerCompanyCode.setICustomTextWatcher(new ClearEditText.ICustomTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showPolicyDialog(Constants.OFFERCODE_COMPANY, false, false, 2);
			}

			@Override
			public void getText(String text) {
				beforeChangeCompanyCode = text;
			}
		});
	}

	/**
	 * 显示被投保人-个人布局
	 */
	private void showInsuredPersonLayout() {
		// Mirrors the holder person layout for the insured, but the views are wired to
		// insuredOnclick and get no text watchers, so insured edits never raise the invoice
		// warning.
		layoutInsuredPerson.setVisibility(View.VISIBLE);
		layoutInsuredCompany.setVisibility(View.GONE);
		tvInsuredType.setText(strTypes.get(0));
		edtInsuredName = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_name);
		edtInsuredIDNum = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_IDCardNum);
		edtInsuredIDNum.setTransformationMethod(new AllCapTransformationMethod());
		layoutInsuredPersonDetail = (LinearLayout) layoutInsuredPerson
						.findViewById(R.id.layout_infoPerson_detailInfo_layout);
		layoutInsuredRecBack = (RelativeLayout) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_camera_recB);
		layoutInsuredRecPositive = (RelativeLayout) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_camera_recP);
		layoutInsuredRecBack.setOnClickListener(insuredOnclick);
		layoutInsuredRecPositive.setOnClickListener(insuredOnclick);
		if (areaCode.equals("110000")) {
			layoutInsuredPersonDetail.setVisibility(View.VISIBLE);
			edtInsuredAddress = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_address);
			edtInsuredOffice = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_office);
			tvInsuredNation = (TextView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_tv_nation);
			tvInsuredNation.setText(nationList.get(0));
			layoutInsuredLayoutEndTime = (RelativeLayout) layoutInsuredPerson
							.findViewById(R.id.layout_infoPerson_layout_endTime);
			tvInsuredEndTime = (TextView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_tv_endTime);
			tvInsuredStartTime = (TextView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_tv_startTime);
			imgInsuredLongTerm = (ImageView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_img_longTerm);
			tvInsuredStartTime.setOnClickListener(insuredOnclick);
			tvInsuredEndTime.setOnClickListener(insuredOnclick);
			tvInsuredNation.setOnClickListener(insuredOnclick);
			imgInsuredLongTerm.setOnClickListener(insuredOnclick);
		} else {
			layoutInsuredPersonDetail.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示被投保人-公司布局
	 */
	private void showInsuredCompanyLayout() {
		// Binds the insured company fields; this block needs no watchers and no click wiring.
		layoutInsuredCompany.setVisibility(View.VISIBLE);
		layoutInsuredPerson.setVisibility(View.GONE);
		tvInsuredType.setText(strTypes.get(1));
		edtInsuredCompanyName = (ClearEditText) layoutInsuredCompany.findViewById(R.id.layout_infoCompany_edt_name);
		edtInsuredCompanyCode = (ClearEditText) layoutInsuredCompany.findViewById(R.id.layout_infoCompany_edt_code);
		edtInsuredCompanyCode.setTransformationMethod(new AllCapTransformationMethod());
	}

	/**
	 * Opens the address editor with type 101 and hasAddress true; the add-address text calls it
	 * with null. The result comes back to onActivityResult under request 103.
	 */
	private void startActAddressInfo(AddressInfoBean delivery) {
		Bundle bundleAddress = new Bundle();
		bundleAddress.putSerializable("address", delivery);
		bundleAddress.putBoolean("hasAddress", true);
		bundleAddress.putInt("type", 101);
		Intent it = new Intent(context, AddressInfoAct.class);
		it.putExtras(bundleAddress);
		startActivityForResult(it, 103);
	}

	/**
	 * Two results are handled: a camera capture under REQUEST_CODE_CAMERA and an address pick
	 * under REQUEST_CODE_ADDRESS. Cancelled results and other codes do nothing here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String contentType = data.getStringExtra("contentType");
				// The image is read from FileUtil.getSaveFile, the same path the camera got as
				// KEY_OUTPUT_FILE_PATH, rather than from the returned Intent.
				String filePath = FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath();
				// contentType tells which side was photographed, and it picks both the OCR side
				// and a separate analytics event id. recIDCard's callback dismisses the progress
				// shown here.
				if (!TextUtils.isEmpty(contentType)) {// 调用远程服务
					showProgress("识别中...");
					if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
						UMMobClickUtil.setMobClickAgent(context, "360");
						recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
					} else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
						UMMobClickUtil.setMobClickAgent(context, "361");
						recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
					}
				} else {
					ToastUtil.showShort(context, "请正确上传身份证");
				}
			}
		} else if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				DeliveryInfoBean deliveryExpressTemp = (DeliveryInfoBean) data.getExtras().getSerializable("address");
				if (deliveryExpressTemp != null) {
					layoutAddressInfo.setVisibility(View.VISIBLE);
					tvAddAddress.setVisibility(View.GONE);
					// Merges the returned address into mAddressBean, which may still be null, and
					// displays it as a postal address (type 0).
					mAddressBean = DeliveryInfoBean.deliveryTempToDelivery(mAddressBean, deliveryExpressTemp);
					setDeliveryAddressData(0);//地址
				}
			}
		}
	}

	/**
	 * 投保人是否为车主控制类型
	 */
	public void setOwnerType() {
		// Fills the owner rows. For orders it shows the name and card masked by StringUtil's
		// encrypt helpers and locks them; checkInput then skips the owner because it only
		// validates enabled fields. Otherwise both rows stay editable, and the card text is set
		// only when an ID was passed in.
		layoutOwnerSame.setVisibility(View.GONE);
		tvRecOwner.setVisibility(View.GONE);
		if (fromType == FROM_TYPE_ORDER) {
			etOwnerName.setText(StringUtil.getEncryptName(ownerType, ownerName));
			edtOwnerIDCard.setText(StringUtil.getEncryptCardNo(ownerIdCard));
			etOwnerName.setEnabled(false);
			edtOwnerIDCard.setEnabled(false);
			etOwnerName.setClearDrawableVisible(false);
			edtOwnerIDCard.setClearDrawableVisible(false);
			layoutOwnerName.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4));
			layoutCardNum.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4));
		} else {
			etOwnerName.setText(String.valueOf(ownerName));
			etOwnerName.setEnabled(true);
			edtOwnerIDCard.setEnabled(true);

			if (!StringUtil.isNull(ownerIdCard)) {
				edtOwnerIDCard.setText(ownerIdCard);
			}
		}
	}

	/**
	 * 去掉输入框光标焦点
	 */
	private void clearEdtFocus() {
		// 投保人
		if (layoutInsurerPerson.getVisibility() == View.VISIBLE) {
			// Despite the name, this hides the clear icons of the fields rather than focus. It
			// touches only fields whose layout is visible, because hidden ones may never have been
			// bound. It runs from init and after each OCR result.
			edtInsurerName.setClearDrawableVisible(false);
			edtInsurerIDNum.setClearDrawableVisible(false);
			if (areaCode.equals("110000")) {
				edtInsurerAddress.setClearDrawableVisible(false);
				edtInsurerOffice.setClearDrawableVisible(false);
			}
		} else {
			edtInsurerCompanyName.setClearDrawableVisible(false);
			edtInsurerCompanyCode.setClearDrawableVisible(false);
		}
		// 被保人
		if (layoutInsuredPerson.getVisibility() == View.VISIBLE) {
			edtInsuredName.setClearDrawableVisible(false);
			edtInsuredIDNum.setClearDrawableVisible(false);
			if (areaCode.equals("110000")) {
				edtInsuredAddress.setClearDrawableVisible(false);
				edtInsuredOffice.setClearDrawableVisible(false);
			}
		}
		if (layoutInsuredCompany.getVisibility() == View.VISIBLE) {
			edtInsuredCompanyName.setClearDrawableVisible(false);
			edtInsuredCompanyCode.setClearDrawableVisible(false);
		}
		edtContactPhoneNum.setClearDrawableVisible(false);
		// 车主
		etOwnerName.setClearDrawableVisible(false);
		edtOwnerIDCard.setClearDrawableVisible(false);
	}

	/**
	 * 启动识别身份证界面
	 */
	private void startActFront() {
		// The holder path does not open the camera here. It saves the current name and calls
		// showPolicyDialog with isCamera true, so the invoice warning can come first and
		// changeAPInfo then opens the camera. The insured path goes straight to the camera.
		if (recognitionInsurer == 0) {
			beforeChangePersonName = edtInsurerName.getText().toString().trim();
			showPolicyDialog(Constants.OFFERCODE_PERSONAL, false, true, 1);
		} else {
			Intent intentFront = new Intent(RenewalPrivyInfoActivity.this, CameraActivity.class);
			intentFront.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
							FileUtil.getSaveFile(this).getAbsolutePath());
			intentFront.putExtra(CameraActivity.KEY_CONTENT_TYPE,
							CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
			startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
		}
	}

	/**
	 * The back side opens the camera directly for either party. It only fills the validity and
	 * office fields, which have no watchers.
	 */
	private void startActBack() {
		Intent intentBack = new Intent(RenewalPrivyInfoActivity.this, CameraActivity.class);
		intentBack.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
						FileUtil.getSaveFile(this).getAbsolutePath());
		intentBack.putExtra(CameraActivity.KEY_CONTENT_TYPE,
						CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
		startActivityForResult(intentBack, REQUEST_CODE_CAMERA);
	}

	/**
	 * 身份证识别
	 */
	private void recIDCard(String idCardSide, String filePath) {
		// Runs OCR on the saved image with direction detection. The callback reads back the side
		// set on param to pick the parser, and calls clearEdtFocus afterwards to hide the clear
		// icons that new text may show. Both outcomes dismiss the progress dialog shown in
		// onActivityResult.
		IDCardParams param = new IDCardParams();
		param.setImageFile(new File(filePath));
		param.setIdCardSide(idCardSide);
		param.setDetectDirection(true);
		OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
			@Override
			public void onResult(IDCardResult result) {
				disProgress();
				if (result != null) {
					if (param.getIdCardSide().equals(IDCardParams.ID_CARD_SIDE_FRONT)) {
						parseIDCardFront(result);
					} else {
						parseIDCardBack(result);
					}
					clearEdtFocus();
				} else {
					ToastUtil.showShort(context, "身份证识别失败,请重试");
				}
			}

			@Override
			public void onError(OCRError error) {
				LogUtil.e(TAG, "身份证识别失败：" + error.getMessage());
				disProgress();
				ToastUtil.showShort(context, "身份证识别失败,请重试");
			}
		});
	}

	/**
	 * 解析身份证获取的原始信息
	 */
	private void parseIDCardFront(IDCardResult result) {
		// Extracts name, address, ID number and ethnicity, each empty when the OCR field is
		// missing. The photo is rejected only when all four are empty according to cardStrIsNull;
		// otherwise any single empty field is written as "". For orders the name and ID are left
		// alone because they are locked. Address and nation are written only for area "110000",
		// the only case where those views are bound.
		LogUtil.e(TAG, result.toString());
		String name = "", ethnicity = "", address = "", IDNumber = "";
		if (result.getName() != null) {
			name = result.getName().getWords();
		}
		if (result.getAddress() != null) {
			address = result.getAddress().getWords();
		}
		if (result.getIdNumber() != null) {
			IDNumber = result.getIdNumber().getWords();
		}
		if (result.getEthnic() != null) {
			ethnicity = result.getEthnic().getWords();
		}
		if (StringUtil.cardStrIsNull(name) && StringUtil.cardStrIsNull(ethnicity)
						&& StringUtil.cardStrIsNull(address) && StringUtil.cardStrIsNull(IDNumber)) {
			ToastUtil.showShort(context, "请正确上传身份证");
		} else {
			if (recognitionInsurer == 0) {
				// 第一个图片点击，是get投保人信息
				if (fromType != FROM_TYPE_ORDER) {
					edtInsurerName.setText(StringUtil.cardStrIsNull(name) ? "" : name);
					edtInsurerIDNum.setText(StringUtil.cardStrIsNull(IDNumber) ? "" : IDNumber);
				}
				if (areaCode.equals("110000")) {
					edtInsurerAddress.setText(StringUtil.cardStrIsNull(address) ? "" : address);
					tvInsurerNation.setText(StringUtil.cardStrIsNull(ethnicity) ? "" : ethnicity);
				}
			} else if (recognitionInsurer == 1) {
				// 第二个图片点击，是get被投保人信息
				if (fromType != FROM_TYPE_ORDER) {
					edtInsuredName.setText(StringUtil.cardStrIsNull(name) ? "" : name);
					edtInsuredIDNum.setText(StringUtil.cardStrIsNull(IDNumber) ? "" : IDNumber);
				}
				if (areaCode.equals("110000")) {
					edtInsuredAddress.setText(StringUtil.cardStrIsNull(address) ? "" : address);
					tvInsuredNation.setText(StringUtil.cardStrIsNull(ethnicity) ? "" : ethnicity);
				}
			}
		}
	}

	/**
	 * 解析身份证获取的原始信息 有效期分2种 一种为xxxx年xx月xx日-xxxx年xx月xx日 一种为xxxx年xx月xx日-长期
	 */
	private void parseIDCardBack(IDCardResult result) {
		// Handles issuing authority, sign date and expiry. Nothing is written outside area
		// "110000", because those views are bound only there. An expiry that StringUtil.isChinese
		// accepts is taken as the long-term form and hides the end row. Any other expiry goes
		// through CheckUtil.getFormatDate into the end field. A missing sign date or expiry leaves
		// the current value.
		LogUtil.e(TAG, result.toString());
		String issueAuthority = "", signDate = "", expiryDate = "";
		if (result.getIssueAuthority() != null) {
			issueAuthority = result.getIssueAuthority().getWords();
		}
		if (result.getSignDate() != null) {
			signDate = result.getSignDate().getWords();
		}
		if (result.getExpiryDate() != null) {
			expiryDate = result.getExpiryDate().getWords();
		}
		if (StringUtil.cardStrIsNull(issueAuthority) && StringUtil.cardStrIsNull(signDate)
						&& StringUtil.cardStrIsNull(expiryDate)) {
			ToastUtil.showShort(context, "请正确上传身份证反面");
		} else if (areaCode.equals("110000")) {
			if (recognitionInsurer == 0) {
				// 第一个图片点击，是get投保人信息
				if (!StringUtil.cardStrIsNull(expiryDate)) {
					if (StringUtil.isChinese(expiryDate)) {
						imgInsurerLongTerm.setSelected(true);
						layoutInsurerLayoutEndTime.setVisibility(View.GONE);
					} else {
						imgInsurerLongTerm.setSelected(false);
						layoutInsurerLayoutEndTime.setVisibility(View.VISIBLE);
						insurerEndTime = CheckUtil.getFormatDate(expiryDate);
						tvInsurerEndTime.setText(insurerEndTime);
						tvInsurerEndTime.setTextColor(getResources().getColor(R.color.color_333333));
					}
				}
				if (!StringUtil.cardStrIsNull(signDate)) {
					insurerStartTime = CheckUtil.getFormatDate(signDate);
					tvInsurerStartTime.setText(insurerStartTime);
					tvInsurerStartTime.setTextColor(getResources().getColor(R.color.color_333333));
				}
				edtInsurerOffice.setText(StringUtil.cardStrIsNull(issueAuthority) ? "" : issueAuthority);
			} else {
				// 第二个图片点击，是get被投保人信息
				if (!StringUtil.cardStrIsNull(expiryDate)) {
					if (StringUtil.isChinese(expiryDate)) {
						imgInsuredLongTerm.setSelected(true);
						layoutInsuredLayoutEndTime.setVisibility(View.GONE);
					} else {
						imgInsuredLongTerm.setSelected(false);
						layoutInsuredLayoutEndTime.setVisibility(View.VISIBLE);
						insuredEndTime = CheckUtil.getFormatDate(expiryDate);
						tvInsuredEndTime.setText(insuredEndTime);
						tvInsuredEndTime.setTextColor(getResources().getColor(R.color.color_333333));
					}
				}
				if (!StringUtil.cardStrIsNull(signDate)) {
					insuredStartTime = CheckUtil.getFormatDate(signDate);
					tvInsuredStartTime.setText(insuredStartTime);
					tvInsuredStartTime.setTextColor(getResources().getColor(R.color.color_333333));
				}
				edtInsuredOffice.setText(StringUtil.cardStrIsNull(issueAuthority) ? "" : issueAuthority);
			}
		}
	}

	/**
	 * 检查信息是否填写
	 * 
	 * @return true 填写全面 false 有没填写的信息
	 */
	@SuppressWarnings("deprecation")
	private boolean checkInput() {
		// 输入数据前使其他输入框失去焦点
		if (edtInsurerName != null) {
			// Validates the form in screen order and stops at the first problem, showing a toast
			// and usually focusing the field. Both beans are recreated on every call, so values
			// from an earlier attempt do not carry over. It returns false while the invoice
			// warning is open. On success, applicantBean, insuredBean, mDeliveryExpress, ownerName
			// and ownerIdCard hold what the save handler sends.
			edtInsurerName.clearFocus();
		}
		if (edtInsurerCompanyName != null) {
			edtInsurerCompanyName.clearFocus();
		}
		if (edtInsurerCompanyCode != null) {
			edtInsurerCompanyCode.clearFocus();
		}
		if (policyDailog != null && policyDailog.isShowing()) {
			return false;
		}
		applicantBean = new InsuredBean();
		insuredBean = new InsuredBean();
		// 投保人-个人
		if (layoutInsurerPerson.getVisibility() == View.VISIBLE) {
			applicantBean.type = Constants.OFFERCODE_PERSONAL;
			String strName = edtInsurerName.getText().toString();
			if (StringUtil.isNull(strName)) {
				ToastUtil.showShort(context, "请填写投保人姓名");
				edtInsurerName.setFocusable(true);
				edtInsurerName.requestFocus();
				return false;
			} else if (strName.length() < 2) {
				ToastUtil.showShort(context, "请填写正确的投保人姓名");
				edtInsurerName.setFocusable(true);
				edtInsurerName.requestFocus();
				return false;
			} else {
				applicantBean.name = strName;
			}
			String strIDNum = edtInsurerIDNum.getText().toString();
			if (StringUtil.isNull(strIDNum)) {
				ToastUtil.showShort(context, "请填写投保人证件号码");
				edtInsurerIDNum.requestFocus();
				return false;
			} else if (strIDNum.length() < 18) {
				ToastUtil.showShort(context, "请正确填写投保人身份证号");
				edtInsurerIDNum.requestFocus();
				return false;
			} else if (!CheckUtil.checkIDcard(strIDNum)) {
				ToastUtil.showShort(context, "请正确填写投保人身份证号");
				edtInsurerIDNum.requestFocus();
				return false;
			} else if (!CheckUtil.checkIdcardNumber(strIDNum)) {
				ToastUtil.showShort(context, "请正确填写投保人身份证号");
				edtInsurerIDNum.requestFocus();
				return false;
			} else {
				applicantBean.idcard = strIDNum;
				applicantBean.sex = CheckUtil.getSexByCard(strIDNum);
				applicantBean.born = CheckUtil.getBirthByCard(strIDNum);
			}
			if (areaCode.equals("110000")) {
				String strAddress = edtInsurerAddress.getText().toString();
				if (StringUtil.isNull(strAddress)) {
					ToastUtil.showShort(context, "请填写投保人户籍地址");
					edtInsurerAddress.requestFocus();
					return false;
				} else if (strAddress.length() < 6) {
					ToastUtil.showShort(context, "请正确填写投保人户籍地址");
					edtInsurerAddress.requestFocus();
					return false;
				}else {
					applicantBean.address = strAddress;
				}
				String strNation = tvInsurerNation.getText().toString();
				if (StringUtil.isNull(strNation)) {
					ToastUtil.showShort(context, "请填写投保人民族");
					tvInsurerNation.requestFocus();
					return false;
				} else {
					applicantBean.nation = strNation;
				}
				String strOffice = edtInsurerOffice.getText().toString();
				if (StringUtil.isNull(strOffice)) {
					ToastUtil.showShort(context, "请填写投保人签发机关");
					edtInsurerOffice.requestFocus();
					return false;
				} else {
					applicantBean.issued = strOffice;
				}
				if(StringUtil.isNull(insurerStartTime)) {
					ToastUtil.showShort(context, "请选择投保人身份证有效起期");
					return false;
				} else {
					applicantBean.startDate = insurerStartTime;
				}
				
				// 长期有效
				if (imgInsurerLongTerm.isSelected()) {
					applicantBean.endDate = "";
					applicantBean.isStill = true;
				} else {
					applicantBean.isStill = false;
					if(StringUtil.isNull(insurerEndTime)) {
						ToastUtil.showShort(context, "请选择投保人身份证有效止期");
						return false;
					} else {
						// Per its message, an end date that timeCompareSize finds in the past, or
						// cannot read, is rejected.
						if(!DateTimeUtil.timeCompareSize(System.currentTimeMillis(), insurerEndTime)) {
							ToastUtil.showShort(context, "投保人录入的身份证有效止期为过去时间或时间格式不正确，请重新核对");
							return false;
						}
						applicantBean.endDate = insurerEndTime;
						applicantBean.isStill = false;
					}
				}
			}
		}
		// 投保人-公司
		if (layoutInsurerCompany.getVisibility() == View.VISIBLE) {
			applicantBean.type = Constants.OFFERCODE_COMPANY;
			// ASCII brackets are turned into full-width ones, so "A(B)" is saved as "A（B）". The
			// code is upper-cased and must be 6 to 18 characters long.
			String strName = edtInsurerCompanyName.getText().toString().replace("(", "（").replace(")", "）");
			if (StringUtil.isNull(strName)) {
				ToastUtil.showShort(context, "请填写投保人企业名称");
				edtInsurerCompanyName.requestFocus();
				return false;
			} else {
				applicantBean.name = strName;
			}
			String strCode = edtInsurerCompanyCode.getText().toString().toUpperCase();
			if (StringUtil.isNull(strCode)) {
				ToastUtil.showShort(context, "请填写投保人统一社会信用代码");
				edtInsurerCompanyCode.requestFocus();
				return false;
			}else if (strCode.length() < 6 || strCode.length() > 18) {
				ToastUtil.showShort(context, "请正确填写投保人统一社会信用代码");
				edtInsurerCompanyCode.requestFocus();
				return false;
			} else {
				applicantBean.idcard = strCode;
			}
		}
		// The contact phone is required for both holder types and must pass CheckUtil.checkMobile.
		String strContactPhoneNum = edtContactPhoneNum.getText().toString();
		if (StringUtil.isNull(strContactPhoneNum)) {
			ToastUtil.showShort(context, "请填写联系方式");
			edtContactPhoneNum.requestFocus();
			return false;
		} else if (!CheckUtil.checkMobile(strContactPhoneNum)) {
			ToastUtil.showShort(context, "请正确填写手机号码");
			edtContactPhoneNum.requestFocus();
			return false;
		} else {
			applicantBean.phone = strContactPhoneNum;
		}
		// 被保人-个人
		if (layoutInsuredPerson.getVisibility() == View.VISIBLE) {
			insuredBean.type = Constants.OFFERCODE_PERSONAL;
			String strName = edtInsuredName.getText().toString();
			if (StringUtil.isNull(strName)) {
				ToastUtil.showShort(context, "请填写被保人姓名");
				edtInsuredName.requestFocus();
				return false;
			} else if (strName.length() < 2) {
				ToastUtil.showShort(context, "请填写正确的被保人姓名");
				edtInsuredName.setFocusable(true);
				edtInsuredName.requestFocus();
				return false;
			} else {
				insuredBean.name = strName;
			}
			String strIDNum = edtInsuredIDNum.getText().toString();
			if (StringUtil.isNull(strIDNum)) {
				ToastUtil.showShort(context, "请填写被保人证件号码");
				edtInsuredIDNum.requestFocus();
				return false;
			} else if (strIDNum.length() < 18) {
				ToastUtil.showShort(context, "请正确填写被保人身份证号");
				edtInsuredIDNum.requestFocus();
				return false;
			} else if (!CheckUtil.checkIDcard(strIDNum)) {
				ToastUtil.showShort(context, "请正确填写被保人身份证号");
				edtInsuredIDNum.requestFocus();
				return false;
			} else if (!CheckUtil.checkIdcardNumber(strIDNum)) {
				ToastUtil.showShort(context, "请正确填写被保人身份证号");
				edtInsuredIDNum.requestFocus();
				return false;
			} else {
				insuredBean.idcard = strIDNum;
				insuredBean.sex = CheckUtil.getSexByCard(strIDNum);
				insuredBean.born = CheckUtil.getBirthByCard(strIDNum);
			}
			if (areaCode.equals("110000")) {
				String strAddress = edtInsuredAddress.getText().toString();
				if (StringUtil.isNull(strAddress)) {
					ToastUtil.showShort(context, "请填写被保人户籍地址");
					edtInsuredAddress.requestFocus();
					return false;
				} else if (strAddress.length() < 6) {
					ToastUtil.showShort(context, "请正确填写被保人户籍地址");
					edtInsuredAddress.requestFocus();
					return false;
				}else {
					insuredBean.address = strAddress;
				}
				String strNation = tvInsuredNation.getText().toString();
				if (StringUtil.isNull(strNation)) {// Nation
					ToastUtil.showShort(context, "请填写被保人民族");
					tvInsuredNation.requestFocus();
					return false;
				} else {
					insuredBean.nation = strNation;
				}
				String strOffice = edtInsuredOffice.getText().toString();
				if (StringUtil.isNull(strOffice)) {
					ToastUtil.showShort(context, "请填写被保人签发机关");
					edtInsuredOffice.requestFocus();
					return false;
				} else {
					insuredBean.issued = strOffice;
				}
				if(StringUtil.isNull(insuredStartTime)) {
					ToastUtil.showShort(context, "请选择被保人身份证有效起期");
					return false;
				} else {
					insuredBean.startDate = insuredStartTime;
				}
				// 长期有效
				if (imgInsuredLongTerm.isSelected()) {
					insuredBean.isStill = true;
					insuredBean.endDate = "";
				} else {
					insuredBean.isStill = false;
					if(StringUtil.isNull(insuredEndTime)) {
						ToastUtil.showShort(context, "请选择被保人身份证有效止期");
						return false;
					} else {
						if(!DateTimeUtil.timeCompareSize(System.currentTimeMillis(), insuredEndTime)) {
							ToastUtil.showShort(context, "被保人录入的身份证有效止期为过去时间或时间格式不正确，请重新核对");
							return false;
						}
						insuredBean.endDate = insuredEndTime;
						insuredBean.isStill = false;
					}
				}
			}
		}
		// 被保人-公司
		if (layoutInsuredCompany.getVisibility() == View.VISIBLE) {
			insuredBean.type = Constants.OFFERCODE_COMPANY;
			String strName = edtInsuredCompanyName.getText().toString().replace("(", "（").replace(")", "）");
			if (StringUtil.isNull(strName)) {
				ToastUtil.showShort(context, "请填写被保人企业名称");
				edtInsuredCompanyName.requestFocus();
				return false;
			} else {
				insuredBean.name = strName;
			}
			String strCode = edtInsuredCompanyCode.getText().toString().toUpperCase();
			if (StringUtil.isNull(strCode)) {
				ToastUtil.showShort(context, "请填写被保人统一社会信用代码");
				edtInsuredCompanyCode.requestFocus();
				return false;
			} else if (strCode.length() < 6 || strCode.length() > 18) {
				ToastUtil.showShort(context, "请正确填写被保人统一社会信用代码");
				edtInsuredCompanyCode.requestFocus();
				return false;
			} else {
				insuredBean.idcard = strCode;
			}
		}
		//车主是否为投保人
		applicantBean.applicantIsOwner = "0";
		// applicantIsOwner becomes "1" only when name and ID both match the owner values. The
		// comparison uses the owner values as they were before the owner fields below are read.
		if (applicantBean.name.equals(ownerName) && applicantBean.idcard.equals(ownerIdCard)) {
			applicantBean.applicantIsOwner = "1";
		}
		// 被保人是否为投保人
		insuredBean.insuredIsOwner = "0";
		// 与投保人相同
		if (imgInsuredSameKey.isSelected()) {
			// Same-as-holder makes insuredBean the very same object as applicantBean, so the "2"
			// set below also lands on the holder bean.
			insuredBean = applicantBean;
			insuredBean.insuredIsOwner = "2";
		}
		// 车主姓名
		if (etOwnerName.isEnabled()) {
			String strOwnerName = etOwnerName.getText().toString();
			if (TextUtils.isEmpty(strOwnerName)) {
				ToastUtil.showShort(context, "请填写车主姓名");
				etOwnerName.requestFocus();
				return false;
			}else if (strOwnerName.length() < 2) {
				ToastUtil.showShort(context, "请填写正确的车主姓名");
				etOwnerName.requestFocus();
				return false;
			} else {
				ownerName = strOwnerName;
			}
		}
		// 车主证件号
		if (edtOwnerIDCard.isEnabled()) {
			String strOwnerCode = edtOwnerIDCard.getText().toString().toUpperCase();
			if (ownerType == Constants.OFFERCODE_PERSONAL) {
				// 车主为个人
				if (StringUtil.isNull(strOwnerCode)) {
					ToastUtil.showShort(context, "请填写车主证件号码");
					edtOwnerIDCard.requestFocus();
					return false;
				} else if (strOwnerCode.length() < 18) {
					ToastUtil.showShort(context, "请正确填写车主身份证号");
					edtOwnerIDCard.requestFocus();
					return false;
				} else if (!CheckUtil.checkIDcard(strOwnerCode)) {
					ToastUtil.showShort(context, "请正确填写车主身份证号");
					edtOwnerIDCard.requestFocus();
					return false;
				} else if (!CheckUtil.checkIdcardNumber(strOwnerCode)) {
					ToastUtil.showShort(context, "请正确填写车主身份证号");
					edtOwnerIDCard.requestFocus();
					return false;
				} else {
					ownerIdCard = strOwnerCode;
				}
			} else {
				// 车主为企业
				if (StringUtil.isNull(strOwnerCode)) {
					ToastUtil.showShort(context, "请填写车主统一社会信用代码");
					edtOwnerIDCard.requestFocus();
					return false;
				} else if (strOwnerCode.length() < 6 || strOwnerCode.length() > 18) {
					ToastUtil.showShort(context, "请正确填写车主统一社会信用代码");
					edtOwnerIDCard.requestFocus();
					return false;
				} else {
					ownerIdCard = strOwnerCode;
				}
			}
		}
		//发票信息
		if (applicantBean.type == Constants.OFFERCODE_PERSONAL) {//个人
			mDeliveryExpress.invoiceType = mInvoiceType;
			mDeliveryExpress.invoiceTitle = applicantBean.name;
		} else {
			mDeliveryExpress.invoiceTitle = applicantBean.name;
			mDeliveryExpress.companyNumber = applicantBean.idcard;//公司
			mDeliveryExpress.invoiceType = mInvoiceType;
			if (mInvoiceType == 3) {//专票
				mDeliveryExpress.invoiceType = 3;
				mDeliveryExpress.companyAddress = mCompanyAddress;
				mDeliveryExpress.companyPhone = mCompanyPhone;
				mDeliveryExpress.bankName = mBankName;
				mDeliveryExpress.bankNumber = mBankNumber;
			} else {
				mDeliveryExpress.invoiceType = mInvoiceType;
			}
		}
		// Policy choices are encoded as 1 for mail, 2 for pick-up and 0 when that policy's section
		// is hidden. A visible section with nothing checked fails the check.
		if (ll_efc_policy.getVisibility() == View.VISIBLE) {
			if (item_efc_policy_mail.isChecked()) {
				mDeliveryExpress.efcPolicySelect = 1;
			} else if (item_efc_policy_pager.isChecked()) {
				mDeliveryExpress.efcPolicySelect = 2;
			} else {
				ToastUtil.showShort(context, "请选择交强险保单");
				return false;
			}
		} else {
			mDeliveryExpress.efcPolicySelect = 0;
		}
		if (ll_biz_policy.getVisibility() == View.VISIBLE) {
			if (item_biz_policy_mail.isChecked()) {
				mDeliveryExpress.bizPolicySelect = 1;
			} else if (item_biz_policy_pager.isChecked()){
				mDeliveryExpress.bizPolicySelect = 2;
			} else {
				ToastUtil.showShort(context, "请选择商业险保单");
				return false;
			}
		} else {
			mDeliveryExpress.bizPolicySelect = 0;
		}
		// Delivery counts only when its section is visible and has buttons. Code 1 copies the site
		// with empty region fields; other codes copy the postal address. If the chosen source is
		// missing, the name stays empty and the check fails.
		if (ll_delivery.getVisibility() == View.VISIBLE && group_delivery_type.getChildCount() > 0) {
			mDeliveryExpress.deliveryType = mDeliveryConfigsDefaultSelect;
			if (mDeliveryConfigsDefaultSelect == 1) {
				if (mWebSiteBean != null) {
					mDeliveryExpress.name = mWebSiteBean.name;
					mDeliveryExpress.phone = mWebSiteBean.phone;
					mDeliveryExpress.address = mWebSiteBean.address;
					mDeliveryExpress.province = "";
					mDeliveryExpress.city = "";
					mDeliveryExpress.area = "";
				}
			} else {
				if (mAddressBean != null) {
					mDeliveryExpress.name = mAddressBean.name;
					mDeliveryExpress.phone = mAddressBean.phone;
					mDeliveryExpress.address = mAddressBean.address;
					mDeliveryExpress.province = mAddressBean.province;
					mDeliveryExpress.city = mAddressBean.city;
					mDeliveryExpress.area = mAddressBean.area;
				}
			}
			if (mDeliveryExpress != null && TextUtils.isEmpty(mDeliveryExpress.name)) {
				ToastUtil.showShort(context, "请选择收货地址");
				return false;
			}
		} else if (mDeliveryExpress != null) {
			mDeliveryExpress.deliveryType = 0;
		}
		// Cross-checks: the same ID under different names is rejected between holder and owner.
		// When the insured is entered separately, it is also rejected between holder and insured
		// and between insured and owner.
		if (applicantBean.idcard.equals(ownerIdCard) && !applicantBean.name.equals(ownerName)) {//投保人与车主证件号相同但姓名不同
			ToastUtil.showShort(context, "请核对证件号码信息");
			return false;
		}
		if (layoutInsuredPerson.getVisibility() == View.VISIBLE || layoutInsuredCompany.getVisibility() == View.VISIBLE) {

			if (applicantBean.idcard.equals(insuredBean.idcard) && !applicantBean.name.equals(insuredBean.name)) {
				ToastUtil.showShort(context, "请核对证件号码信息");
				return false;
			}
			if (insuredBean.idcard.equals(ownerIdCard) && !insuredBean.name.equals(ownerName)) {
				ToastUtil.showShort(context, "请核对证件号码信息");
				return false;
			}
		}

		return true;
	}

	/**
	 * 选择日期对话框
	 * 
	 * @param insurerType 投保人-被保人 标识
	 * @param type 开始-结束时间 标识
	 */
	@SuppressWarnings("deprecation")
	protected void showDatePickDlg(final int insurerType, final int type) {
		// Opens one date picker at a time, starting on today. Picking 5 March 2015 (monthOfYear 2)
		// gives "2015-03-05". A start pick also sets the end to ten years later, "2025-03-05"; an
		// end pick writes only the end. Start picks are capped just before now. End picks cannot
		// go before the start and open on the current end date; with no start set, the minimum is
		// just before now.
		if (datePickerDialog != null) {
			if (datePickerDialog.isShowing()) {
				return;
			}
		}
		Calendar calendar = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String timeStart = "", timeEnd = "";
				String strMonth, strDay;
				// monthOfYear counts from 0, hence the +1; month and day are zero-padded to two
				// digits.
				if (monthOfYear + 1 < 10) {
					strMonth = "0" + (monthOfYear + 1);
				} else {
					strMonth = String.valueOf(monthOfYear + 1);
				}
				if (dayOfMonth < 10) {
					strDay = "0" + dayOfMonth;
				} else {
					strDay = String.valueOf(dayOfMonth);
				}
				timeStart = year + "-" + strMonth + "-" + strDay;
				// The ten-year end date is used only by the start branch below.
				timeEnd = (year + 10) + "-" + strMonth + "-" + strDay;
				switch (type) {
					case TYPE_START_TIME:
						if (insurerType == 201) {
							//投保人
							insurerStartTime = timeStart;
							tvInsurerStartTime.setText(insurerStartTime);
							tvInsurerStartTime.setTextColor(getResources().getColor(R.color.color_333333));

							insurerEndTime = timeEnd;
							tvInsurerEndTime.setText(insurerEndTime);
							tvInsurerEndTime.setTextColor(getResources().getColor(R.color.color_333333));
						} else {
							//被保人
							insuredStartTime = timeStart;
							tvInsuredStartTime.setText(insuredStartTime);
							tvInsuredStartTime.setTextColor(getResources().getColor(R.color.color_333333));

							insuredEndTime = timeEnd;
							tvInsuredEndTime.setText(insuredEndTime);
							tvInsuredEndTime.setTextColor(getResources().getColor(R.color.color_333333));
						}
						break;
					case TYPE_END_TIME:

						if (insurerType == 201) {
							insurerEndTime = timeStart;
							tvInsurerEndTime.setText(insurerEndTime);
							tvInsurerEndTime.setTextColor(getResources().getColor(R.color.color_333333));
						} else {
							insuredEndTime = timeStart;
							tvInsuredEndTime.setText(insuredEndTime);
							tvInsuredEndTime.setTextColor(getResources().getColor(R.color.color_333333));
						}
						break;
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.setCancelable(true);
		datePickerDialog.setCanceledOnTouchOutside(false);
		datePickerDialog.show();
		// The limits and the initial date are applied to the picker after show().
		DatePicker datePicker = datePickerDialog.getDatePicker();
		if (insurerType == 201) {
			if (type == TYPE_END_TIME) {
				if (StringUtil.isNull(insurerStartTime)) {
					datePicker.setMinDate(System.currentTimeMillis() - 1000);
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date;
					Calendar calendarEnd = Calendar.getInstance();
					
					try {
						// If the start parses but the end date fails, the catch still sets the
						// minimum to just before now.
						date = sdf.parse(insurerStartTime);
						if(!StringUtil.isNull(insurerEndTime)){
					    calendarEnd.setTime(sdf.parse(insurerEndTime));
						}
					} catch (ParseException e) {
						date = new Date(System.currentTimeMillis() - 1000);
						e.printStackTrace();
					}
					datePicker.setMinDate(date.getTime());
					datePickerDialog.updateDate(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH),
									calendarEnd.get(Calendar.DATE));
				}
				
			}else if(type == TYPE_START_TIME){
				datePicker.setMaxDate(System.currentTimeMillis() - 1000);			
			}
		} else {
			if (type == TYPE_END_TIME) {
				if (StringUtil.isNull(insuredStartTime)) {
					datePicker.setMinDate(System.currentTimeMillis() - 1000);
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date;
					Calendar calendarEnd = Calendar.getInstance();
					try {
						date = sdf.parse(insuredStartTime);
						if (!StringUtil.isNull(insuredEndTime)) {
							calendarEnd.setTime(sdf.parse(insuredEndTime));
						}
					} catch (ParseException e) {
						date = new Date(System.currentTimeMillis() - 1000);
						e.printStackTrace();
					}
					datePicker.setMinDate(date.getTime());
					datePickerDialog.updateDate(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH),
									calendarEnd.get(Calendar.DATE));
				}
			}else if(type == TYPE_START_TIME){
				datePicker.setMaxDate(System.currentTimeMillis() - 1000);			
			}
		}
	}

	/**
	 * 投保人身份信息 选择按钮
	 */
	OnClickEvent applicationOnclick = new OnClickEvent() {
		// Every click handler here begins by clearing holder focus and hiding the keyboard, and
		// its onClickStart returns false while the invoice warning is showing.
		@Override
		protected boolean onClickStart() {
			return clearAllFoucus();
		}

		@Override
		public void singleClick(View v) {
			switch (v.getId()) {
				case R.id.layout_infoPerson_camera_recP:
					// Holder camera clicks record party 0 first, so the OCR result fills the
					// holder fields.
					recognitionInsurer = 0;
					startActFront();
					break;
				case R.id.layout_infoPerson_camera_recB:
					recognitionInsurer = 0;
					startActBack();
					break;
				case R.id.layout_infoPerson_tv_startTime:
					showDatePickDlg(TYPE_INSURER, TYPE_START_TIME);
					break;
				case R.id.layout_infoPerson_tv_endTime:
					showDatePickDlg(TYPE_INSURER, TYPE_END_TIME);
					break;
				// The long-term toggle only shows or hides the end row. insurerEndTime is kept,
				// and checkInput ignores it while long-term is on.
				case R.id.layout_infoPerson_img_longTerm:
					if (imgInsurerLongTerm.isSelected()) {
						imgInsurerLongTerm.setSelected(false);
						layoutInsurerLayoutEndTime.setVisibility(View.VISIBLE);
					} else {
						imgInsurerLongTerm.setSelected(true);
						layoutInsurerLayoutEndTime.setVisibility(View.GONE);
					}
					break;
				case R.id.layout_infoPerson_tv_nation:
					// The nation picker opens on index 0 whatever is shown and writes the chosen
					// entry into the holder nation view.
					new BottomSingleDialog.Builder(context, nationList, new BottomSingleDialog.OnCustomDialogListener() {
						@Override
						public void back(int index) {
							tvInsurerNation.setText(nationList.get(index));
						}
					}).create(0).show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 被保人身份证信息
	 */
	OnClickEvent insuredOnclick = new OnClickEvent() {
		// Same actions as applicationOnclick, but it records party 1 and acts on the insured
		// views.
		@Override
		protected boolean onClickStart() {
			return clearAllFoucus();
		}

		@Override
		public void singleClick(View v) {
			switch (v.getId()) {
				case R.id.layout_infoPerson_camera_recP:
					recognitionInsurer = 1;
					startActFront();
					break;
				case R.id.layout_infoPerson_camera_recB:
					recognitionInsurer = 1;
					startActBack();
					break;
				case R.id.layout_infoPerson_tv_startTime:
					showDatePickDlg(TYPE_INSURED, TYPE_START_TIME);
					break;
				case R.id.layout_infoPerson_tv_endTime:
					showDatePickDlg(TYPE_INSURED, TYPE_END_TIME);
					break;
				case R.id.layout_infoPerson_img_longTerm:
					if (imgInsuredLongTerm.isSelected()) {
						imgInsuredLongTerm.setSelected(false);
						layoutInsuredLayoutEndTime.setVisibility(View.VISIBLE);
					} else {
						imgInsuredLongTerm.setSelected(true);
						layoutInsuredLayoutEndTime.setVisibility(View.GONE);
					}
					break;
				case R.id.layout_infoPerson_tv_nation:
					new BottomSingleDialog.Builder(context, nationList, new BottomSingleDialog.OnCustomDialogListener() {
						@Override
						public void back(int index) {
							tvInsuredNation.setText(nationList.get(index));
						}
					}).create(0).show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Handles the top-bar back button, save, the same-as-holder key, both type pickers, adding an
	 * address, the delivery target and the invoice type.
	 */
	OnClickEvent onClick = new OnClickEvent() {
		@Override
		protected boolean onClickStart() {
			return clearAllFoucus();
		}

		@Override
		public void singleClick(View v) {
			switch (v.getId()) {
				case R.id.common_control_left_iv:
					finish();
					break;
				case R.id.act_enter_sure:
					// 确定并转向后续流程
					if (checkInput()) {
						UMMobClickUtil.setMobClickAgent(context, "365");
						if (fromType == FROM_TYPE_ORDER) {
							relationOrderPrivy();
						} else {
							Bundle bud = new Bundle();
							bud.putSerializable("insuredBean", insuredBean);
							bud.putSerializable("applicantBean", applicantBean);
							bud.putSerializable("deliveryBean", mDeliveryExpress);
							bud.putString("ownerCard", ownerIdCard);
							bud.putString("ownerName", ownerName);
							Intent intent;
							if (fromType == FROM_TYPE_REQUOTE) {
								intent = new Intent(context, RequoteActivity.class);
							} else {
								intent = new Intent(context, RenewalPrivyInfoActivity.class);
							}
							intent.putExtras(bud);
							setResult(RESULT_OK, intent);
							finish();
						}
					}
					break;
				case R.id.act_enterInfo_insuredSame_iv:// 与投保人相同
					UMMobClickUtil.setMobClickAgent(context, "363");
					// Turning same-as-holder off always reopens the insured as a person. Turning
					// it on hides the insured views, and checkInput then copies the holder.
					if (imgInsuredSameKey.isSelected()) {
						imgInsuredSameKey.setSelected(false);
						showInsuredPersonLayout();
						layoutInsuredType.setVisibility(View.VISIBLE);
					} else {
						imgInsuredSameKey.setSelected(true);
						layoutInsuredPerson.setVisibility(View.GONE);
						layoutInsuredCompany.setVisibility(View.GONE);
						layoutInsuredType.setVisibility(View.GONE);
					}
					break;
				case R.id.act_enterInfo_tv_type_insurer:
					changeApplicationType();
					break;
				case R.id.act_enterInfo_tv_type_insured://被保人类型
					// The insured type picker opens on the current type and switches layouts
					// directly, with no invoice warning.
					int showIndexB = 0;
					if (tvInsuredType.getText().toString().equals(strTypes.get(1))) {//显示企业
						showIndexB = 1;
					}
					new BottomSingleDialog.Builder(context, strTypes, new BottomSingleDialog.OnCustomDialogListener() {
						@Override
						public void back(int index) {
							tvInsuredType.setText(strTypes.get(index));
							if (index == 0) {
								// 个人
								showInsuredPersonLayout();
							} else if (index == 1) {
								// 企业
								showInsuredCompanyLayout();
							}
						}
					}).create(showIndexB).show();
					break;
				case R.id.layout_policyMail_addAddress_tv:
					startActAddressInfo(null);
					break;
				case R.id.layout_policyMail_type_tv:
					selectDeliveryOrWebSite();
					break;
				case R.id.tv_bill_type:
					addOrShowFragment();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 修改申请人类型(个人/企业)
	 */
	private void changeApplicationType() {
		// Holder type picker. It opens on the current type and acts only when a different type is
		// picked, going through showPolicyDialog with isNeedLayout true so the warning can stop
		// the switch. Picking the current type does nothing.
		int showIndex = 0;
		if (tvInsurerType.getText().toString().equals(strTypes.get(1))) {//如果显示是企业
			showIndex = 1;
		}
		final int showIndexTemp = showIndex;
		new BottomSingleDialog.Builder(context, strTypes, new BottomSingleDialog.OnCustomDialogListener() {
			@Override
			public void back(int index) {
				if (showIndexTemp == 1 && index == 0) {
					showPolicyDialog(Constants.OFFERCODE_PERSONAL, true, false, 1);
				} else if (showIndexTemp == 0 && index == 1) {
					showPolicyDialog(Constants.OFFERCODE_COMPANY, true, false, 1);
				}
			}
		}).create(showIndexTemp).show();
	}

	/**
	 * Turns the fetched config into screen state, so nothing happens here until getConfigData
	 * succeeds. It takes the first delivery config and the first site as defaults, copies the
	 * user's saved address and picks the default invoice type. It shows the compulsory (efc) and
	 * commercial (biz) policy groups according to getInsureType. Support status 3 shows both
	 * buttons, 2 only pick-up and 1 only mail; 0 changes neither button.
	 */
	private void setBillData() {
		if (mRelationConfig != null) {
			int insureType = getInsureType();
			mEfcPolicySupportStatus = mRelationConfig.efcPolicySupportStatus;
			mBizPolicySupportStatus = mRelationConfig.bizPolicySupportStatus;
			if (mRelationConfig.deliveryConfigs != null && mRelationConfig.deliveryConfigs.size() > 0) {
				mDeliveryConfigs = mRelationConfig.deliveryConfigs;
				mDeliveryConfigsDefaultSelect = mRelationConfig.deliveryConfigs.get(0).code;
			}
			if (mRelationConfig.organizationList != null && mRelationConfig.organizationList.size() > 0) {
				mWebSiteBean = mRelationConfig.organizationList.get(0);
				webSiteList.clear();
				for (WebSiteBean webSiteBean : mRelationConfig.organizationList) {
					webSiteList.add(webSiteBean.name);
				}
			}
			if (mRelationConfig.userDelivery != null) {
				if (mAddressBean == null) {
					mAddressBean = new DeliveryInfoBean();
				}
				mAddressBean.name = mRelationConfig.userDelivery.name;
				mAddressBean.phone = mRelationConfig.userDelivery.phone;
				mAddressBean.province = mRelationConfig.userDelivery.province;
				mAddressBean.city = mRelationConfig.userDelivery.city;
				mAddressBean.area = mRelationConfig.userDelivery.area;
				mAddressBean.address = mRelationConfig.userDelivery.address;
			}
			//初始默认发票类型
			mInvoiceType = 4;
			tv_bill_type.setText(getString(R.string.common_person_mail));
			// The invoice defaults to 4, or to 1 when either current party bean is a company.
			if ((applicantBean != null && applicantBean.type == Constants.OFFERCODE_COMPANY)
					|| (insuredBean != null && insuredBean.type == Constants.OFFERCODE_COMPANY)) {
				mInvoiceType = 1;
				tv_bill_type.setText(getString(R.string.common_company_mail));
			}
			//交强险处理
			if (insureType == 1 || insureType == 3) {
				ll_efc_policy.setVisibility(View.VISIBLE);
				if (mEfcPolicySupportStatus == 3) {
					//都支持
					mEfcPolicyDefaultSelect = 0;
					item_efc_policy_mail.setVisibility(View.VISIBLE);
					item_efc_policy_pager.setVisibility(View.VISIBLE);
				} else if (mEfcPolicySupportStatus == 2) {
					//自取
					mEfcPolicyDefaultSelect = 1;
					item_efc_policy_mail.setVisibility(View.GONE);
					item_efc_policy_pager.setVisibility(View.VISIBLE);
				} else if (mEfcPolicySupportStatus == 1) {
					//邮递
					mEfcPolicyDefaultSelect = 0;
					item_efc_policy_mail.setVisibility(View.VISIBLE);
					item_efc_policy_pager.setVisibility(View.GONE);
				}
			} else {
				ll_efc_policy.setVisibility(View.GONE);
			}
			//商业险处理
			if (insureType == 2 || insureType == 3) {
				ll_biz_policy.setVisibility(View.VISIBLE);
				if (mBizPolicySupportStatus == 3) {
					//都支持
					mBizPolicyDefaultSelect = 0;
					item_biz_policy_mail.setVisibility(View.VISIBLE);
					item_biz_policy_pager.setVisibility(View.VISIBLE);
				} else if (mBizPolicySupportStatus == 2) {
					//自取
					mBizPolicyDefaultSelect = 1;
					item_biz_policy_mail.setVisibility(View.GONE);
					item_biz_policy_pager.setVisibility(View.VISIBLE);
				} else if (mBizPolicySupportStatus == 1) {
					//邮递
					mBizPolicyDefaultSelect = 0;
					item_biz_policy_mail.setVisibility(View.VISIBLE);
					item_biz_policy_pager.setVisibility(View.GONE);
				}
			} else {
				ll_biz_policy.setVisibility(View.GONE);
			}
			//都不包含时全部隐藏
			if (insureType == 0) {
				ll_efc_policy.setVisibility(View.GONE);
				ll_biz_policy.setVisibility(View.GONE);
			}
			//交强险默认选择处理
			if (ll_efc_policy.getVisibility() == View.VISIBLE) {
				// Mail is checked when it is the default and visible; otherwise pick-up is checked
				// if visible. For example, status 2 gives default 1 and checks pick-up. The
				// listener is attached after this, so the default check does not trigger it.
				if (mEfcPolicyDefaultSelect == 0 && item_efc_policy_mail.getVisibility() == View.VISIBLE) {
					item_efc_policy_mail.setChecked(true);
				} else if (item_efc_policy_pager.getVisibility() == View.VISIBLE) {
					item_efc_policy_pager.setChecked(true);
				}
				group_efc_policy_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
						setDeliveryVisibleOrGone();
					}
				});
			}
			//商业险默认选择处理
			if (ll_biz_policy.getVisibility() == View.VISIBLE) {
				if (mBizPolicyDefaultSelect == 0 && item_biz_policy_mail.getVisibility() == View.VISIBLE) {
					item_biz_policy_mail.setChecked(true);
				} else {
					item_biz_policy_pager.setChecked(true);
				}
				group_biz_policy_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
						setDeliveryVisibleOrGone();
					}
				});
			}
			// These build the delivery buttons, show the chosen address or site, and decide
			// whether the delivery section is visible.
			setDeliveryData();
			setDeliverySelectData();
			setDeliveryVisibleOrGone();
		}
	}

	/**
	 * Rebuilds the delivery radio group from mDeliveryConfigs. Each button gets id 1000 plus its
	 * index and the config code as its tag; configs with codes 2 and 1 become ids 1000 and 1001,
	 * tagged 2 and 1. The button whose code matches the current selection starts checked. The
	 * listener maps the checked id back to its tag code and refreshes the address area.
	 */
	private void setDeliveryData() {
		if (mDeliveryConfigs != null) {
			group_delivery_type.removeAllViews();
			for (int i = 0; i < mDeliveryConfigs.size(); i++) {
				RelationDeliveryConfig item = mDeliveryConfigs.get(i);
				RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.item_delivery_radiobutton, null);
				radioButton.setId(1000 + i);
				radioButton.setText(String.valueOf(item.name));
				if (item.code == mDeliveryConfigsDefaultSelect) {
					radioButton.setChecked(true);
				} else {
					radioButton.setChecked(false);
				}
				radioButton.setTag(item.code);
				RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, Common.dip2px(this, 10.0F), 0);
				radioButton.setLayoutParams(lp);
				group_delivery_type.addView(radioButton);
			}
			group_delivery_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
					for (int i = 0; i < group_delivery_type.getChildCount(); i++) {
						RadioButton itemRadioButton = (RadioButton) group.getChildAt(i);
						if (itemRadioButton.getId() == checkedId) {
							mDeliveryConfigsDefaultSelect = Integer.parseInt(String.valueOf(itemRadioButton.getTag()));
							break;
						}
					}
					setDeliverySelectData();
				}
			});
		}
	}

	/**
	 * Relabels the invoice type and calls clearStatus on the invoice fragment for types 1 and 4.
	 * It shows the delivery section only when configs exist and a visible pick-up button is
	 * checked or the invoice type is 2, 3 or 5. Example: both policies by mail with type 4 hides
	 * it, and switching the compulsory policy to pick-up shows it.
	 */
	private void setDeliveryVisibleOrGone() {
		switch (mInvoiceType) {
			case 1:
				tv_bill_type.setText(getString(R.string.common_company_mail));
				if (mFragment != null) {
					mFragment.clearStatus();
				}
				break;
			case 2:
				tv_bill_type.setText(getString(R.string.common_company_pager));
				break;
			case 3:
				tv_bill_type.setText(getString(R.string.special_invoice));
				break;
			case 4:
				tv_bill_type.setText(getString(R.string.common_person_mail));
				if (mFragment != null) {
					mFragment.clearStatus();
				}
				break;
			case 5:
				tv_bill_type.setText(getString(R.string.common_person_pager));
				break;
		}
		//保单配送显示处理
		if ((item_efc_policy_pager.getVisibility() == View.VISIBLE && item_efc_policy_pager.isChecked())
				|| (item_biz_policy_pager.getVisibility() == View.VISIBLE && item_biz_policy_pager.isChecked())
				|| mInvoiceType == 2
				|| mInvoiceType == 3
				|| mInvoiceType == 5) {
			if (mDeliveryConfigs != null && mDeliveryConfigs.size() > 0) {
				ll_delivery.setVisibility(View.VISIBLE);
			} else {
				ll_delivery.setVisibility(View.GONE);
			}
		} else {
			ll_delivery.setVisibility(View.GONE);
		}
	}

	/**
	 * Code 1 shows the site details when a site exists. Any other code shows the postal address if
	 * it has a name and otherwise the add-address prompt; in site mode the prompt stays hidden.
	 */
	private void setDeliverySelectData() {
		if (mDeliveryConfigsDefaultSelect == 1) {
			tvAddAddress.setVisibility(View.GONE);
			if (mWebSiteBean != null) {
				layoutAddressInfo.setVisibility(View.VISIBLE);
				setDeliveryAddressData(1);
			} else {
				layoutAddressInfo.setVisibility(View.GONE);
			}
		} else {
			if (mAddressBean != null && !TextUtils.isEmpty(mAddressBean.name)) {
				layoutAddressInfo.setVisibility(View.VISIBLE);
				tvAddAddress.setVisibility(View.GONE);
				setDeliveryAddressData(0);
			} else {
				layoutAddressInfo.setVisibility(View.GONE);
				tvAddAddress.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * In postal mode it opens the address editor with the current address converted to an
	 * AddressInfoBean. In site mode it lists the site names with the last entry matching the
	 * current site preselected. The picked index reads organizationList directly, which works
	 * because webSiteList was built from that list in order. Site mode does nothing without a
	 * named site.
	 */
	private void selectDeliveryOrWebSite() {
		if (mDeliveryConfigsDefaultSelect != 1) {//不为网点
			AddressInfoBean addressInfoBean = DeliveryInfoBean.deliveryToAddress(null, mAddressBean);
			Bundle bundleAddress = new Bundle();
			bundleAddress.putSerializable("address", addressInfoBean);
			bundleAddress.putBoolean("hasAddress", true);
			bundleAddress.putInt("type", 101);
			Intent it = new Intent(context, AddressInfoAct.class);
			it.putExtras(bundleAddress);
			startActivityForResult(it, REQUEST_CODE_ADDRESS);
		} else if (mWebSiteBean != null && !TextUtils.isEmpty(mWebSiteBean.name) && webSiteList.size() > 0) {
			//选择网点
			int webIndex = 0;
			for (int i = 0; i < webSiteList.size(); i++) {
				if (mWebSiteBean.name.equals(webSiteList.get(i))) {
					webIndex = i;
				}
			}
			new BottomSingleDialog.Builder(context, webSiteList, new BottomSingleDialog.OnCustomDialogListener() {
				@Override
				public void back(int index) {
					if (layoutAddressInfo.getVisibility() == View.GONE) {
						layoutAddressInfo.setVisibility(View.VISIBLE);
					}
					mWebSiteBean = mRelationConfig.organizationList.get(index);
					setDeliveryAddressData(1);
				}
			}).create(webIndex).show();
		}
	}

	/**
	 * Returns a two-part mix: 1 if any policy has risk code JQ01 or CC01 (case ignored), 2 if any
	 * other non-empty code appears, 3 for both, and 0 when the list is null or empty or has only
	 * blank codes. Example: codes "jq01" and "X" give 3.
	 */
	private int getInsureType() {
		int efcType = 0;
		int bisType = 0;
		if (selectInsurer != null && selectInsurer.size() > 0) {
			for (BaoDanBean item : selectInsurer) {
				if (!TextUtils.isEmpty(item.riskCode)) {
					if (item.riskCode.toUpperCase().equals("JQ01") || item.riskCode.toUpperCase().equals("CC01")) {
						efcType = 1;
					} else {
						bisType = 2;
					}
				}
			}
		}
		return efcType + bisType;
	}

	/**
	 * Overlays the invoice fragment on framelayout, passing the holder's current type, name and
	 * number from whichever holder layout is visible. The fragment is created and added once;
	 * later openings call resetData, which asks for a reset only while the invoice has not been
	 * confirmed. Confirming stores the invoice fields, sets isEditedPolicyFragment so that later
	 * holder edits warn, and refreshes the delivery section.
	 */
	private void addOrShowFragment() {
		framelayout.setVisibility(View.VISIBLE);
		if (mMnanager == null) {
			mMnanager = getSupportFragmentManager();
		}
		int applicationType = Constants.OFFERCODE_PERSONAL;//默认个人
		String nameTemp, numTemp;
		if (layoutInsurerCompany.getVisibility() == View.VISIBLE) {
			applicationType = Constants.OFFERCODE_COMPANY;
			nameTemp = edtInsurerCompanyName.getText().toString().trim();
			numTemp = edtInsurerCompanyCode.getText().toString().trim();
		} else {
			nameTemp = edtInsurerName.getText().toString().trim();
			numTemp = edtInsurerIDNum.getText().toString().trim();
		}
		InputToolUtil.closeKeyboard(this);
		if (mFragment == null) {
			mFragment = EnteringInfoPolicyFragment.newInstance(applicationType, nameTemp, numTemp);
			mFragment.setIPolicyFragmentCallBack(new EnteringInfoPolicyFragment.IPolicyFragmentCallBack() {
				@Override
				public void close() {
					if (framelayout.getVisibility() == View.VISIBLE) {
						framelayout.setVisibility(View.GONE);
					}
				}

				@Override
				public void sure(int invoiceType, String companyAddress, String companyPhone, String bankName, String bankNumber) {
					if (framelayout.getVisibility() == View.VISIBLE) {
						framelayout.setVisibility(View.GONE);
					}
					isEditedPolicyFragment = true;
					mInvoiceType = invoiceType;
					mCompanyAddress = companyAddress;
					mCompanyPhone = companyPhone;
					mBankName = bankName;
					mBankNumber = bankNumber;
					setDeliveryVisibleOrGone();
				}
			});
			if (!mFragment.isAdded()) {
				mMnanager.beginTransaction()
								.add(R.id.framelayout, mFragment)
								.commitAllowingStateLoss();
			}
		} else {
			mFragment.resetData(isEditedPolicyFragment ? false : true, applicationType, nameTemp, numTemp);
		}
	}

	/**
	 * @param type 0 收货地址 1 网点
	 */
	private void setDeliveryAddressData(int type) {
		// Type 0 shows the postal address, with province, city and area run together and a space
		// before the street; type 1 shows the site. A null source leaves the views unchanged.
		if (type == 0 && mAddressBean != null) {
			tvMailName.setText(mAddressBean.name);
			tvMailPhone.setText(mAddressBean.phone);
			tvMailDetail.setText(mAddressBean.province + mAddressBean.city + mAddressBean.area + " " + mAddressBean.address);
		} else if (type == 1 && mWebSiteBean != null) {
			tvMailName.setText(mWebSiteBean.name);
			tvMailPhone.setText(mWebSiteBean.phone);
			tvMailDetail.setText(mWebSiteBean.address);
		}
	}

	/**
	 * Fetches the delivery config for areaCode and prvId. A failure is ignored, which leaves
	 * mRelationConfig null and the policy and delivery sections as the layout defines them.
	 */
	private void getConfigData() {
		CarHttpImp.getDeliveryConfig(context, areaCode, prvId, new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				mRelationConfig = (RelationConfigBean) response;
				setBillData();
			}

			@Override
			public void onFailure(int code, String errMsg) {

			}
		});
	}

	/**
	 * Warning dialog built by showPolicyDialog; checkInput and clearAllFoucus both refuse to go on
	 * while it is showing.
	 */
	private WAlertDialog policyDailog;

	/**
	 * Guards holder changes once the invoice was confirmed (isEditedPolicyFragment). In that case
	 * it drops focus from the edited field and shows a warning: confirming applies the change
	 * through changeAPInfo, and cancelling writes back the saved text and sets isSetValue. The
	 * next call only clears that flag, which absorbs the echo of the write-back. Without a
	 * confirmed invoice, the change applies at once. type is the type after the change;
	 * companyChangeType 1 means the name and 2 the code.
	 */
	private void showPolicyDialog(final int type, final boolean isNeedLayout, final boolean isCamera, final int companyChangeType) {
		if (isEditedPolicyFragment && !isSetValue) {
			// 将获取焦点以及弹出软键盘停在点击的那个输入框
			if (!isNeedLayout) {
				if (type == Constants.OFFERCODE_PERSONAL) {
					edtInsurerName.clearFocus();
				} else {
					if (companyChangeType == 1) {
						edtInsurerCompanyName.clearFocus();
					} else {
						edtInsurerCompanyCode.clearFocus();
					}
				}
			}

			policyDailog = new WAlertDialog.Builder(context)
							.setTitleText("温馨提示")
							.setCanceledOnTouchOutside(false)
							.setMessage("若修改投保人信息，发票信息将会清空，需重新编辑！")
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {// type 是传的改后的
									// A cancelled type switch (isNeedLayout) needs no rollback,
									// because the layout was never changed.
									if (!isNeedLayout) {
										isSetValue = true;
										if (type == Constants.OFFERCODE_PERSONAL) {
											if (beforeChangePersonName != null) {
												edtInsurerName.setText(String.valueOf(beforeChangePersonName));
												edtInsurerName.setSelection(beforeChangePersonName.length());
											}
										} else {
											if (companyChangeType == 1) {
												if (beforeChangeCompanyName != null) {
													edtInsurerCompanyName.setText(String.valueOf(beforeChangeCompanyName));
													edtInsurerCompanyName.setSelection(beforeChangeCompanyName.length());
												}
											} else {
												if (beforeChangeCompanyCode != null) {
													edtInsurerCompanyCode.setText(String.valueOf(beforeChangeCompanyCode));
													edtInsurerCompanyCode.setSelection(beforeChangeCompanyCode.length());
												}
											}
										}
									}
								}
							}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									changeAPInfo(type, isNeedLayout, isCamera, companyChangeType);
								}
							}).
											show();
		} else if (isSetValue) {
			isSetValue = false;
		} else {
			changeAPInfo(type, isNeedLayout, isCamera, companyChangeType);
		}
	}

	/**
	 * Set when a cancel restores a field; the next showPolicyDialog call consumes it and does
	 * nothing else.
	 */
	private boolean isSetValue;
	private boolean isEditedPolicyFragment;//编辑发票信息界面改变

	/**
	 * 修改投保人信息
	 *
	 * @param companyChangeType 1：改名字，2：统一社会信用代码改变
	 */
	private void changeAPInfo(int type, boolean isNeedLayout, boolean isCamera, int companyChangeType) {
		// Applies a holder change. It clears the confirmed-invoice flag, so later edits stop
		// warning until the fragment is confirmed again, and resets the invoice to 4 for a person
		// or 1 for a company. Then it switches the layout, opens the front camera, or focuses the
		// edited field with the keyboard forced visible. onPause and clearAllFoucus set that
		// keyboard mode back to hidden.
		isEditedPolicyFragment = false;//本次修改重置
		if (type == Constants.OFFERCODE_PERSONAL) {
			mInvoiceType = 4;
			setDeliveryVisibleOrGone();
			if (isNeedLayout) {
				showInsurerPersonLayout();
			} else {
				if (isCamera) {
					// 启动相机
					Intent intentFront = new Intent(RenewalPrivyInfoActivity.this, CameraActivity.class);
					intentFront.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
									FileUtil.getSaveFile(this).getAbsolutePath());
					intentFront.putExtra(CameraActivity.KEY_CONTENT_TYPE,
									CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
					startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
				} else {
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					edtInsurerName.requestFocus();
					InputToolUtil.ShowKeyboard(edtInsurerName);
				}

			}
		} else {
			mInvoiceType = 1;
			setDeliveryVisibleOrGone();
			// 投保人类型为公司
			if (isNeedLayout) {
				showInsurerCompanyLayout();
			} else {
				// 弹出输入键盘
				if (companyChangeType == 1) {
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					edtInsurerCompanyName.requestFocus();
					InputToolUtil.ShowKeyboard(edtInsurerCompanyName);
				} else {
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					edtInsurerCompanyCode.requestFocus();
					InputToolUtil.ShowKeyboard(edtInsurerCompanyCode);
				}
			}
		}
	}

	/**
	 * Resets the keyboard mode so the ALWAYS_VISIBLE set by changeAPInfo does not carry over when
	 * the screen returns.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 除了点击那个输入框都要清除焦点
	 *
	 * @return false 提示框正在显示 true 没有显示提示框
	 */
	@SuppressWarnings("deprecation")
	private boolean clearAllFoucus() {
		// 输入数据前使其他输入框失去焦点
		if (edtInsurerName != null) {
			// Drops focus from the holder fields and sets the keyboard to hidden before each
			// click. It returns false while the warning dialog is showing, and that value is what
			// every handler's onClickStart returns.
			edtInsurerName.clearFocus();
		}
		if (edtInsurerCompanyName != null) {
			edtInsurerCompanyName.clearFocus();
		}
		if (edtInsurerCompanyCode != null) {
			edtInsurerCompanyCode.clearFocus();
		}
		// 隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if (policyDailog != null && policyDailog.isShowing()) {
			return false;
		}
		return true;
	}
}
