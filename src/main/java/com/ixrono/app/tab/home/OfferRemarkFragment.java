/*
 * Shows a form that splits a commission into two discounted parts, one based on efcMoney and one
 * on bizMoney, each entered as a percentage discount or as a privilege amount. onCreateView reads
 * the bases, the codes and any earlier remarks from the arguments. initViews then limits the
 * inputs, restores the remarks and adds focus listeners; whenever a field loses focus, a listener
 * recomputes the other figures and rewrites every field through setAllText. The confirm button
 * saves the net input, biz discount and efc privilege as three remark strings, first to the server
 * when a code is present, then back to the host activity as its result.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.ui.wight.EditInputFilter;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

public class OfferRemarkFragment extends BaseFragment {

    private final String TAG = "OfferRemarkAct";
    /**
     * Host activity from getActivity; it is cast to Activity to read the current focus, set the
     * result and finish.
     */
    private Context context;
    @InjectView(R.id.dialog_offerRemark_efcDiscount_et)
    EditText etEfcDiscount;
    @InjectView(R.id.dialog_offerRemark_efcPrivilege_et)
    EditText etEfcPrivilege;
    @InjectView(R.id.dialog_offerRemark_bizDiscount_et)
    EditText etBizDiscount;
    @InjectView(R.id.dialog_offerRemark_bizPrivilege_et)
    EditText etBizPrivilege;
    @InjectView(R.id.dialog_offerRemark_netfee_et)
    TextView tvNetfee;
    @InjectView(R.id.dialog_offerRemark_netInput_et)
    TextView tvNetInput;
    @InjectView(R.id.dialog_offerRemark_sure)
    TextView tvSure;
    @InjectView(R.id.dialog_offerRemark_cancel)
    TextView tvCancel;
    /**
     * Total amount; the net input shown is commission minus the sum of the two privilege amounts.
     */
    private double commission;
    /**
     * Base for the efc percentage and for the limit of its privilege filter; a value of zero or
     * less disables both efc fields.
     */
    private double efcMoney;
    /**
     * Same role as efcMoney for the two biz fields.
     */
    private double bizMoney;
    /**
     * Earlier saved values from the arguments: remark1 is the net input, remark2 the biz discount
     * percentage and remark3 the efc privilege amount, the same order in which offerRemark sends
     * them.
     */
    private String remark1;
    private String remark2;
    private String remark3;
    /**
     * Whichever code is non-empty decides where offerRemark saves; offerCode wins when both are
     * set.
     */
    private String orderCode;
    private String offerCode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // The arguments must be read before initViews, because the filters and the enabled state
        // depend on efcMoney and bizMoney; with no arguments every amount stays 0.0 and both parts
        // end up disabled.
        if (getArguments() != null) {
            offerCode = getArguments().getString("code");
            orderCode = getArguments().getString("orderCode");
            commission = getArguments().getDouble("commission", 0.0);
            efcMoney = getArguments().getDouble("efcMoney", 0.0);
            bizMoney = getArguments().getDouble("bizMoney", 0.0);

            remark1 = getArguments().getString("remark1");
            remark2 = getArguments().getString("remark2");
            remark3 = getArguments().getString("remark3");
        }
        View view = inflater.inflate(R.layout.fg_cost_remark, null);
        // Binds the @InjectView fields; initViews relies on them being set.
        ButterKnife.inject(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        tvSure.setOnClickListener(onClick);
        tvCancel.setOnClickListener(onClick);
        InputFilter[] filtersDiscount = new InputFilter[1];
        // Both discount fields get an EditInputFilter built with 100.0 and 2, while each privilege
        // filter gets its own base amount in place of 100.0.
        filtersDiscount[0] = new EditInputFilter(100.0, 2);
        etBizDiscount.setFilters(filtersDiscount);
        InputFilter[] filtersPrivilege = new InputFilter[1];
        filtersPrivilege[0] = new EditInputFilter(bizMoney, 2);
        etBizPrivilege.setFilters(filtersPrivilege);

        InputFilter[] filtersEfcDiscount = new InputFilter[1];
        filtersEfcDiscount[0] = new EditInputFilter(100.0, 2);
        etEfcDiscount.setFilters(filtersEfcDiscount);
        InputFilter[] filtersEfcPrivilege = new InputFilter[1];
        filtersEfcPrivilege[0] = new EditInputFilter(efcMoney, 2);
        etEfcPrivilege.setFilters(filtersEfcPrivilege);

        if (efcMoney > 0) {
            etEfcDiscount.setEnabled(true);
            etEfcPrivilege.setEnabled(true);
            etEfcDiscount.setTextColor(Color.parseColor("#333333"));
            etEfcPrivilege.setTextColor(Color.parseColor("#333333"));
        } else {
            // With no positive base, the pair is read-only and prefilled with 0.00, so the confirm
            // check still treats it as filled.
            etEfcDiscount.setEnabled(false);
            etEfcPrivilege.setEnabled(false);
            etEfcDiscount.setText("0.00");
            etEfcPrivilege.setText("0.00");
            etEfcDiscount.setTextColor(Color.parseColor("#999999"));
            etEfcPrivilege.setTextColor(Color.parseColor("#999999"));
        }

        if (bizMoney > 0) {
            etBizDiscount.setEnabled(true);
            etBizPrivilege.setEnabled(true);
            etBizDiscount.setTextColor(Color.parseColor("#333333"));
            etBizPrivilege.setTextColor(Color.parseColor("#333333"));
        } else {
            etBizDiscount.setEnabled(false);
            etBizPrivilege.setEnabled(false);
            etBizDiscount.setText("0.00");
            etBizPrivilege.setText("0.00");
            etBizDiscount.setTextColor(Color.parseColor("#999999"));
            etBizPrivilege.setTextColor(Color.parseColor("#999999"));
        }


        // Restores saved remarks by reversing how they were stored: with commission 300, remark1
        // 150, remark3 100, efcMoney 1000, remark2 10 and bizMoney 500, the net fee is 150, the
        // efc discount is 10 percent and the biz privilege is 50.
        if (!StringUtil.isNull(remark1)) {

            double netInput = Double.parseDouble(remark1);
            double netFee = commission - netInput;

            double efcP = Double.parseDouble(remark3);
            // A zero efcMoney makes this division non-finite, but setAllText writes 0.00 for a
            // base of zero or less instead of using the value.
            double efcD = (efcP / efcMoney) * 100;

            double bizD = Double.parseDouble(remark2);
            double bizP = (bizMoney * bizD) / 100;

            setAllText(netFee, netInput, efcD, efcP, bizD, bizP);

        } else {
            // With no remarks, the whole commission is shown as net input and the net fee as zero.
            tvNetInput.setText(MoneyUtil.convert(commission));
            tvNetfee.setText(MoneyUtil.convert(0.0));
        }

        // On losing focus with text present, the discount sets the efc privilege to efcMoney times
        // discount over 100, the biz side comes from its privilege field, and the net fee is their
        // sum. For example, efcMoney 1000 at 10 percent gives 100; adding a biz privilege of 50
        // gives a net fee of 150 and, from a commission of 300, a net input of 150.
        etEfcDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !StringUtil.isNull(etEfcDiscount.getText().toString())) {

                    double efcD = Double.parseDouble(etEfcDiscount.getText().toString());
                    double efcP = (efcMoney * efcD) / 100;

                    double bizD = 0;
                    double bizP = 0;

                    if (!StringUtil.isNull(etBizPrivilege.getText().toString())) {
                        bizP = Double.parseDouble(etBizPrivilege.getText().toString());
                        bizD = (bizP / bizMoney) * 100;
                    }

                    double netFee = efcP + bizP;
                    double netInput = commission - netFee;

                    setAllText(netFee, netInput, efcD, efcP, bizD, bizP);
                }
            }
        });

        // Same recalculation starting from the efc privilege, whose discount is the privilege over
        // efcMoney times 100.
        etEfcPrivilege.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !StringUtil.isNull(etEfcPrivilege.getText().toString())) {
                    double efcP = Double.parseDouble(etEfcPrivilege.getText().toString());
                    double efcD = (efcP / efcMoney) * 100;
                    double bizD = 0;
                    double bizP = 0;
                    if (!StringUtil.isNull(etBizPrivilege.getText().toString())) {
                        bizP = Double.parseDouble(etBizPrivilege.getText().toString());
                        bizD = (bizP / bizMoney) * 100;
                    }
                    double netFee = efcP + bizP;
                    double netInput = commission - netFee;

                    setAllText(netFee, netInput, efcD, efcP, bizD, bizP);
                }
            }
        });

        // The two biz listeners mirror the efc ones and read the efc side from its privilege
        // field.
        etBizDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !StringUtil.isNull(etBizDiscount.getText().toString())) {
                    double bizD = Double.parseDouble(etBizDiscount.getText().toString());
                    double bizP = (bizMoney * bizD) / 100;

                    double efcP, efcD;
                    efcD = efcP = 0;

                    if (!StringUtil.isNull(etEfcPrivilege.getText().toString())) {
                        efcP = Double.parseDouble(etEfcPrivilege.getText().toString());
                        efcD = (efcP / efcMoney) * 100;
                    }

                    double netFee = efcP + bizP;
                    double netInput = commission - netFee;

                    setAllText(netFee, netInput, efcD, efcP, bizD, bizP);
                }
            }
        });

        etBizPrivilege.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !StringUtil.isNull(etBizPrivilege.getText().toString())) {
                    double bizP = Double.parseDouble(etBizPrivilege.getText().toString());
                    double bizD = (bizP / bizMoney) * 100;
                    double efcD;
                    double efcP;
                    efcD = efcP = 0;
                    if (!StringUtil.isNull(etEfcPrivilege.getText().toString())) {
                        efcP = Double.parseDouble(etEfcPrivilege.getText().toString());
                        efcD = (efcP / efcMoney) * 100;
                    }

                    double netFee = efcP + bizP;
                    double netInput = commission - netFee;

                    setAllText(netFee, netInput, efcD, efcP, bizD, bizP);
                }
            }
        });
    }

    /**
     * Writes every figure back through MoneyUtil.convert, so a focus change also reformats the
     * field just left; a part whose base is zero or less always gets 0.00 whatever values are
     * passed.
     */
    private void setAllText(double netFee, double netInput, double efcD, double efcP, double bizD, double bizP) {
        tvNetfee.setText(MoneyUtil.convert(netFee));
        tvNetInput.setText(MoneyUtil.convert(netInput));

        if (efcMoney > 0) {
            etEfcDiscount.setText(MoneyUtil.convert(efcD));
            etEfcPrivilege.setText(MoneyUtil.convert(efcP));
        } else {
            etEfcDiscount.setText(MoneyUtil.convert(0.0));
            etEfcPrivilege.setText(MoneyUtil.convert(0.0));
        }

        if (bizMoney > 0) {
            etBizDiscount.setText(MoneyUtil.convert(bizD));
            etBizPrivilege.setText(MoneyUtil.convert(bizP));
        } else {
            etBizDiscount.setText(MoneyUtil.convert(0.0));
            etBizPrivilege.setText(MoneyUtil.convert(0.0));
        }
    }

    public String getEdtText(EditText edt) {
        return edt.getText().toString();
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_offerRemark_sure:
                    // Clearing focus first runs the focused field's listener, so its recalculation
                    // is done before the texts are read.
                    View focused = ((Activity) context).getCurrentFocus();
                    if (focused != null) {
                        focused.clearFocus();
                    }
                    // If all four fields are empty the activity closes without a result, if all
                    // four are filled the values are saved, and a mix shows a toast and leaves the
                    // form open.
                    if (StringUtil.isNull(getEdtText(etEfcPrivilege)) &&
                            StringUtil.isNull(getEdtText(etBizPrivilege)) &&
                            StringUtil.isNull(getEdtText(etEfcDiscount)) &&
                            StringUtil.isNull(getEdtText(etBizDiscount))) {
                        ((Activity) context).finish();
                    } else if (!StringUtil.isNull(getEdtText(etEfcPrivilege)) &&
                            !StringUtil.isNull(getEdtText(etBizPrivilege)) &&
                            !StringUtil.isNull(getEdtText(etEfcDiscount)) &&
                            !StringUtil.isNull(getEdtText(etBizDiscount))) {
                        // Sends the net input text as remark1, the biz discount as remark2 and the
                        // efc privilege as remark3, matching how initViews reads them back.
                        offerRemark(tvNetInput.getText().toString(), getEdtText(etBizDiscount), getEdtText(etEfcPrivilege));
                    } else {
                        ToastUtil.showShort(context, "请填写详细折扣信息");
                    }
                    break;
                case R.id.dialog_offerRemark_cancel:
                    ((Activity) context).finish();
                    break;
                // Any other clicked view closes the activity like cancel.
                default:
                    ((Activity) context).finish();
                    break;
            }
        }
    };

    /**
     * Saves locally when both codes are empty; otherwise it saves to the server, with offerCode
     * taking precedence over orderCode. The result is returned only after the server reports
     * success, while a failure shows its message and keeps the form open.
     */
    private void offerRemark(final String remark1, final String remark2, final String remark3) {

        if (StringUtil.isNull(offerCode) && TextUtils.isEmpty(orderCode)) {
            setResult(remark1, remark2, remark3);
        } else if (!TextUtils.isEmpty(offerCode)) {
            OrderHttpImp.offerRemark(offerCode, remark1, remark2, remark3, new HttpResultCallback() {
                @Override
                public void onSuccess(Object bean) {
                    setResult(remark1, remark2, remark3);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ToastUtil.showShort(context, errMsg);
                }

            });
        } else if (!TextUtils.isEmpty(orderCode)) {
            OrderHttpImp.addOrderRemark(orderCode, remark1, remark2, remark3, new HttpResultCallback() {

                @Override
                public void onSuccess(Object bean) {
                    setResult(remark1, remark2, remark3);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ToastUtil.showShort(context, errMsg);
                }
            });
        }
    }

    private void setResult(String remark1, String remark2, String remark3) {
        // Returns the three remarks as RESULT_OK extras under the same keys the arguments use,
        // then closes the host activity.
        Intent intent = new Intent(context, OfferDetailActivity.class);
        intent.putExtra("remark1", remark1);
        intent.putExtra("remark2", remark2);
        intent.putExtra("remark3", remark3);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
    }
}
