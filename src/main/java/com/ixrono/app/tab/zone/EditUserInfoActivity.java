/*
 * Edits either the nickname or the mail address, chosen by the int type extra. checkInput
 * validates the field and copies a changed value into newName or newMail. serviceEditUserInfo
 * sends it with ZoneHttp.editUserInfo and on success returns it to the caller through setResult,
 * while checkToFinish asks for confirmation before discarding a valid change. Saving therefore
 * depends on checkInput running first, since the request reads only the new fields it sets.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 修改用户信息
 */
public class EditUserInfoActivity extends BaseActivity {
    private final String TAG = EditUserInfoActivity.class.getSimpleName();
    private Context context;

    @InjectView(R.id.common_control_left_iv) ImageView imgLeft;
    @InjectView(R.id.act_editUserInfo_tv_save) TextView tv_save;
    @InjectView(R.id.act_editUserInfo_edt_input) EditText edt_input;

    /**
     * Any value but 1 selects mail editing; a bundle without the type key gives 1, but no extras
     * at all leave the field at 0, which means mail.
     */
    int type;//1修改昵称,其他修改邮箱
    String oldName;
    String oldMail;

    /**
     * Both start empty and only the one matching type is ever filled, so the request sends an
     * empty string for the other.
     */
    String newName = "";
    String newMail = "";

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.act_edit_userinfo);
        this.context = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            if (bundle.containsKey("name"))
                oldName = bundle.getString("name");
            if (bundle.containsKey("mail"))
                oldMail = bundle.getString("mail");
        }
        init(this);
    }

    @Override
    protected void init(Activity paramActivity) {
        super.init(paramActivity);
        if (type == 1) {
            setTopBarTitle("昵称");
            edt_input.setText(StringUtil.isNull(oldName) ? "" : oldName);
            // Nicknames are capped at 10 characters and mail addresses at 30 by the input filter.
            edt_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            setTopBarTitle("常用邮箱");
            edt_input.setText(StringUtil.isNull(oldMail) ? "" : oldMail);
            edt_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tv_save.setOnClickListener(onClick);
    }

    /**
     * 检查输入合法性
     */
    private boolean checkInput() {
        boolean flag = false;
        String input = edt_input.getText().toString();
        if (StringUtil.isNull(input)) {
            ToastUtil.showShort(context, "输入内容不能为空");
        } else {

            if (type == 1) {
                // An unchanged value returns false without a toast, so save does nothing and the
                // back path closes without asking.
                if (input.equals(oldName)) {
                    return flag;
                } else {
                    newName = input;
                    flag=true;
                }
            } else {
                //邮箱校验
                if (input.equals(oldMail)) {
                    return flag;
                } else {
                    // Only a changed mail that passes CheckUtil.checkMail is stored; otherwise the
                    // user is told the format is wrong and false is returned.
                    if (CheckUtil.checkMail(input)) {
                        newMail = input;
                        flag=true;
                    } else {
                        ToastUtil.showShort(context, "请输入正确的邮箱格式");
                    }
                }
            }
        }
        return flag;
    }

    private void serviceEditUserInfo() {
        // Apart from newName and newMail, every argument is an empty string.
        ZoneHttp.editUserInfo("", newName, "", newMail, "", "",new HttpResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtil.showShort(context, "修改成功");
                Intent intent=new Intent(context,UserInfoActivity.class);
                Bundle bundle=new Bundle();
                // The result intent echoes the type and the new value under name or mail, so the
                // caller reading RESULT_CODE_EDIT_OK gets the changed value.
                bundle.putInt("type",type);
                if(type==1)
                    bundle.putString("name", newName);
                else
                {
                    bundle.putString("mail",newMail);
                }
                intent.putExtras(bundle);
                // Only nickname edits are saved locally through UserManager and announced with a
                // UserStatusChange event, and only while getUserAuthStatus is not 3.
                if(type==1&&UserManager.getUserAuthStatus()!= 3)
                {
                    UserManager.saveUserNickName(newName);
                    EventBus.getDefault().post(new UserStatusChange(true));
                }
                setResult(UserInfoActivity.RESULT_CODE_EDIT_OK,intent);
                finish();
            }

            @Override
            public void onFailure(int errCode, String erroMsg) {
                ToastUtil.showShort(context, "修改失败");
            }
        });
    }

    private void checkToFinish()
    {
        String input=edt_input.getText().toString();
        // The screen closes at once when the field is empty or checkInput fails, which covers an
        // unchanged value and a bad mail. checkInput also toasts for a bad mail and fills newName
        // or newMail here as a side effect. A valid change instead shows a dialog whose positive
        // button finishes.
        if(StringUtil.isNull(input)||!checkInput())
        {
            finish();
        }
        else
        {
            WAlertDialog.Builder builder = new WAlertDialog.Builder(this);
            builder.setMessage("是否放弃本次编辑");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    checkToFinish();
                    break;
                case R.id.act_editUserInfo_tv_save:
                    // The request is sent only when checkInput accepts the input, which also sets
                    // the value it sends.
                    if(checkInput())
                    serviceEditUserInfo();
                    break;
            }
        }
    };
}
