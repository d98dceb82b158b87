/*
 * Shows a read-only grid of images passed in by the starting Intent. onCreate reads the "imgList"
 * and "errorMsg" extras. init then sets up the top bar, the hint text and a three-column
 * RecyclerView whose adapter draws from the imgList field. Tapping a cell opens PicPreviewAct at
 * that position with the whole list, and the back icon closes the screen through the onClick
 * listener.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.recyclerView.RecyclerItemClickListener;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 影像资料
 * @ClassName: ImgInfoAct
 * @Description: 影像资料查看
 */
public class ImgInfoAct extends BaseActivity {
    private final String TAG = "ImgInfoAct";
    private Context context;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_uploadImg_recycle)
    RecyclerView recyclerView;
    @InjectView(R.id.act_uploadImg_save_btn)
    Button btnSave;
    List<String> imgList = new ArrayList<>();

    @InjectView(R.id.act_uploadImg_hint_tv)
    TextView tvHint;
    String errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_img);
        context = this;
        // Both the adapter and the preview launch read this field later, so it must be set before
        // init runs.
        imgList = (List<String>) getIntent().getSerializableExtra("imgList");
        errorMsg = getIntent().getStringExtra("errorMsg");
        // When StringUtil.isNull reports the message as missing, a fixed hint is used instead, so
        // tvHint always gets text.
        if (StringUtil.isNull(errorMsg)) {
            errorMsg = "请根据车辆实际情况选择上传核保所需影像";
        }
        LogUtil.e(TAG, "影像资料数量：" + imgList.size());
        init(this);
    }

    /**
     * 页面初始化
     */
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle("影像资料");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        // The upload layout's save button is hidden because nothing on this screen saves.
        btnSave.setVisibility(View.GONE);
        tvHint.setText(errorMsg);
        recyclerView.setAdapter(new MyAdapter());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Each tap passes its adapter position, the FROM_TYPE_INFO marker and the full list, so
        // the preview can start at the tapped image. The cast to Serializable holds because the
        // list was itself read as a Serializable extra.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putInt("fromType", PicPreviewAct.FROM_TYPE_INFO);
                        bundle.putSerializable("imgList", (Serializable) imgList);
                        ActivityManager.getInstance().startActivity(context, PicPreviewAct.class, bundle);
                    }
                }));

    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // Only the back icon is routed here; any other ID falls through with no effect.
            switch (v.getId()) {
                case R.id.common_control_left_iv:// 顶部工具栏左边按钮
                    finish();
                    break;
            }
        }
    };

    /**
     * Adapter over the activity's imgList, with one cell per URL; the item count follows the list
     * size.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the cell's root layout params from XML are not
            // applied inside the grid.
            BodyViewHolder holder = new BodyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upload_pic, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ImageLoaderUtil.INSTANCE.loadImageView(((BodyViewHolder) viewHolder).imageView, imgList.get(i), R.mipmap.icon_default);
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        public class BodyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public BodyViewHolder(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.item_upload_pic_imageview);
            }
        }
    }

}
