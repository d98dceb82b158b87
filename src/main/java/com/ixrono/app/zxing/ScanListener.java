/*
 * Callback for reporting decoded ZXing results with a Bundle, and scan errors.
 */
package com.ixrono.app.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
