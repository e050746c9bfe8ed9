/*
 * Shared steps and tests for the shop account's management screens. ShopScreens, a package-private
 * base, logs in as the shop owner and waits for the profile. It also finds views by text or type,
 * drives the picture picker and crop screen by taking each launched activity from next and
 * returning its result through receiveResult, waits for list dialogs, swipes rows and goes back to
 * the shop's public detail. ShopManagementTest uses these to edit the profile, categories, area,
 * picture-text, banners and instruments. It then reads the backend tables through row and rows,
 * and in several tests checks what the public screens show. The field main holds the main activity
 * from the latest manage call, which shopDetail and later taps reuse.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.isseiaoki.simplecropview.CropImageView;
import com.velriria.baishixue.ui.main.activity.MainActivity;
import com.youth.banner.Banner;
import com.velriria.baishixue.ui.usercenter.activity.AddYueQiActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the shop management tests: open "管理" as the approved shop owner, pick and crop a picture, choose in a picker. */
abstract class ShopScreens extends AppTestCase {
    /**
     * Set by manage and reused by shopDetail and by tests that go back to the main screen. It is
     * null until manage runs.
     */
    MainActivity main;

    /**
     * Runs before each test and writes a 120×90 PNG into DCIM on external storage. mkdirs comes
     * first because FileOutputStream cannot create a missing directory, and closing the stream
     * completes the file before the picker lists it.
     */
    @Before
    public void putPictureOnDevice() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "guitar.png"))) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** From the start: log in as the shop owner, "我的", "管理"; waits for the profile. */
    Activity manage() {
        main = startLoggedIn("13800000001", "123456");
        click(main, R.id.tvMine);
        waitUntil(() -> screen(main).contains("悦音琴行店主"));
        clickText(main, "管理");
        final Activity guanLi = next(main);
        // The profile counts as loaded once tvShopName shows the stored shop name. Until then the
        // management entries do nothing.
        waitUntil(() -> text(guanLi, R.id.tvShopName).equals("悦音琴行"));
        return guanLi;
    }

    /** Saves the profile and waits until the stand-in has it. */
    static void saveProfile(Activity guanLi) {
        click(guanLi, R.id.tvSave);
        waitForToast("保存成功");
        // The toast confirms the server accepted the profile, and isFinishing that the screen
        // closed itself afterwards.
        assertTrue(guanLi.isFinishing());
    }

    /**
     * Returns the first row whose key equals id, as the object the table holds, so a test can
     * change it before login. id.equals never matches a row that lacks the key.
     */
    JSONObject row(String table, String key, String id) {
        for (int i = 0; i < server.table(table).size(); i++) {
            if (id.equals(server.table(table).getJSONObject(i).getString(key))) return server.table(table).getJSONObject(i);
        }
        return null;
    }

    /**
     * Collects every matching row in table order into a new list, so callers can filter the list
     * with removeIf without touching the table.
     */
    List<JSONObject> rows(String table, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < server.table(table).size(); i++) {
            if (value.equals(server.table(table).getJSONObject(i).getString(key))) out.add(server.table(table).getJSONObject(i));
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View findText(View v, String text) {
        // Depth-first search that drops a whole subtree once a view is not VISIBLE. It returns the
        // first TextView whose whole text equals the argument, or null.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        // Returns the first view that is an instance of type, in depth-first order starting with v
        // itself. The isInstance test makes the unchecked cast hold.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    static <T extends View> T find(Activity a, Class<T> type) {
        return find(a.getWindow().getDecorView(), type);
    }

    /** Taps the shown text, or the row around it that reacts to taps. */
    static void clickText(Activity a, String text) {
        // The text must be shown. The climb then stops at the first view with a click listener, or
        // at a view whose parent is not a View, which is clicked as it is.
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The button of the given id in the row that shows the text. */
    static View inRow(Activity a, String text, int id) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, v);
        while (((View) v.getParent()).findViewById(id) == null) v = (View) v.getParent();
        return ((View) v.getParent()).findViewById(id);
    }

    /** Hands the result of the activity that the screen started for a result back to it. */
    static void answer(Activity from, Intent request, Activity child) {
        // Delivers the child's result code and data to from as if the child had returned, and idle
        // runs what onActivityResult posts.
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** In the picture picker the screen opened, taps the picture. */
    static void pick(Activity from) {
        // peekNextStartedActivity leaves the intent queued for next to take, and the same intent
        // later goes to answer so the request code matches.
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity picker = next(from);
        ListView list = find(picker, ListView.class);
        // The ListView has no child views until it is populated, so populateItems runs before
        // child 0 is clicked. The picker must then be finishing, showing that the single tap
        // returned a result.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        answer(from, request, picker);
    }

    /** In the crop screen the screen opened, waits for the picture and taps "裁剪". */
    static void crop(Activity from) {
        Intent request = shadowOf(from).peekNextStartedActivity();
        final Activity cropper = next(from);
        final CropImageView view = find(cropper, CropImageView.class);
        // The crop button is tapped only once the crop view holds a drawable, that is, once the
        // picture has been loaded into it.
        waitUntil(() -> view.getDrawable() != null);
        click(cropper, R.id.tvCorp);
        waitUntil(cropper::isFinishing);
        answer(from, request, cropper);
    }

    /** Waits for the picker dialog that lists the item and taps it. */
    static void choose(final String item) {
        // The dialog or its items may not be there right after the tap, so the test polls. The
        // index is looked up again afterwards, and the tap goes to the first item whose string
        // form equals item.
        waitUntil(() -> position(item) >= 0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d.getListView()).performItemClick(position(item));
        idle();
    }

    private static int position(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives -1 unless the newest dialog is a showing AlertDialog with a list. Otherwise it
        // searches the adapter's items compared through String.valueOf, so an item matches only if
        // its string form is exactly the shown label.
        if (!(d instanceof AlertDialog) || !d.isShowing() || ((AlertDialog) d).getListView() == null) return -1;
        ListView list = ((AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    static void waitUploaded() {
        // Done when no dialog exists or the latest one is hidden. Tests call it after a pick so
        // the upload the pick starts has ended.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Scrolls the list to its end (the footer) and taps the view of the given id there. */
    static void clickFooter(Activity a, int id) {
        RecyclerView list = find(a, RecyclerView.class);
        // findViewByPosition is non-null only for rows that have been laid out, hence the scroll
        // and idle first. The footer is the last adapter position: a count of 3 gives position 2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        click(footer.findViewById(id));
    }

    static void swipeLeft(View v) {
        // A synthesized drag at the view's mid-height, moving from x 200 through 120 to 20 over
        // 100 ms, which is 180 px to the left. idle then runs whatever the gesture posted.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, y, 0));
        idle();
    }

    /** Back on the main screen: the home tab's shop list, pulled to refresh, then the shop's detail. */
    Activity shopDetail(final String name) {
        click(main, R.id.tvHome);
        // Pulling the home list to refresh reloads the shops, so a shop renamed during the test is
        // listed under its new name before it is tapped.
        find(main, com.scwang.smartrefresh.layout.SmartRefreshLayout.class).autoRefresh();
        waitUntil(() -> findText(main.getWindow().getDecorView(), name) != null);
        clickText(main, name);
        final Activity detail = next(main);
        waitUntil(() -> text(detail, R.id.tvShopName).equals(name));
        return detail;
    }
}

/** The shop's profile and its sub-editors, from "管理". */
public class ShopManagementTest extends ShopScreens {

    @Test
    public void profileSavesAvatarNameAndPhoneAndTheShopShowsThem() {
        Activity guanLi = manage();
        click(guanLi, R.id.ivShop);
        pick(guanLi);
        // The avatar upload must be over before the name and phone are typed.
        waitUploaded();
        type(guanLi, R.id.tvShopName, "悦音钢琴城");
        type(guanLi, R.id.etPhone, "0571-86009999");
        saveProfile(guanLi);

        JSONObject shop = row("shop", "shop_id", "101");
        assertEquals("悦音钢琴城", shop.getString("shop_name"));
        assertEquals("0571-86009999", shop.getString("shop_phone"));
        assertTrue(shop.getString("shop_headpic").matches("Public/Uploads/u.*\\.png"));
        // shop_introduce is checked unchanged, so the profile save keeps a field it did not edit.
        assertEquals("十年老店，专营各类钢琴，提供调律与维修服务。", shop.getString("shop_introduce"));
        Activity detail = shopDetail("悦音钢琴城");
        // The detail screen shows the phone after the "联系电话：" label.
        waitUntil(() -> screen(detail).contains("联系电话：0571-86009999"));
    }

    @Test
    public void introductionIsHandedBackAndSavedWithTheProfile() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvJianjie);
        Activity jianJie = next(guanLi);
        assertEquals("十年老店，专营各类钢琴，提供调律与维修服务。", text(jianJie, R.id.etJianjie));
        type(jianJie, R.id.etJianjie, "百年琴行，钢琴调律。");
        click(jianJie, R.id.tvSave);
        // The introduction editor closes on its own save. The new text reaches shop_introduce only
        // through the profile save.
        assertTrue(jianJie.isFinishing());
        saveProfile(guanLi);
        assertEquals("百年琴行，钢琴调律。", row("shop", "shop_id", "101").getString("shop_introduce"));
    }

    @Test
    public void categoriesArePickedLevelByLevelAndTheShopIsListedUnderThem() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvShopFenLei);
        Activity fenLei = next(guanLi);
        // The category screen opens showing the shop's current first level.
        assertEquals("乐器", text(fenLei, R.id.tv01));
        click(fenLei, R.id.ll01);
        choose("画材");
        click(fenLei, R.id.ll02);
        choose("绘画用品");
        click(fenLei, R.id.ll03);
        choose("画笔");
        click(fenLei, R.id.tvSave);
        assertTrue(fenLei.isFinishing());
        saveProfile(guanLi);
        // The three picks made one level at a time are stored as the id path 5,51,512.
        assertEquals("5,51,512", row("shop", "shop_id", "101").getString("shop_classify"));

        click(main, R.id.tvHome);
        click(main, R.id.tvShop);
        final Activity home = next(main);
        // The shop tab lists 画材 as an entry, and the shop must appear under it.
        waitUntil(() -> findText(home.getWindow().getDecorView(), "画材") != null);
        clickText(home, "画材");
        final Activity list = next(home);
        waitUntil(() -> screen(list).contains("悦音琴行"));
    }

    @Test
    public void repickingAnUpperCategoryClearsTheLowerOnes() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvShopFenLei);
        Activity fenLei = next(guanLi);
        click(fenLei, R.id.ll01);
        choose("乐器");
        click(fenLei, R.id.ll02);
        choose("弦乐器");
        click(fenLei, R.id.ll03);
        choose("吉他");
        click(fenLei, R.id.ll01);
        choose("画材");
        // Choosing a new first level resets the second level to "请选择". Only the two levels chosen
        // after that are stored, giving 5,51 without the earlier third level.
        assertEquals("请选择", text(fenLei, R.id.tv02));
        click(fenLei, R.id.ll02);
        choose("绘画用品");
        click(fenLei, R.id.tvSave);
        saveProfile(guanLi);
        assertEquals("5,51", row("shop", "shop_id", "101").getString("shop_classify"));
    }

    @Test
    public void areaIsPickedFromCitiesAndSavedWithTheProfile() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvDiQu);
        Activity area = next(guanLi);
        // The area screen opens showing the stored district. Choosing a city clears the district,
        // and choosing a province clears both the city and the district.
        assertEquals("西湖区", text(area, R.id.tvArea03));
        click(area, R.id.tvArea02);
        choose("宁波市");
        assertEquals("请选择", text(area, R.id.tvArea03));
        click(area, R.id.tvArea01);
        choose("江苏省");
        assertEquals("请选择", text(area, R.id.tvArea02));
        assertEquals("请选择", text(area, R.id.tvArea03));
        click(area, R.id.tvSave);
        // Saving with the city and district unset leaves the area screen open.
        assertFalse(area.isFinishing());
        click(area, R.id.tvArea02);
        choose("南京市");
        click(area, R.id.tvArea03);
        choose("玄武区");
        type(area, R.id.etArea, "天一广场8号");
        click(area, R.id.tvSave);
        assertTrue(area.isFinishing());
        saveProfile(guanLi);
        JSONObject shop = row("shop", "shop_id", "101");
        // The stored id path and street text follow the last province, city and district chosen.
        assertEquals("2,21,211", shop.getString("city_location_id"));
        assertEquals("天一广场8号", shop.getString("shop_add"));
    }

    @Test
    public void aShopWithoutAreaSavesANewCityWithoutTheOldDistrict() {
        // city_location_id is emptied before login, so the area screen starts with nothing chosen.
        row("shop", "shop_id", "101").put("city_location_id", "");
        Activity guanLi = manage();
        click(guanLi, R.id.tvDiQu);
        Activity area = next(guanLi);
        click(area, R.id.tvArea01);
        choose("浙江省");
        click(area, R.id.tvArea02);
        choose("杭州市");
        click(area, R.id.tvArea03);
        choose("西湖区");
        click(area, R.id.tvArea02);
        choose("宁波市");
        click(area, R.id.tvSave);
        saveProfile(guanLi);
        // Changing the city after a district was chosen drops that district, so only the province
        // and city are stored, as 1,12.
        assertEquals("1,12", row("shop", "shop_id", "101").getString("city_location_id"));
    }

    @Test
    public void pictureTextAddsACroppedPictureUploadsItAndSavesWithTheProfile() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvTuWen);
        final Activity tuWen = next(guanLi);
        click(tuWen, R.id.tvAddYueqi);
        // The add-instrument entry is only inspected: it must target AddYueQiActivity with the
        // shop id 101 in the extra "id".
        Intent yueqi = shadowOf(tuWen).getNextStartedActivity();
        assertEquals(AddYueQiActivity.class.getName(), yueqi.getComponent().getClassName());
        assertEquals("101", yueqi.getStringExtra("id"));
        final GridView grid = find(tuWen, GridView.class);
        // The grid's three children, two stored pictures and the cell at index 2 that starts the
        // picker, exist only after layout, so the count is polled.
        waitUntil(() -> grid.getChildCount() == 3);
        click(grid.getChildAt(2));
        pick(tuWen);
        crop(tuWen);
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        type(tuWen, R.id.etContent, "新到一批三角钢琴。");
        // The server is stopped while its port is kept, so the first save fails with "上传文件失败". It
        // is then started again on the same port, so the retry reaches it and finishes the screen.
        int port = server.getPort();
        server.stop();
        click(tuWen, R.id.tvSave);
        waitForToast("上传文件失败");
        server = BackendServer.start(port);
        click(tuWen, R.id.tvSave);
        waitUntil(tuWen::isFinishing);
        saveProfile(guanLi);

        JSONObject shop = row("shop", "shop_id", "101");
        assertEquals("新到一批三角钢琴。", shop.getString("shop_text"));
        // The stored pictures keep their order, and the uploaded one is appended third.
        String[] pics = shop.getString("shop_pic").split(",");
        assertEquals(3, pics.length);
        assertEquals("Public/Uploads/shop1_a.jpg", pics[0]);
        assertEquals("Public/Uploads/shop1_b.jpg", pics[1]);
        assertTrue(pics[2].startsWith("Public/Uploads/u"));
    }

    @Test
    public void bannersAreListedDeletedAndAddedAndTheShopShowsThem() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvlunbo);
        final Activity banner = next(guanLi);
        waitUntil(() -> text(banner, R.id.tvNum).equals("已上传2/4"));
        // The first visible "删除" text lies in the first banner row, so that row's delete button is
        // tapped.
        click(inRow(banner, "删除", R.id.btnDelete));
        waitUntil(() -> text(banner, R.id.tvNum).equals("已上传1/4"));
        clickFooter(banner, R.id.ivUpload);
        pick(banner);
        crop(banner);
        waitUntil(() -> text(banner, R.id.tvNum).equals("已上传2/4"));
        List<JSONObject> banners = rows("banner", "module_id", "101");
        // rows returned a copy, so removeIf keeps only this shop's banners (ban_type 2) without
        // touching the table. The first banner was deleted, so the second stored banner now comes
        // first.
        banners.removeIf(r -> !"2".equals(r.getString("ban_type")));
        assertEquals(2, banners.size());
        assertEquals("Public/Uploads/ban_s1_2.jpg", banners.get(0).getString("ban_pic"));
        click(banner, R.id.tvSave);

        Activity detail = shopDetail("悦音琴行");
        // The Banner's first child is its ViewPager, and the pager's adapter must have one page
        // per shop banner.
        assertEquals(2, ((ViewPager) find(detail, Banner.class).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void bannersStopAtFour() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvlunbo);
        final Activity banner = next(guanLi);
        waitUntil(() -> text(banner, R.id.tvNum).equals("已上传2/4"));
        // Uploads the third and fourth banners, waiting for the counter after each one.
        for (int i = 3; i <= 4; i++) {
            clickFooter(banner, R.id.ivUpload);
            pick(banner);
            crop(banner);
            final String shown = "已上传" + i + "/4";
            waitUntil(() -> text(banner, R.id.tvNum).equals(shown));
        }
        idle();
        // At four banners no upload view is bound in the activity.
        assertNull(banner.findViewById(R.id.ivUpload));
        assertEquals(4, rows("banner", "module_id", "101").stream().filter(r -> "2".equals(r.getString("ban_type"))).count());

        RecyclerView list = find(banner, RecyclerView.class);
        list.scrollToPosition(3);
        idle();
        // Deleting the banner at position 3 brings the count back to three. The closing
        // clickFooter can tap ivUpload only if the upload footer has returned.
        click(list.getLayoutManager().findViewByPosition(3).findViewById(R.id.btnDelete));
        waitUntil(() -> text(banner, R.id.tvNum).equals("已上传3/4"));
        assertEquals(3, rows("banner", "module_id", "101").stream().filter(r -> "2".equals(r.getString("ban_type"))).count());
        clickFooter(banner, R.id.ivUpload);
    }

    @Test
    public void tapsBeforeTheShopOrItsInstrumentsLoadedDoNothing() {
        Activity guanLi = manage();
        // Stopping the server after the profile loaded makes the instrument list fail with "加载失败".
        server.stop();
        click(guanLi, R.id.tvZhizhao);
        Activity instruments = next(guanLi);
        waitForToast("加载失败");
        click(instruments, R.id.tvAdd);
        // With the list not loaded, tvAdd must not bring up the name field.
        assertNull(instruments.findViewById(R.id.etYueqiName));

        // Reopening "管理" with the server still stopped gives a screen without a profile. None of
        // its eight entries may start an activity.
        clickText(main, "管理");
        Activity notLoaded = next(main);
        waitForToast("获取异常，请重试！");
        for (int id : new int[]{R.id.tvZhizhao, R.id.tvJianjie, R.id.tvlunbo, R.id.tvKecheng, R.id.tvTuWen, R.id.tvShopFenLei, R.id.tvDiQu, R.id.tvSave}) click(notLoaded, id);
        assertNull(shadowOf(notLoaded).getNextStartedActivity());
    }

    @Test
    public void instrumentsAreListedDeletedAndAddedWithTheCodesMessages() {
        Activity guanLi = manage();
        click(guanLi, R.id.tvZhizhao);
        final Activity instruments = next(guanLi);
        waitUntil(() -> screen(instruments).contains("三角钢琴"));
        click(inRow(instruments, "三角钢琴", R.id.btnDelete));
        waitForToast("删除成功");
        assertFalse(screen(instruments).contains("三角钢琴"));
        // Deleting by the row's button must also remove yueqi id 2 from the table.
        assertNull(row("yueqi", "id", "2"));

        click(instruments, R.id.tvAdd);
        click(instruments, R.id.tvAdd);
        // tvAdd is tapped twice and only the second toast is read: with nothing filled in, it
        // reports the missing picture. The name is checked only once a picture is chosen.
        assertEquals("请选择图片", toast());
        clickFooter(instruments, R.id.ivYueqi);
        pick(instruments);
        click(instruments, R.id.tvAdd);
        assertEquals("请填写名称", toast());
        type(instruments, R.id.etYueqiName, "电钢琴");
        click(instruments, R.id.tvAdd);
        waitForToast("添加成功");
        waitUntil(() -> screen(instruments).contains("电钢琴"));
        List<JSONObject> yueqi = rows("yueqi", "yue_name", "电钢琴");
        // The added instrument must be tied to shop_id 101 and hold an uploaded picture path.
        assertEquals("101", yueqi.get(0).getString("shop_id"));
        assertTrue(yueqi.get(0).getString("yue_pic").startsWith("Public/Uploads/u"));
    }
}
