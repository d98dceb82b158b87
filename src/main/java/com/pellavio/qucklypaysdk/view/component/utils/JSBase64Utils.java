package com.pellavio.qucklypaysdk.view.component.utils;

import java.io.InputStream;

/**
 * 随 SDK 预置的 H5 脚本，按文件名查找
 */
public class JSBase64Utils {

    /**
     * 本工程未预置任何脚本，总是返回 null，页面改从网络加载
     */
    public static InputStream getJSBase64Map(String name) {
        // The same null for every name; callers must take the network path.
        return null;
    }
}
