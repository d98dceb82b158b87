/*
 * Sends cropped or picked images to three kinds of back end and reports the outcome through
 * toasts, EventBus or caller callbacks. The avatar path posts a multipart request to the app
 * server on the shared GDApplication queue. The ID-card path Base64-encodes the bitmap into a form
 * post to an OCR service. The other paths first fetch a Qiniu token through ConfigHttpImp, hand
 * the bitmap or file to UploadImageManager, and build the public URL from the token's domain plus
 * the returned key. UploadImageManager reports progress as onFailure with code 10000, which the
 * callbacks here either filter out or pass on.
 */
package com.ixrono.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.bean.QiniuBean;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.ConfigHttpImp;
import com.ixrono.app.datacenter.http.FormImage;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.PostUploadRequest;
import com.ixrono.app.datacenter.http.ResponseListener;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.datacenter.http.VolleyRequest;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 上传图片工具类
 */

public class UpLoadImageUtil {
    /**
     * Passed to requestPermissions by checkPermission so the permission result can be told apart
     * from other requests.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10;

    /**
     * @Title:上传裁切好的头像
     * @Description:
     */
    public static void uploadHeadImage(final Context context, Bitmap bitmap) {
        List<FormImage> images = new ArrayList<>();
        FormImage formImage = new FormImage(bitmap);
        formImage.paramName = "img";
        formImage.fileName = "file:///sdcard/temp.jpg";
        formImage.mMime = "image/jpg";
        images.add(formImage);
        final Map<String, String> paramsMap = new HashMap<>();
        // The upload type "0" is the only body parameter.
        paramsMap.put("type", String.valueOf(0));
        // The copy is taken before getHeaderParams receives paramsMap, so the body parameters stay
        // exactly the ones set here.
        final Map<String, String> params = new HashMap<>(paramsMap);
        Map<String, String> headMap = VolleyRequest.getHeaderParams(context, paramsMap);

        Request<String> request = new PostUploadRequest(VolleyHttpUrl.HTTP_UP_IMG, params, headMap,
                images, new ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The temp crop file is deleted on both outcomes, before any message is shown.
                ImageCutUtil.clearTempFile(context);
                ToastUtil.showShort(context, "上传失败");
            }

            @Override
            public void onResponse(Object response) {
                ImageCutUtil.clearTempFile(context);
                // fastjson returns null for an empty body, and that case is shown as a failure.
                BaseBean baseBean = JSON.parseObject((String) response, BaseBean.class);
                if (baseBean == null) {
                    ToastUtil.showShort(context, "上传失败");
                    return;
                }
                // Code 0 means success, and UserStatusChange(true) tells subscribers to refresh
                // user state. Any other code shows the server's msg.
                if (baseBean.code == 0) {
                    ToastUtil.showShort(context, "上传成功");
                    EventBus.getDefault().post(new UserStatusChange(true));
                } else {
                    ToastUtil.showShort(context, baseBean.msg);
                }
            }
        });
        GDApplication.getRequestQueue().add(request);
    }

    /**
     * @param bitmap 根据正反识别身份证上传到百度ocr识别
     */
    public static void upLoadIDCardImage(final Context context, final Bitmap bitmap, String token, final String cardSide, final UploadListener uploadListener) {
        // The access token goes in the query string, and the response body is handed to the
        // listener unparsed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?access_token=" + token, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse", "onResponse:" + response);
                uploadListener.uploadSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "onErrorResponse:" + error.getMessage());
                // Volley errors such as timeouts can carry a null message, so uploadError may
                // receive null.
                uploadListener.uploadError(error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the bitmap is encoded then,
                // not when this method runs. The bitmap must stay usable until then.
                Map<String, String> map = new HashMap<String, String>();
                map.put("detect_direction", "true");
                map.put("id_card_side", cardSide);
                map.put("image", Bitmap2StrByBase64(bitmap));
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // A 60000 ms timeout with 0 retries and a 1.0 backoff means one attempt, so a large image
        // is never sent twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                0,
                1.0f));
        // A new RequestQueue is created for each call instead of using the shared application
        // queue.
        Volley.newRequestQueue(context).add(stringRequest);
        // The toast appears right after the request is queued, before any result arrives.
        ToastUtil.showShort(context, "识别中……");
    }

    /**
     * 图片上传七牛
     */
    public static void uploadBitmapToQiNiu(final Context context, final int loadingType, final int type, final String carNo, final String infoCode, final Bitmap bitmap, final HttpResultCallback callback) {
        ConfigHttpImp.getQiNiuToken(loadingType, new HttpResultCallback() {
            @Override
            public void onSuccess(Object object) {
                final QiniuBean bean = (QiniuBean) object;
                // A new UploadManager is built for the zone named in the token reply, and each
                // upload gets a random short key.
                UploadImageManager.upload(UploadImageManager.getUploadManager(bean.zone), bitmap, RandomCodeUtil.generateShortUuid(), bean.token, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ImageCutUtil.clearTempFile(context);
                        // Plain concatenation, so the domain from the token reply must already end
                        // with its own separator before the key.
                        String url = bean.visitDomian + (String) object;
                        /**
                         * *上传成功后需要保存下
                         */
                        ConfigHttpImp.saveImagePath(url, type, carNo, infoCode, 1);
                        callback.onSuccess(url);
                    }

                    @Override
                    public void onFailure(int code, String subMsg) {
                        // Code 10000 is a progress report, not an error. Filtering it means the
                        // temp file is cleared and the caller is told only on a real failure.
                        if (code != 10000) {
                            ImageCutUtil.clearTempFile(context);
                            callback.onFailure(code, subMsg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String subMsg) {
                // When the token cannot be fetched, only a toast is shown and the caller's
                // callback is never invoked.
                ImageCutUtil.clearTempFile(context);
                ToastUtil.showShort(context, subMsg);
            }
        });
    }

    /**
     * 图片上传七牛
     * 上传图片不保存入库
     */
    public static void uploadImgInfo(final Context context, final int loadingType, final Bitmap bitmap, final HttpResultCallback callback) {
        ConfigHttpImp.getQiNiuToken(loadingType, new HttpResultCallback() {
            @Override
            public void onSuccess(Object object) {
                final QiniuBean bean = (QiniuBean) object;
                UploadImageManager.upload(UploadImageManager.getUploadManager(bean.zone), bitmap, RandomCodeUtil.generateShortUuid(), bean.token, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The temp file is cleared only on success, and failures are forwarded
                        // untouched.
                        ImageCutUtil.clearTempFile(context);
                        String url = bean.visitDomian + (String) object;
                        callback.onSuccess(url);
                    }

                    @Override
                    public void onFailure(int code, String subMsg) {
                        // This forwards progress reports too, with code 10000 and the percentage
                        // as subMsg, alongside -1 for real failures. Callers must tell the two
                        // apart.
                        callback.onFailure(code, subMsg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String subMsg) {
                // Unlike uploadBitmapToQiNiu, a token failure here goes to the callback instead of
                // a toast.
                callback.onFailure(code, subMsg);
            }
        });
    }

    /**
     * 文件上传七牛
     */
    public static void uploadFileToQiNiu(final Context context, final int loadingType, final int type, final String carNo, final String infoCode, final String filePath) {
        ConfigHttpImp.getQiNiuToken(loadingType, new HttpResultCallback() {
            @Override
            public void onSuccess(Object object) {
                final QiniuBean bean = (QiniuBean) object;
                // The file-path overload registers no progress handler, so its onFailure means a
                // real failure.
                UploadImageManager.upload(UploadImageManager.getUploadManager(bean.zone), filePath, RandomCodeUtil.generateShortUuid(), bean.token, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ImageCutUtil.clearTempFile(context);
                        // The URL is only saved, and no caller is notified of it.
                        String url = bean.visitDomian + (String) object;
                        /**
                         * *上传成功后需要保存下
                         */
                        ConfigHttpImp.saveImagePath(url, type, carNo, infoCode, 1);
                    }

                    @Override
                    public void onFailure(int code, String subMsg) {
                        ImageCutUtil.clearTempFile(context);
                    }
                });
            }

            @Override
            public void onFailure(int code, String subMsg) {
                ImageCutUtil.clearTempFile(context);
                ToastUtil.showShort(context, subMsg);
            }
        });
    }

    /**
     * Result sink for upLoadIDCardImage. uploadSuccess receives the raw OCR response body, and
     * uploadError receives Volley's error message.
     */
    public interface UploadListener {
        void uploadSuccess(String result);

        void uploadError(String error);
    }

    /**
     * @param bit bitmap转Base64
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 50. Base64.DEFAULT also inserts
        // line breaks into the encoded text.
        bit.compress(Bitmap.CompressFormat.PNG, 50, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static boolean checkPermission(Context mContext) {
        // Returns true only when permission is already granted. Otherwise it requests permission
        // and returns false, and the user's answer arrives later through the activity.
        boolean b = false;
        int hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // The context must be an Activity, or this cast throws ClassCastException, but only
            // when permission is missing.
            ActivityCompat.requestPermissions(
                    (Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE
            );
        } else {
            b = true;
        }
        return b;
    }
}
