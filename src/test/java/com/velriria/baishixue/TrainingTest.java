/*
 * Drives the training-school screens under Robolectric, checking list filters and sorting, the
 * school detail and course screens, favourites, page reloads and course labels. Each test starts
 * from MainActivity through ShopsTest.start, moves on with next(), and polls with waitUntil until
 * server answers have been drawn. names and waitNames read the list's rows as TrainBean and
 * compare their names in order, so one check covers both which rows a filter keeps and how they
 * are ordered. schools() is the common entry point: it opens the music-training category and
 * returns only after the first five rows are present. Server tables are edited to set up data and
 * read to check what the app wrote.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriria.baishixue.adapter.CourseListAdapter;
import com.velriria.baishixue.bean.CourseBean;
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.ui.home.activity.CourseInfoActivity;
import com.velriria.baishixue.ui.home.activity.HomeInfoActivity;
import com.velriria.baishixue.ui.home.activity.PeiXunListActivity;
import com.velriria.baishixue.ui.home.activity.ShopInfoActivity;
import com.velriria.baishixue.ui.home.activity.TrainInfoActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.velriria.baishixue.ShopsTest.clickText;
import static com.velriria.baishixue.ShopsTest.popup;
import static com.velriria.baishixue.ShopsTest.rows;
import static com.velriria.baishixue.ShopsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training list and filters, school detail and course, favourites. */
// A phone-sized screen: on the default 470dp one the detail screens leave their tabs no height.
@Config(qualifiers = "w360dp-h800dp")
public class TrainingTest extends AppTestCase {

