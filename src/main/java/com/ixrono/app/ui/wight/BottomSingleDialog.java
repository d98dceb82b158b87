/*
 * Bottom-anchored single-wheel picker built through Builder. The first create call builds a
 * BottomSingleDialog with a full-width, bottom-gravity window and a wheel of the Builder's
 * strings. Later calls reuse that dialog and only reset the wheel's items and selection. Confirm
 * passes the selected index to OnCustomDialogListener and dismisses; cancel only dismisses.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.wheel.WheelView;

import java.util.List;

public class BottomSingleDialog extends Dialog {

    public BottomSingleDialog(Context context, int style) {
        super(context, style);
    }

    public interface OnCustomDialogListener {
        public void back(int position);
    }

    public static class Builder {
        /**
         * Neither flag has a setter, so both stay true: the dialog can be cancelled by back or by
         * an outside touch, and it uses the shadowed theme.
         */
        private boolean canCancel = true;
        private boolean shadow = true;//背景是否模糊显示
        private final Params p;
        private BottomSingleDialog dialog;
        private WheelView wv;

        public Builder(Context context, List<String> list, OnCustomDialogListener customDialogListener) {
            p = new Params();
            p.context = context;
            p.listCity = list;
            p.customDialogListener = customDialogListener;
        }

        public BottomSingleDialog create(int mCurrentDefItem) {
            // The cached dialog is returned with its wheel reset to the list and the given default
            // index, so one Builder always yields the same instance.
            if (dialog != null) {
                wv.setItems(p.listCity, mCurrentDefItem);
                return dialog;
            }
            dialog = new BottomSingleDialog(p.context, shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            Window window = dialog.getWindow();

            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the screen
            // from edge to edge at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            View layout = LayoutInflater.from(p.context).inflate(R.layout.dialog_bottom_single_wheel, null);
            final TextView tvCancle = (TextView) layout.findViewById(R.id.dialog_city_cancle);
            final TextView tvSure = (TextView) layout.findViewById(R.id.dialog_city_sure);
            wv = (WheelView) layout.findViewById(R.id.dialog_city_wheel);
            wv.setItems(p.listCity, mCurrentDefItem);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the wheel position, an index into the list given to
                    // the Builder, before the dialog closes.
                    p.customDialogListener.back(wv.getSelectedPosition());
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            return dialog;
        }
    }

    /**
     * Holds the Builder's constructor arguments for use in create.
     */
    public static class Params {
        private Context context;
        private List<String> listCity;
        private OnCustomDialogListener customDialogListener;
    }
}
