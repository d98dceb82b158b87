/*
 * Lets the user pick a saved bank card to pay an order, or go to adding a new card. onCreate reads
 * the order number, saved cards, per-bank quota list and amount from the intent extras, and the
 * inner adapter reads these activity fields directly. Tapping a card looks up that bank's quota by
 * name. If the quota is too low it shows an over-limit dialog, otherwise it opens a verification
 * screen with the card's details. The top-right text and the dialog can both open the quota list
 * screen, and an EPayResult event closes this screen.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.QuickBankBean;
import com.ixrono.app.datacenter.bean.QuoteBean;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.StringUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.List;

public class QuickBankSelectActivity extends BaseActivity {
    private final String TAG = QuickBankSelectActivity.class.getSimpleName();

    private Context context;

    /**
     * Order amount. It is compared against a bank's singleQuota and forwarded to the add-card and
     * verification screens.
     */
    private double payMoney;
    private String orderNo;

    /**
     * Saved cards, with one row for each entry; quoteList holds the per-bank limits, matched to a
     * card by bank name.
     */
    List<QuickBankBean> bankList;
    List<QuoteBean> quoteList;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_tv)
    TextView tvTopRight;
    @InjectView(R.id.act_bankList_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.act_bankList_addBank_layout)
    RelativeLayout layoutAdd;
    @InjectView(R.id.act_bankList_addNew_tv)
    TextView tvAddBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_list);
        context = this;
        init(this);


        // These extras are read after init has already set the adapter. The adapter uses bankList
        // for its count and rows, so bankList must be assigned before the list's first layout.
        // getExtras() must be non-null here.
        orderNo = getIntent().getExtras().getString("orderNo");
        bankList = (List<QuickBankBean>) getIntent().getExtras().getSerializable("bankList");
        quoteList = (List<QuoteBean>) getIntent().getExtras().getSerializable("quoteList");
        payMoney = getIntent().getExtras().getDouble("payMoney");
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("选择银行卡");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        showTopBarRightTv(tvTopRight);

        tvTopRight.setTextColor(getResources().getColor(R.color.color_3987ff));
        tvTopRight.setText("限额说明");
        tvTopRight.setOnClickListener(onClick);
        layoutAdd.setOnClickListener(onClick);
        tvAddBank.setText("添加新银行卡支付");

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new BankListAdapter(context));
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:// 返回
                    QuickBankSelectActivity.this.finish();
                    break;
                case R.id.common_control_right_tv://限额说明
                    startQuoteAct();
                    break;
                // The add-card screen gets the quota list, order number and amount, but not the
                // saved cards.
                case R.id.act_bankList_addBank_layout:
                    Intent intent = new Intent(context, BindPayBankActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("quoteList", (Serializable) quoteList);
                    bundle.putString("orderNo", orderNo);
                    bundle.putDouble("payMoney", payMoney);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Passes only quoteList; used by both the top-right text and the over-limit dialog.
     */
    private void startQuoteAct() {
        Intent intentQuote = new Intent(context, QuoteListActivity.class);
        Bundle bundleQuote = new Bundle();
        bundleQuote.putSerializable("quoteList", (Serializable) quoteList);
        intentQuote.putExtras(bundleQuote);
        startActivity(intentQuote);
    }

    /**
     * Finishes this screen whenever an EPayResult is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(EPayResult payResult) {
        finish();
    }

    /**
     * An inner class, so it reads the activity's bankList, quoteList, payMoney and orderNo
     * directly rather than holding copies.
     */
    public class BankListAdapter extends RecyclerView.Adapter {
        private Context context;
        private String[] bankListStr;
        private int[] bankListLogo;

        public BankListAdapter(Context mContext) {
            this.context = mContext;
            // Used as parallel arrays: the bank name at index i maps to the logo resource at index
            // i.
            bankListStr = Constants.bankList;
            bankListLogo = Constants.bankListLogo;
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.item_bankList_layout)
            RelativeLayout layout;
            @InjectView(R.id.item_bankList_iv)
            ImageView imageView;
            @InjectView(R.id.item_bankList_name_tv)
            TextView tvName;
            @InjectView(R.id.item_bankList_card_tv)
            TextView tvCard;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_bank_list, null);
            CustomerViewHolder holder = new CustomerViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position indexes bankList directly, and getItemCount bounds it.
            final QuickBankBean bean = bankList.get(position);
            ((CustomerViewHolder) holder).tvName.setText(bean.bankName);
            ((CustomerViewHolder) holder).tvCard.setText(StringUtil.getEncryptBankId(bean.bankNum));
            ((CustomerViewHolder) holder).imageView.setImageResource(R.mipmap.icon_default_circle);

            // The default icon is set first because holders are recycled. Without it, a row with
            // no matching bank would keep the logo of the row it last showed. The match is a
            // substring test in either direction, and the first hit wins: a card name containing
            // the list entry, or a list entry containing the card name, selects logo i.
            for (int i = 0; i < bankListStr.length; i++) {
                if (bean.bankName.contains(bankListStr[i]) || bankListStr[i].contains(bean.bankName)) {
                    ((CustomerViewHolder) holder).imageView.setImageResource(bankListLogo[i]);
                    break;
                }
            }

            ((CustomerViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuoteBean quoteBean = getSelectBankQuote(bean.bankName);
                    // The dialog appears only if a matching quota exists and its singleQuota is
                    // strictly below payMoney. Example: with a quota of 5000, paying 6000 shows
                    // the dialog, while paying 5000 proceeds. A bank with no matching quota always
                    // proceeds.
                    if (quoteBean != null && quoteBean.singleQuota < payMoney) {
                        showQuoteDialog();
                    } else {
                        // Forwards the saved card's fields, the order number and the amount to the
                        // verification screen under these keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        bundle.putString("name", bean.userName);
                        bundle.putString("bankNum", bean.bankNum);
                        bundle.putString("bankName", bean.bankName);
                        bundle.putString("validity", bean.expiredDate);
                        bundle.putString("checkCode", bean.cvv);
                        bundle.putString("idCard", bean.idCard);
                        bundle.putString("phone", bean.userMobile);
                        bundle.putDouble("payMoney", payMoney);
                        ActivityManager.getInstance().startActivity(BankListAdapter.this.context, BindPayBankVerifyActivity.class, bundle);
                    }
                }
            });
        }

        /**
         * Built on first use and then reused, so its message keeps the payMoney value from the
         * first time it was shown.
         */
        WAlertDialog.Builder quoteDialog;

        /**
         * 显示支付金额超出限额提示
         */
        private void showQuoteDialog() {
            if (null == quoteDialog) {
                quoteDialog = new WAlertDialog.Builder(context)
                        .setTitleText("提示")
                        .setMessage("支付金额￥" + payMoney + "已超出银行卡限额，请换卡支付")
                        .setNegativeButton("查看单日限额", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startQuoteAct();
                            }
                        }).setPositiveButton("知道了", null);
            }
            quoteDialog.show();
        }

        /**
         * Returns the first quote whose name contains the bank name or is contained in it, or null
         * if none matches. Iterates quoteList, so that extra must be non-null.
         */
        private QuoteBean getSelectBankQuote(String strBankName) {
            QuoteBean bean = null;
            for (QuoteBean quote : quoteList) {
                if (quote.name.contains(strBankName) || strBankName.contains(quote.name)) {
                    bean = quote;
                    break;
                }
            }
            return bean;
        }

        @Override
        public int getItemCount() {
            // Reads bankList, so the intent must supply it before the list is laid out.
            return bankList.size();
        }
    }
}
