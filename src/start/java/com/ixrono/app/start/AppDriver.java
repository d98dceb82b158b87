package com.ixrono.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
    private final boolean print;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private int toasts;
    private long lastAction;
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
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * One user action: {@code back}, {@code id=text}, {@code id} or {@code id[n]}: the n-th item of a
     * list, or page n of a pager, which is turned to and tapped.
     */
    public void act(String action) throws Exception {
        out("> " + action);
        // A user takes a moment between taps: the app ignores taps closer than 500 ms of real time.
        Thread.sleep(Math.max(0, lastAction + 600 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        if (action.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                current().onBackPressed();
            }
        } else if (action.contains("=")) {
            String id = action.substring(0, action.indexOf('='));
            View view = find(id);
            if (!(view instanceof EditText)) {
                throw new IllegalArgumentException("'" + id + "' is not a text field");
            }
            String text = action.substring(action.indexOf('=') + 1);
            ((EditText) view).setText(text.equals("{sms}") && smsInbox != null ? smsInbox.get() : text);
        } else {
            int n = -1;
            String id = action;
            if (action.endsWith("]") && action.contains("[")) {
                n = Integer.parseInt(action.substring(action.indexOf('[') + 1, action.length() - 1));
                id = action.substring(0, action.indexOf('['));
            }
            click(find(id), n, action);
        }
        lastAction = System.currentTimeMillis();
        settle();
    }

    private void click(View view, int n, String name) {
        if (n < 0) {
            if (!view.isShown() || !view.isEnabled()) {
                throw new IllegalStateException("'" + name + "' is not shown or not enabled");
            }
            view.performClick();
        } else if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            pager.setCurrentItem(n, false);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                }
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
        } else {
            ((ViewGroup) view).getChildAt(n).performClick();
        }
    }

    /** The view with that id name: in the dialog on top if one shows, else in the current activity. */
    public View find(String idName) {
        Application app = app();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        View view = null;
        if (id != 0 && dialog != null) {
            view = dialog.getWindow().getDecorView().findViewById(id);
        }
        if (id != 0 && view == null && current() != null) {
            view = current().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view '" + idName + "' on " + current());
        }
        return view;
    }

    /** The dialog showing on top of the current activity, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Runs the looper, waits for requests and follows activities until the app is quiet. */
    public void settle() throws Exception {
        for (long passed = 0; passed <= waitMs; passed += 250) {
            idle();
            waitForRequests();
            follow();
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (next.isZero() && requestsInFlight() == 0) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        }
        idle();
        follow();
        dump();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForRequests() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (requestsInFlight() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Requests the app's Volley queue holds (sent and not yet delivered). */
    public static int requestsInFlight() {
        try {
            Object queue = Class.forName("com.ixrono.app.datacenter.GDApplication").getMethod("getRequestQueue").invoke(null);
            if (queue == null) {
                return 0;
            }
            Field field = queue.getClass().getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            Set<?> current = (Set<?>) field.get(queue);
            synchronized (current) {
                return current.size();
            }
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** Opens the activities the app started, ends the finished ones and hands their results back. */
    private void follow() throws Exception {
        grantPermissions();
        for (int hops = 0; hops < 30 && current() != null; hops++) {
            ShadowActivity.IntentForResult next = nextStarted();
            if (next != null) {
                open(next.intent, next.requestCode);
                idle();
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
        List<Intent> started = (List<Intent>) field(instrumentation, "startedActivities");
        List<ShadowActivity.IntentForResult> forResults =
                (List<ShadowActivity.IntentForResult>) field(instrumentation, "startedActivitiesForResults");
        if (started.isEmpty()) {
            return null;
        }
        Intent intent = started.remove(0);
        for (int i = 0; i < forResults.size(); i++) {
            if (forResults.get(i).intent == intent || forResults.get(i).intent.filterEquals(intent)) {
                return forResults.remove(i);
            }
        }
        return new ShadowActivity.IntentForResult(intent, -1);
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
        int[] results = new int[request.requestedPermissions.length];
        out("permissions granted: " + String.join(", ", request.requestedPermissions));
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Ends finished activities; the top one's result goes to the one below. True if any ended. */
    private boolean endFinished() {
        boolean ended = false;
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
                below.restart();
                if (requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(below.get()).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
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
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        for (int i = stack.size() - 1; clearTop && i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    requestCodes.remove(requestCodes.size() - 1);
                    intents.remove(intents.size() - 1);
                }
                ActivityController<? extends Activity> existing = stack.get(i);
                existing.newIntent(intent);
                existing.restart().resume();
                out("activity: " + cls.getName() + " (again)");
                return;
            }
        }
        if (current() != null && !current().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        requestCodes.add(requestCode);
        intents.add(intent);
        out("activity: " + cls.getName());
    }

    /** An intent for another app: the camera and the gallery hand back the picture the start was given. */
    private void external(Intent intent, int requestCode) throws Exception {
        String action = intent.getAction();
        String picture = System.getProperty("app.picture", "");
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
        boolean gallery = Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);
        out("external: " + intent);
        if ((!camera && !gallery) || requestCode < 0 || current() == null) {
            return;
        }
        if (picture.isEmpty()) {
            shadowOf(current()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent data = new Intent();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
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

    /** Prints the current screen: the activity and the dialog on top, with their visible texts, and new toasts. */
    public void dump() {
        if (!print) {
            return;
        }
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
    }

    private void texts(View view) {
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
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /** Saves a PNG of the current screen, with the dialog on top if one shows. */
    public void screenshot(String file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File out = new File(file).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out("screenshot: " + out);
    }

    /** Ends every activity left, top first. */
    public void close() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    private void out(String line) {
        if (print) {
            System.out.println(line);
        }
    }
}
