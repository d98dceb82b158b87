/*
 * Shows a car-insurance order for confirmation and hands it on to payment. onCreate reads an
 * OrderBean from the intent extras and picks the applicant and insured records, then init fills
 * each section: vehicle and party details, start dates, the basic and business risk lists, premium
 * totals, claim and discount rows, special terms and invoice type. init ends by fetching the
 * insurer's declaration list over HTTP; that result sets declareSelect, which the pay button
 * checks before asking the server whether identity verification is needed and starting the
 * matching screen. The back icon and the back key both open a confirmation dialog that posts
 * home-navigation events before finishing.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.DeclareBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.order.IdentityVerifyAct;
import com.ixrono.app.tab.order.OfferDetailAdapter;
import com.ixrono.app.tab.order.SpecialAct;
import com.ixrono.app.ui.wight.AutoLinearLayout;
import com.ixrono.app.ui.wight.DeclareTextView;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.TextDrawableUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页面
 * 
 * */
public class OrderSureActivity extends BaseActivity {
	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;// 顶部左侧图片
	@InjectView(R.id.common_control_right_iv)
	ImageView imgShare;// 顶部右侧图片

	@InjectView(R.id.act_order_sure_btn)
	Button btnPay; // 提交
	/**
	 * Its own click hides or reveals rlPoint, and its icon follows isShowPoint.
	 */
	@InjectView(R.id.act_order_sure_isShow_money)
	ImageView ivShowPoint;
	@InjectView(R.id.act_order_sure_num)
	TextView tvOrderNum;
	@InjectView(R.id.act_order_sure_cnum)
	TextView tvCarNumber;
	@InjectView(R.id.act_order_sure_brand)
	TextView tvCarBrand;
	@InjectView(R.id.act_order_sure_cname)
	TextView tvCarOwner;
	@InjectView(R.id.act_order_sure_bname)
	TextView tvInsurerName;
	@InjectView(R.id.act_order_sure_com)
	TextView tvCompany;
	@InjectView(R.id.act_orderSure_basic_linear)
	LinearLayout linearBasic;
	@InjectView(R.id.act_orderSure_business_linear)
	LinearLayout linearBusiness;
	@InjectView(R.id.act_orderSure_recyclerView)
	RecyclerView recyclerBasic;
	@InjectView(R.id.act_orderSure_recyclerView_sy)
	RecyclerView recyclerBusiness;
	/**
	 * Holds both start-date rows and is hidden when neither start date is set.
	 */
	@InjectView(R.id.act_orderSure_start_rl)
	LinearLayout rlStartDate;
	@InjectView(R.id.act_orderSure_businessDate_rl)
	RelativeLayout rlBusinessDate;
	@InjectView(R.id.act_orderSure_basicDate_rl)
	RelativeLayout rlBasicDate;
	@InjectView(R.id.act_orderSure_businessDate_tv)
	TextView tvBusinessTime;// 商业险开始时间
	@InjectView(R.id.act_orderSure_basicDate_tv)
	TextView tvBasicTime;// 交强险开始时间
	/**
	 * Receives totalPremium minus bizInsurePremium rather than a sum over the basic risks.
	 */
	@InjectView(R.id.act_orderSure_jqcc_tv)
	TextView tvBasicMoney;
	@InjectView(R.id.act_orderSure_sy_tv)
	TextView tvBusinessMoney;
	@InjectView(R.id.act_order_sure_pointRl)
	RelativeLayout rlPoint;// 保费奖励一栏
	@InjectView(R.id.layout_orderSure_claimReasons_layout)
	LinearLayout rlClaimReasons;// 事故减免一栏
	@InjectView(R.id.layout_orderSure_bizClaimReasons_rl)
	RelativeLayout rlBizClaimReasons;// 商业险事故减免一栏
	@InjectView(R.id.layout_orderSure_efcClaimReasons_rl)
	RelativeLayout rlEfcClaimReasons;// 交强险事故减免一栏
	@InjectView(R.id.layout_orderSure_bizClaimReasons_tv)
	TextView tvBizClaimReasons;// 商业险事故减免一栏
	@InjectView(R.id.layout_orderSure_efcClaimReasons_tv)
	TextView tvEfcClaimReasons;// 交强险事故减免一栏
	@InjectView(R.id.layout_orderSure_discount_layout)
	LinearLayout rlDiscount;// 优惠减免一栏
	@InjectView(R.id.layout_orderSure_bizDiscount_rl)
	RelativeLayout rlBizDiscount;// 商业险优惠减免一栏
	@InjectView(R.id.layout_orderSure_efcDiscount_rl)
	RelativeLayout rlEfcDiscount;// 交强险优惠减免一栏
	@InjectView(R.id.layout_orderSure_bizDiscount_tv)
	TextView tvBizDiscount;// 商业险优惠减免一栏
	@InjectView(R.id.layout_orderSure_efcDiscount_tv)
	TextView tvEfcDiscount;// 交强险优惠减免一栏
	/**
	 * While this is visible and declareSelect is false, the pay button refuses to go on.
	 */
	@InjectView(R.id.layout_orderSure_list_linear)
	LinearLayout layoutDeclare;// 保险公司声明列表
	/**
	 * Each declaration entry from the server is appended here as one DeclareTextView.
	 */
	@InjectView(R.id.auto_layout)
	AutoLinearLayout autoLayout;// 保险公司容器
	@InjectView(R.id.checked_tv)
	TextView tvChecked;// 勾选
	@InjectView(R.id.act_order_sure_baofei)
	TextView payMoney;// 保费
	/**
	 * Shows the same totalPremium value as payMoney.
	 */
	@InjectView(R.id.act_order_sure_moneyTv)
	TextView moneyTv;
	/**
	 * Shows the order's commission inside the toggleable rlPoint row.
	 */
	@InjectView(R.id.act_order_sure_pointTv)
	TextView pointTv;

