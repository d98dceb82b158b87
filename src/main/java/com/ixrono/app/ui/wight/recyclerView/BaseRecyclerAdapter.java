package com.ixrono.app.ui.wight.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adapter base that reports a tap on a row to its OnItemClickListener. Subclasses overriding
 * onBindViewHolder call super to keep that.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every bind sets a new listener, replacing the one from the row's last use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since rows move after binding. NO_POSITION
                // means the row is being removed or updated, and the click is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
