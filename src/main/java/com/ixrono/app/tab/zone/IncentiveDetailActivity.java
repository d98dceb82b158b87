/*
 * Shows one incentive company taken from the starting intent: its logo, scope and type, cost
 * ratio, and a vertical list of its reward entries. onCreate sets the layout, reads the company
 * from the "companyBean" extra and then calls init. init fills the header views and attaches
 * MyAdapter. MyAdapter reads companyBean.rewardList for every count and bind, so companyBean must
 * be set before init runs.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.AgreementRewardBean;
import com.ixrono.app.datacenter.bean.IncentiveCompanyBean;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.ImageLoaderUtil;

public class IncentiveDetailActivity extends BaseActivity {

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_incentiveDetail_logo)
    ImageView ivLogo;

    @InjectView(R.id.act_incentiveDetail_desc)
    TextView tvDesc;

    @InjectView(R.id.act_incentiveDetail_scale)
    TextView tvScale;

    @InjectView(R.id.act_act_incentiveDetail_recycler)
    RecyclerView recyclerView;

    private Context                 context;
    private IncentiveCompanyBean companyBean;

    private final String TAG = "IncentiveDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_incentive_detail);

        // Reads the serializable bean that InsureComListAdapter puts under the same "companyBean"
        // key.
        companyBean = (IncentiveCompanyBean) (getIntent().getExtras().get("companyBean"));

        context = this;
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        // The company's short name becomes the screen title.
        setTopBarTitle(companyBean.shortName);

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        // The back image is the only view routed to onClick.
        imgLeft.setOnClickListener(onClick);

        ImageLoaderUtil.INSTANCE.loadImageView(ivLogo, companyBean.logoUrl,
                R.mipmap.icon_default);
        // Scope and type are shown on two lines, in the same format as the list row in
        // InsureComListAdapter.
        tvDesc.setText(companyBean.insuranceScope+"\n"
                            +companyBean.insuranceType);
        tvScale.setText(companyBean.costRatio);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new MyAdapter());
    }

    /**
     * Only the back image's id is handled here, and its click closes this screen.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
            }
        }
    };

    /**
     * Being an inner class, the adapter reads the enclosing activity's context and companyBean
     * directly instead of holding its own copy of the data.
     */
    public class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = View.inflate(context, R.layout.item_incentive_car, null);
            CustomerViewHolder holder = new CustomerViewHolder(convertView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each position indexes rewardList directly: with three rewards, positions 0, 1 and 2
            // map to entries 0, 1 and 2.
            AgreementRewardBean profitBean = companyBean.rewardList.get(position);

            ((CustomerViewHolder) holder).tvDesc.setText(profitBean.proportionDesc);
            ((CustomerViewHolder) holder).tvScale.setText(profitBean.proportion);
        }

        @Override
        public int getItemCount() {
            // The row count is read from rewardList on each call.
            return companyBean.rewardList.size();
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder{

            @InjectView(R.id.item_incentive_desc)
            TextView tvDesc;

            @InjectView(R.id.item_incentive_scale)
            TextView tvScale;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                // Uses the generated CustomerViewHolder injector to fill tvDesc and tvScale from
                // this row's view.
                ButterKnife.inject(this, itemView);
            }
        }

    }
}
