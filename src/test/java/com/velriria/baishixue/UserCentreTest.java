/*
 * Tests the "mine" and customer-service tabs of MainActivity and the settings, messages, feedback
 * and favourites screens reached from the "mine" menu. Most tests begin with mine(), then call
 * menu(), which scrolls the menu RecyclerView to a title and taps it; tap() climbs from the
 * matching TextView to its nearest clickable ancestor. Results are checked through intents queued
 * on shadowOf(...), values saved and read back with sp(), and rows in the server's tables, which
 * tests also edit to set up cases. The share test reads static lists on Tencent, WXAPIFactory and
 * WeiboShareSDK, which it clears first.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.SPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jarhead.common.commonwidget.slide.SwipeMenuListView;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.velriria.baishixue.ui.main.activity.LoginActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;
import com.velriria.baishixue.ui.main.fragment.KeFuFragment;
import com.velriria.baishixue.ui.main.fragment.MineFragment;
import com.velriria.baishixue.ui.usercenter.activity.CollectActivity;
import com.velriria.baishixue.ui.usercenter.activity.EditPwdActivity;
import com.velriria.baishixue.ui.usercenter.activity.FeedBackActivity;
import com.velriria.baishixue.ui.usercenter.activity.MsgActivity;
import com.velriria.baishixue.ui.usercenter.activity.MsgInfoActivity;
import com.velriria.baishixue.ui.usercenter.activity.SettingActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" and customer-service tabs, password, logout, share, messages, feedback. */
public class UserCentreTest extends AppTestCase {

