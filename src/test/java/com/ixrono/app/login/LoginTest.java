package com.ixrono.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.UserManager;
import org.junit.Test;

/** J9: register and log in by SMS code from the Orders tab's gate. */
public class LoginTest extends JobTestBase {

    @Test
    public void registerBySmsCodeOpensOrders() throws Exception {
        launchToMain();
        login("13800000001");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(UserManager.isLogin());
        assertEquals("13800000001", UserManager.getUserMobile());
    }
}
