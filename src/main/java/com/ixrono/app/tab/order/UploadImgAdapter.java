/*
 * Shows a RecyclerView of images being uploaded, one row per UploadImgBean, and sends taps back to
 * the hosting UploadImgAct. Each bind first picks the image source. A bean with its own bitmap is
 * shown as it is; otherwise the image comes from a local file or a network URL, and planState and
 * plan become the progress label. The adapter keeps the caller's list by reference, so the host
 * must call a notify method after it changes that list.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.utils.BitmapUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.TextDrawableUtil;

import java.util.List;

public class UploadImgAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder.
     */
    private List<UploadImgBean> dataList;

    public UploadImgAdapter(Context context, List<UploadImgBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same BodyViewHolder, so viewType is ignored; the item layout is
        // inflated with no parent.
        return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_upload_pic, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final UploadImgBean bean = dataList.get(position);
        // A bean with a bitmap is shown as is, with the delete icon and rlLayout hidden. Otherwise
        // filePath wins when set, else netUrl is loaded with icon_default as placeholder.
        if (bean.bitmap == null) {
            if (StringUtil.isNull(bean.filePath)) {
                ImageLoaderUtil.INSTANCE.loadImageView(((BodyViewHolder) viewHolder).imageView, bean.netUrl, R.mipmap.icon_default);
            } else {
                ((BodyViewHolder) viewHolder).imageView.setImageBitmap(BitmapUtil.getSmallBitmap(bean.filePath, 10));
            }
            ((BodyViewHolder) viewHolder).ivDelete.setVisibility(View.VISIBLE);
            ((BodyViewHolder) viewHolder).rlLayout.setVisibility(View.VISIBLE);
            // Clears any drawable first because holders are recycled: a row bound earlier in the
            // failed state would otherwise keep the retry icon.
            TextDrawableUtil.setDrawableNull(((BodyViewHolder) viewHolder).tvProgress);
            if (bean.planState == 0) {//刚添加的待上传
                ((BodyViewHolder) viewHolder).tvProgress.setText("等待中");
            } else if (bean.planState == 2) {//上传失败
                // Only the failed state gets the retry icon. Any planState other than 0, 1 or 2
                // falls to the success branch, which also hides rlLayout.
                TextDrawableUtil.setDrawableBottom(context, ((BodyViewHolder) viewHolder).tvProgress, R.mipmap.icon_again);
                ((BodyViewHolder) viewHolder).tvProgress.setText("失败");
            } else if (bean.planState == 1) {//等待上传或者上传中
                // plan is shown as a percent, e.g. plan 45 reads "45%"; plan 0 shows the waiting
                // text instead of "0%".
                if (bean.plan == 0) {
                    ((BodyViewHolder) viewHolder).tvProgress.setText("等待中");
                } else {
                    ((BodyViewHolder) viewHolder).tvProgress.setText(bean.plan + "%");
                }
            } else {//上传成功
                ((BodyViewHolder) viewHolder).rlLayout.setVisibility(View.GONE);
                ((BodyViewHolder) viewHolder).tvProgress.setText("成功");
            }
        } else {
            ((BodyViewHolder) viewHolder).imageView.setImageBitmap(bean.bitmap);
            ((BodyViewHolder) viewHolder).ivDelete.setVisibility(View.GONE);
            ((BodyViewHolder) viewHolder).rlLayout.setVisibility(View.GONE);
        }
        ((BodyViewHolder) viewHolder).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an UploadImgAct or these casts throw. A bitmap item opens
                // the select dialog, a failed upload is retried with the same bean, and planState
                // 3 opens the preview at this row's position; taps in other states do nothing.
                if (bean.bitmap != null) {
                    ((UploadImgAct) context).showSelectDialog();
                } else if (bean.planState == 2) {
                    ((UploadImgAct) context).uploadImgBitmap(bean);
                } else if (bean.planState == 3) {
                    ((UploadImgAct) context).startActPreview(position);
                }
            }
        });
        ((BodyViewHolder) viewHolder).ivDelete.setOnClickListener(new View.OnClickListener() {
            // Hands the host's delete dialog the position captured when this row was bound.
            @Override
            public void onClick(View v) {
                ((UploadImgAct) context).showDeleteDialog(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the four views once per inflated row so binding does not search the view tree
     * again.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, ivDelete;
        public TextView tvProgress;
        public RelativeLayout rlLayout;

        public BodyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.item_upload_pic_imageview);
            ivDelete = (ImageView) view.findViewById(R.id.item_upload_pic_delete);
            tvProgress = (TextView) view.findViewById(R.id.item_upload_pic_progress);
            rlLayout = (RelativeLayout) view.findViewById(R.id.item_upload_pic_rl);
        }
    }
}
