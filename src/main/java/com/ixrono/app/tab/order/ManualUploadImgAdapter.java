/*
 * Lists UploadImgBean entries for manual underwriting images and forwards taps to the host
 * ManualInsureImageAct. A bean with a bitmap is drawn as the add tile with a count out of 10. Any
 * other bean is an existing image, decoded from its local file when filePath is set and loaded
 * from netUrl otherwise, and it shows a delete icon. The context is cast to ManualInsureImageAct
 * on every tap, so the adapter must be created by that activity.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.tab.home.ManualInsureImageAct;
import com.ixrono.app.utils.BitmapUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.List;

/**
 * 手动核保-影像资料适配器
 */
public class ManualUploadImgAdapter extends RecyclerView.Adapter {

    private List<UploadImgBean> dataList;
    private Context context;

    /**
     * The list is kept by reference, so the caller's changes show after the adapter is notified.
     */
    public ManualUploadImgAdapter(Context context, List<UploadImgBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BodyViewHolder holder = new BodyViewHolder
                (
                        LayoutInflater
                                .from(viewGroup.getContext())
                                .inflate(R.layout.item_manual_upload_pic, null)
                );
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final UploadImgBean bean = dataList.get(i);
        // The add tile's counter is getItemCount() minus one, so with four entries it reads 3/10.
        if (bean.bitmap == null) {//默认影像资料
            ((BodyViewHolder) viewHolder).layoutAdd.setVisibility(View.GONE);
            // A local file path takes precedence over netUrl; that file is decoded through
            // BitmapUtil.getSmallBitmap with 10 as its second argument.
            if (StringUtil.isNull(bean.filePath)) {
                ImageLoaderUtil.INSTANCE.loadImageView(((BodyViewHolder) viewHolder).imageView, bean.netUrl, R.mipmap.icon_default);
            } else {
                ((BodyViewHolder) viewHolder).imageView.setImageBitmap(BitmapUtil.getSmallBitmap(bean.filePath, 10));
            }
            ((BodyViewHolder) viewHolder).ivDelete.setVisibility(View.VISIBLE);
        } else {//新增影像资料
            ((BodyViewHolder) viewHolder).layoutAdd.setVisibility(View.VISIBLE);
            ((BodyViewHolder) viewHolder).tvNum.setText((getItemCount() - 1) + "/10");
            ((BodyViewHolder) viewHolder).ivDelete.setVisibility(View.GONE);
        }

        ((BodyViewHolder) viewHolder).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add tile opens the selection dialog. For stored images, planState 2 starts
                // uploadOtherImgBitmap and 3 opens the preview at this position; any other state
                // ignores the tap.
                if (bean.bitmap != null) {
                    ((ManualInsureImageAct) context).showSelectDialog();
                } else {
                    if (bean.planState == 2) {
                        ((ManualInsureImageAct) context).uploadOtherImgBitmap(bean);
                    } else if (bean.planState == 3) {
                        ((ManualInsureImageAct) context).startActPreview(i);
                    }
                }
            }
        });
        ((BodyViewHolder) viewHolder).ivDelete.setOnClickListener(new View.OnClickListener() {
            // The delete dialog receives the position captured when this row was bound.
            @Override
            public void onClick(View view) {
                ((ManualInsureImageAct) context).showDeleteDialog(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the four child views, looked up once per inflated cell.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView ivDelete;
        public LinearLayout layoutAdd;
        public TextView tvNum;

        public BodyViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.item_upload_pic_imageview);
            ivDelete = (ImageView) v.findViewById(R.id.item_upload_pic_delete);
            layoutAdd = (LinearLayout) v.findViewById(R.id.item_upload_layout_add);
            tvNum = (TextView) v.findViewById(R.id.item_upload_tv_num);
        }
    }
}
