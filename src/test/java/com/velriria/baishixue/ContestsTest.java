/*
 * Drives the app from login through the two category home screens (entered from tvBiSai and
 * tvKaoji), their list screens, their detail screens and the sign-up form. What each screen shows
 * is checked against rows seeded in the BackendServer's tables. Some tests change those tables, or
 * stop the server, partway through, then trigger a refetch and check that the screen follows.
 * Lists are checked by laying the whole window out on a tall canvas and flattening its visible
 * text, which turns row presence and row order into string searches. Several static helpers
 * defined here are also imported by PaymentTest.
 */
package com.velriria.baishixue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriria.baishixue.ui.home.activity.BiSaiBaoMingActivity;
import com.velriria.baishixue.ui.home.activity.BiSaiInfoActivity;
import com.velriria.baishixue.ui.home.activity.BiSaiListActivity;
import com.velriria.baishixue.ui.home.activity.HomeBiSaiActivity;
import com.velriria.baishixue.ui.home.activity.KaojiInfoActivity;
import com.velriria.baishixue.ui.home.activity.KaojiListActivity;
import com.velriria.baishixue.ui.home.activity.PayOrderActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;
import com.velriria.baishixue.ui.usercenter.activity.CollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Contest and exam homes, lists, details, and signing up for a contest. */
public class ContestsTest extends AppTestCase {

    @Test
    public void contestHomeOpensAListThatSortsAndNarrows() {
        // openHome checks that the screen is a HomeBiSaiActivity and waits until the given section
        // header has loaded.
        Activity home = openHome(R.id.tvBiSai, "精选比赛");
        waitForRow(home, "江南少儿合唱节");
        assertTrue(shows(home, "火热报名中"));
        assertEquals("比赛", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        clickRow(home, "音乐比赛");
        BiSaiListActivity list = next(home);
        waitForRow(list, "青少年钢琴公开赛浙江赛区");
        // Compares the positions of two rows in the flattened text to check the order the list
        // first arrived in.
        assertTrue(texts(layout(list)).indexOf("江南少儿合唱节") < texts(layout(list)).indexOf("青少年钢琴公开赛浙江赛区"));

        // tvSecond changes the sort. The wait passes once the two rows have swapped places in the
        // rebuilt list.
        click(list, R.id.tvSecond);
        waitUntilOrder(list, "青少年钢琴公开赛浙江赛区", "江南少儿合唱节");

        click(list, R.id.tvFirst);
        // tvFirst opens the category popup. pick chooses a parent entry and then a child entry,
        // and asserts that the popup has closed.
        pick("器乐比赛", "小提琴比赛");
        waitUntil(gone(list, "钱塘青少年钢琴大赛"));
        // The chosen child's name replaces the tvFirst label.
        assertEquals("小提琴比赛", ((TextView) list.findViewById(R.id.tvFirst)).getText().toString());
        assertTrue(shows(list, "西湖杯小提琴邀请赛"));

        // Removes index 1 of the server's bisai table, asserted to be the row with bs_id 2. The
        // next query under the same filter then finds nothing, so the list falls back to its empty
        // text.
        assertEquals("2", ((JSONObject) server.table("bisai").remove(1)).getString("bs_id"));
        // Clicking a sort tab again refetches with the current filter, which makes the server-side
        // removal visible.
        click(list, R.id.tvSecond);
        waitUntil(gone(list, "西湖杯小提琴邀请赛"));
        assertTrue(shows(list, "暂无数据"));
    }

    @Test
    public void examHomeOpensAPagedListThatNarrows() {
        Activity home = openHome(R.id.tvKaoji, "权威机构");
        waitForRow(home, "东海音乐学院声乐考级考点");
        assertTrue(shows(home, "寒假考期"));
        assertEquals("考级", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        clickRow(home, "音乐考级");
        KaojiListActivity list = next(home);
        waitForRow(list, "国际音乐考级杭州考区");
        // The first page stops short of this row.
        assertTrue(!shows(list, "北方音乐学院声乐考级"));

        // Asks for the next page, which appends this row to the list.
        loadMore(list);
        waitForRow(list, "北方音乐学院声乐考级");

        click(list, R.id.tvFirst);
        pick("声乐考级", "美声考级");
        waitUntil(gone(list, "钱塘钢琴考级中心"));
        assertTrue(shows(list, "东海音乐学院声乐考级考点") && shows(list, "北方音乐学院声乐考级"));

        // Removes index 5 before index 2 so that index 2 still points at the row with kj_id 3.
        // Removing index 2 first would shift kj_id 6 down to index 4.
        assertEquals("6", ((JSONObject) server.table("kaoji").remove(5)).getString("kj_id"));
        assertEquals("3", ((JSONObject) server.table("kaoji").remove(2)).getString("kj_id"));
        click(list, R.id.tvSecond);
        waitUntil(gone(list, "东海音乐学院声乐考级考点"));
        // Checks for the empty text and for the absence of the second removed row, so a list that
        // kept stale rows would fail.
        assertTrue(shows(list, "暂无数据") && !shows(list, "北方音乐学院声乐考级"));
    }

    @Test
    public void homeRefreshWithoutNetworkSaysSoAndCanBeRepeated() {
        MainActivity main = startLoggedIn("13800000000", "123456");
        click(main, R.id.tvBiSai);
        Activity contests = next(main);
        waitForRow(contests, "精选比赛");
        // Both home screens are started from the same main activity, and each click adds one
        // intent, so next picks them up in click order.
        click(main, R.id.tvKaoji);
        Activity exams = next(main);
        waitForRow(exams, "权威机构");
        // With the server stopped, requests sent through the proxy fail, so each pull-to-refresh
        // should end in the failure toast "获取失败".
        server.stop();
        for (Activity home : new Activity[]{contests, exams}) {
            for (int i = 0; i < 2; i++) {
                // Resetting first makes the second round wait for a new toast rather than finding
                // the one left by the first round.
                ShadowToast.reset();
                // Dragging from 200 down to 1500 is a downward pull, which asks for a refresh.
                drag(home, 200, 1500);
                waitForToast("获取失败");
            }
        }
    }

    @Test
    public void examListSortFlagsReachTheStandIn() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.2050);
        here.setLatitude(30.2050);
        // Grants the location permission and sets a last known GPS fix, so the app gets a location
        // back when it asks for one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity home = openHome(R.id.tvKaoji, "权威机构");
        waitForRow(home, "东海音乐学院声乐考级考点");
        clickRow(home, "音乐考级");
        KaojiListActivity list = next(home);
        waitForRow(list, "东海音乐学院声乐考级考点");
        assertTrue(texts(layout(list)).indexOf("东海音乐学院声乐考级考点") < texts(layout(list)).indexOf("钱塘钢琴考级中心"));

        click(list, R.id.tvSecond);
        waitUntilOrder(list, "钱塘钢琴考级中心", "东海音乐学院声乐考级考点");
        // A second click on tvSecond restores the earlier order, so this tab toggles between two
        // directions.
        click(list, R.id.tvSecond);
        waitUntilOrder(list, "东海音乐学院声乐考级考点", "钱塘钢琴考级中心");
        // tvThird applies a different sort, which is checked with another pair of rows.
        click(list, R.id.tvThird);
        waitUntilOrder(list, "国际音乐考级杭州考区", "江南音乐学院钢琴考级杭州考点");
    }

