/*
 * Lets the user enter or edit an order's remark and an amount, then posts both with the order
 * code. Existing values arrive through the intent and prefill the fields. Save runs checkInput
 * and, only if both fields are non-empty, serviceAddRemark, which toasts add or edit and returns
 * RESULT_OK.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.EditInputFilter;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

/**
 * 添加备注信息
 */
public class AddRemarkAct extends BaseActivity {
    private final String TAG = "AddRemarkAct";

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_addRemark_tv_save)
    TextView tv_save;
    @InjectView(R.id.act_addRemark_edt_money)
    EditText edt_money;
    @InjectView(R.id.act_addRemark_edt_remark)
    EditText edt_remark;

    private Context context;
    /**
     * Order code from the intent; stays null when there are no extras.
     */
    String strCode;
    /**
     * Both start empty, so absent extras leave the fields unfilled.
     */
    String strMoney = "";
    String strRemark = "";

    /**
     * Set when the intent carries a remark, which makes the success toast report an edit instead
     * of an addition.
     */
    private boolean isHasOld = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_remark);

        this.context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strCode = bundle.getString("orderCode");
            // The presence of the key alone sets isHasOld, even if its value is empty.
            if(bundle.containsKey("remark")){
                strRemark = bundle.getString("remark");
                isHasOld = true;
            }
            if(bundle.containsKey("remarkUamount")){
                strMoney = bundle.getString("remarkUamount");
            }
        }

        init(AddRemarkAct.this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tv_save.setOnClickListener(onClick);

        if(!StringUtil.isNull(strRemark)){
            edt_remark.setText(strRemark);
        }

        if(!StringUtil.isNull(strMoney)){
            edt_money.setText(strMoney);
            // Places the cursor after the prefilled amount.
            edt_money.setSelection(strMoney.length());
        }
        // setFilters replaces any filters set by the layout, so EditInputFilter is the only one on
        // the amount field.
        InputFilter[] filters = { new EditInputFilter(999999.0, 2) };
        edt_money.setFilters(filters);
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    // Leaves without setting a result.
                    finish();
                    break;
                case R.id.act_addRemark_tv_save:
                    if (checkInput()) {
                        serviceAddRemark();
                    }
                    break;
            }
        }
    };

    /**
     * The amount is checked first, and the remark is read only when the amount is present. Both
     * are stored in the fields that serviceAddRemark sends, so this must run before it.
     */
    private boolean checkInput() {
        boolean valid = false;

        strMoney = edt_money.getText().toString();
        if (StringUtil.isNull(strMoney)) {
            ToastUtil.showShort(context, "请输入应收客户净费");
        } else {
            strRemark = edt_remark.getText().toString();
            if(StringUtil.isNull(strRemark)){
                ToastUtil.showShort(context, "请输入备注信息");
            }else{
                valid = true;
            }
        }
        return valid;
    }

    private void serviceAddRemark(){
        OrderHttpImp.addOrderRemark(strCode, strMoney, strRemark, new HttpResultCallback(){

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }

            @Override
            public void onSuccess(Object response) {
                if(isHasOld){
                    ToastUtil.showShort(context, "修改成功");
                }else{
                    ToastUtil.showShort(context, "添加成功");
                }
                AddRemarkAct.this.setResult(RESULT_OK);
                AddRemarkAct.this.finish();
            }
        });
    }
}
