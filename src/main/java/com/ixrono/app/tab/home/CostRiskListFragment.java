/*
 * Shows a policy's risks in two RecyclerView sections. Beans with the CHECHUAN or JIAOQIANG risk
 * code go to one section and all other codes go to the other. The screen also shows premiums,
 * start dates, claim reasons and discount factors. onCreateView reads every value from the
 * arguments bundle, inflates and binds the layout, and calls initViews only when a risk list was
 * supplied. initViews splits the beans, fills or hides each section, appends a subtotal row to the
 * second section, and sets the text lines below. MyAdapter renders a list of beans whose amounts
 * are stored times 100.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 风险列表
 */
public class CostRiskListFragment extends BaseFragment {

    private final String TAG = "CostRiskListFragment";
    @InjectView(R.id.fg_costRisk_basic_linear)
    LinearLayout linearBasic;//交强险的liner
    @InjectView(R.id.fg_costRisk_business_linear)
    LinearLayout linearBusiness;//商业险的liner
    @InjectView(R.id.fg_costRisk_recyclerView)
    RecyclerView recyclerBasic;//交强险的recycler
    @InjectView(R.id.fg_costRisk_recyclerView_sy)
    RecyclerView recyclerBusiness;//商业险的recycler
    @InjectView(R.id.fg_costRisk_businessDate_rl)
    RelativeLayout rlBusinessDate;//商业险的生效时间
    @InjectView(R.id.fg_costRisk_basicDate_rl)
    RelativeLayout rlBasicDate;//交强险的生效时间
    @InjectView(R.id.fg_costRisk_businessDate_tv)
    TextView tvBusinessTime;//商业险的生效时间
    @InjectView(R.id.fg_costRisk_basicDate_tv)
    TextView tvBasicTime;//交强险的生效时间
    @InjectView(R.id.fg_costRisk_claimReasons_tv)
    TextView tvEfcClaimReasons;//交商违法
    @InjectView(R.id.fg_costRisk_bizDiscount_tv)
    TextView tvBizDiscount;//商业险折扣系数
    @InjectView(R.id.fg_costRisk_efcDiscount_tv)
    TextView tvEfcDiscount;//交强险折扣系数
    @InjectView(R.id.fg_costRisk_jqcc_tv)
    TextView tvBasicMoney;//交强险和车船
    @InjectView(R.id.fg_costRisk_sy_tv)
    TextView tvBusinessMoney;//商业险钱数
    // 显示的风险列表
    private List<BaoDanBean> riskList;
    // 交强险的风险
    private List<BaoDanBean> offerRiskBasic;
    // 商业险的风险
    private List<BaoDanBean> offerRiskBusiness;
    // 交强险的adapter
    private MyAdapter adapterBasic;
    // 商业险的adapter
    private MyAdapter adapterBusiness;
    // 定义context
    private Context context;
    // 商业险的生效时间
    private String bizStartDate;
    // 交强险的生效时间
    private String efcStartDate;
    // 交商违法说明
    private String efcClaimReasons, bizClaimReasons;
    // 折扣系数
    private String efcDiscount, bizDiscount;
    // 保费
    private double efcMoney, bizMoney;
    // 车船税
    private double taxMoney;
   // 其中不计免赔
    private double bjMoney;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is kept so the adapter can inflate rows and the discount text can be built as
        // spannable text. It is set before initViews runs and before any adapter method runs.
        context = getActivity();
        if (getArguments() != null) {
            // The cast is unchecked, so the riskList key must hold a serialized List of
            // BaoDanBean. getDouble returns 0.0 for a missing key, so an absent amount shows as
            // zero.
            riskList = (List<BaoDanBean>) getArguments().getSerializable("riskList");
            efcStartDate = getArguments().getString("efcStartDate");
            bizStartDate = getArguments().getString("bizStartDate");
            efcClaimReasons = getArguments().getString("efcClaimReasons");
            bizClaimReasons = getArguments().getString("bizClaimReasons");
            efcDiscount = getArguments().getString("efcDiscount");
            bizDiscount = getArguments().getString("bizDiscount");
            taxMoney = getArguments().getDouble("taxMoney");
            bjMoney = getArguments().getDouble("bjMoney");
            efcMoney = getArguments().getDouble("efcMoney");
            bizMoney = getArguments().getDouble("bizMoney");
        }
        View view = inflater.inflate(R.layout.fg_cost_risk_list, null);
        ButterKnife.inject(this, view);
        // With no risk list, initViews is skipped. The sections keep the layout's default
        // visibility, and both adapters stay null.
        if (riskList != null) {
            initViews();
        }
        return view;
    }

    /**
     *  初始化View
     */
    private void initViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView. Nested scrolling is turned off for both lists.
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBasic.setLayoutManager(listLayoutManager);
        recyclerBasic.setNestedScrollingEnabled(false);

        LinearLayoutManager listLayoutManager2 = new LinearLayoutManager(context);
        listLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBusiness.setLayoutManager(listLayoutManager2);
        recyclerBusiness.setNestedScrollingEnabled(false);

        offerRiskBasic = new ArrayList<>();
        offerRiskBusiness = new ArrayList<>();
        // 分开显示交强险和商业险的数据
        for (BaoDanBean bean : riskList) {
            // A bean whose riskCode equals the CHECHUAN or JIAOQIANG code goes to the basic list.
            // Any other code goes to the business list, and so does a null riskCode, because
            // equals returns false for null.
            if (InsurerType.CHECHUAN.getCode().equals(bean.riskCode) || InsurerType.JIAOQIANG.getCode().equals(bean.riskCode)) {
                offerRiskBasic.add(bean);
            } else {
                offerRiskBusiness.add(bean);
            }
        }
        // 显示交强险
        if (offerRiskBasic.size() > 0) {
            // The basic total is efcMoney plus taxMoney, used as received without dividing by 100.
            // For example, 950.0 and 300.0 give MoneyUtil.convert(1250.0).
            tvBasicMoney.setText("￥" + MoneyUtil.convert(efcMoney+taxMoney));
            linearBasic.setVisibility(View.VISIBLE);
            adapterBasic = new MyAdapter(offerRiskBasic);
            recyclerBasic.setAdapter(adapterBasic);
            if (StringUtil.isNull(efcStartDate)) {
                rlBasicDate.setVisibility(View.GONE);
            } else {
                rlBasicDate.setVisibility(View.VISIBLE);
                tvBasicTime.setText(efcStartDate);
            }
        } else {
            // 隐藏交强险
            linearBasic.setVisibility(View.GONE);
            rlBasicDate.setVisibility(View.GONE);
        }
        // 显示商业险
        if (offerRiskBusiness.size() > 0) {
            tvBusinessMoney.setText("￥" + MoneyUtil.convert(bizMoney));
            // The date row is made visible here, but the null check just below immediately sets it
            // again, so only that check decides its visibility.
            rlBusinessDate.setVisibility(View.VISIBLE);
            if (StringUtil.isNull(bizStartDate)) {
                rlBusinessDate.setVisibility(View.GONE);
            } else {
                rlBusinessDate.setVisibility(View.VISIBLE);
                tvBusinessTime.setText(bizStartDate);
            }
            // A subtotal row is appended after the business beans. Its not-deductible amount is
            // set only when some bean in riskList has notDeductible equal to 1, and that check
            // includes basic beans. premiumActual is bizMoney minus bjMoney. Both values are
            // multiplied by 100 because onBindViewHolder divides by 100. For example, bizMoney
            // 2000 and bjMoney 150 give premiumActual 185000, which is shown as convert(1850.0).
            BaoDanBean beanBj = new BaoDanBean();
            beanBj.riskName = "小计";
            if(isExitBj()){
                beanBj.notDeductible = 1;
                beanBj.ncfPremium = bjMoney*100;
            }
            beanBj.premiumActual = (bizMoney-bjMoney)*100;
            beanBj.amountValue = "";
            // The subtotal has no riskCode, so onBindViewHolder takes its last coverage branch and
            // shows the empty amountValue. Adding the row to offerRiskBusiness means getItemCount
            // counts it.
            offerRiskBusiness.add(beanBj);
            linearBusiness.setVisibility(View.VISIBLE);
            adapterBusiness = new MyAdapter(offerRiskBusiness);
            recyclerBusiness.setAdapter(adapterBusiness);
        } else {
            //隐藏商业险
            linearBusiness.setVisibility(View.GONE);
            rlBusinessDate.setVisibility(View.GONE);
        }
        // 交商违法说明
        if (StringUtil.isNull(efcClaimReasons) && StringUtil.isNull(bizClaimReasons)) {
            tvEfcClaimReasons.setText("");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtil.isNull(efcClaimReasons)) {
                stringBuilder.append("交强险：");
                stringBuilder.append(efcClaimReasons);
            }
            if (!StringUtil.isNull(bizClaimReasons)) {
                stringBuilder.append("\n商业险：");
                stringBuilder.append(bizClaimReasons);
            }
            tvEfcClaimReasons.setText(stringBuilder.toString());
        }
        // 交强险折扣系数
        if (StringUtil.isNull(efcDiscount)) {
            tvEfcDiscount.setText("");

        } else {
            // The label and the discount value are passed to StringUtil.getSpannableStr with the
            // color_ff7124 color resource. An empty discount clears the view instead.
            tvEfcDiscount.setText(StringUtil.getSpannableStr(context, "交强险折扣系数：", efcDiscount, "", R.color.color_ff7124));
        }
        // 商业险折扣系数
        if (StringUtil.isNull(bizDiscount)) {
            tvBizDiscount.setText("");

        } else {
            tvBizDiscount.setText(StringUtil.getSpannableStr(context, "商业险折扣系数：", bizDiscount, "", R.color.color_ff7124));
        }
    }
    /**
     *  判断是否存在不计免赔
     */
    private boolean isExitBj(){
        // Returns true at the first bean in riskList whose notDeductible is 1. It returns false
        // when no bean matches, including when the list is empty.
        boolean isExit = false;
        for(BaoDanBean bean:riskList){
            if(bean.notDeductible == 1){
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    public class MyAdapter extends RecyclerView.Adapter {
        private List<BaoDanBean> listAll = new ArrayList<BaoDanBean>();

        /**
         * 我的适配器
         */
        MyAdapter(List<BaoDanBean> list) {
            // The adapter keeps the caller's list itself rather than a copy, and the initial
            // ArrayList is replaced. Later changes to that list show only after the adapter is
            // notified.
            listAll = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with no parent, using the fragment's context. The fragment must
            // therefore be attached whenever rows are created.
            View view = View.inflate(context, R.layout.item_cost_risk_list, null);
            RecyclerView.ViewHolder holder = new CustomerViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every branch below sets each text view, which is needed because RecyclerView reuses
            // holders. ncfPremium and premiumActual are divided by 100 before formatting, so a
            // stored 185000 is shown as convert(1850.0).
            BaoDanBean bean = listAll.get(position);
            ((CustomerViewHolder) holder).tvInsuType.setText(bean.riskName);
            // The coverage column adds a per-seat suffix for the CHENGKE code, is blank for
            // SANZHEFJ, and shows amountValue unchanged for any other code.
            if (InsurerType.CHENGKE.getCode().equals(bean.riskCode)) {
                ((CustomerViewHolder) holder).tvShowList.setText(bean.amountValue + "/座");
            } else if (InsurerType.SANZHEFJ.getCode().equals(bean.riskCode)){
                ((CustomerViewHolder) holder).tvShowList.setText("");
            }else{
                ((CustomerViewHolder) holder).tvShowList.setText(bean.amountValue);
            }
            // 判断是否有不计免赔
            if (bean.notDeductible == 1) {
                ((CustomerViewHolder) holder).tvBj.setText("￥"+MoneyUtil.convert(bean.ncfPremium/100));
            } else {
                ((CustomerViewHolder) holder).tvBj.setText("");
            }
            ((CustomerViewHolder) holder).tvMoney.setText("￥" + MoneyUtil.convert(bean.premiumActual/100));
        }

        @Override
        public int getItemCount() {
            return listAll.size();
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.item_costRisk_insuType)
            TextView tvInsuType;
            @InjectView(R.id.item_costRisk_baofei_tv)
            TextView tvMoney;//保费
            @InjectView(R.id.item_costRisk_baoe_tv)
            TextView tvShowList;
            @InjectView(R.id.item_costRisk_bj_iv)
            TextView tvBj;//不计免赔
            /**
             * Binding runs in the constructor, so all four fields are set before onBindViewHolder
             * uses the holder.
             */
            public CustomerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

        }
    }

}
