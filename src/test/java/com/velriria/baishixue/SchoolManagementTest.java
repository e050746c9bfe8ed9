/*
 * Robolectric tests that drive a training-school account through its "管理" screens, from login
 * onward, and then check two things: the rows the backend server ends up holding, and what the
 * public detail and list screens show afterwards. Each test starts with a fresh login through
 * manage or teachers, and both wait until the profile has filled the form before returning,
 * because another test shows that taps made before the profile loads open nothing. Pictures come
 * from a PNG that the @Before method writes to external storage. pick and crop build the picker
 * and crop activities from the intent the screen started, then hand their result back through
 * receiveResult. find, rowOf, clickText and textView locate backend rows and on-screen views by
 * their visible text.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriria.baishixue.ui.home.activity.PeiXunListActivity;
import com.velriria.baishixue.ui.home.activity.TrainInfoActivity;
import com.velriria.baishixue.ui.main.activity.CropImageActivity;
import com.velriria.baishixue.ui.usercenter.activity.AddTrainTeachActivity;
import com.velriria.baishixue.ui.usercenter.activity.TeacherRenZhengActivity;
import com.velriria.baishixue.ui.usercenter.activity.TrainGuanLiActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** School profile, picture-text, teachers and their certification. */
public class SchoolManagementTest extends AppTestCase {

