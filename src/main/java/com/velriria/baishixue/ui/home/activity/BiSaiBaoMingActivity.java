/*
 * Runs a competition sign-up form. The user types personal, teacher and entry details, picks sex,
 * ethnic group and birthday from pickers, and chooses one photo through an image selector. submit
 * validates the form, compresses the photo into its own directory and uploads it. Only after a
 * successful upload does it send the whole form, together with the returned picture reference, in
 * a second request; a successful answer opens PayOrderActivity with the amount and id it returns.
 * The photo path reaches submit through imagePath, which onActivityResult sets after ivAddPhoto
 * launches the selector with request code 1. birthDate is set only by the tvBirth picker.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jarhead.common.commonutils.ImageUtils;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class BiSaiBaoMingActivity extends ToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bi_sai_bao_ming;
    }

    /**
     * These fields are null until binding has run and again after unbind, so every handler below
     * assumes the views are bound.
     */
    @Bind(R.id.etName)
    EditText etName;

    @Bind(R.id.etAge)
    EditText etAge;

    /**
     * Declared as TextView. Its text is set by the minzu picker, and submit reads it the same way
     * as the text inputs.
     */
    @Bind(R.id.etMinzu)
    TextView etMinzu;

    @Bind(R.id.etIdCardNo)
    EditText etIdCardNo;

    @Bind(R.id.etPhone)
    EditText etPhone;

    @Bind(R.id.etAddress)
    EditText etAddress;

    @Bind(R.id.etMail)
    EditText etMail;

    @Bind(R.id.etWx)
    EditText etWx;

    @Bind(R.id.etPeiXun)
    EditText etPeiXun;

    @Bind(R.id.etTeacherName)
    EditText etTeacherName;

    @Bind(R.id.etTeacherWx)
    EditText etTeacherWx;

    @Bind(R.id.etTeacherPhone)
    EditText etTeacherPhone;

    @Bind(R.id.etXiangmu)
    EditText etXiangmu;

    @Bind(R.id.etZu)
    EditText etZu;

    @Bind(R.id.etJiemu)
    EditText etJiemu;

    @Bind(R.id.etBeizhu)
    EditText etBeizhu;

    @Bind(R.id.tvSex)
    TextView tvSex;

    @Bind(R.id.tvBirth)
    TextView tvBirth;


    @Bind(R.id.ivAddPhoto)
    ImageView ivAddPhoto;

    /**
     * Holds the local path of the chosen photo. It starts empty, which submit treats as no photo
     * chosen, and it is replaced only when the selector returns a non-empty result list.
     */
    String imagePath = "";

    /**
     * The setup hooks and the right-toolbar callback are left empty. All state therefore comes
     * from the field initialisers and is changed only by the click handlers and onActivityResult.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }

    /**
     * Checks run in a fixed order: birthday first, then the required text fields, then the photo.
     * Each failure shows a toast and returns before any network call is made.
     */
    @OnClick(R.id.tvSubmit)
    public void submit() {
        if (birthDate == null) {
            ToastHelper.toast("请选择生日");
            return;
        }

        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String age = etAge.getText().toString();
        String nation = etMinzu.getText().toString();
        String idcard = etIdCardNo.getText().toString();
        String phone = etPhone.getText().toString();
        String add = etAddress.getText().toString();
        String emile = etMail.getText().toString();
        String wx = etWx.getText().toString();
        String tea_name = etTeacherName.getText().toString();
        String tea_phone = etTeacherPhone.getText().toString();
        String tea_wx = etTeacherWx.getText().toString();
        String cs_xiangmu = etXiangmu.getText().toString();
        String cs_group = etZu.getText().toString();
        String px = etPeiXun.getText().toString();
        String cs_program = etJiemu.getText().toString();
        String cs_beizhu = etBeizhu.getText().toString();

        // Address, training, group and remarks are not checked and may be sent empty; every other
        // field listed here must be non-empty. Only isEmpty is tested, so whitespace-only input
        // passes.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(sex)
                || TextUtils.isEmpty(age)
                || TextUtils.isEmpty(nation)
                || TextUtils.isEmpty(idcard)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(emile)
                || TextUtils.isEmpty(wx)
                || TextUtils.isEmpty(tea_name)
                || TextUtils.isEmpty(tea_wx)
                || TextUtils.isEmpty(tea_phone)
                || TextUtils.isEmpty(cs_xiangmu)
                || TextUtils.isEmpty(cs_program)
                ) {
            ToastHelper.toast("请完善信息");
            return;
        }


        if (imagePath.isEmpty()) {
            ToastHelper.toast("请先选择图片");
            return;
        }

        String path = "";

        // The compressed copy is written into the photo's own directory, named from the current
        // time in milliseconds plus .jpg, so repeated submits produce separate files.
        File src = new File(imagePath);
        String dir = src.getParentFile().getAbsolutePath();
        try {
            // If compression throws, path keeps its initial value, and the existence check below
            // then stops the submission with a toast.
            path = ImageUtils.compressImage(src.getAbsolutePath(), dir + File.separator + System.currentTimeMillis() + ".jpg", 80);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        final File file = new File(path);
        if (!file.exists()) {
            ToastHelper.toast("图片上传失败，请重新选择图片上传");
            return;
        }
        // First request: uploads the compressed photo as the multipart part named pic. The form
        // itself is not sent until this upload succeeds.
        NetUtils.post(this)
                .url("http://www.signup-service.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("上传文件失败");
                        dismissLoadingDialog();
                    }

                    // The response is parsed with fastjson into BaseBean. A parse failure lands in
                    // the outer catch, which only shows a toast. Failures after parsing, such as a
                    // null bean, unreadable res JSON or a missing pic key, land in the inner
                    // catch, which also dismisses the dialog.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            try {
                                if (baseBean.isSuccess()) {
                                    // res is parsed as a JSON object whose pic value becomes the
                                    // headpic parameter of the form request.
                                    JSONObject jsonObject = new JSONObject(baseBean.res);

                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


                                    // The dialog appears only after the upload has succeeded. It
                                    // stays up until the form request calls back, and both of that
                                    // request's callbacks dismiss it.
                                    showLoadingDialog("提交中...");

                                    // bs_id comes from the Intent that started this activity, and
                                    // us_id from the login_id value in shared preferences.
                                    // birthDate is formatted as yyyy-MM-dd. The other parameters
                                    // are the locals read before the upload began, so edits made
                                    // while uploading are not sent.
                                    PostFormBuilder postFormBuilder = NetUtils.post(BiSaiBaoMingActivity.this).url("https://www.signup-service.example/index.php/Api/baoming_add")
                                            .addParams("bs_id", getIntent().getStringExtra("bs_id"))
                                            .addParams("us_id", SPHelper.getString(BiSaiBaoMingActivity.this, "login_id"))
                                            .addParams("name", name)
                                            .addParams("sex", sex)
                                            .addParams("age", age)
                                            .addParams("nation", nation)
                                            .addParams("birthday", ""+sdf.format(birthDate))
                                            .addParams("idcard", idcard)
                                            .addParams("phone", phone)
                                            .addParams("add", add)
                                            .addParams("emile", emile)
                                            .addParams("wx", wx)
                                            .addParams("px", px)
                                            .addParams("tea_name", tea_name)
                                            .addParams("tea_phone", tea_phone)
                                            .addParams("tea_wx", tea_wx)
                                            .addParams("cs_xiangmu", cs_xiangmu)
                                            .addParams("cs_group", cs_group)
                                            .addParams("cs_program", cs_program)
                                            .addParams("cs_beizhu", cs_beizhu)
                                            .addParams("headpic", jsonObject.getString("pic"));
                                    postFormBuilder.build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastHelper.toast("提交失败，请重试！");
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onResponse(String response, int callId) {
                                            // The dialog is dismissed before parsing, so it closes
                                            // even when the response cannot be read. The server's
                                            // msg is shown as a toast whatever the outcome.
                                            dismissLoadingDialog();
                                            try {
                                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                ToastHelper.toast(baseBean.msg);
                                                if (baseBean.isSuccess()) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(baseBean.res);
                                                        // res must hold both bs_id and money. If either is
                                                        // missing, getString throws and the catch skips
                                                        // opening the payment screen, even though the
                                                        // server's message has already been shown.
                                                        String id = jsonObject.getString("bs_id");
                                                        String money = jsonObject.getString("money");
                                                        Intent intent =new Intent(BiSaiBaoMingActivity.this,PayOrderActivity.class);
                                                        intent.putExtra("money",money);
                                                        intent.putExtra("id",id);
                                                        // name is passed on unchanged from this activity's
                                                        // own launching Intent.
                                                        intent.putExtra("name",getIntent().getStringExtra("name"));
                                                        startActivity(intent);
                                                    } catch (Exception e) {

                                                    }

                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                } else {
                                    // The upload was answered but reported failure, so the
                                    // server's msg is shown instead of a fixed text.
                                    dismissLoadingDialog();
                                    ToastHelper.toast(baseBean.msg);
                                }
                            } catch (Exception e) {
                                ToastHelper.toast("上传文件失败");
                                dismissLoadingDialog();
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("上传文件失败");
                        }
                    }
                });

    }

    /**
     * Opens the selector for a single image, with the camera allowed and cropping turned off; the
     * chosen path comes back through onActivityResult.
     */
    @OnClick(R.id.ivAddPhoto)
    public void ivAddPhoto() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)/**  是否多选  **/
                .rememberSelected(false)/**  记住上次选中记录  **/
                .btnBgColor(Color.TRANSPARENT)/**  按钮的背景颜色  **/
                .btnTextColor(Color.WHITE)/**  按钮的字体颜色  **/
                .statusBarColor(Color.parseColor("#3BBDAB"))/**  状态栏的颜色  **/
                .title("图片")/**  标题  **/
                .titleColor(Color.WHITE)/**  标题字体颜色  **/
                .titleBgColor(Color.parseColor("#3BBDAB"))/**  标题的背景颜色  **/
                .cropSize(1, 1, 200, 200)/**  裁剪尺寸  **/
                .needCrop(false)/**  开启裁剪功能  **/
                .needCamera(true)/**  开启相机功能  **/
                .maxNum(1)/**  最大选择图片数量  **/
                .build();
        // Request code 1 must match the check in onActivityResult, or the chosen path never
        // reaches imagePath.
        ISNav.getInstance().toListActivity(this, config, 1);
    }

    /**
     * Null until a date is picked in tvBirth. submit will not proceed while it is null, and
     * nothing in this class clears it afterwards.
     */
    Date birthDate;

    /**
     * The keyboard is hidden before the picker opens. The picker shows year, month and day only.
     * On confirmation, it stores the Date in birthDate and shows it in tvBirth formatted as
     * yyyy-MM-dd.
     */
    @OnClick(R.id.tvBirth)
    public void tvBirth() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        //时间选择器
        final TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                birthDate = date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvBirth.setText(sdf.format(date));
            }
        })
                .setTitleText("请选择开始时间")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // Each tap builds a new picker that opens at the current date, not at a birthday chosen
        // earlier.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * After hiding the keyboard, this offers two fixed entries. The callback uses options1, the
     * index in the first column, to copy the chosen string into tvSex; the other two indices are
     * unused with a single-column picker.
     */
    @OnClick(R.id.tvSex)
    public void tvSex() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        final List<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(BiSaiBaoMingActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvSex.setText(datas.get(options1));
            }
        }).build();

        pvOptions.setPicker(datas);
        pvOptions.show();
    }

    /**
     * Follows the same pattern as tvSex. The fixed array of names is copied into a List for the
     * picker, and the selected index is mapped back to its name, which is written into etMinzu.
     */
    @OnClick(R.id.etMinzu)
    public void minzu() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        String[] nations = {"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "僳僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < nations.length; i++) {
            datas.add(nations[i]);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(BiSaiBaoMingActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                etMinzu.setText(datas.get(options1));
            }
        }).build();

        pvOptions.setPicker(datas);
        pvOptions.show();

    }

    /**
     * A separate selector configuration allowing up to nine images and no camera, built when the
     * activity object is constructed. ivAddPhoto builds and passes its own configuration rather
     * than this one.
     */
    ISListConfig config = new ISListConfig.Builder()
            .multiSelect(false)/**  是否多选  **/
            .rememberSelected(false)/**  记住上次选中记录  **/
            .btnBgColor(R.color.main_color)/**  按钮的背景颜色  **/
            .btnTextColor(Color.BLUE)/**  按钮的字体颜色  **/
            .statusBarColor(Color.parseColor("#3F51B5"))/**  状态栏的颜色  **/
            .title("图片")/**  标题  **/
            .titleColor(Color.WHITE)/**  标题字体颜色  **/
            .titleBgColor(Color.parseColor("#3F51B5"))/**  标题的背景颜色  **/
            .cropSize(1, 1, 200, 200)/**  裁剪尺寸  **/
            .needCrop(false)/**  开启裁剪功能  **/
            .needCamera(false)/**  开启相机功能  **/
            .maxNum(9)/**  最大选择图片数量  **/
            .build();

    /**
     * Handles only request code 1 with RESULT_OK and non-null data. The selector's paths arrive in
     * the result string list, and only the first entry is used, both for imagePath and for the
     * Glide preview in ivAddPhoto. A cancelled or empty selection leaves the earlier path and
     * preview as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                List<String> pathList = data.getStringArrayListExtra("result");

                if (pathList != null && pathList.size() != 0) {
                    imagePath = pathList.get(0);
                    Glide.with(this).load(new File(pathList.get(0))).into(ivAddPhoto);
                }
            }
        }
    }
}
