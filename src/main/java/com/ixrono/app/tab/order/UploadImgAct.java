/*
 * Lets the user collect up to 30 photos, upload each one, and pass the uploaded URLs to one of
 * three next steps chosen by the fromType extra. onCreate reads the order, car and person data
 * from the intent and turns preloaded URLs into finished entries; init appends an add-photo
 * placeholder and shows imgList in a three-column grid. Camera or picker results arrive in
 * onActivityResult, are inserted before the placeholder and uploaded at once, and the upload
 * callbacks set each entry's planState and netUrl. Saving requires every entry to be at planState
 * 3.
 */
package com.ixrono.app.tab.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.datacenter.bean.eventbus.DeleteImgBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.home.ArtificialUnderwritingActivity;
import com.ixrono.app.tab.home.RenewalConfirmActivity;
import com.ixrono.app.ui.wight.BottomMenuDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.gradationscroll.GradationScrollView;
import com.ixrono.app.utils.BitmapUtil;
import com.ixrono.app.utils.RandomCodeUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UpLoadImageUtil;
import com.ixrono.app.utils.permission.PermissionFail;
import com.ixrono.app.utils.permission.PermissionSuccess;
import com.ixrono.app.utils.permission.PermissionUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:上传影像资料
 */
public class UploadImgAct extends BaseActivity {

    /**
     * Values of the fromType extra; a value matching none of them takes the same paths as the
     * manual-underwriting case.
     */
    public final static int FROM_TYPE_OFFER_SUCCESS = 10001;

    //人工核保进入
    public final static int FROM_TYPE_UNDERGO_FAIL = 10000;
    public static final int FROM_TYPE_ORDER_LIST = 10002;
    //续保投保
    public static final int FROM_TYPE_RENEWAL = 10003;
    private final String TAG = UploadImgAct.class.getSimpleName();

