/*
 * Edits a training business's profile for the logged-in user. initData fetches the current record
 * into trainBean and fills the form, and most text rows open a separate edit screen with values
 * read from trainBean. Event bus handlers store values coming back from other screens in fields of
 * this class and, for most of them, in trainBean too. Tapping the image opens a single-image
 * cropping picker whose result is shown at once and uploaded, the server path replacing headpic.
 * save merges edited values with trainBean's stored ones, posts the whole profile and closes the
 * screen on success. Every action except picking the image waits until trainBean has been fetched.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.event.AreaEvent;
import com.velriria.baishixue.event.JianJieEvent;
import com.velriria.baishixue.event.TuWenEvent;
import com.velriria.baishixue.event.TypeEvent;
import com.velriria.baishixue.event.ZiZhiEvent;
import com.velriria.baishixue.utils.ImageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TrainGuanLiActivity extends ToolBarActivity {

    @Bind(R.id.ivShop)
    ImageView ivShop;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.cbJiaJiao)
    CheckBox cbJiaJiao;
    @Bind(R.id.cbYikao)
    CheckBox cbYikao;
    @Bind(R.id.cbjiaoshi)
    CheckBox cbjiaoshi;
    /**
     * Edited values taken from events; each is null until its event arrives, and save falls back
     * to trainBean's value whenever one is null or empty.
     */
    String ids;
    String area;
    String license;
    String jianjie;
    String pic;
    String text;
    String typeids;
    /**
     * Starts empty, holds the local file path right after picking, then the server path once the
     * upload succeeds; it is reset to empty when the upload fails, so save sends the stored head
     * picture instead.
     */
    String headpic = "";
    /**
     * Null until the fetch succeeds; the click handlers return early while it is null.
     */
    TrainBean trainBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_guan_li;
    }

    @Override
    public void initPresenter() {
        // Registration is paired with the unregister in onDestroy; without that the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Sends the login id kept in shared preferences as uid. A network error, a parse error or
        // a missing data member all end in the same retry toast.
        NetUtils.post(this)
                .url("http://www.school.example/index.php/Api/business_info")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取异常，请重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res is itself JSON text, so it is parsed a second time to reach
                                // the data member that maps to TrainBean.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                trainBean = JSON.parseObject(jsonObject.getString("data"), TrainBean.class);
                                initInfo();
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("获取异常，请重试！");
                        }
                    }
                });
    }

    private void initInfo() {
        // Nothing is filled when no data object was parsed.
        if (trainBean != null) {
            // The stored head picture is a path relative to the server root, so the server base is
            // put in front of it.
            ImageLoader.loadImage(this, "http://www.school.example/" + trainBean.getPx_headpic(), ivShop);
            tvShopName.setText(trainBean.getPx_name());
            etPhone.setText(trainBean.getPx_phone());
            // Flags arrive as strings: only exactly "1" checks a box, while "0", null or any other
            // value unchecks it. save writes them back the same way.
            if ("1".equals(trainBean.getPx_yikao())) {
                cbYikao.setChecked(true);
            } else {
                cbYikao.setChecked(false);
            }
            if ("1".equals(trainBean.getPx_edu())) {
                cbJiaJiao.setChecked(true);
            } else {
                cbJiaJiao.setChecked(false);
            }
            if ("1".equals(trainBean.getPx_gxjs())) {
                cbjiaoshi.setChecked(true);
            } else {
                cbjiaoshi.setChecked(false);
            }
        }
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvShopFenLei)
    public void tvShopFenLei() {
        if (trainBean == null) {
            return;
        }
        Intent intent = new Intent(this, EditFenLeiActivity.class);
        // Passes the current category names so the editor starts from them.
        intent.putExtra("type","1");
        intent.putExtra("typename",trainBean.getType_names());
        startActivity(intent);
    }

    @OnClick(R.id.tvDiQu)
    public void tvDiQu() {
        if (trainBean == null) {
            return;
        }
        Intent intent = new Intent(this, EditShopAreaActivity.class);
        // City list, location ids and address travel together so the area editor can show the full
        // current selection.
        intent.putExtra("citys", trainBean.getCitys());
        intent.putExtra("ids", trainBean.getCity_location_id());
        intent.putExtra("area", trainBean.getPx_add());
        startActivity(intent);
    }

    @OnClick(R.id.tvKecheng)
    public void kecheng() {
        if (trainBean == null) {
            return;
        }
        Intent intent = new Intent(this, AddClassActivity.class);
        // The business id and current type id are passed; type_id is updated by the TypeEvent
        // handler, so a changed category reaches this screen as parent_id.
        intent.putExtra("px_id", trainBean.getPx_id());
        intent.putExtra("parent_id", trainBean.getType_id());
        startActivity(intent);
    }

    @OnClick(R.id.tvTuWen)
    public void tvTuWen() {
        if (trainBean == null) {
            return;
        }
        Intent intent = new Intent(this, EditTrainInfoActivity.class);
        intent.putExtra("px_id", trainBean.getPx_id());
        intent.putExtra("px_pic", trainBean.getPx_pic());
        intent.putExtra("px_content", trainBean.getPx_text());
        startActivity(intent);
    }

    @OnClick(R.id.tvZhizhao)
    public void tvZhizhao() {
        if (trainBean == null) {
            return;
        }
        Intent intent = new Intent(this, AddTrainTeachActivity.class);
        intent.putExtra("px_id", trainBean.getPx_id());
        startActivity(intent);
    }

    @OnClick(R.id.tvlunbo)
    public void tvlunbo() {
        if (trainBean == null) {
            return;
        }
        Intent intent = new Intent(this, EditTrainBannerActivity.class);
        intent.putExtra("px_id", trainBean.getPx_id());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZiZhiEvent ziZhiEvent) {
        // Only the field is set, not trainBean, so save sends this path or, when none arrived, the
        // stored license.
        license = ziZhiEvent.path;
    }

    @OnClick(R.id.ivShop)
    public void shop() {
        // Allows one image, cropped to a 1:1 square at 200 by 200, with the camera offered first.
        // Request code 1 is the one onActivityResult checks.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “保存”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // “保存”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3BBDAB"))
                // 标题
                .title("图片")
                // 标题颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3BBDAB"))
                // 裁剪大小
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 1);
    }

    @OnClick(R.id.tvJianjie)
    public void tvJianjie() {
        if (trainBean == null) {
            return;
        }
        Intent intent = new Intent(this, EditJianJieActivity.class);
        intent.putExtra("content",trainBean.getPx_brief());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JianJieEvent jianJieEvent) {
        jianjie = jianJieEvent.jianjie;
        // Writing into trainBean as well means reopening the brief editor shows the latest text,
        // because tvJianjie reads getPx_brief.
        trainBean.setPx_brief(jianjie);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaEvent areaEvent) {
        // ids stays only in this field while citys and the address also go into trainBean; save
        // prefers the field and falls back to getCity_location_id.
        ids = areaEvent.ids;
        area = areaEvent.area;
        trainBean.setCitys(areaEvent.citys);
        trainBean.setPx_add(area);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeEvent typeEvent) {
        // The ids are also stored as type_id, so kecheng passes the new category as parent_id.
        typeids = typeEvent.ids;
        trainBean.setType_names(typeEvent.types);
        trainBean.setType_id(typeids);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TuWenEvent tuWenEvent) {
        pic = tuWenEvent.pic;
        text = tuWenEvent.text;
        trainBean.setPx_pic(pic);
        trainBean.setPx_text(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 from shop are handled; the picker returns its paths
        // under "result", and a null or empty list is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0)
                return;
            // The local file is shown at once, and uploadPic then swaps headpic for the server
            // path; until it answers, headpic holds the local path.
            headpic = pathList.get(0);
            Glide.with(this)
                    .load(new File(headpic))
                    .into(ivShop);
            uploadPic(headpic);
        }
    }

    @OnClick(R.id.tvSave)
    public void save() {
        if (trainBean == null) {
            return;
        }
        // Each empty edit falls back to the fetched value. For example, if only the brief was
        // changed, jianjie keeps the new text while picture, text, area and license resend what
        // the server already had.
        if (TextUtils.isEmpty(headpic)) {
            headpic = trainBean.getPx_headpic();
        }
        if (TextUtils.isEmpty(jianjie)) {
            jianjie = trainBean.getPx_brief();
        }
        if (TextUtils.isEmpty(pic)) {
            pic = trainBean.getPx_pic();
        }
        if (TextUtils.isEmpty(text)) {
            text = trainBean.getPx_text();
        }
        if (TextUtils.isEmpty(area)) {
            area = trainBean.getPx_add();
        }

        if (TextUtils.isEmpty(license)) {
            license = trainBean.getPx_license();
        }

        String px_edu;
        String px_yikao;
        String px_gxjs;
        // Checkbox states become "1" or "0", mirroring the checks made in initInfo.
        if (cbJiaJiao.isChecked()) {
            px_edu = "1";
        } else {
            px_edu = "0";
        }
        if (cbYikao.isChecked()) {
            px_yikao = "1";
        } else {
            px_yikao = "0";
        }
        if (cbjiaoshi.isChecked()) {
            px_gxjs = "1";
        } else {
            px_gxjs = "0";
        }
        if(TextUtils.isEmpty(ids)){
            ids=trainBean.getCity_location_id();
        }
        if(TextUtils.isEmpty(typeids)){
            typeids=trainBean.getType_id();
        }

        String px_type;
        // px_type is "2" only when the user's use_type is exactly "2"; any other value, null
        // included, gives "1". The raw use_type is also sent as "type".
        if("2".equals(BaiShiXueApplication.getInstance().getUserBean().getUse_type())){
            px_type="2";
        }else{
            px_type="1";
        }
        NetUtils.post(this)
                .url("http://www.school.example/index.php/Api/business_update")
                .addParams("type",BaiShiXueApplication.getInstance().getUserBean().getUse_type())
                .addParams("px_id", trainBean.getPx_id())
                .addParams("px_name", tvShopName.getText().toString())
                .addParams("px_phone", etPhone.getText().toString())
                .addParams("px_add", area)
                .addParams("px_brief", jianjie)
                .addParams("city_location_id", ids)
                .addParams("px_license", license)
                .addParams("px_edu", px_edu)
                .addParams("px_yikao",px_yikao)
                .addParams("px_type",px_type)
                .addParams("px_byyx","")
                .addParams("px_bysj","")
                .addParams("px_classroom","")
                .addParams("px_headpic", headpic)
                .addParams("px_pic", pic)
                .addParams("px_text", text)
                .addParams("px_gxjs", px_gxjs)
                .addParams("type_id",typeids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server message is shown whether the save worked or not; the screen
                        // closes only on success so the user can retry otherwise.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastHelper.toast(baseBean.msg);
                        if(baseBean.isSuccess()){
                            finish();
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    private void uploadPic(String filePath) {
        // The loading dialog is dismissed on the error path and at the start of onResponse; the
        // catch block dismisses it a second time.
        showLoadingDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(this)
                .url("http://www.school.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("上传文件失败");
                        // Clearing headpic makes save fall back to the stored head picture.
                        headpic = "";
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // res is parsed before success is checked, so a failure whose res is
                            // not JSON ends in the catch and toast, while a failure with JSON res
                            // only clears headpic.
                            JSONObject jsonObject = new JSONObject(baseBean.res);
                            if (baseBean.isSuccess()) {
                                headpic = jsonObject.getString("pic");
                            } else {
                                headpic = "";
                            }
                        } catch (Exception e) {
                            headpic = "";
                            dismissLoadingDialog();
                            ToastHelper.toast("上传文件失败");
                        }
                    }
                });
    }
}