    /**
     * Returns the root view of the first attached fragment of class cls. Null entries in the
     * fragment list are skipped, because isInstance(null) is false. If nothing matches, the test
     * fails here instead of getting null back.
     */
    static View tab(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Logs in and opens the "mine" tab, once user_info has filled the name in. */
    MainActivity mine(String phone, final String name) {
        final MainActivity main = startLoggedIn(phone, "123456");
        click(main, R.id.tvMine);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(tab(main, MineFragment.class)).contains(name);
            }
        });
        return main;
    }

    /**
     * Depth-first, in child order: returns the first TextView whose whole text equals text, or
     * null. A partial match does not count.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around the text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    @SuppressWarnings("unchecked")
    static List<String> titles(MainActivity main) {
        // The adapter's data holds only the menu titles; the header row is not part of it.
        return ((BaseQuickAdapter<String, ?>) ((RecyclerView) tab(main, MineFragment.class).findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** Scrolls the menu row into view (after the header) and taps it. */
    static void menu(MainActivity main, String title) {
        RecyclerView list = (RecyclerView) tab(main, MineFragment.class).findViewById(R.id.recyclerView);
        // Adds 1 for the header at adapter position 0, so a title at data index 3 is scrolled to
        // position 4.
        list.scrollToPosition(titles(main).indexOf(title) + 1);
        // Idling lays out the scrolled-to row so find can reach it.
        idle();
        tap(list, title);
    }

    static void waitText(final View v, final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(v).contains(text);
            }
        });
    }

    JSONObject user(int i) {
        return server.table("user").getJSONObject(i);
    }

    @Test
    public void mineTabShowsTheUserAndSavesNameAndAvatar() throws Exception {
        MainActivity main = mine("13800000000", "张小明");
        View mine = tab(main, MineFragment.class);
        // The menu depends on the user: this user's list has no "管理", which the user logged in on
        // 13800000004 does show.
        assertEquals(Arrays.asList("收藏", "分享", "消息", "设置", "意见反馈", "退出软件"), titles(main));

        click(mine.findViewById(R.id.tvName));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("小明同学");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("修改成功");
        assertEquals("小明同学", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        click(mine.findViewById(R.id.tvName));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("  ");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("昵称不能为空");
        assertEquals("小明同学", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());

        // Writes a real 4×4 PNG into the cache dir, so the path handed back by the picker points
        // at an existing file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(mine.findViewById(R.id.image));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> result = new ArrayList<>();
        result.add(png.getPath());
        // Stands in for the picker: the chosen paths come back as a string list under the "result"
        // extra.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !sp("headpic").isEmpty();
            }
        });
        // The upload's returned path is saved both locally and on user row 0, and the earlier
        // rename is also stored there.
        assertTrue(sp("headpic").startsWith("Public/Uploads/u"));
        assertEquals(sp("headpic"), user(0).getString("use_headpic"));
        assertEquals("小明同学", user(0).getString("use_username"));
    }

    @Test
    public void manageBeforeApprovalSaysNotApproved() {
        MainActivity main = mine("13800000004", "新店店主");
        menu(main, "管理");
        assertEquals("审核还未通过", toast());
        // Reading the toast and the intent queue right away checks that no screen was opened.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecksTheOldOneAndLoginUsesTheNew() {
        MainActivity main = mine("13800000000", "张小明");
        menu(main, "设置");
        SettingActivity setting = next(main);
        click(setting, R.id.tvEditPwd);
        EditPwdActivity edit = next(setting);
        type(edit, R.id.etPwd, "000000");
        type(edit, R.id.etNewPwd, "654321");
        type(edit, R.id.etNewPwdR, "654321");
        click(edit, R.id.tvRegister);
        waitForToast("原密码错误");
        // A wrong old password keeps the screen open and leaves the stored password unchanged.
        assertFalse(edit.isFinishing());

        type(edit, R.id.etPwd, "123456");
        click(edit, R.id.tvRegister);
        waitForToast("密码修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("654321", user(0).getString("use_password"));

        // Empties the saved login_id before startLoggedIn is tried with the new password.
        SPHelper.putString(RuntimeEnvironment.getApplication(), "login_id", "");
        assertFalse(startLoggedIn("13800000000", "654321").isFinishing());
    }

    /**
     * Opens the logout confirmation from the menu and checks its text before returning it.
     */
    Dialog logoutDialog(MainActivity main) {
        menu(main, "退出软件");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确认退出吗？"));
        return dialog;
    }

    @Test
    public void logoutClearsTheLoginClosesScreensAndShowsLogin() {
        MainActivity main = mine("13800000000", "张小明");
        Dialog dialog = logoutDialog(main);
        tap(dialog.getWindow().getDecorView(), "确认");
        assertEquals("", sp("login_id"));
        assertEquals("", sp("user_json"));
        assertTrue(main.isFinishing());
        // Logout empties both saved keys, finishes MainActivity and queues LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingLogoutKeepsTheUserLoggedIn() {
        MainActivity main = mine("13800000000", "张小明");
        Dialog dialog = logoutDialog(main);
        tap(dialog.getWindow().getDecorView(), "取消");
        assertFalse(dialog.isShowing());
        assertEquals("1", sp("login_id"));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheAppToEachOfTheFiveTargets() {
        // These static lists outlive a single test, so they are cleared first. The expected totals
        // are two QQ shares (friend, zone), two WeChat requests (session, then timeline) and one
        // Weibo request.
        Tencent.shared.clear();
        WXAPIFactory.sent.clear();
        WeiboShareSDK.shared.clear();
        MainActivity main = mine("13800000000", "张小明");
        for (String target : new String[]{"QQ好友", "QQ空间", "微信好友", "朋友圈", "微博"}) {
            // The menu is reopened for every target, because each tap closes the sheet.
            menu(main, "分享");
            Dialog sheet = ShadowDialog.getLatestDialog();
            tap(sheet.getWindow().getDecorView(), target);
            assertFalse(sheet.isShowing());
        }
        // Only the last toast is checked, once after all five taps.
        assertEquals("分享成功", toast());
        assertEquals(2, Tencent.shared.size());
        assertEquals("拜师学", Tencent.shared.get(0).getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(2, WXAPIFactory.sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.sent.get(0)).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.sent.get(1)).scene);
        assertEquals("http://www.app-server.example/index.php/Api/download",
                ((SendMultiMessageToWeiboRequest) WeiboShareSDK.shared.get(0)).multiMessage.mediaObject.actionUrl);
    }

    @Test
    public void messagesListDeleteOnSwipeAndOpenOne() {
        MainActivity main = mine("13800000000", "张小明");
        menu(main, "消息");
        MsgActivity msg = next(main);
        final ListView list = (ListView) msg.findViewById(R.id.lvMsg);
        waitText(list, "购票成功");
        // Swiping row 0 open and tapping its delete button must take the count from 3 to 2, remove
        // the row from the server's message table and remove it from the screen.
        assertEquals(3, list.getCount());
        ((SwipeMenuListView) list).smoothOpenMenu(0);
        click(find(list.getChildAt(0), "删除"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == 2;
            }
        });
        assertFalse(server.table("message").toString().contains("购票成功"));
        assertFalse(texts(list).contains("购票成功"));

        // After the delete, row 0 holds what was the second message.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MsgInfoActivity info = next(msg);
        waitText(info.getWindow().getDecorView(), "报名成功");
        assertEquals("您已成功报名钱塘青少年钢琴大赛。", ((TextView) info.findViewById(R.id.tvInfo)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tvTime)).getText().toString().startsWith("2024-06-0"));
    }

    @Test
    public void feedbackSendsTheTextAndNothingWhenEmpty() {
        MainActivity main = mine("13800000000", "张小明");
        menu(main, "意见反馈");
        FeedBackActivity feedback = next(main);
        click(feedback, R.id.tvSubmit);
        idle();
        assertEquals(0, server.table("feedback").size());
        type(feedback, R.id.etContent, "希望增加更多考级信息");
        click(feedback, R.id.tvSubmit);
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加更多考级信息", server.table("feedback").getJSONObject(0).getString("fee_content"));
        assertEquals("1", server.table("feedback").getJSONObject(0).getString("uid"));
    }

    /** True if the chat row showing the text is an own message (item_right, with the avatar). */
    static boolean own(View list, String text) {
        // Climbs to the list's direct child, i.e. the whole chat row, and checks that row for an
        // avatar view.
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v.findViewById(R.id.ivHead) != null;
    }

    static void waitForRows(final RecyclerView list, final int n) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
        // Idling after the count matches lays out the new rows so find can see them.
        idle();
    }

    @Test
    public void customerServiceShowsTheConversationAndSends() {
        MainActivity main = startLoggedIn("13800000000", "123456");
        click(main, R.id.tvKeFu);
        View kefu = tab(main, KeFuFragment.class);
        final RecyclerView list = (RecyclerView) kefu.findViewById(R.id.recyclerView);
        waitForRows(list, 3);
        assertTrue(own(list, "你好，请问怎么报名比赛？"));
        assertFalse(own(list, "您好，在比赛详情页点击报名，填写信息并支付即可。"));

        ((EditText) kefu.findViewById(R.id.etContent)).setText("考级什么时候报名？");
        click(kefu.findViewById(R.id.tvSend));
        waitForRows(list, 4);
        list.scrollToPosition(3);
        idle();
        assertTrue(own(list, "考级什么时候报名？"));
        assertEquals("", ((EditText) kefu.findViewById(R.id.etContent)).getText().toString());
        // Three messages exist beforehand, so the one just sent is at index 3.
        JSONObject sent = server.table("information").getJSONObject(3);
        assertEquals("考级什么时候报名？", sent.getString("inf_content"));
        assertEquals("3", sent.getString("pid"));

        // The field is overwritten while the send is still in flight. The test expects the row to
        // show the text read at the click and the new draft "还有" to survive, so the field is
        // cleared when sending starts, not when the answer arrives.
        EditText input = (EditText) kefu.findViewById(R.id.etContent);
        input.setText("学费多少？");
        kefu.findViewById(R.id.tvSend).performClick();
        input.setText("还有");
        waitForRows(list, 5);
        list.scrollToPosition(4);
        idle();
        assertTrue(own(list, "学费多少？"));
        assertEquals("还有", input.getText().toString());
    }

    @Test
    public void favouritesRemovedElsewhereLeaveEachTabOnRefresh() {
        MainActivity main = mine("13800000000", "张小明");
        menu(main, "收藏");
        CollectActivity collect = next(main);
        ViewPager pager = (ViewPager) collect.findViewById(R.id.viewpager);
        // Each of the four pages starts with one favourite. Its rows are deleted on the server and
        // the page is refreshed, after which the list must be empty.
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            idle();
            // Pages are looked up by FragmentPagerAdapter's "android:switcher:<pager
            // id>:<position>" tag.
            View tab = collect.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i).getView();
            final BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter();
            waitUntil(() -> rows.getData().size() == 1);
            // type_id is the page index plus one: page 0 → "1", page 3 → "4".
            final String type = String.valueOf(i + 1);
            server.table("collection").removeIf(c -> ((JSONObject) c).getString("type_id").equals(type));
            ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
            waitUntil(() -> rows.getData().isEmpty());
        }
    }
}