	/**
	 * In each person/company pair the init helpers make only one container visible, chosen by the
	 * record's type; the applicant and insured containers reuse the same child ids, so children
	 * are always looked up inside a specific container.
	 */
	@InjectView(R.id.act_orderSure_layout_insurerPerson)
	LinearLayout layoutInsurerPerson;
	@InjectView(R.id.act_orderSure_layout_insurerCompany)
	LinearLayout layoutInsurerCompany;
	@InjectView(R.id.act_orderSure_layout_insuredPerson)
	LinearLayout layoutInsuredPerson;
	@InjectView(R.id.act_orderSure_layout_insuredCompany)
	LinearLayout layoutInsuredCompany;

	@InjectView(R.id.act_orderSure_bill_layout)
	LinearLayout layoutBill;// 发票类型
	@InjectView(R.id.billType_tv_confirm)
	TextView tvBillType;// 发票类型

	@InjectView(R.id.act_orderSure_special_layout)
	RelativeLayout rlSpecial;// 商业险特别约定-入口
	private final String TAG = "OrderSureActivity";
	/**
	 * Terms-agreement flag: it is set to false when a non-empty declaration list arrives, set to
	 * true when the list is empty, and flipped by clicks on tvChecked.
	 */
	private boolean declareSelect = false;
	private Context context;
	OrderBean orderBean;
	/**
	 * Starts true to match rlPoint being made visible in init.
	 */
	boolean isShowPoint = true;
	/**
	 * Always the order's applicant record.
	 */
	InsuredBean applicantBean;// 投保人信息
	/**
	 * Is the applicant object itself when insuredIsOwner is "2", otherwise the order's insured;
	 * stays null if that is absent, and then init leaves the insured containers untouched.
	 */
	InsuredBean insuredBean;// 被保人信息
	/**
	 * Filled from orderBean.riskList in init; the business list also gets a subtotal row appended
	 * at the end.
	 */
	private List<BaoDanBean> offerRiskBasic;
	private List<BaoDanBean> offerRiskBusiness;
	private OfferDetailAdapter adapterBasic, adapterBusiness;
	/**
	 * Created and registered with Constants.WX_APPID in onCreate.
	 */
	IWXAPI msgApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_sure);
		// Precondition: the intent extras must hold an OrderBean under "orderBean", because every
		// later step dereferences it.
		orderBean = (OrderBean) getIntent().getExtras().get("orderBean");
		context = this;
		msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp(Constants.WX_APPID);
		applicantBean = orderBean.applicant;
		// insuredIsOwner is compared with equals, so it must be non-null; the value "2" makes the
		// applicant also the insured.
		if (orderBean.insuredIsOwner.equals("2")) {
			insuredBean = orderBean.applicant;
		} else if (orderBean.insured != null) {
			insuredBean = orderBean.insured;
		}
		// init() runs only after orderBean, applicantBean and, when an insured exists, insuredBean
		// are assigned, because every view it fills reads from them.
		init(this);
	}

	@Override
	protected void init(Activity activity) {
		// super.init runs before any injected view is touched.
		super.init(activity);
		setTopBarTitle(R.string.car_order_sure);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgShare.setImageResource(R.mipmap.share);
		imgShare.setVisibility(View.GONE);
		// Every click goes through the single onClick object, which dispatches on view id.
		imgShare.setOnClickListener(onClick);
		imgLeft.setOnClickListener(onClick);
		btnPay.setOnClickListener(onClick);
		ivShowPoint.setOnClickListener(onClick);
		tvChecked.setOnClickListener(onClick);
		tvOrderNum.setText(orderBean.code);
		tvCarNumber.setText(orderBean.carNo);
		tvCarBrand.setText(orderBean.vehicleName);
		tvCarOwner.setText(orderBean.carOwner);
		tvCompany.setText(orderBean.prvName);
		tvInsurerName.setText(orderBean.insuredName);

		// Each RecyclerView gets its own LayoutManager, because RecyclerView does not allow one
		// LayoutManager to be attached to two lists.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerBasic.setLayoutManager(layoutManager);
		// Nested scrolling is turned off so these lists scroll with the page and not separately.
		recyclerBasic.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
		layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerBusiness.setLayoutManager(layoutManager2);
		recyclerBusiness.setNestedScrollingEnabled(false);
		// Only the two known type constants fill a section; for any other applicant type both
		// applicant containers keep their layout state.
		if (applicantBean.type == Constants.OFFERCODE_PERSONAL) {
			initInsurerPerson();
		} else if (applicantBean.type == Constants.OFFERCODE_COMPANY) {
			initInsurerCompany();
		}
		// The phone and mail views are looked up directly, not injected; when StringUtil.isNull
		// reports the email missing, an empty string is shown instead.
		TextView tvInsurerMail = (TextView) findViewById(R.id.layout_orderSure_tv_mail);
		TextView tvInsurerPhone = (TextView) findViewById(R.id.layout_orderSure_tv_phone);
		tvInsurerPhone.setText(applicantBean.phone);
		tvInsurerMail.setText(StringUtil.isNull(applicantBean.email) ? "" : applicantBean.email);

		if (insuredBean != null && insuredBean.type == Constants.OFFERCODE_PERSONAL) {
			initInsuredPerson();
		} else if (insuredBean != null && insuredBean.type == Constants.OFFERCODE_COMPANY) {
			initInsuredCompany();
		}

		// 发票类型
		if (!StringUtil.isNull(orderBean.invoiceType)) {
			layoutBill.setVisibility(View.VISIBLE);
			tvBillType.setText(orderBean.invoiceType);
		} else {
			layoutBill.setVisibility(View.GONE);
		}
		// The date block shows if either start date is present, and then each row shows only for
		// its own date; for example, with only efcInsureStart set the block shows just the basic
		// row.
		if (!StringUtil.isNull(orderBean.efcInsureStart) || !StringUtil.isNull(orderBean.bizInsureStart)) {
			rlStartDate.setVisibility(View.VISIBLE);
			if (StringUtil.isNull(orderBean.efcInsureStart)) {
				rlBasicDate.setVisibility(View.GONE);
			} else {
				rlBasicDate.setVisibility(View.VISIBLE);
				tvBasicTime.setText(orderBean.efcInsureStart);
			}
			if (StringUtil.isNull(orderBean.bizInsureStart)) {
				rlBusinessDate.setVisibility(View.GONE);
			} else {
				rlBusinessDate.setVisibility(View.VISIBLE);
				tvBusinessTime.setText(orderBean.bizInsureStart);
			}

		} else {
			rlStartDate.setVisibility(View.GONE);
		}
		offerRiskBasic = new ArrayList();
		offerRiskBusiness = new ArrayList();
		// Risks whose code matches InsurerType CHECHUAN or JIAOQIANG go to the basic list and all
		// others to the business list; each list keeps the order of riskList.
		for (BaoDanBean item : orderBean.riskList) {
			if (InsurerType.CHECHUAN.getCode().equals(item.riskCode) ||
					InsurerType.JIAOQIANG.getCode().equals(item.riskCode)) {
				offerRiskBasic.add(item);
			} else {
				offerRiskBusiness.add(item);
			}
		}
		// A group's container is hidden when its list is empty, and then no adapter is created for
		// it.
		if (offerRiskBasic.size() > 0) {
			linearBasic.setVisibility(View.VISIBLE);
			adapterBasic = new OfferDetailAdapter(offerRiskBasic, 2, context);
			recyclerBasic.setAdapter(adapterBasic);
		} else {
			linearBasic.setVisibility(View.GONE);
		}
		if (offerRiskBusiness.size() > 0) {
			// The subtotal row ("小计", with an empty amountValue) is appended after the split, so
			// it always comes last and exists only when there is at least one business risk.
			BaoDanBean beanBj = new BaoDanBean();
			beanBj.riskName = "小计";
			// The not-deductible amount is attached only when some entry in riskList has
			// notDeductible == 1, as checked by isExitBj.
			if (isExitBj()) {// 有不计免赔时，才显示不计免赔费用
				beanBj.notDeductible = 1;// 有不计免赔
				beanBj.ncfPremium = orderBean.bizInsureNfcPremium;
			}
			// Amounts are kept in hundredths and divided by 100.0 for display; for example,
			// bizInsurePremium 300000 and bizInsureNfcPremium 20000 give premiumActual 280000.
			beanBj.premiumActual = orderBean.bizInsurePremium - orderBean.bizInsureNfcPremium;// 商业险保费-不计免赔=实际费用
			beanBj.amountValue = "";
			offerRiskBusiness.add(beanBj);

			linearBusiness.setVisibility(View.VISIBLE);
			adapterBusiness = new OfferDetailAdapter(offerRiskBusiness, 2, context);
			recyclerBusiness.setAdapter(adapterBusiness);
		} else {
			linearBusiness.setVisibility(View.GONE);
		}
		// The basic total is derived, not summed: totalPremium 395000 and bizInsurePremium 300000
		// give (395000 - 300000) / 100.0 = 950.0 before MoneyUtil formats it.
		tvBasicMoney.setText("￥" + MoneyUtil.convert((orderBean.totalPremium - orderBean.bizInsurePremium) / 100.0));
		tvBusinessMoney.setText("￥" + MoneyUtil.convert(orderBean.bizInsurePremium / 100.0));
		moneyTv.setText("￥" + MoneyUtil.convert(orderBean.totalPremium / 100.0));
		payMoney.setText("￥" + MoneyUtil.convert(orderBean.totalPremium / 100.0));
		// The commission is formatted with StringUtil.convert, while the other amounts use
		// MoneyUtil.convert.
		pointTv.setText("￥" + StringUtil.convert(orderBean.commission / 100.0));
		// rlPoint and its toggle icon start visible, which matches isShowPoint starting true.
		rlPoint.setVisibility(View.VISIBLE);
		ivShowPoint.setVisibility(View.VISIBLE);

		//事故减免 奖励
		if (!StringUtil.isNull(orderBean.efcClaimReasons) || !StringUtil.isNull(orderBean.bizClaimReasons)) {
			// The claim-reason block shows if either text is present and each row only for its own
			// text, and the discount block below follows the same pattern.
			rlClaimReasons.setVisibility(View.VISIBLE);
			if (StringUtil.isNull(orderBean.efcClaimReasons)) {
				rlEfcClaimReasons.setVisibility(View.GONE);
			} else {
				rlEfcClaimReasons.setVisibility(View.VISIBLE);
				tvEfcClaimReasons.setText(orderBean.efcClaimReasons);
			}
			if (StringUtil.isNull(orderBean.bizClaimReasons)) {
				rlBizClaimReasons.setVisibility(View.GONE);
			} else {
				rlBizClaimReasons.setVisibility(View.VISIBLE);
				tvBizClaimReasons.setText(orderBean.bizClaimReasons);
			}
		} else {
			rlClaimReasons.setVisibility(View.GONE);
		}
		//优惠减免
		if (!StringUtil.isNull(orderBean.efcDiscount) || !StringUtil.isNull(orderBean.bizDiscount)) {
			rlDiscount.setVisibility(View.VISIBLE);
			if (StringUtil.isNull(orderBean.efcDiscount)) {
				rlEfcDiscount.setVisibility(View.GONE);
			} else {
				rlEfcDiscount.setVisibility(View.VISIBLE);
				tvEfcDiscount.setText(orderBean.efcDiscount);
			}
			if (StringUtil.isNull(orderBean.bizDiscount)) {
				rlBizDiscount.setVisibility(View.GONE);
			} else {
				rlBizDiscount.setVisibility(View.VISIBLE);
				tvBizDiscount.setText(orderBean.bizDiscount);
			}
		} else {
			rlDiscount.setVisibility(View.GONE);
		}
		// specialDeclare must be non-null; the click listener is attached only when it has
		// entries, so a hidden row has no handler.
		if (orderBean.specialDeclare.size() > 0) {
			rlSpecial.setVisibility(View.VISIBLE);
			//关联点击事件
			rlSpecial.setOnClickListener(onClick);
		} else {
			rlSpecial.setVisibility(View.GONE);
		}

		// Runs last, so the declaration request starts after the rest of the page is filled in;
		// its result is applied in the callback.
		getDeclareList();
	}

	//商业险是否有不计免赔
	private boolean isExitBj() {
		// Scans all of riskList, not only business risks, and stops at the first entry with
		// notDeductible == 1.
		boolean isHaveBj = false;
		for (BaoDanBean item : orderBean.riskList) {
			if (item.notDeductible == 1) {
				isHaveBj = true;
				break;
			}
		}
		return isHaveBj;
	}

	private void initInsurerPerson() {
		layoutInsurerPerson.setVisibility(View.VISIBLE);
		layoutInsurerCompany.setVisibility(View.GONE);
		TextView tvInsurerName = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_name);
		TextView tvInsurerCard = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_card);
		tvInsurerName.setText(applicantBean.name);
		tvInsurerCard.setText(applicantBean.idcard);
		LinearLayout layoutDetail = (LinearLayout) layoutInsurerPerson
				.findViewById(R.id.layout_underwritingPerson_detailInfo_linear);
		// The detail rows (sex, nation, birth date, address, issuing office, validity) show only
		// when areaCode equals "110000"; for any other code the detail container is hidden, and
		// areaCode must be non-null here.
		if (orderBean.areaCode.equals("110000")) {
			layoutDetail.setVisibility(View.VISIBLE);
			TextView tvInsurerSex = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_sex);
			TextView tvInsurerNation = (TextView) layoutInsurerPerson
					.findViewById(R.id.layout_underwritingPerson_tv_nation);
			TextView tvInsurerBirthday = (TextView) layoutInsurerPerson
					.findViewById(R.id.layout_underwritingPerson_tv_birthday);
			TextView tvInsurerAddress = (TextView) layoutInsurerPerson
					.findViewById(R.id.layout_underwritingPerson_tv_address);
			TextView tvInsurerOffice = (TextView) layoutInsurerPerson
					.findViewById(R.id.layout_underwritingPerson_tv_office);
			TextView tvInsurerStart = (TextView) layoutInsurerPerson
					.findViewById(R.id.layout_underwritingPerson_tv_start);
			tvInsurerSex.setText(applicantBean.sex);
			tvInsurerNation.setText(applicantBean.nation);
			tvInsurerBirthday.setText(applicantBean.born);
			tvInsurerAddress.setText(applicantBean.address);
			tvInsurerOffice.setText(applicantBean.issued);
			// An endDate that StringUtil.isNull treats as missing means open-ended validity, shown
			// as startDate followed by the fixed long-term text; otherwise the text is start, "一",
			// end.
			if (StringUtil.isNull(applicantBean.endDate)) {
				tvInsurerStart.setText(applicantBean.startDate + "一长期有效");
			} else {
				tvInsurerStart.setText(applicantBean.startDate + "一" + applicantBean.endDate);
			}
		} else {
			layoutDetail.setVisibility(View.GONE);
		}
	}

	/**
	 * A company party shows only its name and id number, with no area-dependent detail rows.
	 */
	private void initInsurerCompany() {
		layoutInsurerPerson.setVisibility(View.GONE);
		layoutInsurerCompany.setVisibility(View.VISIBLE);
		TextView tvName = (TextView) layoutInsurerCompany.findViewById(R.id.layout_underwritingCompany_tv_name);
		TextView tvCard = (TextView) layoutInsurerCompany.findViewById(R.id.layout_underwritingCompany_tv_card);
		tvName.setText(applicantBean.name);
		tvCard.setText(applicantBean.idcard);
	}

	private void initInsuredCompany() {
		layoutInsuredPerson.setVisibility(View.GONE);
		layoutInsuredCompany.setVisibility(View.VISIBLE);
		// The company child ids are the same in the applicant and insured containers, which is why
		// this lookup is limited to layoutInsuredCompany.
		TextView tvName = (TextView) layoutInsuredCompany.findViewById(R.id.layout_underwritingCompany_tv_name);
		TextView tvCard = (TextView) layoutInsuredCompany.findViewById(R.id.layout_underwritingCompany_tv_card);
		tvName.setText(insuredBean.name);
		tvCard.setText(insuredBean.idcard);
	}

	/**
	 * Mirrors initInsurerPerson but reads insuredBean and fills layoutInsuredPerson; init calls it
	 * only when insuredBean is non-null.
	 */
	private void initInsuredPerson() {
		layoutInsuredPerson.setVisibility(View.VISIBLE);
		layoutInsuredCompany.setVisibility(View.GONE);
		TextView tvInsuredName = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_name);
		TextView tvInsuredCard = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_card);
		tvInsuredName.setText(insuredBean.name);
		tvInsuredCard.setText(insuredBean.idcard);
		LinearLayout layoutDetail = (LinearLayout) layoutInsuredPerson
				.findViewById(R.id.layout_underwritingPerson_detailInfo_linear);
		if (orderBean.areaCode.equals("110000")) {
			layoutDetail.setVisibility(View.VISIBLE);
			TextView tvInsuredSex = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_sex);
			TextView tvInsuredNation = (TextView) layoutInsuredPerson
					.findViewById(R.id.layout_underwritingPerson_tv_nation);
			TextView tvInsuredBirthday = (TextView) layoutInsuredPerson
					.findViewById(R.id.layout_underwritingPerson_tv_birthday);
			TextView tvInsuredAddress = (TextView) layoutInsuredPerson
					.findViewById(R.id.layout_underwritingPerson_tv_address);
			TextView tvInsuredOffice = (TextView) layoutInsuredPerson
					.findViewById(R.id.layout_underwritingPerson_tv_office);
			TextView tvInsuredStart = (TextView) layoutInsuredPerson
					.findViewById(R.id.layout_underwritingPerson_tv_start);
			tvInsuredSex.setText(insuredBean.sex);
			tvInsuredNation.setText(insuredBean.nation);
			tvInsuredBirthday.setText(insuredBean.born);
			tvInsuredAddress.setText(insuredBean.address);
			tvInsuredOffice.setText(insuredBean.issued);
			if (StringUtil.isNull(insuredBean.endDate)) {
				tvInsuredStart.setText(insuredBean.startDate + "一长期有效");
			} else {
				tvInsuredStart.setText(insuredBean.startDate + "一" + insuredBean.endDate);
			}
		} else {
			layoutDetail.setVisibility(View.GONE);
		}
	}

	private void getDeclareList() {
		// The request is keyed by insurer id, area code and order code.
		CarHttpImp.getDeclareList(orderBean.prvId, orderBean.areaCode, orderBean.code, new HttpResultCallback() {

			@Override
			public void onSuccess(Object obj) {
				// The callback delivers the payload as Object, and it is cast to
				// List<DeclareBean>, so it must be that list.
				List<DeclareBean> declareList = (List<DeclareBean>) obj;
				setDeclareLayout(declareList);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// On failure only a log entry is written, and declareSelect and layoutDeclare keep
				// their current state, so the pay gate then depends on layoutDeclare's visibility
				// from the layout.
				LogUtil.e(TAG, "获取条款列表失败：" + strMsg);
			}
		});
	}

	// 设置条款部分布局
	private void setDeclareLayout(List<DeclareBean> declareList) {
		// A non-empty list shows the terms block and clears the checkbox so the user must opt in
		// again; an empty list marks the terms as accepted so payment is not blocked.
		if (declareList.size() > 0) {
			layoutDeclare.setVisibility(View.VISIBLE);
			declareSelect = false;
			TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_default);
			for (final DeclareBean bean : declareList) {
				DeclareTextView tvItem = new DeclareTextView(context);
				tvItem.setInsurerName(bean.name);
				tvItem.setTag(bean);
				tvItem.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An entry with an empty url does nothing when clicked.
						if (!TextUtils.isEmpty(bean.url)) {
							Bundle bundle = new Bundle();
							bundle.putInt("type", 8);
							bundle.putString("title", bean.name);
							// Only type 3 declarations get the order code appended; for example,
							// url ".../terms" with code "A1" becomes ".../terms?orderNo=A1".
							if (bean.type == 3) {
								bundle.putString("url", bean.url + "?orderNo=" + orderBean.code);
							} else {
								bundle.putString("url", bean.url);
							}
							ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
						}
					}
				});
				autoLayout.addView(tvItem);
			}
		} else {
			declareSelect = true;
			layoutDeclare.setVisibility(View.GONE);
		}
	}

	/**
	 * 启动页面-支付
	 * */
	private void startActToPayTypeSel() {
		// The server decides whether identity verification comes before payment; its Object result
		// is unboxed to boolean, so it must be a non-null Boolean.
		OrderHttpImp.needPayVerfyCode(orderBean.code, new HttpResultCallback() {
			@Override
			public void onFailure(int errorNo, String strMsg) {
				// On failure the server message is shown and the user stays on this page.
				ToastUtil.showShort(context, strMsg);
			}

			@Override
			public void onSuccess(Object obj) {
				boolean isNeed = (boolean) obj;
				// Both target screens receive the order and fromType 2, and the verification
				// screen also receives the applicant's phone.
				if (isNeed) {
					Bundle bundle = new Bundle();
					bundle.putInt("fromType", 2);
					bundle.putString("phone", orderBean.applicant.phone);
					bundle.putSerializable("order", orderBean);
					ActivityManager.getInstance().startActivity(context, IdentityVerifyAct.class, bundle);
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("order", orderBean);
					bundle.putInt("fromType", 2);
					ActivityManager.getInstance().startActivity(context, PayTypeSelectActivity.class, bundle);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics event "213" is recorded on every resume, not only the first.
		UMMobClickUtil.setMobClickAgent(context, "213");
	}

	OnClickEvent onClick = new OnClickEvent() {

		@Override
		public void singleClick(View v) {
			// Dispatches on view id, and any id without a case is ignored.
			switch (v.getId()) {
				case R.id.common_control_left_iv: //左边返回事件
					showBackDialog();
					break;
				case R.id.common_control_right_iv: //右边分享事件
					toShare();
					break;
				case R.id.act_order_sure_btn:
					// Payment goes on when the terms block is hidden or the box is checked, and
					// the analytics event "453" fires only on that path.
					if (layoutDeclare.getVisibility() == View.VISIBLE && !declareSelect) {
						ToastUtil.showShort(context, "请阅读并同意条款信息");
					} else {
						//埋点
						UMMobClickUtil.setMobClickAgent(context, "453");
						startActToPayTypeSel();
					}
					break;
				case R.id.act_order_sure_isShow_money:
					// Hides or shows the commission row and swaps the eye icon, keeping
					// isShowPoint equal to whether rlPoint is visible.
					if (isShowPoint) {
						rlPoint.setVisibility(View.GONE);
						ivShowPoint.setImageResource(R.mipmap.icon_eye_close);
						isShowPoint = false;
					} else {
						rlPoint.setVisibility(View.VISIBLE);
						ivShowPoint.setImageResource(R.mipmap.icon_eye_open);
						isShowPoint = true;
					}
					break;
				case R.id.act_orderSure_special_layout:
					Intent intent = new Intent(context, SpecialAct.class);
					// The cast needs the runtime list to be Serializable; the whole list is passed
					// under "infoList".
					intent.putExtra("infoList", (Serializable) orderBean.specialDeclare);
					startActivity(intent);
					break;
				case R.id.checked_tv:
					// Flips declareSelect and shows the checkbox icon that matches the new state.
					if (declareSelect) {
						declareSelect = false;
						TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_default);
					} else {
						declareSelect = true;
						TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_selected);
					}
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Only the first BACK key-down (repeat count 0) is consumed to show the dialog; repeats
		// while the key is held, and all other keys, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showBackDialog();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * 返回首页，并刷新
	 * */
	private void myfinish() {
		// Both events are posted before finish() closes this activity; BackHomeBean carries true
		// and EChangePage carries 1.
		EventBus.getDefault().post(new BackHomeBean(true));
		EventBus.getDefault().post(new EChangePage(1));
		finish();
	}

	/**
	 * 显示返回的的dialog
	 * */
	private void showBackDialog() {
		// Only the positive button leads to myfinish; the negative button is given no listener.
		new WAlertDialog.Builder(context).setMessage("您的订单暂未支付，未支付订单24小时后失效，确认返回订单列表页面？")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						myfinish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 返回首页时关闭本页面
	 * */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void backHome(BackHomeBean bean) {
		// Finishes on any BackHomeBean delivered to it, on the main thread, whatever the bean
		// contains.
		finish();
	}

	/**
	 * 分享数据
	 */
	public void toShare() {
		// Nothing is shared without at least one risk and a car number; this check comes before
		// showProgress, so an early return here needs no cleanup.
		if (orderBean == null || orderBean.riskList == null || orderBean.riskList.size() == 0
				|| TextUtils.isEmpty(orderBean.carNo)) {
			return;
		}

		showProgress("正在准备分享...");
		// 标题
		String title = orderBean.carNo + "的车险订单";

		// 分享内容和保费
		StringBuilder sb = new StringBuilder();
		// Accumulates the business premiums as a double so the later division by 100 keeps
		// fractions.
		double bizPremiumTotal = 0;
		for (BaoDanBean Data : orderBean.riskList) {
			// Basic risks, found here by the literal codes "JQ01" and "CC01", are listed one by
			// one with premiumActual + ncfPremium, and all other risks are summed into one
			// business line; riskCode must be non-null.
			if (Data.riskCode.equals("JQ01") || Data.riskCode.equals("CC01")) {
				sb.append(Data.riskName + ":￥" + MoneyUtil.convert((Data.premiumActual + Data.ncfPremium) / 100.0) + ";");
			} else {
				bizPremiumTotal += Data.premiumActual + Data.ncfPremium;
			}
		}
		if (bizPremiumTotal > 0) {
			// Because bizPremiumTotal is a double, / 100 keeps fractions: for example, 155000
			// gives 1550.0.
			sb.append("商业险:￥" + MoneyUtil.convert(bizPremiumTotal / 100) + "。");
		}
		// sb is empty only when there is no basic risk and the business sum is not positive;
		// sharing then stops after the progress is hidden.
		if (TextUtils.isEmpty(sb.toString())) {
			disProgress();
			return;
		}
		sb.append("点击查看详情");
		// 分享url
		String shareUrl = "";
		if (orderBean != null && !TextUtils.isEmpty(orderBean.code)) {
			// The share link carries the current user id and the order code as query parameters.
			shareUrl = VolleyHttpUrl.share_order + "?uid=" + UserManager.getUserID() + "&orderCode=" + orderBean.code;
		}
		if (TextUtils.isEmpty(shareUrl)) {
			disProgress();
			return;
		}

		new ShareAction(OrderSureActivity.this)
				.withText(sb.toString())
				.withTitle(title)
				.withTargetUrl(shareUrl)
				.withMedia(new UMImage(context, R.mipmap.icon_order_share))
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

		// The progress is hidden as soon as open() returns, not when a share callback runs; the
		// callbacks only show a toast.
		disProgress();
	}
}
