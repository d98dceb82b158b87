/*
 * Hosts a web page under a native title bar and lets that page call native code. When the page
 * navigates to a URL starting with "mandaobridge", the part after "//" is split into module,
 * method and rid. If the current page shares scheme and authority with the initial URL, the page's
 * mandaobridge.getParams(rid) is called to fetch the JSON arguments. Newer platforms use
 * evaluateJavascript; older ones use a javascript: URL answered through onJsPrompt. handleResult
 * dispatches on module and method, and replies go back through jsRequestCallback as
 * mandaobridge.native2web(rid, json). initChild must run first, because it creates webView and
 * every title view.
 */
package com.pellavio.qucklypaysdk.view.component.widget;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavio.qucklypaysdk.view.component.bean.CodecBean;
import com.pellavio.qucklypaysdk.view.component.bean.RemoteBean;
import com.pellavio.qucklypaysdk.view.component.bean.StorageBean;
import com.pellavio.qucklypaysdk.view.component.bean.UIBean;
import com.pellavio.qucklypaysdk.view.component.extend.AH5ViewHandler;
import com.pellavio.qucklypaysdk.view.component.utils.DataUtils;
import com.pellavio.qucklypaysdk.view.component.utils.JSBase64Utils;
import com.pellavio.qucklypaysdk.view.component.utils.LogUtils;
import com.pellavio.qucklypaysdk.view.component.utils.RequestUtils;
import com.pellavio.qucklypaysdk.view.component.utils.SPUtils;
import com.pellavio.qucklypaysdk.view.component.utils.SaveDataUtils;
import com.pellavio.qucklypaysdk.view.component.utils.UiUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ManDaoH5View extends LinearLayout {
    private WebView webView;
    private Context context;
    private RelativeLayout titleBorder;
    private TextView leftTitle;
    private ImageView leftImg;
    private TextView centerTitle;
    private ImageView centerImg;
    private TextView centerSubTitle;
    private TextView rightTitle;
    private ImageView rightImg;
    private View lineView;
    /**
     * Filled only by the pre-KitKat path: the key is the rid (paths[2]) and the value is the whole
     * split route. onJsPrompt looks it up by the prompt's default value. Entries are never removed
     * in this class.
     */
    private Map<String, String[]> promptMap = new HashMap<String, String[]>();
    /**
     * Receives host-level events (LoadError, Loading, Init, LoadFinish, Exit, _new); only the
     * two-argument constructor assigns it.
     */
    private AH5ViewHandler handler;
    //左侧按钮
    String leftRid = "";
    /**
     * Set by UI/NavTitle. While leftAction is empty, the left button and goBack finish the
     * Activity instead of reporting to the page.
     */
    String leftAction = "";
    //右侧按钮
    String rightRid = "";
    /**
     * While rightAction is empty, the right button's clicks do nothing.
     */
    String rightAction = "";

    /**
     * Scratch state shared by every request: handleResult overwrites these fields on each call,
     * and the Confirm dialog's click handlers read and write them later.
     */
    String module = "", method = "", rid = "", status = "", failreson = "";
    Object data = null;

    /**
     * url is the initial address and the base for isTrustedPage; pageUrl follows each
     * onPageStarted, so the trust check always concerns the page being shown.
     */
    private String url;
    private String pageUrl;
    private String webTitle;

    /**
     * Inflation constructor; handler stays null here, and the left button and goBack cast context
     * to Activity.
     */
    public ManDaoH5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public ManDaoH5View(final Context context, AH5ViewHandler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds the WebView and the title bar in one pass. Call it once before any bridge traffic,
     * goBack or click, since all of them use the views created here. The page starts loading
     * before the views are attached, which is allowed because loadUrl needs no parent.
     */
    public void initChild(String url) {
        this.url = url;
        pageUrl = url;
        LogUtils.d("H5控件:" + context + "....url:" + url);
        webView = new WebView(context);
        // JavaScript is required: both getParams and native2web are invoked as scripts.
        webView.getSettings().setJavaScriptEnabled(true);   //开启js
        webView.setWebChromeClient(new WebChromeClient() {
            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Stored for NavTitle, which shows this text when the request gives neither a
                // title nor an icon; it stays null until the page reports a title.
                webTitle = title;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                //通过promptMap.get(defaultValue)找到本地方法defaultValue H5调用本地的具体方法，其中defaultValue会有H5返回
                LogUtils.d("Prompt--->本地:" + promptMap.get(defaultValue) + "...返回的:message-" + message + "...defaultValue-" + defaultValue);
                // Only a prompt with a non-empty message and a default value equal to a registered
                // rid is treated as a bridge reply. For example, after route "Storage/ReadData/r1"
                // was registered, a prompt with default value "r1" and message {"key":"k"} runs
                // analyParams with the stored route.
                if (message != null && !"".equals(message) && promptMap.get(defaultValue) != null) {
                    analyParams(promptMap.get(defaultValue), message);
                }
                // 必须要调用这个方法，否则页面会阻塞造成假死
                result.confirm();
                // Returning true marks the prompt as handled, so the WebView shows no dialog of
                // its own.
                return true;
            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                LogUtils.d("请求-->总url:" + url);
                // The prefix check is case-sensitive. A bridge URL from a page on another origin
                // is dropped silently, and true is still returned, so nothing is loaded.
                if (url.startsWith("mandaobridge")) {
                    if (isTrustedPage(pageUrl)) {
                        handRequest(url);
                    }
                } else {
                    // Every other URL is loaded into this same WebView; returning true stops the
                    // WebView from loading it a second time.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.d("加载出错");
                // Reports the error to the host, which needs the handler constructor.
                handler.LoadError();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                //先解析url包含http、https的
                if (url.contains("http://") || url.contains("https://")) {
                    //url包含single 或者 multi的
                    if (url.contains("_t_=single") || url.contains("_t_=multi")) {
                        LogUtils.d("缓存机制-->come in-->single or multi url:" + url);
                        //先判断本地有没有数据
                        String path = context.getFilesDir() + "/baofu/sdkh5/cache";
                        File pathFile = new File(path);
                        // When the cache directory is missing, this request only creates it and
                        // still goes to the network, so nothing is cached on that first pass.
                        if (pathFile.exists()) {
                            //文件夹下有缓存文件时
                            String u = null;
                            if (url.contains("_t_=single")) {  //?之前
                                // The cache key drops the whole query for single, and drops only
                                // the part from "&_t_" for multi. For example,
                                // ".../a.js?x=1&_t_=multi" gives ".../a.js?x=1", while
                                // ".../a.js?_t_=single" gives ".../a.js". The MD5 of that string
                                // names the file.
                                u = url.substring(0, url.indexOf("?"));
                            } else if (url.contains("_t_=multi")) { //&之前(无&时?之前)
                                u = url.substring(0, url.contains("&_t_") ? url.indexOf("&_t_") : url.indexOf("?"));
                            }
                            File uFile = new File(path + "/" + DataUtils.MD5(u));
                            if (uFile.exists()) {
                                //读取存储在本地的数据
                                LogUtils.d("缓存机制-->读取-->single or multi url:" + url);
                                // Cache hit: the response is built from the local file and the
                                // network is skipped.
                                return SaveDataUtils.getWebResource(uFile, url);
                            } else {
                                LogUtils.d("缓存机制-->存-->single or multi url:" + url);
                                // Cache miss: the file and URL are handed to SaveDataUtils, and
                                // this request still falls through to the network.
                                SaveDataUtils.writeUrToStrealm(uFile, url);
                            }

                        } else {
                            pathFile.mkdirs();
                        }

                    } else if (url.contains("_t_=preload")) {
                        //解析出文件名称JSBase64Utils.getJSBase64Map("真正文件名称")
                        //真正名称 = url.substring(最后一个/之后的位置，第一个?前面);
                        String name = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"));
                        LogUtils.d("缓存机制-->come in-->preload url:" + url);
                        InputStream is = JSBase64Utils.getJSBase64Map(name);
                        if (is != null) {
                            return new WebResourceResponse("application/x-javascript", "UTF-8", is);
                        }

                    }
                }
                Log.i("shouldInterceptRequest", "load resource from internet, url: "
                        + url);
                return super.shouldInterceptRequest(view, url);
            }


        });

        webView.loadUrl(url);

        // The WebView fills the space left below the title bar in this vertical layout.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleBorder = new RelativeLayout(context);
        titleBorder.setBackgroundColor(Color.parseColor("#ffffff"));
        // The bar is 47dp high, and every title view is positioned inside it by RelativeLayout
        // rules.
        RelativeLayout.LayoutParams paramsBorder = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dip2px(context, 47));
        titleBorder.setLayoutParams(paramsBorder);

        leftTitle = new TextView(context);
        leftTitle.setVisibility(View.GONE);
        leftTitle.setId(View.generateViewId());
        leftTitle.setText("关闭");
        leftTitle.setPadding(UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10));
        // With no leftAction, the click finishes the hosting Activity. Otherwise it sends
        // {"action": leftAction} with status "1" to the rid that the last NavTitle request stored.
        leftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftAction.equals("")) {
                    ((Activity) context).finish();
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("action", leftAction);
                    jsRequestCallback(leftRid, "1", "", map);
                }
            }
        });
        RelativeLayout.LayoutParams leftTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        leftImg = new ImageView(context);
        leftImg.setVisibility(View.GONE);
        leftImg.setAdjustViewBounds(true);
        leftImg.setMaxHeight(UiUtils.dip2px(context, 37));
        leftImg.setPadding(UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10));
        // Same behaviour as leftTitle; NavTitle decides which of the two is visible.
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftAction.equals("")) {
                    ((Activity) context).finish();
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("action", leftAction);
                    jsRequestCallback(leftRid, "1", "", map);
                }
            }
        });
        RelativeLayout.LayoutParams leftImgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftImgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        centerTitle = new TextView(context);
        centerTitle.setVisibility(View.GONE);
        centerTitle.setId(View.generateViewId());
        centerTitle.setText("标题");
        centerTitle.setTextSize(16);
        centerTitle.setPadding(UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 5), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 5));
        centerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        RelativeLayout.LayoutParams centerTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        centerTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        centerImg = new ImageView(context);
        centerImg.setVisibility(View.GONE);
        centerImg.setAdjustViewBounds(true);
        centerImg.setMaxHeight(UiUtils.dip2px(context, 27));
        centerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        RelativeLayout.LayoutParams centerImgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        centerSubTitle = new TextView(context);
        centerSubTitle.setVisibility(View.GONE);
        centerSubTitle.setId(View.generateViewId());
        centerSubTitle.setText("副标题");
        centerSubTitle.setTextSize(11);
        centerSubTitle.setPadding(UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 5), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 5));
        centerSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The subtitle sits at the bottom centre. NavTitle reassigns these params and the main
        // title's params when a subtitle is shown.
        RelativeLayout.LayoutParams centerSubTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerSubTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        centerSubTitleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        rightTitle = new TextView(context);
        rightTitle.setVisibility(View.GONE);
        rightTitle.setId(View.generateViewId());
        rightTitle.setText("确认");
        rightTitle.setPadding(UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10));
        // Unlike the left button, this has no fallback: an empty rightAction makes the click a
        // no-op.
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rightAction.equals("")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("action", rightAction);
                    jsRequestCallback(rightRid, "1", "", map);
                }
            }
        });
        RelativeLayout.LayoutParams rightTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        rightImg = new ImageView(context);
        rightImg.setVisibility(View.GONE);
        rightImg.setAdjustViewBounds(true);
        rightImg.setMaxHeight(UiUtils.dip2px(context, 37));
        rightImg.setPadding(UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10), UiUtils.dip2px(context, 10));
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rightAction.equals("")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("action", rightAction);
                    jsRequestCallback(rightRid, "1", "", map);
                }
            }
        });
        RelativeLayout.LayoutParams rightImgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // A 1dp divider at the bottom of the bar; NavTitle replaces its colour.
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#edf0f2"));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dip2px(context, 1));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Views are drawn in the order they are added, so the divider, added last, sits above the
        // others.
        titleBorder.addView(leftTitle, leftTitleParams);
        titleBorder.addView(leftImg, leftImgParams);

        titleBorder.addView(centerTitle, centerTitleParams);
        titleBorder.addView(centerImg, centerImgParams);
        titleBorder.addView(centerSubTitle, centerSubTitleParams);

        titleBorder.addView(rightTitle, rightTitleParams);
        titleBorder.addView(rightImg, rightImgParams);

        titleBorder.addView(lineView, lineParams);

        // The title bar is added before the WebView, so it appears on top.
        addView(titleBorder);
        addView(webView);
    }

    private void handRequest(String url) {
        //通过h5传过来的原生处理的参数值
        String moduleUrl = url.substring(url.indexOf("//") + 2);
        callJSMethodForReturnValue(moduleUrl);
    }

    /**
     * 调用js方法并获取返回值
     * 4.4以下版本使用Prompt的方式
     *
     * @param moduleUrl : 路由字符串
     */
    private void callJSMethodForReturnValue(final String moduleUrl) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上版本时

            final String[] paths = moduleUrl.split("/", 3);
            LogUtils.d("paths:" + paths[0] + "..." + paths[1] + "...." + paths[2]);
            // The rid is escaped before it is placed inside single quotes. For example, r'1
            // becomes 'r\'1', so the value cannot end the string literal early.
            String script = "mandaobridge.getParams" + "(" + "'" + escapeJsString(paths[2]) + "'" + ")";
            //调用javascript的evaluateJavascript获取网页返回值
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String responseJson) {
                    LogUtils.d("调用js返回值:" + paths[2] + "--" + responseJson);
                    analyParams(paths, responseJson);
                }
            });
        } else {
            //4.4以下版本时使用Prompt方式
            final String[] paths = moduleUrl.split("/", 3);

            // The route is registered before the script runs, so the prompt that answers it can be
            // matched in onJsPrompt.
            promptMap.put(paths[2], paths);
            // The argument passed to the page carries a leading "!", while the map key is the bare
            // rid.
            webView.loadUrl("javascript:mandaobridge.getParams" + "(" + "'!" + escapeJsString(paths[2]) + "'" + ")");
            LogUtils.d("Prompt请求:mandaobridge.getParams('!" + paths[2] + "')");
        }
    }

    /**
     * 解析出调用网页传回的参数值, 并调用本地方法
     *
     * @param responseJson json格式的网页返回参数值
     */
    private void analyParams(String[] paths, String responseJson) {
        //去掉反斜杠和首尾的双引号
        String s = responseJson.replace("\\\"", "\"");
        if (s.charAt(0) == '\"') {
            s = s.substring(1);
        }
        if (s.charAt(s.length() - 1) == '\"') {
            s = s.substring(0, s.length() - 1);
        }

        LogUtils.d("调用js返回值去掉反斜杠&双引号:" + s);
        handleResult(paths, s);
    }


    /**
     * Sets the shared module, method and rid first; the replies below, including the delayed ones,
     * read these fields.
     */
    private void handleResult(String[] paths, String responseJson) {
        module = paths[0];
        method = paths[1];
        rid = paths[2];
        if (module.equals("Storage")) {
            // SaveData stores the whole request JSON under its key, so ReadData later parses that
            // stored text and returns its "data" field. For example, SaveData
            // {"key":"k","data":"v"} followed by ReadData {"key":"k"} replies with "v". A missing
            // key replies with an empty data value and status "1". For any other Storage method
            // the callback still runs, carrying the status and data left by the previous request.
            StorageBean storageBean = new Gson().fromJson(responseJson, StorageBean.class);

            if (method.equals("SaveData")) {//保存本地数据
                SPUtils.setParam(context, storageBean.key, responseJson);
                status = "1";
                failreson = "";
                data = "";
            } else if (method.equals("ReadData")) {//读取本地数据
                String keyStr = storageBean.key;
                String valueJson = (String) SPUtils.getParam(context, keyStr, "");
                Map<String, Object> valueMap = DataUtils.jsonToMap(valueJson);
                if (valueMap != null) {
                    status = "1";
                    failreson = "";
                    data = (String) valueMap.get("data");
                } else {
                    status = "1";
                    failreson = "";
                    data = "";
                }
            }
            jsRequestCallback(rid, status, failreson, data);
        } else if (module.equals("Codec")) {
            CodecBean codecBean = new Gson().fromJson(responseJson, CodecBean.class);
            if (method.equals("Encode")) {
                String type = codecBean.type;
                if (type.equals("base64")) {
                } else if (type.equals("threedes")) {
                } else if (type.equals("rsa")) {
                }
                status = "1";
                failreson = "";
                data = "加密后的数据data";
            } else if (method.equals("Decode")) {
                String type = codecBean.type;
                if (type.equals("base64")) {
                } else if (type.equals("threedes")) {
                } else if (type.equals("rsa")) {
                }
                status = "1";
                failreson = "";
                data = "解密后的数据data";
            }
            jsRequestCallback(rid, status, failreson, data);
        } else if (module.equals("UI")) {
            final UIBean uiBean = new Gson().fromJson(responseJson, UIBean.class);
            // Alert only shows a dialog and sends nothing back to the page.
            if (method.equals("Alert")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(uiBean.options.title).setMessage(uiBean.content).setPositiveButton(uiBean.options.confirmBtn.title, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                }).show();
            } else if (method.equals("Confirm")) {
                // The click handlers read the rid field when clicked, not when the dialog is
                // built. They therefore reply to whichever rid the latest request stored, with
                // {"action": ...} taken from the chosen button.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(uiBean.options.title).setMessage(uiBean.content).setPositiveButton(uiBean.options.confirmBtn.title, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("action", uiBean.options.confirmBtn.action);
                        status = "1";
                        failreson = "";
                        data = map;
                        jsRequestCallback(rid, status, failreson, data);
                    }
                }).setNegativeButton(uiBean.options.cancelBtn.title, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("action", uiBean.options.cancelBtn.action);
                        status = "1";
                        failreson = "";
                        data = map;
                        jsRequestCallback(rid, status, failreson, data);
                    }
                }).show();
            } else if (method.equals("Toast")) {
                // Toast sends no reply.
                UiUtils.showToastLong(context, uiBean.content, uiBean.options.duration);
            } else if (method.equals("NavTitle")) {
                // Both buttons reply to this NavTitle request's rid on every later click, until
                // the next NavTitle replaces it.
                leftRid = rid;
                rightRid = rid;

                leftAction = uiBean.leftBtn.action;
                rightAction = uiBean.rightBtn.action;

                // Color.parseColor throws IllegalArgumentException for a malformed colour string,
                // and that aborts the rest of this layout update.
                titleBorder.setBackgroundColor(Color.parseColor(uiBean.background_color));
                lineView.setBackgroundColor(Color.parseColor(uiBean.splitline_color));

                // The icon check runs after the title check, so when both are non-empty the icon
                // wins. When both are empty, the previous visibility stays as it was.
                if (!uiBean.leftBtn.title.equals("")) {
                    leftTitle.setVisibility(View.VISIBLE);
                    leftImg.setVisibility(View.GONE);

                    leftTitle.setText(uiBean.leftBtn.title);
                    leftTitle.setTextColor(Color.parseColor(uiBean.leftBtn.style.font_color));
                    leftTitle.setTextSize(Integer.parseInt(uiBean.leftBtn.style.font_size));
                }
                if (!uiBean.leftBtn.icon.equals("")) {
                    leftTitle.setVisibility(View.GONE);
                    leftImg.setVisibility(View.VISIBLE);

                    new DataUtils().setImageViewBitMap(leftImg, uiBean.leftBtn.icon);
                }

                // For the centre, the title takes precedence over the icon. When neither is set,
                // the page's own title is shown, and it may still be null.
                if (!uiBean.headMain.title.equals("")) {
                    centerTitle.setVisibility(View.VISIBLE);
                    centerImg.setVisibility(View.GONE);
                    centerSubTitle.setVisibility(View.GONE);

                    centerTitle.setText(uiBean.headMain.title);
                    centerTitle.setTextColor(Color.parseColor(uiBean.headMain.style.font_color));
                    centerTitle.setTextSize(Integer.parseInt(uiBean.headMain.style.font_size));
                } else if (!uiBean.headMain.icon.equals("")) {
                    centerTitle.setVisibility(View.GONE);
                    centerImg.setVisibility(View.VISIBLE);
                    centerSubTitle.setVisibility(View.GONE);

                    new DataUtils().setImageViewBitMap(centerImg, uiBean.headMain.icon);
                } else {
                    centerTitle.setVisibility(View.VISIBLE);
                    //使用H5页面的title
                    centerTitle.setText(webTitle);
                }

                // A subtitle stacks the main title at the top and the subtitle at the bottom. It
                // forces the text title visible even if the icon branch above chose the image.
                if (!uiBean.headSub.title.equals("")) {
                    centerTitle.setVisibility(View.VISIBLE);
                    centerImg.setVisibility(View.GONE);
                    centerSubTitle.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams centerMainParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    centerMainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    centerMainParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    centerSubTitle.setLayoutParams(centerMainParams);

                    centerSubTitle.setText(uiBean.headSub.title);
                    centerSubTitle.setTextColor(Color.parseColor(uiBean.headSub.style.font_color));
                    centerSubTitle.setTextSize(Integer.parseInt(uiBean.headSub.style.font_size));

                    RelativeLayout.LayoutParams centerTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    centerTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    centerTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    centerTitle.setLayoutParams(centerTitleParams);
                }

                // Same precedence as the left side: when both are present, the icon replaces the
                // title.
                if (!uiBean.rightBtn.title.equals("")) {
                    rightTitle.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.GONE);

                    rightTitle.setText(uiBean.rightBtn.title);
                    rightTitle.setTextColor(Color.parseColor(uiBean.rightBtn.style.font_color));
                    rightTitle.setTextSize(Integer.parseInt(uiBean.rightBtn.style.font_size));
                }
                if (!uiBean.rightBtn.icon.equals("")) {
                    rightTitle.setVisibility(View.GONE);
                    rightImg.setVisibility(View.VISIBLE);
                    new DataUtils().setImageViewBitMap(rightImg, uiBean.rightBtn.icon);
                }
            } else if (method.equals("JumpTo")) {
                //跳转
                if (uiBean.target.equals("_self")) {
                    //当前
                    webView.loadUrl(uiBean.view);
                } else if (uiBean.target.equals("_new")) {
                    //跳新native页面
                    handler._new(uiBean.view);
                } else if (uiBean.target.equals("_native")) {
                    //跳特定的native页面
                } else if (uiBean.target.equals("_browser")) {
                    //浏览器打开
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(uiBean.view);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            } else if (method.equals("Loading")) {
                // Loading, LoadFinish and Exit only notify the handler and send no reply.
                handler.Loading(uiBean.sw);

            } else if (method.equals("Init")) {
                status = "1";
                failreson = "";
                // Init's reply data is whatever the host's handler returns.
                data = handler.Init();
                jsRequestCallback(rid, status, failreson, data);
            } else if (method.equals("LoadFinish")) {
                handler.LoadFinish();
            } else if (method.equals("Exit")) {
                handler.Exit(uiBean.code, uiBean.message);
            }
        } else if (module.equals("Device")) {
            if (method.equals("Env")) {
                // The device map is serialized to a JSON string and placed in data, so the page
                // receives it as a string nested inside the outer reply JSON. uuid is always
                // empty.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("sdk", DataUtils.getAppVersionName(context));
                map.put("model", Build.MODEL);
                map.put("platform", "Android");
                map.put("version", Build.VERSION.RELEASE);
                map.put("uuid", "");
                LogUtils.d("设备信息:" + map);
                status = "1";
                failreson = "";
                data = DataUtils.mapToJson(map);
                jsRequestCallback(rid, status, failreson, data);
            } else if (method.equals("CellCall")) {
                // isDerect is unboxed from the parsed map, so a missing value throws
                // NullPointerException. Both branches open the dialer with the number, and neither
                // sends a reply. The isDerect branch returns silently unless CALL_PHONE is
                // granted; the other branch adds FLAG_ACTIVITY_NEW_TASK.
                Map<String, Object> map = DataUtils.jsonToMap(responseJson);
                LogUtils.d("电话方式:" + (boolean) map.get("isDerect"));
                if ((boolean) map.get("isDerect")) {
                    // 调用系统的拨号服务实现电话拨打功能
                    // 封装一个拨号的intent，并且将电话号码包装成一个Uri对象传入；号码由用户在拨号界面确认后拨出

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                            "tel:" + map.get("cellnum")));
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有拨打电话权限时不处理
                        return;
                    }
                    context.startActivity(intent);

                } else {
                    //这里的isDerect：false:系统拨号
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + map.get("cellnum")));
                    // 以新任务方式启动拨号界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else if (module.equals("Remote")) {
            // The rid is kept in a field because the reply comes later. A second Remote request
            // made before the response arrives replaces ajaxRid, so the earlier response is
            // reported under the newer rid.
            ajaxRid = rid;

            final RemoteBean uiBean = new Gson().fromJson(responseJson, RemoteBean.class);
            LogUtils.d("Remote-post请求::" + uiBean.params);
            if (method.equals("Ajax")) {
                //ajax请求
                LogUtils.d("Ajax请求");

                // The response is handled wherever RequestUtils delivers it. The result is staged
                // in fields, and message 1 moves the actual callback onto myHandler's thread.
                RequestUtils requestUtils = new RequestUtils() {
                    @Override
                    public void setResponseInfo(String responseInfo) {
                        LogUtils.d("Remote-post请求:response:" + responseInfo);
                        if (responseInfo == null || "".equals(responseInfo)) { //没取到数据
                            ajaxState = "0";//status: 1 or 0 (1:success 0:failure)
                            ajaxReson = "ajax请求异常";//当status=0时，failreson='失败的原因' 当status=1时，failreson=''
                            ajaxData = "";
                        } else {
                            ajaxState = "1";
                            ajaxReson = "";
                            // The body is Base64 encoded without line breaks, from the platform
                            // default charset bytes. A null or empty body instead gives status "0"
                            // with a failure reason.
                            ajaxData = Base64.encodeToString(responseInfo.getBytes(), Base64.NO_WRAP);//base64编码的结果
                        }

                        // 切回主线程回调js
                        myHandler.sendEmptyMessage(1);
                    }
                };
                // sengPost is given the URL and parameters from the request; the page is answered
                // only once setResponseInfo runs.
                requestUtils.sengPost(uiBean.url, uiBean.params);

            }

        } else if (module.equals("Extend")) {
            UIBean bean = new Gson().fromJson(responseJson, UIBean.class);

            if (method.equals("Call")) {
                //native层扩展一个自定义方法Call

            }
        }
    }

    /**
     * Written by the Remote response callback and read when message 1 is handled; a later response
     * overwrites them.
     */
    String ajaxRid, ajaxState, ajaxReson, ajaxData;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view. That
     * makes it the thread where jsRequestCallback, and therefore the WebView call, runs for Ajax
     * replies.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //处理最后回调结果的方法
                    jsRequestCallback(ajaxRid, ajaxState, ajaxReson, ajaxData);
                    break;
            }
        }
    };

    private boolean isTrustedPage(String pageUrl) {
        if (pageUrl == null || url == null) return false;
        Uri base = Uri.parse(url), page = Uri.parse(pageUrl);
        return String.valueOf(base.getScheme()).equalsIgnoreCase(String.valueOf(page.getScheme()))
                && String.valueOf(base.getAuthority()).equalsIgnoreCase(String.valueOf(page.getAuthority()));
    }

    /**
     * 前端请求的回调结果
     */
    private void jsRequestCallback(String rid, String status, String failreson, Object data) {

        // The reply is always a three-field object; data may be a string or a map, and mapToJson
        // serializes it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("status", status);
        map.put("failreson", failreson);
        map.put("data", data);
        // Both arguments are escaped for single-quoted JS strings. For example, rid "r1" with
        // status "1" gives native2web('r1', '{\"status\":\"1\",...}'), and each double quote in
        // the JSON is escaped. loadUrl must run on the WebView's thread.
        String script = "javascript:mandaobridge.native2web" + "(" + "'" + escapeJsString(rid) + "'" +
                ", " + "'" + escapeJsString(DataUtils.mapToJson(map)) + "'" + ")";
        LogUtils.d("回调结果:" + script);
        webView.loadUrl(script);
    }

    /**
     * 将文本转义为可放入js单引号字符串中的内容
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 返回键点击事件：
     * 告诉webview：leftBtn或rightBtn的：action
     */
    public void goBack() {
        LogUtils.d("物理返回键点击");
        if (!leftAction.equals("")) {
            LogUtils.d("物理返回键点击1");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("action", leftAction);
            jsRequestCallback(leftRid, "1", "", map);
        } else if (!rightAction.equals("")) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("action", rightAction);
            jsRequestCallback(rightRid, "1", "", map);
            LogUtils.d("物理返回键点击2");
        } else {
            //两个按钮都没有时，保留原来的返回键体验
            ((Activity) context).finish();
            LogUtils.d("物理返回键点击3");
        }
    }

}
