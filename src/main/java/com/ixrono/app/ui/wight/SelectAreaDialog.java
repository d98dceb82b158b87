package com.ixrono.app.ui.wight;

import android.content.Context;

import java.util.Arrays;

/**
 * Area picker: the single-wheel BottomSingleDialog over an array of names, reporting the chosen
 * name instead of its index.
 */
public class SelectAreaDialog {

    public static class Builder {
        private BottomSingleDialog.Builder builder;

        public Builder(Context context, final String[] areas, final CustomDialogListener listener) {
            builder = new BottomSingleDialog.Builder(context, Arrays.asList(areas), new BottomSingleDialog.OnCustomDialogListener() {
                @Override
                public void back(int position) {
                    // Each position indexes areas, because the wheel's list is a view over the
                    // same array.
                    listener.back(areas[position]);
                }
            });
        }

        public BottomSingleDialog create() {
            return builder.create(0);
        }

        public interface CustomDialogListener {
            void back(String area);
        }
    }
}
