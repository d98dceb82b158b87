/*
 * Lists pay-type beans as selectable rows in a RecyclerView. Each row shows the bean's name, its
 * icon loaded from picUrl with a default image, a description, and a checked or unchecked image
 * taken from the bean's select flag. Tapping a row whose flag is false sets the flag and passes
 * the row position to the hosting PayTypeSelectActivity through setCurPayType. This adapter never
 * clears other rows' flags or refreshes rows itself. The bean list is the caller's, kept by
 * reference.
 */
package com.ixrono.app.tab.home;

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
import com.ixrono.app.datacenter.bean.PayTypeList;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.List;

public class PayTypeSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PayTypeList.PayTypeBean> datas;

    public PayTypeSelectAdapter(Context context, List<PayTypeList.PayTypeBean> list) {
        this.context = context;
        this.datas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_select_pay_type, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the click listener below can capture this bean and change its flag.
        final PayTypeList.PayTypeBean bean = datas.get(position);
        ((MyViewHolder) holder).tvName.setText(bean.name);
        // icon_default is the fallback image passed to the loader along with picUrl.
        ImageLoaderUtil.INSTANCE.loadImageView(((MyViewHolder) holder).ivIcon, bean.picUrl, R.mipmap.icon_default);
        // The check image reflects the flag only at bind time. A tap changes the flag but not the
        // image, so the image changes only when the row is bound again.
        if (bean.select) {
            ((MyViewHolder) holder).ivCheck.setImageResource(R.mipmap.icon_double_check);
        } else {
            ((MyViewHolder) holder).ivCheck.setImageResource(R.mipmap.icon_double_uncheck_new);
        }
        ((MyViewHolder) holder).tvDesc.setText(StringUtil.isNull(bean.desc) ? "" : bean.desc);
        ((MyViewHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already selected does nothing. The context must be a
                // PayTypeSelectActivity, or the cast made on tap throws ClassCastException.
                if (!bean.select) {
                    bean.select = true;
                    ((PayTypeSelectActivity) context).setCurPayType(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so changes the caller makes to that list change
        // the row count.
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_payType_rl)
        RelativeLayout rlRoot;

        @InjectView(R.id.item_payType_name)
        TextView tvName;

        @InjectView(R.id.item_payType_desc)
        TextView tvDesc;

        @InjectView(R.id.item_payType_icon)
        ImageView ivIcon;

        @InjectView(R.id.item_payType_selectImg)
        ImageView ivCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
