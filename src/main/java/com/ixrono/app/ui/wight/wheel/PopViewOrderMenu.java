/*
 * Popup menu of order-detail actions shown for an OrderDetailAct. While the menu is built and
 * open, the host activity's window alpha is 0.5, and dismiss sets it back to 1. Which entries
 * appear depends on the order's state and its remark and policy fields. A single click listener
 * sends each entry to the activity (remark, risk, share), to a service dialog, or to a policy
 * lookup. The lookup picks bizInsurePolicyNo or efcInsurePolicy, asking the user when both or
 * neither are set, then fetches the details over HTTP and opens PolicyCarDetailAct with them.
 */
package com.ixrono.app.ui.wight.wheel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.PolicyCarDetailBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.zone.policy.PolicyCarDetailAct;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.UMMobClickUtil;

/**
 * 弹出菜单
 */

public class PopViewOrderMenu extends PopupWindow {
    private View conentView;
    TextView tv_contact, tv_policy, tv_remark, tv_risk,tv_share;
    OrderBean orderBean;

    /**
     * One listener serves all five entries and switches on the view id; each branch closes the
     * popup after acting, which also restores the window alpha.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Records an analytics event through UMMobClickUtil, then opens the service
                // dialog.
                case R.id.popView_orderDetail_tv_contact://联系客服
                        UMMobClickUtil.setMobClickAgent(context, "379");
                    ServiceCarDialog dialog = new ServiceCarDialog(context);
                    dialog.show();
                    dismiss();
                    break;
                case R.id.popView_orderDetail_tv_remark://添加备注
                        UMMobClickUtil.setMobClickAgent(context, "381");
                    orderDetailAct.addRemark();
                    dismiss();
                    break;
                case R.id.popView_orderDetail_tv_risk://更多风险说明
                    orderDetailAct.showTimeCompare();
                    dismiss();
                    break;
                case R.id.popView_orderDetail_tv_policy://查看保单
                        UMMobClickUtil.setMobClickAgent(context, "382");
                    // Passes both policy numbers, and startPolicyCar decides which one to fetch.
                    startPolicyCar(orderBean.bizInsurePolicyNo,orderBean.efcInsurePolicy);
                    dismiss();
                    break;
                case R.id.popView_orderDetail_tv_share://分享
                    if (orderDetailAct!=null){
                        orderDetailAct.toShare();
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * With the two-argument constructor, context and orderDetailAct refer to the same activity;
     * initPopupWindow and dismiss cast context to Activity.
     */
    private Context context;
    private OrderDetailAct orderDetailAct;
    public PopViewOrderMenu(Context context) {
        super(context);
        initPopupWindow();
    }

    /**
     * The fields must be set before initPopupWindow, which reads context for inflation and window
     * access and reads orderBean for labels and visibility.
     */
    public PopViewOrderMenu(OrderDetailAct context,OrderBean orderBean) {
        super(context);
        this.context = context;
        orderDetailAct = context;
        this.orderBean = orderBean;
        initPopupWindow();
    }

    /**
     * Inflates the layout and sets up a wrap-content, focusable popup that closes on outside
     * touches and has a transparent background. It also dims the host window, wires each entry to
     * the shared listener, and sets text and visibility from orderBean.
     */
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载popupWindow的布局文件
        conentView = inflater.inflate(R.layout.popview_order_detail, null);
        // 设置宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置显示的布局
        this.setContentView(conentView);
        // 窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获取焦点
        this.setFocusable(true);
        // 设置点击外部消失
        this.setOutsideTouchable(true);

        // 获得窗体
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // 默认0为完全透明,1为完全不透明。
        lp.alpha = 0.5f;
        // 设置左右偏移
        lp.horizontalMargin = 40;
        // 让窗体透明
        ((Activity) context).getWindow().setAttributes(lp);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        tv_contact = (TextView) conentView.findViewById(R.id.popView_orderDetail_tv_contact);
        tv_remark = (TextView) conentView.findViewById(R.id.popView_orderDetail_tv_remark);
        tv_risk = (TextView) conentView.findViewById(R.id.popView_orderDetail_tv_risk);
        tv_policy = (TextView) conentView.findViewById(R.id.popView_orderDetail_tv_policy);
        tv_share = (TextView) conentView.findViewById(R.id.popView_orderDetail_tv_share);
        tv_contact.setOnClickListener(clickListener);
        tv_policy.setOnClickListener(clickListener);
        tv_remark.setOnClickListener(clickListener);
        tv_risk.setOnClickListener(clickListener);
        tv_share.setOnClickListener(clickListener);

