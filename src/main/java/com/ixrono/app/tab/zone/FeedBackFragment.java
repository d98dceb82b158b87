/*
 * Complaint-and-suggestion form where the user picks one of four feedback categories, types a
 * message and an optional contact, and can attach pictures before submitting. A picked image comes
 * back through onActivityResult, is decoded and uploaded on its own. Only after a successful
 * upload does it enter the shared bitmaps list and the bitmap-to-URL images map that the
 * horizontal RecyclerView shows. Submitting checks the input, joins the stored URLs, sends
 * everything through ZoneHttp.feedBack and then shows a confirmation dialog. The chosen category
 * lives in the category field and is changed only through setSelectCate.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.http.FormImage;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.PostUploadRequest;
import com.ixrono.app.datacenter.http.ResponseListener;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.datacenter.http.VolleyRequest;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.recyclerView.SpacingItemDecoration;
import com.ixrono.app.utils.AppInfoUtil;
import com.ixrono.app.utils.ImageCutUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 投诉建议
 */

public class FeedBackFragment extends BaseFragment {
    private static final String TAG = "FeedBackFragment";
    private Context context;

    @InjectView(R.id.act_feedBack_type1)
    TextView tvType1;
    @InjectView(R.id.act_feedBack_type2)
    TextView tvType2;
    @InjectView(R.id.act_feedBack_type3)
    TextView tvType3;
    @InjectView(R.id.act_feedBack_type4)
    TextView tvType4;
    @InjectView(R.id.act_feedBack_edt_contact)
    TextView edtContact;
    @InjectView(R.id.act_feedBack_edt_info)
    TextView edtInfo;
    @InjectView(R.id.act_feedBack_tv_deviceInfo)
    TextView deviceInfo;
    @InjectView(R.id.act_feedBack_tv_submit)
    Button btnSubmit;
    @InjectView(R.id.act_feedBack_recycleView)
    RecyclerView recyclerView;
    @InjectView(R.id.act_feedBack_layout_main)
    ScrollView layoutMain;

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Tile order for the image strip: uploaded pictures first, then the bitmapAdd placeholder as
     * the last entry while fewer than three pictures are attached. The upload and close handlers
     * keep it to at most three entries.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Maps each attached bitmap to the URL the server returned for it. Submit sends only these
     * values, so a picture counts only while it is a key here.
     */
    HashMap<Bitmap, String> images = new HashMap<Bitmap, String>();
    /**
     * Placeholder tile. The adapter recognises it by comparing against this field, so the same
     * instance must be reused rather than decoded again.
     */
    Bitmap bitmapAdd;
    WAlertDialog.Builder builder;

