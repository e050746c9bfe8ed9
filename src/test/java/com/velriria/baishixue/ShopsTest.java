/*
 * Robolectric UI tests for the shop side of the app. Each test logs in with a fixed GPS fix,
 * drives the home tab, the shop and training homes, the shop list, the shop detail, reviews and
 * search, and checks what is shown, which intents are started and which rows land in the server's
 * tables. Views are found and tapped by their exact visible text, and results that arrive over
 * HTTP are awaited by polling with waitUntil. Several tests edit a server table before the screen
 * that reads it is opened, to set up their case.
 */
package com.velriria.baishixue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriria.baishixue.adapter.CommentListAdapter;
import com.velriria.baishixue.bean.CommentBean;
import com.velriria.baishixue.bean.HomeShopBean;
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.ui.home.activity.HomeInfoActivity;
import com.velriria.baishixue.ui.home.activity.ShopInfoActivity;
import com.velriria.baishixue.ui.home.activity.ShopListActivity;
import com.velriria.baishixue.ui.home.activity.TrainInfoActivity;
import com.velriria.baishixue.ui.main.activity.CommentActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, shop home and list, shop detail, reviews, search. */
// A phone-sized screen: on the default 470dp one the detail screens leave their tabs no height.
@Config(qualifiers = "w360dp-h800dp")
public class ShopsTest extends AppTestCase {

    /** Logs in as the plain user standing at shop 3 (木棉吉他工坊). */
    static MainActivity start(AppTestCase test) {
        // The permission is granted and the last known GPS location is set before login, so the
        // app can read this fix as soon as the main screen starts.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.13);
        here.setLatitude(30.279);
        // The coordinates set here are the ones homeTabListsNearbyShopsByDistanceAndPagesOnPullUp
        // expects to find saved in the shared preferences.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return test.startLoggedIn("13800000000", "123456");
    }

    /**
     * Instance shortcut so tests in this class can call start() without passing themselves.
     */
    MainActivity start() {
        return start(this);
    }

