/*
 * Serves cached H5 files to a WebView and fills that cache. getWebResource wraps a file as a
 * response typed by the URL's extension. writeUrToStrealm downloads a URL into a file on a new
 * thread. Downloads land in a .tmp sibling first, so an interrupted download does not appear under
 * the final name.
 */
package com.pellavio.qucklypaysdk.view.component.utils;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * H5 资源的本地缓存
 */
public class SaveDataUtils {

    /**
     * 用缓存文件应答 url 的请求，类型按 url 的扩展名
     */
    public static WebResourceResponse getWebResource(File file, String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // Forces a JavaScript type for .js files, whatever the platform map says.
        if ("js".equals(ext)) mime = "application/x-javascript";
        try {
            // Unknown extensions fall back to text/plain, and a missing file gives null.
            return new WebResourceResponse(mime == null ? "text/plain" : mime, "UTF-8", new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * 后台下载 url 存入 file，先写临时文件，完整后再改名
     */
    public static void writeUrToStrealm(final File file, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File tmp = new File(file.getPath() + ".tmp");
                try {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(tmp);
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) != -1) {
                        out.write(b, 0, n);
                    }
                    out.close();
                    in.close();
                    tmp.renameTo(file);
                } catch (Exception e) {
                    // Removes any partial temporary file; an existing cache file under the final
                    // name is left as it was.
                    tmp.delete();
                    LogUtils.d("cache " + url + " failed: " + e);
                }
            }
        }).start();
    }
}