    MyAdapter myAdapter;
    /**
     * 0 means no category is chosen; 1 to 4 match tvType1 to tvType4.
     */
    int category;
    private String strContact;
    private String strInfo;
    /**
     * Tapping the selected category clears the choice, setting category to 0. Tapping another
     * category moves the selection to it. Submit goes ahead only when checkInput passes.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_feedBack_type1:
                    if (tvType1.isSelected()) setSelectCate(category, 0);
                    else setSelectCate(category, 1);
                    break;
                case R.id.act_feedBack_type2:
                    if (tvType2.isSelected()) setSelectCate(category, 0);
                    else setSelectCate(category, 2);
                    break;
                case R.id.act_feedBack_type3:
                    if (tvType3.isSelected()) setSelectCate(category, 0);
                    else setSelectCate(category, 3);
                    break;
                case R.id.act_feedBack_type4:
                    if (tvType4.isSelected()) setSelectCate(category, 0);
                    else setSelectCate(category, 4);
                    break;
                case R.id.act_feedBack_tv_submit:
                    if (checkInput())
                        serviceSubmitFeedBack();
                    break;
                default:
                    break;
            }
        }
    };

    public FeedBackFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is set before init because the helpers below use it for resources and toasts.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_feed_back, null);
        ButterKnife.inject(this, view);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        layoutMain.setVisibility(View.VISIBLE);

        // Shows the device model, OS release and the app's version code as device info.
        deviceInfo.setText("设备:" + android.os.Build.MODEL + "  系统:" + android.os.Build.VERSION.RELEASE + "  App版本:" + AppInfoUtil.getVersionCode(context));
        initImagesView();
        btnSubmit.setOnClickListener(onClick);
        tvType1.setOnClickListener(onClick);
        tvType2.setOnClickListener(onClick);
        tvType3.setOnClickListener(onClick);
        tvType4.setOnClickListener(onClick);
        // category is still 0 here, so no tile is deselected and the first type starts selected.
        setSelectCate(category, 1);
    }

    private void initImagesView() {

        // The list starts with only the add tile, so the strip first shows one placeholder.
        bitmapAdd = BitmapFactory.decodeResource(getResources(), R.mipmap.feedback_add);
        bitmaps.add(bitmapAdd);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // 20 is the gap handed to SpacingItemDecoration between tiles.
        recyclerView.addItemDecoration(new SpacingItemDecoration(20));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the gallery request is handled; cancellations and other
        // request codes are ignored.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Asks the content provider for the file-path column of the picked image. If no
                // cursor comes back, the URI's own path is used instead.
                Cursor cursor = context.getContentResolver()
                        .query(selectedImage, filePathColumn, null, null, null);
                String imgPath;
                if (cursor == null) {
                    imgPath = selectedImage.getPath();
                } else {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    imgPath = cursor.getString(idx);
                    cursor.close();
                }
                // A null path or a file that cannot be decoded ends here with a failure toast, and
                // nothing is uploaded or listed.
                Bitmap newBitmap = imgPath == null ? null : BitmapFactory.decodeFile(imgPath);
                if (newBitmap == null) {
                    ToastUtil.showShort(context, "上传图片失败");
                    return;
                }
                serviceUploadHeadImage(newBitmap);
            }
        }
    }

    private void intentToSelectImage() {
        // Picking is refused when the login check fails, so a logged-out user cannot add images.
        if (!ActivityManager.getInstance().checkLogin(context, false)) return;
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * Returns the old category's tile to unselected grey, then marks the new one selected in white
     * and stores it. A value outside 1 to 4, such as 0, matches no tile, so newSel 0 leaves every
     * tile unselected. Example: old 2 and newSel 4 grey tvType2, highlight tvType4 and set
     * category to 4.
     */
    private void setSelectCate(int old, int newSel) {
        switch (old) {
            case 1:
                tvType1.setSelected(false);
                tvType1.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            case 2:
                tvType2.setSelected(false);
                tvType2.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            case 3:
                tvType3.setSelected(false);
                tvType3.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            case 4:
                tvType4.setSelected(false);
                tvType4.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            default:
                break;
        }
        switch (newSel) {
            case 1:
                tvType1.setSelected(true);
                tvType1.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                break;
            case 2:
                tvType2.setSelected(true);
                tvType2.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                break;
            case 3:
                tvType3.setSelected(true);
                tvType3.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                break;
            case 4:
                tvType4.setSelected(true);
                tvType4.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                break;
            default:
                break;
        }
        category = newSel;
    }

    /**
     * Requires a category other than 0 and a non-empty message, showing a toast and returning
     * false at the first gap; the contact is optional. The texts are copied into strInfo and
     * strContact here, and serviceSubmitFeedBack reads those copies, so this check must run first.
     */
    private boolean checkInput() {
        boolean bRet = false;
        if (category == 0) {
            ToastUtil.showShort(context, "请选择反馈类型");
            return bRet;
        }
        strInfo = edtInfo.getText().toString();
        if (StringUtil.isNull(strInfo)) {
            ToastUtil.showShort(context, "请输入您的反馈意见");
            return bRet;
        }
        strContact = edtContact.getText().toString();
        bRet = true;
        return bRet;
    }

