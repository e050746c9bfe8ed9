/*
 * Loads the logged-in user's store record, shows its head picture, name and phone, and lets the
 * user edit the other details on separate screens before posting everything back. initData fetches
 * the record into homeShopBean. The edit screens report changes through EventBus, and the handlers
 * copy them into the string fields and, for most, into homeShopBean too. A tapped head picture
 * goes through the image picker, is shown at once and uploaded, and the server's path replaces the
 * local one. tvSave fills every field still empty from homeShopBean and posts the whole set. Every
 * click handler except ivShop returns at once until homeShopBean has loaded.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.HomeShopBean;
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

public class DianPuGuanLiActivity extends ToolBarActivity {
    @Bind(R.id.ivShop)
    ImageView ivShop;
    @Bind(R.id.tvShopName)
    EditText tvShopName;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.cbJiaJiao)
    CheckBox cbJiaJiao;
    @Bind(R.id.cbYikao)
    CheckBox cbYikao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dian_pu_guan_li;
    }

    @Override
    public void initPresenter() {
        // This register is paired with the unregister in onDestroy. The five onEvent methods only
        // receive posts while the activity is registered, and they run on the main thread.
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
    public void onRightClick() {

    }

    @Override
    public void initData() {
        // The uid sent is the "login_id" string saved through SPHelper. A failed request, a
        // non-success reply (which toasts the server's msg) and any parse error all leave
        // homeShopBean null, so the guarded handlers stay inert.
        NetUtils.post(this).url("http://www.shop-portal.example/index.php/Api/business_info")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取异常，请重试！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    final BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        // The reply's res text is itself JSON, and its "data" member holds the
                        // store record that is parsed into HomeShopBean before the views are
                        // filled.
                        JSONObject jsonObject = new JSONObject(baseBean.res);
                        homeShopBean = JSON.parseObject(jsonObject.getString("data"), HomeShopBean.class);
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
        if (homeShopBean != null) {
            // The image URL is the site root joined with the stored shop_headpic value, so that
            // value is a path relative to the root.
            ImageLoader.loadImage(this, "http://www.shop-portal.example/" + homeShopBean.getShop_headpic(), ivShop);

            tvShopName.setText(homeShopBean.getShop_name());
            etPhone.setText(homeShopBean.getShop_phone());
        }
    }

    /**
     * The loaded store record stays null until initData succeeds. Most event handlers update it in
     * place, so the edit screens reopen with the latest values.
     */
    HomeShopBean homeShopBean;
    /**
     * These hold the edited values reported by other screens, and each stays null until its event
     * arrives. For any that are still empty, tvSave falls back to the loaded record.
     */
    String ids;
    String area;
    String typeids;
    String jianjie;
    String license;
    String pic;
    String text;

    /**
     * Sets ids and area for tvSave, and also the record's city list and address, which tvDiQu
     * passes on when the area screen is reopened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaEvent areaEvent) {
        ids = areaEvent.ids;
        area = areaEvent.area;
        homeShopBean.setCitys(areaEvent.citys);
        homeShopBean.setShop_add(area);
    }

    /**
     * The type ids go into typeids and into the record's shop_classify, which kecheng passes as
     * parent_id. The type names feed tvShopFenLei.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeEvent typeEvent) {
        typeids = typeEvent.ids;
        homeShopBean.setType_names(typeEvent.types);
        homeShopBean.setShop_classify(typeids);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JianJieEvent jianJieEvent) {
        jianjie = jianJieEvent.jianjie;
        homeShopBean.setShop_introduce(jianjie);
    }

    /**
     * Only the license field is set here and the record is left as loaded, so tvSave sends this
     * path in place of shop_license.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZiZhiEvent ziZhiEvent) {
        license = ziZhiEvent.path;
    }

    /**
     * Keeps pic and text for tvSave and writes them into the record, so tvTuWen reopens the
     * picture-and-text screen with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TuWenEvent tuWenEvent) {
        pic = tuWenEvent.pic;
        text = tuWenEvent.text;
        homeShopBean.setShop_text(text);
        homeShopBean.setShop_pic(pic);
    }

    @OnClick(R.id.tvZhizhao)
    public void tvZhizhao() {
        // Returns while the record is not yet loaded, since the getters below would otherwise be
        // called on null.
        if (homeShopBean == null)
            return;
        Intent intent = new Intent(this, AddYueQiActivity.class);
        intent.putExtra("id", homeShopBean.getShop_id());
        startActivity(intent);
    }

    @OnClick(R.id.tvJianjie)
    public void tvJianjie() {
        if (homeShopBean == null)
            return;
        Intent intent = new Intent(this, EditJianJieActivity.class);
        intent.putExtra("content", homeShopBean.getShop_introduce());
        startActivity(intent);
    }

    @OnClick(R.id.tvlunbo)
    public void tvlunbo() {
        if (homeShopBean == null)
            return;
        Intent intent = new Intent(this, EditShopBannerActivity.class);
        intent.putExtra("id", homeShopBean.getShop_id());

        startActivity(intent);
    }

    @OnClick(R.id.tvKecheng)
    public void kecheng() {
        if (homeShopBean == null)
            return;
        Intent intent = new Intent(this, AddClassActivity.class);
        intent.putExtra("px_id", homeShopBean.getShop_id());
        intent.putExtra("parent_id", homeShopBean.getShop_classify());
        startActivity(intent);
    }

    @OnClick(R.id.tvTuWen)
    public void tvTuWen() {
        if (homeShopBean == null)
            return;
        Intent intent = new Intent(this, EditShopInfoActivity.class);
        intent.putExtra("pic", homeShopBean.getShop_pic());
        intent.putExtra("content", homeShopBean.getShop_text());
        intent.putExtra("id", homeShopBean.getShop_id());

        startActivity(intent);
    }

    @OnClick(R.id.tvShopFenLei)
    public void tvShopFenLei() {
        if (homeShopBean == null)
            return;
        Intent intent = new Intent(this, EditFenLeiActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("typename", homeShopBean.getType_names());
        startActivity(intent);
    }

    @OnClick(R.id.tvDiQu)
    public void tvDiQu() {
        if (homeShopBean == null)
            return;
        Intent intent = new Intent(this, EditShopAreaActivity.class);
        intent.putExtra("citys", homeShopBean.getCitys());
        intent.putExtra("ids", homeShopBean.getCity_location_id());
        intent.putExtra("area", homeShopBean.getShop_add());
        startActivity(intent);
    }

    @OnClick(R.id.ivShop)
    public void ivShop() {
        // Configures the picker for one image (multiSelect false, maxNum 1), with the camera
        // offered and cropping turned off. The colours and title only style the picker's screen.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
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
        // Request code 1 is what onActivityResult checks to recognise the picker's answer.
        ISNav.getInstance().toListActivity(this, config, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {// 图片选择结果回调
            if (resultCode == RESULT_OK && data != null) {
                // The picker returns paths under the "result" extra, and only the first is used.
                // An empty or missing list leaves headpic unchanged.
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() != 0) {
                    headpic = pathList.get(0);
                    // The local file is shown before the upload starts, so the picture changes on
                    // screen even if the upload later fails.
                    Glide.with(this).load(new File(headpic)).into(ivShop);

                    uploadPic(headpic);
                }
            }
        }
    }

    /**
     * This is the path sent as shop_headpic. It is empty by default, so tvSave uses the loaded
     * one. It is set to the local file when a picture is picked, then replaced by the server's
     * path, or reset to empty, once the upload answers.
     */
    String headpic = "";

    private void uploadPic(String filePath) {
        // Posts the file as the multipart field "pic" under its own name while a loading dialog is
        // shown. Every outcome below closes the dialog.
        showLoadingDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(this).url("http://www.shop-portal.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("上传文件失败");
                headpic = "";
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                try {
                    final BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // res is parsed before success is checked, so a failed reply whose res is not
                    // JSON lands in the catch, which clears headpic just as the else branch does.
                    JSONObject jsonObject = new JSONObject(baseBean.res);
                    if (baseBean.isSuccess()) {
                        headpic = jsonObject.getString("pic");
                    } else {
                        headpic = "";
                    }
                } catch (Exception e) {
                    headpic = "";
                    dismissLoadingDialog();
                }
            }
        });
    }

    @OnClick(R.id.tvSave)
    public void tvSave() {
        // Any value not edited this session is taken from the loaded record. Everything then goes
        // out in one business_update post, together with the current name and phone text.
        if (homeShopBean == null)
            return;
        // Area and ids travel together, since area is only replaced when ids is empty. After an
        // AreaEvent both come from that event; otherwise both come from the record.
        if (TextUtils.isEmpty(ids)) {
            ids = homeShopBean.getCity_location_id();
            area = homeShopBean.getShop_add();
        }
        if (TextUtils.isEmpty(text)) {
            text = homeShopBean.getShop_text();
        }
        if (TextUtils.isEmpty(jianjie)) {
            jianjie = homeShopBean.getShop_introduce();
        }
        if (TextUtils.isEmpty(license)) {
            license = homeShopBean.getShop_license();
        }
        if (TextUtils.isEmpty(pic)) {
            pic = homeShopBean.getShop_pic();
        }
        // With no new picture, headpic is "" and the record's shop_headpic is sent. After a
        // successful upload, the server's path is sent instead.
        if (TextUtils.isEmpty(headpic)) {
            headpic = homeShopBean.getShop_headpic();
        }
        if (TextUtils.isEmpty(typeids)) {
            typeids = homeShopBean.getShop_classify();
        }
        NetUtils.post(this).url("http://www.shop-portal.example/index.php/Api/business_update")
                .addParams("shop_id", homeShopBean.getShop_id())
                .addParams("shop_headpic", headpic)
                .addParams("shop_phone", etPhone.getText().toString())
                .addParams("shop_add", area)
                .addParams("shop_name", tvShopName.getText().toString())
                .addParams("city_location_id", ids)
                .addParams("shop_text", text)
                .addParams("shop_introduce", jianjie)
                .addParams("shop_license", license)
                .addParams("shop_pic", pic)
                .addParams("shop_classify", typeids)
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("保存失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    final BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // The server's msg is shown whether or not the save worked. Only success
                    // closes the screen, so after a failure the user stays here and can tap save
                    // again.
                    ToastHelper.toast(baseBean.msg);
                    if (baseBean.isSuccess()) {
                        DianPuGuanLiActivity.this.finish();
                    }
                } catch (Exception e) {
                    ToastHelper.toast("保存失败");
                }
            }
        });


    }
}
