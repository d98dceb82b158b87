/*
 * Shows income records as expandable rows grouped under sticky month headers. onBindViewHolder
 * fills each row's summary and builds a multi-line detail text chosen by the record's category
 * code, and several codes parse the record's detail JSON. Each bean's show flag decides whether
 * the detail panel is open, and tapping the info area flips that flag and redraws the list.
 * getHeaderId groups rows by the year and month read from the time string, and
 * onBindHeaderViewHolder labels each group and looks up its total in monthList. Both lists are
 * kept by reference, so the caller owns them.
 */
package com.ixrono.app.tab.zone.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.IncomeBean;
import com.ixrono.app.datacenter.bean.IncomeMonthBean;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixrono.app.utils.CharacterParser;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IncomeListLifeAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Rows in display order. Item count, row binding and header ids all index into this list by
     * adapter position.
     */
    private ArrayList<IncomeBean> incomeList;
    /**
     * Monthly totals scanned by getMonthMoney, where the first entry that matches a record wins.
     */
    private List<IncomeMonthBean> monthList;
    private CharacterParser characterParser;

    public IncomeListLifeAdapter(Context context, ArrayList<IncomeBean> pointList, List<IncomeMonthBean> monthList) {
        this.context = context;
        this.incomeList = pointList;
        this.monthList = monthList;
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root does not apply the root layout_width and layout_height of
        // the item layout.
        View view = View.inflate(context, R.layout.item_point, null);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every cast below assumes the CustomerViewHolder built in onCreateViewHolder; header
        // holders are bound separately.
        final IncomeBean item = incomeList.get(position);
        ((CustomerViewHolder) holder).tv_type.setText(item.category);
        ((CustomerViewHolder) holder).tv_time.setText(item.time);
        ((CustomerViewHolder) holder).tv_num.setText(MoneyUtil.convert(item.integral) + "元");
        ((CustomerViewHolder) holder).tv_day.setText(item.withdrawDays);

        // Codes not listed here clear tv_more so no text from an earlier row remains.
        switch (item.categoryCode) {
            // For a policy, the pay way decides the term text: 0 or 1 shows the single-payment
            // label, and any larger n shows as n followed by the yearly label, so 10 gives 10年交.
            // Partner lines follow only when nickname is set.
            case 0:
                StringBuilder detailIssueStr = new StringBuilder();
                detailIssueStr.append("收入状态：" + item.status + "\n保险产品：" + item.productName
                        + "\n保单号：" + item.policyCode + "\n该期保费：" + item.premium + "元"
                        + "\n交费年期：" + (item.insurePayWay <= 1 ? "趸交" : item.insurePayWay + "年交")
                        + "\n保障期间：" + item.durationPeriod + "\n保额：" + item.coverage
                        + "元\n投保人：" + item.holder + "\n投保人联系方式：" + item.holderPhone
                );
                if (!StringUtil.isNull(item.nickname)) {
                    detailIssueStr.append("\n合伙人：" + item.nickname + "\n合伙人联系方式：" + item.phone);
                }
                ((CustomerViewHolder) holder).tv_more.setText(detailIssueStr.toString());
                break;
            case 1://注册
                ((CustomerViewHolder) holder).tv_more.setText("收入状态：" + item.status + "\n注册人员：" +
                        item.recommendedName + "\n联系方式：" +
                        item.recommendedPhone
                );
                break;
            // Same policy text as code 0, but the partner name and phone always come from the
            // detail JSON, and the phone is passed through StringUtil.getEncryptPhone.
            case 2:
                StringBuilder detailStr = new StringBuilder();
                detailStr.append("收入状态：" + item.status + "\n保险产品：" + item.productName
                        + "\n保单号：" + item.policyCode + "\n该期保费：" + item.premium + "元"
                        + "\n交费年期：" + (item.insurePayWay <= 1 ? "趸交" : item.insurePayWay + "年交")
                        + "\n保障期间：" + item.durationPeriod + "\n保额：" + item.coverage
                        + "元\n投保人：" + item.holder + "\n投保人联系方式：" + item.holderPhone
                );

                JSONObject jsonDetail = JSONObject.parseObject(item.detail);
                detailStr.append("\n合伙人："
                        + jsonDetail.getString("交易人员") + "\n合伙人联系方式："
                        + StringUtil.getEncryptPhone(jsonDetail.getString("联系方式"))
                );
                ((CustomerViewHolder) holder).tv_more.setText(detailStr.toString());
                break;
            case 3:
                // detail must hold a JSON object. A key missing from it gives null from getString,
                // which the concatenation prints as the text "null".
                JSONObject jsonObject = JSONObject.parseObject(item.detail);
                ((CustomerViewHolder) holder).tv_more.setText("收入状态：" + item.status +
                        "\n交易人员：" + jsonObject.getString("交易人员") +
                        "\n奖励类型：" + jsonObject.getString("奖励类型"));
                break;
            // Deduction entries are read with get rather than getString, so non-string values
            // print through their own toString. The policy lines here leave out the coverage
            // period and the holder phone that code 0 shows.
            case 5:
                JSONObject jsonOrderBack = JSONObject.parseObject(item.detail);
                StringBuilder detailBackStr = new StringBuilder();
                detailBackStr.append("收入状态：" + item.status + "\n扣减类型：" + jsonOrderBack.get("扣减类型") + "\n犹豫期退保时间："
                        + jsonOrderBack.get("犹豫期退保时间") + "\n保险产品：" + item.productName
                        + "\n保单号：" + item.policyCode + "\n该期保费：" + item.premium + "元"
                        + "\n交费年期：" + (item.insurePayWay <= 1 ? "趸交" : item.insurePayWay + "年交")
                        + "\n保额：" + item.coverage +
                        "元\n投保人：" + item.holder);
                if (!StringUtil.isNull(item.nickname)) {
                    detailBackStr.append("\n合伙人：" + item.nickname + "\n合伙人联系方式：" + item.phone);
                }
                ((CustomerViewHolder) holder).tv_more.setText(detailBackStr.toString());
                break;
            // Team reward: every field except status comes from detail, and the phone is masked by
            // getEncryptPhone as in code 2.
            case 7:
                JSONObject jsonTeam = JSONObject.parseObject(item.detail);
                ((CustomerViewHolder) holder).tv_more.setText("收入状态：" + item.status +
                        "\n奖励类型：" + jsonTeam.getString("奖励类型") +
                        "\n联系方式：" + StringUtil.getEncryptPhone(jsonTeam.getString("联系方式")) +
                        "\n交易金额：" + jsonTeam.getString("交易金额") +
                        "\n交易订单：" + jsonTeam.getString("交易订单"));
                break;
            case 8://现金券
                JSONObject jsonCashCoupon = JSONObject.parseObject(item.detail);
                ((CustomerViewHolder) holder).tv_more.setText("收入状态：" + item.status +
                        "\n交易产品：" + jsonCashCoupon.getString("交易产品") +
                        "\n交易人员：" + jsonCashCoupon.getString("交易人员") +
                        "\n联系方式：" + StringUtil.getEncryptPhone(jsonCashCoupon.getString("联系方式")) +
                        "\n交易金额：" + jsonCashCoupon.getString("交易金额") +
                        "\n现金券金额：" + jsonCashCoupon.getString("现金券金额") +
                        "\n现金券编码：" + jsonCashCoupon.getString("现金券编码"));
                break;
            // The referral fields come only from detail; status is the only bean field shown.
            case 9:
                JSONObject jsonRedPacket = JSONObject.parseObject(item.detail);
                ((CustomerViewHolder) holder).tv_more.setText("收入状态：" + item.status +
                        "\n被推荐人：" + jsonRedPacket.getString("被推荐人") +
                        "\n红包来源：" + jsonRedPacket.getString("红包来源"));
                break;
            // detail is shown unparsed. For a null detail, String.valueOf gives the text "null"
            // instead of failing.
            case 19:
                ((CustomerViewHolder) holder).tv_more.setText(String.valueOf(item.detail));
                break;
            default:
                ((CustomerViewHolder) holder).tv_more.setText("");
                break;
        }
        // The panel state is reapplied on every bind because a recycled holder keeps the
        // visibility and arrow of the row it last showed.
        if (item.show) {
            ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_up);
            ((CustomerViewHolder) holder).layoutMore.setVisibility(View.VISIBLE);
        } else {
            ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_down);
            ((CustomerViewHolder) holder).layoutMore.setVisibility(View.GONE);
        }
        ((CustomerViewHolder) holder).layout_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each bind, so it captures this position's item. The
                // flag lives on the bean rather than the holder, which keeps it across scrolling,
                // and notifyDataSetChanged rebinds the rows so the panel opens or closes.
                if (item.show) {
                    item.show = false;
                } else {
                    item.show = true;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The field names and types must match those the injector assigns. The fields have package
     * access so that the injector, in the same package, can set them.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_pointList_info_layout)
        RelativeLayout layout_info;
        @InjectView(R.id.item_pointList_tv_num)
        TextView tv_num;
        @InjectView(R.id.item_pointList_day_tv)
        TextView tv_day;
        @InjectView(R.id.item_pointList_tv_time)
        TextView tv_time;
        @InjectView(R.id.item_pointList_tv_type)
        TextView tv_type;
        @InjectView(R.id.item_pointList_iv_more)
        ImageView ivMore;
        @InjectView(R.id.item_pointList_more_layout)
        LinearLayout layoutMore;
        @InjectView(R.id.item_pointList_tv_more)
        TextView tv_more;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once, when the holder is created; each bind only updates their
            // content.
            ButterKnife.inject(this, itemView);
        }
    }

    //以年月作为HeaderId
    @Override
    public long getHeaderId(int position) {
        IncomeBean bean = incomeList.get(position);
        // Characters 0 to 3 are taken as the year and 5 to 6 as the month, and they are joined
        // into one number, so month 07 becomes the last two digits and ids follow calendar order.
        // A time shorter than seven characters throws.
        String year = bean.time.substring(0, 4);
        String month = bean.time.substring(5, 7);
        return Long.parseLong(year + month);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_income_list_header, null);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the header
        // views are found by id on each bind instead.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IncomeBean pointBean = incomeList.get(position);

        TextView tv_char = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_char);
        TextView tv_money = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_money);
        // Made visible on every bind so that the total always shows.
        tv_money.setVisibility(View.VISIBLE);
        tv_money.setText("该月收入：" + getMonthMoney(pointBean) + "元");

        Calendar cal = Calendar.getInstance();
        String strMonth;
        // The year comes from the time string but the month comes from pointBean.month.
        // Calendar.MONTH counts from zero, so a raw value of 4 gives curMonth 5. The label is 本月
        // only when both year and month equal today's. Otherwise it is the bare month within the
        // current year, or the year plus the month for other years.
        int orderYear = Integer.parseInt(pointBean.time.substring(0, 4));
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH) + 1;
        if (orderYear == curYear) {
            if (curMonth == pointBean.month) {
                strMonth = "本月";
            } else {
                strMonth = pointBean.month + "月";
            }
        } else {
            strMonth = orderYear + "年" + pointBean.month + "月";
        }
        tv_char.setText(strMonth);
    }

    @Override
    public int getItemCount() {
        return incomeList.size();
    }

    /**
     * contains is a substring test on the time string, not an equality test. When no entry
     * matches, the total stays at "0.00".
     */
    private String getMonthMoney(IncomeBean pointBean) {
        String s = "0.00";
        for (IncomeMonthBean bean : monthList) {
            if (pointBean.time.contains(bean.month)) {
                // Casting before dividing keeps the cents, so 12345 is passed as 123.45; integer
                // division would pass 123.
                s = MoneyUtil.convert((double) bean.totalIntegral / 100);
                break;
            }
        }
        return s;
    }
}
