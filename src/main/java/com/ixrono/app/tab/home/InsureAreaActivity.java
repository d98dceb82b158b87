/*
 * Shows the current insured city and a list of areas passed in by the caller, and hands a chosen
 * city back. onCreate sets the layout, sets up the top bar and back button, reads the two extras
 * and then fills the screen. The adapter reads the activity's cityList field directly. Tapping a
 * row whose isOnline is 1 returns that CityBean under "cityBean" with result code 2 and closes the
 * screen, while other rows ignore taps. The back image closes the screen without setting a result.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.ui.wight.OnClickEvent;

import java.util.List;

/**
 * 投保地区
 */
public class InsureAreaActivity extends BaseActivity {

    private final String TAG = InsureAreaActivity.class.getSimpleName();

    private Context             context;
    /**
     * The adapter reads this field on every bind and on every count, so it must be set before the
     * list is first laid out and must not be null.
     */
    List<CityBean>              cityList;  //所有地区列表
    CityBean                    curCityBean;
    @InjectView(R.id.common_control_left_iv)
    ImageView                   imgLeft;
    @InjectView(R.id.act_area_curCity_tv)
    TextView                    tvCurCity;
    @InjectView(R.id.act_area_recycler)
    RecyclerView                recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init uses imgLeft right after super.init, so
        // the view fields have to be bound by then.
        this.setContentView(R.layout.act_insure_area);
        context = this;
        init(this);
        // Both extras must be present: getExtras() is null without any extras, and a missing
        // "curCity" makes setData fail on curCityBean.cityName.
        curCityBean = (CityBean) getIntent().getExtras().getSerializable("curCity");
        // The cast is unchecked: a list holding anything other than CityBean only fails later,
        // when a row is bound.
        cityList = (List<CityBean>) getIntent().getExtras().getSerializable("areaList");
        // setData runs last because it reads both extras that were just stored.
        setData();
    }

    @Override
    protected void init(Activity context) {
        super.init(context);
        setTopBarTitle(R.string.insure_area);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
    }

    /**
     * 数据
     */
    private void setData(){
        tvCurCity.setText(curCityBean.cityName);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        // The adapter keeps no list of its own and reads cityList from the activity, so later
        // changes to that list only show once the adapter is notified.
        recyclerView.setAdapter(new MyAdapter());
    }

    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout parameters set on the root element of
            // the item layout.
            View view = View.inflate(context, R.layout.item_insure_area, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CityBean bean = cityList.get(position);
            ((MyViewHolder) holder).tvCity.setText(bean.cityName);
            // Only isOnline 1 counts as online. It hides the label, while any other value, such as
            // 0, shows the label and also makes the row ignore taps.
            if (bean.isOnline == 1){
                ((MyViewHolder) holder).tvIsOnline.setVisibility(View.GONE);
            }else{
                ((MyViewHolder) holder).tvIsOnline.setVisibility(View.VISIBLE);
            }
            ((MyViewHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //上线的才可以点
                    if (bean.isOnline == 1){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cityBean", bean);
                        // The intent is only handed back through setResult, so the class it names
                        // is not started here. The caller reads "cityBean" from its extras.
                        Intent intent = new Intent(context, HomeFragment.class);
                        intent.putExtras(bundle);
                        // Result code 2 is used here, not RESULT_OK, so the caller must check for
                        // 2 to pick up the chosen city.
                        setResult(2, intent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return cityList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.item_area_city_tv) TextView       tvCity;
            @InjectView(R.id.item_area_isOnline_tv) TextView   tvIsOnline;   //是否上线,未上线才显示
            @InjectView(R.id.item_area_rl) RelativeLayout      rlRoot;

            /**
             * The holder binds its own row views in the constructor, so every holder made in
             * onCreateViewHolder has its fields set before onBindViewHolder uses them.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }

    /**
     * Only the back image is routed to this listener, and any other view id is ignored.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {

            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                default:
                    break;
            }

        }
    };
}
