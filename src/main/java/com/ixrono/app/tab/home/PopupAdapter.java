/*
 * Lists strings in a RecyclerView and reports the tapped row's string to a registered callback.
 * The host replaces the rows with resetData and sets the callback with setPopup, and each bind
 * attaches a click handler that forwards that row's text.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrono.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌输入框下的历史车牌提示，点击一项回传该车牌
 */
public class PopupAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before the first resetData.
     */
    private List<String> dataList = new ArrayList<String>();
    private ItemTextClickListener listener;

    public interface ItemTextClickListener {
        void onItemClickListener(String strText);
    }

    public PopupAdapter(Context context) {
        this.context = context;
    }

    public void resetData(List<String> list) {
        // Copies the input, so later edits to the caller's list do not change the rows until the
        // next resetData. A null list throws here.
        dataList = new ArrayList<String>(list);
        notifyDataSetChanged();
    }

    public void setPopup(ItemTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_text, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough when rows
        // are read straight from itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String text = dataList.get(position);
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setPopup, or after it is given null, do nothing.
                if (listener != null) {
                    listener.onItemClickListener(text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
