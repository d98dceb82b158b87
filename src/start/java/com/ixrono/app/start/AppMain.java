package com.ixrono.app.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app under Robolectric (its host here), as a user would.
 * <pre>mvn -q test-compile exec:java -Dexec.args="tab2 back tab3" [-Dapp.screenshot=FILE.png] [-Dapp.picture=FILE]</pre>
 * Arguments act in turn: a view id name clicks it ({@code id[n]} clicks the n-th item of a list),
 * {@code id=text} types into it, {@code back} presses back. Exits by itself: 0, or 1 with the reason.
 */
public final class AppMain {
    private AppMain() {
    }

    public static void main(String[] args) {
        // JUnit passes no arguments to a test, so the actions travel as one newline-joined
        // property that AppStart splits again. An argument that itself holds a newline becomes two
        // actions.
        System.setProperty("app.actions", String.join("\n", args));
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("failed: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        // Flushed before exiting so printed output is not lost.
        System.out.flush();
        // Exit code 1 whenever any failure was recorded, otherwise 0.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
