/*
 * Hosts the app's four bottom tabs and routes the user to other screens. onCreate reads an
 * optional start tab and scheme URI string from the launching intent. init then wires the tab
 * clicks, collects icons and labels into parallel lists and shows the start tab through setSelect,
 * which creates each tab fragment lazily and hands it to addOrShowFragment to hide the old one and
 * add or show the new one. checkUpdate asks the server for a newer version, stores the answer in
 * GDApplication.versionBean and shows either a forced prompt or a once-a-day optional one, and
 * onResume and the dialog key listener read that same shared bean to block escaping a forced
 * update. Event-bus subscribers switch tabs, show the zone guide overlay, follow scheme URIs and
 * refresh user info on the main thread.
 */
package com.ixrono.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.HotInsureBean;
import com.ixrono.app.datacenter.bean.VersionBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.RefreshUserInfo;
import com.ixrono.app.datacenter.bean.eventbus.SchemeData;
import com.ixrono.app.datacenter.bean.eventbus.ZoneFgGuide;
import com.ixrono.app.datacenter.http.ConfigHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.download.DownloadSizeCallback;
import com.ixrono.app.download.NotifyManagerDownLoader;
import com.ixrono.app.download.SystemUpdate;
import com.ixrono.app.tab.home.HomeFragment;
import com.ixrono.app.tab.home.HotInsureWebActivity;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.tab.order.OrderCarFragment;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.partner.PartnerFragment;
import com.ixrono.app.tab.zone.MyCustomerAct;
import com.ixrono.app.tab.zone.ZoneFragment;
import com.ixrono.app.tab.zone.account.AccountInfoActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.UpdateDialog;
import com.ixrono.app.ui.wight.UpdatePrompDialog;
import com.ixrono.app.utils.AppInfoUtil;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity
{
    public static final String TAG = MainActivity.class.getSimpleName();
    
    /**
     * Holds this activity; the click handler, toasts, dialogs and async callbacks all use it as
     * their Context.
     */
    private Context context;
    /**
     * True until the first onResume, which follows onCreate, so only later resumes check for a
     * forced update.
     */
    boolean isFirst = true;
    
    @InjectView(R.id.tab1)
    RelativeLayout tab1;
    @InjectView(R.id.tab_icon1)
    ImageView tab_icon1;
    @InjectView(R.id.tab_tv1)
    TextView tab_tv1;
    
    @InjectView(R.id.tab2)
    RelativeLayout tab2;
    @InjectView(R.id.tab_icon2)
    ImageView tab_icon2;
    @InjectView(R.id.tab_tv2)
    TextView tab_tv2;
    
    @InjectView(R.id.tab3)
    RelativeLayout tab3;
    @InjectView(R.id.tab_icon3)
    ImageView tab_icon3;
    @InjectView(R.id.tab_tv3)
    TextView tab_tv3;
    
    
    @InjectView(R.id.tab4)
    RelativeLayout tab4;
    @InjectView(R.id.tab_icon4)
    ImageView tab_icon4;
    @InjectView(R.id.tab_tv4)
    TextView tab_tv4;
    
    
    /**
     * Guide overlay shown once by showZoneGuide and hidden again by tapping imgOk.
     */
    @InjectView(R.id.frag_orderAll_layout_prompt)
    RelativeLayout layoutPrompt;
    
    /**
     * 确定
     */
    @InjectView(R.id.frag_orderAll_img_ok)
    ImageView imgOk;
    
    
    
    /**
     * Shared by all four tab containers and switches on the clicked view's id, so these cases must
     * match the ids wired in init.
     */
    OnClickEvent onClick = new OnClickEvent() {
        
        @Override
        public void singleClick(View v)
        {
            switch (v.getId())
            {
                case R.id.tab1:
                    UMMobClickUtil.setMobClickAgent(context, "124");
                    setSelect(0);
                    break;
                case R.id.tab2:
                    // The order tab opens only when checkLogin reports a logged-in user; otherwise
                    // mCurrentIndex and the visible fragment stay as they were.
                    if (ActivityManager.getInstance().checkLogin(MainActivity.this, true))
                    {
                        setSelect(1);
                    }
                    break;
                case R.id.tab3:
                    UMMobClickUtil.setMobClickAgent(context, "125");
                    setSelect(2);
                    break;
                case R.id.tab4:
                    UMMobClickUtil.setMobClickAgent(context, "126");
                    // The guide is tried before the tab switch, and showZoneGuide itself decides
                    // from stored flags whether the overlay actually appears.
                    showZoneGuide();
                    setSelect(3);
                    break;
                default:
                    break;
            }
        }
    };
    
    
    /**
     * 存放图片的集合
     */
    private ArrayList<ImageView> imgList;
    
    /**
     * 存放文字的集合
     */
    private ArrayList<TextView> tvList;
    /**
     * 记录当前选中项
     */
    private int mCurrentIndex;
    
    
    /**
     * 首页
     */
    private HomeFragment mHomeFragment;
    /**
     * 订单
     */
    private OrderCarFragment mOrderCarFragment;
    /**
     * 伙伴
     */
    private PartnerFragment mPartnerFragment;
    
    /**
     * 我的
     */
    private ZoneFragment mZoneFragment;
    
    /**
     * 当前显示的Fragment
     */
    private Fragment mCurrentFragment;
    
    
    /**
     * Reads the launch extras before init, because init calls setSelect(mCurrentIndex) and so
     * needs the start tab already set. A showPage value other than 0, 1 or 2 selects the zone tab.
     * The scheme string is followed only after init, so any tab switch it triggers finds the lists
     * and fragments ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        
        context = this;
        // The layout has to be in place before init touches tab1 to tab4 and the icon and label
        // views.
        setContentView(R.layout.act_main);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("showPage"))
            {
                mCurrentIndex = bundle.getInt("showPage");
            }
            if (bundle.containsKey("schemeUriData"))
            {
                schemeUriData=bundle.getString("schemeUriData");
            }
        }
        init(this);
        
        // The answer comes back through a callback, so GDApplication.versionBean can still hold an
        // older value or null until it arrives.
        checkUpdate();
        
        if (!TextUtils.isEmpty(schemeUriData))
        {
            toSchemeAct(schemeUriData);
        }
        
    }
    
    /**
     * Every result is passed on to the visible fragment first. When requestCode 101 comes back
     * with resultCode 1001, the current tab is selected again; since addOrShowFragment skips a
     * fragment that is already shown, this only resets the icon and label selection states.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (mCurrentFragment != null)
        {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        
        if (requestCode == 101 && resultCode == 1001)
        {
            setSelect(mCurrentIndex);
        }
        
        
    }
    
    
    /**
     * Fills imgList and tvList in tab order 1 to 4, and this has to happen before setSelect runs,
     * because setSelect walks both lists by index. A logged-in user also triggers a user-info
     * request with a null callback, so nothing here consumes its result.
     */
    @Override
    protected void init(Activity activity)
    {
        super.init(activity);
        tab1.setOnClickListener(onClick);
        tab2.setOnClickListener(onClick);
        tab3.setOnClickListener(onClick);
        tab4.setOnClickListener(onClick);
        
        imgList = new ArrayList<>();
        tvList = new ArrayList<>();
        
        imgList.add(tab_icon1);
        imgList.add(tab_icon2);
        imgList.add(tab_icon3);
        imgList.add(tab_icon4);
        
        tvList.add(tab_tv1);
        tvList.add(tab_tv2);
        tvList.add(tab_tv3);
        tvList.add(tab_tv4);
        
        if (UserManager.isLogin())
        {
            ZoneHttp.getUserInfo(null);
        }
        // 设置默认的Fragment
        setSelect(mCurrentIndex);
        
    }
    
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The first resume belongs to launch and is skipped. On each later return to the
        // foreground, the whole program is finished while the stored version requires a forced
        // update, so leaving and coming back does not get around the update.
        if (isFirst) isFirst = false;
        else
        {
            if (GDApplication.versionBean != null && GDApplication.versionBean.force_update)
            {
                ActivityManager.getInstance().finishProgram();
            }
        }
    }
    
    /**
     * 设置显示的具体Fragment
     *
     * @param index
     */
    public void setSelect(int index)
    {
        // Values 0, 1 and 2 pick home, order and partner, and every other value, including 3,
        // falls to the zone fragment. The loop runs to tvList.size() and reads imgList at the same
        // index, so both lists must have the same length.
        mCurrentIndex = index;
        // 把选中项的图片和文字设置为选中状态
        for (int i = 0; i < tvList.size(); i++)
        {
            if (index == i)
            {
                imgList.get(i).setSelected(true);
                tvList.get(i).setSelected(true);
            }
            else
            {
                imgList.get(i).setSelected(false);
                tvList.get(i).setSelected(false);
            }
        }
        
        // Each fragment is created on its first selection only and then kept in its field, so
        // switching back reuses the same instance and its state.
        if (index == 0)
        {
            // 判断是否已经实例化了对应的Fragment
            if (mHomeFragment == null) mHomeFragment = new HomeFragment();
            // 用于显示当前选中的内容
            addOrShowFragment(mHomeFragment, HomeFragment.TAG);
        }
        else if (index == 1)
        {
            // 判断是否已经实例化了对应的Fragment
            if (mOrderCarFragment == null) mOrderCarFragment = new OrderCarFragment();
            // 用于显示当前选中的内容
            addOrShowFragment(mOrderCarFragment, OrderCarFragment.TAG);
        }
        else if (index == 2)
        {
            // 判断是否已经实例化了对应的Fragment
            if (mPartnerFragment == null) mPartnerFragment = new PartnerFragment();
            // 用于显示当前选中的内容
            addOrShowFragment(mPartnerFragment, PartnerFragment.TAG);
        }
        else
        {
            // 判断是否已经实例化了对应的Fragment
            if (mZoneFragment == null) mZoneFragment = new ZoneFragment();
            // 用于显示当前选中的内容
            addOrShowFragment(mZoneFragment, ZoneFragment.TAG);
        }
    }
    
    /**
     * 显示相应的fragment
     *
     * @param fragment
     * @param fragmentTag
     */
    private void addOrShowFragment(Fragment fragment, String fragmentTag)
    {
        // Selecting the fragment that is already visible does nothing, so no empty transaction is
        // committed.
        if (mCurrentFragment != fragment)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mCurrentFragment != null)
            {
                // The previous fragment is hidden rather than removed, so its views and state
                // survive until it is shown again.
                transaction.hide(mCurrentFragment);
            }
            // A fragment is added to the act_main_content container under its tag only the first
            // time; after that it is only shown.
            if (!fragment.isAdded())
            { // 如果当前fragment未被添加，则添加到内容容器中
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved, at the cost that this change may be missing if that saved state
                // is restored.
                transaction.add(R.id.act_main_content, fragment, fragmentTag).commitAllowingStateLoss();
            }
            else
            {
                transaction.show(fragment).commitAllowingStateLoss();
            }
            // Set only inside the branch, so it always names the fragment that was just added or
            // shown.
            mCurrentFragment = fragment;
        }
    }
    
    
    /**
     * 返回键需连按两次才退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Only the first event of a held key counts, so holding Back cannot act as the
                // second press; repeat events go to the default handling.
                if (event.getRepeatCount() == 0)
                {
                    exitByDoubleClick();
                    // Returning true consumes this press, so the default back action does not run
                    // for it.
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    /**
     * Set by the first Back press and cleared by a timer two seconds later; a second press while
     * it is true exits the program.
     */
    private boolean isExit = false;
    
    private void exitByDoubleClick()
    {
        if (isExit == false)
        {
            // Example: a press at 0 s sets the flag and shows the toast. A press at 1.5 s sees
            // true and exits, while a press at 2.5 s finds the flag already cleared and starts
            // over.
            isExit = true;
            ToastUtil.showShort(context, "再按一次退出程序");
            
            // The TimerTask runs on the Timer's own background thread, so isExit is reset off the
            // main thread.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run()
                {
                    isExit = false;
                }
            }, 2000);
        }
        else
        {
            // The download notification is hidden before finishing so that it does not linger
            // after the program ends.
            NotifyManagerDownLoader.hidenotification(context);
            ActivityManager.getInstance().finishProgram();
        }
    }
    
    
    /**
     * Download progress dialog, built only when none exists. Its second listener sets it back to
     * null, so a later check can build a fresh one.
     */
    UpdateDialog updateDialog;
    
    
    /**
     * Sends the installed version code to the server; a response without a download URL means no
     * update is offered and nothing is shown. Otherwise both prompt branches share one
     * SystemUpdate and one updateDialog. The prompt's confirm button opens the progress dialog and
     * starts the APK download, and the size callback then feeds it progress until the status text
     * equals the completion string.
     */
    private void checkUpdate()
    {
        ConfigHttpImp.checkVersion(AppInfoUtil.getVersionCode(context), new HttpResultCallback() {
            
            
            @Override
            public void onSuccess(Object response)
            {
                // Stored in the application-wide field before the checks, so onResume and
                // keylistener see the latest answer, even a null one.
                GDApplication.versionBean = (VersionBean) response;
                if (GDApplication.versionBean == null || TextUtils.isEmpty(GDApplication.versionBean.downloadurl))
                {
                    return;
                }
                // Declared final so that the button and progress callbacks below can reach its
                // download item.
                final SystemUpdate systemUpdate = new SystemUpdate(context);
                
                if (updateDialog == null)
                {
                    updateDialog = new UpdateDialog(context, GDApplication.versionBean.force_update,
                            new UpdateDialog.UpdateDialogListener() {
                        @Override
                        public void back(boolean cancle)
                        {
                            // Cancelling under a forced update ends the program. Under an optional
                            // update it removes the queued download and its notification, so the
                            // app stays usable.
                            if (GDApplication.versionBean.force_update)
                            {
                                NotifyManagerDownLoader.hidenotification(context);
                                ActivityManager.getInstance().finishProgram();// 结束程序
                            }
                            else
                            {
                                systemUpdate.removeLoadJob();
                                NotifyManagerDownLoader.hidenotification(context);
                            }
                            
                        }
                    }, new UpdateDialog.UpdateDialogListener() {
                        
                        @Override
                        public void back(boolean cancle)
                        {
                            updateDialog = null;
                        }
                    });
                    
                    // Shares keylistener, so Back cannot close the progress dialog while a forced
                    // update is pending.
                    updateDialog.setOnKeyListener(keylistener);
                    
                }
                
                if (GDApplication.versionBean.force_update)
                {// 更新
                    // The forced prompt has no negative button and cannot be cancelled, so
                    // downloading is the only way forward.
                    UpdatePrompDialog force = new UpdatePrompDialog.Builder(context).setTitle("发现新版本")
                            .setMessage(GDApplication.versionBean.description).setNegativeButton(null, null).setPositiveButton("立即更新",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    updateDialog.showUpdateDialog("请稍等...");
                                    systemUpdate.addAPK(GDApplication.versionBean.downloadurl, null, true,
                                            new DownloadSizeCallback() {
                                        @Override
                                        public void backSizeStr(String string)
                                        {
                                            updateDialog.setProgress(systemUpdate.item.getFileSize(),
                                                    systemUpdate.item.getDownloadSize());
                                            updateDialog.showUpdateDialog(string);
                                            // The progress dialog closes only when the status text
                                            // exactly equals the completion string passed in by
                                            // the downloader.
                                            if ("下载完成".equals(string))
                                            {
                                                updateDialog.dismiss();
                                            }
                                            
                                        }
                                    });
                                }
                            }).setCancelable(false).show();
                    
                    force.setOnKeyListener(keylistener);
                }
                else
                {
                    // 更新
                    if (isShowUpdate())
                    {
                        // The optional prompt appears at most once per calendar day, as decided by
                        // isShowUpdate, and its later button closes it without doing anything
                        // else.
                        new UpdatePrompDialog.Builder(context).setTitle("发现新版本")
                                .setMessage(GDApplication.versionBean.description)
                                .setNegativeButton("稍后再说", null).setPositiveButton("立即更新",
                                new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                updateDialog.showUpdateDialog("请稍等...");
                                systemUpdate.addAPK(GDApplication.versionBean.downloadurl, null, true,
                                        new DownloadSizeCallback() {
                                    @Override
                                    public void backSizeStr(String string)
                                    {
                                        // Checks for null because the second listener may have set
                                        // updateDialog to null before this progress report
                                        // arrives.
                                        if (updateDialog != null)
                                        {
                                            updateDialog.setProgress(systemUpdate.item.getFileSize(),
                                                    systemUpdate.item.getDownloadSize());
                                            updateDialog.showUpdateDialog(string);
                                            if ("下载完成".equals(string))
                                            {
                                                updateDialog.dismiss();
                                            }
                                        }
                                        
                                    }
                                });
                            }
                        }).show();
                    }
                    
                }
            }
            
            // A failed check is ignored: versionBean keeps whatever value it had, and no prompt
            // appears.
            @Override
            public void onFailure(int code, String errMsg)
            {
            
            }
        });
    }
    
    /**
     * Swallows only the first Back event while the stored version demands a forced update,
     * returning true so the dialog does not close. In every other case it returns false, and the
     * dialog handles the key as usual.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            {
                if (GDApplication.versionBean != null && GDApplication.versionBean.force_update)
                {
                    return true;
                }
                else
                {
                    return false; // 默认返回 false
                }
            }
            return false;
        }
        
    };
    
    
    /**
     * 非强制更新的每天 更新一次提示
     */
    private boolean isShowUpdate()
    {
        // Returns true for the first call on a calendar day different from the stored time, and
        // saves the current time at once, so later calls that day return false. Example: with
        // 23:50 yesterday stored, a call at 08:00 today returns true and stores 08:00, and a call
        // at 15:00 today then returns false. Because of this write, it is called only when the
        // prompt is about to be shown.
        long lastUpdateTime = SharedPreferenceUtil.getLong(context, "lastUpdateTime");
        boolean b = false;
        if (!DateTimeUtil.isSameDayOfMillis(lastUpdateTime, System.currentTimeMillis()))
        {
            b = true;
            lastUpdateTime = System.currentTimeMillis();
            SharedPreferenceUtil.setLong(context,"lastUpdateTime", lastUpdateTime);
        }
        
        return b;
    }
    
    /**
     * 改变主界面加载的Fragment，若需修改MainActivity主界面加载界面，此处需要修改
     *
     * @param changePage
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(EChangePage changePage)
    {
        // A page value of 1 maps to the home tab, index 0, not to the order tab. Every other value
        // goes straight to setSelect, where 0 gives home, 2 gives partner and anything else gives
        // the zone tab.
        if (changePage.getPage() == 1)
        {
            setSelect(0);
        }
        else
        {
            setSelect(changePage.getPage());
        }
        
    }
    
    
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showZoneFragmentGuide(ZoneFgGuide zoneFgGuide)
    {
        // Lets other screens ask for the zone guide over the event bus, subject to the same checks
        // in showZoneGuide.
        showZoneGuide();
    }
    
    
    public void showZoneGuide()
    {
        // The overlay appears only when it is not already visible, the is_need_guide flag is 1 and
        // income_guide is not yet 1.
        if (layoutPrompt != null && layoutPrompt.getVisibility() != View.VISIBLE
                && 1 == SharedPreferenceUtil.getInt(context, "is_need_guide") &&  1 != SharedPreferenceUtil.getInt(context, "income_guide")){
            
            // Writing income_guide as 1 before showing the overlay makes the last condition fail
            // on every later call, so the guide is shown only once.
            SharedPreferenceUtil.setInt(context,  "income_guide",1);
            
            layoutPrompt.setVisibility(View.VISIBLE);
            imgOk.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    // GONE hides the overlay and also frees the layout space it took.
                    layoutPrompt.setVisibility(View.GONE);
                }
            });
            
            // 拦截引导层的点击
            layoutPrompt.setOnClickListener(new View.OnClickListener() {
                
                // Having a listener at all makes the overlay clickable; the body stays empty so
                // that the tap has no further effect.
                @Override
                public void onClick(View v)
                {
                
                }
            });
        }
        
    }
    
    /**
     * Scheme URI string taken from the launch extras. toSchemeAct clears it after handling, so it
     * is followed at most once.
     */
    private String schemeUriData;
    
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getSchemeData(SchemeData schemeData)
    {
        // Null events are ignored here, and a null or empty data string is filtered again in
        // toSchemeAct.
        if (schemeData != null)
        {
            toSchemeAct(schemeData.getData());
        }
        
    }
    
    private void toSchemeAct(String data)
    {
        if (!TextUtils.isEmpty(data))
        {
            Uri uri = Uri.parse(data);
            String path = uri.getPath();
            if (path.endsWith("order"))
            {// 订单
                String uid = uri.getQueryParameter("uid");
                String orderCode = uri.getQueryParameter("orderCode");
                // The uid is compared as text against the logged-in ID turned into a string, so
                // "042" does not match user 42.
                if (UserManager.isLogin() && !TextUtils.isEmpty(uid)
                        && uid.equals(String.valueOf(UserManager.getUserID())))
                {// 验证成功
                    if (!TextUtils.isEmpty(orderCode))
                    {
                        Intent intent = new Intent(context, OrderDetailAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("code", orderCode);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
            else if (path.endsWith("offer"))
            {// 报价单详情
                String uid = uri.getQueryParameter("uid");
                String offerCode = uri.getQueryParameter("offerCode");
                if (UserManager.isLogin() && !TextUtils.isEmpty(uid)
                        && uid.equals(String.valueOf(UserManager.getUserID())))
                {// 验证成功
                    if (!TextUtils.isEmpty(offerCode))
                    {
                        Intent intent = new Intent(context, OfferDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("code", offerCode);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
            else if (path.endsWith("home"))
            {// 首页
                // Skips setSelect when home is already current, since it would only reset the tab
                // states.
                if (mCurrentIndex != 0)
                {
                    setSelect(0);
                }
            }
            else if (path.endsWith("partner"))
            {// 伙伴页面
                if (mCurrentIndex != 2)
                {
                    setSelect(2);
                }
            }
            else if (path.endsWith("userCenter"))
            {// 用户中心
                if (mCurrentIndex != 3)
                {
                    setSelect(3);
                }
            }
            else if (path.endsWith("finance"))
            {// 我的账户
                String uid = uri.getQueryParameter("uid");
                if (UserManager.isLogin() && !TextUtils.isEmpty(uid)
                        && uid.equals(String.valueOf(UserManager.getUserID())))
                {// 验证成功
                    Intent intent = new Intent(context, AccountInfoActivity.class);
                    context.startActivity(intent);
                }
            }
            else if (path.endsWith("product"))
            {// H5产品详情页面
                String uid = uri.getQueryParameter("uid");
                String jumpURL = uri.getQueryParameter("jumpURL");
                if (UserManager.isLogin() && !TextUtils.isEmpty(uid)
                        && uid.equals(String.valueOf(UserManager.getUserID())))
                {// 验证成功
                    if (!TextUtils.isEmpty(jumpURL))
                    {
                        HotInsureBean hotInsureBean = new HotInsureBean();
                        hotInsureBean.jumpURL = jumpURL;
                        Intent intent = new Intent(context, HotInsureWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", hotInsureBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
            else if (path.endsWith("customer"))
            {// 我的客户
                String uid = uri.getQueryParameter("uid");
                if (UserManager.isLogin() && !TextUtils.isEmpty(uid)
                        && uid.equals(String.valueOf(UserManager.getUserID())))
                {// 验证成功
                    Intent intent = new Intent(context, MyCustomerAct.class);
                    context.startActivity(intent);
                }
            }
            else if (path.endsWith("reward"))
            {// 激励任务
                
                String uid = uri.getQueryParameter("uid");
                if (UserManager.isLogin() && !TextUtils.isEmpty(uid)
                        && uid.equals(String.valueOf(UserManager.getUserID())))
                {
                    Intent bundleIncentive = new Intent(context, CommonTabAct.class);
                    bundleIncentive.putExtra("pageType", 1003);
                    context.startActivity(bundleIncentive);
                }
            }
            
        }
        // Cleared whether or not any branch matched, so an unknown or rejected path is dropped
        // rather than tried again.
        schemeUriData = null;
    }
    
    
    /**
     * Overloads getSchemeData with a RefreshUserInfo parameter. The event bus dispatches by
     * parameter type, so this method runs for refresh events and fetches user info again only
     * while a user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getSchemeData(RefreshUserInfo refreshUserInfo)
    {
        if (UserManager.isLogin())
        {
            ZoneHttp.getUserInfo(null);
        }
        
    }
}
