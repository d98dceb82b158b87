/*
 * Builds the user's own page: a header with avatar, name, level and verification state, plus a set
 * of entries that open other screens. onCreateView injects the views and registers for EventBus
 * events, then wires the clicks and paints the header. updateViews repaints from UserManager on
 * resume and on each login, user info or agent event. Some entries open for anyone, while the rest
 * first pass ActivityManager's login check. The balance entry waits for an account request before
 * it navigates.
 */
package com.ixrono.app.tab.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.AccountInfoBean;
import com.ixrono.app.datacenter.bean.eventbus.InvitateAgentBean;
import com.ixrono.app.datacenter.bean.eventbus.UserInfoChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.tab.zone.account.AccountInfoActivity;
import com.ixrono.app.ui.wight.CircleImage;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 我的
 */
public class ZoneFragment extends BaseFragment {
    public final static String TAG = ZoneFragment.class.getSimpleName();

    @InjectView(R.id.fg_zone_header_layout)
    LinearLayout layoutHeader;
    @InjectView(R.id.fg_zone_head_iv)
    CircleImage imgHead;
    @InjectView(R.id.fg_zone_name_tv)
    TextView tvName;
    @InjectView(R.id.fg_zone_level_tv)
    TextView tvLevel;
    @InjectView(R.id.fg_zone_auth_tv)
    TextView tvAuth;
    @InjectView(R.id.fg_zone_account_tv)
    TextView tvAccount;
    @InjectView(R.id.fg_zone_balance_tv)
    TextView tvBalance;
    @InjectView(R.id.fg_zone_order_tv)
    TextView tvOrder;
    @InjectView(R.id.fg_zone_policy_tv)
    TextView tvPolicy;
    @InjectView(R.id.fg_zone_incentive_tv)
    TextView tvIncentive;
    @InjectView(R.id.fg_zone_customer_tv)
    TextView tvCustomer;
    @InjectView(R.id.fg_zone_message_tv)
    TextView tvMessage;
    @InjectView(R.id.fg_zone_claims_tv)
    TextView tvClaims;
    @InjectView(R.id.fg_zone_feedback_tv)
    TextView tvFeedback;
    @InjectView(R.id.fg_zone_contact_tv)
    TextView tvContact;
    @InjectView(R.id.fg_zone_settings_tv)
    TextView tvSettings;

    /**
     * Set from getActivity() in init and used for intents and toasts. It stays null until init
     * runs.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's own layout_ attributes are ignored; the fragment
        // framework attaches the view afterwards.
        View view = inflater.inflate(R.layout.fragment_zone, null);
        // Injection must come before init, which reads the injected fields. Registering before
        // init lets events posted from here on reach the subscribers below.
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        context = getActivity();
        // Only these thirteen views take the shared listener; imgHead, tvName and tvLevel have
        // none of their own.
        View[] entries = {layoutHeader, tvAuth, tvAccount, tvBalance, tvOrder, tvPolicy, tvIncentive, tvCustomer,
                tvMessage, tvClaims, tvFeedback, tvContact, tvSettings};
        for (View v : entries) {
            v.setOnClickListener(onClick);
        }
        updateViews();
    }

    /**
     * 用户信息：认证通过显示真实姓名，否则显示昵称，都没有时显示手机号
     */
    private void updateViews() {
        // When logged out, the page shows the placeholder avatar and the login prompt and hides
        // both badges. It returns before any UserManager profile read.
        if (!UserManager.isLogin()) {
            imgHead.setImageResource(R.mipmap.icon_default_circle);
            tvName.setText("登录/注册");
            tvLevel.setVisibility(View.GONE);
            tvAuth.setVisibility(View.GONE);
            return;
        }
        String headUrl = UserManager.getUserHeadUrl();
        // An empty head URL shows the placeholder directly instead of going through the loader.
        if (StringUtil.isNull(headUrl)) {
            imgHead.setImageResource(R.mipmap.icon_default_circle);
        } else {
            ImageLoaderUtil.INSTANCE.loadImageView(imgHead, headUrl, R.mipmap.icon_default_circle);
        }
        int authStatus = UserManager.getUserAuthStatus();
        // For example, status 3 shows the real name and status 1 shows the nickname. Either way,
        // an empty result falls back to the mobile number passed through getEncryptPhone.
        String name = authStatus == 3 ? UserManager.getUserRealName() : UserManager.getUserNickName();
        if (StringUtil.isNull(name)) {
            name = StringUtil.getEncryptPhone(UserManager.getUserMobile());
        }
        tvName.setText(name);
        // 级别2为合伙人
        tvLevel.setVisibility(View.VISIBLE);
        tvLevel.setText(UserManager.getLevel() == 2 ? "合伙人" : "普通用户");
        // Both badges are made visible again here because the logged-out branch hides them.
        tvAuth.setVisibility(View.VISIBLE);
        // Status 0, or any value outside 1 to 3, shows the unverified label. Status 3 is also the
        // case that switches the name to the real name above.
        switch (authStatus) {
            case 1:
                tvAuth.setText("认证中");
                break;
            case 2:
                tvAuth.setText("认证失败");
                break;
            case 3:
                tvAuth.setText("已认证");
                break;
            default:
                tvAuth.setText("未认证");
                break;
        }
    }