    /**
     * Casts every row to TrainBean, so it only works on a list whose adapter holds training beans;
     * with no rows shown it returns an empty list.
     */
    static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (Object t : rows(a)) names.add(((TrainBean) t).getPx_name());
        return names;
    }

    /**
     * Needs an exact, ordered match: ["A","B"] matches neither ["B","A"] nor ["A","B","C"], so the
     * same check proves both the filter and the sort.
     */
    static void waitNames(final Activity a, final String... names) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return names(a).equals(Arrays.asList(names));
            }
        });
    }

    PeiXunListActivity schools() {
        MainActivity main = ShopsTest.start(this);
        click(main, R.id.tvPeiXun);
        HomeInfoActivity home = next(main);
        waitText(home, "音乐培训");
        clickText(home, "音乐培训");
        final PeiXunListActivity list = next(home);
        // Five rows make up the loaded first page; later tests count from it, e.g. one pull-up
        // brings it to 6 and choosing "全部" brings it back to 5.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).size() == 5;
            }
        });
        return list;
    }

    @Test
    public void trainingListAppliesEachFilterAndSortsByDistance() {
        PeiXunListActivity list = schools();
        // tvSecond keeps the same five schools and only reorders them; the expected order on the
        // next line is the distance order.
        click(list, R.id.tvSecond);
        waitNames(list, "指尖吉他教室", "启明音乐培训学校", "天籁声乐艺术中心", "李华小提琴工作室", "星光流行演唱培训");
        // Filters accumulate: each pick narrows the previous result, 3 → 2 → 1 schools. The first
        // result contains 琴童钢琴学堂, which was not among the five shown, so the filter asks the
        // server again rather than trimming the visible rows.
        click(list, R.id.tvFilter);
        clickText(popup(), "艺考");
        clickText(popup(), "确定");
        waitNames(list, "启明音乐培训学校", "天籁声乐艺术中心", "琴童钢琴学堂");
        click(list, R.id.tvFilter);
        clickText(popup(), "500元以上");
        clickText(popup(), "确定");
        waitNames(list, "启明音乐培训学校", "天籁声乐艺术中心");
        click(list, R.id.tvFilter);
        clickText(popup(), "一对一");
        clickText(popup(), "确定");
        waitNames(list, "启明音乐培训学校");
    }

    @Test
    public void schoolDetailShowsTabsAndOpensACourse() {
        PeiXunListActivity list = schools();
        waitText(list, "启明音乐培训学校");
        clickText(list, "启明音乐培训学校");
        TrainInfoActivity info = next(list);
        waitText(info, "评价");
        String s = screen(info);
        assertTrue(s, s.contains("培训地址：西湖区学院路50号") && s.contains("联系电话：0571-87002001") && s.contains("详情"));
        click(info, R.id.ibPhone);
        // getNextStartedActivity removes the intent it returns, so every click is checked against
        // its own intent.
        assertEquals("tel:0571-87002001", shadowOf(info).getNextStartedActivity().getDataString());
        click(info, R.id.ibNavigation);
        assertTrue(shadowOf(info).getNextStartedActivity().getDataString().startsWith("geo:30.2750,120.1400"));
        click(info, R.id.llShoucang);
        waitForToast("收藏成功");
        assertEquals("已收藏", ((TextView) info.findViewById(R.id.tvShoucang)).getText().toString());
        // The new favourite lands at index 4, after the collection table's four existing rows, and
        // its sc_id names the school that was opened.
        assertEquals("1", server.table("collection").getJSONObject(4).getString("sc_id"));

        clickText(info, "课程");
        waitText(info, "钢琴一对一精品课");
        clickText(info, "钢琴一对一精品课");
        CourseInfoActivity course = next(info);
        waitText(course, "￥3000/期");
        s = screen(course);
        assertTrue(s, s.contains("适合人群：不限") && s.contains("一对一、考级辅导") && s.contains("资深教师一对一授课。"));
        click(course, R.id.tvContact);
        assertEquals("tel:0571-87002001", shadowOf(course).getNextStartedActivity().getDataString());
    }

    @Test
    public void favouritesListEachKindAndOpenTheDetail() {
        MainActivity main = ShopsTest.start(this);
        click(main, R.id.tvMine);
        waitText(main, "收藏");
        clickText(main, "收藏");
        Activity collect = next(main);
        waitText(collect, "天籁声乐艺术中心");
        clickText(collect, "天籁声乐艺术中心");
        // The detail intent is only read, never started, so the favourites screen stays current
        // for the shop-tab clicks that follow.
        Intent intent = shadowOf(collect).getNextStartedActivity();
        assertEquals(TrainInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("px_id"));
        clickText(collect, "店铺");
        waitText(collect, "星海电子琴专卖");
        clickText(collect, "星海电子琴专卖");
        intent = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("shop_id"));
        // The other tabs' answers arrive before the stand-in stops, not in the next test.
        ShopsTest.settle();
    }

    @Test
    public void trainingListLoadsAFailedPageAgainAndAllStartsOver() {
        final PeiXunListActivity list = schools();
        // With the server stopped, the pull-up fails. After a restart, the same pull-up is
        // expected to bring the count from 5 to 6, so the page that failed is requested again
        // rather than skipped.
        server.stop();
        ShopsTest.pullUp(list);
        waitForToast("获取失败");
        startServer();
        // Runs main-looper tasks that fall due within the next second before pulling up again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShopsTest.pullUp(list);
        waitUntil(() -> rows(list).size() == 6);
        click(list, R.id.tvFirst);
        waitUntil(() -> ShopsTest.find(popup(), "全部") != null);
        clickText(popup(), "全部");
        // settle lets the reload triggered by "全部" finish; the count is then checked once, back at
        // the first page's 5.
        ShopsTest.settle();
        assertEquals(5, rows(list).size());
    }

    @Test
    public void trainingFilterDistanceBands() {
        final PeiXunListActivity list = schools();
        click(list, R.id.tvFilter);
        clickText(popup(), "3-5km");
        clickText(popup(), "确定");
        // The 3-5km band matches no school, so the list must become empty rather than keep the
        // previous rows.
        waitUntil(() -> rows(list).isEmpty());
        click(list, R.id.tvFilter);
        clickText(popup(), "5km以上");
        clickText(popup(), "确定");
        waitNames(list, "李华小提琴工作室", "星光流行演唱培训", "琴童钢琴学堂");
        click(list, R.id.tvFilter);
        // This option is clicked by its id instead of by text; afterwards all five schools are
        // expected again.
        popup().findViewById(R.id.rbDistance05).performClick();
        clickText(popup(), "确定");
        waitUntil(() -> rows(list).size() == 5);
    }

    @Test
    public void courseRowsShowOnlyTheirOwnLabels() {
        // Adds twelve copies of the first course, ids 20 to 31. Even i get an empty cou_liangdian
        // and odd i get "小班|試聽"-style two-part labels, so i = 0 expects 0 label views and i = 1
        // expects 2.
        for (int i = 0; i < 12; i++) {
            // clone keeps every other field of the first course; only id, name and highlights
            // change.
            JSONObject c = server.table("course").getJSONObject(0).clone();
            c.put("cou_id", "" + (20 + i));
            c.put("cou_name", "课程" + i);
            c.put("cou_liangdian", i % 2 == 0 ? "" : "小班|试听");
            server.table("course").add(c);
        }
        PeiXunListActivity list = schools();
        clickText(list, "启明音乐培训学校");
        TrainInfoActivity info = next(list);
        waitText(info, "评价");
        clickText(info, "课程");
        waitText(info, "少儿钢琴启蒙班");
        RecyclerView courses = ShopsTest.list(info.getWindow().getDecorView(), CourseListAdapter.class);
        // Scrolling makes rows be rebound from recycled views, so a row that once held labels and
        // is reused for a course with none would show extra children.
        ShopsTest.scrollDown(courses);
        CourseListAdapter adapter = (CourseListAdapter) courses.getAdapter();
        for (int i = 0; i < courses.getChildCount(); i++) {
            View row = courses.getChildAt(i);
            // Child index and adapter position differ after scrolling, so each visible row is
            // mapped back to its own item.
            CourseBean c = adapter.getItem(courses.getChildAdapterPosition(row));
            int labels = ((ViewGroup) row.findViewById(R.id.llLabel)).getChildCount();
            // The empty case needs its own branch because "".split("\\|") returns one element, not
            // zero; "小班|试听" splits into 2.
            assertEquals(c.getCou_name(), c.getCou_liangdian().isEmpty() ? 0 : c.getCou_liangdian().split("\\|").length, labels);
        }
    }
}
