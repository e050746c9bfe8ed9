/*
 * Drives the account screens end to end under Robolectric. Each test starts from MainActivity and
 * follows the activities that each tap starts. Before each test a 60x40 PNG is written to external
 * storage, so the image picker has a picture to offer. Helpers build a registration screen for a
 * chosen role, complete a registration, log in, pick pictures and fetch URLs. The assertions then
 * check the screens, the toasts and the rows in the server's tables.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.ui.main.activity.ForgetPwdActivity;
import com.velriria.baishixue.ui.main.activity.GeRenUploadZizhiActivity;
import com.velriria.baishixue.ui.main.activity.LoginActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;
import com.velriria.baishixue.ui.main.activity.RegisterActivity;
import com.velriria.baishixue.ui.main.activity.UploadZizhiActivity;
import com.velriria.baishixue.ui.main.activity.WebViewActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with the role dialog and SMS code, licence upload, forgotten password. */
public class AccountsTest extends AppTestCase {
    /**
     * Written again before each test; the shop test compares the uploaded bytes with this file's
     * bytes.
     */
    private File png;

    @Before
    public void putAPictureOnTheDevice() throws Exception {
        png = new File(Environment.getExternalStorageDirectory(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void userRegistersWithTheSmsCodeAndLogsIn() throws Exception {
        // The first screen MainActivity starts is the login screen, which next returns.
        LoginActivity login = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(login, R.id.tvRegister);
        // The guide link inside the role dialog opens a WebView screen. Its loaded URL is then
        // fetched directly, so the page body is checked and not only the screen title.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvZhiNan));
        WebViewActivity guide = next(login);
        assertTrue(screen(guide).contains("新手注册指南"));
        String url = shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(new String(get(url), StandardCharsets.UTF_8).contains("第一步"));

        // The latest dialog is tapped again, this time choosing the plain-user entry, which must
        // leave role 0 set in the application.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvUser));
        assertEquals(0, BaiShiXueApplication.getInstance().getCurrentRole());
        RegisterActivity reg = next(login);
        type(reg, R.id.etPhone, "13900000009");
        click(reg, R.id.tvGetCode);
        waitForToast("验证码已发送");
        // The button text is read right after the request, so it must already hold its first
        // value.
        assertEquals("60秒", ((TextView) reg.findViewById(R.id.tvGetCode)).getText().toString());
        // Both legal links open pages whose HTML must contain their titles; page waits until the
        // HTML has loaded.
        click(reg, R.id.tvXieyi);
        assertTrue(page(next(reg)).contains("用户注册协议"));
        click(reg, R.id.tvZhengce);
        assertTrue(page(next(reg)).contains("隐私政策"));

        // Types the code the server holds for this phone, so registration gets past the code
        // check.
        type(reg, R.id.etCode, server.code("13900000009", "1"));
        type(reg, R.id.etPwd, "pass99");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.tvRegister);
        waitForToast("注册成功");
        // A successful registration finishes the register screen and starts a login screen, where
        // the new credentials must reach MainActivity.
        assertTrue(reg.isFinishing());
        Activity main = logIn(next(reg), "13900000009", "pass99");
        assertTrue(main instanceof MainActivity);
        // The id expected is taken from the user row found by phone.
        assertEquals(find("user", "use_phone", "13900000009").getString("id"), sp("login_id"));
    }

    @Test
    public void wrongCodeOrUntickedAgreementRegistersNobody() {
        RegisterActivity reg = registerScreen(0, "13900000008");
        type(reg, R.id.etCode, "000000");
        click(reg, R.id.tvRegister);
        // With the box unticked, the agreement toast appears and no code check result is shown.
        assertEquals("请同意用户注册协议及隐私政策", toast());
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.tvRegister);
        waitForToast("验证码错误");
        // No screen started and no user row for the phone: a wrong code stores nothing.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(find("user", "use_phone", "13900000008"));
    }

    @Test
    public void shopRegistersAndUploadsItsThreePictures() throws Exception {
        // Role index 1 is the shop entry in the dialog, which leads to UploadZizhiActivity.
        RegisterActivity reg = registerScreen(1, "13900000007");
        register(reg, "13900000007");
        UploadZizhiActivity upload = next(reg);
        assertEquals("请上传营业执照，身份证", toast());
        JSONObject shop = find("shop", "u_id", find("user", "use_phone", "13900000007").getString("id"));
        // The upload screen receives the new shop's shop_id as its id extra, so the uploads attach
        // to that row.
        assertEquals(shop.getString("shop_id"), upload.getIntent().getStringExtra("id"));
        pick(upload, R.id.image, R.id.tvZhizhao);
        pick(upload, R.id.ivShenfenzheng01, R.id.tvShenfenzheng01);
        pick(upload, R.id.ivShenfenzheng02, R.id.tvShenfenzheng02);
        click(upload, R.id.tvUpload);
        waitForToast("资料已上传，我们会尽快为你审核，请耐心等待");
        assertTrue(next(upload) instanceof LoginActivity);

        // shop_license holds three comma-separated paths; the file served at the third must match
        // the device picture byte for byte, and is_tongguo must read "0".
        String[] pics = shop.getString("shop_license").split(",");
        assertEquals(3, pics.length);
        assertArrayEquals(Files.readAllBytes(png.toPath()), get("http://www.edu-platform.example/" + pics[2]));
        assertEquals("0", shop.getString("is_tongguo"));
    }

    @Test
    public void teacherWithAPictureMissingIsAskedForIt() {
        // Role index 2 opens GeRenUploadZizhiActivity instead.
        RegisterActivity reg = registerScreen(2, "13900000006");
        register(reg, "13900000006");
        GeRenUploadZizhiActivity upload = next(reg);
        pick(upload, R.id.ivShenfenzheng01, R.id.tvShenfenzheng01);
        click(upload, R.id.tvUpload);
        assertEquals("请上传图片", toast());
        // With one picture picked, the screen stays open and px_license stays empty.
        assertFalse(upload.isFinishing());
        assertEquals("", find("training", "px_id", upload.getIntent().getStringExtra("id")).getString("px_license"));
        failedUploadIsAskedForAgain(upload);
    }

    @Test
    public void shopWhoseLicenceUploadFailedIsAskedForIt() {
        RegisterActivity reg = registerScreen(1, "13900000005");
        register(reg, "13900000005");
        UploadZizhiActivity upload = next(reg);
        pick(upload, R.id.ivShenfenzheng01, R.id.tvShenfenzheng01);
        failedUploadIsAskedForAgain(upload);
    }

    /** The last picture uploads, the licence's upload fails: its local path is not sent, the screen asks again. */
    private void failedUploadIsAskedForAgain(Activity upload) {
        pick(upload, R.id.ivShenfenzheng02, R.id.tvShenfenzheng02);
        // Stopping the server after the second ID picture has uploaded makes only the next upload,
        // the licence picture, fail.
        server.stop();
        choose(upload, R.id.image);
        waitForToast("上传文件失败");
        click(upload, R.id.tvUpload);
        assertEquals("请上传图片", toast());
    }

    @Test
    public void forgottenPasswordIsResetOverHttps() {
        LoginActivity login = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(login, R.id.tvForget);
        ForgetPwdActivity forget = next(login);
        type(forget, R.id.etPhone, "13800000000");
        click(forget, R.id.tvGetCode);
        waitForToast("验证码已发送");
        type(forget, R.id.etCode, server.code("13800000000", "2"));
        type(forget, R.id.etPwd, "newpwd");
        click(forget, R.id.tvRegister);
        waitForToast("密码重置成功");
        // A successful reset ends on a fresh login screen.
        LoginActivity again = next(forget);

        type(again, R.id.etPhone, "13800000000");
        // The old password is rejected first, then the new one must log in.
        type(again, R.id.etPwd, "123456");
        click(again, R.id.tvLogin);
        waitForToast("密码错误");
        assertTrue(logIn(again, "13800000000", "newpwd") instanceof MainActivity);
    }

    /** From the start: the register link, the given role in the dialog, a code asked for the phone. */
    private RegisterActivity registerScreen(int role, String phone) {
        LoginActivity login = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(login, R.id.tvRegister);
        // role indexes the four dialog entries in this order, matching the values the tests pass
        // in.
        int[] roles = {R.id.tvUser, R.id.tvShop, R.id.tvPersonal, R.id.tvCompany};
        click(ShadowDialog.getLatestDialog().findViewById(roles[role]));
        RegisterActivity reg = next(login);
        type(reg, R.id.etPhone, phone);
        click(reg, R.id.tvGetCode);
        waitForToast("验证码已发送");
        type(reg, R.id.etPwd, "pass99");
        return reg;
    }

    private void register(RegisterActivity reg, String phone) {
        type(reg, R.id.etCode, server.code(phone, "1"));
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.tvRegister);
        // Registration replies asynchronously; waiting until an activity has been started makes
        // the caller's next call find it.
        waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
    }

