/*
 * Shows the details of one vehicle, passed in through the starting Intent as a CarInfoBean under
 * "carInfo". onCreate sets the layout, reads the bean and only then calls init, because init
 * dereferences the bean to fill seven text views. init also shows the back image, which finishes
 * the activity on click. Nothing is reloaded, so the screen reflects the bean as it was when the
 * activity was created.
 */
package com.ixrono.app.tab.zone.policy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.ui.wight.OnClickEvent;

/**
 * 车辆信息
 */
public class CarInfoAct extends BaseActivity {

    private final String TAG = CarInfoAct.class.getSimpleName();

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
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_carInfo_number_tv)
    TextView tvCarNum;
    @InjectView(R.id.act_carInfo_ownerUse_tv)
    TextView tvOwnerUser;
    @InjectView(R.id.act_carInfo_carUse_tv)
    TextView tvCarUse;
    @InjectView(R.id.act_carInfo_ownerName_tv)
    TextView tvOwnerName;
    @InjectView(R.id.act_carInfo_brand_tv)
    TextView tvBrand;
    @InjectView(R.id.act_carInfo_seat_tv)
    TextView tvSeat;
    @InjectView(R.id.act_carInfo_date_tv)
    TextView tvRegister;

    CarInfoBean carInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_info);
        // With no extras at all, getExtras() returns null and this line throws. A missing
        // "carInfo" key leaves the bean null, and init throws on its first field access instead.
        carInfoBean=(CarInfoBean)getIntent().getExtras().getSerializable("carInfo");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("车辆信息");

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        tvCarNum.setText(carInfoBean.carNo);
        tvOwnerName.setText(carInfoBean.carOwner);
        tvOwnerUser.setText(carInfoBean.carownerTypeValue);
        tvCarUse.setText(carInfoBean.carUsePropertyName);
        tvBrand.setText(carInfoBean.brandName);
        // String.valueOf converts the seat value to text. An int passed straight to setText would
        // select the overload that treats it as a string resource id.
        tvSeat.setText(String.valueOf(carInfoBean.seat));
        tvRegister.setText(carInfoBean.registDate);
    }
}
