/*
 * Base class for Robolectric tests. Before each test it starts a fresh BackendServer and points
 * the JVM's HTTP and HTTPS proxy properties at it, so the app's requests reach that server; after
 * each test it stops the server. The static helpers drive the UI synchronously. waitUntil pumps
 * the main looper until a condition holds, click and type act on views, and next builds whatever
 * activity was started last. texts and screen flatten the visible view tree into newline-separated
 * text that assertions can search. startLoggedIn chains these helpers to go from the launcher,
 * through login, to the main screen.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jarhead.common.commonutils.SPHelper;
import com.velriria.baishixue.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helper: a fresh backend stand-in per test, reached through the proxy setting, and ways to wait and click. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Assigned anew in startServer before each test. Subclasses read and edit its tables directly
     * to seed or change what the app fetches.
     */
    protected BackendServer server;

    @Before
    public void startServer() {
        // The port is read back through getPort below rather than fixed here.
        server = BackendServer.start(0);
        // Clients that honour the standard proxy properties then send requests to the local
        // server, whatever host the app names. The properties stay set on the JVM until the next
        // test overwrites them.
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", String.valueOf(server.getPort()));
        }
    }

    @After
    public void stopServer() {
        // Stops this test's server, so the next test's startServer begins with a new one.
        server.stop();
    }

    /** Runs the main looper, with short sleeps, until the condition holds (answers arrive through a Handler post). */
    public static void waitUntil(Callable<Boolean> condition) {
        // A fixed deadline of 15 seconds. A condition that is still false by then fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling before each check runs whatever was posted since the last pass. The 20 ms
                // sleep then gives background threads time to post more.
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition, or an interrupt during the sleep, becomes an
            // assertion failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and idles, so that ButterKnife's debouncer lets the next click through. */
    public static void click(View view) {
        // performClick returns false when no listener handled the click, so a view without click
        // handling fails here instead of silently doing nothing.
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so two calls to next need two
        // started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started by " + from);
        try {
            // The class is loaded by name from the intent's component and built with that same
            // intent, so the extras reach it; setup takes the activity through create, start and
            // resume.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast is compared. An equal text shown earlier no longer counts
                // once another toast follows, which is why callers reset toasts before waiting for
                // a repeated one.
                return text.equals(toast());
            }
        });
    }

    /** All texts of the visible views below the given one, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Views that are gone or invisible are skipped, together with everything below them.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty TextView falls back to its hint, so empty form fields still contribute the
            // text they ask for.
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) sb.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            // The walk is depth first, with children in index order, so the text order follows the
            // layout tree; tests rely on this to check row order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    public static String screen(Activity activity) {
        // Starting from the decor view also takes in the title bar along with the content views.
        return texts(activity.getWindow().getDecorView());
    }

    /** Starts the app as a user would: the launcher, then the login screen, then the main screen. */
    public MainActivity startLoggedIn(String phone, String password) {
        // Building MainActivity is expected to start the login screen at once; next fails the test
        // if nothing was started.
        final Activity login = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, password);
        click(login, R.id.tvLogin);
        // Login answers asynchronously. peek waits for the started activity without removing it,
        // so the next call below still finds it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        return next(login);
    }

    public static String sp(String key) {
        // Reads the value the app has stored under this key in its shared preferences.
        return SPHelper.getString(RuntimeEnvironment.getApplication(), key);
    }
}