    @Test
    public void contestDetailCallsFavouritesAndOpensSignUp() {
        BiSaiInfoActivity info = openContest();
        String s = screen(info);
        for (String t : new String[]{"钱塘青少年钢琴大赛", "￥200", "￥260", "钱塘大剧院", "0571-89004001", "报名截止"}) {
            assertTrue(t + " in " + s, s.contains(t));
        }
        click(info, R.id.llPhone);
        // The phone row starts a dial intent whose data is a tel: URI built from the shown number.
        assertEquals("tel:0571-89004001", shadowOf(info).getNextStartedActivity().getData().toString());

        // Counting the collection rows first lets the check below require exactly one insert.
        int before = server.table("collection").size();
        click(info, R.id.llShoucang);
        waitForToast("收藏成功");
        assertTrue(screen(info).contains("已收藏"));
        assertEquals(before + 1, server.table("collection").size());
        // A separately built collection screen reads from the server, so the new favourite is
        // confirmed through the app as well as in the table.
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) collect.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitForRow(collect, "钱塘青少年钢琴大赛");

        click(info, R.id.tvBaoMing);
        // Sign-up is only checked by its intent here: the bs_id and name extras carry the contest
        // to the form.
        Intent signUp = shadowOf(info).getNextStartedActivity();
        assertEquals(BiSaiBaoMingActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("1", signUp.getStringExtra("bs_id"));
        assertEquals("钱塘青少年钢琴大赛", signUp.getStringExtra("name"));
    }

