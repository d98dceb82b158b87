/*
 * Shows a policy prompt as a dialog and reports the user's choice through a listener given at
 * construction. onCreate inflates the layout and gives one shared click listener to three views.
 * Tapping the background layout only dismisses, while each of the two text views dismisses and
 * then passes a code to the listener.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;

/**
 * @describe：隐私政策显示框
 */
public class ShowPolicyDialog extends Dialog {
    private Context mContext;
    private OnCustomDialogListener customDialogListener;


    /**
     * The listener must not be null, because both text views call it without a check.
     */
    public ShowPolicyDialog(Context context,OnCustomDialogListener customDialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext=context;
        this.customDialogListener=customDialogListener;
    }

    public interface OnCustomDialogListener {
        public void back(int id);//1 拒绝  2 接收
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_show_policy);
        initViews();
    }


    private void initViews() {
        RelativeLayout rlTemp = (RelativeLayout) findViewById(R.id.dialog_showPolicy_tempRelative);
        rlTemp.setOnClickListener(clickListener);

        TextView topTv= (TextView) findViewById(R.id.dialog_showPolicy_top_tv);
        topTv.setOnClickListener(clickListener);

        TextView bottomTv= (TextView) findViewById(R.id.dialog_showPolicy_bottom_tv);
        bottomTv.setOnClickListener(clickListener);

    }


    /**
     * Each text view dismisses first and then calls back. A tap on the background dismisses
     * without calling back, so in that case the caller gets neither code.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_showPolicy_tempRelative: //点击dialog外面
                    dismiss();
                    break;
                case R.id.dialog_showPolicy_top_tv: //拒绝
                    ShowPolicyDialog.this.dismiss();
                    ShowPolicyDialog.this.customDialogListener.back(1);
                    break;
                case R.id.dialog_showPolicy_bottom_tv: //接收并登陆
                    ShowPolicyDialog.this.dismiss();
                    ShowPolicyDialog.this.customDialogListener.back(2);
                    break;
            }
        }
    };


}
