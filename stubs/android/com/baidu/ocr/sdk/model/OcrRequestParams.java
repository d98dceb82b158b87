// Stands in for Baidu OCR's OcrRequestParams: the image to read and request options.
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {
    private File imageFile;
    private final Map<String, Object> params = new HashMap<>();

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * Kept but never sent or used here, unlike Baidu's request options.
     */
    public void putParam(String key, boolean value) {
        params.put(key, value);
    }
}