    @Test
    public void examDetailShowsTheBodyAndCalls() {
        Activity home = openHome(R.id.tvKaoji, "权威机构");
        waitForRow(home, "音乐家协会小提琴考级");
        clickRow(home, "音乐家协会小提琴考级");
        final KaojiInfoActivity info = next(home);
        // The detail body arrives after the screen opens, so this waits for text from the body
        // before reading anything else.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen(info).contains("一至十级");
            }
        });
        String s = screen(info);
        assertTrue(s, s.contains("音乐家协会小提琴考级") && s.contains("上城区清泰街18号") && s.contains("0571-89005002"));
        click(info, R.id.llPhone);
        assertEquals("tel:0571-89005002", shadowOf(info).getNextStartedActivity().getData().toString());
    }

    @Test
    public void signUpStoresTheFormAndOpensPayment() throws Exception {
        BiSaiBaoMingActivity form = openSignUp();
        fill(form);
        click(form, R.id.tvSubmit);
        waitUntil(started(form));
        PayOrderActivity pay = next(form);
        // The payment screen shows the contest name and the fee, as passed on from the form.
        assertTrue(screen(pay).contains("钱塘青少年钢琴大赛") && screen(pay).contains("￥200"));
        JSONObject row = last("baoming");
        // The id extra given to the payment screen equals the id of the newest baoming row, which
        // ties the payment to the stored form.
        assertEquals(row.getString("id"), pay.getIntent().getStringExtra("id"));
        // Joining the fields with bars lets one comparison check every stored field. Sex and
        // nation come from the dialog items chosen in fill, and the birthday comes from the date
        // picker.
        assertEquals("李小红|女|回族|2012-05-01|12|teacher_wx|钢琴|1", row.getString("name") + "|" + row.getString("sex") + "|"
                + row.getString("nation") + "|" + row.getString("birthday") + "|" + row.getString("age") + "|" + row.getString("tea_wx")
                + "|" + row.getString("cs_xiangmu") + "|" + row.getString("bs_id"));
        // The photo is stored as a path under Public/Uploads/, not as inline data.
        assertTrue(row.getString("headpic").startsWith("Public/Uploads/"));
    }

    @Test
    public void signUpWithoutBirthdayFieldOrPhotoShowsTheMessage() throws Exception {
        BiSaiBaoMingActivity form = openSignUp();
        int before = server.table("baoming").size();
        click(form, R.id.tvSubmit);
        // With nothing filled in, the birthday check fires before any other field is checked.
        assertEquals("请选择生日", toast());
        fill(form);
        // Clearing one text field after a full fill shows that an empty field blocks the submit
        // even when the birthday and photo are set.
        type(form, R.id.etTeacherWx, "");
        click(form, R.id.tvSubmit);
        assertEquals("请完善信息", toast());
        // Neither rejected submit added a row on the server.
        assertEquals(before, server.table("baoming").size());
    }

    // ---------- helpers ----------

    private Activity openHome(int entry, String header) {
        MainActivity main = startLoggedIn("13800000000", "123456");
        click(main, entry);
        Activity home = next(main);
        // Both the contest entry and the exam entry open this same activity class; they differ in
        // the data it loads.
        assertTrue(home instanceof HomeBiSaiActivity);
        waitForRow(home, header);
        return home;
    }

    private BiSaiInfoActivity openContest() {
        Activity home = openHome(R.id.tvBiSai, "精选比赛");
        waitForRow(home, "钱塘青少年钢琴大赛");
        clickRow(home, "钱塘青少年钢琴大赛");
        final BiSaiInfoActivity info = next(home);
        // Waits for the venue text, which appears only once the detail request has answered.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen(info).contains("钱塘大剧院");
            }
        });
        return info;
    }

    private BiSaiBaoMingActivity openSignUp() {
        BiSaiInfoActivity info = openContest();
        click(info, R.id.tvBaoMing);
        return next(info);
    }

    /** Fills every field but the photo's answer, picking sex, nation and birthday in their pickers. */
    private void fill(BiSaiBaoMingActivity form) throws Exception {
        // ids and values are parallel arrays: index i of one goes with index i of the other.
        int[] ids = {R.id.etName, R.id.etAge, R.id.etIdCardNo, R.id.etPhone, R.id.etMail, R.id.etWx, R.id.etTeacherName,
                R.id.etTeacherWx, R.id.etTeacherPhone, R.id.etXiangmu, R.id.etJiemu};
        String[] values = {"李小红", "12", "330106201205010022", "13900000009", "lxh@mail.example", "lxh_wx", "王明",
                "teacher_wx", "13900000010", "钢琴", "小步舞曲"};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], values[i]);
        click(form, R.id.tvSex);
        // Picks item 1 of the sex dialog and, below, item 2 of the nation dialog. Each pick is
        // followed by an idle so that the choice reaches the form before the next dialog opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        click(form, R.id.etMinzu);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        click(form, R.id.tvBirth);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are zero-based, so a month argument of 4 appears as 05 in the text
        // checked below.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(2012, 4, 1);
        // Pressing the positive button commits the date; the tvBirth field is checked only after
        // that press.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2012-05-01", ((TextView) form.findViewById(R.id.tvBirth)).getText().toString());

        click(form, R.id.tvSubmit);
        // With every text field and picker filled, the missing photo is the check that fails.
        assertEquals("请先选择图片", toast());
        click(form, R.id.ivAddPhoto);
        // The photo button opens the image selector library's list screen. Its result is faked
        // below instead of driving that screen.
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(com.yuyh.library.imgsel.ui.ISListActivity.class.getName(), picker.getComponent().getClassName());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes an 8 by 8 PNG into the cache directory, so the path returned to the form
            // names a real, decodable file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> result = new ArrayList<>(Collections.singletonList(png.getAbsolutePath()));
        // Delivers the result the way the selector would: a string-list extra named "result" that
        // holds one path.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        idle();
    }

    /** Lays the whole screen out on a tall window, so that lists make their rows. */
    static View layout(Activity a) {
        // Exact specs of 1080 wide and 20000 tall let lists bind rows far below the height of a
        // phone screen, so rows can be found by their text.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 20000);
        return d;
    }

    static boolean shows(Activity a, String text) {
        // Lays the screen out again on every call, so the result reflects the adapters' current
        // contents.
        return texts(layout(a)).contains(text);
    }

    static void waitForRow(final Activity a, final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shows(a, text);
            }
        });
    }

    static Callable<Boolean> gone(final Activity a, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return !shows(a, text);
            }
        };
    }

    static Callable<Boolean> started(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        };
    }

    static void waitUntilOrder(final Activity a, final String first, final String second) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                String s = texts(layout(a));
                // Both texts must be present, because indexOf returns -1 for a missing text, and
                // -1 would otherwise count as coming first.
                return s.contains(first) && s.contains(second) && s.indexOf(first) < s.indexOf(second);
            }
        });
    }

    /** Clicks the list row showing the text, innermost list first. */
    static void clickRow(Activity a, String text) {
        List<RecyclerView> lists = new ArrayList<>();
        // find collects outer lists before the lists nested inside them. Reversing means nested
        // lists are tried first, so a row inside an inner list wins over the outer row that
        // contains it.
        find(layout(a), RecyclerView.class, lists);
        Collections.reverse(lists);
        for (RecyclerView rv : lists) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // Only rows with a click listener count, which skips headers and other views whose
                // text merely matches.
                if (row.hasOnClickListeners() && texts(row).contains(text)) {
                    click(row);
                    return;
                }
            }
        }
        fail("no row shows " + text);
    }

    /** Picks a parent, then a child, in the category popup. */
    static void pick(String parent, String child) {
        // The popup is the latest one known to the application shadow. Its content holds the
        // parent list at child 0 and the child list at child 1.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        pickIn((ListView) content.getChildAt(0), parent);
        pickIn((ListView) content.getChildAt(1), child);
        // Choosing the child entry is expected to dismiss the popup.
        assertTrue(!popup.isShowing());
    }

    private static void pickIn(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Entries are matched by getC_name on the adapter's items, not by the text shown in
            // the rows.
            if (name.equals(((com.velriria.baishixue.bean.HomeInfoTypeBean) lv.getAdapter().getItem(i)).getC_name())) {
                // Clicking by position with a null view fires the list's item-click listener
                // without needing a bound row view.
                lv.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no entry " + name);
    }

    /** Drags the list up past its end, as a user asks for the next page. */
    static void loadMore(Activity a) {
        // Moves 1300 pixels upward, from 1500 to 200.
        drag(a, 1500, 200);
    }

    /** Drags the refresh layout from one height to another: down to refresh, up for more. */
    static void drag(Activity a, int from, int to) {
        // Touch events go straight to the refresh layout at x 500: a down at from, a move to the
        // midpoint, and an up at to, each 50 ms apart. For a drag from 200 to 1500 the move lands
        // at (200 + 1500) / 2 = 850.
        com.scwang.smartrefresh.layout.SmartRefreshLayout r = (com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.refreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, from, 0));
        r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 500, (from + to) / 2, 0));
        r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 500, to, 0));
        idle();
    }

    static <T extends View> T find(View v, Class<T> type) {
        List<T> all = new ArrayList<>();
        find(v, type, all);
        // Returns the first match in depth-first order, which is the outermost or earliest one in
        // the tree.
        if (all.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
        return all.get(0);
    }

    static <T extends View> void find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private JSONObject last(String table) {
        // The newest row is the last one in the table.
        return server.table(table).getJSONObject(server.table(table).size() - 1);
    }
}
