/*
 * Fills a grid of album thumbnails from a list of picture beans. ImageWorker loads each thumbnail
 * by image id, and a second icon reflects the bean's select flag. The host supplies the worker at
 * construction and the list through setOrigIdArray, and redraws the grid by notifying the adapter.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.SelectPicBean;
import com.ixrono.app.utils.uploadpic.ImageWorker;

import java.util.ArrayList;

/**
 * 相册图片网格：缩略图由 ImageWorker 后台加载，右上角显示选中状态
 */
public class SelectImgAdapter extends BaseAdapter {
    private ImageWorker imageWorker;
    private Context context;
    /**
     * Empty by default, so the grid shows no cells before setOrigIdArray.
     */
    private ArrayList<SelectPicBean> origIdArray = new ArrayList<SelectPicBean>();

    public SelectImgAdapter(ImageWorker imageWorker, Context context) {
        this.imageWorker = imageWorker;
        this.context = context;
    }

    public void setOrigIdArray(ArrayList<SelectPicBean> origIdArray) {
        // Keeps the caller's list by reference and does not notify. A change to a bean's select
        // flag in that list shows on the next notifyDataSetChanged.
        this.origIdArray = origIdArray;
    }

    @Override
    public int getCount() {
        return origIdArray.size();
    }

    @Override
    public Object getItem(int position) {
        return origIdArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled cell. The lookups below run in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_img, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_selectImg_iv);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.item_selectImg_check_iv);
        SelectPicBean bean = origIdArray.get(position);
        // Requested on every bind, recycled cells included, so the worker is handed the view that
        // now shows this position.
        imageWorker.loadImage(bean.imgID, imageView);
        // The check icon is set on every bind from the bean's select flag, so a recycled cell
        // never keeps an earlier state.
        ivCheck.setImageResource(bean.select ? R.mipmap.icon_double_check : R.mipmap.icon_double_uncheck_new);
        return convertView;
    }
}
