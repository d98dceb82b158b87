/*
 * Shows a list of car insurance orders in a RecyclerView and turns each order's numeric state into
 * a status text, an amount and up to three action views on its row. onBindViewHolder writes a
 * label into tvDeal and tvHint for each state, and their click handlers later switch on that same
 * label text to choose an action, so a label and its action must change together. Most actions
 * send an OrderHttpImp or CarHttpImp request wrapped in ShowOrHintProgress events on EventBus,
 * then open another screen with a Bundle built from the order. Some results change the order beans
 * in the shared list directly (the urge flag, state 55 or 33) and redraw with
 * notifyDataSetChanged, and deleteOrder removes entries from that same list.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CarUsed;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.PolicyCarDetailBean;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.bean.RequoteBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderItemChange;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.PayClickBean;
import com.ixrono.app.datacenter.bean.eventbus.ShowOrHintProgress;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.home.ArtificialUnderwritingActivity;
import com.ixrono.app.tab.home.InsureConfigurationActivity;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.tab.home.RenewalConfirmActivity;
import com.ixrono.app.tab.home.RenewalPrivyInfoActivity;
import com.ixrono.app.tab.home.RequoteActivity;
import com.ixrono.app.tab.zone.policy.PolicyCarDetailAct;
import com.ixrono.app.ui.wight.InputVerifyCodeDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.ShowPolicyDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车险订单
 */
public class OrderCarAdapter extends BaseRecyclerAdapter {

    /**
     * View.inflate is called with no parent, so the row is not attached to the RecyclerView here
     * and the root's layout params from the XML are not applied. The same holder type is built
     * whatever viewType is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = View.inflate(context, R.layout.item_order, null);
        return new OrderViewHolder(view);
    }

    /**
     * Every toast, dialog and screen start in this adapter goes through this context, including
     * the cached dialog builders below.
     */
    Context context;
    /**
     * The constructor keeps the caller's list object itself. deleteOrder's removals and the state
     * changes made on its beans are therefore seen by the caller, and getItemCount follows its
     * size.
     */
    private ArrayList<OrderBean> orderList;
    /**
     * Set only when checkToPayAgain starts a payment for an order that has not timed out.
     * getClickOrderCode reads it.
     */
    private String clickOrderCode;
    /**
     * Created from the constructor's context and registered with Constants.WX_APPID once per
     * adapter instance.
     */
    private IWXAPI msgApi;

