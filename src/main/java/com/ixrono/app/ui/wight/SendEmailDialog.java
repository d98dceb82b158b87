/*
 * Asks for an e-mail address and sends a request through CarHttpImp.sendEmail with orderCode and
 * that address. The OK button checks that the text is non-empty and passes CheckUtil.checkMail
 * before sending, and shows a prompt toast otherwise. The backdrop and the cancel button just
 * dismiss. During the request the dialog drives the progress indicator of the hosting activity, so
 * the context must be an OrderDetailAct.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

public class SendEmailDialog extends Dialog {

    private Context mContext;

    private RelativeLayout rlTemp;

    private EditText editText;

    private Button btnCancel;

    private Button btnOk;

    private String orderCode;

    /**
     * The context is later cast to OrderDetailAct, so it must be that activity or the send path
     * throws ClassCastException.
     */
    public SendEmailDialog(Context context, String orderCode) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        this.orderCode = orderCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_send_email);
        initViews();
    }

    private void initViews() {
        rlTemp = (RelativeLayout) findViewById(R.id.dialog_sendEmail_tempRelative);
        rlTemp.setOnClickListener(clickListener);

        editText = (EditText) findViewById(R.id.dialog_sendEmail_edt);

        btnCancel = (Button) findViewById(R.id.dialog_sendEmail_cancel_btn);
        btnCancel.setOnClickListener(clickListener);

        btnOk = (Button) findViewById(R.id.dialog_sendEmail_sure_btn);
        btnOk.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves all three clickable views and tells them apart by id.
            switch (v.getId()) {
                case R.id.dialog_sendEmail_tempRelative:
                    dismiss();
                    break;
                case R.id.dialog_sendEmail_cancel_btn:
                    dismiss();
                    break;
                case R.id.dialog_sendEmail_sure_btn:
                    String strContactMail = editText.getText().toString();
                    // Empty input and malformed input get separate toasts; only an address that
                    // passes both checks starts a request.
                    if (!StringUtil.isNull(strContactMail)) {
                        if (CheckUtil.checkMail(strContactMail)) {
                            sendEmail(strContactMail);
                        } else {
                            ToastUtil.showShort(mContext, "请填写正确的邮箱");
                        }
                    } else {
                        ToastUtil.showShort(mContext, "请填写邮箱");
                    }
                    break;
            }
        }
    };

    /**
     * Shows the activity's progress before the call and hides it in both callbacks. The dialog
     * closes only on success, so after a failure the user can edit the address and retry.
     */
    private void sendEmail(String emailStr) {
        ((OrderDetailAct) mContext).showProgress("发送中...");
        CarHttpImp.sendEmail(orderCode, emailStr, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                ((OrderDetailAct) mContext).disProgress();
                dismiss();
                ToastUtil.showShort(mContext, "发送成功");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ((OrderDetailAct) mContext).disProgress();
                ToastUtil.showShort(mContext, errMsg);
            }
        });
    }

}
