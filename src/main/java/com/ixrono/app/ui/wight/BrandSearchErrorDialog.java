/*
 * Full-screen dialog showing a fixed brand-search error layout; its image is the only view in it
 * wired to dismiss.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixrono.app.R;

public class BrandSearchErrorDialog extends Dialog{

    public BrandSearchErrorDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_brand_search_error);
        initViews();
    }

    /**
     * The layout is inflated in onCreate, so this lookup happens on first show.
     */
    private void initViews() {

        findViewById(R.id.dialog_brandSearch_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