    /**
     * The pageType extra selects which CommonTabAct page is requested.
     */
    private void startCommonTab(int pageType) {
        Intent intent = new Intent(context, CommonTabAct.class);
        intent.putExtra("pageType", pageType);
        startActivity(intent);
    }

    /**
     * 账户余额：取到账户信息后打开车险、寿险账户页
     */
    private void startAccountTab() {
        // Navigation waits for the account request. On failure, only a toast with errMsg appears
        // and no screen opens.
        AccountHttpImp.getAccountInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent(context, CommonTabAct.class);
                intent.putExtra("pageType", CommonTabAct.TYPE_ACCOUNT);
                // The success data is cast to AccountInfoBean and passed on as the account extra,
                // so the callback must deliver that type.
                intent.putExtra("account", (AccountInfoBean) data);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // The first switch handles the entries that need no login and returns. Ids it does not
            // match fall through to the login check.
            switch (v.getId()) {
                case R.id.fg_zone_message_tv:
                    startActivity(MessageListAct.class);
                    return;
                case R.id.fg_zone_claims_tv:
                    startActivity(ClaimsActivity.class);
                    return;
                case R.id.fg_zone_feedback_tv:
                    startActivity(UserFeedBackActivity.class);
                    return;
                case R.id.fg_zone_contact_tv:
                    startActivity(ContactUsActivity.class);
                    return;
                case R.id.fg_zone_settings_tv:
                    startActivity(SettingsActivity.class);
                    return;
            }
            // 以下入口需要登录
            if (!ActivityManager.getInstance().checkLogin(context, false)) return;
            // Reached only when checkLogin returned true; when it returns false, the tap opens
            // nothing here.
            switch (v.getId()) {
                case R.id.fg_zone_header_layout:
                    startActivity(UserInfoActivity.class);
                    break;
                case R.id.fg_zone_auth_tv:
                    startActivity(RealNameActivity.class);
                    break;
                case R.id.fg_zone_account_tv:
                    startActivity(AccountInfoActivity.class);
                    break;
                case R.id.fg_zone_balance_tv:
                    // The balance entry goes through startAccountTab, which fetches account data
                    // first.
                    startAccountTab();
                    break;
                case R.id.fg_zone_order_tv:
                    startCommonTab(CommonTabAct.TYPE_ORDER);
                    break;
                case R.id.fg_zone_policy_tv:
                    startCommonTab(CommonTabAct.TYPE_POLICY);
                    break;
                case R.id.fg_zone_incentive_tv:
                    startCommonTab(CommonTabAct.TYPE_INCENTIVE);
                    break;
                case R.id.fg_zone_customer_tv:
                    startActivity(MyCustomerAct.class);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 实名认证提交后只改了本地状态，回到此页时重新读取
        updateViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录、退出或资料修改后：已登录时重新拉取用户信息，拉取成功后由 UserInfoChange 刷新
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginStatusChanged(UserStatusChange userStatusChange) {
        // Repaints at once from local state, so a logout clears the header without any request.
        updateViews();
        if (UserManager.isLogin()) {
            // No callback is passed, so this page changes only through the events it subscribes
            // to.
            ZoneHttp.getUserInfo(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void userInfoChanged(UserInfoChange userInfoChange) {
        // Repaints from UserManager without another request.
        updateViews();
    }

    /**
     * 激活成为合伙人后级别改变
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void agentActivated(InvitateAgentBean invitateAgentBean) {
        // Failed activations and logged-out users cause no request, and nothing is repainted here
        // directly.
        if (invitateAgentBean.success && UserManager.isLogin()) {
            ZoneHttp.getUserInfo(null);
        }
    }
}