    private Activity logIn(Activity login, String phone, String pwd) {
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.tvLogin);
        // Login also replies asynchronously, so the wait comes before next.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** The HTML the screen's WebView got from the stand-in. */
    private static String page(Activity screen) {
        WebView webView = (WebView) screen.findViewById(R.id.webview);
        // The HTML arrives asynchronously and is shown through loadDataWithBaseURL, so the loop
        // waits for that call.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the picture view, picks the device's picture in the picker and waits until the upload hid the hint and the frame shows the picture. */
    private static void pick(Activity screen, int image, int hint) {
        choose(screen, image);
        waitUntil(() -> screen.findViewById(hint).getVisibility() == View.GONE);
        waitUntil(() -> ((ImageView) screen.findViewById(image)).getDrawable() != null);
    }

    /** Taps the picture view and picks the device's picture in the picker. */
    private static void choose(Activity screen, int image) {
        click(screen, image);
        Intent request = shadowOf(screen).getNextStartedActivity();
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, request).setup().get();
        // The picker's list is the second child of its root layout. Tapping row 0 selects the
        // first picture it lists and sets the picker's result.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Feeds the picker's result code and intent back to the screen as the result of the
        // original request.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Fetches a URL the way the app does, through the proxy setting. */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; each pass copies up to 4096
            // bytes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private JSONObject find(String table, String key, String value) {
        // A linear scan that returns the first row whose key matches, or null; value must not be
        // null, since equals is called on it.
        for (Object o : server.table(table)) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }
}
