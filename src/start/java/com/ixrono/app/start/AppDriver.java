package com.ixrono.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import com.android.internal.widget.ViewPager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app inside Robolectric as the host would: launches the manifest's launcher activity,
 * runs the main looper and waits for the app's requests, follows the activities it starts (with
 * their results), and acts on views like a user. Used by the start and by the tests.
 */
public class AppDriver {
    /** Simulated time each step lets pass, so delayed posts (countdowns, polls) run. */
    public long waitMs = Long.getLong("app.wait", 8000);
    /** What {@code id={sms}} types: the last SMS code the backend sent (the user reads their phone). */
    public static java.util.function.Supplier<String> smsInbox;
    /**
     * Off: out and dump print nothing, but actions still run.
     */
    private final boolean print;
    /**
     * Parallel to requestCodes and intents: index i of each describes the same activity, so all
     * three are added and removed together. The top of the stack is last.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * -1 for an activity not started for a result.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    /** The intents the app sent to other apps (dialer, share sheet, installer...), in order. */
    public final List<Intent> externals = new ArrayList<>();
    /**
     * How many toasts have been reported, so dump only reports newer ones.
     */
    private int toasts;
    /**
     * Wall-clock ms of the last action other than typing. It spaces taps and names push messages.
     */
    private long lastAction;
    /**
     * The request last replied to, so a request still reported as the last one is not answered
     * twice.
     */
    private ShadowActivity.PermissionsRequest answered;

