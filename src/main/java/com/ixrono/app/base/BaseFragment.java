/*
 * Shared base for fragments. It holds a progress dialog that init creates, and offers show and
 * hide helpers, a network check and a shortcut for starting activities. Subclasses must call init
 * before showProgress, which uses the dialog without a null check. They may override
 * progressDismissCallback to act when disProgress closes the dialog.
 */
package com.ixrono.app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.StringUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog progress;


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void init(View view) {
        progress = new ProgressDialog(getActivity());
    }

    protected final void startActivity(Class<?> clz) {
        Intent in = new Intent(this.getActivity(), clz);
        this.startActivity(in);
    }

    protected void showProgress() {
        progress.show();
    }

    public void showProgress(String proStr) {
        if (StringUtil.isNull(proStr))
            progress.show();
        else
            progress.showProgress(proStr);
    }

    /**
     * The listener is attached just before dismiss, so this close triggers
     * progressDismissCallback. Nothing happens when the dialog is absent or not showing.
     */
    protected void disProgress() {
        if (progress != null && progress.isShowing()) {
            progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressDismissCallback();
                }
            });
            progress.dismiss();
        }
    }

    /**
     * 取消/消失后的回调
     */
    protected void progressDismissCallback() {
    }

    public ProgressDialog getProgress() {
        return progress;
    }

    protected boolean isHaveNet() {
        // Network state 0 counts as offline.
        if (DeviceInfo.getNetworkState(getActivity()) == 0) {
            return false;
        } else
            return true;
    }
}
