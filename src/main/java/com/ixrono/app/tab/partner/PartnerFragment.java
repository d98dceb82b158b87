/*
 * Runs the partner tab. It shows one of two layouts, chosen from login state and user level, plus
 * a banner and activity lists filled from a server config and the invite and activation actions.
 * onCreateView binds views, registers for bus events, wires listeners and adapters in init, then
 * requests the config. The config callback fills the banner and whichever adapter and fields match
 * the current level. onResume, a UserStatusChange event and a successful activation each request
 * the config again. Fields such as mBannerList, inviteCode, wxStr and the share texts are written
 * by callbacks and read later by click handlers.
 */
package com.ixrono.app.tab.partner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.BannerBean;
import com.ixrono.app.datacenter.bean.BannerConfigBean;
import com.ixrono.app.datacenter.bean.HotInsureBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.InvitateAgentBean;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.ConfigHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.tab.home.HotInsureWebActivity;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.tab.zone.account.InviteIncomeListActivity;
import com.ixrono.app.ui.wight.ActiviteSuccessDialog;
import com.ixrono.app.ui.wight.AutoBannerView;
import com.ixrono.app.ui.wight.FaceShareNewDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.gradationscroll.NoScrollListView;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;
import com.ixrono.app.utils.ZXUtil;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作伙伴
 */
public class PartnerFragment extends BaseFragment {
    /**
     * Tag used when logging a config failure.
     */
    public final static String TAG = PartnerFragment.class.getSimpleName();
    // 请求码 列表
    public static final int REQUEST_CODE_INCOME_LIST = 1003;

    //=====================以下为顶部：通用工具栏===================================================================
    @InjectView(R.id.top_bar)
    LinearLayout topBar;
    @InjectView(R.id.common_control_title_text)
    TextView tvTitle;
    @InjectView(R.id.common_control_divider)
    View line;

    //=====================伙伴            ====================================================================
    @InjectView(R.id.fragment_partner_becameLinear)
    LinearLayout partnerLinear;
    @InjectView(R.id.fg_partner_teamNum_layout)
    RelativeLayout layoutTeamNum;//团队人数 l
    @InjectView(R.id.fg_partner_teamNum_tv)
    TextView tvTeamNum; //团队人数
    @InjectView(R.id.fg_partner_income_layout)
    RelativeLayout layoutIncome; //我的收益 l
    @InjectView(R.id.fg_partner_income_tv)
    TextView tvIncome; //我的收益
    @InjectView(R.id.fg_partner_faceInvite)
    Button faceInviteBtn; //面对面邀请
    @InjectView(R.id.fg_partner_inviteFriend)
    Button inviteFriendBtn;//邀请好友
    @InjectView(R.id.fg_partner_become_recycleView)
    NoScrollListView partnerRecycle;
    @InjectView(R.id.fg_partner_explain_tv)
    TextView tvActivityExplain;   //活动说明
    @InjectView(R.id.fg_partner_explain_layout)
    LinearLayout layoutExplain; //活动说明 l
    @InjectView(R.id.fg_partner_inviteCode_tv)
    TextView tvInviteCode; //我的邀请码
    //===============非伙伴    ===================================
    @InjectView(R.id.fragment_partner_generalLinear)
    LinearLayout generalLinear;
    @InjectView(R.id.fg_partner_activateCode_et)
    EditText activateCodeEt; //输入激活码
    @InjectView(R.id.fg_partner_activate_btn)
    Button activateBtn;//激活按钮
    @InjectView(R.id.fg_partner_simple_recycleView)
    NoScrollListView simpleRecycle;
    @InjectView(R.id.fg_partner_wx_service_tv)
    TextView tvWxService;//客服微信

    //===================公用=============
    @InjectView(R.id.fg_partner_red_tv)
    TextView tvRed; //惊喜红包
    @InjectView(R.id.fg_partner_banner_fail_img)
    ImageView imgBannerDefault;
    @InjectView(R.id.banner)
    AutoBannerView mBanner;
    /**
     * Holds the banners from the last config response that had any. An empty response leaves the
     * previous list in place. Banner clicks index into it by position.
     */
    private List<BannerBean> mBannerList;

