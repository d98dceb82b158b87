package com.ixrono.app.start;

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

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver(true);
        if (!driver.launch()) {
            return;
        }
        for (String action : System.getProperty("app.actions", "").split("\n")) {
            if (!action.trim().isEmpty()) {
                driver.act(action.trim());
            }
        }
        String shot = System.getProperty("app.screenshot", "");
        if (!shot.isEmpty()) {
            driver.screenshot(shot);
        }
        driver.close();
    }
}
