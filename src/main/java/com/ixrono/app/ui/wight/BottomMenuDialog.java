/*
 * Builder collects an optional title and parallel lists of menu texts and listeners, and create
 * assembles white rows on a grey vertical LinearLayout, sets it as the content of a full-width
 * window at the bottom of the screen, and shows it. Rows sit 1 px apart so the grey shows between
 * them as lines. The cancel row is 8 dp below the others and only dismisses.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with an optional title, one row per menu entry and a cancel row. The entries' own
 * listeners decide whether the dialog closes.
 */
public class BottomMenuDialog extends Dialog {

    public BottomMenuDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * menus and listeners grow together in addMenu, so index i of one always matches index i
         * of the other.
         */
        private List<String> menus = new ArrayList<String>();
        private List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addMenu(String menu, View.OnClickListener listener) {
            menus.add(menu);
            listeners.add(listener);
            return this;
        }

        /**
         * Builds the dialog and shows it.
         */
        public BottomMenuDialog create() {
            // Each call builds and shows a new dialog from the current entries, so calling create
            // twice shows two dialogs.
            final BottomMenuDialog dialog = new BottomMenuDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.parseColor("#eeeeee"));
            // A null or empty title adds no title row.
            if (!TextUtils.isEmpty(title)) {
                layout.addView(row(title, Color.parseColor("#999999"), 14), params(0));
            }
            for (int i = 0; i < menus.size(); i++) {
                TextView tv = row(menus.get(i), Color.parseColor("#333333"), 16);
                tv.setOnClickListener(listeners.get(i));
                // The first row added gets no top margin, so no grey line shows at the top of the
                // sheet; after a title row, the first menu row gets a 1 px line.
                layout.addView(tv, params(layout.getChildCount() == 0 ? 0 : 1));
            }
            TextView cancel = row("取消", Color.parseColor("#333333"), 16);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // dp2px turns 8 dp into pixels for this screen, leaving a wider grey gap above cancel.
            layout.addView(cancel, params(DensityUtil.dp2px(context, 8)));
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Clearing the decor view's padding lets the MATCH_PARENT rows reach the window's
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            // A tap outside the sheet closes it as well, besides the cancel row.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }

        private TextView row(String text, int color, int textSize) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(textSize);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.WHITE);
            tv.setMinHeight(DensityUtil.dp2px(context, 50));
            return tv;
        }

        private LinearLayout.LayoutParams params(int topMargin) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = topMargin;
            return lp;
        }
    }
}