    //邀请码
    String inviteCode;
    //适配器
    private PartnerActivityAdapter partnerAdapter; //适配器
    /**
     * Backs the list in the non-partner layout; partnerAdapter backs the one in the partner
     * layout.
     */
    private PartnerActivityAdapter simpleAdapter; //适配器

    //上下文
    private Context context;
    /**
     * Created once in init. Dismissing it clears the code input and re-runs setShowPage.
     */
    private ActiviteSuccessDialog successDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner, null);
        // Must come before init, because init dereferences the injected fields straight away.
        ButterKnife.inject(this, view);
        //注册EventBus服务
        EventBus.getDefault().register(this);
        // Wires listeners and adapters before getPartnerConfig, since the config callback writes
        // into the adapters and views set up here.
        init(view);
        getPartnerConfig();
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Cached activity context, used by the listeners and HTTP callbacks.
        context = getActivity();
        //通用工具栏
        topBar.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.partner_title));
        topBar.setBackgroundColor(getResources().getColor(R.color.title_bg_white));
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.title_text_color2));
        //标题
        tvTitle.setVisibility(View.VISIBLE);
        //分割线
        line.setVisibility(View.VISIBLE);
        //现实场景
        setShowPage();
        //点击事件
        layoutTeamNum.setOnClickListener(onClick);
        layoutIncome.setOnClickListener(onClick);
        faceInviteBtn.setOnClickListener(onClick);
        inviteFriendBtn.setOnClickListener(onClick);
        tvWxService.setOnClickListener(onClick);
        tvInviteCode.setOnClickListener(onClick);
        // Stays disabled until setResultData fills a partner's invite code. Until then the copy
        // handler is not reached while inviteCode is still unset.
        tvInviteCode.setEnabled(false);
        //激活按钮
        activateBtn.setOnClickListener(onClick);
        //激活成功提示框
        successDialog = new ActiviteSuccessDialog(context);
        // Runs after a successful activation. It empties the input and switches layouts, since
        // setShowPage re-reads the login state and level.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activateCodeEt.setText("");
                //设置显示
                setShowPage();
            }
        });
        //点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against a position beyond the current list, for example position 3 when
                // only 3 banners are held.
                if (mBannerList != null && mBannerList.size() > position) {
                    BannerBean banner = mBannerList.get(position);
                    // A banner with jumpType 0 does nothing on click.
                    if (banner.jumpType != 0) {
                        // isLogin == 1 means the target needs a session: logged-in users get
                        // HotInsureWebActivity with the banner's share fields, and others are sent
                        // to login.
                        if (banner.isLogin == 1) {
                            if (UserManager.isLogin()) {
                                startHotInusreWebAct(caseToHotInsureBean(mBannerList.get(position)));
                            } else {
                                ActivityManager.getInstance().startActivity(context, LoginFirstActivity.class);
                            }
                        } else {
                            // Banners that need no login open a plain WebViewActivity with their
                            // jumpURL under "url" and a type of 5.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mBannerList.get(position).jumpURL);
                            bundle.putInt("type", 5);
                            ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
                        }
                    }

                }
            }
        });
        //分享语
        shareTitle = "风火轮是保险从业者展业和聚财的不二选择！\n";
        // Default share texts, used when setShareData finds no configured entries.
        shareContent = "出单快、活动多、收入高，赶快加入最靠谱的展业平台。";
        //客服微信
        if (GDApplication.configBean != null) {
            // The service account comes from the app config when it is present, otherwise from the
            // fixed literal below.
            wxStr = GDApplication.configBean.wechat.wechatID;
        } else {
            wxStr = "APP00000000000";
        }
        String str1 = "你可以添加客服微信（" + wxStr + "）\n或寻找风火轮合伙人索要邀请码";
        // Shows str1 with the occurrences of wxStr coloured, so the account stands out in the
        // sentence.
        tvWxService.setText(StringUtil.matcherSearchText(context, R.color.color_fcb16d, str1, wxStr));

        //适配器
        partnerRecycle.setFocusable(false);
        // Both lists use the same adapter type, and each is filled only in its own branch of
        // setResultData.
        partnerAdapter = new PartnerActivityAdapter(context);
        partnerRecycle.setAdapter(partnerAdapter);

        //普通活动适配器
        simpleRecycle.setFocusable(false);
        simpleAdapter = new PartnerActivityAdapter(context);
        simpleRecycle.setAdapter(simpleAdapter);
    }

    /**
     * 设置显示场景
     */
    private void setShowPage() {
        // Level 2 is the partner case. Being logged out or having any other level shows the
        // general layout: for example, a logged-in user at level 1 sees the activation-code form.
        // The placeholder banner image also differs between the two cases.
        if (!UserManager.isLogin() || UserManager.getLevel() != 2) { //非合伙人
            generalLinear.setVisibility(View.VISIBLE);
            partnerLinear.setVisibility(View.GONE);
            imgBannerDefault.setImageResource(R.mipmap.img_partner_banner);
        } else { //合伙人
            generalLinear.setVisibility(View.GONE);
            partnerLinear.setVisibility(View.VISIBLE);
            imgBannerDefault.setImageResource(R.mipmap.img_partner_banner_default);
        }
    }

    /**
     * 如果已经登录，判断是否不是合伙人，不是——请求一次userInfo接口
     */
    public void serviceGetUserInfo() {
        // Only logged-in users whose level is not 2 trigger the request. On success the layout is
        // worked out again from UserManager; a failure is ignored and the current layout stays.
        if (UserManager.isLogin() && UserManager.getLevel() != 2) {
            ZoneHttp.getUserInfo(new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    setShowPage(); //刷新显示场景
                }

                @Override
                public void onFailure(int code, String errMsg) {

                }
            });
        }
    }

    /**
     * 获取合伙人配置
     */
    private void getPartnerConfig() {
        // Called from onCreateView, onResume, login-state events and after activation, so every
        // path rebuilds the banner and lists from a fresh response.
        ConfigHttpImp.partnerConfig(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The callback delivers an untyped Object, which is cast to the expected config
                // bean.
                BannerConfigBean bannerConfigBean = (BannerConfigBean) response;
                //控制banner显示
                if (bannerConfigBean.banners.size() > 0) {
                    // With at least one banner the placeholder image is hidden and the carousel
                    // gets the new list. With none the placeholder shows, and the older list, if
                    // any, stays in mBannerList.
                    imgBannerDefault.setVisibility(View.GONE);
                    mBannerList = bannerConfigBean.banners;
                    setBannerData();
                } else {
                    imgBannerDefault.setVisibility(View.VISIBLE);
                }
                //展示数据
                setResultData(bannerConfigBean);
                //显示场景
                if (UserManager.isLogin() && UserManager.getLevel() == 2) {
                    // The activity explanation is revealed only for partners, and the failure
                    // branch hides it again for them.
                    layoutExplain.setVisibility(View.VISIBLE);
                    tvActivityExplain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG, "获取合伙人banner失败：" + errMsg);
                imgBannerDefault.setVisibility(View.VISIBLE);
                //活动说明
                if (UserManager.isLogin() && UserManager.getLevel() == 2) {
                    layoutExplain.setVisibility(View.GONE);
                    tvActivityExplain.setVisibility(View.GONE);
                }
                // Passes the failure code and message on to ActivityManager.checkAgentBlocking
                // after the local view updates.
                ActivityManager.getInstance().checkAgentBlocking(context, false, code, errMsg);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setResultData(BannerConfigBean configBean) {
        // Uses the same level test as setShowPage, so data lands in whichever layout is visible.
        if (UserManager.isLogin() && UserManager.getLevel() == 2) {
            partnerAdapter.setDataList(configBean.activity.list);
            tvTeamNum.setText(String.valueOf(configBean.inviteNum));
            // inviteSum is converted from cents to yuan before formatting: 12345 becomes 123.45
            // before it reaches MoneyUtil.convert.
            tvIncome.setText(MoneyUtil.convert(configBean.inviteSum / 100.0)); //单位元
            tvActivityExplain.setText(configBean.activity.explain);
            // The label is followed by a separately coloured "(复制)" span, and the view becomes
            // clickable only now.
            tvInviteCode.setText(StringUtil.getSpannableStr(context, "我的邀请码：" + configBean.inviteCode, "(复制)", "", R.color.color_ff7124));
            tvInviteCode.setEnabled(true);
            //邀请码
            inviteCode = configBean.inviteCode;
        } else {
            simpleAdapter.setDataList(configBean.activity.list);
            // The count shown is the activity count plus one: 3 activities give "惊喜4".
            tvRed.setText("惊喜" + (configBean.activity.list.size() + 1));
        }
    }

    /**
     * 激活账号
     */
    private void activateAccount(String activateCode) {
        // Rejected locally, with no request, when the isNull check trips or the code is shorter
        // than 6 characters; "12345" fails this test.
        if (StringUtil.isNull(activateCode) || activateCode.length() < 6) {
            ToastUtil.showShort(context, "您的邀请码有误，请确认");
            return;
        }

        // Both callbacks below call disProgress, so the progress indicator closes whether
        // activation succeeds or fails.
        showProgress();
        UMMobClickUtil.setMobClickAgent(context, "134");
        ZoneHttp.activateAccount(activateCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // On success the config is requested again, the stored "level" is set to 2, an
                // InvitateAgentBean(true) event is posted, and the success dialog is shown.
                // Dismissing the dialog then switches the layout.
                disProgress();
                //重新请求合伙人配置
                getPartnerConfig();
                //设置级别2
                SharedPreferenceUtil.setInt(context, "level", 2);
                EventBus.getDefault().post(new InvitateAgentBean(true));
                //展示成功提示框
                successDialog.show();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                // Code -1 shows the server's own message; any other failure code shows the generic
                // invalid-code text.
                if (code == -1) {
                    ToastUtil.showShort(context, errMsg);
                } else {
                    ToastUtil.showShort(context, "您的邀请码有误，请确认");
                }
            }
        });
    }

    //客服微信
    String wxStr;
    //分享语
    String shareTitle, shareContent;

    /**
     * 赋值分享语
     */
    private void setShareData() {
        // Picks one configured entry at random, so title and content always come from the same
        // entry. With 4 entries, Math.random() * 4 lies in [0, 4) and truncates to an index from 0
        // to 3. With no config or an empty list, the current texts stay.
        if (GDApplication.configBean != null && GDApplication.configBean.shareTxt.size() > 0) {
            int x = (int) (Math.random() * GDApplication.configBean.shareTxt.size());
            shareTitle = GDApplication.configBean.shareTxt.get(x).title;
            shareContent = GDApplication.configBean.shareTxt.get(x).content;
        }
    }

    /**
     * 邀请好友
     */
    private void share() {
        // The share link is the register URL followed by the user id, the same URL that the
        // face-to-face QR code encodes.
        showProgress();
        UMImage image_friend = new UMImage(context, R.mipmap.app_logo_share);//分享菜单相应图标
        setShareData(); //赋值分享语
        //更多分享
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText(shareContent)
                .withTitle(shareTitle)
                .withTargetUrl(VolleyHttpUrl.HTTP_SHARE_REGISTER + UserManager.getUserID())
                .withMedia(image_friend)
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
                }).open();
        // Runs right after open() returns. The toasts in the listener above report the outcome
        // separately.
        disProgress();
    }

    /**
     * banner 设置网络资源
     */
    private void setBannerData() {
        // Maps each banner to its picture URL in the same order, so a carousel position is also an
        // index into mBannerList.
        if (mBannerList != null && mBannerList.size() > 0) {
            ArrayList<String> list = new ArrayList<String>();
            for (BannerBean item : mBannerList) {
                list.add(item.picture);
            }

            mBanner.setData(list);
        }
    }

    /**
     * 返回热门险详情实体类
     */
    private HotInsureBean caseToHotInsureBean(BannerBean bannerBean) {
        // Copies only the link and share fields that HotInsureWebActivity receives. Other banner
        // fields are not carried over.
        HotInsureBean hotInsureBean = new HotInsureBean();
        hotInsureBean.jumpURL = bannerBean.jumpURL;
        hotInsureBean.jumpTitle = bannerBean.jumpTitle;
        hotInsureBean.shareTitle = bannerBean.shareTitle;
        hotInsureBean.shareImgUrl = bannerBean.shareImgUrl;
        hotInsureBean.shareContent = bannerBean.shareContent;
        return hotInsureBean;
    }

    /**
     * 跳转到热门险详情页面
     */
    private void startHotInusreWebAct(HotInsureBean hotInsureBean) {
        Bundle bundle = new Bundle();
        // Passed under the key "bean" as a Serializable.
        bundle.putSerializable("bean", hotInsureBean);
        ActivityManager.getInstance().startActivity(context, HotInsureWebActivity.class, bundle);
    }

    //跳转页面 回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return carrying the income-list request code posts EChangePage(0) to switch
        // pages. Every other result goes to the share API so it can report the share outcome.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_INCOME_LIST) {
            //切换到第一个页面
            EventBus.getDefault().post(new EChangePage(0));
        } else {
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 登录状态变化
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginStatusChanged(UserStatusChange userStatusChange) {
        //重新拉取服务器内容
        getPartnerConfig();
        // Switches layout at once from the new login state. The config request above answers later
        // and then fills the data.
        setShowPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the tab, so a level change made elsewhere is picked up along with
        // fresh config.
        serviceGetUserInfo(); //如果已经登录，判断是否不是合伙人，不是——请求一次userInfo接口
        getPartnerConfig(); //实时同步合伙人内容
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView, so no events are delivered after
        // destruction.
        super.onDestroy();
        //解绑关闭EventBus服务
        EventBus.getDefault().unregister(this);
    }

    //点击事件
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // A single listener serves every clickable view, and the view id picks the action.
            switch (v.getId()) {
                case R.id.fg_partner_teamNum_layout:
                    Bundle bundleTeam = new Bundle();
                    // Opens the team screen at page index 0.
                    bundleTeam.putInt("pageIndex", 0);
                    ActivityManager.getInstance().startActivity(context, MyTeamActivity.class, bundleTeam);
                    break;
                case R.id.fg_partner_income_layout:
                    UMMobClickUtil.setMobClickAgent(context, "130");
                    startActivity(new Intent(context, InviteIncomeListActivity.class));
                    break;
                case R.id.fg_partner_faceInvite:
                    String shareUrl = VolleyHttpUrl.HTTP_SHARE_REGISTER + UserManager.getUserID();
                    // The QR bitmap encodes the same register link that share() uses. If no bitmap
                    // comes back, an error toast is shown instead of the dialog.
                    Bitmap bitmap = ZXUtil.create2DCodeBitmap(shareUrl);
                    if (bitmap != null) {
                        UMMobClickUtil.setMobClickAgent(context, "131");
                        FaceShareNewDialog faceShareDialog = new FaceShareNewDialog(context, bitmap);
                        faceShareDialog.show();
                    } else {
                        ToastUtil.showShort(context, "二维码生成失败");
                    }
                    break;
                case R.id.fg_partner_inviteFriend:
                    UMMobClickUtil.setMobClickAgent(context, "132");
                    share();
                    break;
                case R.id.fg_partner_inviteCode_tv:
                    UMMobClickUtil.setMobClickAgent(context, "133");
                    // Copies the code saved by setResultData. The view is enabled only once that
                    // code has been saved.
                    StringUtil.copy(context, inviteCode);
                    break;
                case R.id.fg_partner_activate_btn:
                    // Activation needs a session, so users who are logged out are sent to the
                    // login screen instead.
                    if (UserManager.isLogin()) {
                        activateAccount(activateCodeEt.getText().toString());
                    } else {
                        startActivity(LoginFirstActivity.class);
                    }
                    break;
                case R.id.fg_partner_wx_service_tv:
                    // Copies the account shown in the service text: the configured one, or the
                    // fallback set in init.
                    StringUtil.copy(context, wxStr);
                    break;
            }
        }
    };
}
