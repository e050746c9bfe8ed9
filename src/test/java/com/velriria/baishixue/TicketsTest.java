/*
 * Robolectric UI tests for show tickets: the ticket home, a list that sorts, pages and narrows by
 * category, the show detail, and buying. Every test goes through home(), which logs in, keeps the
 * main activity in main and opens the ticket home. Rows are found as the clickable child of a
 * RecyclerView that shows a given text. Show order is read from the laid-out rows only, which is
 * why the screen is made tall. Orders and favourites are checked in the server's tables.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.ui.home.activity.AllTicketCommentListActivity;
import com.velriria.baishixue.ui.home.activity.BuyTicketActivity;
import com.velriria.baishixue.ui.home.activity.TicketInfoActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tickets for shows. A tall screen so that every list row is laid out. */
@Config(qualifiers = "h2000dp")
public class TicketsTest extends AppTestCase {
    /**
     * Set by home(). Tests use it to switch main tabs after going deeper, and it is null before
     * home() runs.
     */
    MainActivity main;

    @Test
    public void homeOpensTheTicketListWhichSortsPagesAndNarrows() {
        // This test alone sets a GPS fix, before login, so the list's distance sort has a position
        // to measure from.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.15);
        here.setLatitude(30.32);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity home = home();
        // The trailing newline means each label must end a line of the screen dump.
        assertTrue(screen(home).contains("开票啦\n") && screen(home).contains("戏剧\n"));
        assertEquals("新年交响音乐会,室内乐之夜,城市民谣演唱会", names(home));

        Activity list = openRow(home, "音乐会");
        // The first page has five shows, and the pull-up adds a sixth.
        waitNames(list, "新年交响音乐会,室内乐之夜,城市民谣演唱会,钢琴独奏音乐会,夏日流行音乐节");
        pullUp(list);
        waitNames(list, "新年交响音乐会,室内乐之夜,城市民谣演唱会,钢琴独奏音乐会,夏日流行音乐节,青年作曲家作品音乐会");

        click(list, R.id.tvSecond);
        waitNames(list, "新年交响音乐会,室内乐之夜,钢琴独奏音乐会,城市民谣演唱会,青年作曲家作品音乐会");
        // page 2 asked for, then a new sort before its answer is handled: that answer must not replace page 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        List<Integer> sizes = new ArrayList<>();
        // onChanged fires only on whole-data change notices, so this records the size after each
        // full replace of the list.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                sizes.add(rows.getData().size());
            }
        });
        pullUp(list);
        // The sort is tapped right after the pull, with no looper run in between, so the page-2
        // answer is still pending when the new sort is asked for. "[5]" means exactly one full
        // replace, with the 5 sorted rows.
        list.findViewById(R.id.tvThird).performClick();
        waitUntil(() -> names(list).startsWith("城市民谣演唱会,"));
        assertEquals("[5]", sizes.toString());

        click(list, R.id.tvFirst);
        // The filter popup's content holds the first-level list as child 0 and the second-level
        // list as child 1.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pick((ListView) ((ViewGroup) popup).getChildAt(0), "古典音乐");
        pick((ListView) ((ViewGroup) popup).getChildAt(1), "室内乐");
        waitNames(list, "室内乐之夜");
        // After narrowing, the first header shows the chosen subcategory name.
        assertEquals("室内乐", ((TextView) list.findViewById(R.id.tvFirst)).getText().toString());
    }

    @Test
    public void showDetailCallsNavigatesFavouritesAndListsReviews() {
        TicketInfoActivity info = show(home(), "新年交响音乐会");
        String s = screen(info);
        // time converts epoch seconds with the app's date formatter. Each value must end a line of
        // the screen dump.
        for (String text : new String[]{"￥180", time(1893481200), "钱塘大剧院", "上城区钱江路39号", "0571-88003001", "座位视野好。", "曲目包括经典序曲与圆舞曲。"}) {
            assertTrue(text, s.contains(text + "\n"));
        }
        assertEquals("two description pictures after the text", 4, ((ViewGroup) info.findViewById(R.id.llContent)).getChildCount());

        click(info, R.id.ivPhone);
        assertEquals("tel:0571-88003001", shadowOf(info).getNextStartedActivity().getData().toString());
        click(info, R.id.ibNavigation);
        // Only the prefix is checked: a geo: URI with latitude before longitude.
        assertTrue(shadowOf(info).getNextStartedActivity().getData().toString().startsWith("geo:30.2450,120.2080"));

        click(info, R.id.tvAllComment);
        Activity all = next(info);
        assertTrue(all instanceof AllTicketCommentListActivity);
        assertTrue(screen(all).contains("座位视野好。\n") && screen(all).contains("去年听过，非常震撼。\n"));

        click(info, R.id.llShoucang);
        waitForToast("收藏成功");
        assertEquals("已收藏", ((TextView) info.findViewById(R.id.tvShoucang)).getText().toString());
        JSONObject fav = server.table("collection").getJSONObject(server.table("collection").size() - 1);
        // The newest collection row must carry uid, type_id and sc_id as "1|3|1".
        assertEquals("1|3|1", fav.getString("uid") + "|" + fav.getString("type_id") + "|" + fav.getString("sc_id"));

        click(main, R.id.tvMine);
        Activity collect = openRow(main, "收藏");
        // The tap goes to the parent of the tab label, which is the clickable tab.
        click((View) find(collect.getWindow().getDecorView(), "票务").getParent());
        waitFor(collect, "新年交响音乐会");
        click(row(collect, "新年交响音乐会"));
        Intent again = shadowOf(collect).getNextStartedActivity();
        // Class name and pw_id are joined so a single assertion checks both.
        assertEquals(TicketInfoActivity.class.getName() + " 1", again.getComponent().getClassName() + " " + again.getStringExtra("pw_id"));
    }

    /**
     * Tier price times count, a failed Alipay payment leaving an unpaid order row, and that order
     * shown under ticket orders.
     */
    @Test
    public void buyingPicksATierAndCountPaysAndListsTheUnpaidOrder() {
        BuyTicketActivity buy = buy(show(home(), "新年交响音乐会"));
        assertTrue(screen(buy).contains("钱塘大剧院\n") && screen(buy).contains("VIP区\n"));
        click(row(buy, "甲等座"));
        assertEquals("280.00元", text(buy, R.id.tvMoney));
        click(buy, R.id.ibAdd);
        click(buy, R.id.ibAdd);
        // Two adds take the count from 1 to 3, and 3 × 280.00 gives 840.00. One delete then gives
        // 2 × 280.00 = 560.00.
        assertEquals("3 840.00元", text(buy, R.id.tvNum) + " " + text(buy, R.id.tvMoney));
        click(buy, R.id.ibDel);
        assertEquals("2 560.00元", text(buy, R.id.tvNum) + " " + text(buy, R.id.tvMoney));
        click(buy, R.id.llZhifubao);
        confirm(buy);
        waitForToast("支付失败");
        JSONObject order = lastOrder();
        // The fields are joined with "|" and compared in one assertion: type, count, seat id,
        // money and state "0".
        assertEquals("2|2|2|560.00|0", order.getString("or_type") + "|" + order.getString("num") + "|" + order.getString("seat_id")
                + "|" + order.getString("money") + "|" + order.getString("or_state"));
        assertNull(shadowOf(buy).getNextStartedActivity());

        click(main, R.id.tvOrder);
        click(main, R.id.tvTicketOrder);
        // The order line shows the show, tier and count, and must end a line of the screen dump.
        waitFor(main, "新年交响音乐会 甲等座 ×2");
    }

    /**
     * After an add, switching tier resets the count to 1 at the new tier's price, and a delete at
     * 1 keeps it at 1.
     */
    @Test
    public void changingTheTierStartsTheCountAgainAndItNeverGoesBelowOne() {
        BuyTicketActivity buy = buy(show(home(), "新年交响音乐会"));
        click(row(buy, "VIP区"));
        click(buy, R.id.ibAdd);
        click(row(buy, "乙等座"));
        assertEquals("1 180.00元", text(buy, R.id.tvNum) + " " + text(buy, R.id.tvMoney));
        click(buy, R.id.ibDel);
        assertEquals("1 180.00元", text(buy, R.id.tvNum) + " " + text(buy, R.id.tvMoney));
    }

    @Test
    public void buyingWithoutSeatsTierOrPayMethodSendsNothing() {
        Activity home = home();
        // The order count is taken before any buy, so the end can check that nothing was added.
        int orders = server.table("order").size();
        Activity list = openRow(home, "戏剧");
        waitNames(list, "经典话剧《雷雨》");
        TicketInfoActivity noSeats = show(list, "经典话剧《雷雨》");
        click(noSeats, R.id.tvBuy);
        // A show with no seats refuses to buy with a toast and opens no screen.
        assertEquals("信息有误", toast());
        assertNull(shadowOf(noSeats).getNextStartedActivity());

        TicketInfoActivity info = show(home, "室内乐之夜");
        // The newest dialog is kept so the end can prove no confirm dialog opened since.
        Dialog before = ShadowDialog.getLatestDialog();
        BuyTicketActivity noTier = buy(info);
        // First case: a payment method but no tier.
        click(noTier, R.id.llWeixin);
        click(noTier, R.id.tvSubmit);
        // Second case, a new buy screen from the same detail: a tier, then submit with no method,
        // then WeChat picked and its checkbox tapped again before the last submit.
        BuyTicketActivity noPay = buy(info);
        click(row(noPay, "前区"));
        click(noPay, R.id.tvSubmit);
        click(noPay, R.id.llWeixin);
        noPay.findViewById(R.id.cbWeiXin).performClick();
        click(noPay, R.id.tvSubmit);
        idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(orders, server.table("order").size());
    }

    /**
     * When WeChat reports the order unpaid, the payment screen closes, the buy screen stays, and
     * the order stays in state "0".
     */
    @Test
    public void weChatAnswersUnpaidSoTheAppSaysPaymentFailed() {
        BuyTicketActivity buy = buy(show(home(), "室内乐之夜"));
        click(row(buy, "后区"));
        click(buy, R.id.llWeixin);
        confirm(buy);
        // The payment screen is started asynchronously, so its start is polled for before it is
        // taken.
        waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Activity wx = next(buy);
        assertEquals("支付失败", toast());
        assertTrue(wx.isFinishing());
        assertFalse(buy.isFinishing());
        assertEquals("0", lastOrder().getString("or_state"));
    }

    // ---- helpers ----

    private Activity home() {
        // Logs in as the plain user and keeps the main activity, then waits until a known show is
        // on the ticket home.
        main = startLoggedIn("13800000000", "123456");
        click(main, R.id.tvTicket);
        Activity home = next(main);
        waitFor(home, "室内乐之夜");
        return home;
    }

    private static TicketInfoActivity show(Activity from, String name) {
        // The row tap returns once the detail is started. Waiting for the name in tvTicketName
        // means the detail's data has arrived.
        TicketInfoActivity info = (TicketInfoActivity) openRow(from, name);
        waitUntil(() -> name.equals(text(info, R.id.tvTicketName)));
        return info;
    }

    private static BuyTicketActivity buy(TicketInfoActivity info) {
        // Returns the BuyTicketActivity started by the buy button. next casts to the caller's
        // type.
        click(info, R.id.tvBuy);
        return next(info);
    }

    private static void confirm(BuyTicketActivity buy) {
        click(buy, R.id.tvSubmit);
        // The confirm dialog is taken as the newest one. It must ask the no-refund question before
        // "继续购买" is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("购买成功后不可退款？"));
        click(find(dialog.getWindow().getDecorView(), "继续购买"));
    }

    private JSONObject lastOrder() {
        // The last row of the order table, which is the newest order.
        return server.table("order").getJSONObject(server.table("order").size() - 1);
    }

    private static String time(long seconds) {
        // Seconds are widened to milliseconds as a long, for example 1893481200 becomes
        // 1893481200000, and formatted with the app's date helper.
        return StringUtils.parseDate(new Date(seconds * 1000));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Drags the list up past its end, which asks for the next page. */
    private static void pullUp(Activity list) {
        // Down at y=900, a move to y=700, then up at y=500, a 400 px upward drag. The looper is
        // not run here, so callers wait for the result.
        long t = SystemClock.uptimeMillis();
        View refresh = list.findViewById(R.id.refreshLayout);
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    private static Activity openRow(Activity from, String text) {
        click(row(from, text));
        return next(from);
    }

    /** The clickable list row that shows the text. */
    private static View row(Activity a, String text) {
        // Each visible TextView with this exact text is tried in order. The first that sits in a
        // clickable direct child of a RecyclerView wins, and a match outside any list is skipped.
        for (TextView t : all(a.getWindow().getDecorView(), text, new ArrayList<TextView>())) {
            View v = t;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            if (v.getParent() instanceof RecyclerView && v.isClickable()) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static TextView find(View root, String text) {
        // The first match in depth-first order, failing the test when nothing shows the text.
        List<TextView> l = all(root, text, new ArrayList<TextView>());
        assertFalse("not shown: " + text, l.isEmpty());
        return l.get(0);
    }

    private static List<TextView> all(View v, String text, List<TextView> out) {
        // A hidden view ends the search of its whole subtree. Matches are appended in depth-first
        // order.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), text, out);
        }
        return out;
    }

    /** Show names in the list, in order. */
    private static String names(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        // Only rows laid out as children are read, in child order. Rows without a tvJieMuName are
        // skipped, and names are joined by commas with no spaces.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tvJieMuName);
            if (t != null) sb.append(sb.length() > 0 ? "," : "").append(t.getText());
        }
        return sb.toString();
    }

    private static void waitNames(final Activity a, final String expected) {
        waitUntil(() -> expected.equals(names(a)));
    }

    private static void waitFor(final Activity a, final String text) {
        // The text must end a line of the screen dump, so a longer line that only starts with it
        // does not count.
        waitUntil(() -> screen(a).contains(text + "\n"));
    }

    private static void pick(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((HomeInfoTypeBean) lv.getAdapter().getItem(i)).getC_name())) {
                // The item click is sent with a null view and with the index as both position and
                // id. It throws if no category has that name.
                lv.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }
}
