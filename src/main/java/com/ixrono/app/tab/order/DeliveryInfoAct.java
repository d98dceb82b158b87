/*
 * Shows a read-only delivery or pickup detail screen for one order, built from a DeliveryInfoBean
 * and an int state passed in the Intent extras. onCreate reads both extras and then calls init,
 * which fills the bound views. Its layout depends on two inputs: deliveryType 1 gives a pickup
 * view, and otherwise state picks the waiting or arranged layout. A single click handler serves
 * the back arrow, the copy icon and the phone number.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.DeliveryGoodBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.StringUtil;

public class DeliveryInfoAct extends BaseActivity {

    private final String TAG = "DeliveryInfoAct";

    private Context context;
    private DeliveryInfoBean infoBean;
    private int state;  //1待安排配送2已安排配送

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_deliveryInfo_iv)
    ImageView ivState;
    @InjectView(R.id.act_deliveryInfo_state_tv)
    TextView tvState;
    @InjectView(R.id.act_deliveryInfo_phone_tv)
    TextView tvPhone;
    @InjectView(R.id.act_deliveryInfo_name_tv)
    TextView tvName;
    @InjectView(R.id.act_deliveryInfo_detail_tv)
    TextView tvDetail;
    @InjectView(R.id.act_deliveryInfo_goods_tv)
    TextView tvGoods;
    @InjectView(R.id.act_deliveryInfo_express_layout)
    LinearLayout layoutExpress;
    @InjectView(R.id.act_deliveryInfo_time_tv)
    TextView tvTime;
    @InjectView(R.id.act_deliveryInfo_copy_iv)
    ImageView ivCopy;
    @InjectView(R.id.act_deliveryInfo_num_tv)
    TextView tvNum;
    @InjectView(R.id.act_deliveryInfo_company_tv)
    TextView tvCompany;
    @InjectView(R.id.act_deliveryInfo_topLayout)
    LinearLayout layoutTop;
    @InjectView(R.id.act_deliveryInfo_name_layout)
    RelativeLayout layoutName;
    @InjectView(R.id.act_deliveryInfo_webSite_tv)
    TextView tvWebSite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delivery_info);
        context = this;

        // Both extras are required: init dereferences infoBean at once, so a missing
        // "deliveryInfo" entry fails before anything is shown.
        infoBean = (DeliveryInfoBean) getIntent().getExtras().getSerializable("deliveryInfo");
        state = getIntent().getExtras().getInt("state");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        // deliveryType 1 is the pickup case, titled pickup address; every other value is treated
        // as delivery and titled delivery information.
        if (infoBean.deliveryType == 1)
            setTopBarTitle("自取地址");
        else
            setTopBarTitle("配送信息");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        ivCopy.setOnClickListener(onClick);
        tvPhone.setOnClickListener(onClick);

        // The phone text is set in both branches, so the tap-to-call listener always has a number
        // to show.
        tvPhone.setText(infoBean.phone);
        tvGoods.setText(getGoodsStr());

        // In pickup mode, the status header, the recipient row and the tracking block are hidden,
        // and tvWebSite shows infoBean.name in place of tvName.
        if (infoBean.deliveryType == 1) {
            layoutExpress.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
            layoutName.setVisibility(View.GONE);
            tvWebSite.setVisibility(View.VISIBLE);

            tvWebSite.setText(infoBean.name);
            tvDetail.setText(infoBean.address);
        } else {
            layoutTop.setVisibility(View.VISIBLE);
            layoutName.setVisibility(View.VISIBLE);
            tvWebSite.setVisibility(View.GONE);
            tvName.setText(infoBean.name);
            // The address is joined from its parts, e.g. province "P", city "C", area "A", address
            // "No.1" gives "P/C/A  No.1", with two spaces before the street part.
            tvDetail.setText(infoBean.province + "/" + infoBean.city + "/" + infoBean.area + "  " + infoBean.address);
            // A state other than 1 or 2 still shows the recipient layout, but it leaves the status
            // icon, status text and express block as the layout defines them.
            if (state == 1) {//待安排配送
                ivState.setImageResource(R.mipmap.icon_delivery_wait);
                tvState.setText("等待安排配送");
                layoutExpress.setVisibility(View.GONE);
            } else if (state == 2) {//已安排配送
                ivState.setImageResource(R.mipmap.icon_delivery_already);
                tvState.setText("已安排配送");
                layoutExpress.setVisibility(View.VISIBLE);
                tvCompany.setText(infoBean.expressCompanyName);
                tvNum.setText(infoBean.expressNo);
                // deliveryTime is a numeric string read as a long timestamp and formatted by date;
                // a non-numeric value makes Long.parseLong throw NumberFormatException.
                tvTime.setText(DateTimeUtil.getStringOfYMD(Long.parseLong(infoBean.deliveryTime)));
            }
        }
    }

    /**
     * OnClickEvent calls singleClick with the tapped view, and the handler chooses its action by
     * that view's id.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_deliveryInfo_copy_iv://复制配送单号
                    StringUtil.copy(context, infoBean.expressNo);
                    break;
                case R.id.act_deliveryInfo_phone_tv://联系电话
                    DeviceInfo.call(context, infoBean.phone);
                    break;
            }
        }
    };

    /**
     * Joins the names of all delivery goods with commas and strips the trailing comma. For
     * example, "Tea" and "Cup" build "Tea,Cup," and return "Tea,Cup". An empty list gives the
     * no-items text instead, and the list itself must be non-null.
     */
    private String getGoodsStr() {
        String str = "";
        if (infoBean.deliveryGoods.size() == 0) {
            str = "无配送物品";
        } else {
            StringBuffer sb = new StringBuffer();
            for (DeliveryGoodBean goodBean : infoBean.deliveryGoods) {
                sb.append(goodBean.name + ",");
            }
            str = sb.toString();
            str = str.substring(0, (str.length() - 1));
        }
        return str;
    }
}
