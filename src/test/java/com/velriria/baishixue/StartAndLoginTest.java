/*
 * Tests the start routing and login. MainActivity finishes and opens login when the preferences
 * hold no login id, and stays when they hold one. A successful login stores the user's id and user
 * bean. A missing or wrong password keeps the user on the login screen and stores nothing.
 */
package com.velriria.baishixue;

import android.app.Activity;

import com.jarhead.common.commonutils.SPHelper;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.ui.main.activity.LoginActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, and logging in. */
public class StartAndLoginTest extends AppTestCase {

    @Test
    public void startShowsLoginWhenLoggedOutAndMainWhenLoggedIn() {
        // With empty preferences the main activity finishes itself during setup and starts
        // LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);

        // Writing a login id straight into the preferences is enough for the main screen to stay
        // and start nothing.
        SPHelper.putString(RuntimeEnvironment.getApplication(), "login_id", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(screen(main).contains("我的"));
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() {
        MainActivity main = startLoggedIn("13800000001", "123456");
        assertFalse(main.isFinishing());
        // The stored id must be the one in the second user row of the server.
        assertEquals(server.table("user").getJSONObject(1).getString("id"), sp("login_id"));
        assertEquals("1", BaiShiXueApplication.getInstance().getUserBean().getUse_type());
    }

    @Test
    public void wrongPasswordOrEmptyFieldKeepsTheUserOnLogin() {
        // The login screen is the one the logged-out main activity starts.
        Activity login = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        type(login, R.id.etPhone, "13800000000");
        click(login, R.id.tvLogin);
        // The empty-password check is read at once, with no wait, since it comes before any
        // request. The wrong password below is rejected by the server, so its toast is awaited.
        assertEquals("请输入密码", toast());

        type(login, R.id.etPwd, "wrong");
        click(login, R.id.tvLogin);
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the login id an empty string.
        assertEquals("", sp("login_id"));
    }
}