    /**
     * Polls until the screen dump contains the text anywhere, as a substring. On timeout it
     * rethrows with the current dump, so the failure shows what was on screen instead.
     */
    static void waitText(final Activity a, final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return screen(a).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in:\n" + screen(a));
        }
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the argument, so
     * "乐器" does not match a longer label that contains it. A view that is not VISIBLE ends the
     * search of its whole subtree. Returns null when nothing matches.
     */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing the text as a user would: its list row, or its nearest clickable ancestor. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs from the text view to its nearest clickable ancestor. If an AdapterView is met
        // first, the tap is sent as an item click with the row's position and id, because list
        // rows are handled through the list's item listener rather than their own click. The loop
        // also stops at the top view when the parent is no longer a View.
        while (!v.isClickable() && v.getParent() instanceof View) {
            ViewParent p = v.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
            v = (View) p;
        }
        // Checkable buttons are toggled with performClick and the looper is then run. Any other
        // view goes through the shared click helper.
        if (v instanceof CompoundButton) {
            v.performClick();
            idle();
        } else {
            click(v);
        }
    }

    /**
     * Same as above, searching the whole window of the activity.
     */
    static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** The rows of the reviews tab. */
    @SuppressWarnings("unchecked")
    static List<CommentBean> comments(View v) {
        // Depth-first search for the first RecyclerView backed by a CommentListAdapter, returning
        // that adapter's data list, so later reads see rows loaded afterwards. Unlike find, it
        // also looks inside hidden views. Returns null when no such list exists.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CommentListAdapter) {
            return ((CommentListAdapter) ((RecyclerView) v).getAdapter()).getData();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                List<CommentBean> l = comments(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The window shown last (a popup). */
    static View popup() {
        // Takes the last of the window views, on the assumption that they are kept in the order
        // they were added. It throws if no window is open.
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    /**
     * The caller picks the row type. The cast is unchecked, so a wrong type fails only where an
     * element is used. This needs an R.id.recyclerView backed by a BaseQuickAdapter.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity a) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /**
     * Valid only on lists of HomeShopBean rows, since each row is cast.
     */
    static List<String> shopNames(Activity a) {
        List<String> names = new ArrayList<>();
        for (Object s : rows(a)) names.add(((HomeShopBean) s).getShop_name());
        return names;
    }

    /** Scrolls the list to its end and drags it up past the trigger. */
    static void pullUp(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Showing the last item first puts the list at its end, so the refresh layout treats the
        // upward drag as a load-more and not as a list scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View layout = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        // Five moves of 60 px take the finger from y=400 to y=100 (400 - 5×60), a 300 px drag. The
        // up event ends it at the same point.
        for (int i = 1; i <= 5; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400 - 60 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100, 0));
        idle();
    }

    /** Runs the looper past posted work until no request is in flight, then handles the answers. */
    static void settle() {
        // The order matters. Running posted work for a second first starts requests that were
        // posted with a delay. Then the wait for the OkHttp dispatcher to have no running calls
        // catches those requests too. The final idle runs the callbacks those answers posted back
        // to the main thread.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /**
     * Strips the "km" suffix and parses the rest, for example "1.25km" gives 1.25. Any other
     * format throws NumberFormatException.
     */
    static double km(HomeShopBean s) {
        return Double.parseDouble(s.getKm().replace("km", ""));
    }

    /**
     * Checks the saved location, a first page of 5 sorted by distance, a second page reaching 8
     * rows, and the two entry buttons.
     */
    @Test
    public void homeTabListsNearbyShopsByDistanceAndPagesOnPullUp() {
        final MainActivity main = start();
        // The GPS fix set in start is saved as strings under these preference keys.
        assertEquals("120.13", sp("lonfj"));
        assertEquals("30.279", sp("lat"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The page is awaited until the expected nearest shop is first, not just until
                // some rows exist.
                return !rows(main).isEmpty() && "木棉吉他工坊".equals(shopNames(main).get(0));
            }
        });
        assertEquals(5, rows(main).size());
        pullUp(main);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(main).size() == 8;
            }
        });
        // The pause and resume, each followed by settle, must leave the 8 rows in place, with no
        // reload that drops or repeats a page.
        settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
        List<HomeShopBean> shops = rows(main);
        assertEquals(8, shops.size());
        // Both pages together must be in non-decreasing distance order.
        for (int i = 1; i < shops.size(); i++) assertTrue(km(shops.get(i - 1)) <= km(shops.get(i)));
        assertFalse(shopNames(main).contains("新开琴行"));

        // Both entry buttons open HomeInfoActivity and differ only in the title extra.
        click(main, R.id.tvShop);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("实体店面", intent.getStringExtra("title"));
        click(main, R.id.tvPeiXun);
        assertEquals("培训机构", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    /**
     * Shop home and training home: the advert, category and list content, and the extras sent by
     * taps on an advert and on a category.
     */
    @Test
    public void shopAndTrainingHomesShowAdvertsCategoriesAndLists() {
        MainActivity main = start();
        click(main, R.id.tvShop);
        HomeInfoActivity shops = next(main);
        waitText(shops, "新春钢琴特惠");
        assertTrue(screen(shops).contains("乐器"));
        assertTrue(screen(shops).contains("悦音琴行"));
        click(shops, R.id.llAdvert01);
        Intent advert = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("101", advert.getStringExtra("shop_id"));
        clickText(shops, "画材");
        Intent category = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("5", category.getStringExtra("type_id"));

        // The main activity is still available, so the second home is opened from it directly.
        click(main, R.id.tvPeiXun);
        HomeInfoActivity schools = next(main);
        waitText(schools, "春季班招生");
        assertEquals("启明音乐培训学校", ((TrainBean) rows(schools).get(0)).getPx_name());
        click(schools, R.id.llAdvert02);
        assertEquals("2", shadowOf(schools).getNextStartedActivity().getStringExtra("px_id"));
        clickText(schools, "美术培训");
        assertEquals("2", shadowOf(schools).getNextStartedActivity().getStringExtra("type_id"));
    }

    /**
     * Opens the shop home, taps the category by its label and waits until the shop list shows a
     * known shop. The list has its first page when this returns.
     */
    ShopListActivity shopList(MainActivity main) {
        click(main, R.id.tvShop);
        HomeInfoActivity home = next(main);
        waitText(home, "乐器");
        clickText(home, "乐器");
        ShopListActivity list = next(home);
        waitText(list, "悦音琴行");
        return list;
    }

    /**
     * The first filter opens a two-level popup. Picking a first-level then a second-level category
     * must cut the 5 rows down to 3.
     */
    @Test
    public void shopListNarrowsBySubCategory() {
        final ShopListActivity list = shopList(start());
        assertEquals(5, rows(list).size());
        click(list, R.id.tvFirst);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return find(popup(), "键盘乐器") != null;
            }
        });
        // Each pick reads popup() again, since the second level is looked up in whatever window is
        // newest.
        clickText(popup(), "键盘乐器");
        clickText(popup(), "钢琴");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).size() == 3;
            }
        });
        assertTrue(shopNames(list).containsAll(Arrays.asList("悦音琴行", "鸣翠钢琴城", "琴韵钢琴行")));
    }

    /**
     * The second and third headers sort by distance and by praise. Each sort is detected by the
     * shop that ends up first.
     */
    @Test
    public void shopListSortsByDistanceAndPraise() {
        final ShopListActivity list = shopList(start());
        click(list, R.id.tvSecond);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shopNames(list).get(0).equals("木棉吉他工坊");
            }
        });
        List<HomeShopBean> shops = rows(list);
        // After the distance sort the rows must be in non-decreasing distance order.
        for (int i = 1; i < shops.size(); i++) assertTrue(km(shops.get(i - 1)) <= km(shops.get(i)));
        click(list, R.id.tvThird);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shopNames(list).get(0).equals("弦歌小提琴坊");
            }
        });
    }

    /**
     * Opens the shop detail from the row on the main screen. Waiting for the reviews tab label
     * means the tabs have been laid out.
     */
    ShopInfoActivity shopInfo(MainActivity main) {
        waitText(main, "悦音琴行");
        clickText(main, "悦音琴行");
        ShopInfoActivity info = next(main);
        waitText(info, "评价");
        return info;
    }

    /**
     * Detail text, the goods tab, the dial intent and the map intent of the shop.
     */
    @Test
    public void shopDetailShowsTabsCallsAndNavigates() {
        final ShopInfoActivity info = shopInfo(start());
        String s = screen(info);
        // The whole screen dump is passed as the assertion message, so a failure shows what was
        // rendered.
        assertTrue(s, s.contains("联系电话：0571-86001001") && s.contains("店铺地址：西湖区文三路100号") && s.contains("乐器") && s.contains("详情"));
        assertTrue(s.contains("十年老店"));
        clickText(info, "乐器");
        waitText(info, "三角钢琴");
        // The phone button must only start an ACTION_DIAL with a tel: URI, not place the call.
        click(info, R.id.ibPhone);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-86001001", dial.getDataString());
        click(info, R.id.ibNavigation);
        Intent map = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the prefix is checked: a geo: URI with latitude before longitude.
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:30.2741,120.1551"));
    }

    /**
     * Favouriting adds a collection row for the shop, and unfavouriting removes it.
     */
    @Test
    public void favouriteThenUnfavouriteAShop() {
        // The first shop row loses its introduction before login, so the detail must still render
        // and favourite without that field.
        server.table("shop").getJSONObject(0).remove("shop_introduce");
        final ShopInfoActivity info = shopInfo(start());
        assertEquals("收藏", ((TextView) info.findViewById(R.id.tvShoucang)).getText().toString());
        click(info, R.id.llShoucang);
        waitForToast("收藏成功");
        assertEquals("已收藏", ((TextView) info.findViewById(R.id.tvShoucang)).getText().toString());
        // The new favourite is at index 4, so the table holds 4 rows before the tap, and it is
        // back to 4 after the second tap.
        assertEquals("101", server.table("collection").getJSONObject(4).getString("sc_id"));
        click(info, R.id.llShoucang);
        waitForToast("取消收藏成功");
        assertEquals("收藏", ((TextView) info.findViewById(R.id.tvShoucang)).getText().toString());
        assertEquals(4, server.table("collection").size());
    }

    /**
     * An empty review is refused. A scored review is stored, shown in the open detail, and shown
     * again when the detail is reopened.
     */
    @Test
    public void reviewAppearsInTheTabAndLaterDetails() {
        MainActivity main = start();
        ShopInfoActivity info = shopInfo(main);
        clickText(info, "评价");
        waitText(info, "调律师傅很耐心。");
        clickText(info, "写评价");
        CommentActivity comment = next(info);
        click(comment, R.id.tvSubmit);
        waitForToast("请输入评价内容");
        // The count of 11 shows the empty submit wrote nothing, and the screen stays open.
        assertEquals(11, server.table("comment").size());
        assertFalse(comment.isFinishing());
        // The fourth child of the rating bar is tapped, which gives the score of 4.0 checked
        // below.
        click(((ViewGroup) comment.findViewById(R.id.ratingbar)).getChildAt(3));
        type(comment, R.id.etComment, "音色很好，推荐。");
        click(comment, R.id.tvSubmit);
        waitForToast("评价成功");
        assertTrue(comment.isFinishing());
        assertEquals("音色很好，推荐。", server.table("comment").getJSONObject(11).getString("com_content"));
        assertEquals(4.0, server.table("comment").getJSONObject(11).getDoubleValue("com_score"), 0);
        // The detail that stayed open must already list the new review, at index 2, without being
        // reopened.
        assertEquals("音色很好，推荐。", comments(info.getWindow().getDecorView()).get(2).getCom_content());
        info = shopInfo(main);
        clickText(info, "评价");
        waitText(info, "音色很好，推荐。");
    }

    /**
     * One search term returns both a training school and a shop. Tapping the school opens
     * TrainInfoActivity with its px_id.
     */
    @Test
    public void searchFindsShopsAndSchoolsAndOpensTheDetail() {
        MainActivity main = start();
        click(main, R.id.tvSearch);
        Activity search = next(main);
        type(search, R.id.etSearch, "钢琴");
        click(search, R.id.tvSearch);
        waitText(search, "琴童钢琴学堂");
        assertTrue(screen(search).contains("鸣翠钢琴城"));
        clickText(search, "琴童钢琴学堂");
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(TrainInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("px_id"));
    }

    /**
     * A search with hits, then two searches with none. The old hit must go and the empty message
     * must show.
     */
    @Test
    public void searchWithNoHitShowsNothing() {
        MainActivity main = start();
        click(main, R.id.tvSearch);
        final Activity search = next(main);
        type(search, R.id.etSearch, "鸣翠");
        click(search, R.id.tvSearch);
        waitText(search, "鸣翠钢琴城");
        type(search, R.id.etSearch, "小号");
        click(search, R.id.tvSearch);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(search).isEmpty();
            }
        });
        assertFalse(screen(search).contains("鸣翠钢琴城"));
        waitText(search, "没有找到相关结果");
        type(search, R.id.etSearch, "架子鼓");
        click(search, R.id.tvSearch);
        // settle lets the third request and its answer finish, so the empty message is checked
        // after the final state is drawn.
        settle();
        waitText(search, "没有找到相关结果");
    }

    /** The list below the view whose adapter is of the given class. */
    static RecyclerView list(View v, Class<?> adapter) {
        // isInstance is false for a null adapter, so a list with no adapter never matches. Like
        // comments, this also looks inside hidden views.
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView l = list(((ViewGroup) v).getChildAt(i), adapter);
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Scrolls the list down a row at a time, so that rows scrolled off are bound again to later items. */
    static void scrollDown(RecyclerView list) {
        // Thirty steps of 80 px scroll up to 2400 px in all, with the looper run after each step
        // so rows are rebound as they come back.
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 80);
            idle();
        }
    }

    /**
     * A category deleted after the home screen showed it must not leave the filter's wait dialog
     * up, and a page that failed to load must be fetched on the next pull-up.
     */
    @Test
    public void shopListEndsTheCategoryWaitAndLoadsAFailedPageAgain() {
        MainActivity main = start();
        click(main, R.id.tvShop);
        HomeInfoActivity home = next(main);
        waitText(home, "乐器");
        // The category is taken away while the user looks at the home screen.
        server.table("classify").removeIf(c -> "4".equals(((JSONObject) c).getString("c_id")));
        clickText(home, "乐器");
        final ShopListActivity list = next(home);
        waitText(list, "悦音琴行");
        settle();
        click(list, R.id.tvFirst);
        settle();
        // After the filter is opened on the missing category and requests settle, the newest
        // dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped, the pull-up request fails, and the failure toast is awaited
        // before the restart.
        server.stop();
        pullUp(list);
        waitForToast("获取失败");
        startServer();
        // Work posted after the failure is run before the second pull. The 7 rows are the first
        // page plus the page that failed before.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pullUp(list);
        waitUntil(() -> rows(list).size() == 7);
    }

    @Test
    public void reviewRowsShowOnlyTheirOwnAvatar() throws InterruptedException {
        // Twelve extra reviews of shop 101, ids 20 to 31. Even i gets uid "1" and odd i gets uid
        // "5", so rows of two users alternate down the list.
        for (int i = 0; i < 12; i++) {
            server.table("comment").add(JSONObject.parseObject("{\"com_id\": \"" + (20 + i) + "\", \"com_type\": \"2\", \"module_id\": \"101\", \"uid\": \""
                    + (i % 2 == 0 ? "1" : "5") + "\", \"com_score\": 4, \"com_content\": \"好评" + i + "\", \"com_addtime\": 1717300000000}"));
        }
        ShopInfoActivity info = shopInfo(start());
        clickText(info, "评价");
        waitText(info, "好评11");
        final RecyclerView list = list(info.getWindow().getDecorView(), CommentListAdapter.class);
        CommentListAdapter adapter = (CommentListAdapter) list.getAdapter();
        // The list is scrolled 40 px at a time to its end. Before each check, about 200 ms of real
        // time with looper runs lets image loads finish and bind.
        while (list.canScrollVertically(1)) {
            for (int t = 0; t < 10; t++) {
                Thread.sleep(20);
                idle();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                CommentBean c = adapter.getItem(list.getChildAdapterPosition(row));
                // A row whose review has an empty avatar must show no drawable. If it did, the
                // image would have stayed from another row the view was recycled from. The review
                // text is the failure message.
                if (c.getUse_headpic().isEmpty()) assertNull(c.getCom_content(), ((ImageView) row.findViewById(R.id.ivIcon)).getDrawable());
            }
            list.scrollBy(0, 40);
            idle();
        }
    }
}