    /**
     * Runs before every test and writes a transparent 60×40 PNG into the root of external storage,
     * so the picture picker has exactly this file to offer. try-with-resources closes the stream,
     * so the file is complete before any picker reads it.
     */
    @Before
    public void putAPictureOnTheDevice() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "photo.png"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void schoolProfileIsEditedAndShownInDetailAndList() {
        Activity guanLi = manage("13800000003", "启明音乐");
        // Tapping the avatar starts the picker. After pick hands the chosen file back,
        // waitForDialogs holds until no dialog is showing, so the avatar upload started by that
        // result is over before the text fields are edited.
        click(guanLi, R.id.ivShop);
        pick(guanLi);
        waitForDialogs();
        type(guanLi, R.id.tvShopName, "启明音乐学校");
        type(guanLi, R.id.etPhone, "0571-88888888");
        // With the save below, these two toggles make the stored px_edu, px_yikao and px_gxjs read
        // 0, 1 and 1.
        guanLi.findViewById(R.id.cbJiaJiao).performClick();
        guanLi.findViewById(R.id.cbjiaoshi).performClick();

        click(guanLi, R.id.tvShopFenLei);
        Activity fenLei = next(guanLi);
        click(fenLei, R.id.ll01);
        // The category dialog's list may not exist right after the tap, so the test polls for it
        // before choosing item 1. The saved type_id then reads 2, the value the list screen at the
        // end is opened with.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(fenLei, R.id.tvSave);

        click(guanLi, R.id.tvDiQu);
        Activity area = next(guanLi);
        type(area, R.id.etArea, "文三路8号");
        click(area, R.id.tvSave);

        click(guanLi, R.id.tvlunbo);
        Activity banner = next(guanLi);
        // The banner screen starts at two of four uploaded. Scrolling to position 2 brings the row
        // after the two banners into view, and idle lets RecyclerView bind it before ivUpload is
        // looked up by id.
        waitUntil(() -> screen(banner).contains("已上传2/4"));
        ((RecyclerView) banner.findViewById(R.id.recyclerView)).scrollToPosition(2);
        idle();
        click(banner, R.id.ivUpload);
        pick(banner);
        crop(banner);
        waitUntil(() -> screen(banner).contains("已上传3/4"));
        // The newest banner is the last element of the banner table. Its ban_type and module_id
        // are joined as "1|1", so one assertion checks both and shows both on failure.
        JSONObject added = server.table("banner").getJSONObject(server.table("banner").size() - 1);
        assertEquals("1|1", added.getString("ban_type") + "|" + added.getString("module_id"));
        RecyclerView rows = banner.findViewById(R.id.recyclerView);
        // Position 2 now holds the banner just added. Deleting it must bring the counter back to
        // 2/4 and remove that very row object from the table.
        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnDelete));
        waitUntil(() -> screen(banner).contains("已上传2/4"));
        assertFalse(server.table("banner").contains(added));

        click(guanLi, R.id.tvKecheng);
        Activity courses = next(guanLi);
        // The course list only has to load here. The management screen stays underneath and takes
        // the save tap next.
        waitUntil(() -> screen(courses).contains("少儿钢琴启蒙班"));

        // One save sends every edit gathered from the sub-screens. The toast and isFinishing
        // confirm the server accepted it before the training table is read.
        click(guanLi, R.id.tvSave);
        waitForToast("保存成功");
        assertTrue(guanLi.isFinishing());
        // Row 0 of training is this school's profile, the same one the detail below opens as px_id
        // 1. Seven fields are joined with |, so a single comparison covers them all.
        JSONObject px = server.table("training").getJSONObject(0);
        assertEquals("启明音乐学校|0571-88888888|0|1|1|2|文三路8号",
                String.join("|", px.getString("px_name"), px.getString("px_phone"), px.getString("px_edu"), px.getString("px_yikao"),
                        px.getString("px_gxjs"), px.getString("type_id"), px.getString("px_add")));
        // A path with the upload prefix shows that the stored avatar comes from the upload of the
        // picked file.
        assertTrue(px.getString("px_headpic").startsWith("Public/Uploads/u"));

        // The public detail is built directly with px_id 1 and must show the saved name, phone and
        // address text.
        Activity detail = Robolectric.buildActivity(TrainInfoActivity.class, new Intent().putExtra("px_id", "1")).setup().get();
        waitUntil(() -> screen(detail).contains("启明音乐学校") && screen(detail).contains("0571-88888888") && screen(detail).contains("文三路8号"));
        // The list is opened for type_id 2, the category chosen above, so the school appears only
        // if that choice was saved.
        Activity list = Robolectric.buildActivity(PeiXunListActivity.class, new Intent().putExtra("type_id", "2").putExtra("type_name", "美术培训")).setup().get();
        waitUntil(() -> screen(list).contains("启明音乐学校"));
    }

    @Test
    public void tapsBeforeTheProfileArrivedOpenNothing() {
        Activity main = startLoggedIn("13800000003", "123456");
        click(main, R.id.tvMine);
        waitUntil(() -> screen(main).contains("启明音乐"));
        // Login and the mine tab have already been answered, so stopping the server here fails
        // only the management screen's own profile request, which raises the error toast.
        server.stop();
        clickText(main.getWindow().getDecorView(), "管理");
        Activity guanLi = next(main);
        waitForToast("获取异常，请重试！");
        // None of these eight entries, the save button among them, may start an activity or finish
        // the screen while no profile is loaded. A null getNextStartedActivity after all taps
        // covers every one of them.
        for (int id : new int[]{R.id.tvShopFenLei, R.id.tvDiQu, R.id.tvKecheng, R.id.tvTuWen, R.id.tvZhizhao, R.id.tvlunbo, R.id.tvJianjie, R.id.tvSave}) {
            click(guanLi, id);
        }
        assertNull(shadowOf(guanLi).getNextStartedActivity());
        assertFalse(guanLi.isFinishing());
    }

    @Test
    public void courseRowsShowTheirOwnTagsAndARefreshFailureIsShown() {
        // Course 1's tags are cleared before login, so "考级辅导" can only come from the other course.
        // Once that course is deleted, the tag must leave the screen with it.
        find("course", "cou_id", "1").put("cou_liangdian", "");
        Activity guanLi = manage("13800000003", "启明音乐");
        click(guanLi, R.id.tvKecheng);
        Activity courses = next(guanLi);
        waitUntil(() -> screen(courses).contains("考级辅导") && screen(courses).contains("少儿钢琴启蒙班"));
        // rowOf stops at llContent, and its parent also holds that row's delete button, so only
        // this course is deleted.
        click(((View) rowOf(courses, "钢琴一对一精品课").getParent()).findViewById(R.id.btnDelete));
        waitUntil(() -> !screen(courses).contains("钢琴一对一精品课"));
        assertFalse(screen(courses).contains("考级辅导"));

        // The refresh view is captured while the course still exists and is then tapped twice.
        // First the server answers that the course is gone ("课程不存在"); then, with the server
        // stopped, the request itself fails ("刷新失败").
        View refresh = ((View) rowOf(courses, "少儿钢琴启蒙班").getParent()).findViewById(R.id.tvRefresh);
        server.table("course").remove(find("course", "cou_id", "1"));
        click(refresh);
        waitForToast("课程不存在");
        server.stop();
        click(refresh);
        waitForToast("刷新失败");
    }

    @Test
    public void editedIntroductionReachesTheStandInAndTheDetail() {
        // This second account's profile is training row 1, opened below as px_id 2.
        Activity guanLi = manage("13800000002", "李华老师");
        click(guanLi, R.id.tvJianjie);
        Activity jianJie = next(guanLi);
        // The introduction editor opens filled with the account's current introduction.
        assertEquals("音乐学院毕业教师一对一授课。", ((TextView) jianJie.findViewById(R.id.etJianjie)).getText().toString());
        type(jianJie, R.id.etJianjie, "十年教龄，专注小提琴。");
        click(jianJie, R.id.tvSave);
        // The editor's save hands the text back to the management screen. It reaches px_brief only
        // through the management save.
        click(guanLi, R.id.tvSave);
        waitForToast("保存成功");
        JSONObject px = server.table("training").getJSONObject(1);
        assertEquals("十年教龄，专注小提琴。", px.getString("px_brief"));
        // px_type must still read 2 after the profile is saved.
        assertEquals("2", px.getString("px_type"));
        Activity detail = Robolectric.buildActivity(TrainInfoActivity.class, new Intent().putExtra("px_id", "2")).setup().get();
        waitUntil(() -> screen(detail).contains("十年教龄，专注小提琴。"));
    }

    @Test
    public void pictureTextIsEditedAndSavedWithTheProfile() {
        Activity guanLi = manage("13800000003", "启明音乐");
        click(guanLi, R.id.tvTuWen);
        Activity tuWen = next(guanLi);
        assertEquals("拥有独立琴房二十间，小班授课。", ((TextView) tuWen.findViewById(R.id.etContent)).getText().toString());
        // The add-teacher entry is only inspected, not launched. It must target
        // AddTrainTeachActivity and carry this school's px_id 1.
        click(tuWen, R.id.tvAddTeac);
        Intent teachers = shadowOf(tuWen).getNextStartedActivity();
        assertEquals(AddTrainTeachActivity.class.getName(), teachers.getComponent().getClassName());
        assertEquals("1", teachers.getStringExtra("px_id"));

        GridView grid = tuWen.findViewById(R.id.gridView);
        // Three grid cells are two stored pictures plus the cell at index 2 that starts the
        // picker. Picking and cropping one picture brings the count to four.
        assertEquals(3, grid.getAdapter().getCount());
        click(grid.getChildAt(2));
        pick(tuWen);
        crop(tuWen);
        assertEquals(4, grid.getAdapter().getCount());
        type(tuWen, R.id.etContent, "新增钢琴房与合奏厅。");
        click(tuWen, R.id.tvSave);
        // The picture-text screen closes only once its own save is done, and this must happen
        // before the profile save so the new text and picture are included.
        waitUntil(tuWen::isFinishing);

        click(guanLi, R.id.tvSave);
        waitForToast("保存成功");
        JSONObject px = server.table("training").getJSONObject(0);
        assertEquals("新增钢琴房与合奏厅。", px.getString("px_text"));
        String pics = px.getString("px_pic");
        // The two stored files must keep their order, with the uploaded one appended third. pics
        // is the assertion message, so a mismatch prints the actual value.
        assertTrue(pics, pics.matches("Public/Uploads/px1_a\\.jpg,Public/Uploads/px1_b\\.jpg,Public/Uploads/u[^,]*\\.jpg"));
    }

    @Test
    public void teachersAreListedDeletedAndAdded() {
        Activity teachers = teachers();
        // Deleting a teacher through the row's button must also remove t_id 2 from the teacher
        // table.
        click(((View) rowOf(teachers, "陈静").getParent()).findViewById(R.id.btnDelete));
        waitUntil(() -> !screen(teachers).contains("陈静"));
        assertNull(find("teacher", "t_id", "2"));

        click(teachers, R.id.tvAddTeac);
        Activity edit = next(teachers);
        // Each save is followed at once by its toast. The form reports one missing field at a
        // time, in this order: name, graduation time, avatar.
        click(edit, R.id.tvSave);
        assertEquals("请输入教师姓名", toast());
        type(edit, R.id.etName, "周文");
        type(edit, R.id.etSchool, "江南音乐学院");
        type(edit, R.id.etZhuanye, "古筝");
        type(edit, R.id.etJianjie, "古筝演奏十年。");
        click(edit, R.id.tvSave);
        assertEquals("请选择毕业时间", toast());
        click(edit, R.id.tvTime);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(2016, 5, 30);
        // Confirming applies the date set on the dialog's DatePicker. Its month argument is
        // zero-based, so 5 is shown as 06 in tvTime.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2016-06-30", ((TextView) edit.findViewById(R.id.tvTime)).getText().toString());
        click(edit, R.id.tvSave);
        assertEquals("请选择头像", toast());
        // The avatar is picked without a crop step. The next save then passes every check.
        click(edit, R.id.ivPic);
        pick(edit);
        click(edit, R.id.tvSave);

        // The new teacher row must carry px_id 1, which ties it to this school, along with the
        // graduation text exactly as tvTime showed it.
        waitUntil(() -> screen(teachers).contains("周文"));
        JSONObject teacher = find("teacher", "t_name", "周文");
        assertEquals("1|2016-06-30|江南音乐学院|古筝", String.join("|", teacher.getString("px_id"), teacher.getString("t_gratime"), teacher.getString("t_graschool"), teacher.getString("t_specialty")));
        // After a successful add, the editor finishes and opens the certification screen.
        assertTrue(edit.isFinishing());
        assertTrue(next(edit) instanceof TeacherRenZhengActivity);
    }

    @Test
    public void anEditedTeacherKeepsItsSchool() {
        Activity teachers = teachers();
        click(rowOf(teachers, "王明"));
        Activity edit = next(teachers);
        type(edit, R.id.etZhuanye, "钢琴教育");
        click(edit, R.id.tvSave);
        waitUntil(() -> screen(teachers).contains("钢琴教育"));
        JSONObject teacher = find("teacher", "t_id", "1");
        // Editing only the specialty must leave px_id at 1.
        assertEquals("1|钢琴教育", teacher.getString("px_id") + "|" + teacher.getString("t_specialty"));
    }

    @Test
    public void teacherCertificationStoresThreePictures() {
        Activity teachers = teachers();
        click(rowOf(teachers, "陈静"));
        Activity edit = next(teachers);
        click(edit, R.id.tvRenzheng);
        // The start of the certification screen is polled with peekNextStartedActivity, which
        // leaves the intent queued for next to take.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Activity renZheng = next(edit);
        click(renZheng, R.id.tvRenzheng);
        assertEquals("请完善信息", toast());
        // Each of the three slots gets its own picture. The next slot is tapped only when no
        // dialog is showing any more.
        for (int id : new int[]{R.id.ivZheng, R.id.ivFan, R.id.ivBiye}) {
            click(renZheng, id);
            pick(renZheng);
            waitForDialogs();
        }
        click(renZheng, R.id.tvRenzheng);
        waitUntil(renZheng::isFinishing);
        JSONObject teacher = find("teacher", "t_id", "2");
        assertEquals("1", teacher.getString("px_id"));
        // k is the assertion message, so a failure names the column that lacks an uploaded path.
        for (String k : new String[]{"idcard_front", "idcard_reverse", "diploma"}) assertTrue(k, teacher.getString(k).startsWith("Public/Uploads/u"));
    }

    // ---------- helpers ----------

    /** From the start: the mine tab, then "管理" once the account's approval has been read. */
    private Activity manage(String phone, String userName) {
        Activity main = startLoggedIn(phone, "123456");
        click(main, R.id.tvMine);
        waitUntil(() -> screen(main).contains(userName));
        clickText(main.getWindow().getDecorView(), "管理");
        Activity guanLi = next(main);
        // Fails at once if "管理" opened anything but the management screen.
        assertTrue(guanLi instanceof TrainGuanLiActivity);
        // A non-empty etPhone is taken as the sign that the profile response has filled the form.
        waitUntil(() -> ((TextView) guanLi.findViewById(R.id.etPhone)).length() > 0);
        return guanLi;
    }

    /** The school's teacher list, reached through "教师管理". */
    private Activity teachers() {
        // The teacher list belongs to the school account and is reached through the tvZhizhao
        // entry.
        Activity guanLi = manage("13800000003", "启明音乐");
        click(guanLi, R.id.tvZhizhao);
        Activity teachers = next(guanLi);
        // Both existing teachers must be listed before the list is returned.
        waitUntil(() -> screen(teachers).contains("王明") && screen(teachers).contains("陈静"));
        return teachers;
    }

    private JSONObject find(String table, String key, String value) {
        // Linear scan returning the first row, as the object the table holds, whose key equals
        // value, or null if none does. Tests change the returned row in place before login.
        // value.equals never matches a row missing the key, because getString gives null then.
        for (Object o : server.table(table)) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    /** Answers the picker the screen opened by tapping its newest picture. */
    private void pick(Activity screen) {
        // The picker is built from the exact intent the screen started, so it gets the same
        // options and the same request code.
        Intent request = shadowOf(screen).getNextStartedActivity();
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, request).setup().get();
        // The picker's list sits at child 1 of the first child under the content root. Clicking
        // position 0 chooses the first listed picture.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The picker's result code and data are delivered to the screen as if it had returned, and
        // idle runs what onActivityResult posts.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Answers the crop screen the screen opened by tapping "裁剪". */
    private void crop(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        // tvCorp starts the crop. The result is read only after the crop activity is finishing, so
        // it has already been set.
        click(crop, R.id.tvCorp);
        waitUntil(crop::isFinishing);
        shadowOf(screen).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    /**
     * Polls until the newest dialog is gone or hidden. A null latest dialog counts as done, so it
     * also returns at once when no dialog was ever shown.
     */
    private static void waitForDialogs() {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** The tappable part of the teacher row that shows the text. */
    private static View rowOf(Activity list, String text) {
        // Climbs from the matching text to its llContent ancestor. Each caller reaches the row's
        // delete or refresh button through llContent's parent.
        View v = textView(list.getWindow().getDecorView(), text);
        while (v.getId() != R.id.llContent) v = (View) v.getParent();
        return v;
    }

    /** Clicks the nearest clickable view around the text. */
    private static void clickText(View root, String text) {
        // Climbs to the first ancestor with a click listener, so text inside a clickable row taps
        // the row.
        View v = textView(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static View textView(View v, String text) {
        // Depth-first search for the first TextView whose whole text equals the argument. isShown
        // also skips views hidden by any ancestor, such as a tab that is not showing.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
