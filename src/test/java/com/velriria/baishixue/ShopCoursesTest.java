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
        Activity m = manage();
        click(m, R.id.tvKecheng);
        final Activity a = next(m);
        waitUntil(() -> screen(a).contains("成人钢琴体验课") && screen(a).contains("钢琴调律入门课"));
        assertFalse(screen(a).contains("少儿钢琴启蒙班"));
        return a;
    }

    @Test
    public void aSwipeShowsRefreshAndDeleteAndATapEditsTheCourse() {
        final Activity a = courses();
        View row = inRow(a, "钢琴调律入门课", R.id.swipeMenuLayout);
        assertTrue(row.findViewById(R.id.btnDelete).getVisibility() != View.VISIBLE);
        swipeLeft(row);
        click(row.findViewById(R.id.btnDelete));
        waitUntil(() -> !screen(a).contains("钢琴调律入门课"));
        assertNull(row("course", "cou_id", "11"));

        row = inRow(a, "成人钢琴体验课", R.id.swipeMenuLayout);
        swipeLeft(row);
        click(row.findViewById(R.id.tvRefresh));
        waitForToast("刷新成功");
        assertTrue(row("course", "cou_id", "10").getLongValue("cou_uptime") > 1700000900L);

        click(row.findViewById(R.id.llContent));
        Activity e = next(a);
        assertEquals("成人钢琴体验课", text(e, R.id.etCourseName));
        assertEquals("器乐", text(e, R.id.tv01));
        type(e, R.id.etPrice, "1500");
        click(e, R.id.ll00);
        choose("音乐培训");
        click(e, R.id.tvSave);
        waitForToast("修改成功");
        assertTrue(e.isFinishing());
        waitUntil(() -> screen(a).contains("￥1500/期"));
        JSONObject c = row("course", "cou_id", "10");
        assertEquals("1500", c.getString("cou_money"));
        assertEquals("1,11,111", c.getString("cou_classify"));
        assertEquals("到店试弹|名师示范|赠送教材", c.getString("cou_liangdian"));
    }

    @Test
    public void addingACourseTakesCategoriesPictureAndTags() {
        final Activity a = courses();
        click(a, R.id.tvAdd);
        final Activity e = next(a);
        fillText(e);
        click(e, R.id.ll00);
        choose("音乐培训");
        click(e, R.id.ll01);
        choose("器乐");
        click(e, R.id.ll02);
        choose("吉他");
        click(e, R.id.ivCourse);
        pick(e);
        addTag(e, "零基础");
        addTag(e, "小班");
        click(e, R.id.tvSave);
        waitForToast("添加成功");
        assertTrue(e.isFinishing());
        waitUntil(() -> screen(a).contains("尤克里里入门") && screen(a).contains("￥300/期"));
        JSONObject c = rows("course", "cou_name", "尤克里里入门").get(0);
        assertEquals("101", c.getString("px_id"));
        assertEquals("1,11,113", c.getString("cou_classify"));
        assertEquals("一对多", c.getString("cou_renshu"));
        assertEquals("零基础|小班", c.getString("cou_liangdian"));
        assertTrue(c.getString("cou_pic").startsWith("Public/Uploads/u"));
    }

    @Test
    public void aMissingFieldShowsTheCodesMessageAndAddsNothing() {
        Activity a = courses();
        click(a, R.id.tvAdd);
        Activity e = next(a);
        click(e, R.id.tvSave);
        assertEquals("请输入名称", toast());
        fillText(e);
        type(e, R.id.etJiChu, "");
        click(e, R.id.tvSave);
        assertEquals("请输入基础", toast());
        type(e, R.id.etJiChu, "零基础");
        click(e, R.id.tvSave);
        assertEquals("请选择图片", toast());
        click(e, R.id.ivCourse);
        pick(e);
        click(e, R.id.tvSave);
        assertEquals("请输入亮点", toast());
        assertEquals(11, server.table("course").size());
    }

    private static void fillText(Activity e) {
        type(e, R.id.etCourseName, "尤克里里入门");
        type(e, R.id.etPrice, "300");
        type(e, R.id.etRenQun, "8岁以上");
        click(e, R.id.etRenShu);
        choose("一对多");
        type(e, R.id.etJiChu, "零基础");
        type(e, R.id.etCourseContent, "十课时，学会弹唱。");
    }

    private static void addTag(Activity e, String tag) {
        click(e, R.id.tvAddLiangDian);
        LinearLayout tags = (LinearLayout) e.findViewById(R.id.llLiangdian);
        ((EditText) tags.getChildAt(tags.getChildCount() - 1)).setText(tag);
    }
}
