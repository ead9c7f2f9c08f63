/*
 * Launches LoginActivity in Robolectric and steps through the login by hand, printing each
 * screen's visible text by walking its view tree. Robolectric only records started activities, so
 * step builds the next one from the recorded intent, or reports a new dialog, while idling the
 * main looper.
 */
package com.cyrira.ysrbimaekycwea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrira.ysrbimaekycwea.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/* The README's start, not a test (surefire runs it only when named with -Dtest=StartApp): does the host's part for
 * the launcher activity, LoginActivity, against the stand-in server already listening (python3 stubs/server.py).
 * -Dmobile=... types a mobile number and taps the button, -Dotp=... then types the OTP that the server printed.
 * Prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
        String mobile = System.getProperty("mobile"), otp = System.getProperty("otp");
        // With no mobile number given, only the login screen is printed.
        if (mobile == null) return;
        ((TextView) screen.findViewById(R.id.mobilenumber_et)).setText(mobile);
        screen.findViewById(R.id.loginlayout).performClick();
        screen = step(screen);
        // Stops unless an OTP was given and the new screen has OTP boxes; when a dialog appears,
        // step returns the login screen, which has none.
        if (otp == null || screen.findViewById(R.id.firstdigitet) == null) return;
        int[] digits = {R.id.firstdigitet, R.id.seconddigitet, R.id.thriddigitet, R.id.fouthdigitet, R.id.fifthdigitet, R.id.sixthdigitet};
        // Typing stops at six digits or at the OTP's length, whichever is shorter.
        for (int i = 0; i < 6 && i < otp.length(); i++) ((TextView) screen.findViewById(digits[i])).setText(otp.substring(i, i + 1));
        screen.findViewById(R.id.oklayout).performClick();
        step(screen);
    }

    /* Runs the screen's work until it opens the next screen or shows a dialog, and prints that. */
    private static Activity step(Activity screen) throws Exception {
        // Counted before the wait, so only a dialog shown after this call counts as a result.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Polls for up to 15 seconds, sleeping 50 ms between rounds so background work has time to
        // post its results.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Runs everything posted to the main looper so far.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component name are skipped; only explicit ones can be built into
            // an activity here.
            if (next != null && next.getComponent() != null) {
                // The recorded intent is passed on, so the new screen reads the same extras.
                Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                print(opened.getWindow().getDecorView(), opened.getClass().getSimpleName());
                return opened;
            }
            if (ShadowDialog.getShownDialogs().size() > dialogs) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                print(dialog.getWindow().getDecorView(), "dialog on " + screen.getClass().getSimpleName());
                return screen;
            }
        }
        System.out.println("(nothing happened in 15 s: is the stand-in server running?)");
        return screen;
    }

    private static void print(View view, String title) {
        if (title != null) System.out.println("== " + title);
        // Invisible or gone views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text, else the hint in parentheses, else nothing; buttons and edit boxes
            // print too, since they are TextViews.
            String shown = text.length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            // A view with an id is tagged with its resource entry name, such as [mobilenumber_et].
            String name = view.getId() == View.NO_ID ? "" : "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
            if (!shown.isEmpty()) System.out.println("  " + name + shown);
        }
        if (view instanceof ViewGroup) {
            // Children get a null title, so only the root prints a heading.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), null);
        }
    }
}