    public AppDriver(boolean print) {
        this.print = print;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the launcher activity and lets the app settle; false if it is not in the build. */
    public boolean launch() throws Exception {
        Application app = app();
        out("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        return start(launch);
    }

    /** Starts an activity of the app from outside (a launcher, a link), then settles. */
    public boolean start(Intent intent) throws Exception {
        // The intent must name its component. An activity missing from the classpath is reported,
        // not started.
        String name = intent.getComponent().getClassName();
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            out(name + " is not in the build yet: nothing to launch");
            return false;
        }
        open(intent, -1);
        settle();
        return true;
    }

    public Activity current() {
        // Null once every activity has ended.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * One user action: {@code back}, {@code id=text}, {@code id} or {@code id[n]}: the n-th item of a
     * list, or page n of a pager, which is turned to and tapped; {@code id*n}: n quick taps;
     * {@code screenshot}: the user takes a system screenshot; {@code away}: the user leaves the app and returns;
     * {@code link:uri}: a link is opened from another app; {@code push:payload}: a push arrives.
     */
    public void act(String action) throws Exception {
        out("> " + action);
        // A user takes a moment between taps: the app ignores taps closer than 500 ms of real time.
        if (!action.contains("=")) {
            // Keeps at least 600 ms of real time between taps: a last tap at 10.000 s and now at
            // 10.200 s sleeps 400 ms. Typing does not count as a tap.
            Thread.sleep(Math.max(0, lastAction + 600 - System.currentTimeMillis()));
        }
        // One second of simulated time first, so posts delayed by the last action run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        if (action.equals("back")) {
            // the back key as the system sends it, so a screen's or dialog's onKeyDown sees it
            Dialog dialog = dialog();
            // Down, then up; both go to the shown dialog when there is one, else to the activity.
            for (int a : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(a, KeyEvent.KEYCODE_BACK);
                if (dialog != null) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    current().dispatchKeyEvent(key);
                }
            }
        } else if (action.equals("away")) {
            // the user switches to another app (a payment app, the home screen) and comes back
            stack.get(stack.size() - 1).pause().stop().restart().resume();
        } else if (action.equals("screenshot")) {
            systemScreenshot();
        } else if (action.startsWith("link:")) {
            // a link tapped in another app (a browser, a message): the activity whose filter takes it opens
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(action.substring(5)))
                    .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app().getPackageName());
            // Limited to the app's package. The matching activity opens as a plain start, request
            // code -1.
            open(link.setComponent(app().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName()), -1);
        } else if (action.startsWith("push:")) {
            // a pass-through message of the push service, handed to the app's intent service
            Intent push = new Intent().putExtra("payload", action.substring(5).getBytes()).putExtra("taskid", "t" + lastAction)
                    .putExtra("messageid", "m" + lastAction);
            // A new service instance per push, created and given one start command. Task and
            // message ids come from lastAction.
            Robolectric.buildService(Class.forName("com.ixrono.app.datacenter.getui.DemoIntentService")
                    .asSubclass(android.app.Service.class), push).create().startCommand(0, 1);
        } else if (action.startsWith("pull:") || action.startsWith("scroll:")) {
            // The id follows the first colon: pull:list drags list down.
            drag(find(action.substring(action.indexOf(':') + 1)), action.startsWith("pull:"));
        } else if (action.contains("=")) {
            String id = action.substring(0, action.indexOf('='));
            View view = find(id);
            if (!(view instanceof EditText)) {
                throw new IllegalArgumentException("'" + id + "' is not a text field");
            }
            String text = action.substring(action.indexOf('=') + 1);
            view.requestFocus(); // the user taps the field first: it takes the focus from the last one
            ((EditText) view).setText(text.equals("{sms}") && smsInbox != null ? smsInbox.get() : text);
        } else {
            int n = -1;
            String id = action;
            if (action.endsWith("]") && action.contains("[")) {
                // For list[3], n is 3 and id is list.
                n = Integer.parseInt(action.substring(action.indexOf('[') + 1, action.length() - 1));
                id = action.substring(0, action.indexOf('['));
            }
            int times = 1;
            if (action.matches(".+\\*\\d+")) { // id*n: n quick taps
                times = Integer.parseInt(action.substring(action.lastIndexOf('*') + 1));
                id = action.substring(0, action.lastIndexOf('*'));
            }
            for (int i = 0; i < times; i++) {
                click(find(id), n, action);
            }
        }
        // Typing leaves lastAction alone, so a tap right after it is not delayed.
        if (!action.contains("=")) {
            lastAction = System.currentTimeMillis();
        }
        settle();
    }

    private void click(View view, int n, String name) throws Exception {
        if (n < 0) {
            // n < 0 is a plain tap. It is refused on a hidden or disabled view, which performClick
            // would still accept.
            if (!view.isShown() || !view.isEnabled()) {
                throw new IllegalStateException("'" + name + "' is not shown or not enabled");
            }
            view.performClick();
        } else if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // Without smooth scrolling, so after idle the child at scrollX is the page turned to,
            // and it gets the tap.
            pager.setCurrentItem(n, false);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                }
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Children exist only for visible rows: row 5 with row 3 first visible is child 2, so
            // row n must be on screen.
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
        } else if (!(view instanceof ViewGroup)) {
            // a wheel picker: dragged slowly by whole rows from its row to row n and let go, so it reports the row;
            // without font metrics (legacy graphics) its rows have no height: turned to row n instead
            float rows;
            try {
                // Pixels to drag: from row 2 to row 5 with 40 px rows is 120 px up. Zero means the
                // same row, or rows without height.
                rows = (n - (int) view.getClass().getMethod("getSelectedPosition").invoke(view)) * (float) field(view, "itemHeightOuter");
                if (rows == 0) {
                    view.getClass().getMethod("setItems", List.class, int.class).invoke(view, field(view, "items"), n);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("'" + name + "' has no rows", e);
            }
            long t = android.os.SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
            // Down, a move at 1 s, holding still until 1.9 s, then up at 2 s. The pause leaves no
            // fling speed at release.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_MOVE, x, y - rows, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1900, android.view.MotionEvent.ACTION_MOVE, x, y - rows, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, y - rows, 0));
        } else {
            // a row whose root has no listener is tapped on its first child that has one
            View row = ((ViewGroup) view).getChildAt(n), item = row;
            // Descends by first children only.
            while (!item.hasOnClickListeners() && item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 0) {
                item = ((ViewGroup) item).getChildAt(0);
            }
            if (view instanceof com.android.internal.widget.RecyclerView && watchesTouches(view)) {
                // a list that watches touches for its rows (an item touch listener): a tap in the row's middle
                long t = android.os.SystemClock.uptimeMillis();
                // The row's centre in the list's own coordinates, where its touch listeners look.
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            } else {
                item.performClick();
            }
        }
    }

    private static boolean watchesTouches(View list) throws ReflectiveOperationException {
        // Reads the list's item touch listeners by reflection. Empty means rows get plain clicks.
        Field field = com.android.internal.widget.RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
        field.setAccessible(true);
        return !((List<?>) field.get(list)).isEmpty();
    }

    /**
     * {@code pull:id}: the finger drags down the view from its top (pull to refresh);
     * {@code scroll:id}: it drags the list up as far as it goes, then lets go.
     */
    private void drag(View view, boolean down) {
        // For a pull, the first child (the list inside a refresh layout) is checked for being at
        // its top; the strokes still go to the outer view.
        View list = down && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
        // a list away from its top is first dragged back up to it, then pulled
        for (int i = 0; i < 20 && (!down || list.canScrollVertically(-1)); i++) {
            stroke(view, down);
        }
        // A pull strokes until the list is at its top, 20 at most, then once more. A scroll always
        // makes all 20, since its loop condition is always true.
        if (down) {
            stroke(view, true);
        }
    }

    private void stroke(View view, boolean down) {
        // 10% to 90% of the height, or back. On a 1000 px view the finger goes from 100 to 900 in
        // ten 80 px moves over 100 ms and lifts at 200 ms.
        float x = view.getWidth() / 2f, from = view.getHeight() * (down ? 0.1f : 0.9f), to = view.getHeight() * (down ? 0.9f : 0.1f);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 10, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    /** The view with that id name (else that shown text): in the dialog on top if one shows, else in the current activity. */
    public View find(String idName) {
        Application app = app();
        int slash = idName.indexOf('/'), item = idName.indexOf('[');
        String parent = slash > 0 ? idName.substring(0, item > 0 && item < slash ? item : slash) : "";
        // parent/child applies only when parent is an id of the app. Otherwise the whole name is
        // looked up, e.g. as a text containing a slash.
        if (slash > 0 && app.getResources().getIdentifier(parent, "id", app.getPackageName()) != 0) {
            // parent/child (or list[n]/child, in row n): the child inside, for an id a screen repeats
            View outer = find(parent);
            if (item > 0 && item < slash) {
                // list[2]/name looks inside row 2 first.
                outer = ((ViewGroup) outer).getChildAt(Integer.parseInt(idName.substring(item + 1, idName.indexOf(']'))));
            }
            View inner = outer.findViewById(
                    app.getResources().getIdentifier(idName.substring(slash + 1), "id", app.getPackageName()));
            if (inner == null) {
                throw new IllegalArgumentException("no view '" + idName + "' on " + current());
            }
            return inner;
        }
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            // a platform view, e.g. a system dialog's "button1"
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = dialog();
        View view = null;
        // By id: popup first, then dialog, then activity. Text is tried only after no id matches
        // in any of them.
        if (id != 0 && popup() != null) {
            view = popup().getContentView().findViewById(id);
        }
        if (id != 0 && view == null && dialog != null) {
            view = dialog.getWindow().getDecorView().findViewById(id);
        }
        if (id != 0 && view == null && current() != null) {
            view = current().getWindow().getDecorView().findViewById(id);
            // a screen holding the same layout twice (tabs, pages): the one on screen
            View shown = view == null || seen(view) ? null : shownById(current().getWindow().getDecorView(), id);
            view = shown != null ? shown : view;
        }
        if (view == null && dialog != null) {
            view = withText(dialog.getWindow().getDecorView(), idName);
        }
        if (view == null && current() != null) {
            view = withText(current().getWindow().getDecorView(), idName);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view '" + idName + "' on " + current());
        }
        return view;
    }

    private static boolean seen(View view) {
        // Shown, with some part inside the window.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View shownById(View view, int id) {
        // Depth first; the first visible match wins.
        if (view.getId() == id && seen(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownById(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A shown text view with exactly that text (rows without an id, e.g. a menu's entries). */
    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Exact match; styled text is compared by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The dialog showing on top of the current activity, or null. */
    public Dialog dialog() {
        // Only the latest dialog: once it is dismissed, an older one still showing is not found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Runs the looper, waits for requests and follows activities until the app is quiet. */
    public void settle() throws Exception {
        // 250 ms of simulated time per round, up to waitMs: 8000 ms allows 33 rounds.
        for (long passed = 0; passed <= waitMs; passed += 250) {
            idle();
            if (current() != null) {
                frame(current().getWindow().getDecorView());
            }
            waitForRequests();
            follow();
            // Zero when nothing is scheduled. The loop stops early once that holds and no request
            // is in flight.
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (next.isZero() && requestsInFlight() == 0) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        }
        // One more pass after the last round, in case it started or finished an activity.
        idle();
        follow();
        dump();
    }

    /** What drawing a frame does for running scrolls (a pager turning, a fling): each view computes its scroll. */
    private static void frame(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame(((ViewGroup) view).getChildAt(i));
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForRequests() throws InterruptedException {
        // Up to 20 s of real time. The looper idles between polls, so delivered responses run on
        // the main thread.
        long end = System.currentTimeMillis() + 20000;
        while (requestsInFlight() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Requests the app's Volley queue holds (sent and not yet delivered), okhttp calls (Qiniu uploads)
     * running, and downloads waiting or running.
     */
    public static int requestsInFlight() {
        int calls = downloadsInFlight();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // okhttp names a thread after the call it runs, and "OkHttp Dispatcher" when idle
            String name = t.getName();
            // The connection pool thread never counts. An idle dispatcher counts only while
            // RUNNABLE.
            if (name.startsWith("OkHttp ") && !name.equals("OkHttp ConnectionPool")
                    && (!name.equals("OkHttp Dispatcher") || t.getState() == Thread.State.RUNNABLE)) {
                calls++;
            }
        }
        try {
            Object queue = Class.forName("com.ixrono.app.datacenter.GDApplication").getMethod("getRequestQueue").invoke(null);
            if (queue == null) {
                return calls;
            }
            Field field = queue.getClass().getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            Set<?> current = (Set<?>) field.get(queue);
            // Volley changes this set while holding it as a lock, so it is read under the same
            // lock.
            synchronized (current) {
                return calls + current.size();
            }
        } catch (ReflectiveOperationException e) {
            // No queue, or a queue without that field: only threads and downloads count.
            return calls;
        }
    }

    /** The jobs of the app's download manager (the update's APK) not paused by the user. */
    private static int downloadsInFlight() {
        try {
            Field field = Class.forName("com.ixrono.app.download.DownloadJobManager").getDeclaredField("sInstance");
            field.setAccessible(true);
            Object manager = field.get(null);
            int n = 0;
            for (Object job : manager == null ? new ArrayList<>() : (List<?>) manager.getClass().getMethod("getJobList").invoke(manager)) {
                // isPause 0 counts as active, so a job the user paused does not keep settle
                // waiting.
                n += job.getClass().getField("isPause").getInt(job) == 0 ? 1 : 0;
            }
            return n;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** Opens the activities the app started, ends the finished ones and hands their results back. */
    private void follow() throws Exception {
        grantPermissions();
        // At most 30 hops, so activities that keep starting each other cannot loop forever.
        for (int hops = 0; hops < 30 && current() != null; hops++) {
            ShadowActivity.IntentForResult next = nextStarted();
            if (next != null) {
                open(next.intent, next.requestCode);
                idle();
                // A newly opened activity may ask for permissions in onCreate.
                grantPermissions();
            } else if (!endFinished()) {
                break;
            }
        }
    }

    /** The earliest activity start not yet followed, with its request code (-1 for none). */
    @SuppressWarnings("unchecked")
    private static ShadowActivity.IntentForResult nextStarted() throws ReflectiveOperationException {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        // Robolectric keeps plain starts and for-result starts in two lists. Both are consumed
        // here, so each start is followed once.
        List<Intent> started = (List<Intent>) field(instrumentation, "startedActivities");
        List<ShadowActivity.IntentForResult> forResults =
                (List<ShadowActivity.IntentForResult>) field(instrumentation, "startedActivitiesForResults");
        if (started.isEmpty()) {
            return null;
        }
        Intent intent = started.remove(0);
        for (int i = 0; i < forResults.size(); i++) {
            // The same instance, or an equal intent when the recorded one is a copy.
            if (forResults.get(i).intent == intent || forResults.get(i).intent.filterEquals(intent)) {
                return forResults.remove(i);
            }
        }
        return new ShadowActivity.IntentForResult(intent, -1);
    }

    /** The request code Robolectric keeps for an intent (the last start of an equal one). */
    private static int keptRequestCode(Intent intent) throws ReflectiveOperationException {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        java.lang.reflect.Method get = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
        get.setAccessible(true);
        return (int) field(get.invoke(instrumentation, intent), "requestCode");
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The user allows what the current activity asks for. */
    private void grantPermissions() {
        if (current() == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        // All zeros, which is PERMISSION_GRANTED for every entry.
        int[] results = new int[request.requestedPermissions.length];
        out("permissions granted: " + String.join(", ", request.requestedPermissions));
        // answered as the system's permission screen answers, so the activity's request is closed
        // (else its next request is refused at once)
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // If the permission intent cannot be answered this way, the callback is called directly
        // with the same results.
        try {
            shadowOf(current()).receiveResult(app().getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions),
                    Activity.RESULT_OK, answer);
        } catch (RuntimeException e) {
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** Ends finished activities; the top one's result goes to the one below. True if any ended. */
    private boolean endFinished() throws ReflectiveOperationException {
        boolean ended = false;
        // Top down, so the top's result reaches the activity below before that one may itself end.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean top = i == stack.size() - 1;
            int requestCode = requestCodes.get(i);
            Intent intent = intents.get(i);
            stack.remove(i);
            requestCodes.remove(i);
            intents.remove(i);
            controller.pause().stop().destroy();
            ended = true;
            if (top && current() != null) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                // Restart, then the result, then resume: onActivityResult arrives before onResume,
                // as on a device.
                below.restart();
                // -1 is a plain start, so nothing is handed back.
                if (requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    if (keptRequestCode(intent) == requestCode) {
                        shadowOf(below.get()).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
                    } else { // a later plain start of an equal intent replaced what Robolectric kept for it
                        shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
                    }
                }
                below.resume();
                out("back on " + below.get().getClass().getName());
            }
        }
        if (ended && stack.isEmpty()) {
            out("the app has closed");
        }
        return ended;
    }

    private void open(Intent intent, int requestCode) throws Exception {
        Application app = app();
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            external(intent, requestCode);
            return;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
        // singleTop and singleTask are treated like FLAG_ACTIVITY_CLEAR_TOP: any instance in the
        // stack is reused.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        for (int i = stack.size() - 1; clearTop && i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls) {
                // Everything above it is finished and destroyed without handing back results.
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    requestCodes.remove(requestCodes.size() - 1);
                    intents.remove(intents.size() - 1);
                }
                ActivityController<? extends Activity> existing = stack.get(i);
                // Its request code and intent entries are left as they were.
                existing.newIntent(intent);
                existing.restart().resume();
                out("activity: " + cls.getName() + " (again)");
                return;
            }
        }
        // A finishing top is left alone; endFinished ends it.
        if (current() != null && !current().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        // setup takes the activity through create, start and resume until it is visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        requestCodes.add(requestCode);
        intents.add(intent);
        out("activity: " + cls.getName());
    }

    /** An intent for another app: the camera and the gallery hand back the picture the start was given; the system crop cuts it. */
    private void external(Intent intent, int requestCode) throws Exception {
        String action = intent.getAction();
        String picture = System.getProperty("app.picture", "");
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
        boolean gallery = Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);
        out("external: " + intent);
        externals.add(intent);
        // Only camera, gallery and crop intents started for a result get an answer; every external
        // intent is still recorded.
        if (!camera && !gallery && !"com.android.camera.action.CROP".equals(action) || requestCode < 0 || current() == null) {
            return;
        }
        if (!camera && !gallery) {
            shadowOf(current()).receiveResult(intent, crop(intent) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
            return;
        }
        if (picture.isEmpty()) {
            // No picture configured: answered as if the user backed out.
            shadowOf(current()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent data = new Intent();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With EXTRA_OUTPUT the camera writes the picture there and returns no data Uri. Otherwise
        // the data carries the picture's file Uri.
        if (camera && output != null) {
            try (InputStream in = Files.newInputStream(new File(picture).toPath());
                    OutputStream os = "file".equals(output.getScheme())
                            ? new FileOutputStream(output.getPath()) : app().getContentResolver().openOutputStream(output)) {
                in.transferTo(os);
            }
        } else {
            data.setData(Uri.fromFile(new File(picture)));
        }
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, data);
    }

    /** The system crop: the middle of the picture at aspectX:aspectY, scaled to outputX x outputY, to EXTRA_OUTPUT. */
    private static boolean crop(Intent intent) throws Exception {
        // The input and EXTRA_OUTPUT are both used as file paths.
        Bitmap src = BitmapFactory.decodeFile(intent.getData().getPath());
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (src == null || output == null) {
            return false;
        }
        int ax = intent.getIntExtra("aspectX", 1), ay = intent.getIntExtra("aspectY", 1);
        // The largest centred box at ax:ay. 4000x3000 at 1:1 gives 3000x3000 starting at x 500;
        // integer division floors each size.
        int w = Math.min(src.getWidth(), src.getHeight() * ax / ay), h = w * ay / ax;
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        // Without outputX and outputY the cut keeps its own size.
        cut = Bitmap.createScaledBitmap(cut, intent.getIntExtra("outputX", w), intent.getIntExtra("outputY", h), true);
        try (OutputStream os = new FileOutputStream(output.getPath())) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return true;
    }

    /** Prints the current screen: the activity and the dialog on top, with their visible texts, and new toasts. */
    public void dump() {
        if (!print) {
            return;
        }
        // Of several new toasts, only the latest one's text is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (current() == null) {
            return;
        }
        out("screen: " + current().getClass().getName());
        texts(current().getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            out("dialog: " + dialog.getClass().getName());
            texts(dialog.getWindow().getDecorView());
        }
        if (popup() != null) {
            out("popup menu:");
            texts(popup().getContentView());
        }
    }

    /** The popup window (a drop-down menu) showing, or null. */
    public static android.widget.PopupWindow popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private void texts(View view) {
        // Skips hidden and off-screen views along with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out("  " + view.getClass().getSimpleName() + " [" + idName(view) + "] " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            // Ids not in the resources, such as generated ones, are printed in hex.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /** Saves a PNG of the current screen, with the dialog on top if one shows. */
    public void screenshot(String file) throws Exception {
        Bitmap bitmap = screen();
        File out = new File(file).getAbsoluteFile();
        // Creates any missing parent directories.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out("screenshot: " + out);
    }

    private Bitmap screen() {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Dims the screen under the dialog with 40% black, then draws the dialog centred.
            canvas.drawColor(0x66000000);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }

    /** The user takes a screenshot: the system saves it to the media store under Pictures/Screenshots. */
    private void systemScreenshot() throws Exception {
        // the store orders images by the second they were added: this one comes after any earlier
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        ContentValues values = new ContentValues();
        // The name and DATE_TAKEN use the time after the wait, e.g. at 12.300 s the wait is 700
        // ms.
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/Screenshots");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream os = app().getContentResolver().openOutputStream(uri)) {
            screen().compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // Observers registered on the media store hear of the new image.
        app().getContentResolver().notifyChange(uri, null);
        out("screenshot taken: " + uri);
    }

    /** Ends every activity left, top first. */
    public void close() {
        while (!stack.isEmpty()) {
            // Top first; finished activities hand no results back.
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    private void out(String line) {
        if (print) {
            System.out.println(line);
        }
    }
}
