/*
 * Screen that shows the team or contributor list inside act_point_content, with a back arrow in
 * the top bar. onCreate reads pageIndex from the intent and hands it to a new TeamTypeFragment as
 * its arguments. It then runs init to set the title, and only after that attaches the fragment.
 */
package com.ixrono.app.tab.partner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;

/**
 * Hosts one TeamTypeFragment; the pageIndex extra picks the title and the list.
 */
public class MyTeamActivity extends BaseActivity {
    private final String TAG = "MyPointActivity";
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;


    TeamTypeFragment teamFragment;


    private Context context;

    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_point);
        this.context = this;
        teamFragment = new TeamTypeFragment();

        // Without extras pageIndex keeps its default of 0, which gives the team title and the team
        // list.
        if (getIntent().getExtras() != null) {
            pageIndex = getIntent().getExtras().getInt("pageIndex");
        }
        // pageIndex 1 lists the contributors: it is the fragment's "type"
        Bundle args = new Bundle();
        args.putInt("type", pageIndex);
        teamFragment.setArguments(args);
        // init must run after pageIndex is read, since the title branch depends on it.
        init(this);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved; the change is then not kept on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_point_content, teamFragment).commitAllowingStateLoss();
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        if (pageIndex == 1) {
            setTopBarTitle("贡献成员", R.color.title_text_color2);
        } else {
            setTopBarTitle(R.string.my_team_title, R.color.title_text_color2);
        }
        setTopBarDividerShow(true);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
    }

    private OnClickEvent onClick = new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            // Only the back arrow is handled; it closes the screen.
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };
}
