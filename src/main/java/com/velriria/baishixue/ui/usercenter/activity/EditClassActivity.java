/*
 * Form for creating or editing a course: when the launching Intent carries a CourseBean under
 * "course", the form is prefilled and Save sends an update; otherwise Save creates a course under
 * the "px_id" extra. Three classify rows are chained. Each row's picker fetches its options from
 * the server using the id chosen in the row above, the first row using an empty parent id, and
 * changing a row clears the rows below it. liangdian entries are EditTexts added at runtime,
 * tracked in liangdianList and joined with | on save. A picked image in filePath makes save upload
 * the file first and submit with the returned picture value; a successful submit posts
 * CourseRefreshEvent and finishes.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.CourseBean;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.event.CourseRefreshEvent;
import com.velriria.baishixue.utils.ImageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements OnTouchListener only so the course-content EditText can scroll its own text while
 * inside a scrolling parent.
 */
public class EditClassActivity extends ToolBarActivity implements View.OnTouchListener {


    /**
     * Holds one EditText per liangdian entry; every view added here is also appended to
     * liangdianList, and save reads that list rather than the container.
     */
    @Bind(R.id.llLiangdian)
    LinearLayout llLiangdian;
    @Bind(R.id.etCourseName)
    EditText etCourseName;
    @Bind(R.id.etPrice)
    EditText etPrice;
    @Bind(R.id.etRenQun)
    EditText etRenQun;
    @Bind(R.id.etJiChu)
    EditText etJiChu;
    /**
     * A TextView, not an EditText: its text is only ever set from the fixed option list shown by
     * etRenShu().
     */
    @Bind(R.id.etRenShu)
    TextView etRenShu;
    @Bind(R.id.etCourseContent)
    EditText etCourseContent;
    @Bind(R.id.ivCourse)
    ImageView ivCourse;
    /**
     * tv00 to tv02 show the entry chosen at each classify level; in edit mode, the placeholder 请选择
     * in tv01 or tv02 is how editCourse tells that a saved level was cleared.
     */
    @Bind(R.id.tv00)
    TextView tv00;
    @Bind(R.id.tv01)
    TextView tv01;
    @Bind(R.id.tv02)
    TextView tv02;
    /**
     * Parent id taken from the launching Intent and sent only with course_add in create mode.
     */
    String px_id;

