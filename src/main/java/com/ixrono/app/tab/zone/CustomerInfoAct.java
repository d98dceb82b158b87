/*
 * Shows one customer passed in the launching intent: onCreate reads a serialized CustomerBean,
 * then init fills either the personal or the company stub from it and attaches MyAdapter, which
 * lists the customer's cars straight from customerBean.car_list. For each car with a policy expiry
 * date, the row may offer a renewal entry; tapping it posts an EChangePage on the default
 * EventBus, sets RESULT_OK and closes the screen. The shared onClick listener closes the screen
 * from the back image and dials the customer's mobile from either phone field.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.CustomerBean;
import com.ixrono.app.datacenter.bean.CustomerCarBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class CustomerInfoAct extends BaseActivity {
    private final String TAG = CustomerInfoAct.class.getSimpleName();

    private Context context;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    //客户信息
    CustomerBean customerBean;

    //个人布局
    @InjectView(R.id.act_customerInfo_layout_person)
    ViewStub layout_person;
    TextView tv_phoneNum;
    TextView tv_sex;
    TextView tv_birthday;
    TextView tv_cer;
    TextView tv_name;

    //单位布局
    @InjectView(R.id.act_customerInfo_layout_company)
    ViewStub layout_company;
    TextView tv_companyName;
    TextView tv_companyCode;
    TextView tv_companyPhoneNum;

    //车辆列表
    @InjectView(R.id.act_customerInfo_recycler)
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_customer_info);
        // context is kept for the adapter, toasts and dialing, which run inside inner classes
        // where this would not be the activity.
        this.context = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customerBean = (CustomerBean) bundle.getSerializable("customerBean");
        }
        // init must run after customerBean is read, since it reads customerBean.type and hands the
        // bean's car list to the adapter.
        init(this);
    }

    @Override
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle(R.string.customer_info);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        // Type 0 inflates the personal stub and type 1 the company stub; any other value inflates
        // neither, leaving only the car list.
        if (customerBean.type == 0) {
            //个人客户
            layout_person.inflate();
            // These lookups only work after inflate, because the stub's views are not in the
            // hierarchy before then.
            tv_birthday = (TextView) findViewById(R.id.act_customerInfo_tv_birthday);
            tv_cer = (TextView) findViewById(R.id.act_customerInfo_tv_cer);
            tv_name = (TextView) findViewById(R.id.act_customerInfo_tv_name);
            tv_phoneNum = (TextView) findViewById(R.id.act_customerInfo_tv_phoneNum);
            tv_sex = (TextView) findViewById(R.id.act_customerInfo_tv_sex);
            tv_phoneNum.setOnClickListener(onClick);

            tv_name.setText(customerBean.name);
            tv_phoneNum.setText(customerBean.mobile);
            tv_cer.setText(customerBean.card);
            tv_birthday.setText(customerBean.birthday);
            tv_sex.setText(customerBean.sex);
        } else if (customerBean.type == 1) {
            //单位客户
            layout_company.inflate();
            tv_companyName = (TextView) findViewById(R.id.act_customerInfo_tv_companyName);
            tv_companyCode = (TextView) findViewById(R.id.act_customerInfo_tv_companyCode);
            tv_companyPhoneNum = (TextView) findViewById(R.id.act_customerInfo_tv_companyPhoneNum);
            tv_companyPhoneNum.setOnClickListener(onClick);

            tv_companyName.setText(customerBean.name);
            // The company view shows card as the company code and mobile as its phone, the same
            // fields the personal view uses for certificate and phone.
            tv_companyCode.setText(customerBean.card);
            tv_companyPhoneNum.setText(customerBean.mobile);
        }

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);// 布局管理器。
        // Nested scrolling is switched off so the list does not scroll as a nested child of an
        // outer scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        MyAdapter adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * 车辆列表
     */
    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(context, R.layout.item_customer_car, null);
            CustomerViewHolder holder = new CustomerViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows index customerBean.car_list directly, the same list getItemCount sizes, so the
            // adapter keeps no copy; a change to that list shows only after the adapter is
            // notified.
            final CustomerCarBean item = customerBean.car_list.get(position);
            ((CustomerViewHolder) holder).tvCarNO.setText(item.car_no);

            // A missing expiry date clears the time text and hides the renewal views. Hiding is
            // needed in every non-renewal branch because RecyclerView reuses holders, and one last
            // bound to a renewable car would otherwise keep showing the entry.
            if (!StringUtil.isNull(item.policy_expiration_date)) {
                ((CustomerViewHolder) holder).tvTime.setText("最新保单到期日期：" + item
                        .policy_expiration_date);
                //保单到期日期处于四个月前与当前日期之间时，显示续保入口
                String before4Month = DateTimeUtil.getDateByMonth(-4);
                // The renewal views are made visible only when both timeCompare calls return true:
                // the date four months back against the expiry date, and the expiry date against
                // today's date from getCurrentDateYMD.
                if (DateTimeUtil.timeCompare(before4Month, item.policy_expiration_date) && DateTimeUtil
                        .timeCompare(item
                                .policy_expiration_date, DateTimeUtil.getCurrentDateYMD())) {
                    ((CustomerViewHolder) holder).iv_renewal.setVisibility(View.VISIBLE);
                    ((CustomerViewHolder) holder).tvRenewal.setVisibility(View.VISIBLE);
                    ((CustomerViewHolder) holder).tvRenewal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only cars whose first plate character equals
                            // GDApplication.areaHeader may be renewed here; any other car gets a
                            // toast and the screen stays open.
                            if (item.car_no.substring(0, 1).equals(GDApplication.areaHeader)) {
                                //续保
                                EChangePage page = new EChangePage(0, item.car_no);
                                // The page event carries index 0 and the car number with the
                                // renewal flag set. It is posted before finish, so subscribers
                                // receive it while this screen closes with RESULT_OK.
                                page.setRenewal(true);
                                EventBus.getDefault().post(page);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showShort(context, "目前暂不支持该车投保，如遇疑问请联系客服");
                            }
                        }
                    });

                } else {
                    ((CustomerViewHolder) holder).iv_renewal.setVisibility(View.GONE);
                    ((CustomerViewHolder) holder).tvRenewal.setVisibility(View.GONE);
                }
            } else {
                ((CustomerViewHolder) holder).tvTime.setText("");
                ((CustomerViewHolder) holder).iv_renewal.setVisibility(View.GONE);
                ((CustomerViewHolder) holder).tvRenewal.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return customerBean.car_list.size();
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.item_customerCar_tv_carNo)
            TextView tvCarNO;
            @InjectView(R.id.item_customerCar_tv_time)
            TextView tvTime;
            @InjectView(R.id.item_customerCar_renewal_iv)
            ImageView iv_renewal;
            @InjectView(R.id.item_customerCar_renewal_tv)
            TextView tvRenewal;


            public CustomerViewHolder(View v) {
                super(v);
                // Binding here fills the four row fields through the holder's view injector, so
                // they are set before onBindViewHolder uses them.
                ButterKnife.inject(this, v);
            }
        }
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View view) {
            switch (view.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_customerInfo_tv_phoneNum:
                    // Both phone ids dial customerBean.mobile; only one of them exists, depending
                    // on which stub init inflated.
                    DeviceInfo.call(context, customerBean.mobile);
                    break;
                case R.id.act_customerInfo_tv_companyPhoneNum:
                    DeviceInfo.call(context, customerBean.mobile);
                    break;
            }
        }
    };
}
