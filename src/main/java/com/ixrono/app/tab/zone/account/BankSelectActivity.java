/*
 * Lets the user pick one of their cards as the withdrawal account and returns it to the calling
 * screen. onCreate reads the selected card id and an optional serialized card list from the
 * extras, then shows that list directly or fetches one from the server when it is absent. setData
 * marks the card whose id equals selectBankId, and the adapter calls selectBack when a row is
 * tapped. A BankAddBean event reloads the list, because the add-card screen is started without
 * waiting for a result.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.datacenter.bean.eventbus.BankAddBean;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 选择提现账号
 */
public class BankSelectActivity extends BaseActivity {

    private Context context;

    @InjectView(R.id.common_control_left_iv) ImageView imgLeft;
    @InjectView(R.id.act_bankList_recycler) RecyclerView recyclerView;

    @InjectView(R.id.act_bankList_addBank_layout) RelativeLayout layoutAdd;

    BankSelectAdapter mAdapter;

    private final String TAG="BankSelectActivity";

    /**
     * Shared with the adapter once created; onCreate assigns it before the adapter exists, and
     * after that it is only refilled in place.
     */
    List<BankBean> bankList;
    private String selectBankId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_list);

        context=this;
        init(this);
        // getExtras() must not be null, so callers have to pass extras; a missing selectBankId
        // leaves every card unselected.
        selectBankId=getIntent().getExtras().getString("selectBankId");
        bankList=(List<BankBean>)(getIntent().getExtras().getSerializable("bankList"));
        if(bankList!=null){
           setData();
        }else {
            bankList=new ArrayList<>();
            getBankList();
        }
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("选择银行卡");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        layoutAdd.setOnClickListener(onClick);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);


    }

    private void setData() {

        for(BankBean bean:bankList){
            // Exactly one card ends up selected if one id matches, none otherwise; each bean's
            // bankId must be non-null.
            if(bean.bankId.equals(selectBankId)){
                bean.select=true;
            }else {
                bean.select=false;
            }
        }
        if(mAdapter==null){
            mAdapter=new BankSelectAdapter(bankList,context);
            recyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private OnClickEvent onClick=new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;

                case R.id.act_bankList_addBank_layout:
                    startActivity(new Intent(context,AddBankActivity.class));
                    break;
            }
        }
    };

    /**
     * Tapping the card that is already selected does nothing and the screen stays open. Any other
     * card goes back as the serialized bankBean extra; setResult passes only the data, so the
     * class set on the Intent plays no part.
     */
    public void selectBack(BankBean selectBean){
        if(!selectBean.select){
            Intent intent=new Intent(context,CashingCarActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("bankBean",selectBean);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }


    private void getBankList(){
        AccountHttpImp.getBankList(new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                // The list is refilled in place because the adapter holds this reference.
                bankList.clear();
                bankList.addAll((List<BankBean>) response);
                setData();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context,errMsg);
            }
        });
    }

    /**
     * Runs on the main thread for each BankAddBean delivered here, so a newly added card appears
     * without reopening the screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(BankAddBean bean) {
        getBankList();
    }

}
