/*
 * Robolectric tests of the shop account's course list and course editor, reached from the screen
 * that ShopScreens.manage opens. courses() returns only once both of this shop's courses are
 * listed and a course of the school account is absent, so each test starts from a list limited to
 * this shop. The tests swipe rows, fill the editor through typing, picker dialogs and the picture
 * picker, and then check both the screen and the backend course table.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shop's courses, from "管理" → "课程管理". */
public class ShopCoursesTest extends ShopScreens {

    private Activity courses() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvKecheng);
        final Activity courses = next(guanLi);
        waitUntil(() -> screen(courses).contains("成人钢琴体验课") && screen(courses).contains("钢琴调律入门课"));
        // A course belonging to the other account must not be listed, which checks that the list
        // is filtered to this shop.
        assertFalse(screen(courses).contains("少儿钢琴启蒙班"));
        return courses;
    }

    @Test
    public void aSwipeShowsRefreshAndDeleteAndATapEditsTheCourse() {
        final Activity courses = courses();
        View row = inRow(courses, "钢琴调律入门课", R.id.swipeMenuLayout);
        // The delete button stays hidden until the row is swiped left. swipeLeft sends a down,
        // move and up sequence across it.
        assertTrue(row.findViewById(R.id.btnDelete).getVisibility() != View.VISIBLE);
        swipeLeft(row);
        click(row.findViewById(R.id.btnDelete));
        waitUntil(() -> !screen(courses).contains("钢琴调律入门课"));
        assertNull(row("course", "cou_id", "11"));

        row = inRow(courses, "成人钢琴体验课", R.id.swipeMenuLayout);
        swipeLeft(row);
        click(row.findViewById(R.id.tvRefresh));
        waitForToast("刷新成功");
        // Refreshing must raise the stored cou_uptime past 1700000900.
        assertTrue(row("course", "cou_id", "10").getLongValue("cou_uptime") > 1700000900L);

        // Tapping the content area opens the editor already filled with this course's name and
        // category.
        click(row.findViewById(R.id.llContent));
        Activity edit = next(courses);
        assertEquals("成人钢琴体验课", text(edit, R.id.etCourseName));
        assertEquals("器乐", text(edit, R.id.tv01));
        type(edit, R.id.etPrice, "1500");
        click(edit, R.id.ll00);
        choose("音乐培训");
        click(edit, R.id.tvSave);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        waitUntil(() -> screen(courses).contains("￥1500/期"));
        JSONObject course = row("course", "cou_id", "10");
        assertEquals("1500", course.getString("cou_money"));
        // After 音乐培训 is chosen at ll00, the stored path still reads 1,11,111, and the existing
        // tags are saved unchanged.
        assertEquals("1,11,111", course.getString("cou_classify"));
        assertEquals("到店试弹|名师示范|赠送教材", course.getString("cou_liangdian"));
    }

    @Test
    public void addingACourseTakesCategoriesPictureAndTags() {
        final Activity courses = courses();
        click(courses, R.id.tvAdd);
        final Activity edit = next(courses);
        fillText(edit);
        click(edit, R.id.ll00);
        choose("音乐培训");
        click(edit, R.id.ll01);
        choose("器乐");
        click(edit, R.id.ll02);
        // The three picks build the category path one level at a time, and it is stored below as
        // 1,11,113.
        choose("吉他");
        click(edit, R.id.ivCourse);
        pick(edit);
        addTag(edit, "零基础");
        addTag(edit, "小班");
        click(edit, R.id.tvSave);
        waitForToast("添加成功");
        assertTrue(edit.isFinishing());
        waitUntil(() -> screen(courses).contains("尤克里里入门") && screen(courses).contains("￥300/期"));
        JSONObject course = rows("course", "cou_name", "尤克里里入门").get(0);
        // px_id 101 is the shop's own id, the one the management tests use as shop_id.
        assertEquals("101", course.getString("px_id"));
        assertEquals("1,11,113", course.getString("cou_classify"));
        assertEquals("一对多", course.getString("cou_renshu"));
        // Tags are stored in the order they were added, joined with |.
        assertEquals("零基础|小班", course.getString("cou_liangdian"));
        assertTrue(course.getString("cou_pic").startsWith("Public/Uploads/u"));
    }

    @Test
    public void aMissingFieldShowsTheCodesMessageAndAddsNothing() {
        Activity courses = courses();
        click(courses, R.id.tvAdd);
        Activity edit = next(courses);
        click(edit, R.id.tvSave);
        assertEquals("请输入名称", toast());
        fillText(edit);
        // Clearing one field after filling the rest shows that the checks run in field order:
        // name, basis, picture, then tags.
        type(edit, R.id.etJiChu, "");
        click(edit, R.id.tvSave);
        assertEquals("请输入基础", toast());
        type(edit, R.id.etJiChu, "零基础");
        click(edit, R.id.tvSave);
        assertEquals("请选择图片", toast());
        click(edit, R.id.ivCourse);
        pick(edit);
        click(edit, R.id.tvSave);
        assertEquals("请输入亮点", toast());
        // The table must still hold 11 courses after the failed saves, so none of them added a
        // row.
        assertEquals(11, server.table("course").size());
    }

    /**
     * Fills every field except the categories, the picture and the tags. etRenShu opens a list
     * dialog instead of taking typed text, hence choose.
     */
    private static void fillText(Activity edit) {
        type(edit, R.id.etCourseName, "尤克里里入门");
        type(edit, R.id.etPrice, "300");
        type(edit, R.id.etRenQun, "8岁以上");
        click(edit, R.id.etRenShu);
        choose("一对多");
        type(edit, R.id.etJiChu, "零基础");
        type(edit, R.id.etCourseContent, "十课时，学会弹唱。");
    }

    private static void addTag(Activity edit, String tag) {
        // Each tap appends an EditText to llLiangdian. The newest one is the last child, and it
        // receives the tag text.
        click(edit, R.id.tvAddLiangDian);
        LinearLayout tags = (LinearLayout) edit.findViewById(R.id.llLiangdian);
        ((EditText) tags.getChildAt(tags.getChildCount() - 1)).setText(tag);
    }
}