    OrderCarAdapter(Context context, ArrayList<OrderBean> orderList) {
        this.context = context;
        this.orderList = orderList;

        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constants.WX_APPID);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The click handlers created below capture this bean and the position as bound. The car
        // number then gets a space after its second character, so "京A12345" shows as "京A 12345". A
        // carNo shorter than two characters makes insert throw.
        final OrderBean orderBean = orderList.get(position);
        // 状态52按核保中显示
        if (52 == orderBean.state) {
            // The bean in the list is changed, not a copy. The switch below and the detail screen
            // opened from this row therefore both see 51.
            orderBean.state = 51;
        }
        // 图标
        ImageLoaderUtil.INSTANCE.loadImageView(((OrderViewHolder) holder).imgLogo, orderBean.logoUrl, R.mipmap.icon_default);
        // 车牌号
        String strCarNo = new StringBuilder(orderBean.carNo).insert(2, ' ').toString();
        ((OrderViewHolder) holder).tvCarNum.setText(strCarNo);
        // Names longer than 10 characters show their first 10 characters followed by "...". A
        // 12-character name loses its last two. A null insuredName throws on length().
        if (orderBean.insuredName.length() > 10) {
            ((OrderViewHolder) holder).tvSafedName.setText("被保险人：" + orderBean.insuredName.substring(0, 10) + "...");
        } else {
            ((OrderViewHolder) holder).tvSafedName.setText(String.valueOf("被保险人：" + orderBean.insuredName));
        }
        // The text is built from the three flags. Compulsory, vehicle tax and commercial together
        // give "交强险 + 车船税  + 商业险 ". Commercial alone gives "商业险 ". No flag set leaves the text
        // empty.
        StringBuilder stringBuffer = new StringBuilder();
        if (orderBean.isEfcInsure == 1) {
            stringBuffer.append("交强险");
        }
        if (orderBean.isTaxInsure == 1) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" + 车船税 ");
            } else {
                stringBuffer.append("车船税 ");
            }
        }
        if (orderBean.isBizInsure == 1) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" + 商业险 ");
            } else {
                stringBuffer.append("商业险 ");
            }
        }
        // 险种
        ((OrderViewHolder) holder).tvSafeKind.setText(stringBuffer.toString());
        // 时间
        ((OrderViewHolder) holder).tvTime.setText(DateTimeUtil.getStringOfYMDHMS(orderBean.createTime));
        // 视情况是否显示：去影像上传
        ((OrderViewHolder) holder).tvUpload.setVisibility(View.GONE);
        ((OrderViewHolder) holder).tvUpload.setOnClickListener(new OnClickEvent() {

            // Starts UploadImgAct through ActivityManager with only the bundle: the order's image
            // list, fromType 10002 and the order code. The button is hidden by default and only
            // state 53 shows it.
            @Override
            public void singleClick(View v) {
                UMMobClickUtil.setMobClickAgent(context, "397");
                Intent intent = new Intent(context, UploadImgAct.class);
                Bundle bundle = new Bundle();
                // imageUrls is cast to Serializable, so its runtime list type must implement it or
                // the cast throws when clicked.
                bundle.putSerializable("imgList", (Serializable) orderBean.imageUrls);
                bundle.putInt("fromType", 10002);
                bundle.putString("orderCode", orderBean.code);
                intent.putExtras(bundle);
                ActivityManager.getInstance().startActivity(context, UploadImgAct.class, bundle);
            }
        });
        ((OrderViewHolder) holder).tvDeal.setVisibility(View.VISIBLE);
        ((OrderViewHolder) holder).tvDeal.setEnabled(true);
        ((OrderViewHolder) holder).tvHint.setVisibility(View.GONE);
        // 状态
        switch (orderBean.state) {
            // Before this switch, tvUpload and tvHint are hidden and tvDeal is shown and enabled,
            // because a recycled holder keeps whatever the previous order set. Each case only
            // changes what differs from those defaults.
            case 7: // 拒绝承保
                ((OrderViewHolder) holder).tvMoneyMiddle.setText("----");
                ((OrderViewHolder) holder).tvStatue.setText("拒绝承保");
                ((OrderViewHolder) holder).tvDeal.setText("查看详情");
                break;
            // insureTime is parsed as a long and checked with isTimeOut against 24; a non-numeric
            // value makes parseLong throw during binding. A timed-out order shows "已失效" and a
            // delete action on tvHint. If it has not timed out and isNeedIdentity is 1, tvDeal
            // offers "补充信息" and tvHint offers "重新续保". Otherwise it is a plain "立即支付".
            case 10: // 待支付
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                // 判断过期
                if (!StringUtil.isNull(orderBean.insureTime) && DateTimeUtil.isTimeOut(Long.parseLong(orderBean.insureTime), 24)) {
                    ((OrderViewHolder) holder).tvStatue.setText("已失效");
                    ((OrderViewHolder) holder).tvHint.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).tvHint.setText("删除订单");
                    if ("10".equals(orderBean.source)) {
                        ((OrderViewHolder) holder).tvDeal.setVisibility(View.GONE);
                    } else {
                        // renewalCode chooses between "重新续保", which opens the renewal flow, and
                        // "重新投保", which opens a new quote. The same test recurs in the other
                        // expired, cancelled and failed states.
                        if (!StringUtil.isNull(orderBean.renewalCode)) {
                            ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                        } else {
                            ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                        }
                    }
                } else {
                    // 需要身份采集
                    if (1 == orderBean.isNeedIdentity) {
                        ((OrderViewHolder) holder).tvStatue.setText("核保通过待身份采集");
                        ((OrderViewHolder) holder).tvHint.setVisibility(View.VISIBLE);
                        ((OrderViewHolder) holder).tvHint.setText("重新续保");
                        ((OrderViewHolder) holder).tvDeal.setText("补充信息");
                    } else {
                        // 正常支付单
                        ((OrderViewHolder) holder).tvStatue.setText("待支付");
                        ((OrderViewHolder) holder).tvDeal.setText("立即支付");
                    }
                }
                break;
            // Handled like state 10's timeout branch, but with a threshold of 72, the same as
            // state 60. If it has not timed out, the user is directed to customer service.
            case 12: // 支付结果确认中
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                // 判断过期
                if (!StringUtil.isNull(orderBean.insureTime) && DateTimeUtil.isTimeOut(Long.parseLong(orderBean.insureTime), 72)) {
                    ((OrderViewHolder) holder).tvStatue.setText("已失效");
                    ((OrderViewHolder) holder).tvHint.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).tvHint.setText("删除订单");
                    if ("10".equals(orderBean.source)) {
                        ((OrderViewHolder) holder).tvDeal.setVisibility(View.GONE);
                    } else {
                        if (!StringUtil.isNull(orderBean.renewalCode)) {
                            ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                        } else {
                            ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                        }
                    }
                } else {
                    ((OrderViewHolder) holder).tvStatue.setText("支付结果确认中");
                    ((OrderViewHolder) holder).tvDeal.setText("联系客服");
                }
                break;
            // Once urge is set, the button reads "已催单" and is disabled. The colour block after the
            // switch gives it a different style under the same condition.
            case 21: // 待出单
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("待出单");
                if (orderBean.urge) {
                    ((OrderViewHolder) holder).tvDeal.setText("已催单");
                    ((OrderViewHolder) holder).tvDeal.setEnabled(false);
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("催单");
                    ((OrderViewHolder) holder).tvDeal.setEnabled(true);
                }
                break;
            case 22: // 待出单
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("待出单");
                ((OrderViewHolder) holder).tvDeal.setText("查看详情");
                ((OrderViewHolder) holder).tvDeal.setEnabled(true);
                break;
            // Reached both by state 51 and by 52 rewritten above. Source "11" only changes the
            // status text; the action is cancelling underwriting either way.
            case 51: // 核保中
                ((OrderViewHolder) holder).tvMoneyMiddle.setText("----");
                if ("11".equals(orderBean.source)) {
                    ((OrderViewHolder) holder).tvStatue.setText("人工投保中");
                    ((OrderViewHolder) holder).tvDeal.setText("取消核保");
                } else {
                    ((OrderViewHolder) holder).tvStatue.setText("正在核保");
                    ((OrderViewHolder) holder).tvDeal.setText("取消核保");
                }
                break;
            // cancleUnderwriting sets this state locally after a successful cancel, so the row
            // lands here on redraw.
            case 55: // 已取消核保
                ((OrderViewHolder) holder).tvMoneyMiddle.setText("----");
                ((OrderViewHolder) holder).tvStatue.setText("已取消核保");
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                }
                break;
            // The "身份验证" label makes the click handler open InputVerifyCodeDialog for this order.
            case 24: // 待身份验证
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("支付成功待身份验证");
                ((OrderViewHolder) holder).tvDeal.setText("身份验证");
                break;
            case 31: // 投保失败已退款
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("投保失败已退款");
                // Source "10" orders get no main action in this and several other failed or
                // expired states. Other orders get a new quote only, without the renewal option.
                if ("10".equals(orderBean.source)) {
                    ((OrderViewHolder) holder).tvDeal.setVisibility(View.GONE);
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                }
                break;
            case 33: // 已完成
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("已完成");
                // With neither a compulsory nor a commercial policy number, the row offers order
                // details. With either one, it offers the policy view, which startPolicyCar
                // resolves.
                if (StringUtil.isNull(orderBean.efcInsurePolicy) && StringUtil.isNull(orderBean.bizInsurePolicyNo)) {
                    ((OrderViewHolder) holder).tvDeal.setText("查看详情");
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("查看保单");
                }
                break;
            case 30: // 待配送
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("待配送");
                if (StringUtil.isNull(orderBean.efcInsurePolicy) && StringUtil.isNull(orderBean.bizInsurePolicyNo)) {
                    ((OrderViewHolder) holder).tvDeal.setText("查看详情");
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("查看保单");
                }
                break;
            case 54: // 拒绝承保
                ((OrderViewHolder) holder).tvMoneyMiddle.setText("----");
                ((OrderViewHolder) holder).tvStatue.setText("拒绝承保");
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                }
                break;
            // Source "11" only changes the status text. This is the only state that can reveal the
            // upload button, when errorCode is 8 or needMedia is 1.
            case 53: // 核保失败
                if ("11".equals(orderBean.source)) {
                    ((OrderViewHolder) holder).tvStatue.setText("人工处理失败");
                } else {
                    ((OrderViewHolder) holder).tvStatue.setText("核保失败");
                }
                ((OrderViewHolder) holder).tvMoneyMiddle.setText("----");
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                }
                // 需要上传影像时显示上传入口
                if (orderBean.errorCode == 8 || orderBean.needMedia == 1) {
                    ((OrderViewHolder) holder).tvUpload.setVisibility(View.VISIBLE);
                }
                break;
            // A closed order keeps its amount, and the colour block below gives its status the
            // same style as states 55 and 40.
            case 99: // 关闭
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("关闭");
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                }
                break;
            // Unlike the timeout branches above, an order in this state always offers deletion on
            // tvHint. Its main action follows the same source and renewalCode rule.
            case 40: // 已失效
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("已失效");
                if ("10".equals(orderBean.source)) {
                    ((OrderViewHolder) holder).tvDeal.setVisibility(View.GONE);
                } else if (!StringUtil.isNull(orderBean.renewalCode)) {
                    ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                }
                ((OrderViewHolder) holder).tvHint.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).tvHint.setText("删除订单");
                break;
            // Offline payment pending uses the 72 threshold, as state 12 does. If it has not timed
            // out, it points to customer service.
            case 60: // 线下待支付
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                // 判断过期
                if (!StringUtil.isNull(orderBean.insureTime) && DateTimeUtil.isTimeOut(Long.parseLong(orderBean.insureTime), 72)) {
                    ((OrderViewHolder) holder).tvStatue.setText("已失效");
                    ((OrderViewHolder) holder).tvHint.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).tvHint.setText("删除订单");
                    if ("10".equals(orderBean.source)) {
                        ((OrderViewHolder) holder).tvDeal.setVisibility(View.GONE);
                    } else {
                        if (!StringUtil.isNull(orderBean.renewalCode)) {
                            ((OrderViewHolder) holder).tvDeal.setText("重新续保");
                        } else {
                            ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                        }
                    }
                } else {
                    ((OrderViewHolder) holder).tvStatue.setText("线下待支付");
                    ((OrderViewHolder) holder).tvDeal.setText("联系客服");
                }
                break;
            case 61: // 线下支付失败
                ((OrderViewHolder) holder).tvMoneyMiddle.setText(getMoneyStr(orderBean.totalPremium));
                ((OrderViewHolder) holder).tvStatue.setText("线下支付失败");
                if ("10".equals(orderBean.source)) {
                    ((OrderViewHolder) holder).tvDeal.setVisibility(View.GONE);
                } else {
                    ((OrderViewHolder) holder).tvDeal.setText("重新投保");
                }
                break;
            // The status text is the insurer's prvName followed by "核保中". A null prvName shows as
            // the text "null".
            case 71: // 保险公司核保中
                ((OrderViewHolder) holder).tvMoneyMiddle.setText("----");
                ((OrderViewHolder) holder).tvStatue.setText(orderBean.prvName + "核保中");
                ((OrderViewHolder) holder).tvDeal.setText("查看详情");
                break;
            // Here the roles are swapped: tvHint carries the renewal or re-quote label and tvDeal
            // offers "人工核保", which the tvDeal handler sends to artificialUnderwriting.
            case 72: // 保险公司核保失败
                ((OrderViewHolder) holder).tvMoneyMiddle.setText("----");
                ((OrderViewHolder) holder).tvStatue.setText("保险公司核保失败");
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    ((OrderViewHolder) holder).tvHint.setText("重新续保");
                } else {
                    ((OrderViewHolder) holder).tvHint.setText("重新投保");
                }
                ((OrderViewHolder) holder).tvHint.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).tvDeal.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).tvDeal.setText("人工核保");
                break;
            // Any other state only gets the defaults set before the switch.
            default:
                break;
        }
        ((OrderViewHolder) holder).tvDeal.setOnClickListener(new OnClickEvent() {
            // The action is chosen from tvDeal's text at the time of the click, not from the
            // state. Every label set in the switch needs a matching case here. "已催单" has none, and
            // its button is disabled anyway.
            @Override
            public void singleClick(View v) {
                final TextView tvDeal = ((OrderViewHolder) holder).tvDeal;
                switch (tvDeal.getText().toString()) {
                    // Type 1 fetches the order details and then continues in queryRenewalInfo.
                    case "重新续保":
                        serviceGetOrderDetail(orderBean.code, 1);
                        break;
                    case "重新投保":
                        UMMobClickUtil.setMobClickAgent(context, "390");
                        // Source "11" orders skip fetching details and open
                        // InsureConfigurationActivity at once with the car number, area and
                        // insurer of the order and fromType 400. Other orders fetch details first
                        // with type 2.
                        if ("11".equals(orderBean.source)) {
                            Intent intent = new Intent(context, InsureConfigurationActivity.class);
                            intent.putExtra("carNo", orderBean.carNo);
                            intent.putExtra("cityCode", orderBean.areaCode);
                            intent.putExtra("cityName", orderBean.areaName);
                            intent.putExtra("selectComCode", orderBean.prvId);
                            intent.putExtra("selectComName", orderBean.prvSubName);
                            CarInfoBean carInfoBean = new CarInfoBean();
                            carInfoBean.carNo = orderBean.carNo;
                            intent.putExtra("carInfoBean", carInfoBean);
                            intent.putExtra("fromType", 400);
                            context.startActivity(intent);
                            ToastUtil.showShort(context, "请选择投保方案，我们将为您提供专业的人工服务。");
                        } else {
                            serviceGetOrderDetail(orderBean.code, 2);
                        }
                        break;
                    // The flag is set and the row redrawn before the request returns.
                    // serviceUrgeOrder's result does not set it back. EOrderItemChange is posted
                    // with -1 and the changed bean.
                    case "催单":
                        UMMobClickUtil.setMobClickAgent(context, "393");
                        orderBean.urge = true;
                        serviceUrgeOrder(orderBean.code);
                        ToastUtil.showShort(context, "已催单");
                        EventBus.getDefault().post(new EOrderItemChange(-1, orderBean));
                        notifyDataSetChanged();
                        break;
                    // Uses the position captured at bind time; checkToPayAgain forwards it in
                    // PayClickBean.
                    case "立即支付":
                        UMMobClickUtil.setMobClickAgent(context, "391");
                        checkToPayAgain(orderBean, position);
                        break;
                    // startOrderDetail reads the order back from the list at the bound position.
                    case "查看详情":
                        UMMobClickUtil.setMobClickAgent(context, "394");
                        startOrderDetail(position);
                        break;
                    // Commercial policy number first, compulsory second, matching startPolicyCar's
                    // parameters.
                    case "查看保单":
                        UMMobClickUtil.setMobClickAgent(context, "395");
                        startPolicyCar(orderBean.bizInsurePolicyNo, orderBean.efcInsurePolicy);
                        break;
                    case "补充信息":
                        toRenewalPrivy(orderBean.code);
                        break;
                    case "取消核保":
                        UMMobClickUtil.setMobClickAgent(context, "396");
                        cancleUnderwriting(orderBean);
                        break;
                    case "联系客服":
                        UMMobClickUtil.setMobClickAgent(context, "392");
                        new ServiceCarDialog(context).show();
                        break;
                    case "人工核保":
                        artificialUnderwriting(orderBean.code);
                        break;
                    case "身份验证":
                        // Each click builds a new dialog for this order. Its OK button runs
                        // doCheckVerify only for a non-empty code; otherwise a toast asks for one
                        // and the dialog stays.
                        final InputVerifyCodeDialog inputVerifyCodeDialog;
                        inputVerifyCodeDialog = new InputVerifyCodeDialog(context, orderBean.applicantPhone, orderBean.code);
                        inputVerifyCodeDialog.show();
                        inputVerifyCodeDialog.setOnBtnOkClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String strVerifyCode = inputVerifyCodeDialog.getVerifyCode();
                                if (!StringUtil.isNull(strVerifyCode)) {
                                    doCheckVerify(orderBean, strVerifyCode);
                                } else {
                                    ToastUtil.showShort(context, "请输入验证码");
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // The status gets "#acacac" for states 99, 55 and 40, and for any row whose status text
        // the timeout checks in states 10, 12 and 60 set to "已失效". Every other row gets "#ff5820".
        // This runs after the switch because it reads the text the switch wrote.
        if (orderBean.state == 99 || orderBean.state == 55
                || orderBean.state == 40
                || ((OrderViewHolder) holder).tvStatue.getText().toString().trim().equals("已失效")) {
            ((OrderViewHolder) holder).tvStatue.setTextColor(Color.parseColor("#acacac"));
        } else {
            ((OrderViewHolder) holder).tvStatue.setTextColor(Color.parseColor("#ff5820"));
        }
        // Only an urged state-21 row gets the "#666666" text and background. Every other row is
        // set back to the color_ff7124 style, which also undoes the urged style on a recycled
        // holder.
        if (orderBean.state == 21 && orderBean.urge) {
            ((OrderViewHolder) holder).tvDeal.setTextColor(Color.parseColor("#666666"));
            ((OrderViewHolder) holder).tvDeal.setBackgroundResource(R.drawable.bg_shape_666666);
        } else {
            ((OrderViewHolder) holder).tvDeal.setTextColor(context.getResources().getColor(R.color.color_ff7124));
            ((OrderViewHolder) holder).tvDeal.setBackgroundResource(R.drawable.bg_shape_border_ff7124);
        }
        ((OrderViewHolder) holder).tvHint.setOnClickListener(new OnClickEvent() {

            // tvHint's text decides the action: "重新续保" fetches details with type 1, "重新投保" with
            // type 2, and any other text (in practice "删除订单") opens the delete confirmation for
            // the bound position.
            @Override
            public void singleClick(View v) {
                if ("重新续保".equals(((OrderViewHolder) holder).tvHint.getText().toString())) {
                    serviceGetOrderDetail(orderBean.code, 1);
                } else if ("重新投保".equals(((OrderViewHolder) holder).tvHint.getText().toString())) {
                    serviceGetOrderDetail(orderBean.code, 2);
                } else {
                    UMMobClickUtil.setMobClickAgent(context, "389");
                    getDeleteDialog(orderBean.code, position).show();
                }
            }
        });
    }

    /**
     * ButterKnife.inject fills the fields in the constructor from the ids in the annotations. They
     * are package-private, so the injector class in this package can assign them.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_order_img_insurerCompanyLogo)
        ImageView imgLogo;
        @InjectView(R.id.item_order_tv_carNum)
        TextView tvCarNum;
        @InjectView(R.id.item_order_tv_safedName)
        TextView tvSafedName;
        @InjectView(R.id.item_order_tv_safeKind)
        TextView tvSafeKind;
        @InjectView(R.id.item_order_tv_moneyMiddle)
        TextView tvMoneyMiddle; // 中间钱的一行
        @InjectView(R.id.item_order_tv_statue)
        TextView tvStatue;
        @InjectView(R.id.item_order_tv_time)
        TextView tvTime;
        @InjectView(R.id.item_order_tv_deal)
        TextView tvDeal;
        @InjectView(R.id.item_order_tv_uploadImg)
        TextView tvUpload;
        /**
         * Bound to the delete id, but states 10 and 72 also put renewal or re-quote labels on it,
         * and its click handler goes by that text.
         */
        @InjectView(R.id.item_order_tv_delete)
        TextView tvHint;

        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * The premium is divided by 100 before formatting, so a stored 12345 is passed to
     * StringUtil.convert as 123.45 and shown after "￥".
     */
    private String getMoneyStr(double totalPremium) {
        return "￥" + StringUtil.convert(totalPremium / 100);
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list directly, so it changes as soon as deleteOrder removes an
        // entry.
        return orderList.size();
    }

    /**
     * Reads the order at the given position when the click happens and passes its code, its state
     * (51 for a rewritten 52) and the position to OrderDetailAct.
     */
    private void startOrderDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("code", orderList.get(position).code);
        bundle.putSerializable("state", orderList.get(position).state);
        bundle.putSerializable("position", position);
        ActivityManager.getInstance().startActivity(context, OrderDetailAct.class, bundle);
    }

    /**
     * If only one policy number is present, that policy opens directly. If both are present, or
     * both are empty, ShowPolicyDialog lets the user choose: choice 1 opens the compulsory policy
     * and any other choice opens the commercial one.
     */
    private void startPolicyCar(final String bizPolicyNo, final String efcPolicyNo) {
        if (!StringUtil.isNull(bizPolicyNo) && StringUtil.isNull(efcPolicyNo)) { // 只有商业险
            getPolicyCarDetail(bizPolicyNo);
        } else if (StringUtil.isNull(bizPolicyNo) && !StringUtil.isNull(efcPolicyNo)) { // 只有交强险
            getPolicyCarDetail(efcPolicyNo);
        } else { // 其他情况由用户选择

            new ShowPolicyDialog(context, new ShowPolicyDialog.OnCustomDialogListener() {
                @Override
                public void back(int position) {
                    if (position == 1) {
                        getPolicyCarDetail(efcPolicyNo);
                    } else {
                        getPolicyCarDetail(bizPolicyNo);
                    }
                }
            }).show();
        }
    }

    /**
     * 获取保单详情
     *
     * @param policyId 保单编号
     */
    private void getPolicyCarDetail(String policyId) {
        // Each request in this adapter follows this pattern: post ShowOrHintProgress true before
        // the call, and post false in both onSuccess and onFailure so the indicator is hidden
        // either way.
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        OrderHttpImp.getPolicyCarDetail(policyId, 2, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                PolicyCarDetailBean detailBean = (PolicyCarDetailBean) response;
                Bundle bundle = new Bundle();
                bundle.putSerializable("policyDetail", detailBean);
                ActivityManager.getInstance().startActivity(context, PolicyCarDetailAct.class, bundle);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                // Failures are not toasted here. They go to ActivityManager.checkHttpErrorCode
                // with the code and message.
                ActivityManager.getInstance().checkHttpErrorCode(context, false, code, errMsg);
            }
        });
    }

    /**
     * Start, in milliseconds, of the current payment-query window, with 0 meaning none. It is one
     * value for the whole adapter, shared by all rows, and doCheckVerify sets it to 0 before each
     * doPayQuery.
     */
    long queryTime = 0; // 上次查询时间

    /**
     * 催单
     *
     * @param orderCode
     */
    private void serviceUrgeOrder(String orderCode) {
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        // Only the progress indicator reacts to the result. The caller has already set urge and
        // redrawn, and a failure shows no message.
        OrderHttpImp.urgeOrder(orderCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
            }
        });
    }

    /**
     * 检查是否过期,如果没过期就去支付,过期了就去重新续保或投保
     *
     * @param orderBean
     * @param position
     */
    private void checkToPayAgain(OrderBean orderBean, int position) {
        // With insureTime present, an order that has not timed out under the 24 threshold goes to
        // payment. A timed-out one goes to new quote details (type 2) when renewalCode is empty,
        // or renewal (type 1) otherwise. With insureTime missing it goes straight to payment
        // without setting clickOrderCode.
        if (!StringUtil.isNull(orderBean.insureTime)) {
            if (!DateTimeUtil.isTimeOut(Long.parseLong(orderBean.insureTime), 24)) {
                EventBus.getDefault().post(new PayClickBean(position));
                // Recorded before the payment check so that getClickOrderCode reports this order
                // while the payment screens are open.
                clickOrderCode = orderBean.code;
                startActivityToPayType(orderBean);
            } else {
                if (StringUtil.isNull(orderBean.renewalCode)) {
                    serviceGetOrderDetail(orderBean.code, 2);
                } else {
                    serviceGetOrderDetail(orderBean.code, 1);
                }
            }
        } else { // 说明订单数据不全
            EventBus.getDefault().post(new PayClickBean(position));
            startActivityToPayType(orderBean);
        }
    }

    /**
     * Nothing is sent until the user confirms. On success, the bean is set to 55 locally and the
     * list redrawn without reloading it; on failure the server's message is shown and the state is
     * unchanged.
     */
    private void cancleUnderwriting(final OrderBean bean) {

        new WAlertDialog.Builder(context).setMessage("确定取消核保？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmation is closed before the request starts, so a slow response shows
                // only the progress indicator.
                dialog.cancel();
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
                OrderHttpImp.artificialCancle(bean.code, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                        ToastUtil.showShort(context, "取消当前核保订单成功");
                        bean.state = 55;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                        ToastUtil.showShort(context, errMsg);
                    }
                });
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 补充信息，获取订单详情（里面有险种信息）
     *
     * @param strCode
     */
    private void toRenewalPrivy(final String strCode) {
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        OrderHttpImp.getOrderDetail(strCode, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                OrderBean orderBean = (OrderBean) response;
                // A null response does nothing beyond hiding the indicator.
                if (orderBean != null) {
                    Bundle bundlePrivyInfo = new Bundle();
                    bundlePrivyInfo.putSerializable("applicantBean", orderBean.applicant);
                    // The owner flag is kept on the order, so it is copied onto the insured bean
                    // before that bean is serialized. A null insured throws here.
                    orderBean.insured.insuredIsOwner = orderBean.insuredIsOwner;
                    bundlePrivyInfo.putSerializable("insuredBean", orderBean.insured);
                    bundlePrivyInfo.putSerializable("selectInsurer", (Serializable) orderBean.riskList);
                    bundlePrivyInfo.putInt("ownerType", orderBean.carUseProperty);
                    bundlePrivyInfo.putString("ownerIdCard", orderBean.carOwnerIdcardNo);
                    bundlePrivyInfo.putString("ownerName", orderBean.carOwnerName);
                    bundlePrivyInfo.putString("prvId", orderBean.prvId);
                    bundlePrivyInfo.putInt("fromType", 10000);
                    bundlePrivyInfo.putString("orderCode", orderBean.code);
                    bundlePrivyInfo.putString("areaCode", orderBean.areaCode);
                    ActivityManager.getInstance().startActivity(context, RenewalPrivyInfoActivity.class, bundlePrivyInfo);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 重新投保 或者 重新续保，需要先获取一遍该订单详情，然后再跳转到相关界面 1:进行续保 2:重新投保——车险 3:身份验证
     *
     * @param strCode
     * @param type
     */
    private void serviceGetOrderDetail(final String strCode, final int type) {
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        // Every type fetches the full order first, because the list's beans do not carry
        // everything the next screens need, such as applicant, insured and risk list.
        OrderHttpImp.getOrderDetail(strCode, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                OrderBean orderDetailBean = (OrderBean) response;
                // Type 1 continues to queryRenewalInfo, type 2 to the start-date check before
                // re-quoting, and type 3 opens IdentityVerifyAct with fromType 1 and the
                // applicant's phone. Any other type only hides the indicator.
                if (type == 1) { // 续保
                    queryRenewalInfo(orderDetailBean);
                } else if (type == 2) { // 重新投保
                    showTimeCompare(orderDetailBean);
                } else if (type == 3) { // 身份验证
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromType", 1);
                    bundle.putString("phone", orderDetailBean.applicantPhone);
                    bundle.putSerializable("order", orderDetailBean);
                    ActivityManager.getInstance().startActivity(context, IdentityVerifyAct.class, bundle);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param verCode
     */
    private void doCheckVerify(final OrderBean orderBean, String verCode) {
        // On success, queryTime is cleared first, so the doPayQuery that follows always starts a
        // fresh window and is never throttled.
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, "正在验证..."));
        OrderHttpImp.checkVerfyCode(orderBean.code, verCode, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                queryTime = 0;
                doPayQuery(orderBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 支付查询
     *
     * @param orderBean
     */
    private void doPayQuery(final OrderBean orderBean) {
        // 判断是否超过1分钟
        if (queryTime == 0) {
            // The first query in a window records its start and goes ahead.
            queryTime = System.currentTimeMillis();
        } else {
            // Later calls compare whole seconds: 25 seconds later diffTime is 25, the toast asks
            // the user to wait 35 more, and no request is sent. queryTime does not move forward
            // here, so once 60 seconds have passed every call goes ahead until doCheckVerify
            // clears it.
            long diffTime = (System.currentTimeMillis() - queryTime) / 1000;
            if (diffTime < 60) {
                ToastUtil.showShort(context, "操作频繁，请" + (60 - diffTime) + "秒后再试");
                return;
            }
        }
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, "正在到账查询..."));
        OrderHttpImp.payQuery(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                BaseBean baseBean = (BaseBean) response;
                Log.e("OrderCarAdapter", "" + baseBean.code);
                ToastUtil.showShort(context, "支付成功");
                // The row is marked completed locally and redrawn. The server list is not
                // reloaded.
                orderBean.state = 33; // 刷新列表（已完成）
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));

                ToastUtil.showShort(context, errMsg);
                // Any failure shows errMsg. Only 40001 also opens a new InputVerifyCodeDialog, and
                // a non-empty code from it starts doCheckVerify again, which clears queryTime and
                // queries once more.
                if (code == 40001) {
                    // 需要重新输入验证码
                    final InputVerifyCodeDialog inputVerifyCodeDialog;
                    inputVerifyCodeDialog = new InputVerifyCodeDialog(context, orderBean.applicantPhone, orderBean.code);
                    inputVerifyCodeDialog.show();
                    inputVerifyCodeDialog.setOnBtnOkClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String strVerifyCode = inputVerifyCodeDialog.getVerifyCode();
                            if (!StringUtil.isNull(strVerifyCode)) {
                                doCheckVerify(orderBean, strVerifyCode);
                            } else {
                                ToastUtil.showShort(context, "未获取到验证码");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 跳转重新报价页
     *
     * @param orderDetailBean
     */
    private void startRequoteAct(OrderBean orderDetailBean) {
        // Builds the re-quote input from the detailed order: car data goes into CarInfoBean, the
        // area into CityBean, and applicant, insured, risks, insurer and owner into RequoteBean.
        // carVehicle must not be null, because its seat is read here.
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = orderDetailBean.carNo;
        carInfoBean.brandName = orderDetailBean.vehicleName;
        carInfoBean.engineNo = orderDetailBean.engineNo;
        carInfoBean.vinCode = orderDetailBean.vinCode;
        carInfoBean.type = orderDetailBean.model;
        carInfoBean.ownerName = orderDetailBean.carOwnerName;
        carInfoBean.energyType = orderDetailBean.energyType;
        carInfoBean.seat = orderDetailBean.carVehicle.seat;
        carInfoBean.carUsePropertyId = orderDetailBean.carUseProperty;
        carInfoBean.registDate = orderDetailBean.registDate;
        carInfoBean.carVehical = orderDetailBean.carVehicle;
        carInfoBean.carOwnerType = orderDetailBean.carOwnerType;
        CityBean cityBean = new CityBean();
        cityBean.cityCode = orderDetailBean.areaCode;
        cityBean.shortName = orderDetailBean.areaName;
        cityBean.cityName = orderDetailBean.areaName;
        // 投保的时候，需要的跳转的内容
        RequoteBean requoteBean = new RequoteBean();
        requoteBean.applicationBean = orderDetailBean.applicant;
        requoteBean.insuredBean = orderDetailBean.insured;
        requoteBean.carInfo = carInfoBean;
        requoteBean.riskList = orderDetailBean.riskList;
        requoteBean.prvId = orderDetailBean.prvId;
        requoteBean.prvName = orderDetailBean.prvName;
        requoteBean.ownerType = orderDetailBean.carUseProperty;
        requoteBean.ownerName = orderDetailBean.carOwner;
        requoteBean.ownerIdCard = orderDetailBean.carOwnerIdcardNo;
        requoteBean.offerCode = String.valueOf(orderDetailBean.offerCode);
        requoteBean.infoCode = orderDetailBean.carCode;
        // 获取保险起始日期
        if (orderDetailBean.isEfcInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderDetailBean.efcInsureStart)) {
            // An included insurance whose start date fails isFrontTomorrow is moved to
            // getNDayAfter(1). Otherwise the old date is kept, or an empty string when
            // StringUtil.isNull reports it empty. This is where the "修正" dialogs' correction
            // actually happens.
            requoteBean.efcInsureStart = DateTimeUtil.getNDayAfter(1);
        } else {
            requoteBean.efcInsureStart = StringUtil.isNull(orderDetailBean.efcInsureStart) ? "" : orderDetailBean.efcInsureStart;
        }
        if (orderDetailBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderDetailBean.bizInsureStart)) {
            requoteBean.bizInsureStart = DateTimeUtil.getNDayAfter(1);
        } else {
            requoteBean.bizInsureStart = StringUtil.isNull(orderDetailBean.bizInsureStart) ? "" : orderDetailBean.bizInsureStart;
        }
        // The applicant is marked as owner ("1") only when the owner ID number matches the
        // applicant's ID number, and "0" otherwise.
        if (requoteBean.ownerIdCard != null && requoteBean.ownerIdCard.equals(requoteBean.applicationBean.idcard)) {
            requoteBean.applicationBean.applicantIsOwner = "1";
        } else {
            requoteBean.applicationBean.applicantIsOwner = "0";
        }
        // The insured is marked "2" when the applicant's ownerIdcard equals the insured's
        // ownerIdcard, and "0" otherwise. This compares ownerIdcard fields, not the idcard used
        // just above, and it throws if applicationBean or insuredBean is null.
        if (requoteBean.applicationBean.ownerIdcard != null && requoteBean.applicationBean.ownerIdcard.equals(requoteBean.insuredBean
                .ownerIdcard)) {
            requoteBean.insuredBean.insuredIsOwner = "2";
        } else {
            requoteBean.insuredBean.insuredIsOwner = "0";
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityBean", cityBean);
        bundle.putSerializable("requoteBean", requoteBean);
        Intent intent = new Intent(context, RequoteActivity.class);
        intent.putExtras(bundle);
        // With FLAG_ACTIVITY_SINGLE_TOP, a RequoteActivity already at the top of the task receives
        // this intent instead of a second copy being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 转向投保页面之前，首先检查订单的起保日期
     *
     * @param orderBean
     */
    private void showTimeCompare(OrderBean orderBean) {
        // The checks run in order: an outdated compulsory start date is shown first, then, from
        // that dialog's confirm button, an outdated commercial one, and only then startRequoteAct.
        // Neither dialog edits the bean; startRequoteAct replaces the dates with the same
        // isFrontTomorrow test.
        if (orderBean.isEfcInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderBean.efcInsureStart)) {
            showTimeDisDialog(orderBean);
        } else if (orderBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderBean.bizInsureStart)) {
            showBizTimeDisDialog(orderBean);
        } else {
            // 起保日期均有效
            startRequoteAct(orderBean);
        }
    }

    // 交强到期
    private WAlertDialog.Builder timeDisDialog;

    private void showTimeDisDialog(final OrderBean orderBean) {
        // The builder is created once and reused. The message and the positive button are set
        // again on every call so that the button acts on the current order, and the initial "提示"
        // message is always replaced.
        if (timeDisDialog == null) {
            timeDisDialog = new WAlertDialog.Builder(context).setMessage("提示").setNegativeButton("取消", null);
        }
        timeDisDialog.setMessage("原交强险起保日期：" + orderBean.efcInsureStart + "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) + "）继续报价?").setPositiveButton
                ("修正", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (orderBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderBean.bizInsureStart)) {
                            showBizTimeDisDialog(orderBean);
                        } else {
                            startRequoteAct(orderBean);
                        }
                    }
                }).show();
    }

    // 商业到期
    private WAlertDialog.Builder timeBizDisDialog;

    private void showBizTimeDisDialog(final OrderBean orderBean) {
        // Cached like timeDisDialog. Its confirm button goes straight to startRequoteAct, because
        // the compulsory date was checked before this dialog was reached.
        if (timeBizDisDialog == null) {
            timeBizDisDialog = new WAlertDialog.Builder(context).setMessage("提示").setNegativeButton("取消", null);
        }
        timeBizDisDialog.setMessage("原商业险起保日期：" + orderBean.bizInsureStart + "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) + "）继续报价?").setPositiveButton
                ("修正", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequoteAct(orderBean);
                    }
                }).show();
    }

    /**
     * 查询续保信息，然后再进入
     *
     * @param orderBean
     */
    private void queryRenewalInfo(final OrderBean orderBean) {
        // Queries renewal data by car, VIN, area and insurer of the old order. The screen opens
        // only when this request succeeds.
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        CarHttpImp.queryRenewalInfo(orderBean.carNo, orderBean.vinCode, orderBean.areaCode, orderBean.areaName, orderBean.prvId, orderBean.prvName,
                new HttpResultCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                        RenewalInfoBean renewalInfo = (RenewalInfoBean) response;
                        Bundle bundle = new Bundle();
                        CityBean cityBean = new CityBean();
                        cityBean.cityCode = orderBean.areaCode;
                        cityBean.cityName = orderBean.areaName;
                        bundle.putSerializable("cityBean", cityBean);
                        // 沿用原订单的投保人、被保险人和险种
                        renewalInfo.applicationBean = orderBean.applicant;
                        renewalInfo.insuredBean = orderBean.insured;
                        // The renewal response keeps its own car data, but applicant, insured,
                        // risk list and both owner flags come from the old order. riskList is
                        // cleared and refilled in place, so the response must carry a non-null
                        // list.
                        renewalInfo.riskList.clear();
                        renewalInfo.riskList.addAll(orderBean.riskList);
                        renewalInfo.applicationBean.applicantIsOwner = orderBean.applicantIsOwner;
                        renewalInfo.insuredBean.insuredIsOwner = orderBean.insuredIsOwner;
                        bundle.putSerializable("renewalInfo", renewalInfo);
                        // Old start dates are passed only when present, so the next screen can
                        // tell a missing date from an empty one.
                        if (!StringUtil.isNull(orderBean.bizInsureStart)) {
                            bundle.putString("bizDate", orderBean.bizInsureStart);
                        }
                        if (!StringUtil.isNull(orderBean.efcInsureStart)) {
                            bundle.putString("efcDate", orderBean.efcInsureStart);
                        }
                        // 利用旧单子的发票类型，进行查询
                        CarUsed billBean = new CarUsed();
                        // billBean takes its name from the old invoiceType. Its id comes from the
                        // last entry in invoiceTypeList with that name, and keeps CarUsed's
                        // default when nothing matches or invoiceType is empty.
                        if (!StringUtil.isNull(orderBean.invoiceType)) {
                            billBean.name = orderBean.invoiceType;
                            for (CarUsed carUsed : renewalInfo.invoiceTypeList) {
                                if (carUsed.name.equals(orderBean.invoiceType)) {
                                    billBean.id = carUsed.id;
                                }
                            }
                        }
                        bundle.putSerializable("billBean", billBean);
                        // Started for a result, unlike the other screens opened from this adapter.
                        ActivityManager.getInstance().startActivityForResult(context, RenewalConfirmActivity.class, bundle);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                        ToastUtil.showShort(context, errMsg);
                    }
                });

    }

    private WAlertDialog.Builder builder;

    private WAlertDialog.Builder getDeleteDialog(final String orderCode, final int deletePosition) {
        // The builder is cached, and its message and cancel button are set only once. The confirm
        // button is replaced on every call, so it deletes the order code and position of the row
        // just clicked.
        if (builder == null) {
            builder = new WAlertDialog.Builder(context);
            builder.setMessage("请确定是否删除此订单？");
            builder.setNegativeButton("取消", null);
        }
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteOrder(orderCode, deletePosition);
            }
        });
        return builder;
    }

    /**
     * Removes the order taken at call time rather than the position captured at bind time, then
     * redraws the whole list.
     */
    private void deleteOrder(String code, final int deletePosition) {
        // deletePosition must still be inside the list when the confirm button is pressed, or get
        // throws before any request. On failure the list is left as it was.
        final OrderBean delBean = orderList.get(deletePosition);
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        OrderHttpImp.deleteOrder(code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                orderList.remove(delBean);
                notifyDataSetChanged();
                ToastUtil.showShort(context, "已删除");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 人工核保
     *
     * @param orderCode
     */
    private void artificialUnderwriting(String orderCode) {
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        // Passes null as the second argument. On success, the list-refresh event is posted before
        // the indicator is hidden, and ArtificialUnderwritingActivity opens with the order code
        // and the ArtificialBean from the response.
        OrderHttpImp.artificialUnderwriting(orderCode, null, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                // 刷新列表
                EventBus.getDefault().post(new EOrderListChange(true));
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                // 跳转人工核保页
                ArtificialBean bean = (ArtificialBean) response;
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                bundle.putSerializable("artificial", bean);
                ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                // For 40001, the failure's data string is used as the order code to open
                // OrderDetailAct. Other codes only show errMsg.
                if (code == 40001) {
                    LogUtil.e("OrderCarAdapter", errMsg);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("code", data);
                    // 进入订单详情
                    ActivityManager.getInstance().startActivity(context, OrderDetailAct.class, bundle);
                } else {
                    ToastUtil.showShort(context, errMsg);
                }
            }
        });
    }

    /**
     * 选择支付方式
     *
     * @param orderBean
     */
    private void startActivityToPayType(final OrderBean orderBean) {
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, true, ""));
        // Asks whether this payment needs a verification code. true fetches details and opens
        // identity verification (type 3); false opens PayTypeSelectActivity with the row's own
        // bean and fromType 0. The cast to boolean throws if the response is null or not a
        // Boolean.
        OrderHttpImp.needPayVerfyCode(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                boolean result = (boolean) response;
                if (result) {
                    serviceGetOrderDetail(orderBean.code, 3);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", orderBean);
                    bundle.putInt("fromType", 0);
                    ActivityManager.getInstance().startActivity(context, PayTypeSelectActivity.class, bundle);
                }

            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_ORDER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });

    }

    /**
     * Returns the code of the last order whose payment checkToPayAgain started, or null if there
     * has been none.
     */
    public String getClickOrderCode() {
        return clickOrderCode;
    }
}
