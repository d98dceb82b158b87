/*
 * Builds a POST body from text fields and FormImage parts, sends it through Volley with the
 * caller's headers, and decodes the reply into one string. The body is assembled in memory on each
 * getBody call, so every image is re-encoded from its bitmap at that point.
 */
package com.ixrono.app.datacenter.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * multipart/form-data 上传：表单参数加图片，响应整体以字符串交给 listener
 */
public class PostUploadRequest extends Request<String> {

    /**
     * Computed once when the class loads, so every upload in the process shares the same boundary.
     */
    private static final String BOUNDARY = "----ixronoFormBoundary" + System.currentTimeMillis();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Map<String, String> params;
    private Map<String, String> headers;
    private List<FormImage> images;
    private ResponseListener<String> listener;

    public PostUploadRequest(String url, Map<String, String> params, Map<String, String> headers,
                             List<FormImage> images, ResponseListener<String> listener) {
        super(Method.POST, url, listener);
        this.params = params;
        this.headers = headers;
        this.images = images;
        this.listener = listener;
        // Sent once, like VolleyRequest, so an upload is never repeated.
        setRetryPolicy(new DefaultRetryPolicy(VolleyRequest.TIME_OUT, 0, 1.0f));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        // Writes each text field as a part, then each image as a part with its file name and type
        // followed by its bytes, and closes with the boundary followed by two dashes. params and
        // images must be non-null; an empty map or list just adds no parts.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            write(bos, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n");
        }
        for (FormImage image : images) {
            write(bos, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + image.paramName
                    + "\"; filename=\"" + image.fileName + "\"\r\nContent-Type: " + image.mMime + "\r\n\r\n");
            byte[] data = image.getValue();
            // Image bytes go in raw, not converted to text, so the binary content is kept as is.
            bos.write(data, 0, data.length);
            write(bos, "\r\n");
        }
        write(bos, "--" + BOUNDARY + "--\r\n");
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) {
        byte[] data = text.getBytes(UTF8);
        bos.write(data, 0, data.length);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            // Uses the charset named in the response Content-Type, or UTF-8 when none is named,
            // and falls back to UTF-8 if that charset is unsupported.
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data, UTF8);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on its delivery thread, which is the main thread by default.
        listener.onResponse(response);
    }
}
