/*
 * Shows an invoice-options panel for an application that is either personal or company. It lets
 * the user pick a bill type (common or special) and a delivery material (mail or paper), and may
 * require company and bank details. Arguments from newInstance, or later values passed to
 * resetData, set mApplicationType, mName and mNumber. setData then decides which title rows and
 * options exist, and setSelectType shows or hides the controls that depend on the current
 * selection. Radio-group listeners keep mBillType and mBillMaterialType in step with the checked
 * buttons. Confirming validates the input and hands an invoice type code (1–5) and the optional
 * company fields to the registered IPolicyFragmentCallBack.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.ToastUtil;

public class EnteringInfoPolicyFragment  extends BaseFragment {

    public static final String TAG = EnteringInfoPolicyFragment.class.getSimpleName();
    public static final String APPLICATION_TYPE = "application_type";//获取类型
    public static final String APPLICATION_NAME = "application_name";//名字
    public static final String APPLICATION_NUMBER = "application_number";//号码
    /**
     * Compared against Constants.OFFERCODE_PERSONAL and OFFERCODE_COMPANY to choose which controls
     * are shown and which invoice code is sent. It defaults to 1 here, in getIntentData and in
     * clearStatus.
     */
    private int mApplicationType = 1;//申请类型
    private String mName;//当前选择的名字
    private String mNumber;//当前选择的号码
    private Context mContext;
    /**
     * Receives close and sure events. While it is null, the close button does nothing and a
     * confirm runs validation but sends no result.
     */
    private IPolicyFragmentCallBack mCallBack;
    @InjectView(R.id.img_close)
    ImageView img_close;
    @InjectView(R.id.group_bill_type)
    RadioGroup group_bill_type;
    @InjectView(R.id.item_bill_type_common)
    RadioButton item_bill_type_common;
    @InjectView(R.id.item_bill_type_special)
    RadioButton item_bill_type_special;
    @InjectView(R.id.invoice_title_special_info)
    TextView invoice_title_special_info;
    @InjectView(R.id.group_bill_material_type)
    RadioGroup group_bill_material_type;
    @InjectView(R.id.item_bill_material_mail)
    RadioButton item_bill_material_mail;
    @InjectView(R.id.item_bill_material_pager)
    RadioButton item_bill_material_pager;
    @InjectView(R.id.ll_invoice_title_name)
    LinearLayout ll_invoice_title_name;
    @InjectView(R.id.invoice_title_name)
    TextView invoice_title_name;
    @InjectView(R.id.ll_invoice_title_number)
    LinearLayout ll_invoice_title_number;
    @InjectView(R.id.invoice_title_number)
    TextView invoice_title_number;
    @InjectView(R.id.ll_invoice_title_special)
    LinearLayout ll_invoice_title_special;
    @InjectView(R.id.invoice_title_company_address)
    EditText invoice_title_company_address;
    @InjectView(R.id.invoice_title_phone)
    EditText invoice_title_phone;
    @InjectView(R.id.invoice_title_bank_name)
    EditText invoice_title_bank_name;
    @InjectView(R.id.invoice_title_bank_number)
    EditText invoice_title_bank_number;
    @InjectView(R.id.bt_sure)
    Button bt_sure;
    /**
     * 0 means common and 1 means special. It is set by the bill-type group listener, resetData and
     * clearStatus.
     */
    private int mBillType;
    /**
     * 0 means mail and 1 means paper. Choosing the special bill type forces it to 1.
     */
    private int mBillMaterialType;
    /**
     * Android recreates fragments through this public no-argument constructor. State must
     * therefore travel in the arguments Bundle that newInstance builds, not in constructor
     * parameters.
     */
    public EnteringInfoPolicyFragment(){

    }


    /**
     * Packs the three values into the arguments Bundle, which getIntentData reads during
     * onCreateView.
     */
    public static EnteringInfoPolicyFragment newInstance(int applicationType,String name,String number){
         EnteringInfoPolicyFragment mFragment = new EnteringInfoPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(APPLICATION_TYPE, applicationType);
        bundle.putString(APPLICATION_NAME, name);
        bundle.putString(APPLICATION_NUMBER, number);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_entering_info_policy, null);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        // Order matters: the views must be bound before initViews uses them, and the arguments
        // must be read before setData renders mName and mNumber.
        getIntentData();
        initViews();
        return view;
    }

    public void getIntentData() {
        Bundle b = getArguments();
        if (b != null) {
            // A Bundle without this key falls back to 1, the same value the field starts with.
            mApplicationType = b.getInt(APPLICATION_TYPE, 1);
            mName = b.getString(APPLICATION_NAME);
            mNumber = b.getString(APPLICATION_NUMBER);
        }

    }

    /**
     * Sets the default selection before attaching the group listeners, so these first setChecked
     * calls do not yet run the listener logic.
     */
    private void initViews() {
        img_close.setOnClickListener(onClick);
        bt_sure.setOnClickListener(onClick);
        //默认是common 邮寄
        mBillType = 0;
        mBillMaterialType = 0;
        item_bill_type_common.setChecked(true);
        item_bill_material_mail.setChecked(true);
        // Choosing special also sets mBillMaterialType to 1, because setSelectType hides the mail
        // option for that bill type and checks paper instead.
        group_bill_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.item_bill_type_common) {
                    mBillType = 0;
                } else {
                    mBillType = 1;
                    mBillMaterialType = 1;
                }
                setSelectType();
            }
        });
        // Keeps mBillMaterialType matched to the checked button. The call also fires when
        // setSelectType checks paper programmatically.
        group_bill_material_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.item_bill_material_mail) {
                    mBillMaterialType = 0;
                } else {
                    mBillMaterialType = 1;
                }
                setSelectType();
            }
        });

        // setData must run first: it sets the special option's visibility from the name and
        // number, which setSelectType then re-applies.
        setData();
        setSelectType();
    }

    /**
     * Re-renders the panel for a new name, number or type. With isRset true, the selection returns
     * to common and mail. Otherwise the current selection is kept unless it has become invalid.
     */
    public void resetData(boolean isRset,int applicationType,String name,String number) {
        mName = name;
        mNumber = number;
        mApplicationType = applicationType;
        setData();
        if(isRset) {
            mBillType = 0;
            mBillMaterialType = 0;
            item_bill_type_common.setChecked(true);
            item_bill_material_mail.setChecked(true);
            setSelectType();
        } else {
            // If special was selected but setData has just hidden that option (for example because
            // the number is now empty), checking common fires the group listener. That sets
            // mBillType back to 0.
            if (mBillType == 1 && item_bill_type_special.getVisibility() != View.VISIBLE) {
                item_bill_type_common.setChecked(true);
            }
            setSelectType();
        }

    }

    /**
     * Resets the selection fields and radio buttons without calling setData. The listeners run
     * setSelectType only when a setChecked call actually changes a button's state.
     */
    public void clearStatus(){
        mBillType = 0;
        mBillMaterialType = 0;
        mApplicationType = 1;
        item_bill_type_common.setChecked(true);
        item_bill_material_mail.setChecked(true);
    }


    /**
     * Example: with a company type, a non-empty name and an empty number, the name row is shown,
     * the number row is hidden, and the special option is hidden because both values are required.
     */
    public void setData() {
        if (!TextUtils.isEmpty(mName)) {
            ll_invoice_title_name.setVisibility(View.VISIBLE);
            invoice_title_name.setText(String.valueOf(mName));
        } else {
            ll_invoice_title_name.setVisibility(View.GONE);
        }
        // The number row appears only for company applications, while the name row depends on the
        // name alone.
        if (!TextUtils.isEmpty(mNumber) && mApplicationType == Constants.OFFERCODE_COMPANY) {
            ll_invoice_title_number.setVisibility(View.VISIBLE);
            invoice_title_number.setText(String.valueOf(mNumber));
        } else {
            ll_invoice_title_number.setVisibility(View.GONE);
        }

        if (mApplicationType == Constants.OFFERCODE_PERSONAL) {
            item_bill_type_special.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mNumber)) {
                item_bill_type_special.setVisibility(View.VISIBLE);
            } else {
                item_bill_type_special.setVisibility(View.GONE);
            }
        }

    }

    /**
     * For personal applications, every special or company-only control is hidden and only the
     * common/mail path is offered. For any other type, the controls follow mBillType.
     */
    private void setSelectType() {
        if (mApplicationType == Constants.OFFERCODE_PERSONAL) {
            item_bill_type_special.setVisibility(View.GONE);
            invoice_title_special_info.setVisibility(View.GONE);
            item_bill_material_mail.setVisibility(View.VISIBLE);
            ll_invoice_title_number.setVisibility(View.GONE);
            ll_invoice_title_special.setVisibility(View.GONE);
        } else {
            if (mBillType == 0) {
                item_bill_material_mail.setVisibility(View.VISIBLE);
                invoice_title_special_info.setVisibility(View.GONE);
                ll_invoice_title_special.setVisibility(View.GONE);
            } else {
                // Checking paper fires the material listener, which sets mBillMaterialType to 1
                // and re-enters this method. On that second pass paper is already checked, so the
                // state does not change and the recursion stops.
                item_bill_material_pager.setChecked(true);
                item_bill_material_mail.setVisibility(View.GONE);
                invoice_title_special_info.setVisibility(View.VISIBLE);
                ll_invoice_title_special.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mNumber)) {
                item_bill_type_special.setVisibility(View.VISIBLE);
            } else {
                item_bill_type_special.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Routes clicks by view id: close notifies the callback, and confirm goes through checkInput.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.img_close:
                    if (mCallBack != null) {
                        mCallBack.close();
                    }
                    break;
                case R.id.bt_sure:
                    checkInput();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Should be called before the user interacts with the panel, because clicks made while no
     * callback is set produce no result.
     */
    public void setIPolicyFragmentCallBack(IPolicyFragmentCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Worked mapping: personal with mail gives 4 and personal with paper gives 5. Company with
     * common and mail gives 1, common with paper gives 2, and special gives 3. Any other
     * application type keeps the initial 4.
     */
    private void checkInput() {
        int invoiceType = 4;
        String companyAddress = null;
        String companyPhone = null;
        String bankName = null;
        String bankNumber = null;
        // The four company fields are read and required only for a company application with the
        // special bill type. In every other case they are sent as null.
        if(mApplicationType == Constants.OFFERCODE_COMPANY && mBillType == 1){
            companyAddress = invoice_title_company_address.getText().toString().trim();
            // The checks run in a fixed order, and the first empty field shows its toast and stops
            // the submission. Values are trimmed, so whitespace-only input counts as empty.
            if(TextUtils.isEmpty(companyAddress)) {
                ToastUtil.showShort(mContext, "请输入企业注册地址");
                return;
            }
            companyPhone = invoice_title_phone.getText().toString().trim();
            if(TextUtils.isEmpty(companyPhone)) {
                ToastUtil.showShort(mContext, "请输入企业电话号码");
                return;
            }
            bankName = invoice_title_bank_name.getText().toString().trim();
            if(TextUtils.isEmpty(bankName)) {
                ToastUtil.showShort(mContext, "请输入企业开户银行");
                return;
            }
            bankNumber = invoice_title_bank_number.getText().toString().trim();
            if(TextUtils.isEmpty(bankNumber)) {
                ToastUtil.showShort(mContext, "请输入企业银行账号");
                return;
            }

        }
        // Validation has already run at this point, but a result is built and sent only when a
        // callback is registered.
        if(mCallBack != null) {
            if (mApplicationType == Constants.OFFERCODE_PERSONAL) {
                if (mBillMaterialType == 0) {
                    invoiceType = 4;
                } else {
                    invoiceType = 5;
                }
            } else if (mApplicationType == Constants.OFFERCODE_COMPANY) {
                if (mBillType == 1) {
                    invoiceType = 3;
                } else {
                    if (mBillMaterialType == 0) {
                        invoiceType = 1;
                    } else {
                        invoiceType = 2;
                    }
                }
            }
            mCallBack.sure(invoiceType,companyAddress,companyPhone,bankName,bankNumber);
        }

    }


    /**
     * Implemented by the host to receive the confirmed invoice code with the optional company
     * fields, or a request to close the panel.
     */
    public interface IPolicyFragmentCallBack {
       void sure(int type,String companyAddress,String companyPhone,String bankName,String bankNumber);
        void close();
    }

}
