package com.ixrono.app.start;

import com.ixrono.app.server.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (surefire runs *Test only): the body of the start, run by {@link AppMain}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Running as a JUnit test under Robolectric is how AppMain reaches this body, so an exception
     * here makes it exit 1.
     */
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start().useAsProxy();
        System.out.println("backend stand-in: 127.0.0.1:" + server.port());
        AppDriver.smsInbox = server::lastSmsCode;
        AppDriver driver = new AppDriver(true);
        // If launch fails, no actions run, but the server is still stopped.
        if (!driver.launch()) {
            server.stop();
            return;
        }
        // Splits on the newline that AppMain joined with. With no arguments the property is "",
        // which splits to one blank entry that is skipped.
        for (String action : System.getProperty("app.actions", "").split("\n")) {
            if (!action.trim().isEmpty()) {
                driver.act(action.trim());
            }
        }
        // The screenshot shows the screen after the last action, taken before the driver closes.
        String shot = System.getProperty("app.screenshot", "");
        if (!shot.isEmpty()) {
            driver.screenshot(shot);
        }
        driver.close();
        server.stop();
    }
}