    /**
     * Local path of a newly picked image; null until onActivityResult receives a pick, and its
     * presence decides whether save uploads a file first.
     */
    String filePath;
    /**
     * Course being edited, or null in create mode; tvSave branches on this.
     */
    CourseBean courseBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_class;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Always returns false so the EditText still handles the event itself; the method only toggles
     * whether the parent may intercept it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.etCourseContent) {
            if (canVerticalScroll(etCourseContent)) {
                //解决ScrollView中嵌套EditText导致不能上下滑动的问题
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Allowing interception again on ACTION_UP hands later gestures back to the parent
                // once the finger lifts.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // When content height exactly equals the visible height there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: content height 600 and visible height 400 give a difference of 200, so scrollY
        // 0 returns true (0 < 199) and scrollY 199 returns true (199 > 0); if the content is
        // shorter than the view, say a difference of -100, scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public void initView() {
        // The touch listener is registered before any mode check, so it applies in both create and
        // edit mode.
        etCourseContent.setOnTouchListener(this);
        px_id = getIntent().getStringExtra("px_id");
        // A null course means create mode: the form stays empty and only the listener and px_id
        // are set.
        courseBean = (CourseBean) getIntent().getSerializableExtra("course");
        if (courseBean != null) {
            String classfiy = courseBean.getClassify();
            if (!TextUtils.isEmpty(classfiy)) {
                // Up to three comma-separated entries are shown in order on tv00, tv01 and tv02,
                // e.g. "A,B" fills tv00 and tv01; a string with more than three entries fills none
                // of them.
                String[] clfs = classfiy.split(",");
                // An empty split result, as for a classify string of only commas, returns from
                // initView before the text fields and liangdian rows below are filled.
                if(clfs==null||clfs.length==0){
                    return;
                }
                if (clfs.length == 1) {
                    tv00.setText(clfs[0]);
                }
                if (clfs.length == 2) {
                    tv00.setText(clfs[0]);
                    tv01.setText(clfs[1]);
                }
                if (clfs.length == 3) {
                    tv00.setText(clfs[0]);
                    tv01.setText(clfs[1]);
                    tv02.setText(clfs[2]);
                }
            }

            etCourseName.setText(courseBean.getCou_name());
            etJiChu.setText(courseBean.getCou_basics());
            etCourseContent.setText(courseBean.getCou_text());
            etRenQun.setText(courseBean.getCou_crowd());
            etRenShu.setText(courseBean.getCou_renshu());
            etPrice.setText(courseBean.getCou_money());
            // The stored picture value is appended to a fixed base URL for display; editCourse
            // sends the same stored value back unchanged when no new image was picked.
            ImageLoader.loadImage(this, "http://www.course-host.example/" + courseBean.getCou_pic(), ivCourse);

            String liangdian = courseBean.getCou_liangdian();
            if (!TextUtils.isEmpty(liangdian)) {
                // The pipe is escaped because split takes a regex, where a bare | would split
                // between every character; "a|b" yields two rows, matching the join done on save.
                String[] labels = liangdian.split("\\|");
                for (String label : labels) {
                    EditText editText = new EditText(this);
                    // Prefilled rows are a fixed 36dp tall, whereas rows added by tvAddLiangDian
                    // use WRAP_CONTENT.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 36));
                    layoutParams.topMargin = DensityUtil.dip2px(this, 8);
                    editText.setLayoutParams(layoutParams);
                    editText.setGravity(Gravity.CENTER_VERTICAL);
                    editText.setText(label);
                    editText.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
                    editText.setBackground(getResources().getDrawable(R.drawable.shape_et_baoming));
                    llLiangdian.addView(editText);
                    // Adding to liangdianList is what makes this row count on save; a row that was
                    // only added to llLiangdian would be ignored.
                    liangdianList.add(editText);
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to ISNav in ivcourse(); a cancelled pick, null
        // data or an empty result leaves filePath and the image unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList == null || pathList.size() == 0)
                        return;
                    // Only the first path is used, matching maxNum(1); the file is shown right
                    // away but uploaded only when the user saves.
                    filePath = pathList.get(0);
                    Glide.with(this).load(new File(filePath)).into(ivCourse);
                }
            }
        }
    }

    @OnClick(R.id.ivCourse)
    public void ivcourse() {
        // Picker set up for a single image, with camera capture allowed and no crop step.
        ISListConfig config = new ISListConfig.Builder().multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#3BBDAB"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3BBDAB"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();
        // The chosen path comes back through onActivityResult under request code 1.
        ISNav.getInstance().toListActivity(this, config, 1);
    }

    /**
     * Every liangdian EditText in display order, from both initView and tvAddLiangDian; rows are
     * never removed from it, and save skips the empty ones.
     */
    List<EditText> liangdianList = new ArrayList<>();

    @OnClick(R.id.tvAddLiangDian)
    public void tvAddLiangDian() {
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dip2px(this, 8);
        editText.setLayoutParams(layoutParams);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
        editText.setBackground(getResources().getDrawable(R.drawable.shape_et_baoming));
        llLiangdian.addView(editText);
        liangdianList.add(editText);
    }

    @OnClick(R.id.etRenShu)
    public void etRenShu() {
        // The three fixed choices; the chosen string itself is written to etRenShu and later sent
        // unchanged as cou_renshu.
        final List<String> datas = new ArrayList<>();
        datas.add("一对一");
        datas.add("一对多");
        datas.add("一对一，一对多");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes datas directly because setPicker is given a single column.
                etRenShu.setText(datas.get(options1));
            }
        }).build();
        pvOptions.setPicker(datas);
        pvOptions.show();
    }

    /**
     * First-level selection, null until picked from the list; tv01() requires it, and its c_id
     * becomes the first classify id on save.
     */
    HomeInfoTypeBean typeBean00;

    @OnClick(R.id.ll00)
    public void tv00() {
        // An empty c_pid with c_type 1 requests the top-level classify list.
        NetUtils.post(this)
                .url("http://www.course-host.example/index.php/Api/classify_query")
                .addParams("c_pid", "")
                .addParams("c_type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取分类异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any failure while parsing, such as a body that is not JSON or a missing
                        // res or list, is swallowed, so the picker simply does not appear.
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res is itself a JSON string, and its list member holds the item
                                // array parsed below.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                String listStr = jsonObject.getString("list");
                                final List<HomeInfoTypeBean> homeInfoTypeBeans = JSON.parseArray(listStr, HomeInfoTypeBean.class);
                                // A null list shows nothing; an empty list still builds and shows
                                // a picker with no options.
                                if (homeInfoTypeBeans != null) {
                                    List<String> datas = new ArrayList<>();
                                    for (HomeInfoTypeBean homeInfoTypeBean : homeInfoTypeBeans) {
                                        datas.add(homeInfoTypeBean.getC_name());
                                    }
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditClassActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            typeBean00 = homeInfoTypeBeans.get(options1);
                                            // Names are compared, not ids: picking the name
                                            // already shown keeps levels two and three, while
                                            // picking a different one resets them to the
                                            // placeholder and nulls their selections. The "" +
                                            // prefix turns a null name into the text "null"
                                            // instead of throwing.
                                            if (!tv00.getText().toString().equals("" + typeBean00.getC_name())) {
                                                tv01.setText("请选择");
                                                tv02.setText("请选择");
                                                typeBean01 = null;
                                                typeBean02 = null;
                                            }
                                            tv00.setText(typeBean00.getC_name());
                                        }
                                    }).build();
                                    pvOptions.setPicker(datas);
                                    pvOptions.show();
                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Second-level selection; reset to null when the first level changes.
     */
    HomeInfoTypeBean typeBean01;

    @OnClick(R.id.ll01)
    public void tv01() {
        // Levels must be picked top-down; in edit mode this holds even when tv00 shows a saved
        // name, because only a picker choice sets typeBean00.
        if (typeBean00 == null) {
            ToastHelper.toast("请先选择上个分类");
            return;
        }
        // The parent id is the first level's c_id, so the options shown depend on the level above.
        NetUtils.post(this)
                .url("http://www.course-host.example/index.php/Api/classify_query")
                .addParams("c_pid", typeBean00.getC_id())
                .addParams("c_type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取分类异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                String listStr = jsonObject.getString("list");
                                final List<HomeInfoTypeBean> homeInfoTypeBeans = JSON.parseArray(listStr, HomeInfoTypeBean.class);
                                if (homeInfoTypeBeans != null) {
                                    List<String> datas = new ArrayList<>();
                                    for (HomeInfoTypeBean homeInfoTypeBean : homeInfoTypeBeans) {
                                        datas.add(homeInfoTypeBean.getC_name());
                                    }
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditClassActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            typeBean01 = homeInfoTypeBeans.get(options1);
                                            // Same rule one level down: changing the second level
                                            // clears only the third.
                                            if (!tv01.getText().toString().equals("" + typeBean01.getC_name())) {
                                                tv02.setText("请选择");
                                                typeBean02 = null;
                                            }
                                            tv01.setText(typeBean01.getC_name());
                                        }
                                    }).build();
                                    pvOptions.setPicker(datas);
                                    pvOptions.show();
                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Third-level selection; cleared whenever either level above changes.
     */
    HomeInfoTypeBean typeBean02;

    @OnClick(R.id.ll02)
    public void tv02() {
        if (typeBean01 == null) {
            ToastHelper.toast("请先选择上个分类");
            return;
        }
        NetUtils.post(this)
                .url("http://www.course-host.example/index.php/Api/classify_query")
                .addParams("c_pid", typeBean01.getC_id())
                .addParams("c_type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取分类异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                String listStr = jsonObject.getString("list");
                                final List<HomeInfoTypeBean> homeInfoTypeBeans = JSON.parseArray(listStr, HomeInfoTypeBean.class);
                                if (homeInfoTypeBeans != null) {
                                    List<String> datas = new ArrayList<>();
                                    for (HomeInfoTypeBean homeInfoTypeBean : homeInfoTypeBeans) {
                                        datas.add(homeInfoTypeBean.getC_name());
                                    }
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditClassActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            // Last level, so nothing below it needs resetting.
                                            typeBean02 = homeInfoTypeBeans.get(options1);
                                            tv02.setText(typeBean02.getC_name());
                                        }
                                    }).build();
                                    pvOptions.setPicker(datas);
                                    pvOptions.show();
                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @OnClick(R.id.tvSave)
    public void tvSave() {
        // The presence of a course passed in through the Intent decides between the update path
        // and the create path.
        if (courseBean == null) {
            editNewCourse();
        } else {
            editCourse();
        }
    }

    /**
     * Comma-joined classify ids built at save time, kept as a field so the asynchronous callbacks
     * can read it.
     */
    String cou_classify;

    /**
     * Stops at the first empty field with a toast, then merges the picker choices with the saved
     * classify ids and joins the liangdian rows. It then sends course_update, either straight away
     * with the saved picture or after uploading the new image.
     */
    private void editCourse() {
        String name = etCourseName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请输入名称");
            return;
        }
        String price = etPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            ToastHelper.toast("请输入价格");
            return;
        }
        String renqun = etRenQun.getText().toString();
        if (TextUtils.isEmpty(renqun)) {
            ToastHelper.toast("请输入人群");
            return;
        }
        String renshu = etRenShu.getText().toString();
        if (TextUtils.isEmpty(renshu)) {
            ToastHelper.toast("请输入人数");
            return;
        }
        String jichu = etJiChu.getText().toString();
        if (TextUtils.isEmpty(jichu)) {
            ToastHelper.toast("请输入基础");
            return;
        }
        String content = etCourseContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.toast("请输入内容");
            return;
        }

        cou_classify = "";
        // The saved ids, e.g. "3,17,42", are the fallback for any level the user has not picked
        // again.
        String[] ids = courseBean.getCou_classify().split(",");

        // A first level that was not picked again falls back to the saved first id.
        if (typeBean00 == null) {
            if (ids != null && ids.length > 0) {
                cou_classify = ids[0];
            }
        } else {
            cou_classify = typeBean00.getC_id();
        }

        // Trace with saved "3,17,42": with nothing picked the result goes "3", then "3,17", then
        // "3,17,42". Picking a different top level 5 resets tv01 and tv02 to the placeholder, so
        // both fallbacks are skipped and the result is "5". Then picking 9 at level two gives
        // "5,9".
        if (typeBean01 == null) {
            if (ids != null && ids.length > 1) {
                // The saved level stays while it is shown (the same top level was picked again).
                if (typeBean00 == null || !"请选择".equals(tv01.getText().toString())) {
                    // The id list restarts from ids[0], so a kept saved second id always follows
                    // the saved first id rather than a newly picked one.
                    cou_classify = ids[0];
                    cou_classify = cou_classify + "," + ids[1];
                }
            }
        } else {
            cou_classify = cou_classify + "," + typeBean01.getC_id();
        }

        if (typeBean02 == null) {
            if (ids != null && ids.length > 2) {
                // The saved third id is kept when neither upper level was picked, or when tv02
                // still shows an entry rather than the placeholder; the whole value is then
                // rebuilt from the three saved ids.
                if ((typeBean01 == null && typeBean00 == null) || !"请选择".equals(tv02.getText().toString())) {
                    cou_classify = ids[0];
                    cou_classify = cou_classify + "," + ids[1] + "," + ids[2];
                }
            }
        } else {
            cou_classify = cou_classify + "," + typeBean02.getC_id();
        }

        // Empty rows are skipped and the rest joined with |, e.g. "A", "" and "B" give "A|B", the
        // same format initView splits.
        liangdian = "";
        for (EditText editText : liangdianList) {
            String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                liangdian = liangdian.isEmpty() ? str : liangdian + "|" + str;
            }
        }

        // If every row is empty, a toast is shown and no request is sent.
        if (TextUtils.isEmpty(liangdian)) {
            ToastHelper.toast("请输入亮点");
            return;
        }

        // The loading dialog appears only after all checks pass, and each response and error path
        // below dismisses it.
        showLoadingDialog("提交中...");

        // Without a new image the stored picture value is sent back, so only one request is made.
        if (TextUtils.isEmpty(filePath)) {
            NetUtils.post(this)
                    .url("http://www.course-host.example/index.php/Api/course_update")
                    .addParams("cou_id", courseBean.getCou_id())
                    .addParams("cou_money", price)
                    .addParams("cou_name", name)
                    .addParams("cou_basics", jichu)
                    .addParams("cou_crowd", renqun)
                    .addParams("cou_renshu", renshu)
                    .addParams("cou_text", content)
                    .addParams("cou_classify", cou_classify)
                    .addParams("cou_pic", courseBean.getCou_pic())
                    .addParams("cou_liangdian", liangdian)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissLoadingDialog();
                    ToastHelper.toast("提交失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissLoadingDialog();
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // The server's msg is shown for success and failure alike; only success
                    // notifies subscribers and closes the screen.
                    ToastHelper.toast(baseBean.msg);
                    if (baseBean.isSuccess()) {
                        // CourseRefreshEvent is posted to EventBus subscribers before this screen
                        // finishes.
                        EventBus.getDefault().post(new CourseRefreshEvent());
                        finish();
                    }
                }
            });
        } else {
            // Upload first; the pic member of the returned res becomes cou_pic in the update that
            // follows.
            File file = new File(filePath);
            NetUtils.post(this)
                    .url("http://www.course-host.example/index.php/Api/upload")
                    .addFile("pic", file.getName(), file)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastHelper.toast("上传文件失败");
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                // res is parsed before success is checked, so a response whose res
                                // is not valid JSON goes to the catch and shows the upload-failed
                                // toast rather than the server's msg.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                if (baseBean.isSuccess()) {
                                    // The update is nested in the upload callback so it runs only
                                    // after a successful upload; it reads the validated local
                                    // strings captured from editCourse.
                                    NetUtils.post(EditClassActivity.this)
                                            .url("http://www.course-host.example/index.php/Api/course_update")
                                            .addParams("cou_id", courseBean.getCou_id())
                                            .addParams("cou_money", price)
                                            .addParams("cou_name", name)
                                            .addParams("cou_basics", jichu)
                                            .addParams("cou_crowd", renqun)
                                            .addParams("cou_renshu", renshu)
                                            .addParams("cou_text", content)
                                            .addParams("cou_classify", cou_classify)
                                            .addParams("cou_pic", jsonObject.getString("pic"))
                                            .addParams("cou_liangdian", liangdian)
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            dismissLoadingDialog();
                                            ToastHelper.toast("提交失败");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            dismissLoadingDialog();
                                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                            ToastHelper.toast(baseBean.msg);
                                            if (baseBean.isSuccess()) {
                                                EventBus.getDefault().post(new CourseRefreshEvent());
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    dismissLoadingDialog();
                                    ToastHelper.toast(baseBean.msg);
                                }
                            } catch (Exception e) {
                                dismissLoadingDialog();
                                ToastHelper.toast("上传文件失败");
                            }

                        }
                    });
        }

    }


    /**
     * Holds editCourse's joined liangdian value for its callbacks; editNewCourse builds its own
     * local value under the same name.
     */
    String liangdian = "";

    /**
     * Create path: the same field checks plus a required image, since course_add is only ever sent
     * after an upload and uses the returned picture value.
     */
    private void editNewCourse() {
        String name = etCourseName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请输入名称");
            return;
        }
        String price = etPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            ToastHelper.toast("请输入价格");
            return;
        }
        String renqun = etRenQun.getText().toString();
        if (TextUtils.isEmpty(renqun)) {
            ToastHelper.toast("请输入人群");
            return;
        }
        String renshu = etRenShu.getText().toString();
        if (TextUtils.isEmpty(renshu)) {
            ToastHelper.toast("请输入人数");
            return;
        }
        String jichu = etJiChu.getText().toString();
        if (TextUtils.isEmpty(jichu)) {
            ToastHelper.toast("请输入基础");
            return;
        }
        String content = etCourseContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.toast("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            ToastHelper.toast("请选择图片");
            return;
        }
        // Ids are appended only for levels that were picked, e.g. levels one and two picked as 4
        // and 11 give "4,11".
        if (typeBean00 != null) {
            cou_classify = typeBean00.getC_id();
        }
        if (typeBean01 != null) {
            cou_classify = cou_classify + "," + typeBean01.getC_id();
        }
        if (typeBean02 != null) {
            cou_classify = cou_classify + "," + typeBean02.getC_id();
        }
        String liangdian = "";
        for (EditText editText : liangdianList) {
            String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                liangdian = liangdian.isEmpty() ? str : liangdian + "|" + str;
            }
        }
        if (TextUtils.isEmpty(liangdian)) {
            ToastHelper.toast("请输入亮点");
            return;
        }

        showLoadingDialog("提交中...");

        File file = new File(filePath);
        // The value is copied into a final local because the anonymous callback cannot capture the
        // reassigned local liangdian.
        final String finalLiangdian = liangdian;
        NetUtils.post(this)
                .url("http://www.course-host.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("上传文件失败");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // As in editCourse, res is parsed before success is checked, so an
                            // unparsable res ends in the upload-failed toast.
                            JSONObject jsonObject = new JSONObject(baseBean.res);
                            if (baseBean.isSuccess()) {
                                // course_add carries px_id from the Intent where the update sends
                                // cou_id.
                                NetUtils.post(EditClassActivity.this)
                                        .url("http://www.course-host.example/index.php/Api/course_add")
                                        .addParams("px_id", px_id)
                                        .addParams("cou_money", price)
                                        .addParams("cou_name", name)
                                        .addParams("cou_basics", jichu)
                                        .addParams("cou_crowd", renqun)
                                        .addParams("cou_renshu", renshu)
                                        .addParams("cou_text", content)
                                        .addParams("cou_classify", cou_classify)
                                        .addParams("cou_pic", jsonObject.getString("pic"))
                                        .addParams("cou_liangdian", finalLiangdian)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        dismissLoadingDialog();
                                        ToastHelper.toast("提交失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        dismissLoadingDialog();
                                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                        ToastHelper.toast(baseBean.msg);
                                        // On success, subscribers are notified through
                                        // CourseRefreshEvent and the screen closes; on failure the
                                        // form stays open with the server's message shown.
                                        if (baseBean.isSuccess()) {
                                            EventBus.getDefault().post(new CourseRefreshEvent());
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                dismissLoadingDialog();
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            dismissLoadingDialog();
                            ToastHelper.toast("上传文件失败");
                        }

                    }
                });
    }
}
