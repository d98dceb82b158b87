/*
 * Robolectric test for the reward policies, reached from the home reward entry and from the me
 * tab's incentive entry. It checks that the home entry needs login, that the list shows the city's
 * insurers with the first rate carried into the detail screen, and that the life tab loads a web
 * page keyed by the user id. webIn finds that page's WebView in the view tree.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.login.LoginFirstActivity;
import org.junit.Test;

/** Reward policies per insurer (Home 车险奖励, Me 激励任务 with its life tab) and their detail. */
public class IncentiveTest extends JobTestBase {

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Depth-first search: it returns the first shown WebView among the descendants. Failing that,
     * it returns the view itself if it is a WebView, even when that view is hidden, or null
     * otherwise.
     */
    private static WebView webIn(android.view.View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webIn(((ViewGroup) view).getChildAt(i));
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    @Test
    public void rewardsListTheCitysInsurersAndTheirTerms() throws Exception {
        app.waitMs = 2000;
        launchToMain();
        app.act("fg_home_reward_tv");
        assertEquals(LoginFirstActivity.class, app.current().getClass());
        app.act("back");
        login("13913000801");
        app.act("fg_home_reward_tv");
        assertEquals(IncentiveCarActivity.class, app.current().getClass());
        // Beijing's two insurers, commercial rates 20% and 22%
        assertEquals(2, ((ViewGroup) app.find("act_help_feed_recyleview")).getChildCount());
        // The first row's description breaks city and line of business onto two lines, and its
        // scale is 20%, the lower of the two rates.
        assertEquals("北京\n车险", text("item_insureCom_desc"));
        assertEquals("20%", text("item_insureCom_scale"));
        app.act("item_insureCom_layout");
        assertEquals(IncentiveDetailActivity.class, app.current().getClass());
        assertEquals("20%", text("act_incentiveDetail_scale"));
        app.act("back");
        app.act("back");

        app.act("tab4");
        app.act("fg_zone_incentive_tv");
        // The me-tab entry opens the shared tab activity, whose first tab shows the same 20% car
        // rate.
        assertEquals(CommonTabAct.class, app.current().getClass());
        assertEquals("20%", text("item_insureCom_scale"));
        app.act("common_tab_lifeInsurer");
        WebView life = webIn(app.current().getWindow().getDecorView());
        // The life tab loads the awarding page with the logged-in user's id as uid; the URL is
        // read from the shadow of the shown WebView.
        assertEquals("http://api.ixrono.example/h5/life/awarding?uid=" + UserManager.getUserID(), shadowOf(life).getLastLoadedUrl());
    }
}
