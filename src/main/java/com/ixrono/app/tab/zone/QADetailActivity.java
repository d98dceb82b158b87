/*
 * Shows one question and its answer, passed in as the intent extras "question" and "answer", under
 * a fixed title with a back button that finishes the screen.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;

/**
 * 常见问题详情
 */
public class QADetailActivity extends BaseActivity {

    private final String TAG = "ClaimsActivity";

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_qaDetail_q_tv)
    TextView tvQuestion;
    @InjectView(R.id.act_qaDetail_a_tv)
    TextView tvAnswer;

    private OnClickEvent onClick;
    String question, answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qa_detail);
        // The extras are read before init, which formats them. A missing extra comes back null,
        // and the concatenation then shows the text null after the prefix.
        question = getIntent().getStringExtra("question");
        answer = getIntent().getStringExtra("answer");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("常见问题");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        onClick = new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                switch (v.getId()) {
                    case R.id.common_control_left_iv:
                        finish();
                        break;
                }
            }
        };
        imgLeft.setOnClickListener(onClick);

        // 赋值
        tvQuestion.setText("Q：" + question);
        // Both labels get a fixed prefix; for example, the question "How?" displays as Q：How?.
        tvAnswer.setText("A：" + answer);
    }

}
