/*
 * Drives the app's home screen: a banner carousel, a plate-number form for quoting or renewing car
 * insurance, a pager of product categories and a row of shortcut links. onCreateView binds the
 * views, init wires the listeners, and loadData fetches the hot product list, the city list, the
 * insurer list for the chosen city and the insurer type list, storing results in fields or in
 * GDApplication caches. The Next button runs toNext, which validates the plate and then branches
 * by tab and insurer config into manual quoting, a direct car-details screen, a car lookup that
 * adds the car and then polls for its data, or a polled renewal query. Polls retry through
 * mHandler every 5 seconds and are cancelled when the progress view is dismissed or the fragment
 * is destroyed. EventBus messages switch to the renewal tab, fill in a plate, refresh the unread
 * badge or reload data after login changes.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;

import android.util.Log;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.BannerBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CarNumHistroyBean;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.HomeDataBean;
import com.ixrono.app.datacenter.bean.HotInsureBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.InsurerCompanyBean;
import com.ixrono.app.datacenter.bean.InsurerListBean;
import com.ixrono.app.datacenter.bean.ProvinceBean;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.bean.UpInsuranceInfo;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.db.CarHistroyDatabaseHelper;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.ConfigHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.tab.order.OfferHistroyActivity;
import com.ixrono.app.tab.order.OrderListCarActivity;
import com.ixrono.app.tab.zone.IncentiveCarActivity;
import com.ixrono.app.tab.zone.MessageListAct;
import com.ixrono.app.ui.wight.AutoBannerView;
import com.ixrono.app.ui.wight.CitySecondaryLinkageDialog;
import com.ixrono.app.ui.wight.HomeRuleDialog;
import com.ixrono.app.ui.wight.InsureComListDialog;
import com.ixrono.app.ui.wight.MyViewPager;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;
import com.ixrono.app.ui.wight.PasteEditText;
import com.ixrono.app.ui.wight.SelectAreaDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.gradationscroll.GradationScrollView;
import com.ixrono.app.utils.AllCapTransformationMethod;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.InputToolUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.TextDrawableUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment implements GradationScrollView.ScrollViewListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * The view fields below are bound by ButterKnife.inject in onCreateView, so they stay null
     * until the layout has been inflated and must not be touched earlier.
     */
    @InjectView(R.id.banner)
    AutoBannerView mBanner;
    @InjectView(R.id.fg_home_area_tv)
    TextView tvArea;
    @InjectView(R.id.fg_home_cityHeader_tv)
    TextView tvCityHeader;
    @InjectView(R.id.fg_home_et_number)
    PasteEditText etCarNumber;
    @InjectView(R.id.fg_home_tv_newCar)
    TextView tv_newCar;
    @InjectView(R.id.fg_home_tv_queryHistory)
    TextView tv_queryHistory;
    @InjectView(R.id.fg_home_tv_rule)
    TextView tv_rule;
    @InjectView(R.id.fg_home_insureList_tv)
    TextView tvHotInsureTitle;
    @InjectView(R.id.fg_home_mainInsure_layout)
    RelativeLayout hotInsureLayout;
    @InjectView(R.id.fg_home_hotInsure_linear)
    LinearLayout hotInsureLinear;
    @InjectView(R.id.fg_home_hotInsure_tabs)
    PagerSlidingTabStrip hotInsureTabs;
    @InjectView(R.id.fg_home_hotInsure_tabs2)
    PagerSlidingTabStrip hotInsureTabs2;
    @InjectView(R.id.fg_home_hotInsure_vp)
    MyViewPager hotInsureVp;
    @InjectView(R.id.fg_home_tab_layout)
    LinearLayout layoutTab;
    @InjectView(R.id.fg_home_tab_insure_tv)
    TextView tvTabInsure;
    @InjectView(R.id.fg_home_tab_renewal_layout)
    RelativeLayout layoutTabRenewal;
    @InjectView(R.id.fg_home_tab_renewalFirst_iv)
    ImageView ivRenewalFirst;
    @InjectView(R.id.fg_home_area_arrow)
    ImageView ivAreaArrow;
    @InjectView(R.id.fg_home_rl_area)
    RelativeLayout layoutArea;
    @InjectView(R.id.fg_home_insureCom_tv)
    TextView tvInsureCom;
    @InjectView(R.id.fg_home_rl_insureCom)
    RelativeLayout rlInsureCom;
    @InjectView(R.id.fg_home_new_tv)
    TextView tvNewUser;
    @InjectView(R.id.fg_home_reward_tv)
    TextView tvReward;
    @InjectView(R.id.fg_home_order_tv)
    TextView tvOrder;
    @InjectView(R.id.fg_home_claim_tv)
    TextView tvClaim;
    @InjectView(R.id.fg_home_service_tv)
    TextView tvService;
    @InjectView(R.id.fg_home_offer_histroy_tv)
    TextView tvOfferHistroy;
    @InjectView(R.id.fg_home_fast_btn)
    TextView tvNext;
    @InjectView(R.id.fg_home_top_title_message)
    ImageView ivTopMsg;
    @InjectView(R.id.fg_home_insureComHint_tv)
    TextView tvInsureComHint;
    @InjectView(R.id.fg_home_swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.fg_home_partner_recycler)
    RecyclerView recyclerPartner;
    @InjectView(R.id.fg_home_partner_linear)
    LinearLayout partnerLinear;
    @InjectView(R.id.fg_home_zhongAn_layout)
    LinearLayout layoutZA;
    @InjectView(R.id.fg_home_zhongAn_iv)
    ImageView ivZACar;
    @InjectView(R.id.fg_home_car_layout)
    LinearLayout layoutCar;
    @InjectView(R.id.fg_home_mainInsure_iv1)
    ImageView hotInsureImage1;
    @InjectView(R.id.fg_home_mainInsure_iv2)
    ImageView hotInsureImage2;
    @InjectView(R.id.fg_home_mainInsure_iv3)
    ImageView hotInsureImage3;
    @InjectView(R.id.hint_listview)
    RecyclerView popListView;
    @InjectView(R.id.fg_home_scrollview)
    GradationScrollView scrollView;
    @InjectView(R.id.fg_home_top_title)
    RelativeLayout rlTopTitle;
    @InjectView(R.id.fg_home_top_title_ivBg)
    ImageView ivTopBg;
    @InjectView(R.id.fg_home_hotMain_layout)
    LinearLayout layoutHotMain;
    @InjectView(R.id.common_control_img_unRead)
    ImageView ivUnRead;
    /**
     * Taken from getContext() in onCreateView. Every toast, dialog, preference read and activity
     * launch below uses it.
     */
    private Context context;
    private DisplayMetrics dm;
    private List<BannerBean> mBannerList;
    private LinearLayoutManager mManager;
    /**
     * Banner height in pixels, measured once by the global layout listener in init. It stays 0
     * until that first layout, and both the title fade range and the scroll-to-input offset are
     * derived from it.
     */
    private int imgBannerHeight;
    /**
     * City whose insurer list is loaded on startup. getCityList chooses it from the saved
     * "city_code" preference or falls back to the first sub-city of the first province. loadData
     * checks it for null to decide whether the city list is still needed.
     */
    private CityBean mLastCity;
    private PopupAdapter popAdapter;
    private HomeDataBean homeDataBean;
    private boolean hotInsureSuccess;// 热销保险广告加载成功
    private MyPagerAdapter mPagerAdapter;
    /**
     * Index of the selected hot-product tab. It is restored after setHotInsureData rebuilds the
     * pager, and it is used to recolour whichever tab strip is visible.
     */
    private int curPosition;
    private HomeLifeFragment fragment;
    /**
     * Upper-cased text of the plate field without the province prefix, set by checkInput. Every
     * request and screen built from it puts tvCityHeader's text in front to form the full plate.
     */
    private String strCarNo;
    /**
     * Web page URL fetched by getZAUrl. The image click handler opens it only when it is
     * non-empty.
     */
    private String zabxH5;
    /**
     * Latest renewal query result. showNotRuleRenewalInfo and the different-company dialog read
     * this field later, after the callback that stored it has returned.
     */
    private RenewalInfoBean mRenewalInfoBean;
    /**
     * Insurer currently picked for quoting or renewal. toNext and the request helpers dereference
     * its config without null checks, so they rely on curComList being non-empty, which
     * getInsureComList guarantees will also make this non-null.
     */
    private InsurerCompany selectInsureCom;
    /**
     * City the current insurer list belongs to, set only when getInsureComList succeeds. Its code
     * and name go with every quote and renewal request.
     */
    private CityBean curCityBean;
    /**
     * Time in milliseconds when serviceAddCarInfo started. Paired with the current time, it
     * reports how long the car lookup took to the analytics helper.
     */
    private long startTime;
    private int imageHeight;// 距离左上角消息的高度
    private int scrollHeight;// home下滚距离
    /**
     * Message codes handled by mHandler. The two query codes re-run a poll after a 5-second delay;
     * the scroll code runs 100 ms after the hint list opens.
     */
    private static final int HANDLER_CODE_QUERY_CAR = 100;// 查询车辆
    private final static int HANDLER_CODE_QUERY_RENEWAL = 200;// 查询续保
    private final static int HANDLER_CODE_SCROLL = 300;// 滚动到输入框
    /**
     * Request code for CarQueryHistoryAct. onActivityResult only reacts to this code together with
     * result code 1.
     */
    private final int INTENT_REQUEST_CODE_HISTROY = 3;
    private int homeTab = 1;// 1代表报价，2代表续保
    /**
     * Insurers for the current city, refilled on each successful getInsureComList. An empty list
     * is treated as a failed load: several actions show the network error toast and call loadData
     * again.
     */
    private List<InsurerCompany> curComList = new ArrayList<>();
    /**
     * Identifier returned by the add-car-info request and forwarded to ConfirmCarInfoActivity as
     * "infoCode". When it is empty, the car code from the lookup result is used instead.
     */
    private String carInfoCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for the @Subscribe handlers at the end of the class. onDestroy unregisters.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.inject(this, view);
        context = getContext();
        // Order matters here: views must be bound and listeners wired before initData and
        // loadData, because their callbacks write straight into those views.
        init(view);
        setMessageUnread();
        initData();
        loadData();
        return view;
    }

    /**
     * Wires every click, text, scroll and refresh listener and sets the one-time hint visibility.
     * It also measures the banner after the first layout and only then attaches this fragment as
     * the scroll listener, so onScrollChanged never runs before imageHeight has been computed.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        dm = getResources().getDisplayMetrics();
        ivTopMsg.setOnClickListener(onClick);
        rlInsureCom.setOnClickListener(onClick);
        // Shows the plate in capitals. checkInput and showPopup upper-case the raw text on their
        // own before using it.
        etCarNumber.setTransformationMethod(new AllCapTransformationMethod());
        tvNext.setOnClickListener(onClick);
        etCarNumber.setOnClickListener(onClick);
        tvCityHeader.setOnClickListener(onClick);// 所在地
        tv_newCar.setOnClickListener(onClick);// 新车投保
        tv_queryHistory.setOnClickListener(onClick);// 历史查询
        tv_rule.setOnClickListener(onClick);// 规则

        layoutArea.setOnClickListener(onClick);// 地区
        tvTabInsure.setOnClickListener(onClick);
        layoutTabRenewal.setOnClickListener(onClick);
        ivZACar.setOnClickListener(onClick);
        hotInsureImage1.setOnClickListener(onClick);
        hotInsureImage2.setOnClickListener(onClick);
        hotInsureImage3.setOnClickListener(onClick);
        tvNewUser.setOnClickListener(onClick);
        tvReward.setOnClickListener(onClick);
        tvOrder.setOnClickListener(onClick);
        tvClaim.setOnClickListener(onClick);
        tvService.setOnClickListener(onClick);
        tvOfferHistroy.setOnClickListener(onClick);

        // banner轮播图添加点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            // Banners with jumpType 0 do nothing. When isLogin is 1 a logged-in user gets the
            // shareable web page built from the banner, and anyone else is sent to login.
            // Otherwise the plain web view opens with type 5. The analytics id is the position
            // plus 100, so the third banner (position 2) records "102".
            @Override
            public void OnBannerClick(final int position) {
                // Bounds check, because the carousel position could point past a list that was
                // replaced by a later refresh.
                if (mBannerList != null && mBannerList.size() > position) {
                    BannerBean banner = mBannerList.get(position);
                    if (banner.jumpType != 0) {
                        if (banner.isLogin == 1) {
                            if (UserManager.isLogin()) {
                                startHotInsureWebAct(caseToHotInsureBean(mBannerList.get(position)));
                                UMMobClickUtil.setMobClickAgent(context, String.valueOf(position + 100));
                            } else {
                                ActivityManager.getInstance().startActivity(context, LoginFirstActivity.class);
                            }
                        } else {
                            UMMobClickUtil.setMobClickAgent(context, String.valueOf(position + 100));
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mBannerList.get(position).jumpURL);
                            bundle.putInt("type", 5);
                            ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
                        }
                    }
                }
            }
        });
        mManager = new LinearLayoutManager(getActivity());
        mManager.setAutoMeasureEnabled(true);
        popListView.setLayoutManager(mManager);
        // Hint list of earlier plates. Tapping an entry fills the plate field, moves the cursor to
        // the end and closes the list.
        popAdapter = new PopupAdapter(context);
        popAdapter.setPopup(new PopupAdapter.ItemTextClickListener() {
            @Override
            public void onItemClickListener(String strText) {
                if (etCarNumber != null) {
                    etCarNumber.setText(strText);
                    etCarNumber.setSelection(strText.length());
                }
                dismissHintListView();
            }
        });
        popListView.setAdapter(popAdapter);
        etCarNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Reads the field itself rather than s. The hint list stays open while the field is
            // empty or holds anything other than exactly 7 characters, and it closes once 7 are
            // typed. Because showPopup re-filters on each call, the suggestions narrow as the user
            // types.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curStr = etCarNumber.getText().toString();
                if (StringUtil.isNull(curStr) || etCarNumber.length() != 7) {
                    showPopup();
                } else {
                    dismissHintListView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Pull-to-refresh reloads through loadData. The hot product callbacks clear the spinner on
        // success and on failure.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // One-time hints: the insurer hint shows until the insurer dialog has been opened once,
        // and the renewal badge shows until the renewal tab has been opened once. Both store 1
        // under their preference key.
        if (SharedPreferenceUtil.getInt(context, "insurer_first") == 1) {
            tvInsureComHint.setVisibility(View.GONE);
        } else {
            tvInsureComHint.setVisibility(View.VISIBLE);
        }

        if (SharedPreferenceUtil.getInt(context, "renewal_first") == 1) {
            ivRenewalFirst.setVisibility(View.GONE);
        } else {
            ivRenewalFirst.setVisibility(View.VISIBLE);
        }
        // Any drag on the scroll view hides the hint list. Returning false lets the scroll view
        // still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    dismissHintListView();
                }
                return false;
            }
        });
        scrollView.setOnClickListener(onClick);

        // Pull-to-refresh is enabled only when the content is scrolled to the very top, so
        // dragging down inside scrolled content scrolls instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                refreshLayout.setEnabled(scrollView.getScrollY() == 0);
            }
        });

        ViewTreeObserver vto = mBanner.getViewTreeObserver(); // 轮播图的高度会改变,所以设置监听器进行计算
        // Measured once: the listener removes itself on its first call. Example: a 600 px banner
        // under a 120 px title bar gives imageHeight = 600 - 240 = 360, the scroll distance over
        // which the title bar fades in.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgBannerHeight = mBanner.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTopTitle.getLayoutParams();
                imageHeight = imgBannerHeight - params.height * 2;
                scrollView.setScrollViewListener(HomeFragment.this);
            }
        });
    }

    /**
     * Safe to call at any time; it only hides the list when it is visible and the view has been
     * bound.
     */
    public void dismissHintListView() {
        if (popListView != null && popListView.getVisibility() == View.VISIBLE) {
            popListView.setVisibility(View.GONE);
        }
    }


    /**
     * Runs when the progress view goes away. It cancels in-flight add, query and renewal requests
     * by tag and drops queued retry and scroll messages, so a pending poll does not restart after
     * dismissal.
     */
    @Override
    protected void progressDismissCallback() {
        super.progressDismissCallback();
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_INFO_ADD);
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_INFO_QUERY_NEW);
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_QUERY_RENEWAL_NEW);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides the plate suggestions when another tab replaces this fragment, so the list does not
     * reappear later.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dismissHintListView();
        }
    }

    /**
     * Builds the hint list from the stored plate history. Entries are kept when the typed text is
     * a prefix of them, or all of them when the field is empty; they are then de-duplicated and
     * cut to the first two. Example: typed "A1" against history ["A12","B1","A12","A19"] gives
     * ["A12","A12","A19"], then ["A12","A19"], and both are shown. Finally it schedules a scroll
     * that brings the input into view.
     */
    private void showPopup() {
        // If focus cannot be taken, the field is made focusable, focus is requested again and the
        // keyboard is shown, so the list always appears next to an active input.
        if (!etCarNumber.requestFocus()) {
            etCarNumber.setFocusable(true);
            etCarNumber.setFocusableInTouchMode(true);
            etCarNumber.requestFocus();
            etCarNumber.requestFocusFromTouch();
            InputToolUtil.ShowKeyboard(etCarNumber);
        }
        List<String> tempHistory = new ArrayList<String>();
        String curStr = etCarNumber.getText().toString().toUpperCase();
        List<CarNumHistroyBean> tempList = CarHistroyDatabaseHelper.getHelper(context).queryAll();
        for (CarNumHistroyBean bean : tempList) {
            String historyNum = bean.getCarNum();
            if (curStr.length() > 0) {
                // Guards the substring call: history entries shorter than the typed text cannot
                // match and would otherwise throw.
                if (historyNum.length() >= curStr.length()) {
                    if (historyNum.substring(0, curStr.length()).equals(curStr.substring(0, curStr.length()))) {
                        tempHistory.add(bean.getCarNum());
                    }
                }
            } else {
                tempHistory.add(bean.getCarNum());
            }
        }

        List<String> filterList = removeDuplicate(tempHistory);
        historyData.clear();
        if (filterList.size() > 2) {

            historyData.add(filterList.get(0));
            historyData.add(filterList.get(1));
        } else {
            historyData.addAll(filterList);
        }
        if (popAdapter != null) {
            popAdapter.resetData(historyData);
        }
        popListView.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(HANDLER_CODE_SCROLL, 100);
    }

    /**
     * Backing list handed to the hint adapter; it is cleared and refilled on each showPopup.
     */
    private List<String> historyData = new ArrayList<>();

    /**
     * Keeps the first occurrence of each string in its original order. Uses list contains, so the
     * cost grows with the square of the size, which is fine for a handful of history entries. A
     * null or empty input is not guarded; an empty input gives an empty result.
     */
    public List<String> removeDuplicate(List<String> list) {
        List<String> listTemp = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    /**
     * Shows the unread dot when the message manager reports an unread message. It is called at
     * creation and on each MessageReadStatusChange event.
     */
    public void setMessageUnread() {
        if (MessageManager.getInstance(context).hasUnReadMessage()) {
            ivUnRead.setVisibility(View.VISIBLE);
        } else {
            ivUnRead.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the partner logo grid, four per row, only when the app config has been loaded and
     * contains logos; otherwise the whole section is hidden. It reads the config once at creation
     * and does not refresh on reload.
     */
    private void initData() {
        if (GDApplication.configBean != null && GDApplication.configBean.insurer_logos != null && GDApplication.configBean.insurer_logos.size() > 0) {
            partnerLinear.setVisibility(View.VISIBLE);
            GridLayoutManager partnerManager = new GridLayoutManager(context, 4);
            partnerManager.setSmoothScrollbarEnabled(false);
            partnerManager.setAutoMeasureEnabled(true);
            recyclerPartner.setLayoutManager(partnerManager);
            recyclerPartner.setAdapter(new PartnerCompanyAdapter(context, GDApplication.configBean.insurer_logos));
        } else {
            partnerLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh adapter over the given categories and binds it to the top tab strip. A page
     * listener records which tab is shown and sends an analytics event for each of the five known
     * category titles.
     */
    private void initHotInsureViePage(List<HomeDataBean.HotInsureListBean> newList) {
        mPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), newList);
        hotInsureVp.setAdapter(mPagerAdapter);
        hotInsureTabs.setViewPager(hotInsureVp);
        hotInsureVp.setOffscreenPageLimit(3);
        hotInsureVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Stored before the null check so the restore logic in setHotInsureData and
                // onScrollChanged still sees the latest tab. requestLayout lets the pager resize
                // to the new page.
                curPosition = position;
                hotInsureVp.requestLayout();
                if (mPagerAdapter == null) {
                    return;
                }
                if (!StringUtil.isNull(mPagerAdapter.getPageTitle(position).toString())) {
                    if (mPagerAdapter.getPageTitle(position).equals("意外险")) {
                        UMMobClickUtil.setMobClickAgent(context, "156");
                    } else if (mPagerAdapter.getPageTitle(position).equals("重疾险")) {
                        UMMobClickUtil.setMobClickAgent(context, "157");
                    } else if (mPagerAdapter.getPageTitle(position).equals("医疗险")) {
                        UMMobClickUtil.setMobClickAgent(context, "158");
                    } else if (mPagerAdapter.getPageTitle(position).equals("寿险")) {
                        UMMobClickUtil.setMobClickAgent(context, "159");
                    } else if (mPagerAdapter.getPageTitle(position).equals("年金险")) {
                        UMMobClickUtil.setMobClickAgent(context, "160");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 保留全部页面，避免Fragment被销毁
        hotInsureVp.setOffscreenPageLimit(mPagerAdapter.getCount());
    }

    /**
     * Pager adapter with one HomeLifeFragment per category. Each page gets its category type and
     * its activities list as arguments. Types and titles are copied into parallel lists when the
     * adapter is built, so later changes to the source list are not seen.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        List<HomeDataBean.HotInsureListBean> mData = new ArrayList<>();
        List<Integer> mTypeList = new ArrayList<>();
        List<String> mNameList = new ArrayList<>();

        /**
         * A null list leaves all three lists empty, giving a pager with zero pages.
         */
        public MyPagerAdapter(FragmentManager fm, List<HomeDataBean.HotInsureListBean> newList) {
            super(fm);
            if (newList != null) {
                mData.clear();
                mTypeList.clear();
                mNameList.clear();
                for (int i = 0; i < newList.size(); i++) {
                    mTypeList.add(newList.get(i).type);
                    mNameList.add(newList.get(i).desc);
                }
                mData.addAll(newList);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNameList.get(position);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page whenever the
         * adapter's data-changed notification is called.
         */
        @Override
        public int getItemPosition(Object object) {
            //没有缓存
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each new page is also stored in the outer fragment field, so that field always holds
            // the most recently created page.
            fragment = new HomeLifeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", mTypeList.get(position));
            // The cast requires the activities list to be Serializable at runtime, or
            // putSerializable fails with a ClassCastException.
            bundle.putSerializable("typeList", (Serializable) mData.get(position).activities);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Applies the hot product data. The three main product images appear only when exactly three
     * main items arrive; any other count hides that block, which keeps the get(0..2) calls in the
     * click handler in range once the block is visible. The tab pager is rebuilt from activityList
     * and the previously selected tab is restored.
     */
    private void setHotInsureData() {
        // Set on every successful load. onScrollChanged checks it before swapping tab strips, so
        // it never binds strips to an empty pager.
        hotInsureSuccess = true;
        if (homeDataBean.mainInsureList != null && homeDataBean.mainInsureList.size() == 3) {
            hotInsureLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtil.INSTANCE.loadRoundImageView(hotInsureImage1, homeDataBean.mainInsureList.get(0).picURL2);
            ImageLoaderUtil.INSTANCE.loadRoundImageView(hotInsureImage2, homeDataBean.mainInsureList.get(1).picURL2);
            ImageLoaderUtil.INSTANCE.loadRoundImageView(hotInsureImage3, homeDataBean.mainInsureList.get(2).picURL2);
        } else {
            hotInsureLayout.setVisibility(View.GONE);
        }
        if (homeDataBean.activityList != null && homeDataBean.activityList.size() > 0) {
            hotInsureLinear.setVisibility(View.VISIBLE);
            tvHotInsureTitle.setText(StringUtil.isNull(homeDataBean.title) ? "" : homeDataBean.title);
            // The adapter is rebuilt instead of updated, so refreshes with a different category
            // count are handled. If curPosition is past the new page count, setCurrentItem clamps
            // it.
            mPagerAdapter = null;
            initHotInsureViePage(homeDataBean.activityList);
            setOverflowShowingAlways();
            setTabsValue();
            hotInsureTabs.updateTextColor(curPosition);
            hotInsureVp.setCurrentItem(curPosition);
        } else {
            hotInsureLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab底部线的高度
        hotInsureTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.parseColor("#ff7124"));
        // 设置字体大小
        hotInsureTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        // The first colour is for unselected tabs and the second for the selected one.
        hotInsureTabs.setTextColor(ContextCompat.getColor(context, R.color.color_999999), ContextCompat.getColor(context, R.color.color_333333));

        // 设置Tab底部线的高度
        hotInsureTabs2.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.parseColor("#ff7124"));
        // 设置字体大小
        hotInsureTabs2.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        hotInsureTabs2.setTextColor(ContextCompat.getColor(context, R.color.color_999999), ContextCompat.getColor(context, R.color.color_333333));
    }

    /**
     * 通过反射让系统认为设备没有实体菜单键
     */
    private void setOverflowShowingAlways() {
        // Runs each time the hot product data is applied. Any failure, such as the field not
        // existing on the running platform, is only printed, and the screen carries on.
        try {
            ViewConfiguration config = ViewConfiguration.get(getActivity());
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the shareable web page for a product or banner. The bean travels in the extras under
     * "bean".
     */
    private void startHotInsureWebAct(HotInsureBean hotInsureBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", hotInsureBean);
        ActivityManager.getInstance().startActivity(context, HotInsureWebActivity.class, bundle);
    }

    /**
     * Entry point of the Next button. Order of checks: login, then partner qualification (when the
     * config requires it and the user's status is not 1), then plate validation, then a loaded
     * insurer list. Quote tab: new car goes to manual quoting with type 500; an insurer marked
     * isManual goes to manual quoting with type 400; skipCarThree opens the car details screen
     * directly; anything else adds the car and polls for its data. Renewal tab: queries renewal
     * unless the insurer's callWay is 5.
     */
    private void toNext() {
        // Clears any renewal data cached at app level before a new flow starts.
        GDApplication.renewalInfo = null;
        if (!UserManager.isLogin()) {
            startActivity(LoginFirstActivity.class);
        } else if (GDApplication.configBean != null && GDApplication.configBean.checkQualificationStatus == 1 && UserManager.getQualificationStatus() != 1) {
            Intent intent = new Intent(context, WebViewActivity.class);
            Bundle bundle = new Bundle();
            // Qualification page address with the user id appended as the innerCode query
            // parameter.
            bundle.putSerializable("url", VolleyHttpUrl.PARTNER_QUALIFICATION_URL
                    + "?innerCode=" + UserManager.getUserID());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (checkInput()) {
            if (curComList.size() == 0) {
                ToastUtil.showShort(context, getString(R.string.net_error_content));
                loadData();
            } else if (homeTab == 1) {
                UMMobClickUtil.setMobClickAgent(context, "129");
                if (tv_newCar.isSelected()) {
                    toArtificialInsureConfiguration(500);
                } else if (selectInsureCom.config.isManual == 1) {
                    toArtificialInsureConfiguration(400);
                } else if (selectInsureCom.config.skipCarThree == 1) {
                    startCarThree();
                } else {
                    serviceAddCarInfo();
                }
            } else {
                if (selectInsureCom.config.callWay != 5) {
                    UMMobClickUtil.setMobClickAgent(context, "119");
                    queryRenewal();
                } else {
                    showNotSupportRenewal();
                }
            }
        }
    }

    /**
     * 切换新车投保状态
     */
    private void changeNewCarStatus() {
        if (tv_newCar.isSelected()) {
            tv_newCar.setSelected(false);
            tvNext.setText(String.valueOf("报价"));
            etCarNumber.setEnabled(true);
            etCarNumber.setClearEnabled(true);
            etCarNumber.setText(String.valueOf(""));
        } else {
            tv_newCar.setSelected(true);
            tvNext.setText(String.valueOf("人工报价"));
            etCarNumber.setEnabled(false);
            etCarNumber.setClearEnabled(false);
            etCarNumber.setText(String.valueOf("*_*新"));
            etCarNumber.setClearDrawableVisible(false);
        }
    }

    /**
     * Opens the insurance configuration screen for manual quoting. The type passed in is forwarded
     * as "fromType" (400 or 500 from toNext), and the full plate is built from the prefix plus
     * strCarNo. Needs checkInput to have run first so strCarNo is set.
     */
    private void toArtificialInsureConfiguration(int type) {
        Intent intent = new Intent(getActivity(), InsureConfigurationActivity.class);
        intent.putExtra("carNo", tvCityHeader.getText().toString() + strCarNo);
        intent.putExtra("cityCode", curCityBean.cityCode);
        intent.putExtra("cityName", curCityBean.cityName);
        intent.putExtra("selectComCode", selectInsureCom.insurerCode);
        intent.putExtra("selectComName", selectInsureCom.shortName);
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = tvCityHeader.getText().toString() + strCarNo;
        intent.putExtra("carInfoBean", carInfoBean);
        intent.putExtra("fromType", type);
        startActivity(intent);
        ToastUtil.showShort(getContext(), "请选择投保方案，我们将为您提供专业的人工服务。");
    }

    /**
     * 该地区不支持续保提醒
     */
    WAlertDialog.Builder dialogNotSupportRenewal;

    /**
     * The builder is created once and reused; its message never changes.
     */
    private void showNotSupportRenewal() {
        if (dialogNotSupportRenewal == null) {
            dialogNotSupportRenewal = new WAlertDialog.Builder(context).setMessage("该地区暂不支持续保功能").setPositiveButton("知道了", null);
        }
        dialogNotSupportRenewal.show();
    }

    /**
     * Switches the form to the renewal tab. When the current insurer has renewalType 0, it selects
     * the first insurer that supports renewal; when there is none, it shows a toast and leaves
     * everything unchanged, including homeTab. Leaving new-car mode clears the placeholder plate,
     * and the new-car toggle is hidden because renewal needs a real plate.
     */
    private void setRenewalTab() {
        if (selectInsureCom.config.renewalType == 0) {
            List<InsurerCompany> renewalList = getShowCompanyList(2);
            if (renewalList.size() > 0) {
                selectInsureCom = renewalList.get(0);
                setSelectCompany();
            } else {
                ToastUtil.showShort(context, "本地区暂不支持一键续保");
                return;
            }
        }
        // The renewal badge is hidden for good on the first visit to this tab.
        if (SharedPreferenceUtil.getInt(context, "renewal_first") != 1) {
            ivRenewalFirst.setVisibility(View.GONE);
            SharedPreferenceUtil.setInt(context, "renewal_first", 1);
        }
        layoutTab.setBackgroundResource(R.mipmap.img_home_renewal_select);

        if (tv_newCar.isSelected()) {
            etCarNumber.setText(String.valueOf(""));
        }
        tv_newCar.setSelected(false);
        tv_newCar.setVisibility(View.GONE);
        etCarNumber.setEnabled(true);
        etCarNumber.setClearEnabled(true);
        tvNext.setText("续保");
        homeTab = 2;
    }

    /**
     * Shows the selected insurer and resets the plate prefix to its defaultCarBelong, with a fixed
     * prefix as fallback. The prefix is also stored in GDApplication.areaHeader for other screens.
     * The arrow on the prefix appears only when its click handler would actually open the area
     * picker.
     */
    private void setSelectCompany() {
        if (!TextUtils.isEmpty(selectInsureCom.config.defaultCarBelong)) {
            tvCityHeader.setText(selectInsureCom.config.defaultCarBelong);
            GDApplication.areaHeader = selectInsureCom.config.defaultCarBelong;
        } else {
            tvCityHeader.setText("京");
            GDApplication.areaHeader = "京";
        }
        tvInsureCom.setText(selectInsureCom.shortName);
        if (selectInsureCom.config.supportNonlocal == 1 && selectInsureCom.config.insurableScopeList != null && selectInsureCom.config.insurableScopeList.length > 1) {
            TextDrawableUtil.setDrawableRight(context, tvCityHeader, R.mipmap.icon_area_right);// 右侧drawable
        } else {
            TextDrawableUtil.setDrawableNull(tvCityHeader);
        }
    }

    /**
     * Type 1 is the quote view and leaves out the insurer with code "ZABX". Any other type gives
     * the renewal view, which keeps only insurers whose renewalType is not 0. The result is a new
     * list and may be empty.
     */
    private List<InsurerCompany> getShowCompanyList(int type) {
        List<InsurerCompany> showList = new ArrayList<>();
        if (type == 1) {
            for (InsurerCompany company : curComList) {
                if (!company.insurerCode.equals("ZABX")) {// 报价不显示众安
                    showList.add(company);
                }
            }
        } else {
            for (InsurerCompany company : curComList) {
                if (company.config.renewalType != 0) {// 只显示支持续保的公司
                    showList.add(company);
                }
            }
        }
        return showList;
    }

    /**
     * Attempts made in the current renewal poll. It goes back to 0 on any final outcome or on
     * timeout.
     */
    int renewalQueryCount = 0;

    /**
     * Renewal query with polling. The counter rises on every call; the first call saves the plate
     * to history, and a call that takes it past 4 ends with a timeout toast. So at most four
     * requests go out, 5 seconds apart, while the server keeps answering code 40000. A result of
     * type 1 opens the renewal confirmation, or asks first when it belongs to another insurer.
     * Other results go to the manual renewal query screen for insurer code "200", or to the date
     * rule dialog.
     */
    private void queryRenewal() {
        renewalQueryCount++;
        if (renewalQueryCount == 1) {
            addCarNumToSql();
        }
        if (renewalQueryCount > 4) {
            renewalQueryCount = 0;
            disProgress();
            dismissHintListView();
            ToastUtil.showShort(context, "查询超时！");
            return;
        }
        showProgress("正在查询续保信息");
        CarHttpImp.queryRenewalInfo(tvCityHeader.getText().toString() + strCarNo, "", curCityBean.cityCode, curCityBean.cityName, selectInsureCom.insurerCode, selectInsureCom.shortName,
                new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        renewalQueryCount = 0;
                        disProgress();
                        mRenewalInfoBean = (RenewalInfoBean) response;
                        if (mRenewalInfoBean.type == 1) {
                            if (selectInsureCom.insurerCode.equals(mRenewalInfoBean.prvId)) {
                                startRenewalInfoAct(mRenewalInfoBean);
                            } else {
                                showDifCompany();
                            }
                        } else {
                            if (selectInsureCom.insurerCode.equals("200")) {
                                startRenewalQueryAct(mRenewalInfoBean.carInfo.vinCode);
                            } else {
                                showNotRuleRenewalInfo();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        // 40000 schedules another attempt in 5 seconds; the progress view stays up
                        // between attempts. 40001 ends the poll the same way a non-type-1 result
                        // does, but without a VIN. Any other code shows the server message.
                        if (code == 40000) {
                            mHandler.sendEmptyMessageDelayed(HANDLER_CODE_QUERY_RENEWAL, 5000);
                        } else if (code == 40001) {
                            renewalQueryCount = 0;
                            disProgress();
                            if (selectInsureCom.insurerCode.equals("200")) {
                                startRenewalQueryAct("");
                            } else {
                                showNotQueryRenewalInfo();
                            }
                        } else {
                            renewalQueryCount = 0;
                            disProgress();
                            ToastUtil.showShort(context, errMsg);
                        }
                    }
                });
    }

    /**
     * 续保信息查询失败提示
     */
    private void showNotQueryRenewalInfo() {
        new WAlertDialog.Builder(context)
                .setCanceledOnTouchOutside(false)
                .setTitleText("续保信息查询失败")
                .setMessage("非常抱歉，无法为您查询到续保信息，请确定去年投保的保险公司！")
                .setPositiveButton("选择保险公司", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCompanyListDialog();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 续保时间不合规提示
     */
    private void showNotRuleRenewalInfo() {
        if (mRenewalInfoBean != null) {
            int efc = 0;
            int biz = 0;
            if (!TextUtils.isEmpty(mRenewalInfoBean.efcInsureEnd)) {
                efc = DateTimeUtil.dateCompare(new Date(System.currentTimeMillis()), mRenewalInfoBean.efcInsureEnd, 90);
            }
            if (!TextUtils.isEmpty(mRenewalInfoBean.bizInsureEnd)) {
                biz = DateTimeUtil.dateCompare(new Date(System.currentTimeMillis()), mRenewalInfoBean.bizInsureEnd, 90);
            }
            if (efc == 2) {
                new WAlertDialog.Builder(context)
                        .setCanceledOnTouchOutside(false)
                        .setTitleText("车辆已脱保")
                        .setMessage("车辆已脱保超过3个月，系统无法为您续保，请去报价！")
                        .setPositiveButton("去报价", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (selectInsureCom.config.skipCarThree == 1) {
                                    startCarThree();
                                } else {
                                    serviceAddCarInfo();
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
            } else if (efc == 1) {
                if (!TextUtils.isEmpty(mRenewalInfoBean.efcInsureEnd)) {
                    new WAlertDialog.Builder(context)
                            .setCanceledOnTouchOutside(false)
                            .setTitleText("车辆已承保").setMessage("车辆保险止期为" + mRenewalInfoBean.efcInsureEnd + "，请您及时关注！")
                            .setPositiveButton("知道了", null).show();
                }
            } else if (biz == 2) {
                new WAlertDialog.Builder(context)
                        .setCanceledOnTouchOutside(false)
                        .setTitleText("车辆已脱保")
                        .setMessage("车辆已脱保超过3个月，系统无法为您续保，请去报价！")
                        .setPositiveButton("去报价", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (selectInsureCom.config.skipCarThree == 1) {
                                    startCarThree();
                                } else {
                                    serviceAddCarInfo();
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
            } else if (biz == 1) {
                if (!TextUtils.isEmpty(mRenewalInfoBean.bizInsureEnd)) {
                    new WAlertDialog.Builder(context)
                            .setCanceledOnTouchOutside(false)
                            .setTitleText("车辆已承保").setMessage("车辆保险止期为" + mRenewalInfoBean.bizInsureEnd + "，请您及时关注！")
                            .setPositiveButton("知道了", null).show();
                }
            } else {
                new WAlertDialog.Builder(context)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("该续保信息日期不符合承保规则，无法直接续保！")
                        .setPositiveButton("知道了", null).show();
            }
        }
    }

    /**
     * Cached dialog builder. The button handler reads mRenewalInfoBean when clicked, and
     * showDifCompany sets a new message on each call, so reuse always shows the latest result.
     */
    private WAlertDialog.Builder mCompanyDifDialog;

    /**
     * Shown when the renewal record belongs to a different insurer. The message names that insurer
     * and confirming proceeds with the record as returned.
     */
    private void showDifCompany() {
        if (mCompanyDifDialog == null) {
            mCompanyDifDialog = new WAlertDialog.Builder(context).setCanceledOnTouchOutside(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startRenewalInfoAct(mRenewalInfoBean);
                        }
                    }).setNegativeButton("取消", null);
        }
        mCompanyDifDialog.setMessage("此车仅存在" + mRenewalInfoBean.prvName + "续保信息，是否续保？")
                .show();
    }

    /**
     * Passes city, insurer and renewal record to the confirmation screen through the
     * ActivityManager's startActivityForResult.
     */
    private void startRenewalInfoAct(RenewalInfoBean renewalInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityBean", curCityBean);
        bundle.putSerializable("selectCom", selectInsureCom);
        bundle.putSerializable("renewalInfo", renewalInfoBean);
        ActivityManager.getInstance().startActivityForResult(context, RenewalConfirmActivity.class, bundle);
    }

    /**
     * Manual renewal query screen. vinCode may be empty when the server returned code 40001.
     */
    private void startRenewalQueryAct(String vinCode) {
        Bundle bundle = new Bundle();
        bundle.putString("carNo", tvCityHeader.getText().toString() + strCarNo);
        bundle.putString("vinCode", vinCode);
        bundle.putSerializable("cityBean", curCityBean);
        bundle.putSerializable("selectCom", selectInsureCom);
        ActivityManager.getInstance().startActivity(context, RenewalQueryActivity.class, bundle);
    }

    /**
     * Copies the link and share fields of a banner into the bean that startHotInsureWebAct
     * expects; other banner fields are not carried over.
     */
    private HotInsureBean caseToHotInsureBean(BannerBean bannerBean) {
        HotInsureBean hotInsureBean = new HotInsureBean();
        hotInsureBean.jumpURL = bannerBean.jumpURL;
        hotInsureBean.jumpTitle = bannerBean.jumpTitle;
        hotInsureBean.shareTitle = bannerBean.shareTitle;
        hotInsureBean.shareImgUrl = bannerBean.shareImgUrl;
        hotInsureBean.shareContent = bannerBean.shareContent;
        return hotInsureBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == INTENT_REQUEST_CODE_HISTROY) {
            Bundle extras = data.getExtras();
            String carNo = (String) extras.get("carNo");
            etCarNumber.setText(carNo);
            etCarNumber.setSelection(carNo.length());
        }
    }

    /**
     * Pushes only the picture URLs to the carousel. The click listener maps positions back to
     * mBannerList, so the two lists must stay in the same order. An empty or null list leaves the
     * carousel unchanged.
     */
    private void setBannerData() {
        if (mBannerList != null && mBannerList.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (BannerBean item : mBannerList) {
                list.add(item.picture);
            }
            mBanner.setData(list);
        }
    }

    /**
     * Single click handler shared by every tappable view in init. Any click outside the plate
     * field closes the hint list first. Actions that need insurers or cities reload data and
     * return when those caches are empty.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            if (v.getId() != R.id.fg_home_et_number) {
                dismissHintListView();
            }
            switch (v.getId()) {
                case R.id.fg_home_et_number:
                    if (etCarNumber.isEnabled()) {
                        showPopup();
                    }
                    break;
                case R.id.fg_home_tv_newCar://切换新车投保
                    changeNewCarStatus();
                    break;
                case R.id.fg_home_tv_queryHistory://历史查询
                    UMMobClickUtil.setMobClickAgent(context, "117");
                    startActivityForResult(new Intent(context, CarQueryHistoryAct.class), INTENT_REQUEST_CODE_HISTROY);
                    break;
                case R.id.fg_home_tv_rule://规则
                    UMMobClickUtil.setMobClickAgent(context, "112");
                    // The dialog is shown before its text is set. When no app config is loaded, or
                    // the config's coverage text is empty, the built-in rules text is used.
                    HomeRuleDialog homeRuleDialog = new HomeRuleDialog(context);
                    homeRuleDialog.show();
                    if (GDApplication.configBean == null) {
                        homeRuleDialog
                                .setContent("1、 系统提供7*24小时自动报价、自动核保业务。人保快钱支付、平安支付、太平洋二维码码支付、安心支付，可支持7*24小时出单业务。\n"
                                        + "2、 工作时间内可由我司工作人员提供人工服务。工作时间为：法定工作日的9:00至18:00。\n"
                                        + "3、 最终保单准确价格请以核保通过后的保费金额为准，报价金额仅作为预算参考值。\n"
                                        + "4、 投保时请仔细核对车辆信息、车主信息、投被保人信息，信息不准确会导致报价错误、核保不通过等情况。\n"
                                        + "5、 系统暂不支持电车、货车、9座以上客车、企业车、特种车的投保。");
                        return;
                    }
                    homeRuleDialog.setContent(StringUtil.isNull(GDApplication.configBean.coverage) ?
                            "1、 系统提供7*24小时自动报价、自动核保业务。人保快钱支付、平安支付、太平洋二维码码支付、安心支付，可支持7*24小时出单业务。\n"
                                    + "2、 工作时间内可由我司工作人员提供人工服务。工作时间为：法定工作日的9:00至18:00。\n"
                                    + "3、 最终保单准确价格请以核保通过后的保费金额为准，报价金额仅作为预算参考值。\n"
                                    + "4、 投保时请仔细核对车辆信息、车主信息、投被保人信息，信息不准确会导致报价错误、核保不通过等情况。\n"
                                    + "5、 系统暂不支持电车、货车、9座以上客车、企业车、特种车的投保。" : GDApplication.configBean.coverage);
                    break;
                case R.id.fg_home_rl_area:// 地区
                    // Without a city list the picker cannot be built, so data is reloaded and the
                    // click does nothing else.
                    if (GDApplication.cityList == null || GDApplication.cityList.size() <= 0) {
                        loadData();
                        return;
                    }
                    CitySecondaryLinkageDialog dialog = new CitySecondaryLinkageDialog(context, GDApplication.cityList,
                            new CitySecondaryLinkageDialog.CustomDialogListener() {
                                @Override
                                public void back(int pIndex, int cIndex) {
                                    ProvinceBean provinceBean = GDApplication.cityList.get(pIndex);
                                    LogUtil.e(TAG, provinceBean.cityName + "," + provinceBean.subCitys.get(cIndex).cityName);
                                    getInsureComList(provinceBean.subCitys.get(cIndex), false);
                                }
                            });
                    dialog.show();
                    break;
                case R.id.fg_home_rl_insureCom:
                    showCompanyListDialog();
                    break;
                case R.id.fg_home_cityHeader_tv:
                    // The area picker opens only when the insurer allows cars from other areas and
                    // lists more than one scope entry; otherwise the click does nothing. The
                    // keyboard is hidden first so the dialog is not covered.
                    if (selectInsureCom == null) {
                        return;
                    }
                    // 非本地保险
                    if (selectInsureCom != null && selectInsureCom.config.supportNonlocal == 1 && selectInsureCom.config.insurableScopeList != null && selectInsureCom.config.insurableScopeList.length > 1) {
                        UMMobClickUtil.setMobClickAgent(context, "115");
                        if (InputToolUtil.KeyBoard(etCarNumber)) {
                            InputToolUtil.HideKeyboard(etCarNumber);
                        }
                        new SelectAreaDialog.Builder(context, selectInsureCom.config.insurableScopeList, new SelectAreaDialog.Builder.CustomDialogListener() {
                            @Override
                            public void back(String area) {
                                tvCityHeader.setText(area);
                                GDApplication.areaHeader = area;
                            }
                        }).create().show();
                    }
                    break;
                case R.id.fg_home_fast_btn://下一步
                    toNext();
                    break;
                case R.id.fg_home_service_tv:
                    UMMobClickUtil.setMobClickAgent(context, "110");
                    UdeskSDKManager.getInstance().lanuchChatByGroupId(context, MyUDeskManager.GROUP_ID);
                    break;
                case R.id.fg_home_new_tv:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 10);
                    ActivityManager.getInstance().startActivityForResult(context, WebViewActivity.class, bundle);
                    break;
                case R.id.fg_home_reward_tv:
                    UMMobClickUtil.setMobClickAgent(context, "108");
                    if (ActivityManager.getInstance().checkLogin(context, true)) {
                        Intent bundleIncentive = new Intent(context, IncentiveCarActivity.class);
                        startActivity(bundleIncentive);
                    }
                    break;
                case R.id.fg_home_claim_tv://微理赔
                    UMMobClickUtil.setMobClickAgent(context, "109");
                    Bundle bundleTemp = new Bundle();
                    bundleTemp.putInt("type", 11);
                    ActivityManager.getInstance().startActivityForResult(context, WebViewActivity.class, bundleTemp);
                    break;
                case R.id.fg_home_order_tv:
                    UMMobClickUtil.setMobClickAgent(context, "107");
                    if (ActivityManager.getInstance().checkLogin(context, false)) {
                        Intent intent = new Intent(context, OrderListCarActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.fg_home_offer_histroy_tv:
                    if (ActivityManager.getInstance().checkLogin(context, false)) {
                        startActivity(OfferHistroyActivity.class);
                    }
                    break;
                case R.id.fg_home_zhongAn_iv:
                    UMMobClickUtil.setMobClickAgent(context, "152");
                    if (ActivityManager.getInstance().checkLogin(context, false)) {
                        if (!TextUtils.isEmpty(zabxH5)) {
                            Bundle zhongAnBundle = new Bundle();
                            zhongAnBundle.putInt("type", 9);
                            zhongAnBundle.putString("title", "众安车险");
                            zhongAnBundle.putString("url", zabxH5);
                            ActivityManager.getInstance().startActivity(context, WebViewActivity.class, zhongAnBundle);
                        }
                    }
                    break;
                case R.id.fg_home_mainInsure_iv1:
                    UMMobClickUtil.setMobClickAgent(context, "153");
                    if (ActivityManager.getInstance().checkLogin(context, false)) {
                        startHotInsureWebAct(homeDataBean.mainInsureList.get(0));
                    }
                    break;
                case R.id.fg_home_mainInsure_iv2:
                    UMMobClickUtil.setMobClickAgent(context, "154");
                    if (ActivityManager.getInstance().checkLogin(context, false)) {
                        startHotInsureWebAct(homeDataBean.mainInsureList.get(1));
                    }
                    break;
                case R.id.fg_home_mainInsure_iv3:
                    UMMobClickUtil.setMobClickAgent(context, "155");
                    if (ActivityManager.getInstance().checkLogin(context, false)) {
                        startHotInsureWebAct(homeDataBean.mainInsureList.get(2));
                    }
                    break;
                // With no insurers loaded, the renewal tab cannot be evaluated, so the click
                // reloads data instead of switching tabs.
                case R.id.fg_home_tab_renewal_layout:// 续保
                    if (curComList.size() <= 0) {
                        ToastUtil.showShort(context, getString(R.string.net_error_content));
                        loadData();
                        return;
                    }
                    UMMobClickUtil.setMobClickAgent(context, "120");
                    setRenewalTab();
                    break;
                case R.id.fg_home_tab_insure_tv://报价
                    // Switching back to quoting brings back the new-car toggle unselected and
                    // restores the button label. The selected insurer and the plate text stay as
                    // they are.
                    if (homeTab != 1) {
                        UMMobClickUtil.setMobClickAgent(context, "121");
                        layoutTab.setBackgroundResource(R.mipmap.img_home_insure_select);
                        tv_newCar.setVisibility(View.VISIBLE);
                        tv_newCar.setEnabled(true);
                        tv_newCar.setSelected(false);
                        etCarNumber.setClearEnabled(true);
                        tvNext.setText("报价");
                        homeTab = 1;
                    }
                    break;
                case R.id.fg_home_top_title_message://消息
                    UMMobClickUtil.setMobClickAgent(context, "111");
                    startActivity(MessageListAct.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 判断车牌号
     */
    private boolean checkInput() {
        boolean canToNext = false;
        strCarNo = etCarNumber.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(strCarNo)) {
            ToastUtil.showShort(context, "请填写车牌号");
        } else if (tv_newCar.isSelected() || strCarNo.length() >= 7 || CheckUtil.checkCarNumber(strCarNo)) {
            canToNext = true;
        } else {
            ToastUtil.showShort(context, "请正确填写车牌号，如：京A 12345");
        }
        return canToNext;
    }

    /**
     * 加载首页数据
     */
    private void loadData() {
        getHotInsureList();
        if (mLastCity == null || GDApplication.cityList.size() == 0) {
            getCityList();
        }
        if (mLastCity != null && curComList.size() <= 0) {// 保险公司列表为空时重新获取
            getInsureComList(mLastCity, true);
        }
        if (GDApplication.insurerListBean == null) {
            getInsurerTypeList();
        }
    }

    /**
     * 保险种类列表
     */
    private void getInsurerTypeList() {
        CarHttpImp.getInsurerTypeListAll(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                GDApplication.insurerListBean = (InsurerListBean) response;
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG, "获取全险种列表失败：" + errMsg);
            }
        });
    }

    // 车辆信息轮询次数
    int queryCount = 0;

    /**
     * 调取车辆信息添加接口
     */
    private void serviceAddCarInfo() {
        addCarNumToSql();
        startTime = System.currentTimeMillis();
        UMMobClickUtil.setMobClickAgent(context, "051");
        showProgress("正在获取您的车辆信息");
        CarHttpImp.addCarInfo(tvCityHeader.getText().toString() + strCarNo, "", "", "1", curCityBean.cityCode, curCityBean.cityName, selectInsureCom.insurerCode, selectInsureCom.shortName,
                "", new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        carInfoCode = (String) response;
                        queryCount = 0;
                        serviceQueryCarInfo();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        disProgress();
                        ActivityManager.getInstance().checkHttpErrorCode(context, false, code, errMsg);
                    }
                });
    }

    /**
     * Car lookup poll. The counter is checked before it is raised, so calls with counts 0 to 4
     * send requests (five in total) and the sixth call gives up. Giving up, or a lookup with no
     * VIN or no engine number, sends the user to the car details screen to enter data by hand. A
     * full result updates the history row with the owner name and opens the confirmation screen.
     */
    private void serviceQueryCarInfo() {
        if (queryCount > 4) {
            queryCount = 0;
            UMMobClickUtil.setMobClickAgentValue(context, "001", startTime, System.currentTimeMillis());
            disProgress();
            startCarThree();
            return;
        } else {
            queryCount++;
        }
        CarHttpImp.queryCarInfoC(tvCityHeader.getText().toString() + strCarNo, "", "", selectInsureCom, curCityBean.cityCode, curCityBean.cityName, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                queryCount = 0;
                disProgress();
                UMMobClickUtil.setMobClickAgent(context, "312");
                UMMobClickUtil.setMobClickAgent(context, "052");
                UMMobClickUtil.setMobClickAgentValue(context, "001", startTime, System.currentTimeMillis());
                UpInsuranceInfo upInsuranceInfo = (UpInsuranceInfo) response;
                if (upInsuranceInfo != null) {
                    if (upInsuranceInfo.carInfo != null && !TextUtils.isEmpty(upInsuranceInfo.carInfo.vinCode) && !TextUtils.isEmpty(upInsuranceInfo.carInfo.engineNo)) {
                        Bundle bundle = new Bundle();
                        if (upInsuranceInfo.carInfo != null) {
                            bundle.putString("renewalCode", upInsuranceInfo.carInfo.renewalCode);
                            if (TextUtils.isEmpty(carInfoCode) && !TextUtils.isEmpty(upInsuranceInfo.carInfo.carCode)) {
                                carInfoCode = upInsuranceInfo.carInfo.carCode;
                            }
                        }
                        bundle.putString("infoCode", carInfoCode);
                        bundle.putSerializable("cityBean", curCityBean);
                        bundle.putSerializable("selectCom", selectInsureCom);
                        bundle.putSerializable("info", upInsuranceInfo);
                        // The returned plate includes its prefix character, so substring(1) strips
                        // it to match how history rows store the prefix and the number separately.
                        CarHistroyDatabaseHelper.getHelper(context).updateByCarNo(tvCityHeader.getText().toString(), upInsuranceInfo.carInfo.carNo.substring(1), upInsuranceInfo.carInfo.ownerName);
                        ActivityManager.getInstance().startActivity(context, ConfirmCarInfoActivity.class, bundle);
                    } else {
                        startCarThree();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                // 40000 retries after 5 seconds with the progress view still showing. 40001 falls
                // back to manual entry. 40002 shows the server message with a button that calls
                // support. Every code other than 40000 reports the elapsed lookup time.
                if (code == 40000) {
                    mHandler.sendEmptyMessageDelayed(HANDLER_CODE_QUERY_CAR, 5000);
                } else {
                    UMMobClickUtil.setMobClickAgentValue(context, "001", startTime, System.currentTimeMillis());
                    if (code == 40001) {
                        queryCount = 0;
                        disProgress();
                        startCarThree();
                    } else if (code == 40002) {
                        queryCount = 0;
                        disProgress();
                        new WAlertDialog.Builder(context).setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                DeviceInfo.call(context);
                            }
                        }).setNegativeButton("关闭", null).show();
                    } else {
                        queryCount = 0;
                        disProgress();
                        ToastUtil.showShort(context, errMsg);
                    }
                }
            }
        });
    }

    /**
     * Opens the car details screen with city, insurer and full plate; the type value 100 is passed
     * under "type".
     */
    private void startCarThree() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityBean", curCityBean);
        bundle.putSerializable("selectCom", selectInsureCom);
        bundle.putSerializable("carNo", tvCityHeader.getText().toString() + strCarNo);
        bundle.putInt("type", 100);
        ActivityManager.getInstance().startActivity(context, CarThreeActivity.class, bundle);
    }

    /**
     * 将新车和续保添加到数据库
     */
    private void addCarNumToSql() {
        CarHistroyDatabaseHelper.getHelper(context).add(tvCityHeader.getText().toString(), strCarNo);
    }

    /**
     * 设置所在地状态栏信息
     */
    private void setSelectArea() {
        tvCityHeader.setText(curCityBean.shortName);
        tvArea.setText(curCityBean.cityName);
        GDApplication.areaHeader = curCityBean.shortName;
        SharedPreferenceUtil.setString(context, "city_code", curCityBean.cityCode);
    }

    /**
     * 获取投保区域列表
     */
    private void getCityList() {
        // Fetches provinces with their cities and replaces the app cache. Because the cities may
        // have changed, the cached insurer data is cleared too. The start city defaults to the
        // first sub-city of the first province and is replaced by the saved city code when found.
        // The picker arrow appears only when there is more than one city to choose from. The
        // insurer list is then fetched with clearCache true, so its failure empties the caches and
        // the next loadData starts over.
        showProgress("");
        CarHttpImp.getCityList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                GDApplication.cityList.clear();
                GDApplication.cityList.addAll((List<ProvinceBean>) response);
                LogUtil.e(TAG, "清除保险公司缓存");
                UserManager.clearCompanyCache();// 清除保险公司缓存
                // Throws if the response has no provinces or the first province has no cities,
                // because get(0) is called without a size check.
                mLastCity = GDApplication.cityList.get(0).subCitys.get(0);
                String lastCityCode = SharedPreferenceUtil.getString(context, "city_code");
                for (ProvinceBean provinceBean : GDApplication.cityList) {
                    for (CityBean cityBean : provinceBean.subCitys) {
                        if (cityBean.cityCode.equals(lastCityCode)) {
                            mLastCity = cityBean;
                            break;
                        }
                    }
                }
                if (GDApplication.cityList.size() > 1 || GDApplication.cityList.get(0).subCitys.size() > 1) {
                    ivAreaArrow.setVisibility(View.VISIBLE);
                    layoutArea.setEnabled(true);
                } else {
                    ivAreaArrow.setVisibility(View.GONE);
                    layoutArea.setEnabled(false);
                }
                getInsureComList(mLastCity, true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                LogUtil.e(TAG, "获取城市列表失败：" + errMsg);
            }
        });
    }

    /**
     * Filtered list shown by the last insurer dialog. The dialog callback indexes into it, so the
     * selection matches what the user saw.
     */
    List<InsurerCompany> showCompany = null;

    /**
     * With no insurers loaded it reloads and shows nothing. Otherwise it filters by the current
     * tab, clears the one-time insurer hint and opens the picker, whose callback makes the tapped
     * insurer the current one.
     */
    private void showCompanyListDialog() {
        if (curComList.size() <= 0) {
            ToastUtil.showShort(context, getString(R.string.net_error_content));
            loadData();
            return;
        } else {
            UMMobClickUtil.setMobClickAgent(context, "114");
            if (homeTab == 1) {
                showCompany = getShowCompanyList(1);
            } else {
                showCompany = getShowCompanyList(2);
            }
            if (SharedPreferenceUtil.getInt(context, "insurer_first") != 1) {
                tvInsureComHint.setVisibility(View.GONE);
                SharedPreferenceUtil.setInt(context, "insurer_first", 1);
            }
        }
        new InsureComListDialog(context, showCompany,
                new InsureComListDialog.CustomDialogListener() {
                    @Override
                    public void back(int position) {
                        selectInsureCom = showCompany.get(position);
                        setSelectCompany();
                    }
                }).show();
    }

    /**
     * Loads insurers for a city. On success the city becomes current everywhere and the list is
     * rebuilt. The last insurer flagged isDefault is selected, or the first one when none is
     * flagged. An insurer with code "ZABX" triggers an async URL fetch whose result decides
     * whether its entry point is shown. On failure with clearCache, the city and insurer caches
     * are emptied so loadData refetches both.
     */
    private void getInsureComList(final CityBean cityBean, final boolean clearCache) {
        // A null city, for example from a loadData before any city is known, skips the request,
        // and any progress view stays open.
        if (cityBean == null) {
            return;
        }
        CarHttpImp.getInsureComListByCity(context, cityBean.cityCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                GDApplication.selectCity = cityBean;
                curCityBean = cityBean;
                setSelectArea();
                List<InsurerCompany> insureCompanyList = ((InsurerCompanyBean) response).insurerList;
                curComList.clear();
                selectInsureCom = null;
                for (int i = 0; i < insureCompanyList.size(); i++) {
                    InsurerCompany insurerCompany = insureCompanyList.get(i);
                    if (insurerCompany.isDefault) {
                        selectInsureCom = insurerCompany;
                    }
                    if (insurerCompany.insurerCode.equals("ZABX")) {
                        getZAUrl();
                    } else {
                        layoutZA.setVisibility(View.GONE);
                    }
                    curComList.add(insurerCompany);
                }
                if (selectInsureCom == null && curComList != null && curComList.size() > 0) {
                    selectInsureCom = curComList.get(0);
                }
                if (selectInsureCom != null) {
                    tvInsureCom.setText(selectInsureCom.shortName);
                    // Unlike setSelectCompany, no fallback is used here, so an empty
                    // defaultCarBelong leaves the prefix empty.
                    tvCityHeader.setText(selectInsureCom.config.defaultCarBelong);
                    GDApplication.areaHeader = selectInsureCom.config.defaultCarBelong;
                    if (selectInsureCom.config.supportNonlocal == 1 && selectInsureCom.config.insurableScopeList != null && selectInsureCom.config.insurableScopeList.length > 1) {
                        TextDrawableUtil.setDrawableRight(context, tvCityHeader, R.mipmap.icon_area_right);// 右侧drawable
                    } else {
                        TextDrawableUtil.setDrawableNull(tvCityHeader);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                ToastUtil.showShort(context, errMsg);
                if (clearCache) {// 失败时清空缓存，下次重新加载
                    GDApplication.cityList.clear();
                    curComList.clear();
                }
            }
        });
    }

    /**
     * Shows the entry point only after its URL arrives and hides it on failure, so the image is
     * never clickable without a link.
     */
    private void getZAUrl() {
        ConfigHttpImp.getZAUrl(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                zabxH5 = (String) response;
                layoutZA.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                layoutZA.setVisibility(View.GONE);
                LogUtil.e(TAG, "获取众安h5链接失败：" + errMsg);
            }
        });
    }

    /**
     * 热销保险产品列表
     */
    private void getHotInsureList() {
        // Fetches banners and hot products. Both outcomes stop the refresh spinner. Banners are
        // replaced only when the new list is non-empty, and the product sections are rebuilt on
        // every success.
        ConfigHttpImp.getHotInsureListNew(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                refreshLayout.setRefreshing(false);
                homeDataBean = (HomeDataBean) response;
                if (homeDataBean != null) {
                    // Dereferences banner and banners_config without null checks, so the response
                    // must always include them.
                    if (homeDataBean.banner.banners_config.size() > 0) {
                        mBannerList = homeDataBean.banner.banners_config;
                        setBannerData();
                    }
                    setHotInsureData();

                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG, "获取热卖保险列表失败：" + errMsg);
                refreshLayout.setRefreshing(false);
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(EChangePage changePage) {
        if (changePage.isRenewal()) {
            setRenewalTab();
        }
        if (!StringUtil.isNull(changePage.getCarNum())) {
            etCarNumber.setText(changePage.getCarNum().substring(1));
            etCarNumber.setSelection(changePage.getCarNum().length() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginStatusChanged(UserStatusChange userStatusChange) {
        getCityList();
        getInsurerTypeList();
        getHotInsureList();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveNewMessage(MessageReadStatusChange messageReadStatusChange) {
        Log.e(TAG,"receiveNewMessage:" + MessageManager.getInstance(context).hasUnReadMessage());
        setMessageUnread();
    }

    @Override
    public void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "224");
    }

    /**
     * Cancels the three lookup and renewal request tags, drops queued polls and nulls the handler,
     * then unregisters from EventBus to match the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_INFO_ADD);
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_INFO_QUERY_NEW);
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_QUERY_RENEWAL_NEW);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs the delayed polls and the scroll to the plate field. Each case re-enters the same
     * method that scheduled it, so the poll counters carry across retries.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_CODE_QUERY_CAR:
                    serviceQueryCarInfo();
                    break;
                case HANDLER_CODE_QUERY_RENEWAL:
                    queryRenewal();
                    break;
                case HANDLER_CODE_SCROLL:
                    // The scroll target is computed once: banner height minus 32sp in pixels. For
                    // a 600 px banner at 3x density, 600 - 96 = 504. If the banner has not been
                    // measured yet, the result is negative, nothing scrolls and the value is
                    // computed again next time.
                    if (scrollHeight <= 0) {
                        scrollHeight = imgBannerHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, dm);
                    }
                    if (popListView == null || mManager == null) return;
                    if (scrollHeight > 0) {
                        scrollView.scrollTo(0, scrollHeight);
                    }
                    break;
            }
        }
    };

    /**
     * Fades the title bar in over the first imageHeight pixels of scroll: at the top it is fully
     * transparent with the white icon and background image, and past the range it is opaque with
     * the dark icon. Example: imageHeight 360 and y 180 give scale 0.5 and alpha 127. A second
     * step swaps the tab strips: once y passes the heights of the blocks above the pager, the
     * pinned copy is shown and bound to the pager; scrolling back rebinds the original.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {// 滚动到顶部
            rlTopTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            ivTopMsg.setImageResource(R.mipmap.icon_message_white);
            ivTopBg.setVisibility(View.VISIBLE);//最上层图片
        } else if (y > 0 && y <= imageHeight) {
            ivTopMsg.setImageResource(R.mipmap.icon_message_white);
            ivTopBg.setVisibility(View.GONE);
            rlTopTitle.setVisibility(View.VISIBLE);

            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            // 这里设置透明度变化
            rlTopTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            rlTopTitle.setVisibility(View.VISIBLE);
            rlTopTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
            ivTopMsg.setImageResource(R.mipmap.icon_message);
            ivTopBg.setVisibility(View.GONE);//最上层图片
        }
        if (y > 0 && y >= imageHeight + layoutCar.getHeight() + layoutHotMain.getHeight() + hotInsureTabs.getHeight() + layoutZA.getHeight()) {
            // The visibility checks make each swap happen once per crossing instead of on every
            // scroll event, and hotInsureSuccess prevents binding before the pager has data.
            if (hotInsureTabs2.getVisibility() == View.GONE && hotInsureSuccess) {
                hotInsureTabs2.setVisibility(View.VISIBLE);
                hotInsureTabs2.setViewPager(hotInsureVp);
                hotInsureTabs2.updateTextColor(curPosition);
            }
        } else {
            if (hotInsureTabs2.getVisibility() == View.VISIBLE && hotInsureSuccess) {
                hotInsureTabs2.setVisibility(View.GONE);
                hotInsureTabs.setViewPager(hotInsureVp);
                hotInsureTabs.updateTextColor(curPosition);
            }
        }
    }
}
