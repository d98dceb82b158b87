/*
 * Builds a bottom-anchored dialog with two wheel pickers and returns the two selected strings
 * through OnCustomDialogListener. Builder keeps its inputs in a Params object and creates the
 * dialog on the first create call. Later calls reuse that dialog and only reset both wheels to
 * position 0 with the lists held in Params. The sure button reads each wheel's selected position,
 * looks up the string in the matching list and calls back before dismissing.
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

public class SelectBankDialog extends Dialog {

    public interface OnCustomDialogListener {
        void back(String bankType, String bankName);
    }

    public static class Builder {

        /**
         * Both flags start true. canCancel controls cancelling by back button and by outside
         * touch, and shadow picks between the two dialog themes.
         */
        private boolean canCancel = true;

        private boolean shadow = true;

        private final Params p = new Params();

        public Builder(Context context, List<String> list, List<String> listRight,
                       OnCustomDialogListener customDialogListener) {
            p.context = context;
            p.listLeft = list;
            p.listRight = listRight;
            p.customDialogListener = customDialogListener;
        }

        /**
         * Cached after the first create, so repeated create calls return the same instance with
         * the same click listeners.
         */
        private SelectBankDialog dialog;

        private WheelView wvLeft, wvRight;

        public SelectBankDialog create() {
            if (dialog != null) {
                wvLeft.setItems(p.listLeft, 0);
                wvRight.setItems(p.listRight, 0);
                return dialog;
            }

            dialog = new SelectBankDialog(p.context,
                    shadow ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            final Window window = dialog.getWindow();

            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            View view = LayoutInflater.from(p.context).inflate(R.layout.dialog_select_bank, null);

            TextView tvCancle = (TextView) view.findViewById(R.id.id_bank_cancle);
            TextView tvSure = (TextView) view.findViewById(R.id.id_bank_sure);

            wvLeft = (WheelView) view.findViewById(R.id.id_bank_type);
            wvLeft.setItems(p.listLeft, 0);

            wvRight = (WheelView) view.findViewById(R.id.id_bank_name);
            wvRight.setItems(p.listRight, 0);

            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The wheels were filled from these same Params lists, so each selected
                    // position maps straight back to its string.
                    p.customDialogListener.back(p.listLeft.get(wvLeft.getSelectedPosition()),
                            p.listRight.get(wvRight.getSelectedPosition()));
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            return dialog;
        }

    }

    public SelectBankDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Plain holder for the Builder's inputs. Builder can reach its private fields because both
     * classes are nested in SelectBankDialog.
     */
    public static class Params {
        private List<String> listLeft;

        private List<String> listRight;

        private Context context;

        private OnCustomDialogListener customDialogListener;

    }
}