    /**
     * Uploads one bitmap as the multipart part img with type set to 3. If the server answers code
     * 0 with a non-empty url inside data, the bitmap and its URL are recorded. The bitmap enters
     * the list only after that success, so a failed upload leaves the strip unchanged.
     */
    private void serviceUploadHeadImage(final Bitmap bitmap) {
        List<FormImage> imageList = new ArrayList<FormImage>();
        FormImage formImage = new FormImage(bitmap);
        formImage.paramName = "img";
        formImage.fileName = "file:///sdcard/temp.jpg";
        formImage.mMime = "image/jpg";
        imageList.add(formImage);
        Map<String, String> map = new HashMap<String,String>();
        map.put("type", String.valueOf(3));
        // params is a separate copy of map, taken before map is handed to the header builder.
        Map<String, String> params = new HashMap<>(map);
        Map<String, String> headers = VolleyRequest.getHeaderParams(context, map);
        // Both callbacks below dismiss this progress indicator.
        showProgress(null);
        Request<String> request = new PostUploadRequest(VolleyHttpUrl.HTTP_UP_IMG, params, headers, imageList,
                new ResponseListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        disProgress();
                        ImageCutUtil.clearTempFile(context);
                        ToastUtil.showShort(context, "上传图片失败");
                    }

                    @Override
                    public void onResponse(Object response) {
                        disProgress();
                        ImageCutUtil.clearTempFile(context);
                        BaseBean baseBean = JSON.parseObject((String) response, BaseBean.class);
                        if (baseBean == null) {
                            ToastUtil.showShort(context, "上传图片失败");
                            return;
                        }
                        if (baseBean.code == 0) {
                            // data is parsed again as its own JSON object to read url.
                            String  strUrl = JSON.parseObject(baseBean.data).getString("url");
                            if (!StringUtil.isNull(strUrl)) {
                                ToastUtil.showShort(context, "上传图片成功");
                                Log.e("url", "" + strUrl);
                                images.put(bitmap, strUrl);
                                // Inserts just before the last entry, which is the add tile.
                                // Example: [b1, b2, add] becomes [b1, b2, b3, add]. Size 4 then
                                // drops index 3, the add tile, leaving three pictures and no tile
                                // for adding more.
                                bitmaps.add(bitmaps.size() - 1, bitmap);
                                if (bitmaps.size() == 4) bitmaps.remove(3);
                                myAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShort(context, "上传图片失败");
                            }
                        } else {
                            // A non-zero code shows the server's own message instead.
                            ToastUtil.showShort(context, baseBean.msg);
                        }
                    }
                });
        // The request goes on the application's shared Volley queue, so the callbacks above run
        // after this method returns.
        GDApplication.getRequestQueue().add(request);
    }

    /**
     * Sends the category, message, joined image URLs and contact. strInfo and strContact come from
     * the most recent checkInput.
     */
    private void serviceSubmitFeedBack() {
        showProgress("正在提交");
        //拼接所有图片urls
        StringBuffer sbImageUrls = new StringBuffer();
        // Each URL is followed by a comma, so two images give "u1,u2," and no images give an empty
        // string. The order follows HashMap iteration, not upload order.
        Iterator<Map.Entry<Bitmap, String>> iter = images.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Bitmap, String> entry = iter.next();
            String strUrl = entry.getValue();
            sbImageUrls.append(strUrl).append(",");
        }
        ZoneHttp.feedBack(category, strInfo, sbImageUrls.toString(), strContact, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                showSuccessDialog();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * The dialog builder is created once and reused on later submissions.
     */
    private void showSuccessDialog() {
        if (builder == null)
            builder = new WAlertDialog.Builder(context)
                    .setCancel(false)
                    .setMessage("您的反馈已提交成功")
                    .setNegativeButton(null, null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming closes the host activity only when its class name
                            // contains UserFeedBackActivity; in any other host the form stays
                            // open.
                            if (getActivity().getComponentName().getClassName().contains("UserFeedBackActivity"))
                                getActivity().finish();
                        }
                    });
        builder.show();
    }

    /**
     * Shows one tile per bitmaps entry, in list order.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_feedback_image, null);
            MyViewHolder myHolder = new MyViewHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final Bitmap bitmap = bitmaps.get(position);
            // Tiles are recycled, so the tag and the close button's visibility are reset on every
            // bind. The add tile gets tag add and no close button; a picture gets tag no and a
            // visible close button.
            if (bitmap.equals(bitmapAdd)) {
                holder.img.setTag("add");
                holder.imgClose.setVisibility(View.GONE);
            } else {
                holder.img.setTag("no");
                holder.imgClose.setVisibility(View.VISIBLE);
                holder.imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the picture from both the list and the URL map, so it is neither
                        // shown nor submitted. If this leaves two or fewer entries with no add
                        // tile, the placeholder is appended again. Example: [b1, b2, b3] minus b2
                        // gives [b1, b3], then [b1, b3, add].
                        bitmaps.remove(bitmap);
                        images.remove(bitmap);
                        if (bitmaps.size() <= 2 && !bitmaps.contains(bitmapAdd))
                            bitmaps.add(bitmapAdd);
                        notifyDataSetChanged();
                    }
                });
            }
            holder.img.setImageBitmap(bitmap);
            // Every tile gets this listener, but only a view tagged add opens the picker.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag().equals("add"))
                        intentToSelectImage();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }
    }

    /**
     * Holder for one image tile; its two views are bound in the constructor through
     * ButterKnife.inject.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_feedBack_img_close)
        public ImageView imgClose;
        @InjectView(R.id.item_feedBack_img)
        public ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
