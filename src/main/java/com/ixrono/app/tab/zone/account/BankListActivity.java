/*
 * Shows the user's bound bank cards, with an edit mode that reveals a delete button on each row
 * and a row that opens AddBankActivity. onCreate reads fromType to pick the title, wires the views
 * and click handler, then runs setData on the still-empty list so the empty image shows while
 * getBankList fetches cards from the server. Each server answer refills or shrinks bankList, which
 * the adapter shares, and setData then switches between the empty image and the list. The adapter
 * calls deleteBank back, and a RESULT_OK from AddBankActivity reloads the list.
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
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity {

    private Context context;

    @InjectView(R.id.common_control_left_iv) ImageView imgLeft;
    @InjectView(R.id.common_control_right_tv) TextView tvRight;
    @InjectView(R.id.act_bankList_recycler) RecyclerView recyclerView;
    @InjectView(R.id.act_bankList_none_iv) ImageView ivNone;

    @InjectView(R.id.act_bankList_addBank_layout) RelativeLayout layoutAdd;

    BankListAdapter mAdapter;

    private final String TAG="BankListActivity";
    /**
     * fromType 1 selects the first title in init; any other value, including the default 0 when
     * the extra is absent, selects the second.
     */
    private int fromType;

    private final int REQUEST_CODE_ADD_BANK=100;

    /**
     * The adapter keeps this same list reference, so the list is only changed in place with clear,
     * addAll and remove, never reassigned.
     */
    List<BankBean> bankList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_list);

        context=this;
        fromType=getIntent().getIntExtra("fromType",0);
        // init has to come before setData and getBankList because both touch tvRight, recyclerView
        // and ivNone.
        init(this);
        setData();
        getBankList();

    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        if(fromType==1){
            setTopBarTitle("绑定银行卡");
        }else {
            setTopBarTitle("提现账户");
        }
        showTopBarLeftImg(imgLeft);
        showTopBarRightTv(tvRight);
        tvRight.setTextColor(context.getResources().getColor(R.color.color_333333));
        // This label doubles as the edit-mode flag that the click handler reads back.
        tvRight.setText("编辑");
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tvRight.setOnClickListener(onClick);
        layoutAdd.setOnClickListener(onClick);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);


    }

    /**
     * Switches between the empty image and the list from bankList's size. With an empty list it
     * also disables the edit label, resets it and turns off delete mode, so cards loaded later
     * don't open in delete mode. The adapter is created on the first non-empty list and only
     * notified after that, because it already holds bankList.
     */
    private void setData() {

        if(bankList.size()==0){
            tvRight.setEnabled(false);
            tvRight.setText("编辑");
            if(mAdapter!=null){
                mAdapter.setShowDelete(false);
            }
            recyclerView.setVisibility(View.GONE);
            ivNone.setVisibility(View.VISIBLE);
        }else {
            tvRight.setEnabled(true);
            recyclerView.setVisibility(View.VISIBLE);
            ivNone.setVisibility(View.GONE);
            if(mAdapter==null){
                mAdapter=new BankListAdapter(bankList,context);
                recyclerView.setAdapter(mAdapter);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    private OnClickEvent onClick=new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_tv:
                    // The label text is the mode: the edit label means not editing, so tapping
                    // turns delete mode on and shows the done label, and vice versa. mAdapter is
                    // set here because tvRight is enabled only in the branch of setData that
                    // creates it.
                    if(tvRight.getText().toString().equals("编辑")){
                       mAdapter.setShowDelete(true);
                        tvRight.setText("完成");
                    }else {
                        mAdapter.setShowDelete(false);
                        tvRight.setText("编辑");
                    }
                    // Rebinds every row so the delete buttons appear or disappear at once.
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.act_bankList_addBank_layout:
                    startActivityForResult(new Intent(context,AddBankActivity.class), REQUEST_CODE_ADD_BANK);
                    break;
            }
        }
    };


    /**
     * On success the list is refilled in place and redrawn; on failure only the error text is
     * shown and the current rows stay.
     */
    private void getBankList(){
        AccountHttpImp.getBankList(new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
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
     * delPosition is the adapter position captured at bind time; the row is removed locally only
     * after the server confirms, by the card taken at call time rather than by the index.
     */
    public void deleteBank(final int delPosition){
        final BankBean delBean=bankList.get(delPosition);
        AccountHttpImp.deleteBank(delBean.bankId,new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                bankList.remove(delBean);
                // If this was the last card, for example one card deleted leaving size 0, setData
                // shows the empty image and disables editing.
                setData();
                ToastUtil.showShort(context,"解除绑定成功");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context,errMsg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add-card screen reloads; backing out of it leaves the list
        // unchanged.
        if(requestCode==REQUEST_CODE_ADD_BANK&&resultCode== Activity.RESULT_OK){
            getBankList();//刷新列表
        }
    }
}
