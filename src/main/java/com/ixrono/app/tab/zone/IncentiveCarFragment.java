/*
 * Shows a vertical list of incentive companies for the city code stored in shared preferences.
 * onCreateView first inflates the layout and binds the views through ButterKnife. It then sets up
 * the list in init and starts the company request. When the request succeeds, the callback stores
 * the response and setData attaches an InsureComListAdapter. The order matters: views must be
 * injected before init uses them, and the request is sent after init so the list already has its
 * layout manager.
 */
package com.ixrono.app.tab.zone;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.bean.IncentiveListBean;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.ToastUtil;

public class IncentiveCarFragment extends BaseFragment {

    @InjectView(R.id.top_bar)
    LinearLayout layoutBar;
    @InjectView(R.id.act_help_feed_recyleview)
    RecyclerView recyclerView;

    private Context    context;
    InsureComListAdapter adapter;

    /**
     * Set only by the success callback, so it is null until the first successful response arrives.
     */
    IncentiveListBean insurerCompanyList;


    private final String TAG = "IncentiveActivity";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View v = inflater.inflate(R.layout.act_claims,null);
        ButterKnife.inject(this, v);
        init(v);
        getInsureComList();
        return v;
    }


    @Override
    protected void init(View view) {
        super.init(view);
        // The top bar in this shared layout is not used by this fragment, so it is hidden.
        layoutBar.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // With nested scrolling off, the list hands its scrolling over to an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }



    private void setData(){
        // The adapter is built only once, so a later successful response would update
        // insurerCompanyList but leave the list showing the first data.
        if (adapter == null){
            adapter = new InsureComListAdapter(context,insurerCompanyList.list);
            recyclerView.setAdapter(adapter);
        }
    }

    private void getInsureComList(){
        showProgress("");
        // The city code saved under "city_code" in shared preferences picks which companies the
        // server returns.
        CarHttpImp.getIncentiveCompanyList(SharedPreferenceUtil.getString(context, "city_code"), new HttpResultCallback() {
            @Override
            public void onSuccess(Object object) {
                disProgress();
                // The callback hands back a plain Object, so it is cast here to the bean type this
                // request returns.
                insurerCompanyList = (IncentiveListBean) object;
                setData();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server message is shown as a toast and the list stays empty.
                ToastUtil.showShort(context, msg);
                disProgress();
            }
        });
    }

}
