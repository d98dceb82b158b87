/*
 * Binds each BankBean in the selection list to a row with the name, the card number passed through
 * StringUtil.getEncryptBankId, a logo and a check mark on the selected card. The logo index comes
 * from an exact name match in Constants.bankList and is used in the parallel
 * Constants.bankListLogo array. Tapping a row passes that row's bean to
 * BankSelectActivity.selectBack, so the context must be that activity.
 */
package com.ixrono.app.tab.zone.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.utils.StringUtil;

import java.util.List;

public class BankSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BankBean> listAll;
    private String[] bankListStr;
    private int[] bankListLogo;

    public BankSelectAdapter(List<BankBean> list, Context mContext){
        context=mContext;
        this.listAll=list;
        this.bankListStr= Constants.bankList;
        this.bankListLogo= Constants.bankListLogo;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=View.inflate(context, R.layout.item_bank_select,null);
        CustomerViewHolder viewHolder=new CustomerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BankBean bean=listAll.get(position);
        ((CustomerViewHolder)holder).tvName.setText(bean.bankName);
        ((CustomerViewHolder)holder).tvCard.setText(StringUtil.getEncryptBankId(bean.bankNum));
        ((CustomerViewHolder)holder).imageView.setImageResource(R.mipmap.icon_default_circle);
        // The default icon set above covers reused holders when nothing matches. Unlike
        // BankListAdapter, a match here needs exact equality, so a name with any extra text keeps
        // the default icon.
        for(int i=0;i<bankListStr.length;i++){
            if(bean.bankName.equals(bankListStr[i])){
                ((CustomerViewHolder)holder).imageView.setImageResource(bankListLogo[i]);
                break;
            }
        }
        // select is set by BankSelectActivity.setData. The click listener captures the bound bean
        // itself, not the position, so the bean that was drawn is the one returned.
        if(bean.select){
            ((CustomerViewHolder)holder).ivSelected.setVisibility(View.VISIBLE);
        }else {
            ((CustomerViewHolder)holder).ivSelected.setVisibility(View.GONE);
        }
        ((CustomerViewHolder)holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BankSelectActivity)context).selectBack(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.item_bankSelect_layout) RelativeLayout layout;
        @InjectView(R.id.item_bankSelect_name_tv) TextView tvName;
        @InjectView(R.id.item_bankSelect_card_tv) TextView tvCard;
        @InjectView(R.id.item_bankSelect_iv) ImageView imageView;
        @InjectView(R.id.item_bankSelect_checked_iv) ImageView ivSelected;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
