/*
 * Switches between fragments in one container as the user taps tab views, and restyles the text
 * and underline of the first two tabs. setSelect adds a fragment the first time it is selected and
 * calls onResume or onPause directly on the fragments being shown or left. It then shows the
 * chosen fragment and hides the rest. currentTab tracks the shown index and starts at -1, so the
 * first selection has nothing to restyle or pause.
 */
package com.ixrono.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixrono.app.R;

import java.util.List;

public class CommonTabAdapter implements View.OnClickListener {
    private List<Fragment> fragments;
    private View[] tabs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
    private int currentTab = -1;// 默认为-1
    private TextView tv1, tv2;
    private TextView line1, line2;
    /**
     * Set only by user taps in onClick, not by calls to setSelect from code.
     */
    public int toTab=-1;//要切换到的目标TAB

    /**
     * 切换Fragments
     *
     * @param fragmentActivity    上下文
     * @param fragments           要切换的fragment
     * @param fragmentContentId   fragment找布局ID
     * @param tabs                table标题
     */
    public CommonTabAdapter(FragmentActivity fragmentActivity,
                            List<Fragment> fragments, int fragmentContentId, View[] tabs) {
        this.fragments = fragments;
        this.tabs = tabs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;

        // 为每个Tab设置点击监听
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
        }
        // tabs must hold at least two views, because the text and underline views are fetched from
        // tabs[0] and tabs[1].
        tv1 = (TextView) tabs[0].findViewById(R.id.common_tab_carInsurer_tv);
        tv2 = (TextView) tabs[1].findViewById(R.id.common_tab_lifeInsurer_tv);
        line1 = (TextView) tabs[0].findViewById(R.id.common_tab_carInsurer_line);
        line2 = (TextView) tabs[1].findViewById(R.id.common_tab_lifeInsurer_line);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tab_carInsurer:
                setSelect(0);
                toTab=0;
                break;
            case R.id.common_tab_lifeInsurer:
                setSelect(1);
                toTab=1;
                break;
        }
    }

    public void setSelect(int index) {
        // Selecting the current tab again does nothing, including the listener call.
        if (currentTab != index) {
            if (onRgsExtraCheckedChangedListener != null) {
                onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(index);
            }

            Fragment fragment = fragments.get(index);
            FragmentTransaction ft = obtainFragmentTransaction(index);

            // Only when a tab is already current is its style greyed and its fragment paused.
            if (currentTab >= 0) {
                switch (currentTab) {
                    case 0:
                        line1.setVisibility(View.INVISIBLE);
                        tv1.setTextColor(fragmentActivity.getResources().getColor(R.color.color_666666));
                        break;
                    case 1:
                        line2.setVisibility(View.INVISIBLE);
                        tv2.setTextColor(fragmentActivity.getResources().getColor(R.color.color_666666));
                        break;
                }
                if (getCurrentFragment().isVisible()) {
                    getCurrentFragment().onPause();// 暂停当前tab
                }
            }

            // A fragment that is already added is resumed by hand. A new one is added in this
            // method's transaction, which is committed last.
            if (fragment.isAdded()) {
                fragment.onResume();// 启动目标tab的onResume()
            } else {
                ft.add(fragmentContentId, fragment);
            }
            // showTab sets currentTab to index, so the switch below highlights the new tab. For
            // example, going from 0 to 1 greys tv1, shows fragment 1, hides fragment 0, then makes
            // line2 visible and darkens tv2.
            showTab(index); // 显示目标tab
            switch (currentTab) {
                case 0:
                    line1.setVisibility(View.VISIBLE);
                    tv1.setTextColor(fragmentActivity.getResources().getColor(R.color.color_333333));
                    break;
                case 1:
                    line2.setVisibility(View.VISIBLE);
                    tv2.setTextColor(fragmentActivity.getResources().getColor(R.color.color_333333));
                    break;
            }
            // commitAllowingStateLoss avoids the exception that commit throws after the activity's
            // state is saved, at the cost of losing this change if that state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    public void showTab(int idx) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Each fragment gets its own transaction, committed in turn; the idx argument plays no
            // part in building it.
            FragmentTransaction ft = obtainFragmentTransaction(idx);

            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentTab = idx; // 更新目标tab为当前tab
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();
        return ft;
    }

    /**
     * Valid only after a selection, since currentTab starts at -1.
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * Its hook does nothing by default. An instance passed to the setter is called before each
     * change of tab, with the new index.
     */
    public static class OnRgsExtraCheckedChangedListener {
        public void OnRgsExtraCheckedChanged(int index) {

        }
    }
}
