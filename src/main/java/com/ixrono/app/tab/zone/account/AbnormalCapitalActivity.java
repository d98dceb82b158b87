/*
 * Shows a pull-to-refresh list of frozen-fund records, with a back icon and a customer-service
 * icon. init sets up the top bar, the RecyclerView and its adapter, then starts the first fetch
 * through loadData; a swipe fetches again through the same method. Each successful response drops
 * entries whose frozen amount is 0 and replaces the contents of mDataList, which the inner adapter
 * reads directly. On failure the spinner is stopped, an error toast is shown, and the rows already
 * displayed stay as they are.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.bean.AbnormalCapitalBean;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 资金异常说明
 */
public class AbnormalCapitalActivity extends BaseActivity {
    private final String TAG = "AccountInfoActivity";
    private Context context;
    /**
     * Backing list for the adapter. It is refilled in place rather than replaced, so the adapter,
     * which reads this field directly, always sees the current data.
     */
    private List<AbnormalCapitalBean> mDataList = new ArrayList<>();

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;// 返回按钮
    @InjectView(R.id.common_control_right_iv)
    ImageView ivTopRight;// 右侧按钮
    @InjectView(R.id.act_abnormalCapital_refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.act_abnormalCapital_recycler)
    RecyclerView recyclerView;
    AbnormalCapitalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_abnormal_capital);
        context = this;
        // init dereferences the injected view fields, so it runs only after setContentView has
        // built the layout.
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        // 设置顶部标题
        setTopBarTitle("资金异常说明");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        showTopBarRightTv(ivTopRight);
        ivTopRight.setImageResource(R.mipmap.icon_service);
        // Both top-bar icons share one handler, which dispatches on the clicked view's id.
        ivTopRight.setOnClickListener(onClick);

        imgLeft.setOnClickListener(onClick);

        // 初始化RecycleView
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        adapter = new AbnormalCapitalAdapter();
        recyclerView.setAdapter(adapter);
        // A swipe already shows the refresh spinner, so this path only fetches. The spinner is
        // cleared in either callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAbnormalCapitalList();
            }
        });
        // Starts the first fetch as soon as the list and adapter are in place.
        loadData();
    }

    @Override
    protected void loadData() {
        // Posting defers the block until the layout's queued UI work runs. The spinner is switched
        // on there before the same request a swipe would make.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getAbnormalCapitalList();
            }
        });
    }

    /**
     * 获取资金异常说明
     */
    private void getAbnormalCapitalList() {
        AccountHttpImp.getAbnormalCapitalList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                swipeRefreshLayout.setRefreshing(false);
                // The response is assumed to be a list of AbnormalCapitalBean. Records with a
                // frozen amount of exactly 0 are removed through the iterator; for example,
                // amounts 0, 150 and 0 leave a single row.
                List<AbnormalCapitalBean> listResult = (List<AbnormalCapitalBean>) response;
                //去除冻结金额为0的
                Iterator<AbnormalCapitalBean> iterator = listResult.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().frozenAmount == 0) {
                        iterator.remove();
                    }
                }
                // Clearing and then adding keeps the same list instance. notifyDataSetChanged then
                // rebinds every visible row.
                mDataList.clear();
                mDataList.addAll(listResult);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure only the spinner is stopped, and the previous rows remain on screen.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // Ids other than the two top-bar icons do nothing.
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    //打开UDesk客服界面
                    UdeskSDKManager.getInstance().lanuchChatByGroupId(context, MyUDeskManager.GROUP_ID);
                    break;
            }
        }
    };

    /**
     * Inner (non-static) adapter that reads the activity's context and mDataList, so its item
     * count and rows always follow that list.
     */
    public class AbnormalCapitalAdapter extends RecyclerView.Adapter {
        AbnormalCapitalAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_abnormal_capital, parent, false);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The position runs from 0 to mDataList.size() - 1, as reported by getItemCount.
            AbnormalCapitalBean item = mDataList.get(position);
            ((CustomerViewHolder) holder).tvDesc.setText(item.frozenName);
            ((CustomerViewHolder) holder).tvTime.setText(DateTimeUtil.getStringOfYMDHMS(item.createTime));
            ((CustomerViewHolder) holder).tvReason.setText("冻结原因：" + item.frozenReason + "，如有问题，请联系客服。");

            // The policy, plate and applicant lines are added only when non-empty. The amount line
            // is always added, each line after the first starting with a newline. For example, a
            // policy number with an empty plate and applicant gives two lines: the policy line,
            // then the frozen amount followed by the yuan unit.
            StringBuilder detail = new StringBuilder();
            if (!StringUtil.isNull(item.policyNo)) {
                detail.append("保单号码：");
                detail.append(item.policyNo);
            }
            if (!StringUtil.isNull(item.carNo)) {
                detail.append("\n车牌号码：");
                detail.append(item.carNo);
            }
            if (!StringUtil.isNull(item.applicantName)) {
                detail.append("\n投保人：");
                detail.append(item.applicantName);
            }
            detail.append(("\n冻结金额："));
            detail.append(StringUtil.convert(item.frozenAmount));
            detail.append("元");
            ((CustomerViewHolder) holder).tvDetail.setText(detail.toString());
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.item_abnormal_desc_tv)
            TextView tvDesc;
            @InjectView(R.id.item_abnormal_time_tv)
            TextView tvTime;
            @InjectView(R.id.item_abnormal_detail_tv)
            TextView tvDetail;
            @InjectView(R.id.item_abnormal_reason_tv)
            TextView tvReason;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                // Fills the four TextViews through the generated CustomerViewHolder injector.
                ButterKnife.inject(this, itemView);
            }
        }
    }
}
