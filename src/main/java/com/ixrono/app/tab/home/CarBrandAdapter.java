/*
 * Shows each VehicleBean of a list as one row of text, with extra top and bottom views on the
 * first and last rows. The list is the caller's object held by reference, so rows reflect the
 * caller's changes once it calls notifyDataSetChanged.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.VehicleBean;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.StringUtil;

import java.util.List;

public class CarBrandAdapter extends BaseRecyclerAdapter {
    private Context context;
	private List<VehicleBean> mList ;
	private LayoutInflater mInflater;
	
	public CarBrandAdapter(Context context, List<VehicleBean> mList) {
	    this.context = context;
		mInflater = LayoutInflater.from(context);
	    this.mList = mList;
	}
	
	/**
	 * Its text views are filled in by onCreateViewHolder, not by the constructor, so a holder
	 * built elsewhere has null fields.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder{
		TextView tvDesc , tvTop,tvBottom;
        public ViewHolder(View itemView) {
            super(itemView);
        }
	}
	
	@Override
	public int getItemCount() {
		return mList.size();
	}


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_search_brand, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.tvDesc = (TextView) v.findViewById(R.id.item_brand_search_tv);
        viewHolder.tvTop = (TextView) v.findViewById(R.id.item_brand_top_tv);
        viewHolder.tvBottom = (TextView) v.findViewById(R.id.item_brand_bottom_tv);
        return viewHolder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        
        
        // Visibility is set both ways on every bind because holders are reused; a one-row list
        // shows both tvTop and tvBottom.
        if(position == 0){
        	((ViewHolder) holder).tvTop.setVisibility(View.VISIBLE);
        }else{
        	((ViewHolder) holder).tvTop.setVisibility(View.GONE);
        }
        if(position == mList.size() - 1){
        	((ViewHolder) holder).tvBottom.setVisibility(View.VISIBLE);
        }else{
        	((ViewHolder) holder).tvBottom.setVisibility(View.GONE);
        }
        
        VehicleBean vehicleBean = mList.get(position);
        // Parts are joined with trailing spaces; since 进口 or 国产 is always appended the text is
        // never empty, and the final cut drops one character: the '-' after a seat count, else the
        // space after the import flag. Example: alias A, year 2015, domestic, no remark, 5 seats
        // gives 'A  2015  国产 5座  '.
        StringBuffer stringBuffer = new StringBuffer();
        if(!StringUtil.isNull(vehicleBean.vehicleAlias)){
        stringBuffer.append(vehicleBean.vehicleAlias+"  ");
        }
        if(!StringUtil.isNull(vehicleBean.carYear)){
        	stringBuffer.append(vehicleBean.carYear+"  ");
        }
        if(vehicleBean.vehicleImport == 1){
        	stringBuffer.append("进口 ");
        }else{
        	stringBuffer.append("国产 ");
        }
        if(!StringUtil.isNull(vehicleBean.remark)){
        	stringBuffer.append(vehicleBean.remark+"  ");
        }
        if(vehicleBean.seat != 0){
        	stringBuffer.append(vehicleBean.seat+"座  "+"-");
        }
        String string = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        // A non-zero price is appended through float-to-string, e.g. 12.5f gives (参考价：12.5).
        if(vehicleBean.carPrice != 0.0f){
        	string = string + "(参考价：" + vehicleBean.carPrice+ ")";
        }
        // With a vehicle name, the name plus a space and the description go to
        // StringUtil.getSpannableStr with a highlight colour; without one, only the plain
        // description is shown.
        if(!StringUtil.isNull(vehicleBean.vehicleName)){
        	 ((ViewHolder) holder).tvDesc.setText(StringUtil.getSpannableStr(context, "",vehicleBean.vehicleName+" " ,string, R.color.color_3987ff));
        }else{
        	 ((ViewHolder) holder).tvDesc.setText(string);
        }
           
    }

}
