/*
 * RecyclerView adapter for a list of insurance quotes: each row shows the insurer logo, plate
 * number, chosen insurance kinds, creation time, a price and a status worked out from the quote's
 * state code, plus up to two action buttons. Button taps either delete or cancel the quote on the
 * server, or load its full detail and then take one of two paths: type 1 checks the policy start
 * dates, may ask to move them to tomorrow, and opens RequoteActivity; type 2 runs a server check
 * and opens EnteringInfoActivity. Every network call posts a ShowOrHintProgress event to show
 * progress before the request and hides it in both callbacks. The isModifyRisk flag and three
 * cached dialog builders are state shared between taps.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.CalSelInsurerBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CheckResultBean;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.OfferDetailBean;
import com.ixrono.app.datacenter.bean.RequoteBean;
import com.ixrono.app.datacenter.bean.eventbus.OfferListRefresh;
import com.ixrono.app.datacenter.bean.eventbus.ShowOrHintProgress;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.home.EnteringInfoActivity;
import com.ixrono.app.tab.home.RequoteActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OfferAdapter extends BaseRecyclerAdapter {

    /**
     * Set by the left button before a type 1 detail request and read in startRequoteAct; it stays
     * set until startRequoteAct runs, so a failed request or a dismissed date dialog leaves it
     * true for the next requote.
     */
    boolean isModifyRisk = false;
    Context context;
    /**
     * The list is held by reference, so offerDelete's removal also changes the caller's list.
     */
    ArrayList<OfferDetailBean> orderList;

    public OfferAdapter(Context context, ArrayList<OfferDetailBean> orderList) {
        super();
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout parameters from the XML are not
        // applied by this call.
        View view = View.inflate(context, R.layout.item_offer_list, null);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final OfferDetailBean orderBean = orderList.get(position);

        // With an empty logo URL the image view is not touched, so a reused holder keeps whatever
        // image it showed before.
        if (!TextUtils.isEmpty(orderBean.logoUrl)) {
            ImageLoaderUtil.INSTANCE.loadImageView(((OrderViewHolder) holder).img_logo, orderBean.logoUrl, R.mipmap.icon_default);
        }

        // Puts a space after the first two characters, e.g. "京A12345" becomes "京A 12345"; carNo
        // must be non-null and at least two characters long, or the StringBuilder constructor or
        // insert throws.
        StringBuilder sb = new StringBuilder(orderBean.carNo);
        String strCarNo = sb.insert(2, ' ').toString();
        ((OrderViewHolder) holder).tv_carNum.setText(strCarNo);

        // Joins the selected kinds with " + ": with compulsory and commercial set but tax not,
        // "交强险" then " + 商业险 " gives "交强险 + 商业险 " (trailing space); with none set the text is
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
        ((OrderViewHolder) holder).tv_safeKind.setText(stringBuffer.toString());
        ((OrderViewHolder) holder).tv_time.setText(DateTimeUtil.getStringOfYMDHMS(orderBean.createTime));

//        订单状态：
//            1：正在报价，
//            2：已生成报价，
//            40：报价失效，
//            51：重新报价中,
//            52：重新报价中,
//            55: 已取消报价
//            其他：报价失败
        ((OrderViewHolder) holder).btn_left.setVisibility(View.VISIBLE);
        ((OrderViewHolder) holder).btn_right.setVisibility(View.VISIBLE);
        ((OrderViewHolder) holder).tv_statue.setTextColor(context.getResources().getColor(R.color.color_999999));
        ((OrderViewHolder) holder).tv_money.setTextColor(context.getResources().getColor(R.color.color_999999));
        // The VISIBLE and grey-colour resets just above are needed because holders are reused;
        // each branch changes only what differs from that baseline. State 2 shows totalPremium
        // divided by 100, e.g. 123456 becomes 1234.56 before StringUtil.convert formats it.
        if (2 == orderBean.state) {
            ((OrderViewHolder) holder).tv_money.setText("￥" + StringUtil.convert(orderBean.totalPremium / 100.00));
            ((OrderViewHolder) holder).tv_money.setTextColor(context.getResources().getColor(R.color.color_fcb16d));
            //已生成报价
            if (!StringUtil.isNull(orderBean.quoteTime)) {
                // A positive invalidTime counts as a still valid quote; zero or less shows the
                // same expired labels as state 40.
                if (orderBean.invalidTime > 0) {
                    ((OrderViewHolder) holder).tv_statue.setText("报价成功");
                    ((OrderViewHolder) holder).btn_left.setText("修改险别");
                    ((OrderViewHolder) holder).btn_right.setText("立即投保");
                } else {
                    ((OrderViewHolder) holder).tv_statue.setText("已失效");
                    ((OrderViewHolder) holder).btn_left.setText("删除报价");
                    ((OrderViewHolder) holder).btn_right.setText("重新报价");
                }
            }

        } else if (51 == orderBean.state || 52 == orderBean.state) {
            ((OrderViewHolder) holder).tv_money.setText("----");
            ((OrderViewHolder) holder).tv_statue.setText("正在报价");
            ((OrderViewHolder) holder).tv_statue.setTextColor(context.getResources().getColor(R.color.color_666666));
            ((OrderViewHolder) holder).btn_left.setVisibility(View.GONE);
            ((OrderViewHolder) holder).btn_right.setText("取消报价");
        } else if (55 == orderBean.state) {
            ((OrderViewHolder) holder).tv_money.setText("----");
            ((OrderViewHolder) holder).tv_statue.setText("已取消报价");
            ((OrderViewHolder) holder).btn_left.setVisibility(View.GONE);
            ((OrderViewHolder) holder).btn_right.setText("重新报价");
        } else if (1 == orderBean.state) {
            ((OrderViewHolder) holder).tv_money.setText("----");
            ((OrderViewHolder) holder).tv_statue.setText("正在报价");
            ((OrderViewHolder) holder).btn_left.setVisibility(View.GONE);
            ((OrderViewHolder) holder).btn_right.setVisibility(View.GONE);
        } else if (40 == orderBean.state) {
            ((OrderViewHolder) holder).tv_money.setText("￥" + StringUtil.convert(orderBean.totalPremium / 100.00));
            ((OrderViewHolder) holder).tv_money.setTextColor(context.getResources().getColor(R.color.color_fcb16d));
            ((OrderViewHolder) holder).tv_statue.setText("已失效");
            ((OrderViewHolder) holder).btn_left.setText("删除报价");
            ((OrderViewHolder) holder).btn_right.setText("重新报价");
        } else {
            ((OrderViewHolder) holder).tv_money.setText("----");
            ((OrderViewHolder) holder).tv_statue.setText("报价失败");
            ((OrderViewHolder) holder).btn_left.setVisibility(View.GONE);
            ((OrderViewHolder) holder).btn_right.setText("重新报价");
        }

        ((OrderViewHolder) holder).btn_left.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // The left button acts on its current label: "删除报价" opens the delete dialog, any
                // other label (in practice "修改险别") marks isModifyRisk and loads the detail for a
                // requote.
                if (((OrderViewHolder) holder).btn_left.getText().equals("删除报价")) {
                    UMMobClickUtil.setMobClickAgent(context, "449");
                    getDeleteDialog(orderBean).show();
                } else {
                    UMMobClickUtil.setMobClickAgent(context, "399");
                    isModifyRisk = true;
                    getOfferDetail(String.valueOf(orderBean.code), 1);
                }
            }
        });

        ((OrderViewHolder) holder).btn_right.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // These branches mirror the state branches in binding, so the action matches the
                // label shown. In state 2 a valid quote continues the quote (type 2), an expired
                // one requotes (type 1), and with no quoteTime nothing is requested.
                if (2 == orderBean.state) {
                    UMMobClickUtil.setMobClickAgent(context, "450");
                    if (!StringUtil.isNull(orderBean.quoteTime)) {
                        if (orderBean.invalidTime > 0) {
                            getOfferDetail(String.valueOf(orderBean.code), 2);
                        } else {
                            getOfferDetail(String.valueOf(orderBean.code), 1);
                        }
                    }
                } else if (51 == orderBean.state || 52 == orderBean.state) {
                    // Cancelling needs confirmation; the negative button has no listener, so it
                    // only closes the dialog.
                    new WAlertDialog.Builder(context).setMessage("确定取消报价？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            cancleOffer(orderBean);
                        }
                    }).setNegativeButton("取消", null).show();
                } else if (55 == orderBean.state) {
                    //已取消报价
                    UMMobClickUtil.setMobClickAgent(context, "398");
                    getOfferDetail(String.valueOf(orderBean.code), 1);
                } else if (40 == orderBean.state) {
                    getOfferDetail(String.valueOf(orderBean.code), 1);
                } else {
                    UMMobClickUtil.setMobClickAgent(context, "398");
                    //报价失败
                    getOfferDetail(String.valueOf(orderBean.code), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Shows progress, asks the server to cancel, and on success sets state 55 locally so that
     * rebinding shows the cancelled labels without reloading. It also posts OfferListRefresh for
     * other subscribers.
     */
    private void cancleOffer(final OfferDetailBean bean) {
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, true, ""));
        UMMobClickUtil.setMobClickAgent(context, "451");
        OrderHttpImp.offerCancle(String.valueOf(bean.code), new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, "取消报价成功");
                //已取消报价
                bean.state = 55;
                // Rebinds every row, which applies the new state 55 to this quote's row.
                notifyDataSetChanged();
                EventBus.getDefault().post(new OfferListRefresh(true));
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * Created once and reused for every delete prompt; only its positive button is replaced on
     * each call.
     */
    private WAlertDialog.Builder builder;

    private WAlertDialog.Builder getDeleteDialog(final OfferDetailBean bean) {
        if (builder == null) {
            builder = new WAlertDialog.Builder(context);
            builder.setMessage("请确定是否删除此报价单？");
            builder.setNegativeButton("取消", null);
        }
        // The positive listener is set again on each call so it deletes the quote just tapped, not
        // the one captured the first time the builder was made.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                offerDelete(bean);
            }
        });
        return builder;
    }

    /**
     * On success the bean is removed from the shared list with List.remove(Object), which matches
     * by equals, and all rows are rebound; on failure the server message is shown as a toast.
     */
    private void offerDelete(final OfferDetailBean bean) {
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, true, ""));
        OrderHttpImp.offerDelete(String.valueOf(bean.code), new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                orderList.remove(bean);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * type 1 重新报价  2 继续报价
     */
    private void getOfferDetail(String strCode, final int type) {
        // Any type other than 1 goes to carOfferCheck, so the detail response decides between the
        // requote path and the continue path.
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, true, ""));
        OrderHttpImp.offerDetail(strCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                OfferDetailBean offerBean = (OfferDetailBean) response;
                if (type == 1)
                    showTimeCompare(offerBean);
                else
                    carOfferCheck(offerBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 重新报价时效比较
     */
    private void showTimeCompare(final OfferDetailBean offerBean) {
        // The compulsory start date is checked first, then the commercial one. If both fail the
        // check, the first dialog's confirm leads to the second, and only the second's confirm
        // starts the requote. The check is whatever DateTimeUtil.isFrontTomorrow returns false
        // for.
        if (offerBean.isEfcInsure == 1 && !DateTimeUtil.isFrontTomorrow(offerBean.efcInsureStart)) {
            showTimeDisDialog(offerBean);
        } else if (offerBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(offerBean.bizInsureStart)) {
            showBizTimeDisDialog(offerBean);
        } else {
            startRequoteAct(offerBean);
        }
    }

    private WAlertDialog.Builder timeDisDialog;

    private void showTimeDisDialog(final OfferDetailBean offerBean) {
        // The builder is reused; the "提示" message given when it is made is always replaced by the
        // date message below, and the listener is replaced each time to capture the current quote.
        if (timeDisDialog == null) {
            timeDisDialog = new WAlertDialog.Builder(context).setMessage("提示")
                    .setNegativeButton("取消", null);
        }
        timeDisDialog.setMessage("原交强险起保日期：" + offerBean.efcInsureStart +
                "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) +
                "）继续报价?").setPositiveButton("修正", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // After the compulsory date is accepted, the commercial date is still checked
                // before the requote screen opens.
                if (offerBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(offerBean.bizInsureStart)) {
                    showBizTimeDisDialog(offerBean);
                } else {
                    startRequoteAct(offerBean);
                }
            }
        }).show();
    }

    private WAlertDialog.Builder timeBizDisDialog;

    private void showBizTimeDisDialog(final OfferDetailBean offerBean) {
        if (timeBizDisDialog == null) {
            timeBizDisDialog = new WAlertDialog.Builder(context).setMessage("提示")
                    .setNegativeButton("取消", null);
        }
        timeBizDisDialog.setMessage("原商业险起保日期：" + offerBean.bizInsureStart +
                "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) +
                "）继续报价?").setPositiveButton("修正", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming here goes straight to the requote screen, since the compulsory date
                // was either checked first or needed no change.
                startRequoteAct(offerBean);
            }
        }).show();
    }

    /**
     * Copies the quote detail into the car, city and requote beans that RequoteActivity receives.
     * Start dates that fail the same test as the dialogs are replaced with tomorrow, so confirming
     * "修正" is what moves the date. Null start dates become "" first.
     */
    private void startRequoteAct(OfferDetailBean offerBean) {
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = offerBean.carNo;
        carInfoBean.engineNo = offerBean.engineNo;
        carInfoBean.vinCode = offerBean.vinCode;
        carInfoBean.brandName = offerBean.vehicleName;
        carInfoBean.carOwnerType = offerBean.carOwnerType;
        carInfoBean.ownerName = offerBean.carOwner;
        carInfoBean.seat = offerBean.seat;
        carInfoBean.energyType = offerBean.energyType;
        carInfoBean.carUsePropertyId = offerBean.carUseProperty;
        carInfoBean.registDate = offerBean.registDate;
        carInfoBean.carVehical = offerBean.carVehicle;

        CityBean cityBean = new CityBean();
        cityBean.cityCode = offerBean.areaCode;
        cityBean.shortName = offerBean.areaName;
        // Both city names take the quote's area name, since the detail carries only one name.
        cityBean.cityName = offerBean.areaName;

        RequoteBean requoteBean = new RequoteBean();
        requoteBean.carInfo = carInfoBean;
        requoteBean.riskList = offerBean.riskList;
        requoteBean.prvId = offerBean.prvId;
        requoteBean.prvName = offerBean.prvName;
        requoteBean.ownerType = offerBean.carOwnerType;
        requoteBean.ownerName = offerBean.carOwner;
        requoteBean.offerCode = String.valueOf(offerBean.code);
        requoteBean.infoCode = offerBean.carCode;
        requoteBean.bizInsureStart = StringUtil.isNull(offerBean.bizInsureStart) ? "" : offerBean.bizInsureStart;
        requoteBean.efcInsureStart = StringUtil.isNull(offerBean.efcInsureStart) ? "" : offerBean.efcInsureStart;
        // The test is repeated here because the dialogs only ask the user; the date in the bean is
        // changed only at this point.
        if (offerBean.isEfcInsure == 1 && !DateTimeUtil.isFrontTomorrow(offerBean.efcInsureStart)) {
            requoteBean.efcInsureStart = DateTimeUtil.getNDayAfter(1);
        }

        if (offerBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(offerBean.bizInsureStart)) {
            requoteBean.bizInsureStart = DateTimeUtil.getNDayAfter(1);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityBean", cityBean);
        bundle.putSerializable("requoteBean", requoteBean);
        // The "from" extra is added only when the flow began from the left button, and the flag is
        // cleared so later requotes do not carry it.
        if (isModifyRisk) {
            bundle.putSerializable("from", "offerList");
            isModifyRisk = false;
        }
        ActivityManager.getInstance().startActivity(context, RequoteActivity.class, bundle);
    }

    /**
     * 继续报价
     */
    private void carOfferCheck(final OfferDetailBean offerDetailBean) {
        // Converts the quote's risks into a JSON selection and a comma list of risk codes, sends
        // them with the plate, offer code, use property, area and provider for the server check,
        // and passes the same JSON on to the next screen.
        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, true, ""));
        final String selectJson = getSelectJson(offerDetailBean.riskList);

        CarHttpImp.carOfferCheck(offerDetailBean.carNo, selectJson,
                String.valueOf(offerDetailBean.code), String.valueOf(offerDetailBean.carUseProperty),
                getSelectInsCode(offerDetailBean.riskList), "", offerDetailBean.areaCode, offerDetailBean.prvId,
                new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                        CheckResultBean bean = (CheckResultBean) response;
                        startNextActivity(offerDetailBean, bean, selectJson);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        EventBus.getDefault().post(new ShowOrHintProgress(ShowOrHintProgress.TYPE_OFFER_FRAGMENT, false, ""));
                        ToastUtil.showShort(context, errMsg);
                    }
                });
    }

    private void startNextActivity(OfferDetailBean offerDetailBean, CheckResultBean checkResultBean, String riskList) {
        // Clears the application-wide renewal data before opening the info entry screen.
        GDApplication.renewalInfo = null;
        Bundle bundle = new Bundle();
        bundle.putString("selectInsurer", riskList);
        bundle.putSerializable("carInfoBean", getCarInfoBean(offerDetailBean));
        // The offer code is passed as a long here, while the requote path passes it as a string.
        bundle.putLong("offerCode", offerDetailBean.code);
        bundle.putSerializable("checkResultBean", checkResultBean);
        bundle.putInt("needUploadImg", offerDetailBean.isNeedUploadImage);
        bundle.putString("areaCode", offerDetailBean.areaCode);
        bundle.putString("prvId", offerDetailBean.prvId);
        ActivityManager.getInstance().startActivity(context, EnteringInfoActivity.class, bundle);
    }

    @NonNull
    private CarInfoBean getCarInfoBean(OfferDetailBean offerDetailBean) {
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = offerDetailBean.carNo;
        carInfoBean.vinCode = offerDetailBean.vinCode;
        carInfoBean.engineNo = offerDetailBean.engineNo;
        carInfoBean.carUsePropertyId = offerDetailBean.carUseProperty;
        carInfoBean.carOwnerType = offerDetailBean.carOwnerType;
        carInfoBean.ownerName = offerDetailBean.carOwner;
        carInfoBean.isTransferCar = offerDetailBean.isTransferCar;
        carInfoBean.seat = offerDetailBean.seat;
        carInfoBean.registDate = offerDetailBean.registDate;
        return carInfoBean;
    }

    /**
     * Joins the risk codes with commas and no trailing comma, e.g. codes A, B, C give "A,B,C"; an
     * empty list gives "" and a null list throws.
     */
    private String getSelectInsCode(List<BaoDanBean> riskList) {
        String selectStr = "";
        for (int i = 0; i < riskList.size(); i++) {
            BaoDanBean bean = riskList.get(i);
            if (i == 0) {
                selectStr = bean.riskCode;
            } else {
                selectStr += "," + bean.riskCode;
            }
        }
        LogUtil.e("", "getSelectInsCode == " + selectStr);
        return selectStr;
    }

    /**
     * Each risk becomes a CalSelInsurerBean with its code, coverage, coverage value and deductible
     * flag, and the list is serialized with fastjson; it is serialized a second time for the
     * return value after the log line.
     */
    private String getSelectJson(List<BaoDanBean> riskList) {
        List<CalSelInsurerBean> list = new ArrayList<>();
        for (BaoDanBean bean : riskList) {
            CalSelInsurerBean calSelInsurerBean = new CalSelInsurerBean();
            calSelInsurerBean.code = bean.riskCode;
            calSelInsurerBean.coverage = bean.amountPre;
            calSelInsurerBean.coverageV = bean.amountValue;
            calSelInsurerBean.isdedu = bean.notDeductible;
            list.add(calSelInsurerBean);
        }
        LogUtil.e("", JSON.toJSONString(list));
        return JSON.toJSONString(list);
    }

    /**
     * The fields are package-private so that the injector in the same package can assign them;
     * their ids match the ones the injector looks up.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_offerList_logo_iv)
        ImageView img_logo;
        @InjectView(R.id.item_offerList_tv_carNum)
        TextView tv_carNum;
        @InjectView(R.id.item_offerList_tv_safeKind)
        TextView tv_safeKind;
        @InjectView(R.id.item_offerList_statue)
        TextView tv_statue;
        @InjectView(R.id.item_offerList_tv_moneyMiddle)
        TextView tv_money;
        @InjectView(R.id.item_offerList_tv_time)
        TextView tv_time;
        @InjectView(R.id.item_offerList_left_btn)
        TextView btn_left;
        @InjectView(R.id.item_offerList_right_btn)
        TextView btn_right;

        OrderViewHolder(View view) {
            super(view);
            // Fills the fields above from the row view; a missing id or wrong view type fails
            // here, when the holder is created.
            ButterKnife.inject(this, view);
        }
    }

}
