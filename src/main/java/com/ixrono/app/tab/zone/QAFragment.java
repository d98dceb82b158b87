/*
 * Fetches the common-question list over the network and shows each question as a row; tapping a
 * row opens QADetailActivity with that question and its answer. onCreateView injects the views,
 * configures the RecyclerView, then starts the request. Only a successful response stores the list
 * and attaches the adapter. A failure only shows the error text in a toast.
 */
package com.ixrono.app.tab.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.bean.QABean;
import com.ixrono.app.datacenter.bean.QuestionBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.utils.ToastUtil;

import java.util.List;

/**
 * 常见问题列表
 */
public class QAFragment extends BaseFragment {

    private final String TAG = "HelpAndQAActivity";

    private Context context;

    /**
     * Stays null until the first successful response. The adapter is created only after this is
     * set, so getItemCount never runs while it is null.
     */
    private List<QABean> qaList;
    private QAFeedAdapter adapter;

    @InjectView(R.id.act_help_feed_recyleview)
    RecyclerView recyclerView;

    /**********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Injection must come before init, which configures recyclerView.
        View view = inflater.inflate(R.layout.fragment_qa_list, null);
        ButterKnife.inject(this, view);
        init(view);
        getQuestionList(); // 数据请求
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        // With nested scrolling off, the list does not dispatch nested scroll events to a parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    // 首次设置列表适配器
    private void setData() {
        // Creates and attaches the adapter only the first time. A later call keeps the existing
        // adapter and does not notify it of a new list.
        if (adapter == null) {
            adapter = new QAFeedAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    // 数据请求
    private void getQuestionList() {
        ZoneHttp.getQuestionList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to QuestionBean, and its list replaces qaList before setData
                // so the adapter reads the new data.
                QuestionBean qaBean = (QuestionBean) result;
                qaList = qaBean.list;
                setData();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure qaList keeps its old value. No adapter is attached if none existed,
                // so the list stays empty.
                ToastUtil.showShort(context, errMsg);
            }
        });

    }

    /**********************************************************************************************/

    public class QAFeedAdapter extends RecyclerView.Adapter {

        private QAFeedAdapter() {
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.item_qa_question_tv)
            TextView tvQuestion;
            @InjectView(R.id.item_qa_layout)
            RelativeLayout layout;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_qa, null);
            CustomerViewHolder holder = new CustomerViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind captures this row's QABean in the final local. The click listener set
            // below therefore passes that row's question and answer even after the holder is
            // reused.
            final QABean qaBean = qaList.get(position);
            ((CustomerViewHolder) holder).tvQuestion.setText(qaBean.question);
            ((CustomerViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QADetailActivity.class);
                    intent.putExtra("question", qaBean.question);
                    intent.putExtra("answer", qaBean.answer);
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            return qaList.size();
        }
    }
}
