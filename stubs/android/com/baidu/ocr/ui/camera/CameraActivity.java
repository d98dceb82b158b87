// Stands in for Baidu OCR's camera screen. The camera is a device: the picture is the file the
// system property app.picture names (given to the start or set by a test). It is copied to the
// KEY_OUTPUT_FILE_PATH the caller passes and the screen returns RESULT_OK with the caller's
// extras (KEY_CONTENT_TYPE...); RESULT_CANCELED when no picture is set or it can't be copied.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picture = System.getProperty("app.picture");
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        setResult(RESULT_CANCELED);
        if (picture != null && output != null) {
            try {
                Files.copy(Paths.get(picture), Paths.get(output), StandardCopyOption.REPLACE_EXISTING);
                setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            } catch (IOException e) {
                Log.e("CameraActivity", "picture not copied: " + e);
            }
        }
        finish();
    }
}
