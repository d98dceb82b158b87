/*
 * Shows a full-screen dialog that displays a bitmap given at construction. onCreate inflates the
 * layout, lets Butter Knife bind the image and close views, and then init shows the bitmap and
 * wires the close image to dismiss.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;

public class FaceShareNewDialog extends Dialog {

    View rootView;
    private Context context;

    @InjectView(R.id.dialog_faceShare_img_url)
    ImageView imgUrl;
    @InjectView(R.id.dialog_faceShare_iv_close)
    ImageView ivClose;
    /**
     * Shown as passed in; the dialog does not load it itself.
     */
    Bitmap bitmap;

    public FaceShareNewDialog(Context context, Bitmap bitmap) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_face_share_new, null);
        setContentView(rootView);
        // Must come after setContentView so the injector can find both views; init then relies on
        // them being set.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        imgUrl.setImageBitmap(bitmap);
        ivClose.setOnClickListener(onClickEvent);
    }

    /**
     * Set as the close image's listener in init; a click on the close id dismisses, and other ids
     * do nothing.
     */
    OnClickEvent onClickEvent = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_faceShare_iv_close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

}
