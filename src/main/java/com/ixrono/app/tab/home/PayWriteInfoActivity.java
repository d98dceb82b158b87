/*
 * Collects a real name and an ID card number, validates them, and hands them back to the screen
 * that opened this one. onCreate sets the layout and calls init, which sets the top bar and
 * attaches one shared click listener to the back icon and the next button. On next, checkInput
 * checks both fields and stores each accepted value in realname or idcard. Only when both pass are
 * the values packed into a result intent with code 2000, after which the activity finishes.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

/**
 * 支付信息填写
 */
public class PayWriteInfoActivity extends BaseActivity {

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_payWrite_next)
    TextView tvNext;
    @InjectView(R.id.act_payWrite_name_et)
    EditText etName;
    @InjectView(R.id.act_payWrite_card_et)
    TextView etCard;


    private Context context;
    private final String TAG = PayWriteInfoActivity.class.getSimpleName();
    /**
     * Hold the last accepted inputs for the result bundle. realname is set as soon as the name
     * passes, even if the card check then fails.
     */
    String realname = "";
    String idcard = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_write_pay_info);
        // Stored before init so that the click handler and checkInput's toasts have a Context.
        context = this;
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle(R.string.car_pay_write_info);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tvNext.setOnClickListener(onClick);
    }

    /**
     * One listener serves both views and branches on the clicked view's id.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {

            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_payWrite_next:
                    if (checkInput()) {
                        // The intent is never started, only passed to setResult. The caller
                        // receives realName and idcard in its extras under result code 2000.
                        Intent intent = new Intent(context, PayTypeSelectActivity.class);
                        Bundle b = new Bundle();
                        b.putString("realName", realname);
                        b.putString("idcard", idcard);
                        intent.putExtras(b);
                        setResult(2000, intent);
                        finish();
                    }
                    break;
            }
        }
    };


    /**
     * Checks the name, then the card, and stops at the first failure with a toast and focus on the
     * bad field. The name must be non-empty and pass StringUtil.isChinese. The card must be
     * non-empty and pass both CheckUtil.checkIDcard and checkIdcardNumber, which share one
     * message. Returns true only when every check passes.
     */
    private boolean checkInput() {
        String strName = etName.getText().toString();
        if (StringUtil.isNull(strName)) {
            ToastUtil.showShort(context, "请填写姓名");
            etName.requestFocus();
            return false;
        } else if (!StringUtil.isChinese(strName)) {
            ToastUtil.showShort(context, "请输入正确的姓名");
            etName.requestFocus();
            return false;
        } else {
            realname = strName;
        }

        String strCard = etCard.getText().toString();
        if (StringUtil.isNull(strCard)) {
            ToastUtil.showShort(context, "请填写身份证号");
            etCard.requestFocus();
            return false;
        } else if (!CheckUtil.checkIDcard(strCard)) {
            ToastUtil.showShort(context, "请正确填写身份证号");
            etCard.requestFocus();
            return false;
        } else if (!CheckUtil.checkIdcardNumber(strCard)) {
            ToastUtil.showShort(context, "请正确填写身份证号");
            etCard.requestFocus();
            return false;
        } else {
            idcard = strCard;
        }
        return true;
    }

}