        // The label reads 添加备注 when StringUtil.isNull holds for both remark fields, and 修改备注
        // otherwise.
        if (StringUtil.isNull(orderBean.remark) && StringUtil.isNull(orderBean.remarkUamount)) {
            tv_remark.setText("添加备注");
        } else {
            tv_remark.setText("修改备注");
        }
        tv_contact.setVisibility(View.VISIBLE);
        // Share starts hidden and is shown only for state 10; in any state not handled below, the
        // other entries keep the visibility from the layout file.
        tv_share.setVisibility(View.GONE);
        if (orderBean.state == 10){
            tv_share.setVisibility(View.VISIBLE);
        }else if (orderBean.state == 21 || orderBean.state == 22){
            tv_remark.setVisibility(View.VISIBLE);
        }else if (orderBean.state == 33 || orderBean.state == 30){
            tv_remark.setVisibility(View.VISIBLE);
            // In states 30 and 33, the policy entry is hidden when both policy numbers are empty
            // and shown otherwise.
            if (StringUtil.isNull(orderBean.bizInsurePolicyNo) && StringUtil.isNull(orderBean.efcInsurePolicy)) {
                tv_policy.setVisibility(View.GONE);
            } else {
                tv_policy.setVisibility(View.VISIBLE);
            }
        }

    }

    private void startPolicyCar(final String bizPolicyNo, final String efcPolicyNo) {
        // If exactly one number is set, it is fetched directly; if both are set or both are empty,
        // a dialog lets the user choose between 商业险 and 交强险.
        if (!StringUtil.isNull(bizPolicyNo) && StringUtil.isNull(efcPolicyNo)) {
            getPolicyCarDetail(bizPolicyNo);
        } else if (StringUtil.isNull(bizPolicyNo) && !StringUtil.isNull(efcPolicyNo)) {
            getPolicyCarDetail(efcPolicyNo);
        } else {
            WAlertDialog.Builder builder = new WAlertDialog.Builder(context);
            builder.setMessage("请选择查看交强险保单或商业险保单？");
            builder.setNegativeButton("商业险", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPolicyCarDetail(bizPolicyNo);
                }
            });
            builder.setPositiveButton("交强险", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPolicyCarDetail(efcPolicyNo);
                }
            });
            builder.show();
        }
    }

    /**
     * Passes 2 as a second argument to the lookup. On success, the bean goes into a Bundle under
     * "policyDetail" for PolicyCarDetailAct; on failure, ActivityManager.checkHttpErrorCode
     * handles the code and message.
     */
    private void getPolicyCarDetail(String policyId) {
        OrderHttpImp.getPolicyCarDetail(policyId, 2, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback result is cast without a check, so any other type throws
                // ClassCastException here.
                PolicyCarDetailBean detailBean = (PolicyCarDetailBean) o;
                Bundle bundle = new Bundle();
                bundle.putSerializable("policyDetail", detailBean);
                ActivityManager.getInstance().startActivity(context, PolicyCarDetailAct.class, bundle);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ActivityManager.getInstance().checkHttpErrorCode(context, false, code, errMsg);
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggles the menu: a call while it is showing closes it. The x offset is half the
        // anchor's layout width, so MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1, and
        // the y offset is 18.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }

    /**
     * Overridden so that every call to dismiss returns the host window to full opacity before the
     * popup closes.
     */
    @Override
    public void dismiss() {
        // 窗口恢复透明
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * With gravity 0, showAtLocation treats x and y as offsets from the top-left of the screen, so
     * the popup sits just below the anchor's left edge. A GONE anchor places it at 0,0 instead.
     */
    public void showAtDropDownLeft(View parent) {
        if (parent.getVisibility() == View.GONE) {
            showAtLocation(parent, 0, 0, 0);
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            showAtLocation(parent, 0, location[0], location[1] + parent.getHeight());
        }
    }
}
