package com.velriria.baishixue;

import android.app.Activity;

import com.velriria.baishixue.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The start: `mvn -B test -Dtest=StartApp` runs the stand-in, points the app at it, launches the launcher and prints the screen. */
public class StartApp extends AppTestCase {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        if (shadowOf(activity).peekNextStartedActivity() != null) activity = next(activity);
        idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " (backend stand-in on 127.0.0.1:" + server.getPort() + ")");
        System.out.println(screen(activity));
    }
}
