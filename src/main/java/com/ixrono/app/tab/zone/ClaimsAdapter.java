/*
 * RecyclerView adapter for ClaimsBean rows, each showing a company name, an icon, phone numbers
 * and a divider. Tapping a row opens CallPhoneDialog with that row's numbers. onBindViewHolder
 * splits insureComPhone on commas and, for two or more numbers, shows the first two joined by a
 * styled " 或 " span. The adapter keeps the caller's list by reference, so getItemCount and binding
 * read it directly.
 */
package com.ixrono.app.tab.zone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.ClaimsBean;
import com.ixrono.app.ui.wight.CallPhoneDialog;
import com.ixrono.app.ui.wight.MyClickableSpan;

import java.util.List;

public class ClaimsAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<ClaimsBean> listAll;
    public ClaimsAdapter(List<ClaimsBean> list, Context mContext)
    {
        this.context = mContext;
        this.listAll = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = View.inflate(context, R.layout.item_claims_list, null);

        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Holders are cast to CustomerViewHolder, which onCreateViewHolder always returns.
        ClaimsBean bean = listAll.get(position);
        ((CustomerViewHolder)holder).tvDesc.setText(bean.insureCom);
        ((CustomerViewHolder)holder).imageView.setImageResource(bean.imgId);
        // Kept final so the click listener can use it. For example, "A,B,C" displays "A 或 B", but
        // the dialog receives all three numbers.
        final String[] phones = bean.insureComPhone.split(",");
        if(phones.length>1)
        {
            String separator = " 或 ";
            // Each bind overwrites the shared spanttt and clickttt fields with a new span built
            // for this row.
            spanttt = new SpannableString(separator);
            clickttt = new MyClickableSpan(separator, context, R.color.color_666666, true);
            spanttt.setSpan(clickttt, 0, separator.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((CustomerViewHolder)holder).tvPhone.setText(phones[0]);
            ((CustomerViewHolder)holder).tvPhone.append(spanttt);
            ((CustomerViewHolder)holder).tvPhone.append(phones[1]);
        }
        else
        {
            ((CustomerViewHolder)holder).tvPhone.setText(bean.insureComPhone);
        }
        // The last row hides its divider; every other row shows it again, since holders are
        // recycled.
        if(position == listAll.size()-1)
            ((CustomerViewHolder)holder).line.setVisibility(View.GONE);
        else
            ((CustomerViewHolder)holder).line.setVisibility(View.VISIBLE);

        ((CustomerViewHolder)holder).rlRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each bind sets a new listener, so a recycled row dials the numbers of the item
                // it currently shows.
                new CallPhoneDialog(context, phones).show();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return listAll.size();
    }

    /**
     * These fields hold only the span from the most recent bind.
     */
    MyClickableSpan clickttt;
    SpannableString spanttt;
    public class CustomerViewHolder  extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.item_claims_rl)
        RelativeLayout rlRoot;
        @InjectView(R.id.item_claims_name_tv)
        TextView tvDesc;
        @InjectView(R.id.item_claims_phone_tv)
        TextView tvPhone;
        @InjectView(R.id.item_claims_img)
        ImageView imageView;
        @InjectView(R.id.item_claims_line)
        TextView line;

        public CustomerViewHolder(View itemView)
        {
            super(itemView);
            // Fills the annotated fields from the inflated row before the adapter binds any data
            // to it.
            ButterKnife.inject(this, itemView);
        }
    }
}
