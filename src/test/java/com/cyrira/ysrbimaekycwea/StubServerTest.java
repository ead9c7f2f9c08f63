/*
 * Base for Robolectric tests that run the app's real screens against a local Python server. Its
 * static block starts stubs/server.py once on a free port, waits for the server's start line in a
 * log file, and then stores the log path and base URL as system properties. The helpers tap views,
 * pick list and date values, read dialogs and move between activities, and they all wait through
 * waitFor, which runs posted main-thread work while background requests complete. login() chains
 * these helpers, reading the OTP that the server writes to its log.
 */
package com.cyrira.ysrbimaekycwea;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.ysrbimaekycwea.Activity.OtpActivity;
import com.cyrira.ysrbimaekycwea.Activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Starts stubs/server.py once per JVM, points ConfigUrl at it, and drives the app's own screens. */
public abstract class StubServerTest {
    static {
        // Runs only when no base URL has been set, so a base given on the command line skips
        // starting the server.
        if (System.getProperty("configurl.base") == null) {
            try {
                int port;
                // Binding port 0 makes the OS pick a free port, and the socket is closed so the
                // server can bind that port.
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                File log = File.createTempFile("stub-server", ".log");
                // Stderr is merged into the same log, so the start check and latestOtp read a
                // single file.
                Process server = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
                        .redirectErrorStream(true).redirectOutput(log).start();
                // The shutdown hook destroys the Python process when the JVM exits.
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                long end = System.currentTimeMillis() + 10000;
                // Rereads the whole log every 50 ms until the start line appears or 10000 ms have
                // passed.
                while (!new String(Files.readAllBytes(log.toPath())).contains("stand-in server on") && System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                }
                System.setProperty("stub.log", log.getPath());
                System.setProperty("configurl.base", "http://127.0.0.1:" + port + "/");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Rechecks the condition until it is true; each failed pass runs queued main-looper tasks and
     * sleeps 30 ms so other threads can move on, and the test fails with "timed out" after 20000
     * ms.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /* Waits for the activity to start the expected one (passing over system intents) and starts it as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains every recorded start, skipping intents with no component; the first intent
            // with a component must name the expected class, or the test fails.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    assertEquals(expected.getName(), i.getComponent().getClassName());
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The activity is built from the captured intent, so it receives the same extras, and
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }

    protected static String latestOtp(String mobile) throws Exception {
        // Searches the whole log with the mobile number placed in the pattern as written.
        Matcher m = Pattern.compile("OTP for " + mobile + ": (\\d{6})").matcher(new String(Files.readAllBytes(new File(System.getProperty("stub.log")).toPath())));
        String otp = null;
        while (m.find()) otp = m.group(1);
        return otp;
    }

    /* The text of view id in the latest shown dialog that has one; the dialog is dismissed. */
    protected static String dialogText(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from newest to oldest, and an empty TextView does not count, so the helper
            // waits until its text has been filled.
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) instanceof TextView
                        && ((TextView) shown.get(i).findViewById(id)).length() > 0) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        String text = ((TextView) found[0].findViewById(id)).getText().toString();
        // Once dismissed, the dialog no longer reports isShowing, so a later call cannot read it
        // again.
        found[0].dismiss();
        return text;
    }

    /* Waits for a row of the RecyclerView that shows text, then clicks its view clickId (0: the row itself). */
    protected static void clickRow(Activity activity, int recyclerId, String text, int clickId) {
        RecyclerView list = activity.findViewById(recyclerId);
        View[] row = new View[1];
        waitFor(() -> {
            // The list is measured and laid out on every pass because rows become children only
            // during layout, so only rows that fit in 1920 px are searched.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        (clickId == 0 ? row[0] : row[0].findViewById(clickId)).performClick();
    }

    /**
     * Substring match against any TextView in the subtree.
     */
    protected static boolean shows(View view, String text) {
        return first(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /* The first view in the tree below view (itself included) that matches. */
    private static View first(View view, Predicate<View> match) {
        // Depth-first and pre-order: the view is tested before its children, and a view that is
        // not a ViewGroup ends the search at that view.
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /* Taps the form field, then the item with text in the popup list that it opens (once its data has come). */
    protected static void pick(Activity activity, int fieldId, String text) {
        View[] item = new View[1];
        waitFor(() -> {
            try {
                // Popup lists are found through the global list of root windows, read by
                // reflection, because they are not tracked as dialogs; the list is copied before
                // it is iterated.
                Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                Field views = global.getClass().getDeclaredField("mViews");
                views.setAccessible(true);
                for (View root : new ArrayList<View>((List<View>) views.get(global))) {
                    // Skips hidden windows and those with a type below FIRST_SUB_WINDOW, which
                    // include activity windows, so only popup-type windows are searched.
                    if (((WindowManager.LayoutParams) root.getLayoutParams()).type < WindowManager.LayoutParams.FIRST_SUB_WINDOW
                            || !root.isShown()) continue;
                    ListView list = (ListView) first(root, v -> v instanceof ListView);
                    for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                        if (text.equals(list.getAdapter().getItem(i).toString())) {
                            // The clicked view is a fresh row built by the adapter, not the list's
                            // own child.
                            item[0] = list.getAdapter().getView(i, null, list);
                            return true;
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            // When no match is found, the field is tapped again on each pass, so the popup reopens
            // once its data has loaded.
            activity.findViewById(fieldId).performClick();
            return false;
        });
        item[0].performClick();
        // Checks that the field now shows exactly the chosen text.
        assertEquals(text, ((TextView) activity.findViewById(fieldId)).getText().toString());
    }

    /* Taps the field and sets the date picker that it opens. */
    protected static void pickDate(Activity activity, int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        // Expects the tap to have opened the date picker as the latest dialog. The month is
        // zero-based, as in DatePicker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK button.
        ShadowLooper.idleMainLooper();
    }

    /* Clicks view id in the latest shown dialog that has it. */
    protected static void clickInDialog(int id) {
        waitFor(() -> {
            // Clicks in the first showing dialog, in shown order, that contains the id.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    dialog.findViewById(id).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Returns its argument so calls can be chained.
     */
    protected static <T extends Activity> T click(T activity, int id) {
        activity.findViewById(id).performClick();
        return activity;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /* Logs in from LoginActivity as the seed's first volunteer and returns the HomeActivity that opens. */
    protected static Activity login() throws Exception {
        // The number must match a volunteer known to the server. The code is read only after
        // OtpActivity has started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobilenumber_et, "9876543210");
        click(login, R.id.loginlayout);
        OtpActivity otp = next(login, OtpActivity.class);
        String code = latestOtp("9876543210");
        int[] digits = {R.id.firstdigitet, R.id.seconddigitet, R.id.thriddigitet, R.id.fouthdigitet, R.id.fifthdigitet, R.id.sixthdigitet};
        // Puts one digit of the six-digit code into each box, in order.
        for (int i = 0; i < 6; i++) type(otp, digits[i], code.substring(i, i + 1));
        click(otp, R.id.oklayout);
        return next(otp, com.cyrira.ysrbimaekycwea.Activity.HomeActivity.class);
    }
}
