/*
 * Full-screen explanation dialog whose text can scroll and which closes from either its background
 * layout or its button.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;

public class BillExplainDialog extends Dialog{

    private Context mContext;

    private RelativeLayout rlTemp;
    private Button button;

    public BillExplainDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views exist only once onCreate runs, which happens when the dialog is first shown,
        // so initViews cannot be called from the constructor.
        setContentView(R.layout.dialog_bill_explain);
        initViews();
    }

    private void initViews() {
        rlTemp = (RelativeLayout) findViewById(R.id.dialog_billExplain_tempRelative);
        rlTemp.setOnClickListener(clickListener);
        TextView textView = (TextView) findViewById(R.id.dialog_billExplain_txt);
        // ScrollingMovementMethod lets the text view scroll its own content when the text is
        // longer than the view.
        textView.setMovementMethod(new ScrollingMovementMethod());
        button = (Button) findViewById(R.id.dialog_billExplain_btn);
        button.setOnClickListener(clickListener);
    }

    /**
     * Both registered views lead to the same dismiss; any other id falls through the switch and
     * does nothing.
     */
    private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.dialog_billExplain_tempRelative:
                    dismiss();
                    break;
                case R.id.dialog_billExplain_btn:
                    dismiss();
                    break;
            }
        }
    };
}