    /**
     * Photo limit: when an insert brings imgList to MAX_COUNT + 1, the trailing placeholder is
     * dropped, so a full list holds 30 photos and no add button.
     */
    private final int MAX_COUNT = 30;
    private final int PER_CAMERA = 2;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_uploadImg_scroll)
    GradationScrollView scrollView;

    @InjectView(R.id.act_uploadImg_recycle)
    RecyclerView recyclerView;

    @InjectView(R.id.act_uploadImg_first_iv)
    ImageView ivFirstAdd;

    //页面来源，取值为 FROM_TYPE_* 常量
    private int fromType;
    private CarInfoBean carInfoBean;//车信息实体类
    private long offerCode;
    private String selectInsurer;
    private InsuredBean insuredBean;
    private InsuredBean applicantBean;
    private DeliveryInfoBean deliveryInfoBean;
    //被保人是不是车主
    private String carOwnerCode;
    private String msgCode;

    private String orderCode;
    private Context context;

    //自定义的弹出框类
    BottomMenuDialog menuDialog;
    WAlertDialog.Builder promptDialog;
    UploadImgAdapter mAdapter;
    /**
     * While fewer than MAX_COUNT photos are held, the last entry is the placeholder from
     * getAddImg, the only entry built here with a bitmap and without a netUrl.
     */
    List<UploadImgBean> imgList = new ArrayList<>();

    BitmapFactory.Options options = new BitmapFactory.Options();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_img);
        context = this;

        // getExtras() must be non-null; a missing int key reads as 0, which matches none of the
        // FROM_TYPE constants.
        fromType = getIntent().getExtras().getInt("fromType");
        List<String> list = (List<String>) getIntent().getExtras().getSerializable("imgList");
        carInfoBean = (CarInfoBean) getIntent().getExtras().get("carInfoBean");
        offerCode = getIntent().getExtras().getLong("offerCode");
        selectInsurer = getIntent().getExtras().getString("selectInsurer");
        insuredBean = (InsuredBean) getIntent().getExtras().getSerializable("insuredBean");
        applicantBean = (InsuredBean) getIntent().getExtras().getSerializable("applicantBean");
        deliveryInfoBean = (DeliveryInfoBean) getIntent().getExtras().getSerializable("deliveryBean");
        carOwnerCode = getIntent().getExtras().getString("carOwnerCode");
        msgCode = getIntent().getExtras().getString("msgCode");
        orderCode = getIntent().getExtras().getString("orderCode");
        // Preloaded URLs get planState 3 and a netUrl, so exitNoSuccess treats them as finished
        // and getImgStringList returns them without a new upload.
        if (list != null && list.size() > 0) {
            for (String img : list) {
                UploadImgBean uploadImgBean = new UploadImgBean();
                uploadImgBean.planState = 3;
                uploadImgBean.netUrl = img;
                imgList.add(uploadImgBean);
            }
        }

        init(this);
    }

    @Override
    protected void init(Activity context) {
        super.init(context);
        options.inJustDecodeBounds = true;
        setTopBarTitle("影像资料");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        btnSave.setOnClickListener(onClick);
        ivFirstAdd.setOnClickListener(onClick);

        if (fromType == FROM_TYPE_RENEWAL) {
            //续保
            btnSave.setText("保存");
        }else if (fromType == FROM_TYPE_ORDER_LIST){
            btnSave.setText("人工核保");
        }else {
            btnSave.setText("人工核保");
        }

        tvHint.setText(String.valueOf("请根据系统提示上传相关影像信息"));

        // The placeholder is added only when there is room: 29 preloaded URLs give 30 entries with
        // the add button, 30 give no placeholder.
        if (imgList.size() < 30) {
            imgList.add(getAddImg());
        }
        mAdapter = new UploadImgAdapter(context, imgList);
        recyclerView.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        showFirstImg();
    }

    /**
     * 改变首页显示
     */
    private void showFirstImg() {
        // More than one entry means at least one photo exists, so the grid is shown; a single
        // entry is just the placeholder, so the large add image is shown instead.
        if (imgList.size() > 1) {
            scrollView.setVisibility(View.VISIBLE);
            ivFirstAdd.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            ivFirstAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加按钮
     */
    private UploadImgBean getAddImg() {
        // planState 3 keeps the placeholder from blocking exitNoSuccess, and its non-null bitmap
        // is what deleteImage uses to tell it apart from photos.
        UploadImgBean uploadImgBean = new UploadImgBean();
        uploadImgBean.planState = 3;
        uploadImgBean.bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.feedback_add);
        return uploadImgBean;
    }

    /**
     * Serves both as the camera permission request code and as the camera activity request code,
     * linking the annotated permission callbacks and onActivityResult.
     */
    private final int REQUEST_ORIGINAL = 2;

    private final int REQUEST_CODE_SELECT = 100;

    /**
     * 弹出选择照片方式
     */
    public void showSelectDialog() {
        if (!UpLoadImageUtil.checkPermission(this)) {
            return;
        }

        if (menuDialog == null) {
            menuDialog = new BottomMenuDialog.Builder(context)
                    .setTitle("")
                    .addMenu("拍照", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The camera permission result returns through
                            // onRequestPermissionsResult and PermissionUtil, which then calls
                            // grantPermissionSuccess or grantPersmissionFail.
                            menuDialog.dismiss();
                            //点击拍照，申请相机权限
                            PermissionUtil.needPermission(UploadImgAct.this, REQUEST_ORIGINAL, Manifest.permission.CAMERA);
                        }
                    })
                    .addMenu("从相册中选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                            Intent intent = new Intent(context, SelectImgActivity.class);
                            // Sends the photo count, imgList minus the placeholder; 4 photos plus
                            // the placeholder send 4.
                            intent.putExtra("listSize", imgList.size() - 1);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }
                    })
                    .create();
        } else {
            menuDialog.show();
        }
    }

    /**
     * The random file path is kept in imgPath because the camera writes to it via EXTRA_OUTPUT and
     * returns no path; onActivityResult reads imgPath afterwards.
     */
    @PermissionSuccess(requestCode = REQUEST_ORIGINAL)
    private void grantPermissionSuccess() {
        //创建文件存放路径
        imgPath = Environment.getExternalStorageDirectory().getPath() + "/" + RandomCodeUtil.getRandomString() + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        Uri uri = Uri.fromFile(new File(imgPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_ORIGINAL);
    }

    @PermissionFail(requestCode = REQUEST_ORIGINAL)
    private void grantPersmissionFail() {
        ToastUtil.showShort(context, "未获取相机拍摄权限");
    }

    //图片存放的地址
    String imgPath;

    /**
     * 点击大图浏览
     */
    public void startActPreview(int position) {
        // The whole imgList, placeholder included, is passed so position indexes the same list the
        // preview receives.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("imgList", (Serializable) imgList);
        ActivityManager.getInstance().startActivity(context, PicPreviewAct.class, bundle);
    }

    /**
     * 是否存在申请中的照片
     */
    private boolean exitNoSuccess() {
        // Returns true at the first entry not at planState 3, meaning still uploading or failed;
        // the placeholder and preloaded URLs sit at 3 and never trigger it.
        for (UploadImgBean uploadImgBean : imgList) {
            if (uploadImgBean.planState != 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从集合种删除对应的图片
     */
    public void deleteImage(int position) {
        // After the removal, a last entry with a null bitmap is a photo, so the list was full and
        // had no placeholder; one is appended. Example: 30 photos, delete one, 29 photos remain,
        // the last has no bitmap, so a placeholder makes 30 entries.
        imgList.remove(imgList.get(position));
        if (imgList.get(imgList.size() - 1).bitmap == null) {
            imgList.add(getAddImg());
        }
        mAdapter.notifyDataSetChanged();
        showFirstImg();
    }

    WAlertDialog.Builder deleteDialog;
    //记录当前被删除的位置
    private int delPosition;

    /**
     * 点击删除按钮
     */
    public void showDeleteDialog(int position) {
        // The dialog and its listener are built once, so the position goes into delPosition and is
        // read at confirm time rather than captured by the listener.
        delPosition = position;
        if (deleteDialog == null) {
            deleteDialog = new WAlertDialog.Builder(context).setMessage("确定删除当前照片？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            deleteImage(delPosition);
                        }
                    });
        }
        deleteDialog.show();
    }

    /**
     * 提示是否保存影像信息
     */
    public void showPromptDialog() {
        // Built once and reused; confirming finishes the activity, dropping the current list.
        if (promptDialog == null) {
            promptDialog = new WAlertDialog.Builder(context).setCancel(false)
                    .setMessage("若返回该页面影像信息不进行保存，是否继续返回上一页面")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }
        promptDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so an aborted capture or pick adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ORIGINAL) {
                UploadImgBean uploadImgBean = new UploadImgBean();
                uploadImgBean.filePath = imgPath;
                // Inserting before the last entry keeps the placeholder at the end; at 29 photos
                // the insert makes 31 entries and the placeholder is removed, leaving 30 photos.
                imgList.add(imgList.size() - 1, uploadImgBean);
                if (imgList.size() == MAX_COUNT + 1) {
                    imgList.remove(imgList.size() - 1);
                }
                mAdapter.notifyDataSetChanged();
                showFirstImg();
                //照片上传
                uploadImgBitmap(uploadImgBean);
            } else if (requestCode == REQUEST_CODE_SELECT) {
                // Each returned path goes through the same insert-and-trim step and starts its own
                // upload; the adapter is refreshed once after the loop.
                List<String> list = (List<String>) data.getExtras().getSerializable("imgList");
                for (String path : list) {
                    UploadImgBean uploadImgBean = new UploadImgBean();
                    uploadImgBean.filePath = path;
                    imgList.add(imgList.size() - 1, uploadImgBean);
                    if (imgList.size() == MAX_COUNT + 1) {
                        imgList.remove(imgList.size() - 1);
                    }
                    uploadImgBitmap(uploadImgBean);
                }
                mAdapter.notifyDataSetChanged();
                showFirstImg();
            }

        }
    }

    /**
     * 上传图片
     */
    public void uploadImgBitmap(final UploadImgBean uploadImgBean) {
        //获取缩略图图片
        Bitmap bmp = BitmapUtil.getSmallBitmap(uploadImgBean.filePath, 0);
        // Uploads a reduced bitmap from BitmapUtil.getSmallBitmap, not the file itself; the
        // callbacks change the bean held in imgList, so refreshing the adapter shows the new
        // state.
        UpLoadImageUtil.uploadImgInfo(context, PER_CAMERA, bmp, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // planState 3 plus the returned URL marks the entry finished for both
                // exitNoSuccess and getImgStringList.
                uploadImgBean.planState = 3;
                uploadImgBean.netUrl = (String) data;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Error code 10000 sets planState 1 and updates plan through
                // RandomCodeUtil.getRandomNum; any other code sets planState 2. Either way saving
                // stays blocked while the entry remains.
                if (errorCode == 10000) {
                    uploadImgBean.planState = 1;
                    uploadImgBean.plan = RandomCodeUtil.getRandomNum(uploadImgBean.plan);
                    mAdapter.notifyDataSetChanged();
                } else {
                    uploadImgBean.planState = 2;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @InjectView(R.id.act_uploadImg_hint_tv)
    TextView tvHint;

    @InjectView(R.id.act_uploadImg_save_btn)
    Button btnSave;

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    //点击返回按钮 返回提示
                    myBack();
                    break;
                case R.id.act_uploadImg_first_iv:
                    showSelectDialog();
                    break;
                case R.id.act_uploadImg_save_btn:
                    // One entry is only the placeholder, so there is nothing to submit.
                    if (imgList.size() == 1) {
                        //不含有任何影像信息
                        if (fromType == FROM_TYPE_RENEWAL) {
                            ToastUtil.showShort(context, "请上传影像件后保存");
                        } else {
                            ToastUtil.showShort(context, "请上传影像件后提交人工核保");
                        }
                    } else {
                        if (exitNoSuccess()) {
                            ToastUtil.showShort(context, "请等待照片上传完毕后保存");
                        } else {
                            // Renewal returns the URL list to the caller through setResult and
                            // finishes; the intent only carries the result data.
                            if (fromType == FROM_TYPE_RENEWAL) {
                                //点击续保保存按钮
                                Intent intent = new Intent(context, RenewalConfirmActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("imgList", (Serializable) getImgStringList());
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (fromType == FROM_TYPE_OFFER_SUCCESS) {
                                carUnderwrGo();
                            } else {
                                artificialUnderwriting();
                            }
                        }
                    }
                    break;

            }
        }
    };

    private void carUnderwrGo() {
        showProgress("正在为您核保，请您耐心等候");
        // Requires carInfoBean from the intent; offerCode and carOwnerType are sent as strings
        // along with the uploaded URLs, and both callbacks close the progress dialog.
        CarHttpImp.carUnderGo(carInfoBean.carNo, carInfoBean.ownerName, carInfoBean, ""
                , offerCode + "", selectInsurer, "", "", carInfoBean.carOwnerType + ""
                , carOwnerCode, applicantBean, insuredBean, msgCode, deliveryInfoBean,
                getImgStringList(), 1, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        disProgress();
                        // The next screen's order code comes from the response, not from the
                        // orderCode extra.
                        ArtificialBean artificialBean = (ArtificialBean) data;
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", artificialBean.orderCode);
                        bundle.putSerializable("artificial", artificialBean);
                        ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        disProgress();
                        ActivityManager.getInstance().checkAgentBlocking(context, false, errorCode, msg);
                    }
                });
    }

    /**
     * 人工核保申请
     */
    private void artificialUnderwriting() {
        showProgress("");
        OrderHttpImp.artificialUnderwriting(orderCode, getImgStringList()
                , new HttpResultCallback2() {
                    @Override
                    public void onSuccess(Object data) {
                        disProgress();
                        // From the order list, EOrderListChange(true) is posted on EventBus before
                        // closing; other sources open the underwriting screen with the intent's
                        // orderCode.
                        if (fromType == FROM_TYPE_ORDER_LIST) {
                            EventBus.getDefault().post(new EOrderListChange(true));
                            finish();
                        } else {
                            ArtificialBean artificialBean = (ArtificialBean) data;
                            Bundle bundle = new Bundle();
                            bundle.putString("orderCode", orderCode);
                            bundle.putSerializable("artificial", artificialBean);
                            ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg, String data) {
                        disProgress();
                        ToastUtil.showShort(context, msg);
                    }
                });
    }

    private void myBack() {
        showPromptDialog();
    }

    /**
     * Keeps netUrl values that StringUtil.isNull does not flag, in list order; the placeholder
     * gets no netUrl here, so only uploaded and preloaded photos are returned.
     */
    private List<String> getImgStringList() {
        List<String> list = new ArrayList<>();
        for (UploadImgBean uploadImgBean : imgList) {
            if (!StringUtil.isNull(uploadImgBean.netUrl)) {
                list.add(uploadImgBean.netUrl);
            }
        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is consumed and routed to the confirm prompt; held-key
        // repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //返回操作
            myBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to PermissionUtil is what reaches the methods annotated for REQUEST_ORIGINAL.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread because deleteImage changes imgList and refreshes the adapter; the
     * posted position indexes imgList.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void deleteImg(DeleteImgBean bean) {
        deleteImage(bean.position);
    }
}
