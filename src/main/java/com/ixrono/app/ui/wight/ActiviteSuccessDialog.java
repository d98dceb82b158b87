/*
 * Full-screen dialog whose inflated layout closes it when any point of its root view is tapped.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrono.app.R;

public class ActiviteSuccessDialog extends Dialog {

    private Context mContext;

    private RelativeLayout rlRootRelative;



    /**
     * Only applies the given theme: no content view is set and mContext stays null, unlike the
     * one-argument constructor.
     */
    public ActiviteSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public ActiviteSuccessDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        // The content is built at construction time, so the dialog is ready before show is called.
        setContentView(init());
    }

    private View init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activite_success,null);
        rlRootRelative = (RelativeLayout) view.findViewById(R.id.root_view);

        rlRootRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
        return view;
    }
}
