/*
 * Binds each BankBean in the activity's shared list to a row with the bank name, the card number
 * passed through StringUtil.getEncryptBankId, and a logo. A delete button is shown only in delete
 * mode. A logo is found by matching the name against Constants.bankList and taking the entry at
 * the same index in Constants.bankListLogo, so those two arrays must stay parallel. Delete goes
 * through a confirmation dialog and then calls BankListActivity.deleteBank with the bound
 * position, so the context must be that activity.
 */
package com.ixrono.app.tab.zone.account;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.StringUtil;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BankBean> listAll;
    /**
     * Set by the activity; it only shows after a notifyDataSetChanged rebinds the rows.
     */
    private boolean showDelete;
    private String[] bankListStr;
    private int[] bankListLogo;

    public BankListAdapter(List<BankBean> list, Context mContext){
        context=mContext;
        this.listAll=list;
        this.bankListStr= Constants.bankList;
        this.bankListLogo= Constants.bankListLogo;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=View.inflate(context, R.layout.item_bank_list,null);
        CustomerViewHolder viewHolder=new CustomerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final BankBean bean=listAll.get(position);
        ((CustomerViewHolder)holder).tvName.setText(bean.bankName);
        ((CustomerViewHolder)holder).tvCard.setText(StringUtil.getEncryptBankId(bean.bankNum));
        ((CustomerViewHolder)holder).imageView.setImageResource(R.mipmap.icon_default_circle);
        // The default icon is set before the search because holders are reused; without it a
        // recycled row would keep the previous bank's logo when nothing matches. A name matches an
        // entry when either one contains the other, and the first match wins, so a name that
        // extends an entry picks that entry's logo.
        for(int i=0;i<bankListStr.length;i++){
            if(bean.bankName.contains(bankListStr[i])||bankListStr[i].contains(bean.bankName)){
                ((CustomerViewHolder)holder).imageView.setImageResource(bankListLogo[i]);
                break;
            }
        }
        // The click listener is attached only in delete mode; in normal mode the button is hidden.
        if(showDelete){
            ((CustomerViewHolder)holder).ivDelete.setVisibility(View.VISIBLE);
            ((CustomerViewHolder)holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WAlertDialog.Builder builder=new WAlertDialog.Builder(context);
                    builder.setMessage("确认删除该银行卡?");
                    builder.setNegativeButton("取消",null);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((BankListActivity)context).deleteBank(position);
                        }
                    });
                    builder.show();
                }
            });
        }else {
            ((CustomerViewHolder)holder).ivDelete.setVisibility(View.GONE);
        }

    }



    @Override
    public int getItemCount() {
        return listAll.size();
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.item_bankList_name_tv) TextView tvName;
        @InjectView(R.id.item_bankList_card_tv) TextView tvCard;
        @InjectView(R.id.item_bankList_iv) ImageView imageView;
        @InjectView(R.id.item_bankList_del_iv) ImageButton ivDelete;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
