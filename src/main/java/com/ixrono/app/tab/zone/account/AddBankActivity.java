/*
 * Lets the user bind a bank card in the cardholder's own name. The real name comes from
 * UserManager in onCreate, is shown read-only and is sent with the request. Clicks go through one
 * handler that switches on view id. The help icon opens a lazily built explanation dialog, the
 * picker row opens a lazily built bottom list over the bank names in Constants.bankList, and the
 * submit button validates input before calling bindBank. On success the activity posts a
 * BankAddBean event, returns RESULT_OK and closes.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.eventbus.BankAddBean;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.BottomSingleDialog;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.InputToolUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddBankActivity extends BaseActivity {
    private final String TAG = AddBankActivity.class.getSimpleName();
    private Context context;
    /**
     * Read once in onCreate, before init copies it into tvName.
     */
    private String realName;//真实姓名
    /**
     * Built on the first help-icon tap and reused for every later tap.
     */
    WAlertDialog.Builder explainDialog;
    List<String> bankList = new ArrayList<>();
    /**
     * Index into bankList of the last pick, passed to the picker so it opens on that entry. tvBank
     * is written only in the picker callback.
     */
    int curBankIndex = 0;

    // 返回按钮
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_addBank_name_tv)
    TextView tvName;
    @InjectView(R.id.act_addBank_explain_iv)
    ImageView ivExplain;
    @InjectView(R.id.act_addBank_card_et)
    ClearEditText etCard;
    @InjectView(R.id.act_addBank_selBank_layout)
    RelativeLayout layoutSelect;
    @InjectView(R.id.act_addBank_bank_tv)
    TextView tvBank;
    @InjectView(R.id.act_addBank_add_btn)
    Button btnAdd;

    BottomSingleDialog.Builder bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_bank);
        context = this;
        realName = UserManager.getUserRealName();
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        // 设置顶部标题
        setTopBarTitle("添加银行卡");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        ivExplain.setOnClickListener(onClick);
        layoutSelect.setOnClickListener(onClick);
        btnAdd.setOnClickListener(onClick);

        tvName.setText(realName);

        //初始化银行列表
        String[] bankListStr = Constants.bankList;
        // Copies the constant bank names into the list the picker displays. The list's order
        // defines what curBankIndex refers to.
        for (int i = 0; i < bankListStr.length; i++) {
            bankList.add(bankListStr[i]);
        }
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_addBank_explain_iv:
                    if (explainDialog == null) {
                        explainDialog = new WAlertDialog.Builder(context);
                        explainDialog.setTitleText("持卡人说明");
                        explainDialog.setMessage("为了保证账户资金安全，只能绑定认证用户本人的银行卡。");
                        explainDialog.setPositiveButton("知道了", null);
                    }
                    explainDialog.show();

                    break;
                case R.id.act_addBank_selBank_layout://选择银行卡
                    // The soft keyboard is closed only if it is currently shown, so it does not
                    // cover the picker.
                    hideInput();
                    if (bottomDialog == null) {
                        // The builder and its callback are made once. Each pick stores the index
                        // and shows that bank's name.
                        bottomDialog = new BottomSingleDialog.Builder(context, bankList, new BottomSingleDialog.OnCustomDialogListener() {
                            @Override
                            public void back(int index) {
                                curBankIndex = index;
                                tvBank.setText(bankList.get(curBankIndex));
                            }
                        });
                    }
                    // A dialog is created on every open, preselecting the current index.
                    bottomDialog.create(curBankIndex).show();
                    break;
                case R.id.act_addBank_add_btn:
                    // The request is sent only when every check in checkInput passes.
                    if (checkInput()) {
                        bindBank();
                    }
                    break;
            }
        }
    };

    /**
     * 银行卡绑定
     */
    private void bindBank() {
        // Sends the bank's display name taken from tvBank, not its index, together with the stored
        // real name and the raw card text.
        AccountHttpImp.bindBank(realName, etCard.getText().toString(), tvBank.getText().toString(), new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showShort(context, "绑定成功");
                // Notifies EventBus subscribers and any caller waiting for a result before the
                // screen closes.
                EventBus.getDefault().post(new BankAddBean());
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure the screen stays open with its input intact, so the user can retry.
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 隐藏界面键盘
     */
    public void hideInput() {
        if (InputToolUtil.KeyBoard(etCard)) {
            InputToolUtil.HideKeyboard(etCard);
        }
    }

    /**
     * 添加银行账号 检查账号
     */
    private boolean checkInput() {
        // The checks run in order: a non-empty card number, a number accepted by
        // CheckUtil.checkBankCard, then a chosen bank. Only the first failure is toasted.
        if (StringUtil.isNull(etCard.getText().toString())) {
            ToastUtil.showShort(context, "请输入银行卡号");
            return false;
        } else if (!CheckUtil.checkBankCard(etCard.getText().toString())) {
            ToastUtil.showShort(context, "请正确输入银行卡号");
            return false;
        } else if (StringUtil.isNull(tvBank.getText().toString())) {
            ToastUtil.showShort(context, "请选择银行");
            return false;
        }

        return true;
    }
}
