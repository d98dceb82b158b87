/*
 * Lists insurance companies with their claims phone numbers and logos on a claims-service screen.
 * Three parallel arrays supply the name, phone and image of each entry. onCreate runs init, which
 * configures the back icon and the vertical list, and then setData, which combines the arrays by
 * index into ClaimsBean objects and attaches a ClaimsAdapter over them.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.ClaimsBean;
import com.ixrono.app.ui.wight.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 理赔服务
 */
public class ClaimsActivity extends BaseActivity {

    private final String TAG = ClaimsActivity.class.getSimpleName();
    private Context context;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_help_feed_recyleview)
    RecyclerView recyclerView;


    /**
     * insureComs, insureComPhones and imgIDs are read at the same index, so all three must keep
     * the same order and length. The loop runs to insureComs.length, so a shorter companion array
     * would throw ArrayIndexOutOfBoundsException.
     */
    private String[] insureComs = {"悟空保", "中国人民保险", "中国平安", "太平洋保险", "华安保险", "安心保险", "合众财险", "中国大地保险", "太平保险", "亚太财产保险", "珠峰财产保险"};
    private String[] insureComPhones = {"10000000000,00000000", "95518", "95511", "95500", "95556", "95303", "95515", "95590", "95589", "95506", "010-10108848"};
    private int[] imgIDs = {R.mipmap.claims_01, R.mipmap.claims_02, R.mipmap.claims_03, R.mipmap.claims_04, R.mipmap.claims_05,
            R.mipmap.claims_06, R.mipmap.claims_07, R.mipmap.claims_08, R.mipmap.claims_09, R.mipmap.claims_10, R.mipmap.claims_11};

    private List<ClaimsBean> claimsList = new ArrayList<>();
    private ClaimsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_claims);
        context = this;
        init(this);
        setData();
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle(R.string.claims_title);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        // Disabling nested scrolling stops the list from passing nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 设置数据
     */
    private void setData() {
        for (int i = 0; i < insureComs.length; i++) {
            ClaimsBean bean = new ClaimsBean();
            bean.insureCom = insureComs[i];
            bean.insureComPhone = insureComPhones[i];
            bean.imgId = imgIDs[i];
            claimsList.add(bean);
        }
        // The adapter is only built when none exists yet. With the single call from onCreate, this
        // happens once, after all eleven entries have been added.
        if (adapter == null) {
            adapter = new ClaimsAdapter(claimsList, context);
            recyclerView.setAdapter(adapter);
        }

    }


    /**
     * Only the back icon is handled; a click from any other view matches no case and does nothing.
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
}
