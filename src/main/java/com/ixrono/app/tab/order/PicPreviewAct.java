/*
 * Displays a swipeable preview of a list of images and lets the user delete the one in view.
 * onCreate builds imgList from the intent, wrapping plain URL strings in UploadImgBean for
 * FROM_TYPE_INFO. init then sets the top-bar counter, the adapter and the starting page. Deletions
 * pass through a confirmation dialog and are reported on EventBus as a DeleteImgBean carrying the
 * removed index, so the opening screen can update its own list. Info mode shows no delete icon.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.datacenter.bean.eventbus.DeleteImgBean;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览照片
 */
public class PicPreviewAct extends BaseActivity {
    private final String TAG = "PicPreviewAct";
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.act_picPreview_viewPager)
    ViewPager viewPager;

    PicPagerAdapter pagerAdapter;
    private Context context;
    List<UploadImgBean> imgList;
    /**
     * Zero-based index of the page in view, kept in step with the ViewPager by onPageSelected and
     * adjusted by deletions.
     */
    int curPosition;
    int fromType;

    /**
     * Renewal mode keeps the full passed list and shows the delete icon.
     */
    public static final int FROM_TYPE_RENEWAL = 10000;
    // 只看不删：imgList 为图片地址 List<String>（ImgInfoAct）
    public static final int FROM_TYPE_INFO = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pic_preview);
        context = this;
        //接收传来的值
        fromType = getIntent().getExtras().getInt("fromType");
        curPosition = getIntent().getExtras().getInt("position");
        if (fromType == FROM_TYPE_INFO) {
            imgList = new ArrayList<>();
            for (String url : (List<String>) getIntent().getExtras().getSerializable("imgList")) {
                UploadImgBean bean = new UploadImgBean();
                bean.netUrl = url;
                imgList.add(bean);
            }
        } else {
            imgList = (List<UploadImgBean>) getIntent().getExtras().getSerializable("imgList");
        }
        // Unless opened from renewal or info, the last list item is dropped before display, so
        // size and positions count only the remaining images.
        if (fromType != FROM_TYPE_RENEWAL && fromType != FROM_TYPE_INFO) {
            //移除列表末尾的一项
            imgList.remove(imgList.size() - 1);
        }
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        // The counter is one-based: position 0 of 3 images shows 1/3.
        setTopBarTitle((curPosition + 1) + "/" + imgList.size());
        showTopBarLeftImg(imgLeft);
        // The delete icon is shown in every mode except info.
        if (fromType != FROM_TYPE_INFO) {
            showTopBarRightImg(imgRight, R.mipmap.icon_delete_img);
        }

        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        imgRight.setOnClickListener(onClick);

        pagerAdapter = new PicPagerAdapter(context, imgList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(curPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracking the selected page makes a delete target the image currently in view.
                curPosition = position;
                setTopBarTitle((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;

                case R.id.common_control_right_iv:
                    showDeleteDialog();
                    break;
            }
        }
    };

    //删除当前图片数据
    private void deleteDate() {
        // With one image left, its index is reported and the screen closes without removing
        // anything from the local list.
        if (imgList.size() == 1) {
            EventBus.getDefault().post(new DeleteImgBean(curPosition));
            finish();
        } else {
            int removedPosition = curPosition;
            // Deleting the last page moves the position back one. With 3 images at index 2,
            // removal leaves 2 images and the counter shows 2/2. Deleting index 0 of 3 keeps index
            // 0 and shows 1/2.
            if (curPosition == imgList.size() - 1) {
                //删除的是最后一张，当前位置前移
                imgList.remove(curPosition);
                curPosition--;
            } else {
                imgList.remove(curPosition);
            }
            setTopBarTitle((curPosition + 1) + "/" + imgList.size());
            pagerAdapter.notifyDataSetChanged();
            // The event carries the index that was removed, not the index after adjustment.
            EventBus.getDefault().post(new DeleteImgBean(removedPosition));
        }
    }

    WAlertDialog.Builder deleteDialog;

    private void showDeleteDialog() {
        // The builder is created on first use and reused. Cancel only dismisses it, while confirm
        // closes it and deletes the current image.
        if (deleteDialog == null) {
            deleteDialog = new WAlertDialog.Builder(context).setMessage("确定删除当前照片？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.cancel();
                            deleteDate();
                        }
                    });
        }
        deleteDialog.show();
    }

}
