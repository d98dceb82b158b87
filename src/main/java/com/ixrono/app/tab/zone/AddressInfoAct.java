/*
 * Screen for entering or editing a shipping contact: name, phone, region and detailed address. It
 * is opened with an optional AddressInfoBean, a type code and a hasAddress flag in its extras.
 * onCreate reads the extras before init, which sets the title and fills the form from the bean.
 * One click handler opens the region picker, asks before leaving, or validates and saves. Saving
 * either sends the address through ZoneHttp.editAddress and then returns a result shaped by type,
 * or, on the entry screen with an existing address, returns the typed values without sending. Both
 * result paths split the region text on "/" into three parts.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.AddressInfoBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.tab.home.EnteringInfoActivity;
import com.ixrono.app.tab.order.AddDeliveryAct;
import com.ixrono.app.ui.wight.BottomSelCityDialog;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

public class AddressInfoAct extends BaseActivity
{
    private final String TAG = AddressInfoAct.class.getSimpleName();
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_address_name_et)
    ClearEditText etName;
    @InjectView(R.id.act_address_phone_et)
    ClearEditText etPhone;
    @InjectView(R.id.act_address_area_tv)
    TextView tvArea;
    @InjectView(R.id.act_address_detail_et)
    ClearEditText etDetail;
    @InjectView(R.id.act_address_save_btn)
    Button btnSave;

    public static final int TYPE_USER_INFO = 100; //用户信息界面
    public static final int TYPE_ENTER_INFO = 101; //信息录入界面

    /**
     * Mode passed by the caller; it stays 0 when there are no extras or no "type" key. Zero
     * matches neither constant, so a successful save takes the AddDeliveryAct-style result branch.
     */
    private int type;
    private Context context;
    /**
     * Consulted only together with TYPE_ENTER_INFO; when both hold, saving skips the server call.
     */
    private boolean hasAddress;
    /**
     * Source for prefilling the form; null leaves every field empty.
     */
    private AddressInfoBean addressBean;
    /** 地区完整文本（显示时可能被截断） */
    private String areaFullText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_info);
        this.context = this;

        // With extras present but a key absent, getInt gives 0, getBoolean gives false and
        // getSerializable gives null, the same as having no extras.
        if(getIntent().getExtras() != null)
        {
            addressBean = (AddressInfoBean) getIntent().getExtras().getSerializable("address");
            type = getIntent().getExtras().getInt("type");
            hasAddress = getIntent().getExtras().getBoolean("hasAddress");
        }
        // init must run after the extras are read, because it picks the title from type and
        // prefills the form from addressBean.
        init(this);
    }

    @Override
    protected void init(Activity activity)
    {
        super.init(activity);
        if(type == TYPE_ENTER_INFO)
            setTopBarTitle("地址编辑");
        else
            setTopBarTitle("收货地址");

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        tvArea.setOnClickListener(onClick);
        btnSave.setOnClickListener(onClick);

        if(addressBean != null)
        {
            etName.setText(addressBean.name);
            etPhone.setText(addressBean.phone);
            // The label shows at most nine characters plus an ellipsis. For example, a
            // 12-character region shows its first 9 and "...". The untruncated text goes to
            // areaFullText so that saving can still split all three parts.
            String fullArea = addressBean.province+"/"+addressBean.city+"/"+addressBean.area;
            areaFullText = fullArea;
            if(fullArea.length() > 9)
                tvArea.setText(fullArea.substring(0,9)+"...");
            else
                tvArea.setText(fullArea);
            etDetail.setText(addressBean.address);

            // The clear icons start hidden on fields that were filled from the bean.
            etName.setClearDrawableVisible(false);
            etPhone.setClearDrawableVisible(false);
            etDetail.setClearDrawableVisible(false);
        }
    }

    /**
     * One listener serves the back icon, the region label and the save button, dispatching on the
     * clicked view's id.
     */
    private OnClickEvent onClick = new OnClickEvent()
    {
        @Override
        public void singleClick(View v)
        {
            switch (v.getId())
            {
                case R.id.common_control_left_iv:
                    showDialog();
                    break;

                case R.id.act_address_area_tv :
                    // The picker's callback replaces both the stored and the shown region text,
                    // and here the label is not shortened.
                    new BottomSelCityDialog(context, new BottomSelCityDialog.CustomDialogListener(){
                        @Override
                        public void back(String country, String province, String city)
                        {
                            String strNewCity = country+"/"+province+"/"+city;
                            areaFullText = strNewCity;
                            tvArea.setText(strNewCity);
                        }
                    }).show();

                    break;

                case R.id.act_address_save_btn :
                    // Nothing is sent or returned unless every field passes checkInput, which
                    // shows its own toast for the first problem it finds.
                    if(checkInput())
                    {
                        if(!(AddressInfoAct.this.type==TYPE_ENTER_INFO && hasAddress))//信息录入界面且已有地址时，直接返回结果，不保存地址
                            editAddress();
                        else
                            setResultEnterAct();
                    }
                    break;
            }
        }
    };

    /**
     * 检查收货人信息的有效性
     */
    private boolean checkInput()
    {
        // Fields are checked in the order name, phone, region, detail, and checking stops at the
        // first failure, so at most one toast appears. result stays false unless every check
        // passes.
        boolean result = false;
        String strName = etName.getText().toString();
        if(StringUtil.isNull(strName))
            ToastUtil.showShort(context, "请填写收货人姓名");
        else
        {
            String strPhone = etPhone.getText().toString();
            // A phone number must be non-empty, at least 11 characters long, and accepted by
            // CheckUtil.checkMobile; any failure gives the same message.
            if(StringUtil.isNull(strPhone))
                ToastUtil.showShort(context, "请正确填写手机号码");
            else if (strPhone.length() < 11 | !CheckUtil.checkMobile(strPhone))
                ToastUtil.showShort(context, "请正确填写手机号码");

            else
            {
                // The region check reads the label's displayed text, not areaFullText.
                String strArea = tvArea.getText().toString();
                if(StringUtil.isNull(strArea))
                    ToastUtil.showShort(context, "请选择地区");
                else
                {
                    // The detail must be at least 5 characters, so a 4-character entry is rejected
                    // with the same message as an empty one.
                    String strDetail = etDetail.getText().toString();
                    if(StringUtil.isNull(strDetail))
                        ToastUtil.showShort(context, "请正确填写详细地址");
                    else if(strDetail.length() < 5)
                        ToastUtil.showShort(context, "请正确填写详细地址");
                    else
                        result = true;
                }
            }
        }
        return result;
    }

    private String getAreaText()
    {
        // The label text is used only when neither a prefill nor a picker choice has stored the
        // full text.
        return areaFullText != null ? areaFullText : tvArea.getText().toString();
    }

    private void editAddress()
    {
        // Expects exactly three "/"-separated parts; for example "A/B/C" gives areas[0] to
        // areas[2]. Fewer parts would make the index accesses throw. The array is final so the
        // callback can reuse it.
        final String[] areas = getAreaText().split("/");
        ZoneHttp.editAddress(etName.getText().toString(), etPhone.getText().toString(), areas[0],areas[1],areas[2],etDetail.getText().toString(), new HttpResultCallback()
        {
            @Override
            public void onSuccess(Object o)
            {
                // The result depends on type. User-info mode returns RESULT_CODE_EDIT_OK with a
                // "type" of 3. Entry mode returns a DeliveryInfoBean. Any other value returns the
                // form as an AddressInfoBean under "addressInfo" with RESULT_OK.
                if(type == TYPE_USER_INFO)
                {
                    Intent intent = new Intent(context ,UserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    intent.putExtras(bundle);
                    setResult(UserInfoActivity.RESULT_CODE_EDIT_OK, intent);
                    finish();
                }
                else if(type == TYPE_ENTER_INFO)
                    setResultEnterAct();
                else
                {
                    Intent intent = new Intent(context ,AddDeliveryAct.class);
                    Bundle bundle = new Bundle();
                    AddressInfoBean bean = new AddressInfoBean();
                    bean.name = etName.getText().toString();
                    bean.phone = etPhone.getText().toString();
                    bean.province = areas[0];
                    bean.city = areas[1];
                    bean.area = areas[2];
                    bean.address = etDetail.getText().toString();
                    bundle.putSerializable("addressInfo", bean);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, String s)
            {
                // On failure the server's message is shown and the screen stays open, so the user
                // can retry.
                ToastUtil.showShort(context, s);
            }
        });
    }

    private void setResultEnterAct()
    {
        // Packs the form into a DeliveryInfoBean under "address" and finishes with RESULT_OK. It
        // runs both after a successful save in entry mode and, when hasAddress is set, in place of
        // saving.
        Bundle bundle = new Bundle();
        DeliveryInfoBean deliveryInfoBean = new DeliveryInfoBean();
        deliveryInfoBean.name = etName.getText().toString();
        deliveryInfoBean.phone = etPhone.getText().toString();
        deliveryInfoBean.address = etDetail.getText().toString();
        String[] strArea = getAreaText().split("/");
        deliveryInfoBean.province = strArea[0];
        deliveryInfoBean.city = strArea[1];
        deliveryInfoBean.area = strArea[2];
        bundle.putSerializable("address", deliveryInfoBean);
        Intent intent = new Intent(context, EnteringInfoActivity.class);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Built on the first showDialog call and reused for later prompts.
     */
    WAlertDialog.Builder promptDialog;
    public void showDialog()
    {
        if(promptDialog == null)
            promptDialog = new WAlertDialog.Builder(context)
                    .setMessage("放弃填写地址信息？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Confirming closes the dialog and then finishes the activity without
                            // returning a result; cancelling just closes it.
                            dialogInterface.cancel();
                            finish();
                        }
                    });
        promptDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result;
        // Only the first back-key event opens the confirm prompt and is consumed. Repeat events of
        // a held key, and all other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            showDialog();
            result = true;
        }
        else
            result = super.onKeyDown(keyCode, event);
        return result;
    }
}
